/*
 * Plays song videos on an IjkVideoView and runs the player controls around it; in broadcast mode
 * (isGongbo) it plays a sequence of CommonPlayInfo videos instead. In song mode, PostPlayed first
 * reports each song from PlayLIstController to the server, and the reply fills in its play URLs.
 * playSong then picks one of those URLs, and setPlayUrl decides between a stored local path and
 * the network URL before starting the player. Broadcast mode is entered when the launching intent
 * carries startupinfo; its items play through the application's proxy, with an optional must-play
 * countdown. The main-thread handler myHandler runs several timed jobs: the 500 ms progress poll
 * started in onPrepared, the 15 s load watchdog and its escalating retries, the timed song-name
 * banners, and the 5 s auto-hide of the PopupWindow controller. Remote commands that arrive over
 * EventBus are mostly turned into clicks on the controller's buttons, so they follow the same code
 * paths as key and touch input.
 */
package com.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.SelviTor.ActivityManagerApplication;
import com.SellaRia.MyMd5FileNameGenerator;
import com.SellaRia.MyVideoControllView;
import com.SellaRia.PlayLIstController;
import com.SellaRia.SongPathController;
import com.SellaRia.SoundControllView;
import com.activity.LoadView.LoadDialog;
import com.alibaba.fastjson.JSONObject;
import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.control.Contants;
import com.control.FavoriteController;
import com.control.LoginControl;
import com.control.ServerTimeControl;
import com.control.SongControl;
import com.control.UserControl;
import com.danikula.videocache.CacheListener;
import com.github.dalveto.activity.MainActivity;
import com.github.dalveto.utils.BackstageUtil;
import com.garlelin.Recording.AudioRecorder;
import com.garlelin.Recording.Status;
import com.garlelin.audio.PMAudioTrack;
import com.model.OkhttpCallBack.AdvertisementCallBack;
import com.model.OkhttpCallBack.PostPlayedCallBack;
import com.model.OkhttpInfo.AdvertisementInfo;
import com.model.OkhttpInfo.CommonPlayInfo;
import com.model.OkhttpInfo.PostPlayedInfo;
import com.model.entity.PlaySong;
import com.jaldavio.EventBus.EventCleanSong;
import com.jaldavio.EventBus.EventCloseDialog;
import com.jaldavio.EventBus.EventCloseVideoFragment;
import com.jaldavio.EventBus.EventExitGongBo;
import com.jaldavio.EventBus.EventLoginIn;
import com.jaldavio.EventBus.EventLoginOut;
import com.jaldavio.EventBus.EventMicVolChange;
import com.jaldavio.EventBus.EventNextSong;
import com.jaldavio.EventBus.EventNoNet;
import com.jaldavio.EventBus.EventPlayedSongChange;
import com.jaldavio.EventBus.EventResSong;
import com.jaldavio.EventBus.EventSetAudio;
import com.jaldavio.EventBus.EventShowReSongs;
import com.jaldavio.EventBus.EventSongChange;
import com.jaldavio.EventBus.EventStartServer;
import com.jaldavio.EventBus.EventStopPlay;
import com.jaldavio.EventBus.EventStopServer;
import com.jaldavio.EventBus.EventTransform;
import com.jaldavio.EventBus.EventUpdateTime;
import com.jaldavio.EventBus.EventVolChange;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.view.LeshiDialogView;
import com.jaldavio.view.SettingPlayTypeDialogView;
import com.jaldavio.view.SettingPlayTypeSureDialogView;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.AndroidUtils;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.glide.GlideUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.chui.ui.activity.BaseActivity;
import com.pc.parentcalendar.PcApplication;
import com.pc.parentcalendar.config.AppConfig;
import com.service.WbsocketService;
import com.zensaTra.model.SongInfo;
import com.utils.AudioManagerUtil;
import com.utils.DateCollectionUtil;
import com.utils.FileControl;
import com.utils.InterfaceStitchingutil;
import com.utils.MyUtil;
import com.utils.Net.NetUtil;
import com.utils.OtherUtil;
import com.utils.UpdateSingforfreeUtil;
import com.utils.UserInfoUtil;
import com.utils.languageUtil;
import com.video.fragment.VideoFragment;
import com.video.fragment.VideoSelectFragment;
import com.vip.sdk.download.Download;
import com.vip.sdk.download.FileDirManager;
import com.vip.sdk.download.utils.MD5;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import lptv.activity.UserAgreementActivity;
import lptv.auxiliaryclass.ClickedBroadcastCollectList;
import lptv.auxiliaryclass.DataFactory;
import lptv.auxiliaryclass.StaticClassBean;
import lptv.bean.AddPointExceptionHandlingBean;
import lptv.bean.SHOWOriginalPpartnerBean;
import lptv.bean.VideoBooleanBean;
import lptv.bean.Xiaoxi2Bean;
import lptv.bean.XiaoxiBean;
import lptv.http.HttpOKUrl;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.sdk.wldspaysdk.WldsLog;
import lptv.view.dialogview.ActivationCodeDialogView;
import lptv.view.imageloader.core.ImageLoader;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.join.wfs.WFSActivity;

import tv.danmaku.ijk.media.example.fragments.TracksFragment;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.newtv.ottsdk.NewtvSdk;

/**
 * The activity is its own listener for player errors, preparation and completion, seek bar drags,
 * button clicks and focus, and keys on the control view. ITrackHolder gives a tracks fragment read
 * and select access to the player's streams.
 */
public class VideoPlayerRuanActivity extends BaseActivity implements TracksFragment.ITrackHolder, View.OnFocusChangeListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, PopupWindow.OnDismissListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener, View.OnKeyListener {
    /**
     * These are message codes for myHandler. Several codes share a value: AGAINPLAY and
     * HIDE_CONTROLER are 1, BACK_PREESS and PLAYNEXT are 2, GONGBO_CHANGED and NETPLAY are 3, and
     * AGAINPLAYING and GONGBO_IMAGES_CHANGED are 4. Only the names used as cases in handleMessage
     * decide what a message does, so a message sent under AGAINPLAY would run the HIDE_CONTROLER
     * case.
     */
    private static final int AGAINPLAY = 1;
    private static final int AGAINPLAYING = 4;
    private static final int BACK_PREESS = 2;
    private static final int CENTRE_SHOW_SONG = 10;
    private static final int CONCEAL_SHOW_SONG = 12;
    private static final int DOWN_SPEED = 7;
    private static final int END_SHOW_SONG = 11;
    private static final int FINISH_VIDEO = 16;
    private static final int GONGBO_CHANGED = 3;
    private static final int GONGBO_IMAGES_CHANGED = 4;
    private static final int HEAD_SHOW_SONG = 9;
    private static final int HIDE_CONTROLER = 1;
    private static final int HINTPHONECONNECTVIEW = 18;
    private static final int HINTRESIDUESONGS = 17;
    private static final int HINTVIDEOFRAGMENT = 19;
    private static final int NETPLAY = 3;
    private static final int NEXTSONG = 15;
    private static final int NOJUMP_START = 6;
    private static final int PLAYLODING = 5;
    private static final int PLAYNET = 8;
    private static final int PLAYNEXT = 2;
    private static final int PROGRESS_CHANGED = 0;
    private static final int SHOWSELSONGS = 13;
    private static final int SWICHSOUND = 14;
    /**
     * This is the 5000 ms idle delay after which the controller hides. It also sets the fragment
     * auto-hide delay on the baiyunlu channel, and showAddSongFragment doubles it to 10 s.
     */
    protected static final int TIME = 5000;
    /**
     * These are static and are written only by getScreenSize, which runs from initListener and
     * onConfigurationChanged.
     */
    protected static int screenWidth;
    protected static int screenHeight;
    /**
     * controlHeight is a quarter of screenHeight.
     */
    protected static int controlHeight;
    /**
     * All playback, seeking, track switching and pitch changes go through this view. It is null
     * until initView binds it.
     */
    protected IjkVideoView vv = null;
    protected SeekBar seekBar = null;
    protected TextView durationTextView = null;
    protected TextView playedTextView = null;
    protected GestureDetector mGestureDetector = null;
    //播放器的操作面板
    protected TextView btnService = null;
    protected TextView btnSwip = null;
    protected TextView btnRestart = null;
    protected TextView btnPause = null;
    protected TextView btnNext = null;
    protected TextView btnSelected = null;
    protected TextView btnFavorite = null;
    protected TextView btnAddsong = null;
    protected TextView btnSoundConsole = null;
    protected TextView btn_change_Sharpness = null;
    /**
     * This is the inflated MyVideoControllView. Its buttons and its seek bar are looked up from
     * it, not from the activity layout.
     */
    protected View controlView = null;
    private ImageView close;
    protected LoadDialog progressBar1;
    protected ProgressBar progressbar2;
    protected IMediaPlayer.OnCompletionListener completionListener;
    protected
    FrameLayout mMainlinearLayout;
    protected TextView exitGongbo;
    private TextView loginOrbuy;
    private ImageView logo_img;
    protected GlideUtils glide;
    /**
     * 视频或者广播的操作层
     */
    protected PopupWindow controler = null;
    /**
     * This mirrors the pause button. onClick toggles it after each press, onPause sets it true,
     * and onResume and the remote "next" and "replay" handlers set it false.
     */
    protected boolean isPaused = false;

    /**
     * 添加歌曲
     */
    protected VideoFragment fragment = null;

    protected VideoSelectFragment seletedfragment = null;

    /**
     * isPlayNext is a static gate against starting several next-song loads at once. playNext and
     * the next-button paths clear it, and onPrepared sets it again, so repeated presses before the
     * new song prepares are ignored.
     */
    public static boolean isPlayNext = true;
    /**
     * This field is set true only in onNewIntent when the intent has startupinfo. It is never set
     * back to false here. Most UI paths return early while it is true.
     */
    protected Boolean isGongbo = false;
    /**
     * When this is true, onDestroy skips posting VideoBooleanBean(false). It is set on the paths
     * that leave for the remaining-songs or VIP flow.
     */
    private boolean vipIsShow = false;
    protected TextView textloadingspeed;
    protected TextView textCurrSongName, textnextSongName;
    protected TextView textScanTip;
    protected TextView phonescanlecodetext;
    protected boolean firstShowControler;
    /**
     * This is true only after the user pauses with the pause button. The stall recovery in
     * PROGRESS_CHANGED checks it, so it never restarts a video the user paused.
     */
    private boolean userPause;
    /**
     * This is static so the chosen vocal or accompaniment state survives into the next song. true
     * selects track index 1, false selects index 0.
     */
    protected static boolean isBanchang;
    protected View videoconver;
    protected boolean mFirstToastFlag = true;
    /**
     * This static flag arms the two-press behaviour of the up, left and right keys. The first
     * press clears it, and a delayed SWICHSOUND, SHOWSELSONGS or NEXTSONG message sets it again
     * after 1 s. The flag is shared across the three keys.
     */
    protected static boolean mFirstFlag = true;
    protected static boolean mFirstKeyFlag1 = true;
    protected static boolean mFirstKeyFlag2 = true;
    protected static boolean mFirstKeyFlag3 = true;
    /**
     * This is static, so the volume-key hint toast appears only once per process.
     */
    protected static boolean mFirstVolFlag = true;
    protected static boolean testKeyDownFlag;
    protected LinearLayout loadingLayout;
    protected boolean maddSongFlag;
    protected boolean mSelectedSongFlag;
    protected boolean maddSongFragmentAdded;
    protected boolean mSelectedFragmentAdded;

    protected boolean finishFlag;
    /**
     * This is set by the first back press and cleared 2 s later by PLAYNEXT. A second press while
     * it is set exits.
     */
    protected boolean backPressed;
    /**
     * This holds the playback position saved in onPause, which onResume seeks back to. onNewIntent
     * zeroes it, so a new item never resumes at the old offset.
     */
    private int playedTime;
    /**
     * 错误重连
     */
    private boolean reconnect;
    /**
     * reconnect is set when onError reloads the same URL. onPrepared then restarts from 0 if
     * playback had passed 50 ms.
     */
    protected int mErrowFlag;
    protected int retryCount;
    /**
     * blockCount counts automatic resumes after a stall. playSong resets it. When it reaches 2,
     * the next detected stall skips to the next song through retry 2.
     */
    private int blockCount;
    private TextView residueSongs;
    private LinearLayout residueSongsHint;
    private TextView dialogTimer;
    protected boolean isStartDowm;
    Dialog builder;
    private TextView tt;
    private TextView tt1;
    private TextView tt2;
    private TextView tt3;
    private TextView tt4;
    private TextView tt5;
    private TextView tt6;
    private TextView tt7;
    protected ImageView imageGongbo;
    protected CommonPlayInfo.DataBean mData;
    /**
     * When this is above 0, playGongBo replays the stored mData instead of fetching the next item.
     */
    protected int mImagesIndex;
    private ImageView imageGongbo1;
    private boolean isPlayOver;
    private TextView userState;
    /**
     * This is set when the network comes back and playSongPath is reloaded. onPrepared treats it
     * like reconnect, and PostPlayed clears it for a new song.
     */
    private boolean isnetRecover;
    /**
     * oldPositon is the position seen by the previous 500 ms poll. An unchanged value is one of
     * the stall signals.
     */
    private int oldPositon;
    protected boolean isStartUp;
    private boolean isShowReSongs;
    /**
     * This holds the cache percentage when a stall was confirmed. Playback resumes once
     * downloadBar has grown by more than 5 points past it.
     */
    private int lastDownloadBar;
    private byte[] mixData;
    private byte[] micData;
    protected
    File mCacheFile;
    protected
    long mCacheLength;
    private TextView exit_gongbo;
    /**
     * This is null until the first onPrepared stores the prepared player. swichSound returns and
     * showSpeedState skips the speed read while it is null. The progress poll is first scheduled
     * from onPrepared, so it always finds it set.
     */
    private IjkMediaPlayer mMediaPlayer;
    private SongInfo playPath_SongInfo;
    /**
     * This is the LAN download path kept for onRequestPermissionsResult. The download runs from
     * there once storage permission (request 123) is granted.
     */
    private String playPath_url;
    /**
     * playSongPath is the URL last passed to setPlayUrl. Retries, onError and network recovery
     * replay it directly.
     */
    private String playSongPath;
    /**
     * This is the code of the song being loaded. onError and network loss pass it to
     * FileControl.deleteLongTimeSong to drop that song's cached file.
     */
    private String songCode;
    private FileOutputStream fRec;
    private FileOutputStream fScore;

