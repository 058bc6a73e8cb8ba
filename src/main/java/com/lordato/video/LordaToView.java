/*
 * Plays a song's video URL in a RelativeLayout through an IjkPlayer-family player, drawing on
 * either a SurfaceView or a TextureView chosen once at construction from
 * Params.surfaceview_textureview, with a loading overlay and an NsVideoController taken from the
 * inflated layout. setPath picks a URL from the song, releases the old player and runs initPlayer,
 * which builds a player through createPlayer, registers listeners and calls loadPlay to set the
 * source, attach any existing surface and prepare asynchronously. The surface callbacks and
 * loadPlay share mSurface, mholder, has_create and mCurrentState, so the video surface gets
 * attached by whichever of them runs after the other. A Handler shows and hides the loading view
 * and the controller, some of it after delays.
 */
package com.lordato.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.lordato.bean.NsSongInfo;
import com.lordato.bean.Params;
import com.lordato.listener.IOnDefaultListener;
import com.lordato.listener.OnVideoControlListener;
import com.lordato.utils.DisplayUtils;
import com.lordato.view.LoadView;
import com.pc.chbase.utils.ToastUtils;
import com.utils.Net.NetUtil;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.exo.IjkExoMediaPlayer;
import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public class LordaToView extends RelativeLayout {
    ViewGroup.LayoutParams playerLayoutParams;
    /**
     * Decode choices for Params.soild_soft, passed to createPlayer as solid: 0 turns ijk's
     * mediacodec option off, 1 turns it on, and any other value sets no decoder option.
     */
    public static final int Ijkplayer_soft = 0;
    public static final int Ijkplayer_solid = 1;
    /**
     * Player kinds matched against Params.playerType in createPlayer; a null type becomes
     * Ijkplayer, and any value other than 3 or 6 also builds an IjkMediaPlayer. Ijkplayer and
     * Ijkplayer_solid share the value 1 but are compared with different settings.
     */
    public static final int Ijkplayer = 1;
    public static final int MediaPlayer = 3;
    public static final int ExoMediaPlayer = 6;
    /**
     * Static, so shared by every instance; createPlayer reads it as ijk's audio-track option, so a
     * change reaches only players built afterwards.
     */
    public static int select_track=2;
    RelativeLayout root;
    //视频播放模式 surfaceview，textureview SurfaceView|TextureView
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;


    /**
     * Handler message codes; loading messages are sent with delays and cancelled elsewhere, so a
     * quick prepare can skip the loading overlay entirely.
     */
    public static final int hide_loading = 0;
    public static final int show_loading = 1;
    public static final int hide_control = 2;
    public static final int show_control = 3;

    private static final String TAG = "LordaToView";
    /**
     * mCurrentState goes to IDLE then PLAYING in loadPlay, to PREPARED in onPrepared, and to
     * COMPLETED or ERROR from the listeners; release puts it back to IDLE.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    // 当前状态
    private int mCurrentState = STATE_IDLE;
    /**
     * Follows mCurrentState into ERROR, PLAYING and COMPLETED, but release(false) leaves it as is,
     * so after a song switch it still holds the previous target until loadPlay runs.
     */
    private int mTargetState = STATE_IDLE;
    /**
     * Counts player errors toward the automatic skip in the error listener.
     */
    private int error_count = 0;
    /**
     * Texture-mode output: mSurface wraps mSurfaceTexture, both made by TextureViewListener and
     * released in destroy; mholder is the SurfaceView-mode holder, null while that surface is
     * destroyed.
     */
    private Surface mSurface;
    private SurfaceHolder mholder;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Last percentage from the buffering listener; release does not reset it when a new player is
     * built.
     */
    private int mCurrentBufferPercentage;
    private TextureView mTextureView;
    /**
     * Current source URL, written by setPath and read by loadPlay.
     */
    private String path;
    private IMediaPlayer mMediaPlayer;
    private SurfaceView surfaceView;
    private Map<String, String> mHeaders;
    private int mSeekWhenPrepared; // recording the seek position while preparing
    private int initWidth;
    private int initHeight;
    private RelativeLayout mContainer;
    //控制器
    private NsVideoController mediaController;
    private IOnDefaultListener onDefaultListener;

    private Context mContext;
    private TextView subtitleDisplay;
    private LoadView loadingView;

    public LordaToView(Context context) {
        super(context);
        this.mContext = context;
        initVideoView(context);
    }

    public LordaToView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initVideoView(context);
    }

    public LordaToView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initVideoView(context);

    }

    /**
     * 初始化播放视图
     *
     * @param context
     */
    private void initVideoView(Context context) {
        // 未设置或为 SurfaceView 模式时添加一个SurfaceView
        if (Params.surfaceview_textureview == null || RENDER_SURFACE_VIEW == Params.surfaceview_textureview) {
            // A Params.surfaceview_textureview value other than null, 1 or 2 inflates nothing,
            // leaving surfaceView, loadingView and mediaController null.
            LayoutInflater.from(getContext()).inflate(R.layout.mvideo_view, this);
            surfaceView = findViewById(R.id.video_surface);
            // Keeps the video surface behind the window, so the loading view and controller from
            // the same layout draw over it.
            surfaceView.setZOrderOnTop(false);
            // surfaceCreated dereferences mMediaPlayer, so initPlayer must have run before this
            // surface appears.
            surfaceView.getHolder().addCallback(new SurfaceViewHolder());
            loadingView = findViewById(R.id.mvideo_loading);
            mediaController = findViewById(R.id.mvideo_controller);
            Log.e(TAG, "finish===initVideoView");
        } else if (RENDER_TEXTURE_VIEW == Params.surfaceview_textureview) {
            // mContainer is created only in this texture branch, and it is the view that
            // entFullScreen and exFullScreen move between this view and the Activity content.
            mContainer = new RelativeLayout(mContext);
            // Opaque black, so any area the TextureView does not cover shows black.
            mContainer.setBackgroundColor(0xFF000000);
            RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.addView(this.mContainer, params);
            LayoutInflater.from(getContext()).inflate(R.layout.mvideo2_view, mContainer);
            mTextureView = findViewById(R.id.video_textureview);
            // TextureViewListener keeps the first SurfaceTexture and hands it back when the view
            // reports availability again, for example after the container is reattached.
            mTextureView.setSurfaceTextureListener(new TextureViewListener());
            loadingView = findViewById(R.id.mvideo_loading);
            mediaController = findViewById(R.id.mvideo_controller);
            Log.e(TAG, "finish===inittexttureVideoView");
        }
    }


    /**
     * Builds a fresh player for the current path and starts loading it; setPath calls it after
     * release, so path must already be set. Listeners are registered before loadPlay because
     * prepareAsync may report back any time after it is called.
     */
    public void initPlayer() {
        Log.e(TAG, "==initPlayer===");
        // createPlayer stops and releases any player still held in mMediaPlayer before building
        // the new one.
        IMediaPlayer iMediaPlayer = createPlayer(Params.playerType, Params.soild_soft);
        this.mMediaPlayer = iMediaPlayer;
        iMediaPlayer.setOnPreparedListener(mPreparedListener);
        iMediaPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int rawWidth, int rawHeight, int darW, int darH) {
            }
        });
        iMediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
                mCurrentBufferPercentage = percent;
            }
        });
        iMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // A finished track marks both states COMPLETED; nextPlay(null) then shows its
                // toast, and since setPath returns at once for null the player is left as it is.
                mCurrentState = STATE_PLAYBACK_COMPLETED;
                mTargetState = STATE_PLAYBACK_COMPLETED;
                Log.e(TAG, "OnCompletionListener");
                nextPlay(null);
            }
        });
        iMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Each error cancels a pending loading message and re-shows the loading view after
                // 200 ms. Errors one and two do only that; the third shows a toast, calls
                // nextPlay(null) and sets the count back to 0. Only this branch resets the count,
                // so errors from different songs add toward the same three.
                mCurrentState = STATE_ERROR;
                mTargetState = STATE_ERROR;
                handler.removeMessages(show_loading);
                handler.sendEmptyMessageDelayed(show_loading, 200);
                error_count++;
                if (error_count >= 3) {
                    ToastUtils.show("您的网络有问题，可以切换一下普清版!系统自动为您播放下一首");
                    nextPlay(null);
                    error_count = 0;
                }
                return false;
            }
        });
        // The controller gets the new player each time, since the previous one was released.
        mediaController.setMediaPlayer(mMediaPlayer);
        loadPlay();
    }

    /**
     * Requests music-stream audio focus, gives the current path to the player, attaches a surface
     * and starts an asynchronous prepare; mMediaPlayer must exist, so it runs from initPlayer or
     * from surfaceCreated once a player is built. Any exception while opening sets both states to
     * ERROR, which also skips the final PLAYING target.
     */
    public void loadPlay() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        try {
            Log.e(TAG, "==loadPlay===" + path);
            mCurrentState = STATE_IDLE;
            mMediaPlayer.setDataSource(path);
            // mSurface is only set by TextureViewListener, so this attach happens only in texture
            // mode. In SurfaceView mode the holder kept by surfaceCreated is attached here.
            if (mSurface != null && !mMediaPlayer.getHasSurface()) {

                mMediaPlayer.setSurface(mSurface);
            } else if (mholder != null) {
                mMediaPlayer.setDisplay(mholder);
            }
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
            // The loading view appears only if onPrepared has not removed this message within 300
            // ms; a prepare finishing at 120 ms cancels it and the view never shows.
            handler.removeMessages(hide_loading);
            handler.sendEmptyMessageDelayed(show_loading, 300);
            // Set as soon as the prepare is queued; onPrepared later moves it to PREPARED.
            mCurrentState = STATE_PLAYING;
        } catch (IOException ex) {
            Log.w(TAG, "Unable to open content: " + path, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;

        } catch (IllegalArgumentException ex) {
            Log.w(TAG, "Unable to open content: " + path, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;

        } catch (Exception ex) {
            Log.w(TAG, "Unable to open content: " + path, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;

        }
        // This is skipped when opening failed, so mTargetState stays ERROR in that case.
        if (mCurrentState != STATE_ERROR) {
            mTargetState = STATE_PLAYING;
        }

    }

    /**
     * Starts or resumes with no state check; mMediaPlayer must not be null.
     */
    public void start() {
        mMediaPlayer.start();
    }

    /**
     * Pauses only while playing, so a call while paused or preparing does nothing.
     */
    public void pause() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /**
     * A non-null song becomes the new source through setPath. For null it shows the error toast
     * and calls setPath(null), which returns at once, so the path and player stay unchanged.
     */
    public void nextPlay(NsSongInfo nsSongInfo) {
        if (nsSongInfo != null) {
            setPath(nsSongInfo);
        } else {
            if (nsSongInfo == null) {
                ToastUtils.show("获取内容视频出错,为您点播下一个");
            }
            setPath(nsSongInfo);
        }
    }

    /**
     * Stops and frees the player and the controller, then releases the texture-mode Surface and
     * SurfaceTexture that onSurfaceTextureDestroyed left alive by returning false. stop is called
     * on mMediaPlayer first, so a player must exist.
     */
    public void destroy() {
        mMediaPlayer.stop();
        release(false);
        mediaController.release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    /**
     * Stays 0 until the first surface exists. The first SurfaceView creation loads the path unless
     * it is already loading; later
     * creations only restart the existing player.
     */
    int has_create = 0;
    /**
     * Runs when prepareAsync finishes; start is called here because the ijk player is built with
     * start-on-prepared off. It cancels the pending show_loading, hides the loading view and
     * clears the controller's error view.
     */
    IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            Log.e(TAG, "onPrepared: ");
            mCurrentState = STATE_PREPARED;
            if (Params.surfaceview_textureview == RENDER_TEXTURE_VIEW) {
                Surface surface = mSurface;
            }
            mMediaPlayer.start();
            handler.removeMessages(show_loading);
            handler.sendEmptyMessage(hide_loading);
            mediaController.hideErrorView();
        }
    };

    /**
     * 设置路径
     */
    public void setPath(NsSongInfo songInfo) {
        if (songInfo == null) {
            return;
        }
        // defaulttype 0 picks getPalyUrl and any other value picks getPalyUrl2.
        if (Params.defaulttype == 0) {
            path = songInfo.getPalyUrl();
        } else {
            path = songInfo.getPalyUrl2();
        }
        // release(false) keeps mTargetState; initPlayer then builds and loads a new player for the
        // new path.
        release(false);
        initPlayer();
    }

    /**
     * Created with the no-argument constructor, it runs on the looper of the thread that builds
     * the view, so the delayed view updates run there too.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case show_control:
                    Log.e(TAG, "============show_control");
                    mediaController.show();
                    break;
                case show_loading:
                    Log.e(TAG, "============show_loading");
                    showLoading();
                    break;
                case hide_loading:
                    Log.e(TAG, "============hide_loading");
                    hideLoading();
                    break;
                case hide_control:
                    // hide_control goes to the controller's fade-out handler.
                    mediaController.mFadeout_handle();
                    break;
            }
        }
    };

    /**
     * Shows the loading view, first writing the current network speed for ijk and Exo players; for
     * AndroidMediaPlayer the speed text is not updated.
     */
    private void showLoading() {
        Log.e(TAG, "showLoading--done");
        if (mMediaPlayer != null) {
            if (Params.playerType != MediaPlayer) {
                long bitRate = mMediaPlayer.getTcpSpeed();
                loadingView.SetSpeed(NetUtil.formatedSpeed(bitRate, 1000));
            }
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        Log.e(TAG, "hideLoading--done");
        loadingView.setVisibility(View.GONE);
    }


    public NsVideoController getMediaController() {
        return mediaController;
    }

    /**
     * Only replaces the reference; the controller inflated from the layout stays in the view tree.
     */
    public void setMediaController(NsVideoController mediaController) {
        this.mediaController = mediaController;
    }

    /**
     * 设置控制回调
     *
     * @param onVideoControlListener
     */
    public void setOnVideoControlListener(OnVideoControlListener onVideoControlListener) {
        // Forwards to the controller, so it needs one from initVideoView or setMediaController.
        this.mediaController.setOnVideoControlListener(onVideoControlListener);
    }

    /**
     * 是否处于播放状态
     *
     * @return
     */
    public boolean isInPlaybackState() {
        // True for PREPARED, PLAYING, PAUSED and COMPLETED while a player exists. Because loadPlay
        // marks PLAYING right after queuing the prepare, it is already true while preparing.
        return (mMediaPlayer != null &&
                mCurrentState != STATE_ERROR &&
                mCurrentState != STATE_IDLE &&
                mCurrentState != STATE_PREPARING);
    }

    /**
     * 创建播放器
     *
     * @param playerType
     * @param solid
     * @return
     */
    public IMediaPlayer createPlayer(Integer playerType, int solid) {
        // Holds the ijk instance while its options are set; the other kinds are assigned directly.
        IjkMediaPlayer ijkMediaPlayer = null;
        // Frees a player still held here, detaching both display and surface first; after
        // release(false) mMediaPlayer is null and this is skipped.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.setDisplay(null);
            mMediaPlayer.setSurface(null);
            mMediaPlayer.release();
        }
        // Params.playerType may be null; it then takes the ijk branch.
        if (playerType == null) {
            playerType = Ijkplayer;
        }
        IMediaPlayer mediaPlayer = null;
        switch (playerType) {

            case ExoMediaPlayer:
                mediaPlayer = new IjkExoMediaPlayer(mContext);
                break;
            case MediaPlayer:
                mediaPlayer = new AndroidMediaPlayer();
                break;
            case Ijkplayer:
            default:
                ijkMediaPlayer = new IjkMediaPlayer();
                IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
                // solid 0 turns the MediaCodec hardware decoder off; 1 turns it on and disables
                // its automatic rotation and resolution-change handling; any other value sets no
                // decoder option.
                if (solid == Ijkplayer_soft) {
                    Log.e(TAG, "======soft==" + 0);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
                } else if (Ijkplayer_solid == (solid)) {
                    Log.e(TAG, "======sold==" + solid);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);
                }
                // android-opensl-control
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);

                //控制最大缓存
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 20 * 1024 * 1024L);
                // Video frames are output in ijk's RV32 overlay format.
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
                //丢帧
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5);
                //是否自动开播
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
                // audio-track comes from the static select_track, read at each creation.
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "audio-track", select_track);
                // On the three boards named by Build.BOARD the next three options are skipped; on
                // every other board each packet is flushed, stream analysis is capped and MPEG-4
                // hardware decoding is enabled.
                if (!Build.BOARD.equals("mt5399") && !Build.BOARD.equals("AML7366-M6C") && !Build.BOARD.equals("mt5505")) {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);//输入的每一个pack都flush
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);//最大分析时长
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec_mpeg4", 1);//mpeg4 enable hardware decoder
                }
                Log.e("create player", "create player2");
                ijkMediaPlayer.setAudioTrack(0);
                mediaPlayer = ijkMediaPlayer;
                break;

        }

        // Never null: every path through the switch assigns a player.
        return mediaPlayer;
    }

    /**
     * Sizes only the SurfaceView, in pixels with zero margins; it reads surfaceView even for
     * logging, so it applies only in SurfaceView mode.
     */
    public void onSurfaceViewVideoSizeChanged(int rawWidth, int rawHeight) {
        Log.i("LordaToView", "onVideoSizeChanged: width = " + rawWidth
                + ", height = " + rawHeight + ""
                + "==mSurfaceView.getWidth()=" + surfaceView.getWidth() + ""
                + "==mSurfaceView.getHeight()=" + surfaceView.getHeight());
        // LayoutParams here resolves to RelativeLayout.LayoutParams, inherited by this class; the
        // width and height set again below equal those given to the constructor.
        LayoutParams layout = new LayoutParams(rawWidth, rawHeight);
        layout.leftMargin = 0;
        layout.topMargin = 0;
        layout.height = rawHeight;
        layout.width = rawWidth;
        Log.i("LordaToView", "onVideoSizeChanged: layout.height = " + layout.height
                + ", layout.width = " + layout.width + "" +
                "=FrameLayout.LayoutParams.FILL_PARENT=" + FrameLayout.LayoutParams.FILL_PARENT +
                "==FrameLayout.LayoutParams.FILL_PARENT==" + FrameLayout.LayoutParams.FILL_PARENT);
        surfaceView.setLayoutParams(layout);
    }

    /**
     * Toggles Params.resize. From 0 it sets the measured screen size in pixels; from 1 it sets 419x240
     * dp with 18 dp left and 10 dp top margins. entFullScreen and exFullScreen write the same
     * flag.
     */
    public void oneViewVideoSizeChanged(LordaToView lordaToView) {

        if (Params.resize == 0) {

            // The full size used is that of the default display, not of the parent, and it is
            // applied to the view passed in, which need not be this one.
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = 0;
            int height = 0;
            Display display = windowManager.getDefaultDisplay();
            Point outPoint = new Point();
            // getRealSize exists from API 19, so older versions use getSize.
            if (Build.VERSION.SDK_INT >= 19) {
                // 可能有虚拟按键的情况
                display.getRealSize(outPoint);
            } else {
                // 不可能有虚拟按键
                display.getSize(outPoint);
            }

            height = outPoint.y;
            width = outPoint.x;
            LayoutParams layoutParams = new LayoutParams(width, height);

            lordaToView.setLayoutParams(layoutParams);
            Params.resize = 1;
        } else {
            // Sizes go through DisplayUtils.dp2px, so the pixel box scales with screen density.
            LayoutParams layoutParams = new LayoutParams(DisplayUtils.dp2px(mContext, 419), DisplayUtils.dp2px(mContext, 240));
            layoutParams.leftMargin = DisplayUtils.dp2px(mContext, 18);
            layoutParams.topMargin = DisplayUtils.dp2px(mContext, 10);
            lordaToView.setLayoutParams(layoutParams);
            Params.resize = 0;
        }

    }

    /**
     * 全屏
     */

    public void entFullScreen() {
        // Moves mContainer from this view into the Activity's content frame at full size, then
        // shows the controller after 200 ms, first cancelling pending show and hide messages so an
        // older one cannot override it. getActivity must find an Activity in the context chain.
        // Params.resize is set to 1 to match the flag oneViewVideoSizeChanged toggles.
        Log.e(TAG, "  surfaceview_textureview " + Params.surfaceview_textureview);
        ViewGroup contentView = (ViewGroup) getActivity(mContext).findViewById(android.R.id.content);
        this.removeView(this.mContainer);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentView.addView(this.mContainer, params);
        handler.removeMessages(hide_control);
        handler.removeMessages(show_control);
        handler.sendEmptyMessageDelayed(show_control, 200);
        Params.resize = 1;
    }


    /**
     * Reverses entFullScreen: puts mContainer back in this view at full size, clears pending
     * control messages and sends hide_control right away. Always returns true and sets
     * Params.resize to 0.
     */
    public boolean exFullScreen() {
        Log.e(TAG, "  surfaceview_textureview " + Params.surfaceview_textureview);
        ViewGroup contentView = (ViewGroup) getActivity(mContext).findViewById(android.R.id.content);
        contentView.removeView(this.mContainer);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.addView(this.mContainer, params);
        handler.removeMessages(show_control);
        handler.removeMessages(hide_control);
        handler.sendEmptyMessage(hide_control);
        Params.resize = 0;
        return true;

    }

    /**
     * 按给定宽高设置本控件大小
     *
     * @param width
     * @param height
     */
    public void onVideoSizeChanged(int width, int height) {
        // Sizes this whole view in pixels with RelativeLayout params and no margins.
        Log.e(TAG, "onVideoSizeChanged width==" + width + "==height" + height);
        LayoutParams layout = new LayoutParams(width, height);
        Log.i("LordaToView", "onVideoSizeChanged: layout.height = " + layout.height
                + ", layout.width = " + layout.width + "" +
                "=FrameLayout.LayoutParams.FILL_PARENT=" + FrameLayout.LayoutParams.FILL_PARENT +
                "==FrameLayout.LayoutParams.FILL_PARENT==" + FrameLayout.LayoutParams.FILL_PARENT);
        ViewGroup contentView = (ViewGroup) getActivity(mContext).findViewById(android.R.id.content);
        getParent();
        this.setLayoutParams(layout);
    }


    public static Activity getActivity(Context context) {
        // Walks base contexts until it finds an Activity; a null context or a chain without one
        // returns null. An Activity wrapped once in a ContextWrapper is found after one recursive
        // step.
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }


    /**
     * Drives SurfaceView mode: each creation attaches the holder to the current player, and
     * destruction clears mholder so loadPlay does not attach a destroyed holder.
     */
    public class SurfaceViewHolder implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.e(TAG, "surfaceCreated===");
            initWidth = getWidth();
            initHeight = getHeight();
            mholder = holder;
            // Needs a built player; the display is attached on every creation because each new
            // surface replaces the old one.
            mMediaPlayer.setDisplay(holder);
            // The first creation loads only from IDLE, so a load already started by initPlayer is
            // not repeated; later creations, such as after the view is shown again, resume with
            // start.
            if (has_create == 0) {
                if (mCurrentState == STATE_IDLE) {
                    loadPlay();
                }
            } else {
                mMediaPlayer.start();

            }
            has_create = 1;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.e(TAG, "surfaceChanged===" + width + "======" + height + "====");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.e(TAG, "surfaceDestroyed===");
            mholder = null;
        }
    }

    class TextureViewListener implements TextureView.SurfaceTextureListener {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The first SurfaceTexture is kept and wrapped once in mSurface, which is attached now
            // if a player exists without a surface, or else later by loadPlay.
            if (mSurfaceTexture == null) {
                Log.e(TAG, "onSurfaceTextureAvailable1");
                mSurfaceTexture = surface;
                if (mSurface == null) {
                    mSurface = new Surface(surface);
                }
                if (mMediaPlayer != null && !mMediaPlayer.getHasSurface()) {
                    mMediaPlayer.setSurface(mSurface);
                }
                has_create = 1;
            } else {
                Log.e(TAG, "onSurfaceTextureAvailable2");
                // A later availability hands the saved texture back to the TextureView, so the
                // same Surface, still attached to the player, keeps receiving frames.
                mTextureView.setSurfaceTexture(mSurfaceTexture);
            }

        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            Log.e(TAG, "onSurfaceTextureSizeChanged");

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            Log.e(TAG, "onSurfaceTextureDestroyed");
            // Returning false leaves the SurfaceTexture unreleased so the branch above can reuse
            // it; destroy releases it.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    /**
     * Resets and frees the player and drops the reference, so later calls do nothing until a new
     * player is built. The target state is cleared only when asked, and the audio focus requested
     * in loadPlay is given up.
     */
    public void release(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState = STATE_IDLE;
            }
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    /**
     * Listener set in which prepare starts playback, shows the controller and clears its error
     * view; the other callbacks do nothing, and those that return a value return false.
     */
    class onDefaultListener implements IOnDefaultListener {

        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            mMediaPlayer.start();
            mediaController.show();
            mediaController.hideErrorView();

        }

        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {

        }

        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {

        }

        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {

        }

        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            return false;
        }

        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
            return false;
        }

        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int i2, int i3) {

        }

        @Override
        public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {

        }
    }
}
