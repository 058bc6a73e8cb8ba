/*
 * Captures microphone audio and plays it straight back through the music stream, on its own
 * thread. The constructor picks a working recorder with findAudioRecord and sizes both buffers and
 * the output track from that recorder's rate and encoding. start must be used rather than calling
 * run directly, so that startMicFlag is set first. run copies buffers from recorder to track until
 * stopRecord clears the flag, then stops and releases both; setVol scales playback meanwhile.
 */
package com.SellaRia;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

public class RecordThread extends Thread {
	/**
	 * Volatile so that run sees stopRecord's write from another thread. It is checked once per
	 * buffer, so stopping waits for the current read to return.
	 */
	private volatile boolean startMicFlag;
	private boolean isVol = true;

	private final int recBufSize;

	static final int frequency = 44100;
	static final int channelConfiguration = 2;
	static final int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
	private final int plyBufSize;
	/*
	 * 音频输入-麦克风
	 */
	private AudioRecord audioRecord;

	/*
	 * 音频输出-扬声器
	 */
	private AudioTrack audioTrack;

	// 初始化录音时依次尝试的采样率
	private static int[] mSampleRates = new int[] { 44100, 8000, 11025, 22050 };

	public RecordThread() {
		audioRecord = findAudioRecord();
		// Buffer sizes and playback format follow the combination findAudioRecord picks.
		int rate = audioRecord != null ? audioRecord.getSampleRate() : frequency;
		int encoding = audioRecord != null ? audioRecord.getAudioFormat() : audioEncoding;
		int outChannels = audioRecord != null && audioRecord.getChannelCount() == 2
				? AudioFormat.CHANNEL_OUT_STEREO : channelConfiguration;
		recBufSize = AudioRecord.getMinBufferSize(rate,
				channelConfiguration, encoding);
		plyBufSize = AudioTrack.getMinBufferSize(rate,
				outChannels, encoding);
		// 创建AudioTrack对象
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, rate,
				outChannels, encoding, plyBufSize,
				AudioTrack.MODE_STREAM);
	}

	@Override
	public void run() {
		// 开始录音
		try {
			// If recording cannot start, run releases the recorder and track and returns.
			audioRecord.startRecording();
		} catch (Exception e) {
			e.printStackTrace();
			if (audioRecord != null) {
				audioRecord.release();
			}
			audioTrack.release();
			return;
		}
		audioTrack.play();
		// 定义缓冲
		byte[] bytes_pkg = new byte[recBufSize];
		while (startMicFlag) {
			isVol = false;
			int fff = audioRecord.read(bytes_pkg, 0, bytes_pkg.length);
			audioTrack.write(bytes_pkg, 0, fff);
		}
		audioTrack.stop();
		audioRecord.stop();
		audioRecord.release();// 释放资源
		audioRecord = null;
		audioTrack.release();// 释放资源
		audioRecord = null;
	}

	public void setVol(float vol) {
		// Same gain on both channels; SoundControllView passes its mic slider progress divided by
		// 100.
		audioTrack.setStereoVolume(vol, vol);
	}

	@Override
	public synchronized void start() {
		// Set before super.start so the first loop check in run already sees true.
		startMicFlag = true;
		super.start();
	}

	public void stopRecord() {
		startMicFlag = false;
	}

	/**
	 * Tries each rate in order, and within it 8-bit before 16-bit and mono before stereo,
	 * returning the first recorder that reaches STATE_INITIALIZED. For example, if 44100 Hz 8-bit
	 * mono initializes, no other combination is tried. Recorders that fail are released, rejected
	 * or throwing combinations are skipped, and null comes back when none works.
	 */
	public AudioRecord findAudioRecord() {
		for (int rate : mSampleRates) {
			for (short audioFormat : new short[] {
					AudioFormat.ENCODING_PCM_8BIT,
					AudioFormat.ENCODING_PCM_16BIT }) {
				for (short channelConfig : new short[] {
						AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.CHANNEL_IN_STEREO }) {
					try {
						int bufferSize = AudioRecord.getMinBufferSize(rate,
								channelConfig, audioFormat);

						if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
							// create the AudioRecord object
							AudioRecord recorder = new AudioRecord(
									MediaRecorder.AudioSource.MIC, rate,
									channelConfig, audioFormat, bufferSize);
							if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {

								return recorder;
							}
							recorder.release();
						}
					} catch (Exception e) {
						// 该组合不可用，继续尝试下一个
					}
				}
			}

		}
		return null;
	}

}