    protected boolean isUserLoaclVideo;
    private int loadingCount;
    /**
     * videoTimers is the duration in ms recorded in onPrepared. It caps seek bar updates, and
     * onError uses it to tell a near-end failure from a mid-song one.
     */
    private int videoTimers;
    Intent wfserviceIntent;
    /**
     * Free storage at or below this threshold decides the network-play branch in setPlayUrl.
     */
    private long SDMaxPoint = FileControl.SDMaxPoint;
    /**
     * This counts consecutive polls that looked stalled. A poll that does not look stalled resets
     * it to 0.
     */
    private int loadingCount1;
    /**
     * This one-shot flag lets END_SHOW_SONG be sent once per pass near the end. HEAD_SHOW_SONG
     * sets it again.
     */
    private boolean isEndShowSong = true;
    /**
     * The handler is built with the no-argument constructor during activity construction, so it
     * runs on the main thread. Every case may therefore touch views directly.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROGRESS_CHANGED:
                    // Despite its name, this is the playback position in ms. Positions of 20 ms or
                    // less, and positions at or past videoTimers, are not written to the seek bar.
                    int CurrentVolume = vv.getCurrentPosition();
                    if (CurrentVolume > 20 && CurrentVolume < videoTimers) {
                        seekBar.setProgress(CurrentVolume);
                    }
                    // Once playback has passed 50 ms the first frames are on screen, so the cover
                    // and the loading overlay are removed.
                    if (vv.isPlaying() && CurrentVolume > 50) {
                        if (videoconver.getVisibility() == View.VISIBLE || loadingLayout.getVisibility() == View.VISIBLE) {
                            videoconver.setVisibility(View.GONE);
                            progressBarSetVisable(View.GONE);
                        }
                    }
                    // && binds tighter than ||, so three cases count as a stall. First: the player
                    // is playing with under 700 bytes of audio cached. Second: the position is
                    // unchanged since the last poll while IjkVideoView.VVisPause is false. Third:
                    // the position is unchanged while the player is playing.
                    if (vv.isPlaying() && mMediaPlayer.getAudioCachedBytes() < 700
                            || CurrentVolume == oldPositon && !IjkVideoView.VVisPause
                            || CurrentVolume == oldPositon && vv.isPlaying()) {
                        //播放卡住
                        if (loadingCount1 > 2) {
                            lastDownloadBar = downloadBar;
                            progressBarSetVisable(View.VISIBLE);
                            showSpeedState();
                            // In song mode the video is paused so the buffer can refill. The else
                            // branch below starts it again.
                            if (vv.isPlaying() && !isGongbo) {
                                ToastUtils.showLong("您的网速可能有点慢，为保障播放流畅，您可尝试重新加载或切换清晰度");
                                vv.pause();
                            }
                            // blockCount reaches 2 after two automatic resumes. The next confirmed
                            // stall resets it and gives up on the song through retry 2.
                            if (blockCount == 2) {
                                blockCount = 0;
                                tryPlaySongRetry(2);
                            }
                        }
                        loadingCount1++;
                    } else {
                        loadingCount1 = 0;
                        // The video resumes from a stall once any one of three things holds: more
                        // than 1,000,000 bytes of audio are cached, the cache has grown by more
                        // than 5 points since the stall (for example 40 to 46), or it has reached
                        // 100.
                        if (loadingLayout.getVisibility() == View.VISIBLE && (mMediaPlayer.getAudioCachedBytes() > 1000 * 1000 || (downloadBar - lastDownloadBar) > 5 || downloadBar == 100)) {
                            // A video the user paused stays paused. Otherwise, each automatic
                            // restart counts toward blockCount.
                            if (!vv.isPlaying() && !userPause) {
                                vv.start();
                                blockCount++;
                                if (HttpOKUrl.wlds_verification) {
                                    WldsLog.logUpload1(4, "", vv.getCurrentPosition() + "", "", PlayLIstController.getInstance().getmCurrentPlaySong());
                                }
                            }
                            progressBarSetVisable(View.GONE);
                            // The speed display reschedules itself through DOWN_SPEED, so it has
                            // to be cancelled here when loading ends.
                            removeMessages(DOWN_SPEED);
                        }
                    }

                    oldPositon = CurrentVolume;

                    // This splits ms into hh:mm:ss. For example, 3,725,000 ms gives sec 3725,
                    // minute 62, hour 1, s 5 and m 2, shown as "01:02:05".
                    int msec = CurrentVolume;
                    int sec = msec / 1000;
                    int minute = sec / 60;
                    int hour = minute / 60;
                    int s = sec % 60;
                    int m = minute % 60;
                    if (oldPositon > 0) {
                        playedTextView.setText(String.format("%02d:%02d:%02d", hour, m, s));
                    }

                    // In song mode, when less than 15 s remain, the current and next song names
                    // are shown once and kept up until the song ends.
                    if (vv.getDuration() - vv.getCurrentPosition() < 1000 * 15 && isEndShowSong && !isGongbo) {
                        sendEmptyMessage(END_SHOW_SONG);
                        isEndShowSong = false;
                    }
                    // Removing before re-sending keeps exactly one pending poll, even when
                    // playSong or onPrepared has already queued one.
                    removeMessages(PROGRESS_CHANGED);
                    sendEmptyMessageDelayed(PROGRESS_CHANGED, 500);
                    break;
                case HIDE_CONTROLER:
                    hideController();
                    break;
                case PLAYNEXT:
                    // This runs 2 s after the first back press and closes the double-back window.
                    backPressed = false;
                    break;
                case PLAYLODING:
                    // loadingCount is reset to 0 by setPlayUrl and onPrepared. The count is kept
                    // across retry 1, which goes through setPlayUrl, so the third timeout reaches
                    // retry 3.
                    int loadings = loadingCount;
                    if (loadings < 2) {
                        ToastUtils.show("您的网络有点慢，尝试重新加载或切换清晰度");
                        tryPlaySongRetry(1);
                    }
                    if (loadings == 2) {
                        ToastUtils.show("您的网络有点慢，尝试重新加载或切换清晰度");
                        tryPlaySongRetry(3);
                    }
                    loadingCount = loadings + 1;
                    break;
                case HEAD_SHOW_SONG:
                    // Sent 10 s after prepare (8 s after a restart), this hides the names. It then
                    // shows them again at half the duration. Example: a 240 s song shows them at
                    // 120 s for 8 s.
                    isEndShowSong = true;
                    myHandler.sendEmptyMessage(CONCEAL_SHOW_SONG);
                    myHandler.sendEmptyMessageDelayed(CENTRE_SHOW_SONG, vv.getDuration() / 2);
                    break;
                case CONCEAL_SHOW_SONG:
                    textCurrSongName.setVisibility(View.GONE);
                    textnextSongName.setVisibility(View.GONE);
                    break;
                case CENTRE_SHOW_SONG:
                    textCurrSongName.setVisibility(View.VISIBLE);
                    textnextSongName.setVisibility(View.VISIBLE);
                    sendEmptyMessageDelayed(CONCEAL_SHOW_SONG, 8000);
                    break;
                case END_SHOW_SONG:
                    // These messages are removed here so no pending CONCEAL_SHOW_SONG can hide the
                    // end-of-song names.
                    textCurrSongName.setVisibility(View.VISIBLE);
                    textnextSongName.setVisibility(View.VISIBLE);
                    removeMessages(HEAD_SHOW_SONG);
                    removeMessages(CENTRE_SHOW_SONG);
                    removeMessages(END_SHOW_SONG);
                    removeMessages(CONCEAL_SHOW_SONG);
                    break;
                case SHOWSELSONGS:
                    // The SHOWSELSONGS, SWICHSOUND and NEXTSONG cases only re-arm mFirstFlag 1 s
                    // after a first key press, so a second press has to come within that second.
                    mFirstFlag = true;
                    break;
                case PLAYNET:
                    tryPlaySongRetry(2);
                    break;
                case SWICHSOUND:
                    mFirstFlag = true;
                    break;
                case NEXTSONG:
                    mFirstFlag = true;
                    break;
                // This message is sent 3 s after network loss. In broadcast mode the user is sent
                // to the agreement or main screen first. This screen always finishes.
                case FINISH_VIDEO:
                    if (isGongbo) {
                        final int is_privacy = PreferencesManager.getInstance().getInt("is_privacy", 0);
                        // This rule appears on every broadcast exit: when BaseConfig.is_privacy is
                        // 1 and the stored "is_privacy" preference is still 0, the user agreement
                        // screen opens; otherwise the main screen opens.
                        if (BaseConfig.is_privacy == 1 && is_privacy == 0) {
                            startActivity(new Intent(VideoPlayerRuanActivity.this, UserAgreementActivity.class));
                        } else {
                            startActivity(new Intent(VideoPlayerRuanActivity.this, MainActivity.class));
                        }
                    }
                    finish();
                    break;
                case DOWN_SPEED:
                    showSpeedState();
                    break;
                case HINTRESIDUESONGS:
                    // This is a countdown for the remaining-songs hint, shown to non-VIP users
                    // only. It ticks every 1.5 s from timers = 8, so the hint shows 8s down to 0s
                    // over about 12 s. It is cut short if the login or remaining-songs dialog is
                    // showing, and timers returns to 8.
                    if (BaseConfig.isvip != 1) {
                        if (residueSongsHint.getVisibility() == View.VISIBLE) {
                            dialogTimer.setText(timers + "s");
                            if (timers == 0 || (MyUtil.LoginDialog != null && MyUtil.LoginDialog.isShowing()) || (MyUtil.ReSongsDialog != null && MyUtil.ReSongsDialog.isShowing())) {
                                timers = 8;
                                removeMessages(HINTRESIDUESONGS);
                                residueSongsHint.setVisibility(View.GONE);
                                residueSongs.setText("");
                                return;
                            }
                        }
                        timers--;
                        sendEmptyMessageDelayed(HINTRESIDUESONGS, 1500);
                    }
                    break;
                case HINTVIDEOFRAGMENT:
                    // This message is sent from the baiyunlu-channel paths after idle time, and it
                    // closes the add-song panel.
                    hideAddSongFragment();
                    break;
                case HINTPHONECONNECTVIEW:
                    // The phone hint is shown for 30 s by Judgetodisplay, and this message hides
                    // it again.
                    if (phoneConnectView.isShown()) {
                        phoneConnectView.setVisibility(View.GONE);
                    }
                    handler.removeMessages(HINTPHONECONNECTVIEW);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * This is the countdown for the remaining-songs hint. onPrepared and the restart button reset
     * it to 8.
     */
    private int timers = 8;

    /**
     * There are three escalating recoveries. Flag 1 reloads the same URL through setPlayUrl, which
     * arms the watchdog again and resets both counters. Flag 2 moves to the next song, but only
     * toasts when NetUtil reports no network (a state of 0 or less). Flag 3 plays playSongPath
     * directly, without setPlayUrl's choice of source, and gives it 10 s before PLAYNET falls back
     * to flag 2.
     */
    private void tryPlaySongRetry(int flag) {
        SongInfo songInfo = PlayLIstController.getInstance().getmCurrentPlaySong();
        switch (flag) {
            case 1:
                // Flags 1 and 3 do nothing in broadcast mode or before any URL has been set.
                if (playSongPath != null && !isGongbo) {
                    vv.stopPlayback();
                    setPlayUrl(songInfo, playSongPath);
                }
                break;
            case 2:
                if (NetUtil.getNetWorkState(this) <= 0) {
                    ToastUtils.show("您当前网络已断开，请检查网络");
                    return;
                }
                ToastUtils.show("您当前网络可能不好，将自动切换下一首歌");
                playNext();

                break;
            case 3:
                if (playSongPath != null && !isGongbo) {
                    vv.stopPlayback();
                    vv.setVideoPath(playSongPath);
                    vv.start();
                    // onPrepared removes PLAYNET. So this fallback to the next song runs only if
                    // the raw path also fails to prepare within 10 s.
                    myHandler.sendEmptyMessageDelayed(PLAYNET, 1000 * 10);
                }
                break;
        }
    }

    /**
     * setPlayUrl stores the load start time here, and onPrepared replaces it with the elapsed ms.
     * Example: a start at 1000 and a prepare at 3500 leave 2500. The log uploads report that
     * value.
     */
    long bufferTime = 0L;

    /**
     * 展示下载速度
     */
    private void showSpeedState() {
        // This shows the player's current TCP speed on the LoadDialog and reschedules itself every
        // 500 ms through DOWN_SPEED until that message is removed. It does nothing in broadcast
        // mode and skips the speed read before the first prepare.
        if (isGongbo)
            return;
        if (mMediaPlayer != null) {
            long Downloadspeed = mMediaPlayer.getTcpSpeed();
            progressBar1.SetSpeed(NetUtil.formatedSpeed(Downloadspeed, 1000));
        }
        myHandler.removeMessages(DOWN_SPEED);
        myHandler.sendEmptyMessageDelayed(DOWN_SPEED, 500);

    }

