/*
 * Full-screen activity that plays either karaoke songs from a shared playlist or, in isGongbo
 * mode, a rotation of videos and images, on the platform VideoView. A song starts in initData or
 * playNext: PostPlayed reports the play to the server, playSong picks a URL, and setPlayUrl plays
 * a local copy, a direct URL or a caching-proxy URL. The Handler myHandler drives most timing: a
 * 500 ms progress loop that also detects stalls, a load watchdog that escalates retries, the name
 * banners, hiding of the controls and a trial countdown. Remote-control keys, a bottom PopupWindow
 * of buttons, two song fragments and EventBus events all lead into the same playback methods. The
 * MediaPlayer captured in onPrepared is what later switches audio tracks.
 */
package com.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import android.widget.VideoView;

import androidx.fragment.app.FragmentTransaction;

import com.SelviTor.ActivityManagerApplication;
import com.SellaRia.MyMd5FileNameGenerator;
import com.SellaRia.MyVideoControllView;
import com.SellaRia.PlayLIstController;
import com.SellaRia.RecordThread;
import com.SellaRia.SongPathController;
import com.SellaRia.SoundControllView;
import com.activity.LoadView.LoadDialog;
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
import com.danikula.videocache.HttpProxyCacheServer;
import com.github.dalveto.activity.MainActivity;
import com.github.dalveto.utils.BackstageUtil;
import com.google.gson.Gson;
import com.model.OkhttpCallBack.AdvertisementCallBack;
import com.model.OkhttpCallBack.PostPlayedCallBack;
import com.model.OkhttpInfo.AdvertisementInfo;
import com.model.OkhttpInfo.CommonPlayInfo;
import com.model.OkhttpInfo.PostPlayedInfo;
import com.model.entity.PlaySong;
import com.jaldavio.EventBus.EventCleanSong;
import com.jaldavio.EventBus.EventCloseDialog;
import com.jaldavio.EventBus.EventCloseVideoFragment;
import com.jaldavio.EventBus.EventLoginIn;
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
import com.jaldavio.EventBus.EventVolChange;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.model.IsSong;
import com.jaldavio.view.SettingPlayTypeDialogView;
import com.jaldavio.view.SettingPlayTypeSureDialogView;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.glide.GlideUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.chui.ui.activity.BaseActivity;
import com.pc.parentcalendar.PcApplication;
import com.pc.parentcalendar.config.AppConfig;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import lptv.activity.UserAgreementActivity;
import lptv.auxiliaryclass.ClickedBroadcastCollectList;
import lptv.auxiliaryclass.DataFactory;
import lptv.bean.VideoBooleanBean;
import lptv.http.HttpOKUrl;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.sdk.wldspaysdk.WldsLog;
import lptv.view.dialogview.ActivationCodeDialogView;
import lptv.view.imageloader.core.ImageLoader;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;
import tv.newtv.ottsdk.NewtvSdk;

/**
 * Registers itself as the listener for the popup's keys, button focus and clicks, the seek bar,
 * and the VideoView's error, prepared and completion callbacks, so all playback input ends in
 * methods of this one class.
 */
