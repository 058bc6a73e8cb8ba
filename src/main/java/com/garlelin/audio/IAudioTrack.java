/*
 * Declares an audio output with the same methods as the platform AudioTrack, so a player can write
 * PCM data and control playback without knowing which backend made the track. Subclasses pass the
 * AudioTrack construction arguments to the constructor and implement each method.
 */
package com.garlelin.audio;

import android.media.PlaybackParams;

/**
 * The track the players write decoded audio to; AudioTrackManager picks the backend.
 */
public abstract class IAudioTrack {

    /**
     * Takes the construction arguments but stores none of them; each subclass keeps what it needs.
     */
    public IAudioTrack(int streamType, int sampleRateInHz, int channelConfig, int audioFormat,
            int bufferSizeInBytes, int mode) {
    }

    public abstract void play();

    public abstract void pause();

    public abstract void stop();

    public abstract void flush();

    public abstract void release();

    public abstract int write(byte[] audioData, int offsetInBytes, int sizeInBytes);

    public abstract int setStereoVolume(float leftGain, float rightGain);

    public abstract int getAudioSessionId();

    public abstract void setPlaybackParams(PlaybackParams params);

    public abstract PlaybackParams getPlaybackParams();

    public abstract int getStreamType();

    public abstract int getSampleRate();

    public abstract int getPlaybackRate();

    public abstract int setPlaybackRate(int sampleRateInHz);
}