    /**
     * 隐藏操作界面
     */
    private void hideController() {
        // Cancelling the pending hide after dismissing keeps a later HIDE_CONTROLER from acting on
        // a popup the user reopened.
        if (isGongbo)
            return;
        if (controler.isShowing()) {
            controler.dismiss();
            cancelDelayHide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This clears the list-play flag that playSong, the key handlers and initView check.
        NewListPlayActivity.On_ListPlayActivity = false;
        ActivityManagerApplication.addDestoryActivity(this);
        String mFileFile = FileDirManager.getFilePath();
        // The cache directory is kept in file, which deleteLongTimeSong uses on errors and network
        // loss.
        file = new File(mFileFile);

        // requestWindowFeature has to come before any content is added, so this runs ahead of
        // super.onCreate.
        HideStatusBar();
        // Calling onNewIntent here reads startupinfo from the launching intent, so isGongbo is
        // known before initView and initData. controler is still null, so no playback is torn
        // down.
        onNewIntent(getIntent());
        glide = new GlideUtils(this);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request 123 is answered in onRequestPermissionsResult. A denial there shows a toast
            // and closes the player.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            }
        }

        if (mFirstVolFlag && !isGongbo) {
            mFirstVolFlag = false;
            ToastUtils.show("按音量键可以调整歌曲的伴奏和麦克风音量");
        }
        Boolean firstPlay = PreferencesManager.getInstance().getBoolean("firstplay", true);
        // The "firstplay" preference is cleared on the first song-mode start. Broadcast starts
        // leave it alone.
        if (!isGongbo && firstPlay) {
            PreferencesManager.getInstance().putBoolean("firstplay", false);
        }
        ToastUtils.showTest("软解");
    }


    private void HideStatusBar() {
        // The title bar is removed and the window goes fullscreen, with no status bar over the
        // video.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showLetvDialog() {
        // The view gets the dialog it lives in, so it can close itself.
        LeshiDialogView setttingView = new LeshiDialogView(mContext);
        CustomDialog.Builder setttingBuilder = new CustomDialog.Builder(mContext);
        setttingBuilder.setContentView(setttingView);
        CustomDialog setttingDialog = setttingBuilder.create();
        setttingView.setDialog(setttingDialog);
        setttingDialog.show();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // A missing extra reads as false. Only true switches on broadcast mode.
        isStartUp = intent.getBooleanExtra("startupinfo", false);
        Log.i("IjkPlayerView", "软解播放 isStartUp " + isStartUp);
        if (isStartUp) {
            isGongbo = true;
        }
        // controler is non-null only when the activity is being reused. In that case the current
        // item is stopped and released, and initData starts the new one.
        if (controler != null) {
            playedTime = 0;
            try {
                if (vv != null) {
                    vv.stopPlayback();
                    // 释放timedTextSurface
                    vv.release(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            initData(null);
        }
        super.onNewIntent(intent);
    }

    /**
     * 初始化一些常用的变量
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        initControlView();
        StaticClassBean.SHOWSoundControllView(VideoPlayerRuanActivity.this);
        vv = (IjkVideoView) findViewById(R.id.vv);
        close = (ImageView) findViewById(R.id.btn_close);
        phoneConnectView = findViewById(R.id.phone_connect_view);

        // The native player libraries are loaded with the default loader. Repeat calls are
        // ignored.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        videoconver = findViewById(R.id.videocover);
        mMainlinearLayout = (FrameLayout) findViewById(R.id.llmain);
        progressBar1 = (LoadDialog) findViewById(R.id.progressbar1);
        progressbar2 = (ProgressBar) findViewById(R.id.progressbar2);
        // In broadcast or list-play mode the plain spinner replaces the LoadDialog that shows the
        // song name and download speed.
        if (isGongbo || NewListPlayActivity.On_ListPlayActivity) {
            progressbar2.setVisibility(View.VISIBLE);
            progressBar1.setVisibility(View.GONE);
        }
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        textloadingspeed = (TextView) findViewById(R.id.loadingspeed);
        residueSongsHint = (LinearLayout) findViewById(R.id.residue_songs_ll);
        residueSongs = (TextView) findViewById(R.id.residue_songs_tv);
        userState = (TextView) findViewById(R.id.user_state_tv);
        loginOrbuy = (TextView) findViewById(R.id.login_buy_tv);
        dialogTimer = (TextView) findViewById(R.id.timer_tv);
        exitGongbo = (TextView) findViewById(R.id.exit_gongbo);
        logo_img = (ImageView) findViewById(R.id.logo_img);
        // The "gugan0" preference picks the logo image. Values 0 and 2 load
        // play_kuaichang_logo1.png, 1 loads play_kuaichang_logo.png, and any other value leaves
        // the view as laid out. Disk caching is off, so each start fetches it again.
        int language = PcApplication.getHelper().getInt("gugan0", 0);
        switch (language) {
            case 0:
                Glide.with(this)
                        .load(HttpOKUrl.IMG_URL + "play_kuaichang_logo1.png")
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(R.drawable.kuaichang_logo))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(logo_img);
                break;
            case 1:
                Glide.with(this)
                        .load(HttpOKUrl.IMG_URL + "play_kuaichang_logo.png")
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(R.drawable.kuaichang_logo))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(logo_img);
                break;
            case 2:
                Glide.with(this)
                        .load(HttpOKUrl.IMG_URL + "play_kuaichang_logo1.png")
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(R.drawable.kuaichang_logo))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(logo_img);
                break;
        }
        if (languageUtil.Is_Taiwan(mContext)) {
            exitGongbo.setText(R.string.tw_exit_gongbo_text);
        }
        StaticClassBean.SHOWSoundControllView(VideoPlayerRuanActivity.this);

        textCurrSongName = (TextView) findViewById(R.id.cursong_name);
        textnextSongName = (TextView) findViewById(R.id.nextsong_name);
        // Both fields point at the same phonescanlecode view.
        textScanTip = (TextView) findViewById(R.id.phonescanlecode);
        phonescanlecodetext = (TextView) findViewById(R.id.phonescanlecode);

        // The binding code is shown only to logged-in non-family users with a non-empty code. The
        // prefix before the code is 8 characters, so the red span runs from 8 to 8 plus the code
        // length. Example: code "123456" is coloured over 8 to 14.
        if (UserControl.getInstance().getUserInfo() != null && !UserControl.getInstance().getUserInfo().isFamilyUser() && ServerTimeControl.getInstance().getCode() != null && ServerTimeControl.getInstance().getCode().length() > 0) {
            String s = "手机点歌验证码：" + ServerTimeControl.getInstance().getCode() + ", 输入可与当前设备绑定";
            SpannableStringBuilder builder2 = new SpannableStringBuilder(s);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.RED);
            builder2.setSpan(foregroundColorSpan1, 8, 8 + ServerTimeControl.getInstance().getCode().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            phonescanlecodetext.setText(builder2);
            phonescanlecodetext.setVisibility(View.VISIBLE);
        } else {
            phonescanlecodetext.setVisibility(View.GONE);
        }

        // The activity stays registered until finish or onDestroy unregisters it. Every @Subscribe
        // method here depends on this registration.
        EventBus.getDefault().register(this);
        initShowInfo();
    }


    /**
     * The display metrics are read into locals that shadow the static fields. screenWidth and
     * screenHeight are set only by getScreenSize.
     */
    private void initShowInfo() {
        tt = (TextView) findViewById(R.id.tt);
        tt1 = (TextView) findViewById(R.id.tt1);
        tt2 = (TextView) findViewById(R.id.tt2);
        tt3 = (TextView) findViewById(R.id.tt3);
        tt4 = (TextView) findViewById(R.id.tt4);
        tt5 = (TextView) findViewById(R.id.tt5);
        tt6 = (TextView) findViewById(R.id.tt6);
        tt7 = (TextView) findViewById(R.id.tt7);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;//得到宽度
        int screenHeight = dm.heightPixels;//得到高度
        float density = dm.density;//得到屏幕密度
        int densityDpi = dm.densityDpi;//屏幕密度DPI（120 / 160 / 240）
    }

    /**
     * 初始化控制操作层
     */
    private void initControlView() {
        // This true flag pairs with the false one that onDestroy posts unless vipIsShow is set.
        EventBus.getDefault().post(new VideoBooleanBean(true));
        controlView = new MyVideoControllView(mContext);
        controler = new PopupWindow(controlView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        controler.setBackgroundDrawable(null);
        // The popup is focusable, so while it shows, D-pad keys move between its buttons. Back is
        // caught by onKey on controlView.
        controler.setFocusable(true);
        controler.setTouchable(true);

        durationTextView = (TextView) controlView.findViewById(R.id.duration);
        playedTextView = (TextView) controlView.findViewById(R.id.has_played);

        btnService = (TextView) controlView.findViewById(R.id.btn_service);
        btnSwip = (TextView) controlView.findViewById(R.id.btn_swipmusic);
        btnService.setVisibility(View.GONE);
        // The service button is shown only to logged-in non-family users.
        if (UserControl.getInstance().getUserInfo() != null && !UserControl.getInstance().getUserInfo().isFamilyUser()) {
            btnService.setVisibility(View.VISIBLE);
        }

        btnRestart = (TextView) controlView.findViewById(R.id.btn_restart);
        btnPause = (TextView) controlView.findViewById(R.id.btn_pause);
        btnNext = (TextView) controlView.findViewById(R.id.btn_next_song);
        btnSelected = (TextView) controlView.findViewById(R.id.btn_selected);
        btnFavorite = (TextView) controlView.findViewById(R.id.btn_favorite);

        btnAddsong = (TextView) controlView.findViewById(R.id.btn_addsong);
        btnSoundConsole = (TextView) controlView.findViewById(R.id.btn_sound_console);
        btn_change_Sharpness = (TextView) controlView.findViewById(R.id.btn_change_Sharpness);
        if (MyUtil.getChannel().equals("baiyunlu")) {
            btn_change_Sharpness.setVisibility(View.GONE);
        }
        seekBar = (SeekBar) controlView.findViewById(R.id.seekbar);
        resumeFavoriteBtn();
        // The static SHOWOriginalPpartner flag sets the starting track state and button label.
        // onPrepared's setVolChanel then applies isBanchang to the prepared player.
        if (StaticClassBean.SHOWOriginalPpartner) {
            StaticClassBean.SHOWOriginalPpartner = true;
            isBanchang = true;
            mySetVolChanle(1);
            setLeftIcon(btnSwip, R.drawable.ctr_swip2);
            btnSwip.setText(getResources().getText(R.string.ctr_swipmusic));
        } else {
            StaticClassBean.SHOWOriginalPpartner = false;
            isBanchang = false;
            mySetVolChanle(0);
            setLeftIcon(btnSwip, R.drawable.ctr_swip);
            btnSwip.setText(getResources().getText(R.string.ctr_swipmusic2));
        }
    }

    /**
     * The favourite state shows as selected only when a user is logged in, a song is current, and
     * its code is a key of the favourites map. Every other case shows the unselected icon and
     * label.
     */
    private void resumeFavoriteBtn() {
        if (UserControl.getInstance().getUserInfo() != null) {
            SongInfo person2 = PlayLIstController.getInstance().getmCurrentPlaySong();
            if (person2 != null) {
                if (FavoriteController.getInstance().getFavoriteArrayList().containsKey(person2.code)) {
                    setLeftIcon(btnFavorite, R.drawable.ctr_favorite_select);
                    btnFavorite.setText(getString(R.string.denglu_40));
                } else {
                    setLeftIcon(btnFavorite, R.drawable.ctr_favorite_unselect);
                    btnFavorite.setText(getString(R.string.btn_fav));
                }
            } else {
                setLeftIcon(btnFavorite, R.drawable.ctr_favorite_unselect);
                btnFavorite.setText(getString(R.string.btn_fav));
            }
        } else {
            setLeftIcon(btnFavorite, R.drawable.ctr_favorite_unselect);
            btnFavorite.setText(getString(R.string.btn_fav));
        }
    }

    /**
     * 初始化交互监听
     */
    @Override
    protected void initListener() {
        controlView.setOnKeyListener(this);
        btnService.setOnFocusChangeListener(this);
        btnSwip.setOnFocusChangeListener(this);
        btnRestart.setOnFocusChangeListener(this);
        btnPause.setOnFocusChangeListener(this);
        btnNext.setOnFocusChangeListener(this);
        btnSelected.setOnFocusChangeListener(this);
        btnFavorite.setOnFocusChangeListener(this);
        btnAddsong.setOnFocusChangeListener(this);
        btnSoundConsole.setOnFocusChangeListener(this);
        btn_change_Sharpness.setOnFocusChangeListener(this);


        btnService.setOnClickListener(this);
        btnSelected.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        btnAddsong.setOnClickListener(this);
        btnSoundConsole.setOnClickListener(this);
        btn_change_Sharpness.setOnClickListener(this);
        btnSwip.setOnClickListener(this);
        btnPause.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnRestart.setOnClickListener(this);
        close.setOnClickListener(this);

        //添加进度条的监听
        seekBar.setOnSeekBarChangeListener(this);
        controler.setOnDismissListener(this);
        getScreenSize();
        //手势操作
        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (isGongbo) {
                    final int is_privacy = PreferencesManager.getInstance().getInt("is_privacy", 0);
                    if (BaseConfig.is_privacy == 1 && is_privacy == 0) {
                        startActivity(new Intent(VideoPlayerRuanActivity.this, UserAgreementActivity.class));
                    } else {
                        startActivity(new Intent(VideoPlayerRuanActivity.this, MainActivity.class));
                    }
                    finish();
                } else {
                    showOrDisMissController();
                    if (MyUtil.getChannel().equals("baiyunlu")) {
                        myHandler.removeMessages(HINTVIDEOFRAGMENT);
                        myHandler.sendEmptyMessageDelayed(HINTVIDEOFRAGMENT, TIME);
                    }
                }
                return true;
            }
        });


        // Errors, preparation and completion all come back to this activity and drive the retry
        // and next-song flow.
        vv.setOnErrorListener(this);
        vv.setOnPreparedListener(this);
        vv.setOnCompletionListener(this);
    }

    protected void showOrDisMissController() {
        if (controler.isShowing()) {
            hideController();
        } else {
            showController();
        }
    }

    /**
     * 显示操作层
     */
    protected void showController() {
        if (isGongbo) {
            return;
        }

        if (fragment != null && !fragment.isHidden())
            return;

        if (seletedfragment != null && !seletedfragment.isHidden())
            return;


        if (!controler.isShowing()) {
            controler.showAtLocation(mMainlinearLayout, Gravity.BOTTOM, 0, 0);
            if (languageUtil.Is_Taiwan(mContext)) {
                close.setVisibility(View.VISIBLE);
            }
            if (!firstShowControler) {
                firstShowControler = true;
            }
            // Initial focus goes to the add-song button on the baiyunlu channel and to pause
            // everywhere else.
            if (MyUtil.getChannel().equals("baiyunlu"))
                btnAddsong.requestFocus();
            else btnPause.requestFocus();
        }
        resumeFavoriteBtn();
        hideControllerDelay();
    }


    /**
     * The state is flipped before setVolChanel applies it, so a press that arrives before the
     * first prepare (mMediaPlayer null) changes nothing.
     */
    private void swichSound() {
        if (mMediaPlayer == null)
            return;
        isBanchang = !isBanchang;
        setVolChanel();
        if (mFirstToastFlag) {
            mFirstToastFlag = false;
            PreferencesManager.getInstance().putBoolean("firstToastplay", false);
        }
    }


    private void setVolChanel() {
        if (isGongbo) {
            return;
        }
        // The new state is posted so other views can mirror the vocal or accompaniment choice.
        EventBus.getDefault().post(new SHOWOriginalPpartnerBean(isBanchang));
        // With at least three tracks, the vocal and accompaniment streams are selected by index.
        // With fewer, stereo is panned instead: accompaniment plays only the right channel (0,1)
        // and the vocal plays only the left (1,0), with a toast that the song has no separate
        // tracks.
        if (getTrackInfo().length >= 3) {
            if (!isBanchang) {
                mySetVolChanle(0);
                setLeftIcon(btnSwip, R.drawable.ctr_swip);
                btnSwip.setText(getResources().getText(R.string.ctr_swipmusic2));
            } else {
                mySetVolChanle(1);
                setLeftIcon(btnSwip, R.drawable.ctr_swip2);
                btnSwip.setText(getResources().getText(R.string.ctr_swipmusic));
            }
        } else {
            if (isBanchang) {
                mMediaPlayer.setVolume(0f, 1f);
                ToastUtils.show("该歌曲没有原伴唱");
            } else {
                ToastUtils.show("该歌曲没有原伴唱");
                mMediaPlayer.setVolume(1f, 0f);
            }
        }
    }

    /**
     * Track errors are printed and swallowed, so a failed switch leaves the current audio playing.
     */
    private void mySetVolChanle(int which) {
        try {
            vv.setTrack(which);
            vv.setSelectTrack(which);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        glide = new GlideUtils(this);
        if (isGongbo) {
            Log.i("IjkPlayerView", "initData");
            playGongBo();
        } else {
            playPath_SongInfo = PlayLIstController.getInstance().getmCurrentPlaySong();
            try {
                PostPlayed(playPath_SongInfo);
            } catch (Exception e) {
            }
        }
    }

    private void playGongBo() {
        // Item choice: the stored mData is used when mImagesIndex is above 0, the startup video
        // when the screen was launched at startup, and otherwise the next common video.
        CommonPlayInfo.DataBean mData;
        if (mImagesIndex > 0)
            mData = this.mData;
        else if (isStartUp)
            mData = PlayLIstController.getInstance().getNextStartVideo();
        else mData = PlayLIstController.getInstance().getNextCoomonVideo();
        // When no item is left, broadcast mode goes to the agreement or main screen, and the
        // player finishes.
        if (mData == null) {
            if (isGongbo) {
                final int is_privacy = PreferencesManager.getInstance().getInt("is_privacy", 0);
                if (BaseConfig.is_privacy == 1 && is_privacy == 0) {
                    startActivity(new Intent(this, UserAgreementActivity.class));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                Log.i("IjkPlayerView", "CommonPlayInfo.DataBean null -> 进入主界面");
            }
            finish();
            return;
        }
        if (!TextUtils.isEmpty(mData.getVideo())) {
            Log.i("IjkPlayerView", "playGongBo getType: " + mData.getType() + " getVideo:" + mData.getVideo());
            // A positive must-play time starts the one-second countdown in recLen. A TimerTask is
            // scheduled only once and a cancelled Timer takes no more, so each such item cancels
            // the last Timer and runs task through a fresh TimerTask on a new one.
            if (mData.getMust_play_time() > 0) {
                exit_gongbo = (TextView) findViewById(R.id.exit_gongbo);
                recLen = mData.getMust_play_time();
                logo_img.setVisibility(View.GONE);
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        task.run();
                    }
                }, 1000, 1000);// 等待时间一秒，停顿时间一秒
            }
            String playURL = null;
            // The video is played through the application's proxy URL rather than its raw address.
            // When the proxy returns null, nothing starts.
            playURL = PcApplication.getProxy(this).getProxyUrl(mData.getVideo());
            if (playURL != null) {
                vv.setVideoPath(playURL);
                vv.start();
            }
        } else {
            // An item without a video calls playNext, which in broadcast mode calls playGongBo
            // again. Items with empty video fields are therefore skipped in a chain until one has
            // a video or none is left.
            playNext();
        }
    }

