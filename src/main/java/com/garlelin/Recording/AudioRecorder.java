/*
 * Records microphone audio through one shared instance, with calls made in the order
 * createDefaultAudio, startRecord, stopRecord. The static volatile status is shared between the
 * caller's thread and a writer thread. The writer thread polls status to end its loop, then
 * releases the AudioRecord and clears the field. A new createDefaultAudio is therefore needed
 * before each startRecord. After the loop, pcmToWav prefixes a 44-byte WAV header built by
 * wavHeader and its little-endian helpers.
 */
package com.garlelin.Recording;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.pc.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 麦克风录音(单例)
 * <p/>
 * createDefaultAudio prepares a 16-bit mono 44.1 kHz recording named after the given file name.
 * startRecord reads the microphone on its own thread, writes the raw data to "<name>.pcm" under
 * the app's files dir (folder "record") and hands each block to the listener; stopRecord ends it
 * and wraps the data as "<name>.wav". The caller must hold RECORD_AUDIO.
 */
public class AudioRecorder {
    private static final String TAG = "AudioRecorder";
    private static final int AUDIO_INPUT = MediaRecorder.AudioSource.MIC;
    private static final int AUDIO_SAMPLE_RATE = 44100;
    private static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Volatile so the writer thread sees the STATUS_STOP written by stopRecord on another thread.
     */
    public static volatile Status status = Status.STATUS_NO_READY;

    /**
     * Created lazily in getInstance under the class lock.
     */
    private static AudioRecorder audioRecorder;
    private AudioRecord audioRecord;
    /**
     * Used both as the AudioRecord's buffer size and as the chunk size of each read.
     */
    private int bufferSizeInBytes;
    /**
     * Base name without extension; the .pcm and .wav names are built from it.
     */
    private String fileName;

    private AudioRecorder() {
    }

