// Stand-in for ijkplayer's IjkMediaPlayer (the app uses a fork with extra members). The native
// ijk core cannot be had, so this hands on to android.media.MediaPlayer through
// AndroidMediaPlayer. The platform player picks its decoders itself, so options are not kept.
package tv.danmaku.ijk.media.player;

import android.util.Log;

public class IjkMediaPlayer extends AndroidMediaPlayer {
    private static final String TAG = "IjkMediaPlayer";

    public static final int IJK_LOG_DEBUG = 3;

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int SDL_FCC_RV32 = 0x32335652;

    /** Assumed audio rate for turning buffered time into bytes: 128 kbit/s. */
    private static final long AUDIO_BYTES_PER_MS = 16;

    private int mAudioTrack = -1;

    /** The platform player is part of the system: there is no native library to load. */
    public static void loadLibrariesOnce(Object libLoader) {
        Log.d(TAG, "platform MediaPlayer in use, no native libraries to load");
    }

    /** Native profiling belongs to the ijk core; logged only. */
    public static void native_profileBegin(String libName) {
        Log.d(TAG, "profile begin " + libName);
    }

    public static void native_profileEnd() {
        Log.d(TAG, "profile end");
    }

    /** The ijk core's log level; the platform player has its own. */
    public static void native_setLogLevel(int level) {
    }

    /** Options of the ijk core; the platform player has none of them. */
    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    /** Fork addition: the audio track (n-th audio stream) to play once prepared. */
    public void setAudioTrack(int track) {
        mAudioTrack = track;
        if (isPlayable()) {
            selectAudioTrack(track);
        }
    }

    @Override
    protected void onPreparedInternal() {
        if (mAudioTrack >= 0) {
            selectAudioTrack(mAudioTrack);
        }
    }

    /**
     * Audio buffered ahead of the play position, in bytes. The platform player reports buffering
     * only as a percentage of the source; a source that reports none (a local file) counts as
     * fully buffered.
     */
    public long getAudioCachedBytes() {
        long duration = getDuration();
        long position = getCurrentPosition();
        int percent = mBufferPercent < 0 ? 100 : mBufferPercent;
        long bufferedMs = duration * percent / 100 - position;
        return Math.max(0, bufferedMs) * AUDIO_BYTES_PER_MS;
    }

    /**
     * Fork addition: format of the side (recording) audio mixed into the output. The platform
     * player has no mix output, so the values are not used.
     */
    public void setSideAudioParam(int sampleRate, int channels, int format) {
    }

    /**
     * Fork addition: file the mixed output would be written to. The platform player cannot tap its
     * output, so no file is written.
     */
    public void setMixOutPutPath(String path) {
        Log.w(TAG, "mix output is not available with the platform player: " + path);
    }
}
