/*
 * Wraps one platform AudioTrack, built in the constructor from the given arguments. Each
 * IAudioTrack method is forwarded to that track and its result returned unchanged. The static
 * helpers forward the matching AudioTrack static queries, so callers can size buffers or clamp
 * volumes before creating a track.
 */
package com.garlelin.audio;

import android.media.AudioTrack;
import android.media.PlaybackParams;

/**
 * The system AudioTrack backend: every call goes straight to the platform track.
 */
public class SysAudioTrack extends IAudioTrack {
    /**
     * The only track this wrapper uses; after release() the native resources are gone and the
     * track must not be used again.
     */
    private final AudioTrack mAudioTrack;

    /**
     * Returns a negative error code instead of a size when the rate, channel mask or encoding is
     * not supported.
     */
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

    public SysAudioTrack(int streamType, int sampleRateInHz, int channelConfig, int audioFormat,
            int bufferSizeInBytes, int mode) {
        super(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);
        mAudioTrack = new AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);
    }

    @Override
    public void play() {
        // The platform throws IllegalStateException here if the track was not initialized.
        mAudioTrack.play();
    }

    @Override
    public void pause() {
        mAudioTrack.pause();
    }

    @Override
    public void stop() {
        mAudioTrack.stop();
    }

    @Override
    public void flush() {
        // Discards data queued but not yet played; the platform only acts on it while a streaming
        // track is stopped or paused.
        mAudioTrack.flush();
    }

    @Override
    public void release() {
        mAudioTrack.release();
    }

    @Override
    public int write(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        // Returns the bytes written or a negative AudioTrack error code; in streaming mode the
        // platform call blocks until the data is queued.
        return mAudioTrack.write(audioData, offsetInBytes, sizeInBytes);
    }

    @Override
    public int setStereoVolume(float leftGain, float rightGain) {
        return mAudioTrack.setStereoVolume(leftGain, rightGain);
    }

    @Override
    public int getAudioSessionId() {
        return mAudioTrack.getAudioSessionId();
    }

    @Override
    public void setPlaybackParams(PlaybackParams params) {
        // Needs API 23 or higher; the platform throws IllegalArgumentException for params it
        // cannot apply.
        mAudioTrack.setPlaybackParams(params);
    }

    @Override
    public PlaybackParams getPlaybackParams() {
        return mAudioTrack.getPlaybackParams();
    }

    @Override
    public int getStreamType() {
        return mAudioTrack.getStreamType();
    }

    @Override
    public int getSampleRate() {
        return mAudioTrack.getSampleRate();
    }

    @Override
    public int getPlaybackRate() {
        return mAudioTrack.getPlaybackRate();
    }

    @Override
    public int setPlaybackRate(int sampleRateInHz) {
        // Returns the platform's SUCCESS or error code unchanged.
        return mAudioTrack.setPlaybackRate(sampleRateInHz);
    }
}