    /**
     * This reports a replay of the current song to the server, which may also count it against the
     * user's plays. It is skipped in list-play mode and for a random song. The local restart in
     * onClick happens whatever the reply, and network errors are ignored.
     */
    private void RestartPostPlayed(final SongInfo songInfo) {
        if (NewListPlayActivity.On_ListPlayActivity || isRandomSong) {
            return;
        }
        isRandomSong = false;
        long time1 = System.currentTimeMillis();
        OkHttpUtils.get().url(Contants.URL_SONG_LIST_PLAY_ADD)
                .addHeader("Authorization", "Bearer " + BaseConfig.TOKEN)
                .addParams("uid", LoginControl.getInstance().getUidDate())
                .addParams("alid", "")
                .addParams("songscode", songInfo.code)
                .addParams("timestamp", time1 + "")
                .addParams("signature", InterfaceStitchingutil.signature(LoginControl.getInstance().getUidDate(), time1))
                .addParams("umengchannel", MyUtil.getChannel())
                .addParams("version", OtherUtil.getversionName())
                .addParams("version_new", OtherUtil.getversionName1())
                .build()
                .execute(new PostPlayedCallBack() {

                             @Override
                             public void onError(Call call, Exception e, int id) {
                             }

                             @Override
                             public void onResponse(PostPlayedInfo response, int id) {

                                 // Reply codes: "10000" logs out and closes; "1002" refreshes the
                                 // selected list and closes; "200" accepts the replay; "1005"
                                 // opens login when there is no token, or refreshes user info
                                 // otherwise, and closes in both cases.
                                 if (response.getStatus_code().equals("10000")) {
                                     LoginControl.getInstance().loginOut();
                                     ToastUtils.show(response.getMsg());
                                     VideoPlayerRuanActivity.this.finish();
                                 } else if (response.getStatus_code().equals("1002")) {
                                     SongControl.getInstance().requestSelectedSongList(0L, null);
                                     ToastUtils.show(response.getMsg());
                                     VideoPlayerRuanActivity.this.finish();
                                 } else if (response.getStatus_code().equals("200")) {
                                     PlayLIstController.getInstance().setmCurrentPlaySong(songInfo);
                                     // User info is refreshed when msg is "0" and the user is VIP,
                                     // or when msg is anything else and the user is not VIP.
                                     if (response.getMsg().equals("0")) {
                                         if (BaseConfig.isvip == 1) {
                                             UserInfoUtil.UserInfo(0L, null, false, VideoPlayerRuanActivity.this.mContext, songInfo); //刷新用户的豆币点歌次数
                                         }
                                     } else {
                                         if (BaseConfig.isvip == 0) {
                                             UserInfoUtil.UserInfo(0L, null, false, VideoPlayerRuanActivity.this.mContext, songInfo);
                                         }
                                     }
                                     hideControllerDelay();
                                     EventBus.getDefault().post(new EventPlayedSongChange());
                                 } else if (response.getStatus_code().equals("1005")) {
                                     if (TextUtils.isEmpty(BaseConfig.TOKEN)) {
                                         EventBus.getDefault().post(new EventLoginIn(songInfo));
                                         VideoPlayerRuanActivity.this.finish();
                                     } else {
                                         UserInfoUtil.UserInfo(0L, null, false, VideoPlayerRuanActivity.this.mContext, songInfo);
                                     }
                                     VideoPlayerRuanActivity.this.finish();
                                 }
                             }
                         }
                );

    }

    /**
     * 延时隐藏控制界面
     */
    private void hideControllerDelay() {
        // Removing first keeps a single pending hide, timed 5 s from the latest interaction.
        myHandler.removeMessages(HIDE_CONTROLER);
        myHandler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
    }

    /**
     * This fetches the song's play URLs from the server and starts it. dispose fills the SongInfo,
     * marks it current, posts change events, calls playSong, and records it in the clicked list.
     * fail turns the error code in data into logout, list refresh, or the login and
     * remaining-plays flows.
     */
    private void PostPlayed(final SongInfo songInfo) {
        CommonInterface.PLAYSONGSURL("播放歌曲接口", songInfo.id, songInfo.code, new ReqInterface() {
            @Override
            public void dispose(String typeId, Object data, Object resMsg) {
                Log.e("播放歌曲接口", data.toString());
                // Only songs with an id are removed from the queue when they start playing.
                if (songInfo.id != null)
                    PlayLIstController.getInstance().removeSong(songInfo, false, 0, 0);
                final SongInfo playSongInfo = DataFactory.getInstanceByJson(data.toString(), SongInfo.class);
                isnetRecover = false;
                // An existing palyUrl is kept and filled only when empty. palyUrl2, defaulttype
                // and is_pay are always overwritten with the server's values.
                if (TextUtils.isEmpty(songInfo.palyUrl)) {
                    songInfo.palyUrl = playSongInfo.data;
                }
                songInfo.palyUrl2 = playSongInfo.playUrl2;
                songInfo.defaulttype = playSongInfo.defaulttype;
                songInfo.is_pay = playSongInfo.is_pay;
                playPath_SongInfo = songInfo;
                PlayLIstController.getInstance().setmCurrentPlaySong(songInfo);
                EventBus.getDefault().post(new EventPlayedSongChange());
                EventBus.getDefault().post(new EventSongChange());
                if (HttpOKUrl.wlds_verification) {
                    Random random = new Random();
                    WldsLog.setRandomStr("-" + random.nextInt());
                    WldsLog.logUpload1(0, "", "", "", songInfo);
                }

                playSong(songInfo);

                // The song goes to the front of the clicked list only when that list has data. The
                // total is raised by one in either case.
                if (ClickedBroadcastCollectList.getBroadcast().getData() != null) {
                    ClickedBroadcastCollectList.getBroadcast().getData().add(0, songInfo);
                }
                int total = ClickedBroadcastCollectList.getBroadcast().getTotal() + 1;
                ClickedBroadcastCollectList.getBroadcast().setTotal(total);
            }

            @Override
            public void fail(String typeId, Object data, Object resMsg) {
                switch (data.toString()) {
                    case "10000":
                        LoginControl.getInstance().loginOut();
                        VideoPlayerRuanActivity.this.finish();
                        break;
                    case "1002":
                        SongControl.getInstance().requestSelectedSongList(0L, null);
                        break;
                    // "1005" means too few plays left. On baiyunlu, a user with no token gets a
                    // login dialog, and a user with a token gets the remaining-songs dialog and
                    // the player closes. On other channels, a user with no token triggers a login
                    // event and the player stays open. Otherwise vipIsShow is set,
                    // EventShowReSongs is posted, and the player closes.
                    case "1005":
                        if (MyUtil.getChannel().equals("baiyunlu")) {
                            if (TextUtils.isEmpty(BaseConfig.TOKEN)) {
                                MyUtil.showLoginDialogView(mContext);
                            } else {
                                MyUtil.showResidueSongs(mContext);
                                VideoPlayerRuanActivity.this.finish();
                            }

                        } else if (TextUtils.isEmpty(BaseConfig.TOKEN)) {
                            EventBus.getDefault().post(new EventLoginIn(songInfo));
                        } else {
                            vipIsShow = true;
                            EventBus.getDefault().post(new EventShowReSongs(true, mContext));
                            VideoPlayerRuanActivity.this.finish();
                        }
                        break;

                }
            }
        });
    }


