/*
 * Chooses the playback implementation from one static, process-wide mode. setAudioType switches
 * that mode, and the factory and every static query dispatch to SysAudioTrack or PMAudioTrack
 * according to it. The mode starts as PMAudio, so a switch must happen before getAudioTrack is
 * called to affect the track it builds.
 */
package com.garlelin.audio;

public class AudioTrackManager {
    public enum AudioType {
        AudioTrack, PMAudio
    }

    public static AudioType audioType = AudioType.PMAudio;

    /**
     * Only 1 (PMAudio) and 2 (AudioTrack) change the mode; any other value leaves the current mode
     * as it was.
     */
    public static void setAudioType(int type) {
        if (type == 1) {
            audioType = AudioType.PMAudio;
        } else if (type == 2) {
            audioType = AudioType.AudioTrack;
        }
    }

    /**
     * The six arguments go unchanged to the chosen class's constructor. The trailing null is
     * reached only if the public audioType field has been set to null directly.
     */
    public static IAudioTrack getAudioTrack(int streamType, int sampleRateInHz, int channelConfig,
                                            int audioFormat, int bufferSizeInBytes, int mode) {
        if (audioType == AudioType.AudioTrack) {
            return new SysAudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat,
                    bufferSizeInBytes, mode);
        } else if (audioType == AudioType.PMAudio) {
            return new PMAudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat,
                    bufferSizeInBytes, mode);
        }
        return null;
    }

    /**
     * Each query falls back to 0 under the same condition that makes the factory return null.
     */
    public static int getMinBufferSize(int sampleRateInHz, int channelConfig, int audioFormat) {
        if (audioType == AudioType.AudioTrack) {
            return SysAudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        } else if (audioType == AudioType.PMAudio) {
            return PMAudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        }
        return 0;
    }

    public static float getMaxVolume() {
        if (audioType == AudioType.AudioTrack) {
            return SysAudioTrack.getMaxVolume();
        } else if (audioType == AudioType.PMAudio) {
            return PMAudioTrack.getMaxVolume();
        }
        return 0;
    }

    public static float getMinVolume() {
        if (audioType == AudioType.AudioTrack) {
            return SysAudioTrack.getMinVolume();
        } else if (audioType == AudioType.PMAudio) {
            return PMAudioTrack.getMinVolume();
        }
        return 0;
    }

    public static int getNativeOutputSampleRate(int streamType) {
        if (audioType == AudioType.AudioTrack) {
            return SysAudioTrack.getNativeOutputSampleRate(streamType);
        } else if (audioType == AudioType.PMAudio) {
            return PMAudioTrack.getNativeOutputSampleRate(streamType);
        }
        return 0;
    }
}
