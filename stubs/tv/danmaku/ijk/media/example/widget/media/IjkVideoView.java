// Stand-in for the ijkplayer sample app's IjkVideoView (never published), with the app's fork
// additions (setTrack/setSelectTrack, audio pitch, static VVisPause). A FrameLayout holding a
// SurfaceView; the source is played by an IjkMediaPlayer, which hands on to
// android.media.MediaPlayer. The source is prepared at once; the picture is attached when the
// surface exists.
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * A FrameLayout over one SurfaceView that always plays through IjkMediaPlayer; unlike ijkplayer's
 * sample view, it has no choice of render view, no media controller and no player picked from
 * settings. openVideo prepares the source at once, even before the surface exists, where the
 * sample view waits for a surface; the surface callbacks attach or detach the picture later.
 * mTargetState keeps a start() or pause() asked for while preparing, and the prepared listener
 * acts on it after any pending seek.
 */
public class IjkVideoView extends FrameLayout {
    private static final String TAG = "IjkVideoView";

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /** True while the view was paused by a pause() call, false once it starts again. */
    public static boolean VVisPause = false;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    private String mPath;
    private Uri mUri;
    private SurfaceHolder mSurfaceHolder;
    private IjkMediaPlayer mMediaPlayer;
    private int mSeekWhenPrepared;
    private int mAudioTrack = -1;
    private float mAudioPitch = 1f;

    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;

    public IjkVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    private void initVideoView(Context context) {
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceHolder = holder;
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceHolder = null;
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(null);
                }
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setVideoPath(String path) {
        mPath = path;
        mUri = null;
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        mPath = null;
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (mPath == null && mUri == null) {
            return;
        }
        release(false);
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        final IjkMediaPlayer player = new IjkMediaPlayer();
        mMediaPlayer = player;
        player.setAudioTrack(mAudioTrack);
        player.setOnPreparedListener(mp -> {
            if (mp != mMediaPlayer) return;
            mCurrentState = STATE_PREPARED;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            if (mSeekWhenPrepared != 0) {
                seekTo(mSeekWhenPrepared);
            }
            if (mTargetState == STATE_PLAYING) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mMediaPlayer) return;
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        });
        // Unlike the sample view, an error that the listener leaves unhandled shows no dialog
        // here: the listener's return value is ignored, and the error always counts as handled.
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp != mMediaPlayer) return true;
            Log.d(TAG, "Error: " + what + "," + extra);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mp, what, extra);
            }
            return true;
        });
        try {
            if (mUri != null) {
                player.setDataSource(getContext(), mUri);
            } else {
                player.setDataSource(mPath);
            }
            if (mSurfaceHolder != null) {
                player.setDisplay(mSurfaceHolder);
            }
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "Unable to open content: " + (mUri != null ? mUri : mPath), e);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            // told on a later turn of the main loop, so a listener that reopens the source
            // does not recurse
            mMainHandler.post(() -> {
                if (player == mMediaPlayer && mOnErrorListener != null) {
                    mOnErrorListener.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        }
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null
                && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            if (mAudioPitch != 1f) {
                mMediaPlayer.setPitch(mAudioPitch);
            }
        }
        mTargetState = STATE_PLAYING;
        VVisPause = false;
    }

    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
        VVisPause = true;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public int getDuration() {
        return isInPlaybackState() ? (int) mMediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            IjkMediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
            abandonAudioFocus();
        }
    }

    public void release(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            IjkMediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            player.reset();
            player.release();
            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState = STATE_IDLE;
            }
            abandonAudioFocus();
        }
    }

    private void abandonAudioFocus() {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(null);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    /** Fork addition: the audio track (0 = first audio stream) that each newly opened source plays. */
    public void setTrack(int track) {
        mAudioTrack = track;
    }

    /** Fork addition: switches the playing source to its n-th audio stream now. */
    public void setSelectTrack(int track) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setAudioTrack(track);
        }
    }

    public float getAudioPitch() {
        return mAudioPitch;
    }

    /** Fork addition: pitch as a factor (1 = unchanged), kept for later sources too. */
    public void setAudioPitch(float pitch) {
        mAudioPitch = pitch;
        if (isPlaying()) {
            mMediaPlayer.setPitch(pitch);
        }
    }

    public ITrackInfo[] getTrackInfo() {
        if (mMediaPlayer == null) {
            return new ITrackInfo[0];
        }
        return mMediaPlayer.getTrackInfo();
    }

    public int getSelectedTrack(int trackType) {
        return mMediaPlayer == null ? -1 : mMediaPlayer.getSelectedTrack(trackType);
    }

    public void selectTrack(int stream) {
        if (mMediaPlayer != null) {
            mMediaPlayer.selectTrack(stream);
        }
    }

    public void deselectTrack(int stream) {
        if (mMediaPlayer != null) {
            mMediaPlayer.deselectTrack(stream);
        }
    }
}