    public boolean isRandomSong = false;
    /**
     * The countdown's Timer. playGongBo replaces it for each item with a must-play time; the
     * handler cancels it when the countdown ends.
     */
    Timer timer = new Timer();
    /**
     * This counts the must-play seconds left. The Timer thread decrements it, and handler displays
     * it. It is static, so its value is shared across instances.
     */
    public static int recLen;
    /**
     * This is a main-thread handler, because the countdown label may only be changed on the UI
     * thread. Example: with must_play_time 5, the label shows 4S after 1 s and reaches 0S after 5
     * s. At that point the timer is cancelled and the plain label replaces the count.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    exit_gongbo.setText(getResources().getString(R.string.exit_gongbo_text) + "   " + recLen + "S");
                    if (recLen <= 0) {
                        timer.cancel();
                        exit_gongbo.setText(R.string.exit_gongbo_text);
                    }
                    break;
            }
        }
    };
    /**
     * This runs on the Timer's background thread, so it only decrements and posts. All view
     * updates happen in handler.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {

            recLen--;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };


    /**
     * This prepares the screen for a new song and starts it. It stops the old poll and hint, shows
     * the loading overlay and cover, starts the speed display, resets blockCount and shows the
     * names, then hands the chosen URL to setPlayUrl. The LoadDialog with singer and name is used
     * only for a named song outside list-play mode.
     */
    void playSong(final SongInfo songListInfo) {
        myHandler.removeMessages(PROGRESS_CHANGED);
        myHandler.removeMessages(HINTRESIDUESONGS);
        if (songListInfo.name != null && !songListInfo.name.equals("") && !NewListPlayActivity.On_ListPlayActivity) {
            progressbar2.setVisibility(View.GONE);
            progressBar1.setVisibility(View.VISIBLE);
            progressBar1.SetSinger(songListInfo.singer);
            progressBar1.SetSongName(songListInfo.name);
        } else {
            progressbar2.setVisibility(View.VISIBLE);
            progressBar1.setVisibility(View.GONE);
        }
        showSpeedState();
        blockCount = 0;
        ShowSongName();
        progressBarSetVisable(View.VISIBLE);
        videoconver.setVisibility(View.VISIBLE);
        residueSongsHint.setVisibility(View.GONE);
        cancelDelayHide();
        hideControllerDelay();
        // This local shadows the field and is used only to test whether palyUrl is empty.
        // setPlayUrl sets the field.
        String playSongPath = songListInfo.palyUrl;
        // songCode is set before loading, so an error or network loss deletes the cache of this
        // song and not the previous one.
        this.songCode = songListInfo.code;
        if (playSongPath != null && !playSongPath.equals("")) {
            // URL choice: LOCALFORMAT "0" prefers palyUrl when defaulttype is "0" and palyUrl2
            // when it is "1", falling back to the other when null. LOCALFORMAT "1" reverses the
            // preference. Example: "1" with defaulttype "0" and palyUrl2 set plays palyUrl2. Any
            // other LOCALFORMAT or defaulttype value starts nothing.
            if (AppConfig.LOCALFORMAT.equals("0")) {
                if (songListInfo.defaulttype.equals("0")) {
                    if (songListInfo.palyUrl != null) {
                        setPlayUrl(songListInfo, songListInfo.palyUrl);
                    } else {

                        setPlayUrl(songListInfo, songListInfo.palyUrl2);
                    }
                } else if (songListInfo.defaulttype.equals("1")) {
                    if (songListInfo.palyUrl2 != null) {
                        setPlayUrl(songListInfo, songListInfo.palyUrl2);
                    } else {

                        setPlayUrl(songListInfo, songListInfo.palyUrl);
                    }
                }
            } else if (AppConfig.LOCALFORMAT.equals("1")) {
                if (songListInfo.defaulttype.equals("0")) {
                    if (songListInfo.palyUrl2 != null) {
                        setPlayUrl(songListInfo, songListInfo.palyUrl2);
                    } else {
                        setPlayUrl(songListInfo, songListInfo.palyUrl);
                    }
                } else if (songListInfo.defaulttype.equals("1")) {
                    if (songListInfo.palyUrl != null) {
                        setPlayUrl(songListInfo, songListInfo.palyUrl);
                    } else {

                        setPlayUrl(songListInfo, songListInfo.palyUrl2);
                    }
                }
            }
        } else {
            // With no palyUrl, checkSongUrl is asked to fill the URLs first, and the same
            // selection runs in its success callback.
            PlayLIstController.getInstance().checkSongUrl(songListInfo, new APICallback() {
                @Override
                public void onSuccess(Object data, long request_time) {
                    VideoPlayerRuanActivity.this.songCode = songListInfo.code;
                    if (AppConfig.LOCALFORMAT.equals("0")) {
                        if (songListInfo.defaulttype.equals("0")) {
                            if (songListInfo.palyUrl != null) {
                                setPlayUrl(songListInfo, songListInfo.palyUrl);
                            } else {
                                setPlayUrl(songListInfo, songListInfo.palyUrl2);
                            }
                        } else if (songListInfo.defaulttype.equals("1")) {
                            if (songListInfo.palyUrl2 != null) {
                                setPlayUrl(songListInfo, songListInfo.palyUrl2);
                            } else {
                                setPlayUrl(songListInfo, songListInfo.palyUrl);
                            }
                        }
                    } else if (AppConfig.LOCALFORMAT.equals("1")) {
                        if (songListInfo.defaulttype.equals("0")) {
                            if (songListInfo.palyUrl2 != null) {
                                setPlayUrl(songListInfo, songListInfo.palyUrl2);
                            } else {
                                setPlayUrl(songListInfo, songListInfo.palyUrl);
                            }
                        } else if (songListInfo.defaulttype.equals("1")) {
                            if (songListInfo.palyUrl != null) {
                                setPlayUrl(songListInfo, songListInfo.palyUrl);
                            } else {
                                setPlayUrl(songListInfo, songListInfo.palyUrl2);
                            }
                        }
                    }

                    super.onSuccess(data);
                }

                @Override
                public void onFailed(APIStatus status, long request_time) {
                    super.onFailed(status);
                }
            });
        }
    }

