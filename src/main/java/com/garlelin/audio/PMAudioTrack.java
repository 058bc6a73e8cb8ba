/*
 * Wraps an Android AudioTrack behind IAudioTrack, forwarding control calls and queries to it and
 * returning 0 when the wrapped track is null. Writes are gated by the static IS_RECORDING flag:
 * when it is set, the data is first copied to fos if a stream is present and then played. Pause
 * closes that stream while recording. The static flags mForceStop, IS_RECORDING and Is_need_close
 * are shared by all instances; the constructor resets mForceStop and Is_need_close to false, while
 * forceStop and close only set them to true.
 */
package com.garlelin.audio;

import android.media.AudioTrack;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class PMAudioTrack extends IAudioTrack {

    public static boolean mForceStop;
    public static boolean IS_RECORDING;
    private final String TAG = "PMAudioTrack";
    private AudioTrack mAudioTrack;
    /**
     * Output stream for the recorded copy; this class writes and closes it but never opens or
     * assigns it.
     */
    FileOutputStream fos = null;

    public static int getMinBufferSize(int sampleRateInHz, int channelConfig, int audioFormat) {
        return AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
    }

    public static float getMaxVolume() {
        return AudioTrack.getMaxVolume();
    }

    public static float getMinVolume() {
        return AudioTrack.getMinVolume();
    }

    public static int getNativeOutputSampleRate(int streamType) {
        return AudioTrack.getNativeOutputSampleRate(streamType);
    }

    public PMAudioTrack(int streamType, int sampleRateInHz, int channelConfig, int audioFormat,
            int bufferSizeInBytes, int mode) {
        super(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);
        Is_need_close = false;
        // The arguments go straight to the platform AudioTrack constructor, which validates them.
        mAudioTrack = new AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);
        mForceStop = false;
    }

    @Override
    public void play() {

        if (mAudioTrack != null) {
            mAudioTrack.play();
        }
    }

    @Override
    public void pause() {
        if (mAudioTrack != null) {
            mAudioTrack.pause();
        }
        // The file stream is closed only while recording is flagged; playback is paused either
        // way.
        if(IS_RECORDING) {
            try {
                if (fos != null) {
                    fos.close();
                }

            } catch (IOException e) {
                Log.e("AudioRecorder", e.toString());
            }
        }

    }

    @Override
    public void stop() {
        if (mAudioTrack != null) {
            mAudioTrack.stop();
        }
    }


    @Override
    public void flush() {
        if (mAudioTrack != null) {
            mAudioTrack.flush();
        }
    }

    public static boolean Is_need_close = false;

    /**
     * Static, so the flag is shared by all tracks; the next PMAudioTrack constructed resets it to
     * false.
     */
    public static void forceStop() {
        mForceStop = true;
        Log.d("PMAudioTrack", "PMAudioTrackmForceStop" + mForceStop);
    }

    @Override
    public void release() {
        if (mAudioTrack != null) {
            mAudioTrack.release();
        }
    }

    public static void close() {

        // Only raises the shared flag; no track is stopped or released here.
        Is_need_close = true;
    }

    @Override
    public int write(byte[] audioData, int offsetInBytes, int sizeInBytes) {

        Log.d(TAG, "write, offsetInBytes:" + offsetInBytes
                + ", sizeInBytes:" + sizeInBytes);
        if (mAudioTrack == null) {
            return 0;
        } else {
                // 仅在录音状态下写入文件并播放
                if(IS_RECORDING) {
                // A failed file write is only logged, so playback of the same data still goes
                // ahead.
                if (fos != null) {
                    try {
                        fos.write(audioData, offsetInBytes, sizeInBytes);
                    } catch (IOException e) {
                        String message = e.getMessage();
                        Log.e("AudioRecorder", message);
                    }
                }
                // Returns AudioTrack's count of bytes written, or its negative error code.
                return mAudioTrack.write(audioData, offsetInBytes, sizeInBytes);
                }


        }
        // Reached when IS_RECORDING is false: the data is neither saved nor played, and 0 tells
        // the caller no bytes were taken.
        return 0;
    }

    /**
     * 设置左右声道音量（立体声）
     *
     * @param leftGain  左声道增益
     * @param rightGain 右声道增益
     */
    @Override
    @Deprecated
    public int setStereoVolume(float leftGain, float rightGain) {
        log("setStereoVolume");
        if (mAudioTrack == null) {
            return 0;
        } else {
            return mAudioTrack.setStereoVolume(leftGain, rightGain);
        }
    }

    /**
     * 返回音频会话Id
     *
     * @return 当前的音频会话id
     */
    @Override
    public int getAudioSessionId() {
        log("getAudioSessionId");
        if (mAudioTrack == null) {
            return 0;
        } else {
            return mAudioTrack.getAudioSessionId();
        }
    }

    /**
     * 设置播放参数
     */
    @Override
    public void setPlaybackParams(PlaybackParams params) {
        log("setPlaybackParams");
        // AudioTrack supports PlaybackParams from API 23 (M); on older versions the call is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAudioTrack.setPlaybackParams(params);
        }
    }

    /**
     * 始终返回null
     */
    @Override
    public PlaybackParams getPlaybackParams() {

        return null;
    }

    @Override
    public int getStreamType() {
        if (mAudioTrack == null) {
            return 0;
        } else {
            return mAudioTrack.getStreamType();
        }
    }

    @Override
    public int getSampleRate() {
        if (mAudioTrack == null) {
            return 0;
        } else {
            return mAudioTrack.getSampleRate();
        }
    }

    @Override
    public int getPlaybackRate() {
        if (mAudioTrack == null) {
            return 0;
        } else {
            return mAudioTrack.getPlaybackRate();
        }
    }

    /**
     * 设置播放采样率
     *
     * @param sampleRateInHz 播放采样率
     * @return AudioTrack的返回结果，未初始化时为0
     */
    @Override
    public int setPlaybackRate(int sampleRateInHz) {
        if (mAudioTrack == null) {
            return 0;
        } else {
            return mAudioTrack.setPlaybackRate(sampleRateInHz);
        }
    }

    /**
     * Uses a literal tag because a static method cannot reach the instance TAG field.
     */
    private static void log(String msg) {
        Log.d("PMAudioTrack", msg);
    }
}