    public static synchronized AudioRecorder getInstance() {
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder();
        }
        return audioRecorder;
    }

    public interface RecordStreamListener {
        /**
         * Called on the recording thread with the reused read buffer: begin is always 0 and end is
         * the byte count just read. The buffer is overwritten by the next read, so a listener that
         * keeps the data must copy it.
         */
        void recordOfByte(byte[] data, int begin, int end);
    }

    /**
     * 创建默认的录音对象
     */
    public void createDefaultAudio(String fileName) {
        // Leaves the active AudioRecord alone while the writer thread is reading from it.
        if (status == Status.STATUS_START) {
            Log.w(TAG, "already recording " + this.fileName);
            return;
        }
        // getMinBufferSize returns a negative error code for unsupported parameters. In that case
        // the fallback is 44100 * 2 / 10 = 8820 bytes, which is 0.1 s of 16-bit mono audio.
        bufferSizeInBytes = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING);
        if (bufferSizeInBytes <= 0) {
            bufferSizeInBytes = AUDIO_SAMPLE_RATE * 2 / 10;
        }
        // A second create without a start would otherwise leave the earlier native recorder
        // unreleased.
        if (audioRecord != null) {
            audioRecord.release();
        }
        audioRecord = new AudioRecord(AUDIO_INPUT, AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING, bufferSizeInBytes);
        this.fileName = fileName;
        status = Status.STATUS_READY;
    }

    /**
     * 开始录音
     */
    public void startRecord(final RecordStreamListener listener) {
        if (status == Status.STATUS_NO_READY || audioRecord == null) {
            throw new IllegalStateException("录音尚未初始化,请检查是否禁止了录音权限~");
        }
        if (status == Status.STATUS_START) {
            throw new IllegalStateException("正在录音");
        }
        // Captured in locals so the thread keeps using this recorder and file even if audioRecord
        // or fileName change later.
        final AudioRecord record = audioRecord;
        final File pcm = pcmFile();
        // startRecording throws IllegalStateException when the AudioRecord was not initialized.
        // Status then goes back to NO_READY, so startRecord rejects further calls until
        // createDefaultAudio runs again.
        try {
            record.startRecording();
        } catch (IllegalStateException e) {
            Log.e(TAG, "cannot start recording: " + e);
            status = Status.STATUS_NO_READY;
            return;
        }
        status = Status.STATUS_START;
        new Thread(() -> writeDataToFile(record, pcm, listener), "AudioRecorder").start();
    }

    /**
     * 停止录音，生成wav文件
     */
    public void stopRecord() {
        // Only STATUS_START, STATUS_PAUSE or STATUS_STOP get past this check, so calling it twice
        // does not throw.
        if (status == Status.STATUS_NO_READY || status == Status.STATUS_READY) {
            throw new IllegalStateException("录音尚未开始");
        }
        // the writing thread ends when it sees the status change, then wraps the file
        status = Status.STATUS_STOP;
        if (audioRecord != null) {
            try {
                // Any IllegalStateException from stop is only logged, and the status change
                // already made stands.
                audioRecord.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "stop: " + e);
            }
        }
    }

    private File recordDir() {
        File dir = new File(BaseApplication.getAppContext().getFilesDir(), "record");
        // The mkdirs result is not checked; if the folder is missing, opening the PCM file throws
        // an IOException that writeDataToFile logs.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private File pcmFile() {
        return new File(recordDir(), fileName + ".pcm");
    }

    private void writeDataToFile(AudioRecord record, File pcm, RecordStreamListener listener) {
        byte[] audiodata = new byte[bufferSizeInBytes];
        try (FileOutputStream fos = new FileOutputStream(pcm)) {
            // Rechecks the shared status before each read, so the loop ends after the read that is
            // running when stopRecord changes it.
            while (status == Status.STATUS_START) {
                // A read of 0 bytes loops again; a negative result is an AudioRecord error code
                // and ends the recording.
                int readsize = record.read(audiodata, 0, bufferSizeInBytes);
                if (readsize > 0) {
                    fos.write(audiodata, 0, readsize);
                    if (listener != null) {
                        listener.recordOfByte(audiodata, 0, readsize);
                    }
                } else if (readsize < 0) {
                    Log.e(TAG, "read error " + readsize);
                    break;
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "write " + pcm + ": " + e);
        } finally {
            // Runs even after an IOException. The field is cleared only if it still holds this
            // recorder, so one created since by createDefaultAudio is kept.
            record.release();
            if (audioRecord == record) {
                audioRecord = null;
            }
        }
        String name = pcm.getName();
        // Swaps the extension, e.g. "a.pcm" becomes "a.wav". The WAV is built even after an error,
        // from whatever PCM data was written.
        File wav = new File(pcm.getParentFile(), name.substring(0, name.length() - ".pcm".length()) + ".wav");
        try {
            pcmToWav(pcm, wav);
        } catch (IOException e) {
            Log.e(TAG, "wav " + wav + ": " + e);
        }
    }

    /**
     * PCM数据加上WAV文件头
     */
    private static void pcmToWav(File pcm, File wav) throws IOException {
        long dataLen = pcm.length();
        int channels = 1;
        // 16 bits × 44100 Hz × 1 channel / 8 = 88200 bytes per second.
        long byteRate = 16L * AUDIO_SAMPLE_RATE * channels / 8;
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(wav)) {
            out.write(wavHeader(dataLen, AUDIO_SAMPLE_RATE, channels, byteRate));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static byte[] wavHeader(long dataLen, long sampleRate, int channels, long byteRate) {
        // The RIFF size counts everything after its first 8 bytes: 4 for "WAVE", 24 for the fmt
        // chunk and 8 for the data chunk header, 36 in all. For example, 88200 data bytes give
        // 88236.
        long totalLen = dataLen + 36;
        byte[] h = new byte[44];
        writeString(h, 0, "RIFF");
        writeInt(h, 4, totalLen);
        writeString(h, 8, "WAVE");
        writeString(h, 12, "fmt ");
        // fmt chunk body length 16, then audio format 1, which is uncompressed PCM.
        writeInt(h, 16, 16);
        writeShort(h, 20, 1);
        writeShort(h, 22, channels);
        writeInt(h, 24, sampleRate);
        writeInt(h, 28, byteRate);
        // Block align is channels × 2 bytes, since each sample is 16 bits; the bits-per-sample
        // field below is fixed to match.
        writeShort(h, 32, channels * 2);
        writeShort(h, 34, 16);
        writeString(h, 36, "data");
        writeInt(h, 40, dataLen);
        return h;
    }

    /**
     * Casts each char to one byte, so it is only fit for the ASCII chunk tags used here.
     */
    private static void writeString(byte[] b, int off, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[off + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Writes the low 32 bits little-endian, e.g. 88236 = 0x000158AC becomes AC 58 01 00; longer
     * data lengths lose their high bits.
     */
    private static void writeInt(byte[] b, int off, long v) {
        b[off] = (byte) (v & 0xff);
        b[off + 1] = (byte) ((v >> 8) & 0xff);
        b[off + 2] = (byte) ((v >> 16) & 0xff);
        b[off + 3] = (byte) ((v >> 24) & 0xff);
    }

    /**
     * Writes the low 16 bits little-endian, low byte first.
     */
    private static void writeShort(byte[] b, int off, int v) {
        b[off] = (byte) (v & 0xff);
        b[off + 1] = (byte) ((v >> 8) & 0xff);
    }
}