    /**
     * The cache percentage is stored in downloadBar, which the stall-resume rule reads. At 100 the
     * next song is pre-cached.
     */
    CacheListener mCacheListener = new CacheListener() {
        @Override
        public void onCacheAvailable(File file, String url, int percentsAvailable) {
            downloadBar = percentsAvailable;
            isStartDowm = true;

            if (percentsAvailable == 100) { //缓存完成后，预缓存下一首
                try {
                    isStartDowm = false;
                    proxyNextSong();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    };
    private int downloadBar;
    /**
     * This is the cache directory taken from FileDirManager in onCreate.
     */
    private File file;

    private void setPlayUrl(SongInfo songInfo, String playURL) {
        bufferTime = System.currentTimeMillis();
        loadingCount = 0;
        loadingCount1 = 0;
        playSongPath = playURL;
        Log.e("playSongPath", playSongPath + "");
        // Load watchdog: if onPrepared has not removed PLAYLODING within 15 s, a retry runs. Retry
        // 1 comes back here and arms it again; the third timeout plays the raw path (retry 3).
        myHandler.sendEmptyMessageDelayed(PLAYLODING, 1000 * 15);
        String playPath = SongPathController.getInstance().getSongPlayPath(songInfo);
        Log.e("playPath", playPath + ":前面没带地址就是空");
        if (LoginControl.getInstance().GetIs_Streaming_Media()) {
            vv.setVideoPath(playURL);
            vv.start();
            return;
        }
        if (playPath == null || playPath.contains("http://192.168")) {  //本地保存的歌曲没有地址，有地址即为本地歌曲
            isUserLoaclVideo = false;
            //判断SD卡的内存够不够
            if (FileControl.getSDAvailableSize() <= SDMaxPoint) {
                if (FileControl.getSDAvailableSize() <= SDMaxPoint) {
                    vv.setVideoPath(playURL);
                    vv.start();
                } else {
                    setNetPlayVideo(playURL);
                }
            } else {
                setNetPlayVideo(playURL);
            }
        } else {
            vv.setVideoPath(playPath);
            vv.start();
            try {
                proxyNextSong();
            } catch (Exception e) {
                e.printStackTrace();

            }
            // isUserLoaclVideo is true only for the stored-path branch.
            isUserLoaclVideo = true;
        }
    }


    /**
     * 开始网络播放，同时记录缓存文件
     */
    private void setNetPlayVideo(String playPath) {
        String cachePath = FileDirManager.getFilePath() + "/" + MyMd5FileNameGenerator.getExtension(playPath) + ".download";
        mCacheFile = new File(cachePath);

        vv.setVideoPath(playPath);
        vv.start();

    }

    /**
     * 预缓存下一首歌曲
     */

    private void proxyNextSong() {
        final SongInfo songInfo = PlayLIstController.getInstance().getNextSong();
        if (songInfo != null) {
            String playPath = SongPathController.getInstance().getSongPlayPath(songInfo);
            if (playPath == null) {
                if (songInfo.palyUrl != null) {
                    String httpProxyCacheServer = PcApplication.getProxy(this).getProxyUrl(songInfo.palyUrl); //为了读取缓存文件地址
                } else PlayLIstController.getInstance().checkSongUrl(songInfo, new APICallback() {
                    @Override
                    public void onSuccess(Object data, long resquest_time) {
                        String httpProxyCacheServer = PcApplication.getProxy(VideoPlayerRuanActivity.this).getProxyUrl(songInfo.palyUrl);
                        super.onSuccess(data);

                    }

                    @Override
                    public void onFailed(APIStatus status) {
                        super.onFailed(status);
                    }
                });
            } else if (playPath.contains("http://192.168")) {
                playPath_url = playPath;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                    } else {
                        FavoriteController.getInstance().downLoadSong(playPath);
                    }
                } else {
                    FavoriteController.getInstance().downLoadSong(playPath);
                }
            }
        }
    }


    /**
     * 取消延时隐藏,避免多写
     */
    private void cancelDelayHide() {
        // Removing HIDE_CONTROLER stops any pending auto-hide. hideControllerDelay is the call
        // that arms it again.
        myHandler.removeMessages(HIDE_CONTROLER);
    }

    protected void progressBarSetVisable(int visable) {
        // In broadcast mode the speed text is reset and kept hidden whatever visable is. Only the
        // loading layout follows the argument.
        if (isGongbo) {
            textloadingspeed.setText("正在缓冲。。。");
            textloadingspeed.setVisibility(View.GONE);
        }
        loadingLayout.setVisibility(visable);
    }

    private void ShowSongName() {
        if (!isGongbo) {
            // Song mode shows "now playing" and "next" as name—singer. With no next song, only the
            // empty-queue text is set. Broadcast mode hides both labels.
            SongInfo songInfo = PlayLIstController.getInstance().getmCurrentPlaySong();
            if (songInfo != null) {
                textCurrSongName.setText("正在播放： " + songInfo.name + "—" + songInfo.singer);
                textCurrSongName.setVisibility(View.VISIBLE);
            } else {
                textCurrSongName.setVisibility(View.GONE);
            }

            SongInfo nextSong = PlayLIstController.getInstance().getNextSong();
            if (nextSong != null) {
                textnextSongName.setVisibility(View.VISIBLE);
                textnextSongName.setText("下一首： " + nextSong.name + "—" + nextSong.singer);
            } else {
                textnextSongName.setText(R.string.emptey_song);
            }
        } else {
            textCurrSongName.setVisibility(View.GONE);
            textnextSongName.setVisibility(View.GONE);
        }
    }

    /**
     * The drawable is set as the top compound drawable. setCompoundDrawables draws nothing without
     * bounds, so they are set to the drawable's minimum width by its intrinsic height.
     */
    private void setLeftIcon(TextView textView, int shareId) {
        int width = AndroidUtils.getDisplayWidth() / 7;
        Drawable image = getResources().getDrawable(shareId);
        int w = image.getIntrinsicWidth();
        int padLen = (width - w) / 2;
        Drawable drawable = getResources().getDrawable(shareId);
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }


    @Override
    public void onBackPressed() {
        if (!backPressed) {
            backPressed = true;
            myHandler.sendEmptyMessageDelayed(PLAYNEXT, 2000);
            ToastUtils.show(R.string.doubleclickexit);
        } else {
            vv.stopPlayback();
            if (HttpOKUrl.wlds_verification) {
                WldsLog.logUpload1(3, "1", vv.getCurrentPosition() + "", "", PlayLIstController.getInstance().getmCurrentPlaySong());
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        vv.stopPlayback();
        // A playedTime of -1 is turned into 0, so onResume will not seek.
        if (playedTime != -1) {
            playedTime = vv.getCurrentPosition();
        } else {
            playedTime = 0;
        }
        try {
            myHandler.removeMessages(HINTRESIDUESONGS);
            residueSongsHint.setVisibility(View.GONE);
            residueSongs.setText("");
            if (vv.isPlaying()) {
                vv.pause();
            }
            setLeftIcon(btnPause, R.drawable.ctr_play);
            btnPause.setText(R.string.ctr_pasue2);
            isPaused = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        BackstageUtil.putMap(getLocalClassName(), 0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Only a saved position above 0 makes onResume seek, restart and restore the pause icon.
        // In that case the pause advert is dismissed too.
        if (playedTime > 0) {
            vv.seekTo(playedTime);
            if (!vv.isPlaying()) {
                vv.start();
            }
            setLeftIcon(btnPause, R.drawable.ctr_pause);
            btnPause.setText(R.string.ctr_pasue);
            if (builder != null) {
                builder.dismiss();
            }
        }
        isPaused = false;
        hideControllerDelay();

        // On the baiyunlu channel the socket service is started again if it is not running.
        detectionWS();
        super.onResume();
        BackstageUtil.putMap(getLocalClassName(), 1);
    }

    /**
     * The service is started only on the baiyunlu channel, and only when
     * WFSActivity.isServiceRunning reports it absent. This avoids a second start.
     */
    private void detectionWS() {
        //启动ws服务
        if (MyUtil.getChannel().equals("baiyunlu") && !WFSActivity.isServiceRunning(this, WbsocketService.class.getName())) {
            wfserviceIntent = new Intent(this, WbsocketService.class);
            ToastUtils.showLong("启动ws服务");
            startService(wfserviceIntent);
        }
    }

    @Override
    protected void onDestroy() {
        if (!vipIsShow) {
            EventBus.getDefault().post(new VideoBooleanBean(false));
        }
        EventBus.getDefault().unregister(this);
        // The recorder is stopped only when it is past its ready states and a recording is on.
        if (AudioRecorder.status != Status.STATUS_NO_READY && AudioRecorder.status != Status.STATUS_READY) {
            if (PMAudioTrack.IS_RECORDING) {
                AudioRecorder.getInstance().stopRecord();
            }
        }
        try {
            if (controler.isShowing()) {
                controler.dismiss();
            }
            myHandler.removeMessages(PROGRESS_CHANGED);
            myHandler.removeMessages(HIDE_CONTROLER);
            myHandler.removeMessages(PLAYLODING);
            myHandler.removeMessages(HINTRESIDUESONGS);
            myHandler.removeMessages(HEAD_SHOW_SONG);
            myHandler.removeMessages(CENTRE_SHOW_SONG);
            myHandler.removeMessages(END_SHOW_SONG);
            myHandler.removeCallbacksAndMessages(null);
            ToastUtils.cancelshow();
            vv.stopPlayback();
            // 释放timedTextSurface 某些后端需要打开EXTERNAL_SUBTITLES
            vv.release(true);
            IjkMediaPlayer.native_profileEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PcApplication.getProxy(this).unregisterCacheListener(mCacheListener);

        ActivityManagerApplication.DestoryActivity(this);

        // The socket service is stopped on baiyunlu only while it holds a connection.
        if (MyUtil.getChannel().equals("baiyunlu")) {
            if (WbsocketService.mConnect != null) {
                wfserviceIntent = new Intent(this, WbsocketService.class);
                ToastUtils.showLong("停止ws服务");
                stopService(wfserviceIntent);
            }
        }
        BackstageUtil.removeMap(getLocalClassName());
        super.onDestroy();
        Log.i("BackstagePlay", "软解 onDestroy()");
    }

    @Override
    public void finish() {
        if (isGongbo) {
            exitGongbo.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventExitGongBo());
        }
        StaticClassBean.mSoundControllView.getSaveVolBanzhou();
        finishFlag = true;
        EventBus.getDefault().unregister(this);
        PlayLIstController.getInstance().setmCurrentPlaySong(null);
        super.finish();

        Log.i("BackstagePlay", "软解 finish()");


    }

    @Override
    protected void onStop() {

        Download.startDownLoad();
        SoundControllView.toneVol = 1.0f;
        SoundControllView.progressRes = 0;
        if (!MyUtil.getTopActivity(mContext).equals("com.jaldavio.activity.MycenterNewOwnBuyActivity") && !MyUtil.getTopActivity(mContext).equals("com.jaldavio.activity.MycenterNewBuyTypeActivity")) {
            Log.i("BackstagePlay", "软解 onStop finish()");
            finish();
        }
        super.onStop();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = mGestureDetector.onTouchEvent(event);
        if (flag == false) {
            @SuppressWarnings("unused")
            int action = event.getAction();
            flag = super.onTouchEvent(event);
        }
        return flag;
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (controler.isShowing()) {
            hideControllerDelay();
        }

        if (MyUtil.getChannel().equals("baiyunlu")) {
            myHandler.removeMessages(HINTVIDEOFRAGMENT);
            myHandler.sendEmptyMessageDelayed(HINTVIDEOFRAGMENT, 1000 * 10);
        }

        switch (keyCode) {

            case KeyEvent.KEYCODE_HOME:
                // Home releases the player and leaves. Broadcast mode routes through the agreement
                // or main screen first.
                vv.stopPlayback();
                // 释放timedTextSurface 某些后端需要打开EXTERNAL_SUBTITLES
                vv.release(true);

                if (isGongbo) {
                    final int is_privacy = PreferencesManager.getInstance().getInt("is_privacy", 0);
                    if (BaseConfig.is_privacy == 1 && is_privacy == 0) {
                        startActivity(new Intent(this, UserAgreementActivity.class));
                    } else {
                        startActivity(new Intent(VideoPlayerRuanActivity.this, MainActivity.class));
                    }
                }
                finish();
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // While either song fragment is visible, the arrow keys belong to it and skip the
                // shortcuts.
                if ((fragment != null && !fragment.isHidden()) || (seletedfragment != null && !seletedfragment.isHidden())) {
                    break;
                }
                //切换原唱
                if (!NewListPlayActivity.On_ListPlayActivity) {
                    if (mFirstFlag) {
                        mFirstFlag = false;
                        myHandler.sendEmptyMessageDelayed(SWICHSOUND, 1000);
                        ToastUtils.show("再次点击上方向键切换原伴唱");
                    } else {
                        // The other keys' pending re-arm messages are dropped, because the action
                        // sets mFirstFlag again itself.
                        myHandler.removeMessages(NEXTSONG);
                        myHandler.removeMessages(SHOWSELSONGS);
                        swichSound();
                        mFirstFlag = true;
                    }
                } else {
                    showOrDisMissController();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if ((fragment != null && !fragment.isHidden()) || (seletedfragment != null && !seletedfragment.isHidden())) {
                    break;
                }
                //显示已点歌单
                if (!NewListPlayActivity.On_ListPlayActivity) {
                    if (mFirstFlag) {
                        mFirstFlag = false;
                        myHandler.sendEmptyMessageDelayed(SHOWSELSONGS, 1000);
                        ToastUtils.show("再次点击左方向键显示以点歌曲列表");
                    } else {
                        myHandler.removeMessages(SWICHSOUND);
                        myHandler.removeMessages(NEXTSONG);
                        showSelectedSongFragment();
                        mFirstFlag = true;
                    }
                } else {
                    showOrDisMissController();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if ((fragment != null && !fragment.isHidden()) || (seletedfragment != null && !seletedfragment.isHidden())) {
                    break;
                }

                //切换下一首并隐藏控制器
                if (!NewListPlayActivity.On_ListPlayActivity) {
                    if (mFirstFlag) {
                        mFirstFlag = false;
                        myHandler.sendEmptyMessageDelayed(NEXTSONG, 1000);
                        ToastUtils.show("再次点击右方向键可以播放下一曲");
                    } else if (isPlayNext) {
                        isPlayNext = false;
                        myHandler.removeMessages(SWICHSOUND);
                        myHandler.removeMessages(SHOWSELSONGS);
                        playNext();
                        mFirstFlag = true;
                    }
                } else {
                    showOrDisMissController();
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                showOrDisMissController();
                break;
        }
        if (fragment != null) {
            // The add-song fragment gets first claim on keys through canBack2. Back then goes to
            // the fragment's own onKeyDown, and finally hides the fragment if it is visible.
            if (fragment.mMainView.canBack2(keyCode, event)) {
                return true;
            }
            // 处理返回
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (fragment.onKeyDown(keyCode, event)) {
                    return true;
                }
                if (!fragment.isHidden()) {
                    hideAddSongFragment();
                    return true;
                }
            }
        }

        if (seletedfragment != null) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (!seletedfragment.isHidden()) {
                    hideSelectedSongFragment();
                    return true;
                }
            }
        }

        // Enter or centre while the remaining-songs hint is visible starts login for a guest. For
        // a logged-in user it opens the estar activation dialog or the VIP purchase screen. Any
        // other enter, centre or down press shows the controller.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if ((residueSongsHint.getVisibility() == View.VISIBLE) && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                if (UserControl.getInstance().getUserInfo() == null) {
                    MyUtil.showLoginDialogView(this);
                } else {
                    Toast.makeText(mContext, "ruan:onKeyDown:" + keyCode, Toast.LENGTH_LONG).show();
                    if ("estar".equals(MyUtil.getChannel())) {
                        final ActivationCodeDialogView setttingView = new ActivationCodeDialogView(mContext);

                        CustomDialog.Builder setttingBuilder = new CustomDialog.Builder(mContext);
                        setttingBuilder.setContentView(setttingView);
                        final CustomDialog setttingDialog = setttingBuilder.create();
                        setttingView.setDialog(setttingDialog);
                        setttingDialog.show();
                    } else
                        MycenterBuyVipActivity.startMe(VideoPlayerRuanActivity.this);
                }
            } else {
                showController();
            }
        }

        // Keys handled above still fall through to the base class unless an earlier branch
        // returned.
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.i("IjkPlayerView", "dispatchKeyEvent isGongbo " + isGongbo + " recLen " + recLen);
        if (isGongbo) {// 如果是广播
            if (isStartUp) {

                final int is_privacy = PreferencesManager.getInstance().getInt("is_privacy", 0);
                if (BaseConfig.is_privacy == 1 && is_privacy == 0) {
                    startActivity(new Intent(VideoPlayerRuanActivity.this, UserAgreementActivity.class));
                } else {
                    startActivity(new Intent(VideoPlayerRuanActivity.this, MainActivity.class));
                }
                finish();
                return true;
            }
        }
        if (controler.isShowing()) {
            hideControllerDelay();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        getScreenSize();
        showController();
        super.onConfigurationChanged(newConfig);
    }


    /**
     * controlHeight is a quarter of the height, for example 270 on a 1080-pixel screen.
     */
    private void getScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();

        controlHeight = screenHeight / 4;
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        if (vv == null)
            return null;

        return vv.getTrackInfo();
    }

    @Override
    public int getSelectedTrack(int trackType) {
        if (vv == null)
            return -1;

        return vv.getSelectedTrack(trackType);
    }

    @Override
    public void selectTrack(int stream) {
        vv.selectTrack(stream);
    }

    @Override
    public void deselectTrack(int stream) {
        vv.deselectTrack(stream);
    }


    @Subscribe
    public void onEvent(EventSongChange tag) {
        // The song names are hidden 8 s after any song change.
        try {
            myHandler.sendEmptyMessageDelayed(CONCEAL_SHOW_SONG, 1000 * 8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(final EventTransform tag) {
        try {
            showController();
            btnSwip.requestFocus();
            btnSwip.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(final EventStopPlay tag) {
        try {
            showController();
            btnPause.requestFocus();
            btnPause.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(final EventNextSong tag) {
        if (HttpOKUrl.wlds_verification) {
            WldsLog.logUpload1(3, "1", vv.getCurrentPosition() + "", "", PlayLIstController.getInstance().getmCurrentPlaySong());
        }
        try {
            if (builder != null) {
                builder.dismiss();
                isPaused = false;
                btnPause.setText(R.string.ctr_pasue);
                setLeftIcon(btnPause, R.drawable.ctr_pause);
            }
            showController();
            btnNext.requestFocus();
            btnNext.performClick();
            myHandler.removeMessages(PROGRESS_CHANGED);
            myHandler.removeMessages(HINTRESIDUESONGS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(final EventResSong tag) {
        try {
            if (builder != null) {
                builder.dismiss();
                isPaused = false;
                btnPause.setText(R.string.ctr_pasue);
                setLeftIcon(btnPause, R.drawable.ctr_pause);
            }
            isShowReSongs = false;
            showController();
            btnRestart.requestFocus();
            btnRestart.performClick();
            if (HttpOKUrl.wlds_verification) {
                WldsLog.logUpload1(7, "", vv.getCurrentPosition() + "", bufferTime + "", PlayLIstController.getInstance().getmCurrentPlaySong());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(final EventVolChange tag) {
        try {
            if (builder != null) {
                builder.dismiss();
            }
            if (AudioManagerUtil.isOpenSoundControl()) {
                StaticClassBean.mSoundControllView.setFocus(1);
                if (tag.upOrDown) {
                    StaticClassBean.mSoundControllView.onVolKeyUpbanzou();
                } else {
                    StaticClassBean.mSoundControllView.onVolkeyDownbanzou();
                }
            } else {
                Toast.makeText(mContext, "当前渠道不支持音量控制", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(final EventMicVolChange event) {
        try {
            if (builder != null) {
                builder.dismiss();
            }
            StaticClassBean.mSoundControllView.setFocus(3);
            if (event.upOrDown) {
                StaticClassBean.mSoundControllView.onVolKeyUp();
            } else {
                StaticClassBean.mSoundControllView.onVolkeyDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe
    public void onEvent(EventSetAudio event) {
        if (event.getPitch() != vv.getAudioPitch()) {
            vv.setAudioPitch(event.getPitch());
        }
    }

    @Subscribe
    public void onEvent(EventLoginIn event) {

    }

    @Subscribe
    public void onEvent(EventCleanSong event) {

    }

    @Subscribe
    public void onEvent(EventCloseDialog event) {
        try {
            MyUtil.LoginDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(EventCloseVideoFragment tag) {
        if (fragment != null) {
            if (fragment.mMainView.canBack()) {
                return;
            }
            hideAddSongFragment();
        }
    }


    @Subscribe
    public void onEvent(EventShowReSongs tag) {
        if (MyUtil.getChannel().equals("baiyunlu")) {
            if (MyUtil.ReSongsDialog != null && MyUtil.ReSongsDialog.isShowing()) {
                MyUtil.ReSongsDialog.dismiss();
            }
            if (tag.isLogin) {
                if ("estar".equals(MyUtil.getChannel())) {
                    final ActivationCodeDialogView setttingView = new ActivationCodeDialogView(mContext);

                    CustomDialog.Builder setttingBuilder = new CustomDialog.Builder(mContext);
                    setttingBuilder.setContentView(setttingView);
                    final CustomDialog setttingDialog = setttingBuilder.create();
                    setttingView.setDialog(setttingDialog);
                    setttingDialog.show();
                } else MycenterBuyVipActivity.startMe(tag.mContent);
            } else {
                MyUtil.showLoginDialogView(tag.mContent);
            }
        }
    }

    @Subscribe
    public void onEvent(EventUpdateTime tag) {
        myHandler.removeMessages(HINTVIDEOFRAGMENT);
        myHandler.sendEmptyMessageDelayed(HINTVIDEOFRAGMENT, TIME);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                AudioRecorder.getInstance().createDefaultAudio("录音");
                AudioRecorder.getInstance().startRecord(new AudioRecorder.RecordStreamListener() {

                    @Override
                    public void recordOfByte(byte[] audiodata, int begin, int end) {
                        Log.e("recordOfByte", "begin:" + begin + " end:" + end + " data:" + audiodata.length);
                    }
                });
                break;
            case 123:
                if (grantResults[0] == 0) {
                    FavoriteController.getInstance().downLoadSong(playPath_url);
                } else {
                    Toast.makeText(PcApplication.getAppContext(), R.string.Permissions_prompt, Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }
    }


    @Subscribe
    public void onEvent(EventStopServer event) {
        VideoPlayerRuanActivity.this.finish();
    }

    @Subscribe
    public void onEvent(EventStartServer event) {
        showStartServerDialog();
    }

    /**
     * The dialog is shown only when the server-time control reports that this screen allows it.
     */
    public void showStartServerDialog() {
        ServerTimeControl instance = ServerTimeControl.getInstance();
        if (instance.isOpenMVAvtivity()) {
            instance.showStartServerDialog(this.mContext);
        }
    }


    @Subscribe
    public void onEvent(EventNoNet event) {

        try {
            if (event.netWorkState == -1) {

                ToastUtils.showLong("检测不到网络连接，请检查");
                if (vv != null) {
                    progressBarSetVisable(View.VISIBLE);
                    showSpeedState();
                    myHandler.removeMessages(PROGRESS_CHANGED);
                    vv.stopPlayback();
                    if (songCode != null) //断网时停止播放，就删除这首歌，不要缓存
                        FileControl.deleteLongTimeSong(file, songCode);
                    myHandler.sendEmptyMessageDelayed(FINISH_VIDEO, 3000);
                }
            } else {
                if (!IjkVideoView.VVisPause) {
                    myHandler.removeMessages(FINISH_VIDEO);
                    isnetRecover = true;
                    vv.setVideoPath(playSongPath);
                    vv.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Context cx = new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        };
        super.attachBaseContext(cx);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hideControllerDelay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sound_console:
                StaticClassBean.mSoundControllView.setFocus(3);
                break;
            case R.id.btn_change_Sharpness:
                openSettingPlayTypeDialogView();
                break;
            case R.id.btn_addsong:
                showAddSongFragment();
                hideSelectedSongFragment();
                break;
            case R.id.btn_selected:
                showSelectedSongFragment();
                hideAddSongFragment();
                break;
            case R.id.btn_favorite:
                //   检查用户登入
                if (UserControl.getInstance().getUserInfo() == null) {
                    MyUtil.showLoginDialogView(mContext);
                    return;
                }
                SongInfo person2 = PlayLIstController.getInstance().getmCurrentPlaySong();
                if (FavoriteController.getInstance().getFavoriteArrayList().containsKey(person2.code)) {
                    FavoriteController.getInstance().removeSong(person2, 0, 0);
                    setLeftIcon(btnFavorite, R.drawable.ctr_favorite_unselect);
                    btnFavorite.setText(getString(R.string.btn_fav));
                } else {
                    FavoriteController.getInstance().addSong(person2);
                    setLeftIcon(btnFavorite, R.drawable.ctr_favorite_select);
                    btnFavorite.setText(getString(R.string.denglu_40));
                }

                break;
            case R.id.btn_service:
                ToastUtils.show(R.string.call_service);
                PlayLIstController.getInstance().postService();
                break;
            case R.id.btn_pause:
                cancelDelayHide();
                // Resuming clears userPause and dismisses the advert. Pausing sets userPause, so
                // stall recovery cannot restart the video. The advert is requested only when the
                // verification log is off.
                if (isPaused) {
                    if (loadingLayout.getVisibility() == View.VISIBLE)
                        progressBarSetVisable(View.GONE);
                    vv.start();
                    userPause = false;
                    setLeftIcon(btnPause, R.drawable.ctr_pause);
                    hideControllerDelay();
                    btnPause.setText(R.string.ctr_pasue);
                    if (builder != null) {
                        builder.dismiss();
                    }
                    if (HttpOKUrl.wlds_verification) {
                        WldsLog.logUpload1(2, "", vv.getCurrentPosition() + "", "", PlayLIstController.getInstance().getmCurrentPlaySong());
                    }
                } else {
                    vv.pause();
                    userPause = true;
                    setLeftIcon(btnPause, R.drawable.ctr_play);
                    btnPause.setText(R.string.ctr_pasue2);
                    if (HttpOKUrl.wlds_verification) {
                        WldsLog.logUpload1(12, "", vv.getCurrentPosition() + "", "", PlayLIstController.getInstance().getmCurrentPlaySong());
                    } else
                        showadvertisement();
                }
                isPaused = !isPaused;
                break;
            case R.id.btn_restart:
                // The local restart also resets the name banners, with a fresh HEAD_SHOW_SONG 8 s
                // out, and the hint countdown, so the restarted song goes through the same timing
                // as a new one.
                isShowReSongs = false;
                RestartPostPlayed(PlayLIstController.getInstance().getmCurrentPlaySong());
                myHandler.removeMessages(HEAD_SHOW_SONG);
                myHandler.removeMessages(CENTRE_SHOW_SONG);
                myHandler.removeMessages(END_SHOW_SONG);
                myHandler.removeMessages(CONCEAL_SHOW_SONG);
                myHandler.removeMessages(HINTRESIDUESONGS);
                residueSongsHint.setVisibility(View.GONE);
                textCurrSongName.setVisibility(View.VISIBLE);
                textnextSongName.setVisibility(View.VISIBLE);
                myHandler.sendEmptyMessageDelayed(HEAD_SHOW_SONG, 8000);
                hideControllerDelay();
                timers = 8;
                vv.seekTo(0);
                vv.start();
                userPause = false;
                setLeftIcon(btnPause, R.drawable.ctr_pause);
                btnPause.setText(R.string.ctr_pasue);
                isPaused = false;
                if (HttpOKUrl.wlds_verification) {
                    WldsLog.logUpload1(7, "", vv.getCurrentPosition() + "", bufferTime + "", PlayLIstController.getInstance().getmCurrentPlaySong());
                }
                break;
            case R.id.btn_next_song:
                Log.d("PMAudioTrack", "PMAudioTrackmForceisPlayNext" + isPlayNext);
                if (isPlayNext) {
                    isPlayNext = false;
                    myHandler.removeMessages(PROGRESS_CHANGED);
                    myHandler.removeMessages(HINTRESIDUESONGS);
                    playNext();
                    hideControllerDelay();
                    if (HttpOKUrl.wlds_verification) {
                        WldsLog.logUpload1(3, "1", vv.getCurrentPosition() + "", "", PlayLIstController.getInstance().getmCurrentPlaySong());
                    }
                }
                break;
            case R.id.btn_swipmusic:
                swichSound();
                hideControllerDelay();
                break;
            // The close button goes through onBackPressed, so it also needs a second press within
            // 2 s.
            case R.id.btn_close:
                onBackPressed();
                break;
        }
    }

    /**
     * Picking the type already stored in BaseConfig.VIDEOTYPE (0 for HD_video, 1 for
     * Standard_video) only closes the dialog. A different pick opens the confirmation for that
     * type.
     */
    private void openSettingPlayTypeDialogView() {
        final SettingPlayTypeDialogView setttingView = new SettingPlayTypeDialogView(this.mContext);
        setttingView.HD_video.setOnClickListener(new View.OnClickListener() { //高清
            @Override
            public void onClick(View v) {
                if (PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0) == 0) {
                    setttingView.dismissDialog();
                } else {
                    setttingView.dismissDialog();
                    VideoPlayerRuanActivity.this.OpenSettingtypeSureDialogView(0);
                }
            }
        });
        setttingView.Standard_video.setOnClickListener(new View.OnClickListener() {//标清
            @Override
            public void onClick(View v) {
                if (PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0) == 1) {
                    setttingView.dismissDialog();
                } else {
                    setttingView.dismissDialog();
                    VideoPlayerRuanActivity.this.OpenSettingtypeSureDialogView(1);
                }
            }
        });
        CustomDialog.Builder setttingBuilder = new CustomDialog.Builder(this.mContext);
        setttingBuilder.setContentView(setttingView);
        final CustomDialog setttingDialog = setttingBuilder.create();
        setttingView.setDialog(setttingDialog);
        setttingDialog.show();
    }

    /**
     * Confirming clears the current song's palyUrl, so playSong has checkSongUrl fetch fresh URLs.
     * The new type is saved, and LOCALFORMAT is derived from the saved preference as "0" or "1"
     * before the replay. Type 0 is accepted only when AppConfig.VIDEOFORMAT is "0".
     */
    private void OpenSettingtypeSureDialogView(final int date) {
        final SettingPlayTypeSureDialogView setttingView = new SettingPlayTypeSureDialogView(this.mContext);
        setttingView.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongInfo songInfo = PlayLIstController.getInstance().getmCurrentPlaySong();
                songInfo.palyUrl = null;
                if (date == 0) {
                    if (AppConfig.VIDEOFORMAT.equals("0")) {
                        DateCollectionUtil.Datecollection("", "4");
                        PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE, 0);
                        AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                        setttingView.dismissDialog();
                        playSong(songInfo); //重新播放
                    } else ToastUtils.show("您的设备不支持高清播放");
                } else if (date == 1) {
                    DateCollectionUtil.Datecollection("", "5");
                    PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE, 1);
                    AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                    setttingView.dismissDialog();
                    playSong(songInfo); //重新播放

                }
            }
        });
        setttingView.tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setttingView.dismissDialog();
            }
        });

        CustomDialog.Builder setttingBuilder = new CustomDialog.Builder(this.mContext);
        setttingBuilder.setContentView(setttingView);
        final CustomDialog setttingDialog = setttingBuilder.create();
        setttingView.setDialog(setttingDialog);
        setttingDialog.show();
    }

    private boolean isShowDangbenAd;

    /**
     * The dialog is created once and placed at the top, offset by the login_btn_right dimension.
     * Each pause requests an advert, and a non-null reply outside baiyunlu fills and shows the
     * dialog. Arrow keys close it. Centre or enter on key-down closes it and clicks pause, which
     * resumes because isPaused is still true.
     */
    private void showadvertisement() {
        if (builder == null) {
            builder = new Dialog(mContext, R.style.RoundDialog);
            Window window = builder.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.TOP | Gravity.CENTER);//定义窗口的布局方式
            params.y = (int) getResources().getDimension(R.dimen.login_btn_right);
            window.setAttributes(params);
        }


        long timestamp2 = System.currentTimeMillis();
        OkHttpUtils.get().url(Contants.URL_ADVERTISEMENT)
                .addParams("timestamp", timestamp2 + "")
                .addParams("umengchannel", MyUtil.getChannel() + "")
                .addParams("signature", MD5.md5String("YOUR_SIGNATURE_KEY" + "timestamp=" + timestamp2))
                .build()
                .execute(new AdvertisementCallBack() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On request failure the dalsaria_vido_ad layout is shown instead.
                        isShowDangbenAd = true;
                        ((RelativeLayout) findViewById(R.id.dalsaria_vido_ad)).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(final AdvertisementInfo response, int id) {
                        if (response != null && !MyUtil.getChannel().equals("baiyunlu")) {
                            builder.getWindow().setContentView(R.layout.dialog_advertisement);
                            builder.show();
                            final ImageView iv_advertisement = (ImageView) builder.findViewById(R.id.iv_advertisement);
                            SpannableStringBuilder style = new SpannableStringBuilder("按方向键可以消除广告");
                            // The span covers characters 1 to 4 of the hint text.
                            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.goldenrod)), 1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            TextView cancle_text = (TextView) builder.findViewById(R.id.cancle_text);
                            cancle_text.setText(style);
                            ImageLoader.getInstance().displayImage(response.getData().getImg(), iv_advertisement);
                            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) { //方向键关闭广告
                                        dialog.dismiss();
                                    }
                                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) { //点击
                                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                            dialog.dismiss();
                                            btnPause.requestFocus();
                                            btnPause.performClick();
                                        }
                                    }
                                    // Returning false lets each key continue to the dialog after
                                    // the listener runs.
                                    return false;
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Broadcast mode moves to the next item. Song mode asks PlayLIstController for the next song,
     * releases the player and posts it through PostPlayed. An empty queue shows a toast, posts
     * EventLoginIn(true) and closes. Tone settings reset for each new song.
     */
    public void playNext() {

        if (isGongbo) {
            playGongBo();
        } else {
            isPlayNext = false;
            SoundControllView.toneVol = 1.0f;
            SoundControllView.progressRes = 0;
            SongInfo currentPlaySong = PlayLIstController.getInstance().needPlayNextSong();
            if (currentPlaySong != null) {
                vv.stopPlayback();
                vv.release(true);
                PostPlayed(currentPlaySong);
            } else {//当前播放集合没有任何歌曲直接退出
                vv.stopPlayback();
                vv.release(true);
                ToastUtils.show(R.string.emptylist);
                EventBus.getDefault().post(new EventLoginIn(true));
                finish();
            }
        }
    }

    private View phoneConnectView;

    /**
     * 选择的歌曲
     */
    private void showSelectedSongFragment() {
        hideController();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!mSelectedFragmentAdded) {
            seletedfragment = new VideoSelectFragment();
            transaction.add(R.id.selectsongfragment, seletedfragment);
            mSelectedFragmentAdded = true;
        }
        transaction.show(seletedfragment);
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSelectedSongFlag = true;
    }

    /**
     * This shows how many free songs are left for guests and non-VIP users. With remain above 0,
     * it decrements remain, shows the hint with the login or upgrade text, starts the countdown
     * and updates the server. With remain at 0 or below, it pauses and posts EventShowReSongs
     * (isLogin false for guests, true for users) when isSwap is false, or opens the
     * remaining-songs dialog when it is true. VIP users get no hint.
     */
    private void showResidueSongs(boolean isSwap) {
        if (UserControl.getInstance().getUserInfo() == null) {// 判断用户信息是否为null
            if (BaseConfig.remain <= 0) {// 判断歌曲数是否为0
                if (!isSwap) {
                    btnPause.requestFocus();
                    btnPause.performClick();
                    EventBus.getDefault().post(new EventShowReSongs(false, VideoPlayerRuanActivity.this));
                } else {
                    MyUtil.showResidueSongs(this);
                }
            } else {
                BaseConfig.remain--;
                residueSongsHint.setVisibility(View.VISIBLE);
                residueSongs.setText(BaseConfig.remain + "");
                userState.setText("登录后尽享更多试唱歌曲");
                loginOrbuy.setText("进行登录");
                myHandler.sendEmptyMessage(HINTRESIDUESONGS);
                UpdateSingforfreeUtil.UpdateSingforfree();
            }
        } else {
            if (BaseConfig.isvip != 1) {
                if (BaseConfig.remain <= 0) {
                    if (!isSwap) {
                        btnPause.requestFocus();
                        btnPause.performClick();
                        EventBus.getDefault().post(new EventShowReSongs(true, VideoPlayerRuanActivity.this));
                    } else {
                        MyUtil.showResidueSongs(this);
                    }
                } else {
                    BaseConfig.remain--;
                    residueSongsHint.setVisibility(View.VISIBLE);
                    residueSongs.setText(BaseConfig.remain + "");
                    userState.setText("升级会员所有歌曲任点");
                    loginOrbuy.setText("进行升级");
                    myHandler.sendEmptyMessage(HINTRESIDUESONGS);
                    UpdateSingforfreeUtil.UpdateSingforfree();
                }
            } else {
                residueSongsHint.setVisibility(View.GONE);
                residueSongs.setText("");
            }
        }
    }

    /**
     * 隐藏选择的歌曲
     */
    private void hideSelectedSongFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (seletedfragment != null)
            transaction.hide(seletedfragment);
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSelectedSongFlag = false;
    }

    /**
     * 隐藏添加歌曲
     */
    private void hideAddSongFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment != null)
            transaction.hide(fragment);
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        maddSongFlag = false;
        if (MyUtil.getChannel().equals("baiyunlu"))
            myHandler.removeMessages(HINTVIDEOFRAGMENT);
    }

    /**
     * 显示添加歌曲
     */
    private void showAddSongFragment() {
        hideController();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = new VideoFragment();
            transaction.add(R.id.addsongfragment, fragment);
        }
        maddSongFragmentAdded = true;
        transaction.show(fragment);
        fragment.requestCurFocus();
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        maddSongFlag = true;
        if (MyUtil.getChannel().equals("baiyunlu")) {
            myHandler.removeMessages(HINTVIDEOFRAGMENT);
            myHandler.sendEmptyMessageDelayed(HINTVIDEOFRAGMENT, TIME * 2);
        }

    }

    /**
     * stopRead lets doRead run only once until it is reset. The recording and score files sit in
     * the external storage root.
     */
    private boolean stopRead = true;
    private final String recFilePath = Environment.getExternalStorageDirectory() + "/newrec.wav";
    private final String scoreFilePath = Environment.getExternalStorageDirectory() + "/score.wav";

    /**
     * This deletes any old score file, opens a new one for writing, sets the player's side audio
     * to 48000 with 2 and 1, and directs the mixed output to recFilePath. It needs a prepared
     * mMediaPlayer.
     */
    public void doRead() {
        if (!stopRead)
            return;
        File scoreFile = new File(scoreFilePath);
        File scoreFile2 = scoreFile;
        scoreFile2.delete();

        stopRead = false;
        try {
            fScore = new FileOutputStream(scoreFilePath);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        mMediaPlayer.setSideAudioParam(48000, 2, 1);

        mMediaPlayer.setMixOutPutPath(recFilePath);
    }



    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 当拖动其实时候 会触发此方法
        if (fromUser) {
            if (progress >= vv.getDuration()) {
                vv.seekTo(vv.getDuration() - 100);
            } else {
                vv.seekTo(progress);
            }

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        myHandler.removeMessages(HIDE_CONTROLER);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        myHandler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        try {
            myHandler.removeMessages(PROGRESS_CHANGED);
            showSpeedState();
            if (songCode != null) //播放出错时，就删除这首歌，不要缓存
                FileControl.deleteLongTimeSong(file, songCode);
            if (videoTimers - vv.getCurrentPosition() < 300 && videoTimers - vv.getCurrentPosition() > 0 && what != 10000) {

                playNext();
            } else {

                vv.stopPlayback();
                vv.setVideoPath(playSongPath);
                vv.start();
                reconnect = true;
            }
        } catch (Exception e) {

        }

        // Returning true tells the player the error has been handled here.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer player, int arg1, int arg2) {
        ToastUtils.show(arg1 + "");
        return false;
    }

    private boolean isPrepared;

    @Override
    public void onPrepared(IMediaPlayer player) {
        bufferTime = System.currentTimeMillis() - bufferTime;
        isPlayNext = true;
        if (builder != null) {
            builder.dismiss();
        }
        loadingCount = 0;
        isPrepared = true;
        isShowReSongs = false;
        isPlayOver = false;
        mMediaPlayer = (IjkMediaPlayer) player;
        mCacheLength = 0L;

        // After a reload from an error or network loss, playback restarts at 0 if the song had
        // passed 50 ms.
        if ((reconnect || isnetRecover) && oldPositon > 50) {
            reconnect = false;
            isnetRecover = false;
            vv.seekTo(0);
        }

        setVolChanel();
        showController();
        int totalTime = vv.getDuration();
        seekBar.setMax(totalTime);
        videoTimers = totalTime;
        // 歌曲总时间
        int msec = totalTime;
        int sec = msec / 1000;
        int minute = sec / 60;
        int hour = minute / 60;
        int s = sec % 60;
        int m = minute % 60;
        durationTextView.setText(String.format("%02d:%02d:%02d", hour, m, s));
        try {
            myHandler.removeMessages(PLAYLODING);
            myHandler.removeMessages(PLAYNET);
            myHandler.removeMessages(HINTRESIDUESONGS);
            residueSongsHint.setVisibility(View.GONE);
            setLeftIcon(btnPause, R.drawable.ctr_pause);
            hideControllerDelay();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isGongbo) {
            if (exitGongbo != null)
                exitGongbo.setVisibility(View.GONE);
            myHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 500);
            myHandler.sendEmptyMessageDelayed(HEAD_SHOW_SONG, 1000 * 10);
        } else  {
            if (exitGongbo != null)
                exitGongbo.setVisibility(View.VISIBLE);
            progressBarSetVisable(View.GONE);
        }
        Judgetodisplay();
        timers = 8;

        detectionWS();

        // With recording on, RECORD_AUDIO is requested on Android M and above when missing, and
        // the result handler starts recording. Otherwise recording starts here with a listener
        // that only logs sizes.
        if (PMAudioTrack.IS_RECORDING ) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 2);
                } else {
                    AudioRecorder.getInstance().createDefaultAudio("测试");
                    AudioRecorder.getInstance().startRecord(new AudioRecorder.RecordStreamListener() {
                        @Override
                        public void recordOfByte(byte[] audiodata, int begin, int end) {
                            Log.e("recordOfByte", "begin:" + begin + " end:" + end + " data:" + audiodata.length);
                        }
                    });
                }
            } else {
                AudioRecorder.getInstance().createDefaultAudio("测试");
                AudioRecorder.getInstance().startRecord(new AudioRecorder.RecordStreamListener() {
                    @Override
                    public void recordOfByte(byte[] audiodata, int begin, int end) {
                        Log.e("recordOfByte", "begin:" + begin + " end:" + end + " data:" + audiodata.length);
                    }
                });
            }
        }
        if (HttpOKUrl.wlds_verification) {
            WldsLog.logUpload1(7, "", "" + vv.getCurrentPosition(), bufferTime + "", PlayLIstController.getInstance().getmCurrentPlaySong());
            SongInfo currentSongInfo = PlayLIstController.getInstance().getmCurrentPlaySong();
            Log.i("banner_view", "currentSongInfo " + JSONObject.toJSONString(currentSongInfo));
            if (currentSongInfo != null) {
                // A null secondcode becomes the text "null", so only an empty string takes the
                // fallback query with the stored code. The query runs on a new thread because it
                // blocks.
                final String secondcode = currentSongInfo.secondcode + "";
                Log.i("banner_view", "secondcode " + secondcode);
                if (TextUtils.isEmpty(secondcode)) {
                    final String codeValue = PreferencesManager.getInstance().getString("wl_query_code", "default_cut_mp4");
                    Toast.makeText(mContext, "该节目已下线", Toast.LENGTH_SHORT).show();
                    new Thread(new Runnable() {//校验播放的二方内容，没有内容时播放保底。验证通过继续播放
                        @Override
                        public void run() {
                            NewtvSdk.getInstance().getCheckQueryObj().query(HttpOKUrl.wlds_appid, codeValue, "program");
                        }
                    }).start();
                } else {
                    PreferencesManager.getInstance().putString("wl_query_code", secondcode);
                    new Thread(new Runnable() {//校验播放的二方内容，没有内容时播放保底。验证通过继续播放
                        @Override
                        public void run() {
                            boolean name = NewtvSdk.getInstance().getCheckQueryObj().query(HttpOKUrl.wlds_appid, secondcode, "program");
                            // A failed check returns to the UI thread, where it shows a toast and
                            // moves on as the next button does.
                            if (!name) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, "该节目已下线", Toast.LENGTH_SHORT).show();
                                        isPlayNext = false;
                                        myHandler.removeMessages(PROGRESS_CHANGED);
                                        myHandler.removeMessages(HINTRESIDUESONGS);
                                        playNext();
                                        hideControllerDelay();
                                    }
                                });
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * On baiyunlu a logged-in user gets the phone hint without a time limit. Elsewhere, outside
     * startup, it shows for 30 s and HINTPHONECONNECTVIEW hides it.
     */
    private void Judgetodisplay() {//判断电话图标的显示
        if (UserControl.getInstance().getUserInfo() != null && MyUtil.getChannel().equals("baiyunlu")) {
            phoneConnectView.setVisibility(View.VISIBLE);
        } else if (phoneConnectView != null && !isStartUp) {
            myHandler.removeMessages(HINTPHONECONNECTVIEW);
            phoneConnectView.setVisibility(View.VISIBLE);
            myHandler.sendEmptyMessageDelayed(HINTPHONECONNECTVIEW, 1000 * 30);
        }
    }


    @Subscribe
    public void onEvent(XiaoxiBean event) {//获取信息

        MyUtil.showSongListDialogView(mContext, event.getName(), event.getSongName());
    }

    @Subscribe
    public void onEvent(Xiaoxi2Bean event) {//获取信息

        ToastUtils.show("evevntgetPlaySongIndex:" + event.getPlaySongIndex() + " e" + event.getActionx());
        switch (event.getActionx()) {
            case "Play"://手机播放
            case "Pause"://手机暂停
                try {
                    showController();
                    btnPause.requestFocus();
                    btnPause.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "ToNext":
                if (HttpOKUrl.wlds_verification) {
                    WldsLog.logUpload1(3, "1", vv.getCurrentPosition() + "", "", PlayLIstController.getInstance().getmCurrentPlaySong());
                }
                try {
                    if (builder != null) {
                        builder.dismiss();
                        isPaused = false;
                        btnPause.setText(R.string.ctr_pasue);
                        setLeftIcon(btnPause, R.drawable.ctr_pause);
                    }
                    showController();
                    btnNext.requestFocus();
                    btnNext.performClick();
                    myHandler.removeMessages(PROGRESS_CHANGED);
                    myHandler.removeMessages(HINTRESIDUESONGS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Replay":
                try {
                    if (builder != null) {
                        builder.dismiss();
                        isPaused = false;
                        btnPause.setText(R.string.ctr_pasue);
                        setLeftIcon(btnPause, R.drawable.ctr_pause);
                    }
                    isShowReSongs = false;
                    showController();
                    btnRestart.requestFocus();
                    btnRestart.performClick();
                    if (HttpOKUrl.wlds_verification) {
                        WldsLog.logUpload1(7, "", vv.getCurrentPosition() + "", bufferTime + "", PlayLIstController.getInstance().getmCurrentPlaySong());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Track"://切换原唱
            case "OriginTrack"://切换原唱
                swichSound();
                hideControllerDelay();
                break;
            case "UpTone"://升调
                try {
                    if (builder != null) {
                        builder.dismiss();
                    }
                    StaticClassBean.mSoundControllView.setFocus(3);
                    StaticClassBean.mSoundControllView.onVolKeyUp();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "DownTone"://降调
                try {
                    if (builder != null) {
                        builder.dismiss();
                    }
                    StaticClassBean.mSoundControllView.setFocus(3);
                    StaticClassBean.mSoundControllView.onVolkeyDown();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }


    @Subscribe
    public void onEvent(EventLoginOut event) {
        Judgetodisplay();
    }

    @Subscribe
    public void onEvent(AddPointExceptionHandlingBean msg) {
        if ("1005".equals(msg.getException())) {//点歌次数不足
            vipIsShow = true;
            finish();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (AudioRecorder.status != Status.STATUS_NO_READY && AudioRecorder.status != Status.STATUS_READY) {
            if (PMAudioTrack.IS_RECORDING) {
                AudioRecorder.getInstance().stopRecord();
            }
        }
        myHandler.removeMessages(PROGRESS_CHANGED);
        isPlayOver = true;
        if (HttpOKUrl.wlds_verification) {
            WldsLog.logUpload1(3, "0", vv.getCurrentPosition() + "", "", PlayLIstController.getInstance().getmCurrentPlaySong());
        }
        playNext();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                hideController();

                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.playmedia_ruanjie_layout;
    }
}