public class VideoPlayerYingActivity extends BaseActivity implements
		View.OnKeyListener, View.OnFocusChangeListener, View.OnClickListener, PopupWindow.OnDismissListener,
		SeekBar.OnSeekBarChangeListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener {
	/**
	 * Shared arming flag for the double-press arrow shortcuts in onKeyDown. The first press of any
	 * of the three arrows clears it, and a delayed message sets it back after one second. Because
	 * it is static, its value carries over between instances of the activity.
	 */
	protected static boolean mFirstFlag = true;
	/**
	 * Static, so the volume-key tip in onCreate appears once per process rather than once per
	 * activity.
	 */
	protected static boolean mFirstVolFlag = true;
	protected static boolean testKeyDownFlag = false;
	/**
	 * Guards against overlapping next-song requests. The next button and the right-arrow shortcut
	 * act only while it is true, the next button clears it, and onPrepared or a failed pay-status
	 * request sets it again. Being static, it outlives the activity.
	 */
	public static boolean isPlayNext = true;
	/**
	 * Message codes read by myHandler.handleMessage through msg.what.
	 */
	private static final int PROGRESS_CHANGED = 0;
	private static final int HIDE_CONTROLER = 1;
	private static final int BACK_PREESS = 2;
	private static final int GONGBO_CHANGED = 3;
	private static final int GONGBO_IMAGES_CHANGED = 4;
	private static final int PLAYLODING = 5;
	private static final int NOJUMP_START = 6;
	private static final int AGAINPLAYING = 4;
	private static final int DOWN_SPEED = 7;
	private static final int PLAYNET = 8;
	private static final int HEAD_SHOW_SONG = 9;
	private static final int CENTRE_SHOW_SONG = 10;
	private static final int END_SHOW_SONG = 11;
	private static final int AGAINPLAY = 1;
	private static final int PLAYNEXT = 2;
	private static final int NETPLAY = 3;
	private static final int CONCEAL_SHOW_SONG = 12;
	private static final int SHOWSELSONGS = 13;
	private static final int SWICHSOUND = 14;
	private static final int NEXTSONG = 15;
	private static final int FINISH_VIDEO = 16;
	private static final int HINTRESIDUESONGS = 17;
	private static final int CLOSESOUND = 18;
	protected static int screenHeight;
	protected static int screenWidth;
	protected static int controlHeight; // 控制器高度(一样除以4)
	/**
	 * Milliseconds before the control popup hides itself. EventSongChange also derives its banner
	 * delay from it: 5000 / 5 * 8 = 8000 ms.
	 */
	protected static final int TIME = 5000;// 隐藏控制器的时间
	protected boolean backPressed;// if twice, true
	protected VideoView vv = null;
	protected SeekBar seekBar = null;
	protected TextView durationTextView = null;
	protected TextView playedTextView = null;
	protected GestureDetector mGestureDetector = null;
	protected TextView btnService = null;
	protected TextView btnSwip = null;
	protected TextView btnRestart = null;
	protected TextView btnPause = null;
	protected TextView btnNext = null;
	protected TextView btnSelected = null;
	protected TextView btnFavorite = null;
	protected TextView btnAddsong = null;
	protected TextView  btn_change_Sharpness = null;
	protected View controlView = null;
	protected PopupWindow controler = null;
	/**
	 * Mirrors the pause button. onClick toggles it, onPause sets it, and onResume, restart and
	 * several event handlers clear it.
	 */
	protected boolean isPaused = false;
	private int videoTimers;
	protected Boolean isGongbo = false;
	protected boolean mFirstToastFlag = true;
	protected TextView exitGongbo;
	protected ImageView close;
	/**
	 * True only after the user pauses with the pause button. The stall recovery in
	 * PROGRESS_CHANGED checks it, so it never restarts a video the user stopped.
	 */
	private boolean userPause;
	/**
	 * Counts automatic resumes after stalls in the current song. When it reaches 2 the progress
	 * loop gives up and moves to the next song; playSong resets it.
	 */
	private int blockCount;

	/**
	 * Static. The Timer thread decrements it in task, and handler reads it on the main thread to
	 * show the remaining must-play seconds.
	 */
	public static int recLen; // 跳过时间
	Timer timer;
	private TextView residueSongs;
	private TextView dialogTimer;
	private TextView userState;
	private LinearLayout residueSongsHint;
	private TextView loginOrbuy;
	private ImageView logo_img;
	/**
	 * Counts stalls that ended while isNetSong was set, meaning no caching proxy. At 4 the
	 * progress loop skips ahead, just as it does for blockCount.
	 */
	private int isNetSongCount;
	// Scan QR code
	protected TextView phonescanlecodetext;
	protected TextView textScanTip;
	protected TextView textloadingspeed;
	protected TextView textCurrSongName;
	protected TextView textnextSongName;
	/**
	 * Set in onPrepared so the progress loop re-applies the selected audio track once per song,
	 * then cleared.
	 */
	private boolean isRestSong = true;
	/**
	 * Previous sample for the speed readout: total kilobytes received and the time of the sample.
	 * showDownloadSpeed and getSpeed both update this pair, so each measures from whichever of
	 * them ran last.
	 */
	private long lastTotalRxBytes = 0;
	private long lastTimeStamp = 0;
	/**
	 * True when the current source plays without the caching proxy (streaming mode, low storage or
	 * the direct retry). Such songs are not paused on a stall, and they are counted in
	 * isNetSongCount instead of being resumed by cache progress.
	 */
	private boolean isNetSong;
	// 当前播放歌曲
	protected SongInfo mCurrentSong;
	protected LoadDialog progressBar1;
	protected ProgressBar progressbar2;
	protected LinearLayout loadingLayout;
	protected View videoconver;
	// 广播相关
	protected CommonPlayInfo.DataBean mData;
	protected int mImagesIndex = 0;
	protected ImageView imageGongbo;
	private ImageView imageGongbo1;
	private TextView exit_gongbo;
	private boolean isPrepared;
	private boolean isPlayOver;
	protected int retryCount;
	// download progress when the last stall began
	private int db;
	protected boolean isUserLoaclVideo;
	protected boolean firstShowControler;
	private String songCode;
	protected FrameLayout mMainlinearLayout;
	protected boolean isStartUp;
	protected boolean isStartDowm;
	private boolean isShowDangbenAd;
	protected int mErrowFlag;
	/**
	 * The player handed to onPrepared. swichSound, setVolChanel and mySetVolChanle all need it, so
	 * track switching does nothing until the first source is prepared.
	 */
	protected MediaPlayer mMediaPlayer;
	protected MediaPlayer.OnCompletionListener completionListener;
	protected RecordThread recordThread;
	protected GlideUtils glide;
	protected boolean finishFlag;
	// Fragment
	protected boolean mSelectedFragmentAdded;
	protected boolean maddSongFragmentAdded;
	protected VideoSelectFragment seletedfragment;
	protected VideoFragment fragment;
	protected boolean mSelectedSongFlag;
	protected boolean maddSongFlag;
	// Network blocking
	private int downloadBar;
	private int playBar;
	/**
	 * Position seen on the previous 500 ms tick. An equal position while playing counts as a
	 * stall; onPrepared also reads it after a network recovery.
	 */
	private int oldPositon;
	public boolean isnetRecover;
	/**
	 * Consecutive ticks with an unchanged position while playing. Any tick that moved or was not
	 * playing resets it to 0, and so does setPlayUrl.
	 */
	private int loadingCount;
	protected final int RETRY_TIME = 3;
	protected final int RETRY_NEXT_SONG = 5;
	private boolean isEndShowSong = true;
	private int timers = 8; // Countdown access time
	/**
	 * How many times the PLAYLODING watchdog has fired for the current source without it being
	 * prepared; the count picks the retry type.
	 */
	private int loadingCount1;
	// Cache
	protected File mCacheFile;
	protected long mCacheLength;
	protected SoundControllView mSoundControllView;
	// Volume
	protected int volResetTime;
	// Player
	protected static boolean isBanchang;
	protected Uri mUri;
	/**
	 * Position saved by onPause and restored by onResume. onNewIntent sets it to 0 so that a new
	 * intent does not resume inside the previous item.
	 */
	private int playedTime;
	private boolean isShowReSongs;
	private File file;
	/**
	 * Free-space threshold copied from FileControl. When available storage is at or below it,
	 * setPlayUrl plays the URL directly instead of through the caching proxy.
	 */
	private long SDMaxPoint = FileControl.SDMaxPoint;

	/**
	 * Main-thread timing hub. Every delayed step runs as a message on this handler: playback,
	 * stall detection, retries, name banners, the trial countdown and dialog closing. onDestroy
	 * removes them all.
	 */
	Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case PROGRESS_CHANGED: {
					int currentPosition = vv.getCurrentPosition();
					// Positions of 20 ms or less are not written to the seek bar, so the bar does
					// not jump back to the start while a new source is still opening.
					if (currentPosition > 20) {
						seekBar.setProgress(currentPosition);
					}
					// The cover view that playSong shows is removed on the first tick where the
					// video is actually playing.
					if (vv.isPlaying() && videoconver.getVisibility() == View.VISIBLE) {
						videoconver.setVisibility(View.GONE);
					}
					// position unchanged while playing: playback is stalled
					if (oldPositon == currentPosition && vv.isPlaying()) {
						// loadingCount is checked before it is incremented, so this branch first
						// runs on the sixth unchanged tick in a row, about three seconds without
						// progress, and again on every unchanged tick after that. db records the
						// cache percentage at that moment for the resume check below.
						if (loadingCount > 4) {
							db = downloadBar;
							progressBarSetVisable(View.VISIBLE);
							showDownloadSpeed();
							// Proxied songs are paused while the cache fills. After the pause
							// isPlaying is false, so the next tick takes the else branch, which
							// restarts playback once the cache has grown. Direct sources and
							// isGongbo playback keep playing.
							if (vv.isPlaying() && !isNetSong && !isGongbo) {
								ToastUtils.showLong("\u60a8\u7684\u7f51\u901f\u53ef\u80fd\u6709\u70b9\u6162\uff0c\u4e3a\u4fdd\u969c\u64ad\u653e\u6d41\u7545\uff0c\u60a8\u53ef\u5c1d\u8bd5\u91cd\u65b0\u52a0\u8f7d\u6216\u5207\u6362\u6e05\u6670\u5ea6");
								vv.pause();
							}
							// Escalation: after two automatic resumes in this song, or four stalls
							// on a direct source, tryPlaySongRetry(2) moves to the next song if
							// the network is up. Both counters are cleared first so the skip fires
							// once.
							if ((blockCount == 2 || isNetSongCount == 4) && !isGongbo) {
								blockCount = 0;
								isNetSongCount = 0;
								tryPlaySongRetry(2);
							}
						}
						loadingCount++;
					} else {
						// The position moved or the player is not playing, so the stall run is
						// cleared and the loading overlay may be hidden. For local files the
						// overlay hides as soon as the position is past 0.
						loadingCount = 0;
						if (loadingLayout.getVisibility() == View.VISIBLE && currentPosition != 0
								&& isUserLoaclVideo) {
							progressBarSetVisable(View.GONE);
							removeMessages(DOWN_SPEED);
						} else if (loadingLayout.getVisibility() == View.VISIBLE && currentPosition != 0
								&& (downloadBar - db > 5 || downloadBar == 100)) {
							// A proxied source restarts only when the cache has grown more than
							// five points since the stall, or is complete. Example: a stall at
							// downloadBar 40 sets db to 40; ticks at 44 leave playback paused, and
							// a tick at 46 restarts it and counts one block. A user pause blocks
							// the restart.
							if (!vv.isPlaying() && !userPause) {
								vv.start();
								blockCount++;
								if (HttpOKUrl.wlds_verification) {
									WldsLog.logUpload(4, "", vv.getCurrentPosition() + "", "");
								}
							}
							progressBarSetVisable(View.GONE);
							removeMessages(DOWN_SPEED);
						} else if (loadingLayout.getVisibility() == View.VISIBLE && currentPosition != 0
								&& isNetSong) {
							// A direct source reports no cache progress, so the overlay is simply
							// hidden once playback has a position, and the stall is counted.
							isNetSongCount++;
							progressBarSetVisable(View.GONE);
							removeMessages(DOWN_SPEED);
						}
						// Compares against the same literal that progressBarSetVisable writes. An
						// overlay still showing only the plain buffering label is therefore hidden
						// once the video plays.
						if (loadingLayout.getVisibility() == View.VISIBLE && vv.isPlaying()
								&& textloadingspeed.getText().equals("正在缓冲。。。")) {
							progressBarSetVisable(View.GONE);
							removeMessages(DOWN_SPEED);
						}
					}
					oldPositon = currentPosition;
					// Elapsed time is split with integer division. For 3,723,000 ms: sec 3723, min
					// 62, hour 1, remainders 2 and 3, printed as 01:02:03. Nothing is written
					// while the position is 0.
					int sec = currentPosition / 1000;
					int min = sec / 60;
					int hour = min / 60;
					int sec_r = sec % 60;
					int min_r = min % 60;
					if (oldPositon > 0) {
						playedTextView.setText(String.format("%02d:%02d:%02d", hour, min_r, sec_r));
					}
					// Once per song, after the seconds-within-the-minute value passes 1, both
					// tracks are selected in turn so the second call leaves the wanted one active:
					// track 2 when isBanchang is true, track 1 otherwise. This is skipped in
					// isGongbo mode and while ListPlayActivity.On_ListPlayActivity is set.
					if (sec_r > 1 && isRestSong && !isGongbo && !ListPlayActivity.On_ListPlayActivity) {
						if (isBanchang) {
							mySetVolChanle(1);
							mySetVolChanle(2);
						} else {
							mySetVolChanle(2);
							mySetVolChanle(1);
						}
						isRestSong = false;
					}
					try {
						if (!ServerTimeControl.getInstance().getIsOpenMVAvtivity()
								&& residueSongsHint.getVisibility() == View.GONE
								&& !isShowReSongs && !isGongbo) {
							PlayLIstController.getInstance().getmCurrentPlaySong().isPay();
						}
					} catch (Exception e) {
					}
					// With less than 15 seconds left, the name banner stays up for the rest of the
					// song. isEndShowSong makes this fire once until HEAD_SHOW_SONG arms it again.
					if (vv.getDuration() - vv.getCurrentPosition() < 15000 && isEndShowSong && !isGongbo) {
						sendEmptyMessage(END_SHOW_SONG);
						isEndShowSong = false;
					}
					// The loop reschedules itself every 500 ms. playSong, the next-song paths,
					// onCompletion and onDestroy remove it, and onPrepared starts it again for
					// songs.
					sendEmptyMessageDelayed(PROGRESS_CHANGED, 500);
					break;
				}
				case HIDE_CONTROLER:
					hideController();
					break;
				case BACK_PREESS:
					backPressed = false;
					break;
				case GONGBO_CHANGED:
					if (isGongbo) {
						Log.i("IjkPlayerView", "GONGBO_CHANGED");
						playGongBo();
					}
					break;
				case PLAYLODING:
					// Retry 1 goes through setPlayUrl, which sets loadingCount1 to 0, so the count
					// is carried across it.
					int loadings = loadingCount1;
					// Escalation ladder for a source that is still not prepared; onPrepared
					// removes this message. The first and second timeouts, 15 s apart, replay the
					// same URL through setPlayUrl. The third plays the raw path with
					// tryPlaySongRetry(3), which arms PLAYNET to skip to the next song after
					// another 10 s. No further timeout is armed after that. Retry 1 needs
					// playSongPath; without it no new timeout is armed either.
					if (loadings < 2) {
						ToastUtils.show(R.string.net_slow_hint2);
						tryPlaySongRetry(1);
					}
					if (loadings == 2) {
						ToastUtils.show(R.string.net_slow_hint2);
						tryPlaySongRetry(3);
					}
					loadingCount1 = loadings + 1;
					break;
				case DOWN_SPEED:
					showDownloadSpeed();
					break;
				case PLAYNET:
					tryPlaySongRetry(2);
					break;
				case HEAD_SHOW_SONG:
					isEndShowSong = true;
					sendEmptyMessage(CONCEAL_SHOW_SONG);
					// Fires 10 s after a song is prepared, or 8 s after a restart. It hides the
					// banner, re-arms the end-of-song banner, and schedules a second showing half
					// the duration later, for example 120 s later in a 240 s song; that showing
					// lasts 8 s.
					sendEmptyMessageDelayed(CENTRE_SHOW_SONG, vv.getDuration() / 2);
					break;
				case CENTRE_SHOW_SONG:
					textCurrSongName.setVisibility(View.VISIBLE);
					textnextSongName.setVisibility(View.VISIBLE);
					sendEmptyMessageDelayed(CONCEAL_SHOW_SONG, 8000);
					break;
				case END_SHOW_SONG:
					textCurrSongName.setVisibility(View.VISIBLE);
					textnextSongName.setVisibility(View.VISIBLE);
					// The end banner stays up, so any pending head, centre or hide message is
					// cancelled.
					removeMessages(HEAD_SHOW_SONG);
					removeMessages(CENTRE_SHOW_SONG);
					removeMessages(END_SHOW_SONG);
					removeMessages(CONCEAL_SHOW_SONG);
					break;
				case CONCEAL_SHOW_SONG:
					textCurrSongName.setVisibility(View.GONE);
					textnextSongName.setVisibility(View.GONE);
					break;
				// Each of these three timeouts disarms the double-press shortcut one second after
				// its first press; the message only tells which arrow armed it.
				case SHOWSELSONGS:
					mFirstFlag = true;
					break;
				case SWICHSOUND:
					mFirstFlag = true;
					break;
				case NEXTSONG:
					mFirstFlag = true;
					break;
				// Sent three seconds after the network is lost, unless an EventNoNet for a working
				// network removes it first. In isGongbo mode it also opens the agreement screen
				// when privacy consent is required but not stored, and otherwise the main screen.
				case FINISH_VIDEO:
					if (isGongbo) {
						int isPrivacy = PreferencesManager.getInstance().getInt("is_privacy", 0);
						if (BaseConfig.is_privacy == 1 && isPrivacy == 0) {
							startActivity(new Intent(VideoPlayerYingActivity.this, UserAgreementActivity.class));
						} else {
							startActivity(new Intent(VideoPlayerYingActivity.this, MainActivity.class));
						}
					}
					finish();
					break;
				// Trial countdown next to the remaining-song hint, ticking every 1.5 s from timers
				// = 8. It shows 8s, 7s, down to 0s; on the 0s tick, about 12 s in, it hides the
				// hint and resets timers to 8. An open login or residue dialog ends it early.
				case HINTRESIDUESONGS:
					if (residueSongsHint.getVisibility() == View.VISIBLE) {
						dialogTimer.setText(timers + "s");
						if (timers == 0
								|| MyUtil.LoginDialog != null && MyUtil.LoginDialog.isShowing()
								|| MyUtil.ReSongsDialog != null && MyUtil.ReSongsDialog.isShowing()) {
							timers = 8;
							removeMessages(HINTRESIDUESONGS);
							residueSongsHint.setVisibility(View.GONE);
							residueSongs.setText("");
							return;
						}
					}
					timers--;
					sendEmptyMessageDelayed(HINTRESIDUESONGS, 1500);
					break;
				case CLOSESOUND:
					removeMessages(CLOSESOUND);
					mSoundControllView.closeDialog();
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Charges one free trial song to a guest or a non-VIP user and shows the remaining count with
	 * the countdown hint; for a VIP the hint is hidden. With no trials left it either pauses
	 * through the pause button and posts EventShowReSongs (when isShowDialog is false) or opens
	 * the residue dialog directly. The only call in this class passes true.
	 */
	private void showResidueSongs(boolean isShowDialog) {
		if (UserControl.getInstance().getUserInfo() == null) {
			if (BaseConfig.remain <= 0) {
				if (!isShowDialog) {
					btnPause.requestFocus();
					btnPause.performClick();
					EventBus.getDefault().post(
							new EventShowReSongs(false, VideoPlayerYingActivity.this));
				} else {
					MyUtil.showResidueSongs(this);
				}
			} else {
				// BaseConfig.remain is shared state: a value of 3 becomes 2, and the hint shows 2.
				BaseConfig.remain -= 1;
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
					if (!isShowDialog) {
						btnPause.requestFocus();
						btnPause.performClick();
						EventBus.getDefault().post(
								new EventShowReSongs(true, VideoPlayerYingActivity.this));
					} else {
						MyUtil.showResidueSongs(this);
					}
				} else {
					BaseConfig.remain -= 1;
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
	 * Recovery actions by type. Type 1 reloads playSongPath through setPlayUrl, which re-arms the
	 * load watchdog. Type 2 skips to the next song when the network state is positive and only
	 * warns when it is 0 or less. Type 3 plays playSongPath straight on the VideoView as a direct
	 * source, without the proxy, and arms PLAYNET to skip after 10 s unless onPrepared cancels it.
	 */
	private void tryPlaySongRetry(int type) {
		SongInfo currSong = PlayLIstController.getInstance().getmCurrentPlaySong();
		switch (type) {
			case 1:
				if (playSongPath != null) {
					vv.stopPlayback();
					setPlayUrl(currSong, playSongPath);
				}
				break;
			case 2:
				int netWorkState = NetUtil.getNetWorkState(this);
				if (netWorkState <= 0) {
					ToastUtils.show("您当前网络已断开，请检查网络");
				} else {
					ToastUtils.show("您当前网络可能不好，将自动切换下一首歌");
					playNext();
				}
				break;
			case 3:
				if (playSongPath != null) {
					isNetSong = true;
					vv.stopPlayback();
					vv.setVideoPath(playSongPath);
					vv.start();
					myHandler.sendEmptyMessageDelayed(PLAYNET, 10000);
				}
				break;
		}
	}

	/**
	 * Refreshes the speed in the loading overlay twice a second while the overlay is visible; once
	 * it is hidden, the next DOWN_SPEED message ends the chain. No speed is shown for isGongbo
	 * playback.
	 */
	private void showDownloadSpeed() {
		if (isGongbo) {
			return;
		}
		if (loadingLayout.getVisibility() == View.VISIBLE) {
			long totalRxBytes = getTotalRxBytes();
			long nowTimeStamp = System.currentTimeMillis();
			// When no time has passed since the last sample, the current timestamp serves as the
			// interval, so the division never divides by zero; the speed then comes out near zero.
			long interval = nowTimeStamp == lastTimeStamp ? nowTimeStamp : nowTimeStamp - lastTimeStamp;
			// Kilobytes per millisecond times 1000 gives KB/s. For example, 2048 KB received over
			// 500 ms gives 2048 * 1000 / 500 = 4096.
			long speed = ((totalRxBytes - lastTotalRxBytes) * 1000 / interval);// 毫秒转换
			String formatedSpeed = NetUtil.formatedSpeed(speed, 1000);
			progressBar1.SetSpeed(formatedSpeed);
			lastTimeStamp = nowTimeStamp;
			lastTotalRxBytes = totalRxBytes;

			myHandler.removeMessages(DOWN_SPEED);
			myHandler.sendEmptyMessageDelayed(DOWN_SPEED, 500);
		}
	}

	/**
	 * Same measurement as showDownloadSpeed, returned as a plain number with a KB/S suffix. It
	 * shares the last-sample fields, so calling it also restarts the window that showDownloadSpeed
	 * measures against.
	 */
	public String getSpeed() {
		long totalRxBytes = getTotalRxBytes();
		long nowTimeStamp = System.currentTimeMillis();
		long interval = nowTimeStamp == lastTimeStamp ? nowTimeStamp : nowTimeStamp - lastTimeStamp;
		long speed = ((totalRxBytes - lastTotalRxBytes) * 1000 / interval);// 毫秒转换

		lastTimeStamp = nowTimeStamp;
		lastTotalRxBytes = totalRxBytes;

		return String.valueOf(speed) + "KB/S";
	}

	/**
	 * Bytes received by this app's UID, in kilobytes, or 0 when the platform reports
	 * TrafficStats.UNSUPPORTED.
	 */
	private long getTotalRxBytes() {
		return TrafficStats.getUidRxBytes(getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0
				: (TrafficStats.getUidRxBytes(getApplicationInfo().uid) / 1024);// 转为KB
	}

	/**
	 * onNewIntent runs with the launch intent before super.onCreate, so isGongbo and isStartUp are
	 * known early. controler is set only in initControlView; while it is null, onNewIntent reads
	 * the flags without starting playback.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityManagerApplication.addDestoryActivity(this);
		String filePath = FileDirManager.getFilePath();
		file = new File(filePath);
		onNewIntent(getIntent());
		glide = new GlideUtils(this);
		super.onCreate(savedInstanceState);
		// From API 23, storage access is requested at runtime under request code 1, which
		// onRequestPermissionsResult handles.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int hasPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (hasPermission != PackageManager.PERMISSION_GRANTED) {

				String[] uris = {Manifest.permission.WRITE_SETTINGS,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE};
				requestPermissions(uris, 1);
			}
		}

		ServerTimeControl.getInstance().setIsOpenMVAvtivity(true);

		// isGongbo has already been set by onNewIntent, so the tip and the first-play preference
		// apply only to song playback.
		if (mFirstVolFlag && !isGongbo) {
			mFirstVolFlag = false;
			ToastUtils.show("按音量键可以调整歌曲的伴奏和麦克风音量");
			//  只在第一次打开才有
		}
		Boolean firstPlay = PreferencesManager.getInstance().getBoolean("firstplay", true);
		if (!isGongbo) {
			if (firstPlay) {
				PreferencesManager.getInstance().putBoolean("firstplay", false);
			}
		}

		ToastUtils.showTest("硬解");
	}

	private void HideStatusBar() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * initControlView runs first because showController, onKeyDown and the listeners all use the
	 * popup and its buttons.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		// Clears the static list-play flag so the progress loop and the arrow keys treat this as
		// normal song playback.
		ListPlayActivity.On_ListPlayActivity = false;
		initControlView();
		imageGongbo = (ImageView) findViewById(R.id.img_gongbo);
		imageGongbo1 = (ImageView) findViewById(R.id.img_gongbo1);
		close = (ImageView) findViewById(R.id.btn_close);
		vv = (VideoView) findViewById(R.id.vv);
		videoconver = findViewById(R.id.videocover);
		exitGongbo = (TextView) findViewById(R.id.exit_gongbo);
		if (languageUtil.Is_Taiwan(mContext)){
			exitGongbo.setText(R.string.tw_exit_gongbo_text);
		}
		fullscreen();
		mMainlinearLayout = (FrameLayout) findViewById(R.id.llmain);

		progressBar1 = (LoadDialog) findViewById(R.id.progressbar1);
		progressbar2 = (ProgressBar) findViewById(R.id.progressbar2);
		// isGongbo and list playback use the plain progress bar instead of the speed-showing
		// LoadDialog.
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
		logo_img = (ImageView) findViewById(R.id.logo_img);

		// The stored gugan0 value picks the logo: 0 and 2 load one file, 1 loads another, and any
		// other value loads none. With DiskCacheStrategy.NONE the image is not stored on disk.
		int language = PcApplication.getHelper().getInt("gugan0", 0);
		switch (language) {
			case 0:
				Glide.with(VideoPlayerYingActivity.this)
						.load(HttpOKUrl.IMG_URL + "play_kuaichang_logo1.png")
						.apply(new RequestOptions().centerCrop()
								.placeholder(R.drawable.kuaichang_logo))
						.diskCacheStrategy(DiskCacheStrategy.NONE).into(logo_img);

				break;
			case 1:
				Glide.with(VideoPlayerYingActivity.this)
						.load(HttpOKUrl.IMG_URL + "play_kuaichang_logo.png")
						.apply(new RequestOptions().centerCrop()
								.placeholder(R.drawable.kuaichang_logo))
						.diskCacheStrategy(DiskCacheStrategy.NONE).into(logo_img);
				break;
			case 2:
				Glide.with(VideoPlayerYingActivity.this)
						.load(HttpOKUrl.IMG_URL + "play_kuaichang_logo1.png")
						.apply(new RequestOptions().centerCrop()
								.placeholder(R.drawable.kuaichang_logo))
						.diskCacheStrategy(DiskCacheStrategy.NONE).into(logo_img);

				break;
		}

		// The volume dialog is built once here; CLOSESOUND later closes it five seconds after the
		// last key press.
		mSoundControllView = new SoundControllView(mContext);
		final CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setContentView(mSoundControllView);
		final CustomDialog dialog = builder.createDim();
		mSoundControllView.setDialog(dialog);

		textCurrSongName = (TextView) findViewById(R.id.cursong_name);
		textnextSongName = (TextView) findViewById(R.id.nextsong_name);
		textScanTip = (TextView) findViewById(R.id.phonescanlecode);
		phonescanlecodetext = (TextView) findViewById(R.id.phonescanlecode);
		// The binding-code line is shown only to logged-in non-family users, and only when a code
		// exists.
		if (UserControl.getInstance().getUserInfo() != null
				&& !UserControl.getInstance().getUserInfo().isFamilyUser()
				&& ServerTimeControl.getInstance().getCode() != null
				&& ServerTimeControl.getInstance().getCode().length() > 0) {
			String codemsg = "手机点歌验证码：" + ServerTimeControl.getInstance().getCode()
					+ ", 输入可与当前设备绑定";

			SpannableStringBuilder style = new SpannableStringBuilder(codemsg);
			// The text before the code is 8 characters long, so the span from 8 to 8 + length
			// colours only the code red; a 4-digit code gets the span 8 to 12.
			style.setSpan(new ForegroundColorSpan(Color.RED), 8, 8 + ServerTimeControl
					.getInstance().getCode().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			phonescanlecodetext.setText(style);
			phonescanlecodetext.setVisibility(View.VISIBLE);
		} else {
			phonescanlecodetext.setVisibility(View.GONE);
		}
		// Subscribes the @Subscribe handlers below; finish and onDestroy unregister them.
		EventBus.getDefault().register(this);
	}

	/**
	 * Stretches the VideoView to all four edges of its RelativeLayout parent.
	 */
	private void fullscreen() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);// 底对齐
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);// 顶对齐
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);// 左对齐
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);// 右对齐
		vv.setLayoutParams(params);
	}
	/**
	 * 底部控制栏操作初始化
	 */
	private void initControlView() {
		// Posts VideoBooleanBean(true), and onDestroy posts false. The controls live in a
		// PopupWindow so they can overlay the bottom of the video.
		EventBus.getDefault().post(new VideoBooleanBean(true));
		controlView = new MyVideoControllView(mContext);
		controler = new PopupWindow(controlView, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		controler.setBackgroundDrawable(null);
		// A focusable popup takes key events, which is why controlView gets its own key listener
		// for Back.
		controler.setFocusable(true);
		controler.setTouchable(true);

		durationTextView = (TextView) controlView.findViewById(R.id.duration);
		playedTextView = (TextView) controlView.findViewById(R.id.has_played);
		btnService = (TextView) controlView.findViewById(R.id.btn_service);
		btnSwip = (TextView) controlView.findViewById(R.id.btn_swipmusic);
		btn_change_Sharpness = (TextView)  controlView.findViewById(R.id.btn_change_Sharpness);
		btnService.setVisibility(View.GONE);
		// The service button is shown only to logged-in users who are not family users.
		if (UserControl.getInstance().getUserInfo() != null
				&& !UserControl.getInstance().getUserInfo().isFamilyUser()) {
			btnService.setVisibility(View.VISIBLE);
		}
		btnRestart = (TextView) controlView.findViewById(R.id.btn_restart);
		btnPause = (TextView) controlView.findViewById(R.id.btn_pause);
		btnNext = (TextView) controlView.findViewById(R.id.btn_next_song);
		btnSelected = (TextView) controlView.findViewById(R.id.btn_selected);
		btnFavorite = (TextView) controlView.findViewById(R.id.btn_favorite);
		btnAddsong = (TextView) controlView.findViewById(R.id.btn_addsong);
		seekBar = (SeekBar) controlView.findViewById(R.id.seekbar);
		resumeFavoriteBtn();
	}

	/**
	 * The favourite button shows as selected only when a user is logged in, a current song exists
	 * and its code is in the favourite map; every other case shows the unselected state.
	 */
	private void resumeFavoriteBtn() {
		if (UserControl.getInstance().getUserInfo() != null) {
			FavoriteController controller = FavoriteController.getInstance();
			SongInfo currSong = PlayLIstController.getInstance().getmCurrentPlaySong();
			if (currSong != null) {
				if (controller.getFavoriteArrayList().containsKey(currSong.code)) {
					setLeftIcon(btnFavorite, R.drawable.ctr_favorite_select);
					btnFavorite.setText(getString(R.string.denglu_40));//已收藏
				} else {
					setLeftIcon(btnFavorite, R.drawable.ctr_favorite_unselect);
					btnFavorite.setText(getString(R.string.btn_fav));//收藏
				}
			} else {
				setLeftIcon(btnFavorite, R.drawable.ctr_favorite_unselect);
				btnFavorite.setText(getString(R.string.btn_fav));//收藏
			}
		} else {
			setLeftIcon(btnFavorite, R.drawable.ctr_favorite_unselect);
			btnFavorite.setText(getString(R.string.btn_fav));//收藏
		}
	}

	/**
	 * The buttons report focus changes so that moving focus restarts the five-second hide timer.
	 */
	@Override protected void initListener() {
		controlView.setOnKeyListener(this);
		controler.setOnDismissListener(this);

		btnService.setOnFocusChangeListener(this);
		btnSwip.setOnFocusChangeListener(this);
		btn_change_Sharpness.setOnFocusChangeListener(this);
		btnRestart.setOnFocusChangeListener(this);
		btnPause.setOnFocusChangeListener(this);
		btnNext.setOnFocusChangeListener(this);
		btnSelected.setOnFocusChangeListener(this);
		btnFavorite.setOnFocusChangeListener(this);
		btnAddsong.setOnFocusChangeListener(this);

		btnService.setOnClickListener(this);
		btnSelected.setOnClickListener(this);
		btnFavorite.setOnClickListener(this);
		btnAddsong.setOnClickListener(this);
		btnSwip.setOnClickListener(this);
		btn_change_Sharpness.setOnClickListener(this);
		btnPause.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnRestart.setOnClickListener(this);
		close.setOnClickListener(this);

		seekBar.setOnSeekBarChangeListener(this);
		getScreenSize();

		// A confirmed single tap leaves isGongbo playback for the agreement or main screen and
		// finishes; in song playback it toggles the controls.
		mGestureDetector = new GestureDetector(
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						if (isGongbo) {
							int isPrivacy = PreferencesManager.getInstance().getInt("is_privacy", 0);
							if (BaseConfig.is_privacy == 1 && isPrivacy == 0) {
								startActivity(new Intent(VideoPlayerYingActivity.this, UserAgreementActivity.class));
							} else {
								startActivity(new Intent(VideoPlayerYingActivity.this, MainActivity.class));
							}
							finish();
						} else {
							showOrDisMissController();
						}
						return true;
					}
				});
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
	 * Does nothing in isGongbo mode or while either song fragment is visible, so the popup never
	 * covers them. Whether or not the popup was already showing, the favourite state is refreshed
	 * and the hide timer restarted.
	 */
	protected void showController() {
		if (isGongbo) {
			return;
		}
		if (fragment != null && !fragment.isHidden()) {
			return;
		}
		if (seletedfragment != null && !seletedfragment.isHidden()) {
			return;
		}
		if (!controler.isShowing()) {
			controler.showAtLocation(mMainlinearLayout, Gravity.BOTTOM, 0, 0);
			if (languageUtil.Is_Taiwan(mContext)){
				close.setVisibility(View.VISIBLE);
			}
			if (!firstShowControler) {
				firstShowControler = true;
			}
			btnPause.requestFocus();
		}
		resumeFavoriteBtn();
		hideControllerDelay();
	}

	/**
	 * controlHeight is a quarter of the screen height: 1080 gives 270.
	 */
	private void getScreenSize() {
		Display dm = getWindowManager().getDefaultDisplay();
		screenHeight = dm.getHeight();
		screenWidth = dm.getWidth();
		controlHeight = screenHeight / 4;
	}

	/**
	 * The startupinfo extra forces isGongbo mode. When the activity is already set up (controler
	 * exists), the current video is stopped and initData starts the new content.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		finishFlag = false;
		isGongbo = intent.getBooleanExtra("isCommonvideo", false);
		isStartUp = intent.getBooleanExtra("startupinfo", false);
		Log.i("IjkPlayerView", "硬解播放 isStartUp " + isStartUp);
		if(isStartUp){
			isGongbo = true;
		}
		if (controler != null) {
			playedTime = 0;
			try {
				if (vv != null) {
					vv.stopPlayback();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			initData(null);
		}
		super.onNewIntent(intent);
	}

	/**
	 * Chooses what to play, in order: a URI in the intent, played directly; isGongbo content;
	 * otherwise the playlist's current song, which is reported with PostPlayed and started with
	 * playSong at once. With no current song, nothing starts.
	 */
	@Override protected void initData(Bundle savedInstanceState) {
		glide = new GlideUtils(this);
		mUri = getIntent().getData();
		if (mUri != null) {
			vv.setVideoURI(mUri);
			vv.start();
			setLeftIcon(btnPause, R.drawable.ctr_pause);
			return;
		}
		if (isGongbo) {
			Log.i("IjkPlayerView", "initData");
			playGongBo();
		} else {
			SongInfo playSong = PlayLIstController.getInstance().getmCurrentPlaySong();
			if (playSong == null) {
				return;
			} else {
				playPath_SongInfo = playSong;
				PostPlayed(playSong);
				playSong(playSong);
				return;
			}
		}
	}

	/**
	 * Shows the next isGongbo item. Type 2 plays a video through the caching proxy, type 1 shows
	 * images, and a null item leaves for the agreement or main screen. playNext and the
	 * GONGBO_CHANGED message call it again for each following item.
	 */
	public void playGongBo() {
		CommonPlayInfo.DataBean videoPlayInfo = null;
		// A positive mImagesIndex means a multi-image item is part way through, so the same item
		// is reused instead of a new one being taken from the controller.
		if (mImagesIndex > 0) {
			videoPlayInfo = mData;
		} else {
			if (isStartUp) {
				videoPlayInfo = PlayLIstController.getInstance().getNextStartVideo();
			} else {
				videoPlayInfo = PlayLIstController.getInstance().getNextCoomonVideo();
			}
		}
		if (videoPlayInfo == null) {
			if (isGongbo) {
				int isPrivacy = PreferencesManager.getInstance().getInt("is_privacy", 0);
				if (BaseConfig.is_privacy == 1 && isPrivacy == 0) {
					startActivity(new Intent(VideoPlayerYingActivity.this, UserAgreementActivity.class));
				} else {
					startActivity(new Intent(VideoPlayerYingActivity.this, MainActivity.class));
				}
				Log.i("IjkPlayerView", "CommonPlayInfo.DataBean null -> 进入主界面");
			}
			finish();
		} else if (videoPlayInfo.getType() == 2) {
			Log.i("IjkPlayerView", "playGongBo 公播视频");
			if (!TextUtils.isEmpty(videoPlayInfo.getVideo())) {
				if (imageGongbo.getVisibility() == View.GONE &&
						imageGongbo1.getVisibility() == View.GONE) {
					progressBarSetVisable(View.VISIBLE);
				}

				// The must-play countdown starts only once, because task is a single TimerTask and
				// timer stays set; handler shows recLen every second.
				if (videoPlayInfo.getMust_play_time() > 0 && timer == null) {

					timer = new Timer();
					exit_gongbo = (TextView) findViewById(R.id.exit_gongbo);
					recLen = videoPlayInfo.getMust_play_time();
					logo_img.setVisibility(View.GONE);
					//  每秒运行一次
					timer.schedule(task, 1000, 1000);
				}
				String url = videoPlayInfo.getVideo();
				// The proxy returns a local URL for the remote file so that the file can be cached
				// while it plays.
				HttpProxyCacheServer proxy = PcApplication.getProxy(this);
				String proxyUrl = proxy.getProxyUrl(url);
				if (proxyUrl != null) {
					vv.setVideoPath(proxyUrl);
					vv.start();
				}
			} else {
				playNext();
			}
		} else if (videoPlayInfo.getType() == 1) {
			progressBarSetVisable(View.GONE);
			Log.i("IjkPlayerView", "playGongBo 公播图");
			if (!TextUtils.isEmpty(videoPlayInfo.getImages())) {
				if (videoPlayInfo.getImages().contains(",")) {
					String[] imagesPath = videoPlayInfo.getImages().split(",");
					if (mImagesIndex < imagesPath.length) {
						mData = videoPlayInfo;
						// Images alternate between the two ImageViews by index parity, and the
						// index wraps at the end. For three images a, b, c: a goes to imageGongbo,
						// b to imageGongbo1 and c to imageGongbo. mImagesIndex then returns to 0,
						// and the next call fetches a new item.
						if (mImagesIndex % 2 == 0) {
							glide.getGlideRequestManager().load(imagesPath[mImagesIndex])
									.placeholder(R.drawable.corner_trasn)
									.into(imageGongbo);
						} else {
							glide.getGlideRequestManager().load(imagesPath[mImagesIndex])
									.placeholder(R.drawable.corner_trasn)
									.into(imageGongbo1);
						}
						mImagesIndex++;
						if (mImagesIndex == imagesPath.length) {
							mImagesIndex = 0;
						}
					}
				} else {
					// A single image (no comma) always goes to imageGongbo1 and does not advance
					// mImagesIndex.
					ImageLoader.getInstance().displayImage(videoPlayInfo.getImages(), imageGongbo1);
				}
			}

			if (videoPlayInfo.getMust_play_time() > 0) {
				if (timer == null) {
					timer = new Timer();
					exit_gongbo = (TextView) findViewById(R.id.exit_gongbo);
					recLen = videoPlayInfo.getMust_play_time();
					//  每秒运行一次
					timer.schedule(task, 1000, 1000);
					myHandler.removeMessages(GONGBO_CHANGED);
					// Each image stays for the must-play time divided by the number of start
					// videos, in whole seconds. For example, 30 s over 4 entries gives 30 / 4 = 7,
					// so the delay is 7000 ms.
					myHandler.sendEmptyMessageDelayed(GONGBO_CHANGED,
							videoPlayInfo.getMust_play_time() / PlayLIstController.getInstance()
									.getStartVideo().size() * 1000);
				} else {
					myHandler.removeMessages(GONGBO_CHANGED);
					myHandler.sendEmptyMessageDelayed(GONGBO_CHANGED,
							videoPlayInfo.getMust_play_time() / PlayLIstController.getInstance()
									.getStartVideo().size() * 1000);
				}
			} else {
				// Items without a must-play time change every 5 s.
				myHandler.removeMessages(GONGBO_CHANGED);
				myHandler.sendEmptyMessageDelayed(GONGBO_CHANGED, 5 * 1000);
			}
			imageGongbo.setVisibility(View.VISIBLE);
			imageGongbo1.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Loads an advertisement after a pause. If the request fails, the dalsaria_vido_ad layout view
	 * is shown instead. On a response, a top-aligned dialog is stored in builder; onPrepared,
	 * onResume, several events and the resume click dismiss it.
	 */
	private void showadvertisement() {
		long timestamp = System.currentTimeMillis();
		// The request is signed with an MD5 over a fixed prefix and the same timestamp that is
		// sent as a parameter.
		OkHttpUtils.get().url(Contants.URL_ADVERTISEMENT)
				.addParams("timestamp", timestamp + "")
				.addParams("umengchannel", MyUtil.getChannel() + "")
				.addParams("signature", MD5.md5String("YOUR_API_SECRET" + "timestamp=" + timestamp))
				.build().execute(new AdvertisementCallBack() {
			@Override
			public void onError(Call call, Exception e, int id) {
				isShowDangbenAd = true;
				((RelativeLayout) findViewById(R.id.dalsaria_vido_ad)).setVisibility(View.VISIBLE);
			}


			@Override
			public void onResponse(AdvertisementInfo info, int id) {
				if (info == null) {
					return;
				}
				builder = new Dialog(mContext, R.style.RoundDialog);
				builder.show();
				builder.getWindow().setContentView(R.layout.dialog_advertisement);
				builder.show();
				Window mwindow = builder.getWindow();

				WindowManager.LayoutParams wl = mwindow.getAttributes();
				mwindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				wl.y = (int) getResources().getDimension(R.dimen.login_btn_right);
				mwindow.setAttributes(wl);

				final ImageView iv_advertisement = (ImageView) builder
						.findViewById(R.id.iv_advertisement);

				// Colours characters 1 to 3 of the hint; end index 4 is exclusive.
				SpannableStringBuilder style = new SpannableStringBuilder("按方向键可以消除广告");
				style.setSpan(new ForegroundColorSpan(
								getResources().getColor(R.color.goldenrod)), 1, 4,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				TextView cancle_text = (TextView) builder.findViewById(R.id.cancle_text);
				cancle_text.setText(style);

				ImageLoader.getInstance().displayImage(info.getData().getImg(), iv_advertisement);

				builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// Any arrow key closes the ad. Enter or centre, on key down only, also
						// clicks pause, which toggles playback and so normally resumes it, because
						// showadvertisement follows a pause.
						switch (keyCode) {
							case KeyEvent.KEYCODE_DPAD_UP:
							case KeyEvent.KEYCODE_DPAD_DOWN:
							case KeyEvent.KEYCODE_DPAD_LEFT:
							case KeyEvent.KEYCODE_DPAD_RIGHT:
								dialog.dismiss();
								break;
							case KeyEvent.KEYCODE_DPAD_CENTER:
							case KeyEvent.KEYCODE_ENTER:
								if (event.getAction() == KeyEvent.ACTION_DOWN) {
									dialog.dismiss();
									btnPause.requestFocus();
									btnPause.performClick();
								}
								break;
						}
						// Returning false lets the dialog's default key handling run as well.
						return false;
					}
				});
			}
		});
	}

	/**
	 * In isGongbo mode this only advances the rotation. For songs it stops playback, takes the
	 * next playlist song, and asks the server whether the song is paid before the callback runs
	 * PostPlayed and playSong. An empty list shows a toast, posts EventLoginIn(true) and finishes.
	 */
	public void playNext() {

		if (isGongbo) {
			playGongBo();
		} else {
			vv.stopPlayback();
			final SongInfo songListInfo = PlayLIstController.getInstance().needPlayNextSong();
			if (songListInfo == null) {
				Toast.makeText(this, R.string.emptylist, Toast.LENGTH_LONG).show();
				EventBus.getDefault().post(new EventLoginIn(true));

				if (isGongbo) {
					int isPrivacy = PreferencesManager.getInstance().getInt("is_privacy", 0);
					if (BaseConfig.is_privacy == 1 && isPrivacy == 0) {
						startActivity(new Intent(VideoPlayerYingActivity.this, UserAgreementActivity.class));
					} else {
						startActivity(new Intent(VideoPlayerYingActivity.this, MainActivity.class));
					}
				}
				finish();
			} else {
				// The signature is computed from the song code, the user id and the same timestamp
				// that is sent.
				long secondstamp = System.currentTimeMillis();
				OkHttpUtils.get().url(Contants.URL_ISSONGPAY)
						.addParams("uid", LoginControl.getInstance().getUidDate())
						.addParams("timestamp", secondstamp + "")
						.addParams("songcode", songListInfo.code + "")
						.addParams("signature", InterfaceStitchingutil.signature(songListInfo.code,
								LoginControl.getInstance().getUidDate(), secondstamp) + "")
						.build().execute(new StringCallback() {
							@Override
							public void onError(Call call, Exception e, int id) {
								Log.e("sss", e.toString());
								// The next-song button may ask again.
								isPlayNext = true;
							}

							@Override
							public void onResponse(String response, int id) {
								Log.e("sss", response);
								IsSong isSong = new Gson().fromJson(response, IsSong.class);
								// A paid song for a non-VIP user with no free plays left opens the
								// residue dialog, and the player stays stopped. A failed request
								// also leaves it stopped, and lets the next-song button ask again.
								if (isSong.getData().getIspay().equals("1")) {
									if (!UserControl.getInstance().isVipeffectiveUser()) {
										if (BaseConfig.remain <= 0) {
											MyUtil.showResidueSongs(mContext);
										} else {
											SongInfo songInfo = songListInfo;
											// The server's ispay value is copied into is_pay on
											// the song object; only '1' and '0' change it.
											if (isSong.getData().getIspay().equals("1")) {
												songInfo.is_pay = 1;
											} else if (isSong.getData().getIspay().equals("0")) {
												songInfo.is_pay = 0;
											}
											isnetRecover = false;
											PostPlayed(songInfo);
											playSong(songInfo);
										}
									} else {
										SongInfo songInfo = songListInfo;
										if (isSong.getData().getIspay().equals("1")) {
											songInfo.is_pay = 1;
										} else if (isSong.getData().getIspay().equals("0")) {
											songInfo.is_pay = 0;
										}
										isnetRecover = false;
										PostPlayed(songInfo);
										playSong(songInfo);
									}
								} else {
									SongInfo songInfo = songListInfo;
									if (isSong.getData().getIspay().equals("1")) {
										songInfo.is_pay = 1;
									} else if (isSong.getData().getIspay().equals("0")) {
										songInfo.is_pay = 0;
									}
									isnetRecover = false;
									PostPlayed(songInfo);
									playSong(songInfo);
								}
							}
						});
			}
		}
	}

	/**
	 * Reports a song as played and makes it the controller's current song. With HttpOKUrl.bof4 it
	 * calls the play-add endpoint and acts on the status code. Otherwise, if the user may play the
	 * song, PLAYSONGSURL returns the play URLs.
	 */
	public void PostPlayed(final SongInfo songListInfo) {
		if(HttpOKUrl.bof4){
			long timestamp = System.currentTimeMillis();
			OkHttpUtils.get().url(Contants.URL_SONG_LIST_PLAY_ADD)
					.addHeader("Authorization", "Bearer" + " " + BaseConfig.TOKEN)
					.addParams("uid", LoginControl.getInstance().getUidDate())
					.addParams("alid", songListInfo.id + "")
					.addParams("songscode", songListInfo.code + "")
					.addParams("timestamp", "" + timestamp)
					.addParams("signature", InterfaceStitchingutil.signature(
							LoginControl.getInstance().getUidDate(), timestamp))
					.addParams("umengchannel", MyUtil.getChannel()).addParams("version", OtherUtil.getversionName())
					.addParams("version_new", OtherUtil.getversionName1())
					.build().execute(new PostPlayedCallBack() {
				@Override
				public void onError(Call call, Exception e, int id) {
				}

				@Override public void onResponse(PostPlayedInfo response, int id) {
					// Status codes: 10000 logs out and closes; 1002 reloads the selected list and
					// closes; 200 accepts the play; 1005 asks for login when there is no token, or
					// refreshes user info, and then closes. Other codes are ignored.
					if (response.getStatus_code().equals("10000")) {
						ToastUtils.show(response.getMsg());
						LoginControl.getInstance().loginOut();
						finish();
					} else if (response.getStatus_code().equals("1002")) {
						ToastUtils.show(response.getMsg());
						SongControl.getInstance().requestSelectedSongList(0, null);
						finish();
					} else if (response.getStatus_code().equals("200")) {
						// The song becomes current and is dropped from the queue through
						// CanPlayNextSongDeleteSong. EventSongChange also reaches this activity's
						// own handler, which refreshes the name banner.
						PlayLIstController.getInstance().setmCurrentPlaySong(songListInfo);
						PlayLIstController.getInstance().CanPlayNextSongDeleteSong();
						// User info is reloaded when the server's msg disagrees with the local VIP
						// flag: msg '0' while isvip is 1, or any other msg while isvip is 0.
						if (response.getMsg().equals("0")) {
							if (BaseConfig.isvip == 1) {
								UserInfoUtil.UserInfo(0, null, false, mContext, songListInfo);
							}
						} else {
							if (BaseConfig.isvip == 0) {
								UserInfoUtil.UserInfo(0, null, false, mContext, songListInfo);
							}
						}
						playPath_SongInfo = songListInfo;

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
							if (permission != PackageManager.PERMISSION_GRANTED) {
							requestPermissions(new String[]
									{Manifest.permission.WRITE_EXTERNAL_STORAGE},123);
							}
						}
						EventBus.getDefault().post(new EventPlayedSongChange());
						EventBus.getDefault().post(new EventSongChange());
					} else if (response.getStatus_code().equals("1005")) {
						if (TextUtils.isEmpty(BaseConfig.TOKEN)) {
							EventBus.getDefault().post(new EventLoginIn(songListInfo));
						} else {
							UserInfoUtil.UserInfo(0, null, false, mContext, songListInfo);
						}
						finish();
					}
				}
			});
		}else {
			if (UserControl.getInstance().Is_Have_song_permissions(mContext,songListInfo)) {
				CommonInterface.PLAYSONGSURL("播放歌曲接口", songListInfo.id, songListInfo.code, new ReqInterface() {
					@Override public void dispose(String retCode, Object retData, Object retMsg) {
						PlayLIstController.getInstance().removeSong(songListInfo, false, 0, 0);
						SongInfo sCode = DataFactory.getInstanceByJson(retData.toString(), SongInfo.class);
						// URLs from the response are copied only when the song has no palyUrl yet,
						// so an existing URL is kept.
						if (TextUtils.isEmpty(songListInfo.palyUrl)) {
							songListInfo.palyUrl = sCode.data;
							songListInfo.palyUrl2 = sCode.playUrl2;
							songListInfo.defaulttype = sCode.defaulttype;
							songListInfo.secondcode = sCode.secondcode;
						}
						PlayLIstController.getInstance().setmCurrentPlaySong(songListInfo);
						PlayLIstController.getInstance().CanPlayNextSongDeleteSong();
						EventBus.getDefault().post(new EventPlayedSongChange());
						EventBus.getDefault().post(new EventSongChange());
						if (HttpOKUrl.wlds_verification) {
							WldsLog.logUpload(0, "", "", "");
						}
						// The played song is also put at the front of the broadcast collection
						// list, when that list exists.
						if (ClickedBroadcastCollectList.getBroadcast().getData() != null) {
							ClickedBroadcastCollectList.getBroadcast().getData().add(0, songListInfo);
						}
					}

					@Override public void fail(String retCode, Object retData, Object retMsg) {
					}
				});
			}
		}
	}

	/**
	 * Re-reports the current song after a restart. Unlike PostPlayed, it sends an empty alid, does
	 * nothing while ListPlayActivity.On_ListPlayActivity is set, does not remove the song from the
	 * queue, and posts only EventPlayedSongChange.
	 */
	private void RestartPostPlayed(final SongInfo songListInfo) {
		if (ListPlayActivity.On_ListPlayActivity) {
			return;
		}
		long timestamp = System.currentTimeMillis();
		OkHttpUtils.get().url(Contants.URL_SONG_LIST_PLAY_ADD)
				.addHeader("Authorization", "Bearer" + " " + BaseConfig.TOKEN)
				.addParams("uid", LoginControl.getInstance().getUidDate())
				.addParams("alid", "" )
				.addParams("songscode", songListInfo.code + "")
				.addParams("timestamp", "" + timestamp)
				.addParams("signature", InterfaceStitchingutil.signature(
						LoginControl.getInstance().getUidDate(), timestamp))
				.addParams("umengchannel", MyUtil.getChannel()).addParams("version", OtherUtil.getversionName())
				.addParams("version_new", OtherUtil.getversionName1())
				.build().execute(new PostPlayedCallBack() {
			@Override
			public void onError(Call call, Exception e, int id) {
			}

			@Override public void onResponse(PostPlayedInfo response, int id) {
				if (response.getStatus_code().equals("10000")) {
					ToastUtils.show(response.getMsg());
					LoginControl.getInstance().loginOut();
					finish();
				} else if (response.getStatus_code().equals("1002")) {
					ToastUtils.show(response.getMsg());
					SongControl.getInstance().requestSelectedSongList(0, null);
					finish();
				} else if (response.getStatus_code().equals("200")) {
					PlayLIstController.getInstance().setmCurrentPlaySong(songListInfo);
					if (response.getMsg().equals("0")) {
						if (BaseConfig.isvip == 1) {
							UserInfoUtil.UserInfo(0, null, false, mContext, songListInfo);
						}
					} else {
						if (BaseConfig.isvip == 0) {
							UserInfoUtil.UserInfo(0, null, false, mContext, songListInfo);
						}
					}
					EventBus.getDefault().post(new EventPlayedSongChange());
				} else if (response.getStatus_code().equals("1005")) {
					if (TextUtils.isEmpty(BaseConfig.TOKEN)) {
						EventBus.getDefault().post(new EventLoginIn(songListInfo));
						finish();
					} else {
						UserInfoUtil.UserInfo(0, null, false, mContext, songListInfo);
					}
					finish();
				}
			}
		});
	}

	private String playPath_url;
	private SongInfo playPath_SongInfo;

	/**
	 * Prepares the screen for a new song (counters, banners, cover, loading overlay, hide timer)
	 * and then chooses its URL. A song with an empty palyUrl first has its URLs fetched through
	 * checkSongUrl; a null song shows a toast and finishes.
	 */
	void playSong(SongInfo songListInfo) {
		blockCount = 0;
		isNetSongCount = 0;
		mCurrentSong = songListInfo;
		ShowSongName();
		// A failure in these UI resets is only logged, so the URL selection below still runs.
		try {
			myHandler.removeMessages(PROGRESS_CHANGED);
			myHandler.removeMessages(HINTRESIDUESONGS);
			videoconver.setVisibility(View.VISIBLE);
			residueSongsHint.setVisibility(View.GONE);
			progressBarSetVisable(View.VISIBLE);
			cancelDelayHide();
			hideControllerDelay();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (songListInfo != null) {
			String playPath = songListInfo.palyUrl;
			songCode = songListInfo.code;
			// LOCALFORMAT and defaulttype together pick the preferred URL, falling back to the
			// other one when it is null. With LOCALFORMAT '0', defaulttype '0' prefers palyUrl and
			// '1' prefers palyUrl2; LOCALFORMAT '1' swaps this. Example: LOCALFORMAT '1' and
			// defaulttype '0' with palyUrl2 set plays palyUrl2. Any other defaulttype or
			// LOCALFORMAT plays nothing.
			if ( playPath!= null && !playPath.equals("")) {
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
				// The same selection runs once the URLs have been fetched; on failure a toast is
				// shown and nothing plays.
				PlayLIstController.getInstance().checkSongUrl(songListInfo, new APICallback() {
					@Override public void onSuccess(Object object, long time) {
						songCode = songListInfo.code;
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
						super.onSuccess(object);
					}

					@Override public void onFailed(APIStatus status, long time) {
						ToastUtils.show("歌曲网络请求失败");
						super.onFailed(status);
					}
				});
			}
		} else {
			Toast.makeText(this, R.string.emptylist, Toast.LENGTH_LONG).show();
			if (isGongbo) {
				int isPrivacy = PreferencesManager.getInstance().getInt("is_privacy", 0);
				if (BaseConfig.is_privacy == 1 && isPrivacy == 0) {
					startActivity(new Intent(VideoPlayerYingActivity.this, UserAgreementActivity.class));
				} else {
					startActivity(new Intent(VideoPlayerYingActivity.this, MainActivity.class));
				}
			}
			finish();
		}
	}

	private int test;
	private String playSongPath;
	private void setPlayUrl(final SongInfo songListInfo, String date) {
		myHandler.sendEmptyMessageDelayed(PLAYLODING, 15000);
		loadingCount1 = 0;
		loadingCount = 0;
		mFirstToastFlag = true;
		playSongPath = date;
//		是否使用字节流播放
		String locaSong = SongPathController.getInstance().getSongPlayPath(songListInfo);
		// Streaming mode bypasses local copies and the proxy and is handled as a direct source.
		if (LoginControl.getInstance().GetIs_Streaming_Media()){
			isNetSong = true;
			vv.setVideoPath(date);
			vv.start();
		} else if (locaSong != null && !locaSong.contains("http://192.168")) {
			Uri.parse(locaSong);
			vv.setVideoPath(locaSong);
			vv.start();
			try {
				proxyNextSong();
			} catch (Exception e) {
				e.printStackTrace();
			}
			isUserLoaclVideo = true;
			ToastUtils.showTest("使用本地地址" + locaSong + "播放");
		} else {
			isUserLoaclVideo = false;
			/* 判断内存空间 */
			if (FileControl.getSDAvailableSize() <= SDMaxPoint) {
				if (FileControl.getSDAvailableSize() <= SDMaxPoint) {
					isNetSong = true;
					vv.setVideoURI(Uri.parse(date));
					vv.start();
				} else {
					setNetPlayVideo(date);
				}
			} else {
				setNetPlayVideo(date);
			}
		}
	}

	/**
	 * Plays through HttpProxyCacheServer with isNetSong false, so stall recovery waits for cache
	 * progress from mCacheListener. Other downloads are paused during playback, and onStop starts
	 * them again.
	 */
	private void setNetPlayVideo(String date) {
		isNetSong = false;
		HttpProxyCacheServer proxy = PcApplication.getProxy(this);
		String proxyUrl = proxy.getProxyUrl(date);
		// mCacheFile points to the .download file named from the URL inside the download
		// directory.
		String path = FileDirManager.getFilePath() + "/" + MyMd5FileNameGenerator.getExtension(date) + ".download";
		mCacheFile = new File(path);
		Download.PauseAllDownload();
		proxy.registerCacheListener(mCacheListener, date);
		if (proxyUrl != null) {
			Uri uri = Uri.parse(proxyUrl);
			try {
				vv.setVideoURI(uri);
				vv.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Keeps downloadBar current for the stall logic; once the current file is fully cached, the
	 * next song is prepared.
	 */
	CacheListener mCacheListener = new CacheListener() {

		@Override public void onCacheAvailable(File file, String url, int percentsAvailable) {
			downloadBar = percentsAvailable;
			isStartDowm = true;
			if (percentsAvailable == 100) {
				try {
					isStartDowm = false;
					proxyNextSong();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * 获取下一首歌，提前缓存
	 */
	private void proxyNextSong() {
		SongInfo nextSong = PlayLIstController.getInstance().getNextSong();
		if (nextSong != null) {
            String path = SongPathController.getInstance().getSongPlayPath(nextSong);
            if (path == null) {
				if (nextSong.palyUrl != null) {
					HttpProxyCacheServer proxy = PcApplication.getProxy(this);
					proxy.getProxyUrl(nextSong.palyUrl);
				} else {
					PlayLIstController.getInstance().checkSongUrl(nextSong, new APICallback() {
						@Override public void onSuccess(Object object, long time) {
							HttpProxyCacheServer proxy = PcApplication.getProxy(
									VideoPlayerYingActivity.this);
							proxy.getProxyUrl(nextSong.palyUrl);
							super.onSuccess(object);
						}

						@Override public void onFailed(APIStatus status) {
							super.onFailed(status);
						}
					});
				}
			} else {
				if(path.contains("http://192.168")) {
					playPath_url = path;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
						if (permission != PackageManager.PERMISSION_GRANTED) {
							requestPermissions(new String[]
					{Manifest.permission.WRITE_EXTERNAL_STORAGE},123);
						}else{
							FavoriteController.getInstance().downLoadSong(path);
						}
					}else{
						FavoriteController.getInstance().downLoadSong(path);
					}
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
		super.onRequestPermissionsResult(requestCode,permissions,grantResults);
		// Only request code 1, sent by onCreate, is handled. Its last result is the storage write
		// permission (WRITE_SETTINGS, first, is never granted at runtime). A denial leaves the
		// activity, going first to the agreement or main screen in gongbo mode.
		if(requestCode == 1){
			if(grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED){
				FavoriteController.getInstance().downLoadSong(playPath_url);
			}else{
				Toast.makeText(PcApplication.getAppContext(),R.string.Permissions_prompt,Toast.LENGTH_LONG).show();
				if (isGongbo) {
					int isPrivacy = PreferencesManager.getInstance().getInt("is_privacy",0);
					if (BaseConfig.is_privacy == 1 && isPrivacy == 0) {
						startActivity(new Intent(VideoPlayerYingActivity.this,UserAgreementActivity.class));
					} else {
						startActivity(new Intent(VideoPlayerYingActivity.this,MainActivity.class));
					}
				}
				finish();
			}
		}
	}

	/**
	 * 隐藏播放控制栏 5秒后
	 */
	private void hideControllerDelay() {
		myHandler.removeMessages(HIDE_CONTROLER);
		myHandler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
	}

	private void cancelDelayHide() {
		myHandler.removeMessages(HIDE_CONTROLER);
	}

	/**
	 * The argument is a View visibility constant. 8 equals View.GONE, so hiding also resets the
	 * label to the buffering text that the progress loop compares against. In isGongbo mode the
	 * label is hidden.
	 */
	protected void progressBarSetVisable(int VISIBLE) {
		if (isGongbo) {
			textloadingspeed.setText("正在缓冲。。。");
			textloadingspeed.setVisibility(View.GONE);
		}
		if (VISIBLE == 8) {
			textloadingspeed.setText("正在缓冲。。。");
		}

		loadingLayout.setVisibility(VISIBLE);
	}

	/**
	 * Fills the banners with the current and next song from the controller, or a placeholder when
	 * there is no next song; in isGongbo mode both are hidden.
	 */
	private void ShowSongName() {
		if (!isGongbo) {
			SongInfo songListInfo = PlayLIstController.getInstance().getmCurrentPlaySong();
			if (songListInfo != null) {
				textCurrSongName.setText("正在播放： " + songListInfo.name + "—" + songListInfo.singer);
				textCurrSongName.setVisibility(View.VISIBLE);

			} else {
				textCurrSongName.setVisibility(View.GONE);
			}

			SongInfo nextSong = PlayLIstController.getInstance().getNextSong();
			if (nextSong != null) {
				textCurrSongName.setVisibility(View.VISIBLE);
				textnextSongName.setText("下一首： " + nextSong.name + "—" + nextSong.singer);
			} else {
				textnextSongName.setText(R.string.emptey_song);
			}
		} else {
			textCurrSongName.setVisibility(View.GONE);
			textnextSongName.setVisibility(View.GONE);
		}
	}

	// 设置图标在上边
	public void setLeftIcon(TextView btn, int imgId) {
		Drawable drawable = getResources().getDrawable(imgId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getIntrinsicHeight());
		btn.setCompoundDrawables(null, drawable, null, null);
	}

	/**
	 * Every exit path in this class runs through here, including onStop; unregistering here stops
	 * events from arriving while the activity closes.
	 */
	@Override public void finish() {

		if (isGongbo) {
			exitGongbo.setVisibility(View.GONE);
		}
		mSoundControllView.getSaveVolBanzhou();
		finishFlag = true;
		EventBus.getDefault().unregister(this);
		super.finish();
		Log.i("BackstagePlay", "硬解 finish()");
	}

	/**
	 * While the add-song fragment is shown, touches bypass the gesture detector, so a tap can
	 * neither toggle the controls nor leave isGongbo mode.
	 */
	@Override public boolean onTouchEvent(MotionEvent event) {
		if (maddSongFlag) {
			return super.onTouchEvent(event);

		}
		boolean b = mGestureDetector.onTouchEvent(event);
		if (!b) {
			event.getAction();
			b = super.onTouchEvent(event);
		}
		return b;
	}

	/**
	 * After a configuration change, the screen size is read again and the controls are shown.
	 */
	@Override public void onConfigurationChanged(Configuration newConfig) {
		getScreenSize();
		showController();
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Saves the position for onResume, unless playedTime was -1, in which case 0 is saved instead.
	 */
	@Override protected void onPause() {
		if (playedTime != -1) {
			playedTime = vv.getCurrentPosition();
		} else {
			playedTime = 0;
		}
		vv.pause();
		setLeftIcon(btnPause, R.drawable.ctr_play);
		btnPause.setText(R.string.ctr_pasue2);
		isPaused = true;
		BackstageUtil.putMap(this.getLocalClassName(), 0);
		super.onPause();
	}

	/**
	 * Resumes from the saved position. Since onStop finishes the activity, this applies only after
	 * a pause that was not followed by a stop.
	 */
	@Override protected void onResume() {
		if (playedTime > 0) {
			vv.seekTo(playedTime);
			if (!vv.isPlaying()) {
				vv.start();
			}
			setLeftIcon(btnPause, R.drawable.ctr_pause);
			btnPause.setText(R.string.ctr_pasue);
			// An ad dialog still open from the pause is dismissed when playback resumes.
			if (builder != null) {
				builder.dismiss();
				builder = null;
			}
		}
		isPaused = false;
		hideControllerDelay();
		BackstageUtil.putMap(this.getLocalClassName(), 1);
		super.onResume();
	}

	/**
	 * Clears the open-player flag that showStartServerDialog reads, drops every pending handler
	 * message so that no callback touches views after destruction, and detaches the cache
	 * listener.
	 */
	@Override protected void onDestroy() {
		EventBus.getDefault().post(new VideoBooleanBean(false));
		EventBus.getDefault().unregister(this);
		BackstageUtil.removeMap(this.getLocalClassName());
		ServerTimeControl.getInstance().setIsOpenMVAvtivity(false);
		if (controler.isShowing()) {
			controler.dismiss();
		}
		testKeyDownFlag = false;
		myHandler.removeMessages(PROGRESS_CHANGED);
		myHandler.removeMessages(HIDE_CONTROLER);
		myHandler.removeMessages(HEAD_SHOW_SONG);
		myHandler.removeMessages(CENTRE_SHOW_SONG);
		myHandler.removeMessages(END_SHOW_SONG);
		myHandler.removeMessages(PLAYLODING);
		myHandler.removeMessages(HINTRESIDUESONGS);
		myHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
		HttpProxyCacheServer proxy = PcApplication.getProxy(this);
		proxy.unregisterCacheListener(mCacheListener);
		ActivityManagerApplication.DestoryActivity(this);
		Log.i("BackstagePlay", "硬解 onDestroy()");
	}

	/**
	 * Leaving the foreground ends the player: playback stops, the downloads paused by
	 * setNetPlayVideo start again, and the activity finishes.
	 */
	@Override protected void onStop() {
		vv.stopPlayback();
		// 开启下载
		Download.startDownLoad();
		try {
			vv.stopPlayback();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("BackstagePlay", "硬解 onStop finish()");
		finish();
		super.onStop();
	}

	/**
	 * Every key restarts the five-second sound-dialog timeout. Arrow keys are two-press shortcuts,
	 * and Back goes to a visible fragment first. Enter, centre and down open the controls or,
	 * while the trial hint is up, the login or upgrade flow.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (controler.isShowing()) {
			hideControllerDelay();
		}
		hindVoiSound();
		switch (keyCode) {
			case KeyEvent.KEYCODE_HOME: {
				if (isGongbo) {
					int isPrivacy = PreferencesManager.getInstance().getInt("is_privacy", 0);
					if (BaseConfig.is_privacy == 1 && isPrivacy == 0) {
						startActivity(new Intent(VideoPlayerYingActivity.this, UserAgreementActivity.class));
					} else {
						startActivity(new Intent(VideoPlayerYingActivity.this, MainActivity.class));
					}
				}
				finish();
				break;
			}
			case KeyEvent.KEYCODE_MENU:
				showOrDisMissController();
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT: {
				if (fragment != null && !fragment.isHidden()) {
					break;
				}
				if (seletedfragment != null && !seletedfragment.isHidden()) {
					break;
				}
				if (ListPlayActivity.On_ListPlayActivity) {
					showOrDisMissController();
				} else {
					// The first press shows a tip and arms the shortcut; a second arrow press
					// before the one-second reset acts. mFirstFlag is shared, so Right followed by
					// Left within a second opens the selected list instead of showing the Left
					// tip. Example: Right at 0 s shows the tip, at 0.6 s plays the next song, and
					// at 1.2 s shows the tip again.
					if (mFirstFlag) {
						mFirstFlag = false;
						myHandler.sendEmptyMessageDelayed(NEXTSONG, 1000);
						ToastUtils.show("再按一次右方向键可以播放下一曲");
					} else {
						if (isPlayNext) {
							myHandler.removeMessages(SWICHSOUND);
							myHandler.removeMessages(SHOWSELSONGS);
							playNext();
							mFirstFlag = true;
						}
					}
				}
				break;
			}
			case KeyEvent.KEYCODE_DPAD_LEFT: {
				if (fragment != null && !fragment.isHidden()) {
					break;
				}
				if (seletedfragment != null && !seletedfragment.isHidden()) {
					break;
				}
				if (ListPlayActivity.On_ListPlayActivity) {
					showOrDisMissController();
				} else {
					if (mFirstFlag) {
						mFirstFlag = false;
						myHandler.sendEmptyMessageDelayed(SHOWSELSONGS, 1000);
						ToastUtils.show("再按一次左方向键显示以点歌曲列表");
					} else {
						myHandler.removeMessages(SWICHSOUND);
						myHandler.removeMessages(NEXTSONG);
						showSelectedSongFragment();
						mFirstFlag = true;
					}
				}
				break;
			}
			case KeyEvent.KEYCODE_DPAD_UP: {
				if (fragment != null && !fragment.isHidden()) {
					break;
				}
				if (seletedfragment != null && !seletedfragment.isHidden()) {
					break;
				}
				if (ListPlayActivity.On_ListPlayActivity) {
					showOrDisMissController();
				} else {
					if (mFirstFlag) {
						mFirstFlag = false;
						myHandler.sendEmptyMessageDelayed(SWICHSOUND, 1000);
						ToastUtils.show("再按一次上方向键切换原伴唱");
					} else {
						myHandler.removeMessages(SHOWSELSONGS);
						myHandler.removeMessages(NEXTSONG);
						swichSound();
						mFirstFlag = true;
					}
				}
				break;
			}
			default:

				break;
		}
		// The add-song fragment gets the first chance at keys; Back hides it when the fragment
		// does not consume the key.
		if (fragment != null) {
			if (fragment.mMainView.canBack2(keyCode, event)) {
				return true;
			} else {
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
					if (fragment.onKeyDown(keyCode, event)) {
						return true;
					} else if (!fragment.isHidden()) {
						hideAddSongFragment();
						return true;
					}
				}
			}
		}
		if (seletedfragment != null && event.getAction() == KeyEvent.ACTION_DOWN &&
				keyCode == KeyEvent.KEYCODE_BACK && !seletedfragment.isHidden()) {
			hideSelectedSongFragment();
			return true;
		}

		// Down only opens the controls. Enter and centre, with the trial hint visible, start login
		// for guests or the upgrade path for users, which is an activation dialog on the estar
		// channel.
		if(keyCode == KeyEvent.KEYCODE_ENTER||keyCode == KeyEvent.KEYCODE_DPAD_CENTER||keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
			if ( residueSongsHint.getVisibility() == View.VISIBLE && ( keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
				if (UserControl.getInstance().getUserInfo() == null) {
					MyUtil.showLoginDialogView(this);
				} else {
					Toast.makeText(mContext, "Ying:onKeyDown:" + keyCode, Toast.LENGTH_LONG).show();
					if ("estar".equals(MyUtil.getChannel())) {
						final ActivationCodeDialogView activationCodeDialogView = new ActivationCodeDialogView(mContext);
						final CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
						builder.setContentView(activationCodeDialogView);
						final CustomDialog dialog = builder.create();
						activationCodeDialogView.setDialog(dialog);
						dialog.show();
					} else {
						MycenterBuyVipActivity.startMe(this);
					}
				}
			} else {
				showController();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Back must be pressed twice within two seconds to leave; BACK_PREESS clears the first press.
	 */
	@Override public void onBackPressed() {
		if (backPressed) {
			new Thread() {
				@Override
				public void run() {
					try {
						vv.destroyDrawingCache();
					} catch (Exception e) {
					}
				}
			}.start();

			if (HttpOKUrl.wlds_verification) {
				WldsLog.logUpload(3, "1", vv.getCurrentPosition() + "", "");
			}
			super.onBackPressed();

			return;
		}

		backPressed = true;
		myHandler.sendEmptyMessageDelayed(BACK_PREESS, 2000);
		ToastUtils.show(R.string.doubleclickexit);
	}

	/**
	 * In isGongbo mode any key event, of either action, leaves for the agreement or main screen
	 * and is consumed here, so onKeyDown never sees keys in that mode.
	 */
	@Override public boolean dispatchKeyEvent(KeyEvent event) {
		if (isGongbo) {
			int isPrivacy = PreferencesManager.getInstance().getInt("is_privacy", 0);
			if (BaseConfig.is_privacy == 1 && isPrivacy == 0) {
				startActivity(new Intent(VideoPlayerYingActivity.this, UserAgreementActivity.class));
			} else {
				startActivity(new Intent(VideoPlayerYingActivity.this, MainActivity.class));
			}
			Log.i("IjkPlayerView", "dispatchKeyEvent 进入主界面");
			finish();
			return true;
		}

		if (controler.isShowing()) {
			hideControllerDelay();
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * Remote commands arrive as events and are replayed as button clicks, so they share the button
	 * logic.
	 */
	@Subscribe public void onEvent(EventTransform eventTransform) {
		try {
			showController();
			btnSwip.requestFocus();
			btnSwip.performClick();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clicks pause, which toggles playback, then shows the advertisement.
	 */
	@Subscribe public void onEvent(EventStopPlay eventStopPlay) {
		try {
			showController();
			btnPause.requestFocus();
			btnPause.performClick();
			showadvertisement();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes any open ad and restores the pause button before clicking next, which still honours
	 * isPlayNext.
	 */
	@Subscribe public void onEvent(EventNextSong eventNextSong) {
		if (HttpOKUrl.wlds_verification) {
			WldsLog.logUpload(3, "1", vv.getCurrentPosition() + "", "");
		}
		try {
			myHandler.removeMessages(PROGRESS_CHANGED);
			myHandler.removeMessages(HINTRESIDUESONGS);
			if (builder != null) {
				builder.dismiss();
				builder = null;
				isPaused = false;
				btnPause.setText(R.string.ctr_pasue);
				setLeftIcon(btnPause, R.drawable.ctr_pause);
			}
			showController();
			btnNext.requestFocus();
			btnNext.performClick();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restart after a trial prompt: showResidueSongs(true) charges a trial, and the restart button
	 * replays the song from the start.
	 */
	@Subscribe public void onEvent(EventResSong eventResSong) {
		try {
			if (builder != null) {
				builder.dismiss();
				builder = null;
				isPaused = false;
				btnPause.setText(R.string.ctr_pasue);
				setLeftIcon(btnPause, R.drawable.ctr_pause);
			}
			showResidueSongs(true);
			isShowReSongs = false;
			showController();
			btnRestart.requestFocus();
			btnRestart.performClick();
			if (HttpOKUrl.wlds_verification) {
				WldsLog.logUpload(7, "", vv.getCurrentPosition() + "", bufferTime + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Volume changes go through AudioManagerUtil only when sound control is supported;
	 * EventMicVolChange below skips that check.
	 */
	@Subscribe public void onEvent(EventVolChange eventVolChange) {
		try {
			if (builder != null) {
				builder.dismiss();
				builder = null;
			}
			if (AudioManagerUtil.isOpenSoundControl()) {
				if (eventVolChange.upOrDown) {
					AudioManagerUtil.addvolume(mContext);

				} else {
					AudioManagerUtil.reducevolume(mContext);
				}
			} else {
				Toast.makeText(mContext, "当前渠道不支持音量控制", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Subscribe public void onEvent(EventMicVolChange eventMicVolChange) {
		try {
			if (builder != null) {
				builder.dismiss();
				builder = null;
			}
			if (eventMicVolChange.upOrDown) {
				AudioManagerUtil.addvolume(mContext);
			} else {
				AudioManagerUtil.reducevolume(mContext);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Subscribe public void onEvent(EventSetAudio event) {
		hindVoiSound();
	}

	/**
	 * Debounces closing the sound dialog: each call pushes CLOSESOUND five seconds into the
	 * future.
	 */
	private void hindVoiSound() {
		myHandler.removeMessages(CLOSESOUND);
		myHandler.sendEmptyMessageDelayed(CLOSESOUND, 5000);
	}

	/**
	 * If LoginDialog is null, the dismiss throws, and the catch then skips playNext as well.
	 */
	@Subscribe public void onEvent(EventCloseDialog eventCloseDialog) {
		try {
			MyUtil.LoginDialog.dismiss();

			if (isPlayNext) {
				playNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the add-song fragment unless its main view's canBack returns true.
	 */
	@Subscribe public void onEvent(EventCloseVideoFragment eventCloseVideoFragment) {
		if (fragment != null) {
			if (fragment.mMainView.canBack()) {
				return;
			}
			hideAddSongFragment();
		}
	}

	@Subscribe public void onEvent(EventLoginIn event) {
		if (event.getIsWs()) {
			finish();
		}
	}

	@Subscribe public void onEvent(EventStopServer eventStopServer) {
		finish();
	}

	@Subscribe public void onEvent(EventStartServer eventStartServer) {
		showStartServerDialog();
	}

	/**
	 * The dialog appears only while the player is open, according to the flag set in onCreate and
	 * cleared in onDestroy.
	 */
	public void showStartServerDialog() {
		ServerTimeControl serverTimeControl = ServerTimeControl.getInstance();
		if (serverTimeControl.isOpenMVAvtivity()) {
			serverTimeControl.showStartServerDialog(mContext);
		}
	}

	/**
	 * The names are refreshed, then hidden again after TIME / 5 * 8 = 8000 ms.
	 */
	@Subscribe public void onEvent(EventSongChange eventSongChange) {
		try {
			ShowSongName();
			myHandler.sendEmptyMessageDelayed(CONCEAL_SHOW_SONG, TIME / 5 * 8);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Only the audio service is taken from the application context, so the AudioManager the player
	 * obtains does not hold this activity; other services come from the activity.
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(new ContextWrapper(newBase) {
			@Override public Object getSystemService(String name) {
				if (Context.AUDIO_SERVICE.equals(name)) {
					return getApplicationContext().getSystemService(name);
				}
				return super.getSystemService(name);
			}
		});
	}

	@Override protected int provideLayoutResId() {
		return R.layout.player_android_media;
	}

	/**
	 * Back inside the focused popup only hides the popup and is consumed, so it does not reach
	 * onBackPressed.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				hideController();
				return true;
			default:
				return false;
		}
	}

	/**
	 * The popup is never hidden in isGongbo mode.
	 */
	private void hideController() {
		if (isGongbo) {
			return;
		}
		if (controler.isShowing()) {
			controler.dismiss();
			cancelDelayHide();
		}
	}

	/**
	 * Any focus move among the control buttons counts as activity and postpones hiding.
	 */
	@Override public void onFocusChange(View v, boolean hasFocus) {
		hideControllerDelay();
	}

	/**
	 * Button actions from the control popup; most of them restart the hide timer.
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_service:
				ToastUtils.show(R.string.call_service);
				PlayLIstController.getInstance().postService();
				break;
			case R.id.btn_swipmusic:
				swichSound();
				hideControllerDelay();
				break;
			case R.id.btn_close:
				onBackPressed();
				break;
			case R.id.btn_change_Sharpness:
				openSettingPlayTypeDialogView();
				break;
			// Resuming clears userPause, so stall recovery may restart playback again, and
			// dismisses any ad. Pausing sets userPause and, when verification logging is off,
			// shows an ad. isPaused flips after either branch.
			case R.id.btn_pause:// Suspend
				cancelDelayHide();
				if (isPaused) {
					if (loadingLayout.getVisibility() == View.VISIBLE) {
						progressBarSetVisable(View.GONE);
					}
					userPause = false;
					vv.start();
					setLeftIcon(btnPause, R.drawable.ctr_pause);
					hideControllerDelay();
					btnPause.setText(R.string.ctr_pasue);
					if (builder != null) {
						builder.dismiss();
						builder = null;
					}
					if (HttpOKUrl.wlds_verification) {
						WldsLog.logUpload(2, "", vv.getCurrentPosition() + "", "");
					}
				} else {
					userPause = true;
					vv.pause();
					setLeftIcon(btnPause, R.drawable.ctr_play);
					btnPause.setText(R.string.ctr_pasue2);
					if (HttpOKUrl.wlds_verification) {
						WldsLog.logUpload(12, "", vv.getCurrentPosition() + "", "");
					} else {
						showadvertisement();
					}
				}
				isPaused = !isPaused;
				break;
			// isPlayNext is cleared before playNext, so further clicks do nothing until the new
			// song is prepared or the pay check fails.
			case R.id.btn_next_song: // Next song
				if (isPlayNext) {
					isPlayNext = false;
					try {
						myHandler.removeMessages(PROGRESS_CHANGED);
						myHandler.removeMessages(HINTRESIDUESONGS);
					} catch (Exception e) {
					}
					playNext();
					hideControllerDelay();
					if (HttpOKUrl.wlds_verification) {
						WldsLog.logUpload(3, "1", vv.getCurrentPosition() + "", "");
					}
				}
				break;
			// Restart reports the play again and restarts the banner schedule, which shows now and
			// is handled by HEAD_SHOW_SONG after 8 s. It then seeks to 0 in a playing state.
			case R.id.btn_restart:
				isShowReSongs = false;
				//播放歌曲后调用播放接口
				RestartPostPlayed(PlayLIstController.getInstance().getmCurrentPlaySong());
				myHandler.removeMessages(HEAD_SHOW_SONG);
				myHandler.removeMessages(CENTRE_SHOW_SONG);
				myHandler.removeMessages(END_SHOW_SONG);
				myHandler.removeMessages(CONCEAL_SHOW_SONG);
				textCurrSongName.setVisibility(View.VISIBLE);
				textnextSongName.setVisibility(View.VISIBLE);
				myHandler.sendEmptyMessageDelayed(HEAD_SHOW_SONG, 8000);
				hideControllerDelay();
				vv.seekTo(0);
				vv.start();
				setLeftIcon(btnPause, R.drawable.ctr_pause);
				btnPause.setText(R.string.ctr_pasue);
				isPaused = false;
				userPause = false;
				if (HttpOKUrl.wlds_verification) {
					WldsLog.logUpload(7, "", vv.getCurrentPosition() + "", bufferTime + "");
				}
				break;
			case R.id.btn_selected:
				showSelectedSongFragment();
				hideAddSongFragment();
				break;
			// Guests get the login dialog; otherwise the current song is added to or removed from
			// the favourite map by its code.
			case R.id.btn_favorite:
				if (UserControl.getInstance().getUserInfo() == null) {
					MyUtil.showLoginDialogView(mContext);
					break;
				}
				final SongInfo currSong = PlayLIstController.getInstance().getmCurrentPlaySong();
				if (FavoriteController.getInstance().getFavoriteArrayList()
						.containsKey(currSong.code)) {
					FavoriteController.getInstance().removeSong(currSong, 0, 0);
					setLeftIcon(btnFavorite, R.drawable.ctr_favorite_unselect);
					btnFavorite.setText(getString(R.string.btn_fav));//收藏
				} else {
					FavoriteController.getInstance().addSong(currSong);
					setLeftIcon(btnFavorite, R.drawable.ctr_favorite_select);
					btnFavorite.setText(getString(R.string.denglu_40));//已收藏
				}
				break;
			case R.id.btn_addsong:
				showAddSongFragment();
				hideSelectedSongFragment();
				break;

			default:
				break;
		}

	}
	/**
	 * VIDEOTYPE 0 goes with HD_video and 1 with Standard_video. Choosing the current type only
	 * closes the dialog; choosing the other asks for confirmation.
	 */
	private void openSettingPlayTypeDialogView() {
		final SettingPlayTypeDialogView setttingView = new SettingPlayTypeDialogView(mContext);
		setttingView.HD_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0) != 0){
					OpenSettingtypeSureDialogView(0);
					setttingView.dismissDialog();
				}else{
					setttingView.dismissDialog();
				}

			}
		});
		setttingView.Standard_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0) != 1){
					OpenSettingtypeSureDialogView(1);
					setttingView.dismissDialog();
				}else{
					setttingView.dismissDialog();
				}
			}
		});
		final CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setContentView(setttingView);
		final CustomDialog dialog = builder.create();
		setttingView.setDialog(dialog);
		dialog.show();
	}
	/**
	 * On confirm, the new type is stored, LOCALFORMAT is set from it, and playSong picks a URL
	 * under the new format. Type 0 is allowed only when AppConfig.VIDEOFORMAT is '0'.
	 */
	private void OpenSettingtypeSureDialogView(final int date) {
		final SettingPlayTypeSureDialogView setttingView = new SettingPlayTypeSureDialogView(mContext);
		setttingView.tv_sure.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View view) {
				SongInfo songListInfo = PlayLIstController.getInstance().getmCurrentPlaySong();
				// palyUrl is cleared on the current-song object, so playSong fetches the URLs
				// again through checkSongUrl.
				songListInfo.palyUrl = null;
				if (date == 0) {
					if (AppConfig.VIDEOFORMAT.equals("0")) {
						DateCollectionUtil.Datecollection("", "4");
						PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE,0);
						AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
						setttingView.dismissDialog();
						 playSong(songListInfo);
					} else {
						ToastUtils.show("您的设备不支持高清播放");
					}
				} else {
					DateCollectionUtil.Datecollection("", "5");
					PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE,1);
					AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE,0));
					setttingView.dismissDialog();
					 playSong(songListInfo);
				}
			}
		});
		setttingView.tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				setttingView.dismissDialog();
			}
		});
		final CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setContentView(setttingView);
		final CustomDialog dialog = builder.create();
		setttingView.setDialog(dialog);
		dialog.show();
	}
	/**
	 * Toggles isBanchang and applies it; without a prepared MediaPlayer nothing changes.
	 */
	private void swichSound() {
	        if(mMediaPlayer == null){
	            return;
	        }
			isBanchang = !isBanchang;
			setVolChanel();
			if (mFirstToastFlag) {
				mFirstToastFlag = false;
				PreferencesManager.getInstance().putBoolean("firstToastplay", false);
			}
		}

	/**
	 * With three or more tracks, it selects track 1 (isBanchang false) or track 2 and updates the
	 * switch button. With fewer, stereo volume picks a channel, right only for isBanchang and left
	 * only otherwise, and a toast is shown.
	 */
	private void setVolChanel() {
		if (isGongbo) {
			return;
		}
		MediaPlayer.TrackInfo[] trackInfo;
		try {
			trackInfo = mMediaPlayer.getTrackInfo();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (trackInfo.length >= 3) {
			if (!isBanchang) {
				mySetVolChanle(1);
				setLeftIcon(btnSwip, R.drawable.ctr_swip);
				btnSwip.setText(getResources().getText(R.string.ctr_swipmusic2));
			} else {
				mySetVolChanle(2);
				setLeftIcon(btnSwip, R.drawable.ctr_swip2);
				btnSwip.setText(getResources().getText(R.string.ctr_swipmusic));
			}
		} else {
			if (isBanchang) {
				mMediaPlayer.setVolume(0, 1);
				ToastUtils.show("该歌曲没有原伴唱");
			} else {
				ToastUtils.show("该歌曲没有原伴唱");
				mMediaPlayer.setVolume(1, 0);
			}
		}
	}

	/**
	 * For non-local sources, after the track is selected the player seeks back to where it was. On
	 * AML7366-M6C boards this is a plain seek; elsewhere playback pauses and restarts when the
	 * seek completes.
	 */
	private void mySetVolChanle(int vol) {
		if(isUserLoaclVideo){
			myRestVolChanle(vol);
			return;
		}
		int currentPosition = vv.getCurrentPosition();
		myRestVolChanle(vol);
		if (Build.BOARD.equals("AML7366-M6C")) {
			vv.seekTo(currentPosition);
		} else {
			vv.pause();
			vv.seekTo(currentPosition);
			mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

				@Override public void onSeekComplete(MediaPlayer mMediaPlayer) {
					vv.start();
				}
			});
		}
	}

	/**
	 * Track-selection failures are only logged, and the track stays as it was.
	 */
	private void myRestVolChanle(int vol) {
		try {
			mMediaPlayer.selectTrack(vol);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hiding keeps the fragment instance for reuse; commitAllowingStateLoss lets this run even
	 * after the activity's state has been saved.
	 */
	private void hideSelectedSongFragment() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		// 如果不为空，就先隐藏起来
		if (seletedfragment != null) {
			fragmentTransaction
					.hide(seletedfragment);
		}
		try {
			fragmentTransaction.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mSelectedSongFlag = false;
	}
	private void hideAddSongFragment() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// 如果不为空，就先隐藏起来
		if (fragment != null) {
			fragmentTransaction.hide(fragment);
		}
		try {
			fragmentTransaction.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		maddSongFlag = false;
	}

	/**
	 * The fragment is created and added once, then only shown and hidden; the controls are hidden
	 * first and focus moves into the fragment.
	 */
	private void showAddSongFragment() {
		hideController();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		if (!maddSongFragmentAdded) {
			fragment = new VideoFragment();
			fragmentTransaction.add(R.id.addsongfragment,
					fragment);
			maddSongFragmentAdded = true;
		}
		fragmentTransaction.show(fragment);
		try {
			fragmentTransaction.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		maddSongFlag = true;
		fragment.requestCurFocus();
	}

	private void showSelectedSongFragment() {
		hideController();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (!mSelectedFragmentAdded) {
			seletedfragment = new VideoSelectFragment();
			fragmentTransaction.add(R.id.selectsongfragment, seletedfragment);
			mSelectedFragmentAdded = true;
		}
		fragmentTransaction.show(seletedfragment);
		try {
			fragmentTransaction.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mSelectedSongFlag = true;
	}

	/**
	 * Only user drags seek. A value at or past the end seeks 100 ms before it: with duration
	 * 200000, progress 200000 seeks to 199900.
	 */
	@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			if (progress >= vv.getDuration()) {
				vv.seekTo(vv.getDuration() - 100);
			} else {
				vv.seekTo(progress);
			}
		}
	}

	@Override public void onDismiss() {
	}

	/**
	 * The popup stays up while the user drags, and hides five seconds after release.
	 */
	@Override public void onStartTrackingTouch(SeekBar seekBar) {
		myHandler.removeMessages(HIDE_CONTROLER);
	}

	@Override public void onStopTrackingTouch(SeekBar seekBar) {
		myHandler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
	}

	/**
	 * Any playback error ends the activity. isGongbo playback also stores isPlaySucceed false and
	 * goes to the agreement or main screen. Returning true marks the error as handled, so the
	 * platform does not then call onCompletion.
	 */
	@Override public boolean onError(MediaPlayer mp, int what, int extra) {
		if (isGongbo) {
			PreferencesManager.getInstance().putBoolean("isPlaySucceed", false);
			int isPrivacy = PreferencesManager.getInstance().getInt("is_privacy", 0);
			if (BaseConfig.is_privacy == 1 && isPrivacy == 0) {
				startActivity(new Intent(VideoPlayerYingActivity.this, UserAgreementActivity.class));
			} else {
				startActivity(new Intent(VideoPlayerYingActivity.this, MainActivity.class));
			}
		} else {
			ToastUtils.showLong(getString(R.string.play_error_video));
		}
		finish();
		return true;
	}

	/**
	 * Resets per-song state, fills in the duration and controls, cancels the PLAYLODING and
	 * PLAYNET watchdogs, reapplies the track when isBanchang is set, and starts the progress loop
	 * and name banners for songs.
	 */
	@Override public void onPrepared(final MediaPlayer mp) {
        isPrepared = true;
		mMediaPlayer = mp;
		mCacheLength = 0;
		timers = 8;
		isShowReSongs = false;
		isPlayOver = false;
		isRestSong = true;
		// After a reload that followed a network recovery, a song that had passed 50 ms restarts
		// from 0 and the flag clears.
		if (isnetRecover) {
			if (oldPositon > 50) {
				isnetRecover = false;
				vv.seekTo(0);
			}
		}
		if (builder != null) {
			builder.dismiss();
			builder = null;
		}
		showController();
		// The duration uses the same h:m:s split as the progress loop: 245000 ms shows 00:04:05.
		int duration = vv.getDuration();
		seekBar.setMax(duration);
		int sec = duration / 1000;//seconds
		int min = sec / 60;//minutes
		int hour = min / 60;//hours

		int sec_r = sec % 60;//remaining seconds
		int min_r = min % 60;//remaining minutes
		String formatedTime = String.format("%02d:%02d:%02d", hour, min_r, sec_r);
		durationTextView.setText(formatedTime);
		imageGongbo.setVisibility(View.GONE);
		if (imageGongbo1 != null) {
			imageGongbo1.setVisibility(View.GONE);
		}
		try {
			myHandler.removeMessages(HINTRESIDUESONGS);
			residueSongsHint.setVisibility(View.GONE);
			// Cancelling PLAYLODING and PLAYNET ends the retry ladder for this source.
			myHandler.removeMessages(PLAYLODING);
			myHandler.removeMessages(PLAYNET);
			myHandler.removeMessages(PROGRESS_CHANGED);
			if (isBanchang) {
				setVolChanel();
			}
			setLeftIcon(btnPause, R.drawable.ctr_pause);
			hideControllerDelay();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!isGongbo) {
			if (exitGongbo != null) {
				exitGongbo.setVisibility(View.GONE);
			}
			myHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 500);
			myHandler.sendEmptyMessageDelayed(HEAD_SHOW_SONG, 10000);
		} else {
			if (exitGongbo != null) {
				exitGongbo.setVisibility(View.VISIBLE);
			}
			progressBarSetVisable(View.GONE);
		}
		// Re-enables next-song requests now that a source is ready.
		isPlayNext = true;
		// With verification logging on, the song's secondcode is checked through the NewtvSdk
		// program query off the main thread, and a false result skips to the next song on the UI
		// thread. An empty code falls back to the last stored code.
		if (HttpOKUrl.wlds_verification) {
			WldsLog.logUpload(7, "", vv.getCurrentPosition() + "", bufferTime + "");
			if (null == PlayLIstController.getInstance().getmCurrentPlaySong())
				return;

			String playSongSecondcode = "" +
					PlayLIstController.getInstance().getmCurrentPlaySong().secondcode;

			if (TextUtils.isEmpty(playSongSecondcode)) {
				final String secondcode = PreferencesManager.getInstance().getString("wl_query_code", "default_cut_mp4");
				Toast.makeText(mContext, "该节目已下线", Toast.LENGTH_SHORT).show();

				new Thread(new Runnable() {
					@Override
					public void run() {
						NewtvSdk.getInstance().getCheckQueryObj().query(HttpOKUrl.wlds_appid, secondcode,"program");
					}
				}).start();

			} else {
				final String secondcode = playSongSecondcode;
				PreferencesManager.getInstance().putString("wl_query_code", secondcode);
				new Thread(new Runnable() {
					@Override
					public void run() {
						boolean isExit = NewtvSdk.getInstance().getCheckQueryObj().query(HttpOKUrl.wlds_appid,
								secondcode, "program");
						if (!isExit) {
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

	/**
	 * A finished source moves on to the next song, or to the next isGongbo item.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		myHandler.removeMessages(PROGRESS_CHANGED);
		isPlayOver = true;

		if (HttpOKUrl.wlds_verification) {
			WldsLog.logUpload(3, "0", vv.getCurrentPosition() + "", "");
		}

		playNext();
	}

	/**
	 * -1 means no network: the overlay is shown, playback stops, the cached file for songCode is
	 * deleted and the activity closes after 3 s. Any other state, unless the IjkVideoView pause
	 * flag is set, cancels the close and reloads playSongPath directly; isnetRecover makes
	 * onPrepared restart from 0.
	 */
	@Subscribe
	public void onEvent(EventNoNet eventNoNet) {
		try {
			if (eventNoNet.netWorkState == -1) {
				ToastUtils.showLong("检测不到网络连接，请检查");
				if (vv != null) {
					progressBarSetVisable(View.VISIBLE);
					showDownloadSpeed();
					myHandler.removeMessages(PROGRESS_CHANGED);
					vv.stopPlayback();
					// songCode names the song whose file is removed from the download directory
					// that onCreate stored in file.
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

	@Subscribe public void onEvent(EventCleanSong eventCleanSong) {
	}

	/**
	 * The ad dialog from showadvertisement, or null; it is dismissed and cleared in several places
	 * before playback resumes.
	 */
	Dialog builder = null;
	long bufferTime;

	/**
	 * Runs on the main thread for task. It shows the remaining must-play seconds and, once recLen
	 * drops below 0, cancels the timer and shows the plain label. With a must-play time of 5, the
	 * label counts from 4S down to 0S; after six seconds the -1S text is replaced by the plain
	 * label.
	 */
	final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				exit_gongbo.setText(getResources().getString(R.string.exit_gongbo_text) + "   "
						+ recLen + "S");
				//  如果 跳过时间小于 0 毁灭定时器
				if (recLen < 0) {
					timer.cancel();
					exit_gongbo.setText(R.string.exit_gongbo_text);
				}
			}

		}
	};
	/**
	 * Runs every second on the Timer thread. It only decrements recLen and posts to handler,
	 * because views may be touched only on the main thread.
	 */
	TimerTask task = new TimerTask() {

		@Override public void run() {
			recLen--;
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};
}
