/*
 * Binds an IMediaPlayer to an overlay of a title bar, a bottom bar with play/pause button and seek
 * bar, and an error view. Two parallel show/hide paths share the mShowing flag: show(int) and
 * hide() post Runnables on the view, while show_handle and mFadeout_handle use the Handler's
 * messages. Either path starts a once-a-second loop that copies the player's position into the
 * seek bar and time labels until the panel hides, playback stops or a drag begins. checkShowError
 * reads the network state and picks an error status for the error view. setMediaPlayer must be
 * called before anything that touches mPlayer.
 */
package com.lordato.video;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.boosoo.kcktv.R;
import com.lordato.bean.IVideoInfo;
import com.lordato.listener.OnVideoControlListener;
import com.lordato.utils.DisplayUtils;
import com.lordato.utils.NetworkUtils;
import com.lordato.utils.StringUtils;
import com.lordato.view.JsVideoErrorView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class NsVideoController extends FrameLayout {

    private static final String TAG = "NsVideoController";

    /**
     * Called only from retry when the type is 1, and only if a listener was set.
     */
    private OnVideoControlListener onVideoControlListener;
    public void setOnVideoControlListener(OnVideoControlListener onVideoControlListener) {
        this.onVideoControlListener = onVideoControlListener;
    }

    private View mControllerTitle;
    private View mControllerBottom;
    private JsVideoErrorView mErrorView;
    private TextView mVideoTitle;
    private SeekBar mPlayerSeekBar;
    private TextView mVideoProgress;
    private TextView mVideoDuration;
    private ImageView mVideoPlayState;
    /**
     * Read and written by both the Runnable path and the Handler path, so hiding through either
     * path stops the other path's progress loop at its next tick.
     */
    private boolean mShowing;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, setProgress leaves the
     * seek bar alone and both progress loops stop rescheduling.
     */
    private boolean mDragging;
    /**
     * Target position in milliseconds, computed from the dragged seek bar value and applied on
     * release.
     */
    private long mDraggingProgress;

    private IMediaPlayer mPlayer;
    private IVideoInfo videoInfo;
    private boolean mAllowUnWifiPlay;

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    /**
     * Runnable form of the progress loop. It re-posts itself only while the panel is shown, no
     * drag is active and the player is playing, so any of those ending stops it.
     */
    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "mShowProgress==run");
            long pos = setProgress();
            if (!mDragging && mShowing && mPlayer.isPlaying()) {
                // Aligns the next tick with the next whole second of playback, e.g. pos 12345
                // gives 1000 - 345 = 655 ms.
                long delayMS = (1000 - (pos % 1000));
                Log.e(TAG, "run: " + delayMS);
                postDelayed(mShowProgress, delayMS);
            }
        }
    };
    /**
     * Fade-out delay in milliseconds used by show().
     */
    public static final int DEFAULT_SHOW_TIME = 12000;

    public NsVideoController(Context context) {
        super(context);
        init();
    }

    public NsVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NsVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated layout to this FrameLayout, so the
        // findViewById calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.video_media_controller, this);
        initControllerPanel();
    }

    private void initControllerPanel() {
        Log.e(TAG, "initControllerPanel");
        mControllerTitle = findViewById(R.id.video_controller_title);
        mVideoTitle = mControllerTitle.findViewById(R.id.video_title);
        mControllerBottom = findViewById(R.id.video_controller_bottom);
        mPlayerSeekBar = mControllerBottom.findViewById(R.id.player_seek_bar);
        mVideoPlayState = mControllerBottom.findViewById(R.id.player_pause);
        mVideoProgress = mControllerBottom.findViewById(R.id.player_progress);
        mVideoDuration = mControllerBottom.findViewById(R.id.player_duration);

        mVideoPlayState.setOnClickListener(mOnPlayerPauseClick);
        // Starts with the pause icon; setMediaPlayer corrects it once a player is known.
        mVideoPlayState.setImageResource(R.mipmap.ic_video_pause);
        mPlayerSeekBar.setOnSeekBarChangeListener(mSeekListener);
        mErrorView = findViewById(R.id.video_controller_error);

        // The seek bar works on a 0 to 1000 scale, and setProgress and onProgressChanged convert
        // between that scale and milliseconds.
        mPlayerSeekBar.setMax(1000);
    }

    /**
     * Requires a non-null player, since updatePausePlay asks it whether it is playing.
     */
    public void setMediaPlayer(IMediaPlayer player) {
        mPlayer = player;
        updatePausePlay();
    }

    /**
     * Requires a non-null videoInfo; checkShowError treats a null videoInfo as its own error case.
     */
    public void setVideoInfo(IVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        if (videoInfo.getVideoTitle() != null) {
            mVideoTitle.setText(videoInfo.getVideoTitle() + "");
        }
    }

    public void toggleDisplay() {
        if (mShowing) {
            hide();
        } else {
            show();
        }
    }


    //显示视频播放状态控件
    public void show() {
        Log.e(TAG, " LordaToView====show()done");
        // Goes through the Handler path, which also makes both bars visible.
        show_handle(DEFAULT_SHOW_TIME);
    }

    /**
     * Runnable path: marks the panel shown, refreshes the icon and starts the progress loop, but
     * does not change bar visibility. A timeout of zero or less leaves any pending fade untouched.
     */
    public void show(final int timeout) {
        mShowing = true;

        updatePausePlay();
        post(mShowProgress);

        if (timeout > 0) {
            removeCallbacks(mFadeOut);
            postDelayed(mFadeOut, timeout);
        }
    }

    //---------------------------------------------------------------------handleMessage---------------------------------------------------------------------------------------------
    Handler handler = new Handler() {
        // Dispatches the three message codes below; unknown codes are ignored.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e(TAG,"============handle====test");
            switch (msg.what) {
                case show_controller:
                    show();
                    break;
                case mFadeout_controller:
                    mFadeout_handle();
                    break;
                case setProgress:
                    setProgresscycle_handle();
                    break;
            }
        }
    };

    /**
     * Message codes. The constant setProgress shares its name with the method setProgress(); in
     * handler calls the name means the code 0.
     */
    private static final int show_controller = 2;
    private static final int mFadeout_controller = 3;
    private static final int setProgress = 0;

    /**
     * Makes both bars visible and starts the Handler progress loop. When time > 0, a pending fade
     * message is replaced, so the latest call sets the deadline.
     */
    public void show_handle(int time) {
        Log.e(TAG,"LordaToView---show_handle----");
        mShowing = true;

        // Starts the Handler progress loop at once through setProgresscycle_handle.
        handler.sendEmptyMessage(setProgress);

        mControllerTitle.setVisibility(VISIBLE);
        mControllerBottom.setVisibility(VISIBLE);

        if (time > 0) {
            handler.removeMessages(mFadeout_controller);
            handler.sendEmptyMessageDelayed(mFadeout_controller, time);
        }
    }

    /**
     * Runnable-path hide. It returns early when already hidden and stops only the Runnable
     * progress loop, not queued Handler messages.
     */
    private void hide() {
        if (!mShowing) return;

        mControllerTitle.setVisibility(GONE);
        mControllerBottom.setVisibility(GONE);

        removeCallbacks(mShowProgress);

        mShowing = false;
    }

    /**
     * Handler-path hide, triggered by the delayed fade message. It clears pending progress
     * messages so that loop stops at once.
     */
    public void mFadeout_handle() {
        Log.e(TAG,"LordaToView---mFadeout_handle----");
        if (!mShowing)
            return;

        mControllerTitle.setVisibility(GONE);
        mControllerBottom.setVisibility(GONE);

        handler.removeMessages(setProgress);

        mShowing = false;
    }

    /**
     * Handler form of the progress loop, with the same stop conditions and delay rule as
     * mShowProgress.
     */
    private void setProgresscycle_handle() {
        long pos = setProgress();
        if (!mDragging && mShowing && mPlayer.isPlaying()) {
            long delayMS = (1000 - (pos % 1000));
            Log.e(TAG, "run: " + delayMS);
            handler.sendEmptyMessageDelayed(setProgress, delayMS);
        }
    }
    //-----------------------------------------------------------------------------------------------------------------------------------------------
    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // Keeps the panel up during the drag: the Runnable fade is pushed one hour out, and
            // the Handler fade message is removed.
            show(3600000);
            handler.removeMessages(mFadeout_controller);

            mDragging = true;

            // Stops the Runnable loop so it cannot overwrite the dragged position text.
            removeCallbacks(mShowProgress);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Ignores changes made by setProgress so that only touch input sets the seek target.
            if (!fromuser) return;

            // Converts the 0 to 1000 value to milliseconds, e.g. duration 120000 and progress 250
            // give 30000.
            long newposition = (mPlayer.getDuration() * progress) / 1000;
            mDraggingProgress = newposition;

            if (mVideoProgress != null)
                mVideoProgress.setText(StringUtils.stringForTime((int) mDraggingProgress));
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Seeks first, then play() starts playback and shows the panel again through the
            // Handler path.
            mPlayer.seekTo((int) mDraggingProgress);
            play();

            mDragging = false;
            mDraggingProgress = 0;
            // Restarts the Runnable loop now that mDragging is cleared.
            post(mShowProgress);
        }
    };

    /**
     * Returns the current position in milliseconds for the loop timing, or 0 when there is no
     * player or a drag is in progress.
     */
    private long setProgress() {
        if (mPlayer == null || mDragging)
            return 0;

        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (mPlayerSeekBar != null) {
            if (duration > 0) {
                // Scales to the seek bar's 0 to 1000 range, e.g. position 30000 of 120000 gives
                // 250. When the duration is 0 or less, the bar is left unchanged but the time
                // labels still update.
                long pos = 1000L * position / duration;
                mPlayerSeekBar.setProgress((int) pos);
            }
        }

        mVideoProgress.setText(StringUtils.stringForTime(position));
        mVideoDuration.setText(StringUtils.stringForTime(duration));

        return position;
    }

    /**
     * Branch order matters: the first matching condition wins, so a connection with status 4
     * showing and no mobile-only link just clears the error, even when videoInfo is null.
     */
    public void checkShowError(boolean isRetry) {
        boolean isNetConnected = NetworkUtils.isNetworkConnected(getContext());
        boolean isMobileConnected = NetworkUtils.isMobileConnected(getContext());
        boolean isWifiConnected = NetworkUtils.isWifiConnected(getContext());

        if (isNetConnected) {
            // Status 4 is cleared only when the link is not mobile-only, i.e. no mobile link or a
            // Wi-Fi link is present.
            if (mErrorView.getCurStatus() == 4
                    && (!isMobileConnected || isWifiConnected)) {
                mErrorView.setVisibility(GONE);
            } else if (videoInfo == null) {
                showError(1);
            } else if (isMobileConnected && !isWifiConnected && !mAllowUnWifiPlay) {
                //不允许2G3G播放
                mErrorView.showError(3);
                mPlayer.pause();
            } else if (isWifiConnected && isRetry && mErrorView.getCurStatus() == 3) {
                //wifi连接后重试成功不再提示
            } else if (!isRetry) {
                // Reached on a first check whose conditions matched none of the earlier branches;
                // a retry that falls through here shows nothing.
                showError(2);
            }
        } else {
            //无网络提示
            mPlayer.pause();
            // With no connection, playback is paused before status 4 is shown, and showError also
            // hides the bars.
            showError(4);
        }
    }

    public void hideErrorView() {
        mErrorView.hideError();
    }

    /**
     * Removes the Runnable callbacks and any messages queued on the Handler.
     */
    public void release() {
        // Clears both Runnables and every queued Handler message (a null token matches all),
        // stopping both progress loops and both fades.
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Type 2 calls reload. Type 4 checks the network again and falls back to type 1 when there is
     * no videoInfo. Type 1 hands off to the listener. Other types do nothing.
     */
    private void retry(int retryType) {
        Log.i("DDD","retry "+retryType);
        switch (retryType) {
            case 2:
                reload();
                break;
            case 4:
                if (NetworkUtils.isNetworkConnected(getContext())) {
                    if (videoInfo == null) {
                        retry(1);
                    } else {
                        // 有网络，直接播放
                        if (mPlayer.isPlayable()) {
                            mPlayer.start();
                        } else {
                            reload();
                        }
                    }
                } else {
                    // Type 4 with no network only shows a short toast and changes no player state.
                    Toast.makeText(getContext(), "网络未连接", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (onVideoControlListener != null) {
                    onVideoControlListener.onRetry(retryType);
                }
                break;
        }
    }

    /**
     * Shows the error status and hides the bars through the Runnable path.
     */
    private void showError(int errorType) {
        mErrorView.showError(errorType);
        hide();
    }

    /**
     * The icon shows the action the button will take: pause while playing, play otherwise.
     */
    public void updatePausePlay() {
        if (mPlayer.isPlaying()) {
            mVideoPlayState.setImageResource(R.mipmap.ic_video_pause);
        } else {
            mVideoPlayState.setImageResource(R.mipmap.ic_video_play);
        }
    }

    /**
     * Both branches end in show(), so each click also resets the fade timer on the Handler path.
     */
    private void doPauseResume() {
        if (mPlayer.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    private void pause() {
        mPlayer.pause();
        updatePausePlay();
        show();
    }

    private void play() {
        mPlayer.start();
        updatePausePlay();
        show();
    }

    private OnClickListener mOnPlayerPauseClick = new OnClickListener() {
        public void onClick(View v) {
            doPauseResume();
        }
    };

    private void reload() {
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs on every configuration change, such as rotation, after the superclass handles it.
        toggleVideoLayoutParams();
    }

    void toggleVideoLayoutParams() {
        DisplayUtils.isPortrait(getContext());
    }

}
