// Stand-in for ijkplayer's AndroidMediaPlayer: an IMediaPlayer over android.media.MediaPlayer.
// The app's other ijk players (IjkMediaPlayer, IjkExoMediaPlayer) build on it, so every player
// in this build is the platform player. Events arrive on the thread that made the player.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Wraps one android.media.MediaPlayer and forwards each platform callback to the listener set on
 * this object, passing this wrapper rather than the platform player. mPrepared and mHasSurface are
 * tracked here from prepare, stop, reset, release and display calls, not read from the platform.
 */
public class AndroidMediaPlayer implements IMediaPlayer {
    protected final MediaPlayer mInternalMediaPlayer;
    private boolean mHasSurface;
    private boolean mPrepared;
    /** Last buffering percentage the platform reported, -1 until it reports one. */
    protected int mBufferPercent = -1;
    private long mLastRxBytes = -1;
    private long mLastRxTime;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;

    public AndroidMediaPlayer() {
        mInternalMediaPlayer = new MediaPlayer();
        mInternalMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            onPreparedInternal();
            if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(this);
        });
        mInternalMediaPlayer.setOnCompletionListener(mp -> {
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(this);
        });
        mInternalMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            mBufferPercent = percent;
            if (mOnBufferingUpdateListener != null) mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
        });
        mInternalMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (mOnVideoSizeChangedListener != null)
                mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height, 1, 1);
        });
        mInternalMediaPlayer.setOnErrorListener((mp, what, extra) ->
                mOnErrorListener != null && mOnErrorListener.onError(this, what, extra));
    }

    /** Hook for subclasses, run before the caller's prepared listener. */
    protected void onPreparedInternal() {
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mInternalMediaPlayer.setDisplay(sh);
        mHasSurface = sh != null;
    }

    @Override
    public void setSurface(Surface surface) {
        mInternalMediaPlayer.setSurface(surface);
        mHasSurface = surface != null;
    }

    @Override
    public boolean getHasSurface() {
        return mHasSurface;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mInternalMediaPlayer.setDataSource(path);
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        mInternalMediaPlayer.setDataSource(context, uri);
    }

    @Override
    public void prepareAsync() {
        mPrepared = false;
        mBufferPercent = -1;
        mInternalMediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mInternalMediaPlayer.start();
    }

    @Override
    public void stop() {
        mInternalMediaPlayer.stop();
        mPrepared = false;
    }

    @Override
    public void pause() {
        mInternalMediaPlayer.pause();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mInternalMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public boolean isPlaying() {
        try {
            return mInternalMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public boolean isPlayable() {
        // True only once prepare has finished since the last prepareAsync, stop, reset or release,
        // where ijkplayer's AndroidMediaPlayer always answers true.
        return mPrepared;
    }

    @Override
    public void seekTo(long msec) {
        mInternalMediaPlayer.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        try {
            return mInternalMediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return mInternalMediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public void release() {
        mPrepared = false;
        mHasSurface = false;
        mInternalMediaPlayer.release();
    }

    @Override
    public void reset() {
        mPrepared = false;
        mHasSurface = false;
        mInternalMediaPlayer.reset();
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        mInternalMediaPlayer.setAudioStreamType(streamtype);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mInternalMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    /** Bytes per second this app received since the previous call (0 on the first call). */
    @Override
    public long getTcpSpeed() {
        // Counts every byte received by the app's uid, not only this player's stream; for example,
        // 600000 more bytes over 2000 ms gives 300000.
        long rx = TrafficStats.getUidRxBytes(Process.myUid());
        long now = SystemClock.elapsedRealtime();
        long speed = 0;
        if (rx >= 0 && mLastRxBytes >= 0 && now > mLastRxTime) {
            speed = Math.max(0, (rx - mLastRxBytes) * 1000 / (now - mLastRxTime));
        }
        mLastRxBytes = rx;
        mLastRxTime = now;
        return speed;
    }

    /** Pitch as a factor (1 = unchanged). Applied only while playing, as the platform resumes a paused player when its params change. */
    public void setPitch(float pitch) {
        if (!isPlaying()) {
            return;
        }
        try {
            PlaybackParams params = mInternalMediaPlayer.getPlaybackParams();
            mInternalMediaPlayer.setPlaybackParams(params.setPitch(pitch));
        } catch (RuntimeException e) {
            android.util.Log.w("AndroidMediaPlayer", "pitch not applied: " + e);
        }
    }

    public ITrackInfo[] getTrackInfo() {
        MediaPlayer.TrackInfo[] infos;
        try {
            infos = mInternalMediaPlayer.getTrackInfo();
        } catch (RuntimeException e) {
            infos = null;
        }
        if (infos == null) {
            return new ITrackInfo[0];
        }
        List<ITrackInfo> list = new ArrayList<>();
        for (final MediaPlayer.TrackInfo info : infos) {
            if (info == null) continue;
            list.add(new ITrackInfo() {
                @Override
                public int getTrackType() {
                    return info.getTrackType();
                }
            });
        }
        return list.toArray(new ITrackInfo[0]);
    }

    public int getSelectedTrack(int trackType) {
        try {
            return mInternalMediaPlayer.getSelectedTrack(trackType);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public void selectTrack(int track) {
        mInternalMediaPlayer.selectTrack(track);
    }

    public void deselectTrack(int track) {
        mInternalMediaPlayer.deselectTrack(track);
    }

    /** Selects the n-th audio track of the source (0 = first); false if it has no such track. */
    public boolean selectAudioTrack(int n) {
        ITrackInfo[] tracks = getTrackInfo();
        int seen = 0;
        for (int i = 0; i < tracks.length; i++) {
            if (tracks[i].getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                if (seen == n) {
                    selectTrack(i);
                    return true;
                }
                seen++;
            }
        }
        return false;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }
}
