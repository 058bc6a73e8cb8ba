/*
 * Plays songs in a home-screen video tile that can switch to full screen, taking each song from
 * NsPlayListController or NewPlayListController and starting it through vvStart. onCreateView
 * inflates the layout once, registers with EventBus and builds all views in initView. About 100 ms
 * later it wires clicks, loads the home data and attaches the player listeners, and most other
 * methods expect those fields to be set by then. One Handler, myHandler, runs all timed work: the
 * 500 ms progress poll, the controller auto-hide, the hint timers, the full-screen switch and the
 * delayed next-song step. Most EventBus handlers act only while TyFrgamntNewBoolean is false, and
 * the NewPlayListBoolean flags decide which playlist showPath and togglePath read.
 */
package com.github.dalveto.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.PopupWindowCompat;
import com.SellaRia.PlayLIstController;
import com.activity.LoadView.LoadDialog;
import com.alibaba.fastjson.JSON;
import com.alvilor.sdk.wldspaysdk.WldsLog;
import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.control.Contants;
import com.control.FavoriteController;
import com.control.LoginControl;
import com.control.SongControl;
import com.control.UserControl;
import com.dialog.LoginDialogView;
import com.dialog.LoopPlayDialogView;
import com.github.dalveto.activity.ClickedBroadcastCollectListActivity;
import com.github.dalveto.activity.MainActivity;
import com.github.dalveto.activity.SearchActivity;
import com.github.dalveto.activity.SongListviewActivity;
import com.github.dalveto.base.BaseLazyLoadFragment;
import com.github.dalveto.bean.Content;
import com.github.dalveto.utils.Constants;
import com.github.dalveto.utils.FontDisplayUtil;
import com.github.dalveto.utils.KtvLg;
import com.github.dalveto.utils.LocalJsonResolutionUtil;
import com.github.dalveto.utils.PadUtil;
import com.google.gson.Gson;
import com.jaldavio.EventBus.EventMicVolChange;
import com.jaldavio.EventBus.EventNextSong;
import com.jaldavio.EventBus.EventPaySuccess;
import com.jaldavio.EventBus.EventPlayedSongChange;
import com.jaldavio.EventBus.EventResSong;
import com.jaldavio.EventBus.EventSetAudio;
import com.jaldavio.EventBus.EventShowReSongs;
import com.jaldavio.EventBus.EventSongChange;
import com.jaldavio.EventBus.EventSongPlay;
import com.jaldavio.EventBus.EventStopPlay;
import com.jaldavio.EventBus.EventTransform;
import com.jaldavio.EventBus.EventVideoTips;
import com.jaldavio.EventBus.EventVolChange;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.view.SelectVideoTypeDialogView;
import com.jaldavio.view.SettingPlayTypeDialogView;
import com.jaldavio.view.SettingPlayTypeSureDialogView;
import com.lordato.bean.NsPlayListController;
import com.model.OkhttpCallBack.IsVipCallBack;
import com.model.OkhttpInfo.IsVipInfo;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.parentcalendar.PcApplication;
import com.pc.parentcalendar.config.AppConfig;
import com.pc.parentcalendar.view.ExitNewPlayListDialogView;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView2;
import com.utils.AudioManagerUtil;
import com.utils.DateCollectionUtil;
import com.utils.MyUtil;
import com.utils.Net.NetUtil;
import com.views.VideoPhoneConnectView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.zensaTra.model.SongInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import lptv.auxiliaryclass.ClickedBroadcastCollectList;
import lptv.auxiliaryclass.DataFactory;
import lptv.auxiliaryclass.LogUtil;
import lptv.auxiliaryclass.StaticClassBean;
import lptv.bean.HomePlaySongBean;
import lptv.bean.NewPlayListController;
import lptv.bean.SHOWOriginalPpartnerBean;
import lptv.bean.SongInfoUrlBean;
import lptv.bean.SongInformationBean;
import lptv.bean.SongListBean;
import lptv.bean.VideoBooleanBean;
import lptv.bean.VideoHintBean;
import lptv.bean.Xiaoxi2Bean;
import lptv.bean.XiaoxiBean;
import lptv.http.HttpOKUrl;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.view.dialogview.ActivationCodeDialogView;
import lptv.view.dialogview.BaseItemDialogView;
import lptv.view.dialogview.HintShortcutsView;
import lptv.view.dialogview.PlayerDialogView;
import okhttp3.Call;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.newtv.ottsdk.NewtvSdk;

/**
 * 电视屏模块
 *
 * Home screen fragment that shows either a desktop video player or a poster carousel over the song
 * list. It wires up D-pad focus routes and the player's control buttons.
 *
 * Playback control fragment. It asks the server for play addresses, shows the bottom control popup
 * whose buttons depend on videoType, and reports play progress. Server callbacks touch views, so
 * PLAY hops to the UI thread first.
 *
 * Karaoke playback screen: owns the IjkVideoView2 player, the on-screen controls and the loop-play
 * and exit dialogs. The original/accompaniment choice lives in
 * StaticClassBean.SHOWOriginalPpartner so it is shared beyond this fragment; isBanchang mirrors it
 * locally.
 *
 * Fragment that plays the queued songs in the home-screen video view. It picks the next song from
 * the new or the Ns playlist, runs an optional per-song auth check, and watches progress for
 * stalls and song end.
 */
public class ContentTvFragment extends BaseLazyLoadFragment implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Argument keys with the same text as the literals newInstance writes into the fragment's
     * Bundle.
     */
    private static final String BUNDLE_KEY_TAB_CODE = "bundleKeyTabCode";
    private static final String BUNDLE_KEY_POSITION = "bundleKeyPosition";
    /**
     * These are the what-codes for myHandler. Each value selects one branch of handleMessage, and
     * removeMessages with the same code cancels any pending post for that branch.
     */
    private static final int HINT_SHORTCUTS_VIEW = 19;
    private static final int HINTPHONECONNECTVIEW = 18;
    private static final int HIDE_CONTROLER = 1;
    private static final int HIDE_CONTROLER2 = 11;
    private static final int HIDE_CONTROLER22 = 22;
    /**
     * Drives the 500 ms poll. Its own branch, showSeekbarPlayed and dealWithErrorPlay all re-post
     * it, and each removes any pending copy first, so only one poll is queued at a time.
     */
    private static final int PROGRESS_CHANGED = 0;
    public static String TAG = "ContentTvFragment";
    private static final int HINTRESIDUESONGS = 17;
    /**
     * Delay in ms before HIDE_CONTROLER hides the controller popup. hideControllerDelay posts with
     * this value.
     */
    private static final int TIME = 5000;
    private static final int FULL_SCREENVIEV = 33;
    private static final int PLAY_NEXT_SONG = 44;
    /**
     * Static, so its value lasts beyond one fragment instance. A HomePlaySongBean event sets it.
     * It is cleared when the new playlist runs dry or when a VideoBooleanBean arrives for a
     * non-VIP user.
     */
    private static boolean NewPlayListBoolean1;
    BaseItemDialogView baseItemDialogView; //提示页面填充View
    ImageView btn_collect_img;
    TextView btn_collect_text;
    ImageView btn_pause_img;
    TextView btn_pause_text;
    LinearLayout btn_restart;
    TextView btn_restart_text;
    LinearLayout btn_change_Sharpness;
    LinearLayout btn_collect;
    LinearLayout btn_next_song;
    LinearLayout btn_pause;
    LinearLayout btn_sound_console;

    /**
     * onPrepared sets its maximum to the song duration in ms. The poll then sets the progress in
     * the same unit.
     */
    AppCompatSeekBar seekbar;
    /**
     * Shows the played position as HH:MM:SS, written by showSeekbarPlayed on each healthy poll.
     */
    TextView has_played;
    /**
     * Shows the total length, written once per prepare when onPrepared passes the duration to
     * showSeekbarPlayed.
     */
    TextView duration;


    private TextView tv_filings_info;

    LinearLayout btn_swipmusic;//切歌
    ImageView btn_swipmusic_img;
    TextView btn_swipmusic_text;


    /**
     * Set in onPrepared from the prepared player and null until the first prepare.
     * progressBarSetVisable checks for null before reading TCP speed.
     */
    IjkMediaPlayer mMediaPlayer;

    LinearLayout btn_addsong;


    // 控制器弹窗
    PopupWindow controler = null;//总控制条
    /**
     * Full-screen overlay popup holding the logo, loading card, phone-connect view, shortcut hint
     * and song names. resetHONE_CONNECT_VIEW throws it away and builds a new one, re-binding every
     * overlay field.
     */
    PopupWindow controler1 = null;
    TextView userState;
    TextView residueSongs;
    /**
     * The only player view. vvStart, playRetryLoad, playNext and the event handlers all act on it,
     * and onDestroy stops and releases it.
     */
    IjkVideoView2 ijk_view;
     TextView loginOrbuy;
     TextView nextsong_name;
TextView cursong_name;


    ImageView logo_img;
    ProgressBar progressbar2;
    HintShortcutsView hint_shortcuts_view; //通知头部提示快捷键
    /**
     * Filled by initHomeShowSongList. Row n reads item n-1 and refetches when the list is shorter
     * than that.
     */
    private List<SongInfo> homeShowSongList;

    /**
     * Index i pairs with mImgIdList[i] for widget entry i of My.json. Entry 7, view4_1, has no
     * image and is added to midListView after the loop.
     */
    public int[] mIdList = {R.id.view1, R.id.view2, R.id.view3, R.id.view5, R.id.view6, R.id.view7, R.id.view8, R.id.view4_1};
    public int[] mImgIdList = {R.id.iv_type_seven_poster, R.id.iv_type_seven_poster2, R.id.iv_type_seven_poster3, R.id.iv_type_seven_poster5,
            R.id.iv_type_seven_poster6, R.id.iv_type_seven_poster7, R.id.iv_type_seven_poster8};
    /**
     * Kept in step by setUserVisibleHint. While it is false, showLoopPlayDialog defers the dialog
     * through needReshowDialog instead of showing it.
     */
    boolean isVisibleToUser = false;
LoadDialog  progressBar1;
    ProgressBar mPbLoading;//加载动画
    private View view;
    TextView loadingspeed;
    /**
     * vvStart stores the start time here. When wlds_verification is on, onPrepared replaces it
     * with the elapsed ms and uploads that as the buffer time.
     */
    long bufferTime = 0;
    /**
     * Counts consecutive suspicious polls in showSeekbarPlayed. A healthy poll resets it to 0.
     */
    private int loadingCount;//加载效果将要执行的次数
    LinearLayout loadingLayout;
    /**
     * Counts restart kicks during one stall run. At 5 or more, once loadingCount is above 3 again,
     * showSeekbarPlayed moves to the next song.
     */
    private int blockCount;
    VideoPhoneConnectView phone_connect_view;/*填充左下角二维码信息*/

   /**
    * Seconds shown on the residue-songs hint. Each HINTRESIDUESONGS tick lowers it by one, and it
    * is reset to 8 when the hint closes.
    */
   private  int timers=8;
    // 返回家界面  初始化为true
    private boolean TyFrgamntNewBoolean = true;
    private boolean TyFrgamntNewBoolean1 = true;
    /**
     * When set, together with NewPlayListBoolean1, showPath reads NewPlayListController and
     * afterDealwithCycleAgain routes through PLAY for an address lookup instead of calling vvStart
     * directly.
     */
    private boolean NewPlayListBoolean = false;  // 正常播放，不是用新点歌歌单
    /**
     * Every place that changes it also switches the audio track: true goes with track 1 and false
     * with track 0.
     */
    private boolean isBanchang = true;
    /**
     * Set by the pause button, the voice Pause command and the loop-play dialog. The poll counts a
     * zero position as a failed load only while this is false.
     */
    private boolean isPaused = false;
    /**
     * True after showpopVisible shows the controls. In full screen, DOWN and BACK first clear it,
     * or hide the controller, instead of skipping or leaving.
     */
    private boolean ispopshow = false;
    /**
     * Errors arriving within 500 ms of the last handled one only re-arm the poll, so a burst of
     * onError calls is handled once.
     */
    private long lastPlayErrorTimeMillis = 0; // 最后一次播放错误的时间
    /**
     * Retry count for the current song, shared by both retry branches of dealWithErrorPlay. The
     * early-position branch restarts while it is below 3, the other branch resumes while it is
     * below 6, and playNext resets it.
     */
    private int countErrorTimes = 0;//错误次数
    private final String addVideoType = "45"; // 加歌视频的类型
    /**
     * Consecutive polls that saw position 0 while not paused. It goes back to 0 on any positive
     * position and after each forced playNext.
     */
    private int loadErrorCount = 0;
    /**
     * Highest playback position seen for the current song, in ms. playRetryLoad(false) seeks back
     * to it, and playNext zeroes it.
     */
    private int playSongPosition = 0; // 当前播放视频的位置
     CustomDialog exitdialog;     // 退出新点歌的弹窗
    ExitNewPlayListDialogView ExitNew;
    /**
     * Cleared at the start of every showpopVisible call and set there when videoType is "45".
     * VideoBooleanBean reads it to decide whether a non-VIP return should move to the next song.
     */
    private boolean isAddVideoStatus = false;
    /*tvfragment显示逻辑*/
    // 全屏变量
    public static boolean isvvshow;//是否显示播放界面
    /**
     * Set when the loop-play dialog is requested while the fragment is hidden. showPath returns at
     * once while it is set, so nothing new starts until one of the dialog's buttons clears it.
     */
    private boolean needReshowDialog = false;

    /**
     * Type string of the current song, copied from the playlist controller. "45" turns controller
     * actions into a buy-VIP prompt, "1" and "2" hide some buttons, and "0" shows the plain set.
     */
    String videoType = "0";

    /**
     * Position passed to the previous showSeekbarPlayed call. The same value on two polls counts
     * as a stall.
     */
    private int oldPositon;
    // 全屏播放，保存原始布局参数
    private RelativeLayout.LayoutParams mOldLayoutParams = null;

    View layout_view_banner;
    View ly_view1;
    RelativeLayout index_rela;
    View ly_view2;
    View ly_view3;
    View ly_view5;
    View ly_view6;
    View ly_view7;
    LinearLayout ly_songs_new_item1;
    ImageView iv_songs_new_image;
    TextView tv_songs_name_item1;
    TextView tv_songs_singer_item1;
    LinearLayout ly_songs_new_item2;
    TextView tv_songs_name_item2;
    TextView tv_songs_singer_item2;
    LinearLayout ly_songs_new_item3;
    TextView tv_songs_name_item3;
    TextView tv_songs_singer_item3;
    LinearLayout ly_songs_new_item4;
    TextView tv_songs_name_item4;
    TextView tv_songs_singer_item4;
    LinearLayout ly_songs_new_item5;
    TextView tv_songs_name_item5;
    TextView tv_songs_singer_item5;
    TextView tv_songs_new_more_btn;
    LinearLayout btn_selected;
    LinearLayout btn_Sing;
    LinearLayout bg_layout;
    TextView dialogTimer;
    ImageView iv_banner_default_img;

    /*剩余点歌数量提示区域*/
    LinearLayout residueSongsHint;
    RelativeLayout layout_home_new_left;
    /**
     * Content view of controler. initOnClick gives it the handlePopupKey key listener.
     */
    PlayerDialogView controlView;
    /**
     * List set by TOPICS_TOPICSSONG1 and handed to the exit dialog's adapter in showExitDialog.
     */
    List<SongInfo> songInfos;
    /**
     * The small video tile and the key target in full screen. fullScreenvv swaps its layout params
     * to MATCH_PARENT, and zoomOut restores the saved ones.
     */
    View view4;
    View view4_1;
    Banner banner_view;
    View layout_banner_play_song;
    View layout_banner_last_song;
    View layout_banner_next_song;

    // 显示弹窗
    public CustomDialog mLoopPlayDialog;

    /**
     * Home tiles hidden by midlistGONE on entering full screen and shown again by midlistVISIBLE
     * in zoomOut.
     */
    List<View> midListView;

    private String playSongPath;//加载视频路径 for Logs
    /**
     * Also read by the collect button, the favourite icon check, the loading card and the
     * song-name labels, so it must point at the song now playing.
     */
    SongInfo msongInfo;//保存当前播放歌曲for Logs

    /**
     * Confirm step after the quality menu. date 0 asks for HD and applies it only when
     * AppConfig.VIDEOFORMAT is "0"; otherwise it shows a not-supported toast and leaves the dialog
     * open. date 1 applies standard on confirm. Applying stores BaseConfig.VIDEOTYPE and reloads
     * the current song at its present position.
     */
    private void OpenSettingtypeSureDialogView(int date){
        SettingPlayTypeSureDialogView setttingView=new SettingPlayTypeSureDialogView(getContext());

        setttingView.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(date==0){
                    if(AppConfig.VIDEOFORMAT.equals("0")){
                        DateCollectionUtil.Datecollection("","4");
                        PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE, 0);
                        // LOCALFORMAT is read back from preferences instead of being assigned
                        // directly. togglePath reads the same preference again when it picks
                        // playUrl or playUrl2, so the two always agree.
                        AppConfig.LOCALFORMAT= String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                        setttingView.dismissDialog();
                        // The position is taken before togglePath so that vvStart(song, path,
                        // position) can seek back to it after the new stream loads.
                        int position = ijk_view.getCurrentPosition();
                        togglePath(position);
                    }else{
                        ToastUtils.show("您的设备不支持高清播放");
                    }

                }else if(date==1){

                    DateCollectionUtil.Datecollection("","5");
                    PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE, 1);
                    AppConfig.LOCALFORMAT= String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                    setttingView.dismissDialog();
                    int position = ijk_view.getCurrentPosition();
                    togglePath(position);
                }
            }
        });
        setttingView.tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setttingView.dismissDialog();

            }
        });
        CustomDialog.Builder builder=new CustomDialog.Builder(getContext());
        builder.setContentView(setttingView);
        CustomDialog dialog = builder.create();
        setttingView.setDialog(dialog);
        dialog.show();
    }

    /**
     * Starts the song showPath chose. LOCALFORMAT "0" uses playUrl and anything else uses
     * playUrl2. With both new-playlist flags false it plays info from the Ns list directly through
     * vvStart. With a flag set it hands off to PLAY for an address lookup. A null info with a flag
     * set drops both flags and calls showPath again. showpopVisible runs at the end on every path.
     */
    private void afterDealwithCycleAgain(SongInfo info, SongInfo info1, boolean z) {
        if ("0".equals(AppConfig.LOCALFORMAT)) {
            if (!NewPlayListBoolean && !NewPlayListBoolean1) {
                // info comes from NsPlayListController.playSongs, so its url fields are used
                // directly without a server request.
                String playUrl = info.playUrl;
                videoType = NsPlayListController.getThisSong().type;
                isVideoHintBean(NsPlayListController.getThisSong());
                // The finished song is reported with a null business type, which Vedio_collect
                // turns into a position/duration, "10000" or "-1" record. If there is no previous
                // song, info itself is reported.
                if (info1 != null) {
                    Vedio_collect(info1, z, null);
                } else {
                    Vedio_collect(info, z, null);
                }
                // A second report with business type "0" records the start of info.
                Vedio_collect(info, z, "0");
                vvStart(info, playUrl);
                // Sets StaticClassBean's ADDTO flag. EventSongChange checks it to decide whether
                // to turn NewPlayListBoolean on.
                StaticClassBean.setADDTO(true);
            } else if (info != null) {
                if (info1 != null) {
                    Vedio_collect(info1, z, null);
                } else {
                    Vedio_collect(info, z, null);
                }
                Vedio_collect(info, z, "0");
                PLAY(info, z);
            } else {
                // The new playlist has no song left. Both flags drop and showPath runs again, this
                // time taking the Ns branch.
                NewPlayListBoolean = false;
                NewPlayListBoolean1 = false;
                StaticClassBean.setADDTO(true);
                showPath(false);
            }
        } else if (!NewPlayListBoolean && !NewPlayListBoolean1) {
            String playUrl2 = info.playUrl2;
            videoType = NsPlayListController.getThisSong().type;
            isVideoHintBean(NsPlayListController.getThisSong());
            Vedio_collect(info1, z, null);
            Vedio_collect(info, z, "0");
            StaticClassBean.setADDTO(true);
            vvStart(info, playUrl2);
        } else if (info != null) {
            PLAY(info, z);
        } else {
            NewPlayListBoolean = false;
            NewPlayListBoolean1 = false;
            StaticClassBean.setADDTO(true);
            showPath(false);
        }
        // Runs after every branch so that, in full screen, the controller matches the new
        // videoType.
        showpopVisible();
    }

    /**
     * Drops a pending auto-hide. hideController calls it after dismissing, so a stale
     * HIDE_CONTROLER cannot fire later.
     */
    private void cancelDelayHide() {
        myHandler.removeMessages(HIDE_CONTROLER);
    }

    // 循环播放弹窗需要重新显示时，延迟后按视频区域的位置和大小显示
    private void checkShowLoopPlayDialog() {
        Dialog loopPlayDialog = mLoopPlayDialog;
        if (loopPlayDialog != null && !loopPlayDialog.isShowing() && needReshowDialog) {
            // A new Handler on the calling thread posts the show after 200 ms. needReshowDialog is
            // not cleared here; only the dialog's own buttons clear it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ijk_view != null) {
                        Window window = mLoopPlayDialog.getWindow();
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        // TOP|LEFT gravity makes x and y absolute offsets, so copying ijk_view's
                        // screen location places the dialog exactly over the video.
                        window.setGravity(Gravity.TOP | Gravity.LEFT);
                        int[] location = new int[2];
                        ijk_view.getLocationOnScreen(location);
                        attributes.x = location[0];
                        attributes.y = location[1];
                        attributes.width = ijk_view.getWidth();
                        attributes.height = ijk_view.getHeight();
                        window.setAttributes(attributes);
                    }
                    mLoopPlayDialog.show();
                }
            }, 200);
        }
    }


    /**
     * Bound to the looper of the thread that creates the fragment, so every branch below can touch
     * views. The check threads in vvStart post here instead of touching views themselves.
     */
    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler() {
        @SuppressLint("DefaultLocale")
        public void handleMessage(Message message) {
            switch (message.what) {

                // Sent by vvStart when the per-song check fails. The song is removed from the Ns
                // list by its code only while NewPlayListBoolean is false. The same thread posts
                // PLAY_NEXT_SONG to advance two seconds later.
                case HIDE_CONTROLER2:
                    Toast.makeText(getActivity(), "该节目已下线", Toast.LENGTH_LONG).show();
                    Bundle data = message.getData();
                    String secondcode = data.getString("secondcode");
                    String songname = data.getString("songname");
                    if (!NewPlayListBoolean) {
                        KtvLg.i("wl_query_code", "该节目已下线 移除 " + songname + " " + secondcode);
                        NsPlayListController.removeErrorSong(secondcode);
                    }
                    break;
                case FULL_SCREENVIEV:
                    // Entering full screen: fullScreenvv sets isvvshow, the controls are toggled
                    // on, and both popups are then shown if they are still hidden.
                    if (!isvvshow) {
                        bg_layout.setBackground(null);
                        bg_layout.setPadding(0, 0, 0, 0);
                        fullScreenvv();
                        showOrDisMissController();
                        showPHONE_CONNECT_VIEW();
                        if (!controler.isShowing()) {
                            controler.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                        }
                        if (!controler1.isShowing()) {
                            controler1.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                        }
                    } else {
                        // Already in full screen: the controller is dismissed, so
                        // showOrDisMissController takes its show branch and rebuilds it through
                        // showpopVisible.
                        controler.dismiss();
                        showOrDisMissController();
                    }
                    break;
                // Sent by vvStart when there is no song or no code to check. It runs the SDK query
                // again with the code last stored under wl_query_code, or the default string if
                // none was stored, and starts no playback.
                case HIDE_CONTROLER22:
                    Toast.makeText(getActivity(), "该节目已下线", Toast.LENGTH_LONG).show();
                    String resultXml = PreferencesManager.getInstance().getString("wl_query_code", "default_cut_mp4");//云视通点播查询节目参数

                    WldsLog.showLog("歌曲鉴权失败 该节目已下线");
                    NewtvSdk.getInstance().getCheckQueryObj().query(HttpOKUrl.wlds_appid, resultXml, "program");
                    break;
                // Posted by vvStart 2 s after a failed check. showPath removes any pending copies
                // before it picks a song, so only one advance happens.
                case PLAY_NEXT_SONG:

                    showPath(false);
                    break;
                case HIDE_CONTROLER: // 隐藏控制面板

                    hideController();
                    break;
                // Every 500 ms while TyFrgamntNewBoolean is false. A positive position clears
                // loadingErrorCount, raises the high-water mark and hands off to
                // showSeekbarPlayed. A zero position while not paused counts as a failed load. The
                // branch re-posts itself even when TyFrgamntNewBoolean is true.
                case PROGRESS_CHANGED: // 播放进度

                    if (!TyFrgamntNewBoolean) {
                        int currentPosition = ijk_view.getCurrentPosition();
                        seekbar.setProgress(currentPosition);

                        if (currentPosition > 0) {
                            loadErrorCount = 0;
                            // 有加载之后，同步记录播放位置
                            if (playSongPosition < ijk_view.getCurrentPosition()) {
                                playSongPosition = ijk_view.getCurrentPosition();
                            }
                            // showSeekbarPlayed also re-posts PROGRESS_CHANGED. The
                            // remove-then-send pair below leaves just one poll pending.
                            showSeekbarPlayed(has_played, currentPosition);
                        } else if (!isPaused) {
                            // Example with a negative duration: polls 3, 6 and 10 each reload from
                            // the start through playRetryLoad(true). Poll 11 skips to the next
                            // song, about 5.5 s after the first zero position.
                            loadErrorCount++;
                            String songInfo = msongInfo != null ? msongInfo.getName() + "-" + msongInfo.getSinger() : "";
                            KtvLg.i("MediaPlayer_TAG", "主屏 播放进度 -> loadErrorCount：" + loadErrorCount + " getCurrentPosition："+ currentPosition + " getDuration:"+ ijk_view.getDuration() + " " + songInfo);

                            progressBarSetVisable(View.VISIBLE);
                             // With a negative duration the code retries before skipping. With a
                             // known duration there are no retries: it waits for the 11th poll,
                             // about 5.5 s, then skips.
                             if(ijk_view.getDuration() < 0){
                                 if (loadErrorCount == 3 || loadErrorCount == 6 || loadErrorCount == 10) {
                                     ++Constants.COUNT_LOAD_REPLAY; // 异常时尝试重新播放的次数 +1
                                     playRetryLoad(true);
                                 } else if (loadErrorCount > 10) {
                                     if(isvvshow){
                                        ToastUtils.showShort("歌曲加载异常，尝试切换下一首歌曲");
                                     }
                                     ++Constants.COUNT_LOAD_NEXT; // 异常时尝试下一首的次数 +1
                                     playNext("加载异常");
                                     loadErrorCount = 0;
                                 }
                             }else{

                                 if (loadErrorCount > 10) {
                                     if(isvvshow){
                                        ToastUtils.showShort("歌曲加载超时，尝试切换下一首歌曲");
                                     }
                                     ++Constants.COUNT_LOAD_NEXT; // 异常时尝试下一首的次数 +1
                                     playNext("加载超时");
                                     loadErrorCount = 0;
                                 }
                             }
                        }

                    }
                    myHandler.removeMessages(PROGRESS_CHANGED);
                    myHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 500);
                    break;
                case HINTRESIDUESONGS://剩余歌曲提示框倒计时

                    // Countdown for the residue-songs hint, for non-VIP users only (isvip != 1).
                    // Example: starting from 8, the first tick shows 8s and the ninth tick shows
                    // 0s and closes the hint, 12 s later at 1.5 s per tick.
                    if(BaseConfig.isvip!=1) {
                        if (residueSongsHint.getVisibility() == View.VISIBLE) {

                            dialogTimer.setText(timers + "s");

                            if (timers == 0 || (MyUtil.LoginDialog != null && MyUtil.LoginDialog.isShowing()) || (MyUtil.ReSongsDialog != null && MyUtil.ReSongsDialog.isShowing()))   {

                                timers = 8;
                                myHandler.removeMessages(HINTRESIDUESONGS);

                                residueSongsHint.setVisibility(View.GONE);
                                residueSongs.setText("");
                                // Returning here skips the decrement and the re-post, which ends
                                // the countdown. timers is already back at 8 for the next hint.
                                return;
                            }

                        }

                        // The decrement and re-post also happen while the hint is hidden.
                        timers--;
                        myHandler.sendEmptyMessageDelayed(HINTRESIDUESONGS, 1500);
                    }

                    break;

                // Ends the shortcut hint 10 s after showPHONE_CONNECT_VIEW showed it.
                case HINT_SHORTCUTS_VIEW:

                    if (hint_shortcuts_view.isShown()) {

                        hint_shortcuts_view.setVisibility(View.GONE);
                    }

                    myHandler.removeMessages(HINT_SHORTCUTS_VIEW);
                    break;
                // Hides the phone-connect view and both song-name labels 30 s after
                // showPHONE_CONNECT_VIEW showed them.
                case HINTPHONECONNECTVIEW://手机连接弹窗

                    if (phone_connect_view.isShown()) {
                        phone_connect_view.setVisibility(View.GONE);
                        cursong_name.setVisibility(View.GONE);
                        nextsong_name.setVisibility(View.GONE);
                    }

                    myHandler.removeMessages(HINTPHONECONNECTVIEW);


                    break;
            }
        }
    };



    /**
     * Chooses one of three responses to a player error. Within 1 s of the end it treats the error
     * as completion and plays the next song. Under 3 s into a song with a known duration it
     * restarts the stream from 0. Anywhere else it resumes from playSongPosition. Example: an
     * error at 2000 ms of a 200000 ms song restarts it; an error at 60000 ms seeks back to the
     * highest position reached.
     */
    private void dealWithErrorPlay(int what, int extra) {
        Constants.COUNT_ERROR_BACK++;
        // Only the first error in each 500 ms window is acted on. Later ones fall through to the
        // else branch, which only re-arms the poll.
        if (System.currentTimeMillis() - lastPlayErrorTimeMillis > 500) {
            lastPlayErrorTimeMillis = System.currentTimeMillis();
            try {
                // The same end-of-song test showSeekbarPlayed uses: a positive duration with less
                // than 1000 ms left.
                if (ijk_view.getDuration() > 0 && ((ijk_view.getDuration() - ijk_view.getCurrentPosition()) < 1000)) {//正常播完
                    KtvLg.i("MediaPlayer_TAG", "主屏 onError -> 播放完成，触发切歌");
                    playNext("播放完成 onError");
                } else if (ijk_view.getDuration() > 0 && ijk_view.getCurrentPosition() < 3000) {//尝试重新加载
                    KtvLg.i("MediaPlayer_TAG", "主屏 onError -> 播放错误，重新加载，errorTimes：" + countErrorTimes);
                    // countErrorTimes is shared with the resume branch, so restarts and resumes
                    // count toward the same total. An empty playSongPath means vvStart never set a
                    // path, and the song is skipped.
                    if (countErrorTimes < 3 && !TextUtils.isEmpty(playSongPath)) {
                        if (isvvshow)
                            ToastUtils.showShort("播放错误，尝试重新加载歌曲");
                        Constants.COUNT_ERROR_REPLAY++;
                        progressBarSetVisable(View.VISIBLE);
                        playRetryLoad(true);
                        countErrorTimes += 1;
                        myHandler.removeMessages(PROGRESS_CHANGED);
                        myHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 500);//执行加载进度条转动
                    } else {//尝试播放失败 自动切换下一首
                        if (isvvshow)
                            ToastUtils.showShort("播放错误，尝试播放失败，自动切换下一首");
                        Constants.COUNT_ERROR_NEXT++;
                        playNext("播放错误");
                    }
                } else {//处理开始播放 进度条转动的情况
                    KtvLg.i("MediaPlayer_TAG", "主屏 onError -> PROGRESS_CHANGED");
                    // playRetryLoad(false) seeks to playSongPosition after reloading, so playback
                    // resumes near where the error happened. loadingCount and blockCount are reset
                    // so stall detection starts fresh.
                    if (countErrorTimes < 6 && !TextUtils.isEmpty(playSongPath)) {
                        countErrorTimes += 1;
                        if (isvvshow) {
                            if (playSongPosition < ijk_view.getCurrentPosition()) {
                                playSongPosition = ijk_view.getCurrentPosition();
                            }
                            ToastUtils.showShort("主屏播放错误，onError -> what:" + what + " extra:" + extra + " position:" + playSongPosition + " countError:" + countErrorTimes);
                        }
                        loadingCount = 0;
                        blockCount = 0;
                        progressBarSetVisable(View.VISIBLE);
                        myHandler.removeMessages(PROGRESS_CHANGED);
                        myHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 500);//执行加载进度条转动
                        Constants.COUNT_ERROR_REPLAY++;
                        playRetryLoad(false);
                    } else {//尝试播放失败 自动切换下一首
                        if (isvvshow)
                            ToastUtils.showShort("播放错误，尝试播放失败，自动切换下一首");
                        Constants.COUNT_ERROR_NEXT++;
                        playNext("播放错误");
                    }
                }
            } catch (Exception e) {
                KtvLg.i("MediaPlayer_TAG", "主屏 onError -> 异常：" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            KtvLg.i("MediaPlayer_TAG", "主屏 onError -> PROGRESS_CHANGED ErrorTimeMillis");
            myHandler.removeMessages(PROGRESS_CHANGED);
            myHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 500);//执行加载进度条转动
        }
    }

    /**
     * Runs a voice search only while this screen is active: TyFrgamntNewBoolean false,
     * MainActivity not paused, and not in full screen. In full screen it only asks the user to
     * leave full screen. A single result plays at once if the user has permission. Several results
     * open SongListviewActivity, as a singer search when only singerName is given and as a song
     * search otherwise.
     */
    private void dealWithVoiceSearch(String singerName,String songName) {
        //处理语音搜索相关逻辑
        KtvLg.i("EventBus_TAG_TvF", "语音搜索：" + singerName + "-" + songName);
        KtvLg.i("EventBus_TAG_TvF", "语音搜索：TyFrgamntNewBoolean "+TyFrgamntNewBoolean+" isMainViewPause "+MainActivity.isMainViewPause);

        if (!TyFrgamntNewBoolean && !MainActivity.isMainViewPause){//当前页面显示才执行搜索，其他页面忽略
            if (!isvvshow) {
                KtvLg.i("SongList_TAG","搜索接口 -> "+singerName + "-" + songName);
                CommonInterface.SONGS_VOICE( "搜索接口", singerName, songName, "1", "4",
                        new ReqInterface() {
                            @Override
                            public void dispose(String take, Object result, Object extra) {
                                KtvLg.i("SongList_TAG","搜索接口 dispose-> "+result.toString());
                                SongInformationBean songInformationBean = SongInformationBean.objectFromData(result.toString());
                                // A response that does not parse, or parses with empty data, shows
                                // a toast and closes the song-list dialog.
                                if (songInformationBean == null || songInformationBean.getData().size() == 0){
                                    KtvLg.i("SongList_TAG","搜索接口 dispose-> 没有搜素到数据");
                                    ToastUtils.show("没有搜素到数据");
                                    MyUtil.closeSongListDialogView();
                                    return;
                                }
                                if (songInformationBean.getData().size() == 1) {
                                    // The new SongInfo carries only code, name and singer, so
                                    // playSongAtOnce receives just those fields.
                                    SongInfo songInfo = new SongInfo();
                                    songInfo.code = songInformationBean.getData().get(0).getCode();
                                    songInfo.name = songInformationBean.getData().get(0).getName();
                                    songInfo.singer = songInformationBean.getData().get(0).getSinger();
                                    if (UserControl.getInstance().Is_Have_song_permissions(getContext(),songInfo)){
                                        PlayLIstController.getInstance().playSongAtOnce(songInfo, getContext());
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(singerName) && TextUtils.isEmpty(songName)) {
                                        KtvLg.i("EventBus_TAG_TvF", "搜索歌星：" + singerName);
                                        startActivity(new Intent(getContext(), SongListviewActivity.class)
                                                .putExtra("contentCode", "语音歌星搜索")
                                                .putExtra("name", singerName));
                                    } else {
                                        KtvLg.i("EventBus_TAG_TvF", "搜索歌曲：" + singerName + "-" + songName);
                                        startActivity(new Intent(getContext(), SongListviewActivity.class)
                                                .putExtra("contentCode", "语音歌曲搜索")
                                                .putExtra("songName", songName).putExtra("name", singerName));
                                    }
                                }
                            }

                            @Override
                            public void fail(String take, Object result, Object extra) {
                                KtvLg.i("SongList_TAG","搜索接口 fail-> "+extra.toString());
                                ToastUtils.show("请求搜素数据失败");
                                MyUtil.closeSongListDialogView();
                            }
                        });
            } else {
                ToastUtils.show("使用语音搜索，请按返回键退出全屏播放");
            }
        }
    }

    /**
     * 检查是否vip
     */
    private void getIsVipStatus(SongInfo songInfo, SongInfo songInfothis, boolean show) {
        // Asks the server about VIP status before the loop-play prompt. A VIP answer goes straight
        // to afterDealwithCycleAgain from the response callback. A non-VIP answer or a request
        // error shows the loop-play dialog on the UI thread. showPath calls this from a new
        // thread, and only when a user is logged in.
        LogUtil.e("getIsVipStatus Authorization Bearer ***");
        LogUtil.e("getIsVipStatus umengchannel " + MyUtil.getChannel());
        OkHttpUtils
                .get()
                .url(Contants.URL_IS_VIP)
                .addHeader("Authorization", "Bearer " + BaseConfig.TOKEN)
                .addParams("umengchannel", MyUtil.getChannel())
                .build()
                .execute(new IsVipCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getIsVipStatus " + e.getMessage());
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoopPlayDialog(songInfo, songInfothis, show);
                            }
                        });
                    }

                    @Override
                    public void onResponse(IsVipInfo response, int id) {
                        LogUtil.e(TAG, "getIsVipStatus " + new Gson().toJson(response));
                        // isvip 1 skips the loop prompt entirely and the next song starts.
                        if (response.getData().getIsvip() == 1) {
                            afterDealwithCycleAgain(songInfo, songInfothis, show);
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showLoopPlayDialog(songInfo, songInfothis, show);
                                }
                            });
                        }
                    }
                });

    }

    /**
     * Duration in ms for log uploads. It is clamped to 0 when ijk_view is null or reports a
     * negative length.
     */
    private int getMovieLength() {
        int sofarlength = 0;
        if (ijk_view != null) {
            sofarlength = ijk_view.getDuration();
        }
        return sofarlength > 0 ? sofarlength : 0;
    }

    /**
     * 隐藏控制器
     */
    private void hideController() {
        // Acts only while the popup is showing. ispopshow is left to the callers, which clear it
        // when DOWN and BACK should act normally again.
        if (controler.isShowing()) {
            // 控制器隐藏 全屏页面按键重新获取焦点
            controler.dismiss();
            view4.requestFocus();
            cancelDelayHide();
        }
    }

    /**
     * Removing HIDE_CONTROLER before posting restarts the 5 s countdown, so each call extends the
     * time until the controller hides.
     */
    private void hideControllerDelay() {
        myHandler.removeMessages(HIDE_CONTROLER);
        myHandler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
    }


    /**
     * Fetches page 1 of topic 447 for the five home rows. On success it replaces homeShowSongList
     * and fills the row labels. A failure leaves the old list and labels unchanged, and the row
     * clicks refetch later.
     */
    private void initHomeShowSongList() {
        CommonInterface.TOPICS_TOPICSSONG("获取专题列表", 1, String.valueOf(447), new ReqInterface() {
            @Override
            public void dispose(String take, Object result, Object extra) {
                SongListBean songListBean = SongListBean.objectFromData(result.toString());
                // A response that does not parse leaves the current list in place.
                if (songListBean != null){
                    homeShowSongList = songListBean.getSonglist();
                    initShowSongListContent();
                }
            }

            @Override
            public void fail(String take, Object result, Object extra) {

            }
        });

    }

    /**
     * Wires the five song rows and the more button. Row n plays item n-1 through
     * PlayLIstController after the permission check. If the list is null or has fewer than n
     * items, it shows a toast and refetches instead. Example: with three items, tapping row 4
     * triggers a refetch rather than reading past the end.
     */
    private void initHomeShowSongListEvent() {
        //显示更多点歌的歌曲
        tv_songs_new_more_btn.setOnClickListener(view -> openHomeSongList(view));
        ly_songs_new_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (homeShowSongList == null || homeShowSongList.size() < 1){
                    ToastUtils.showSHORT("当前列表数据异常，正在重新获取");
                    initHomeShowSongList();
                    return;
                }
                SongInfo songInfo = homeShowSongList.get(0);
                KtvLg.i("ShowSongList", "playSongAtOnce " + JSON.toJSONString(songInfo));
                if (UserControl.getInstance().Is_Have_song_permissions(getContext(),songInfo)){
                    PlayLIstController.getInstance().playSongAtOnce(songInfo, getContext());
                }
            }
        });
        ly_songs_new_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (homeShowSongList == null || homeShowSongList.size() < 2){
                    ToastUtils.showSHORT("当前列表数据异常，正在重新获取");
                    initHomeShowSongList();
                    return;
                }
                SongInfo songInfo = homeShowSongList.get(1);
                KtvLg.i("ShowSongList", "playSongAtOnce " + JSON.toJSONString(songInfo));
                if (UserControl.getInstance().Is_Have_song_permissions(getContext(),songInfo)){
                    PlayLIstController.getInstance().playSongAtOnce(songInfo, getContext());
                }
            }
        });
        ly_songs_new_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (homeShowSongList == null || homeShowSongList.size() < 3){
                    ToastUtils.showSHORT("当前列表数据异常，正在重新获取");
                    initHomeShowSongList();
                    return;
                }
                SongInfo songInfo = homeShowSongList.get(2);
                KtvLg.i("ShowSongList", "playSongAtOnce " + JSON.toJSONString(songInfo));
                if (UserControl.getInstance().Is_Have_song_permissions(getContext(),songInfo)){
                    PlayLIstController.getInstance().playSongAtOnce(songInfo, getContext());
                }
            }
        });
        ly_songs_new_item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (homeShowSongList == null || homeShowSongList.size() < 4){
                    ToastUtils.showSHORT("当前列表数据异常，正在重新获取");
                    initHomeShowSongList();
                    return;
                }
                SongInfo songInfo = homeShowSongList.get(3);
                KtvLg.i("ShowSongList", "playSongAtOnce " + JSON.toJSONString(songInfo));
                if (UserControl.getInstance().Is_Have_song_permissions(getContext(),songInfo)){
                    PlayLIstController.getInstance().playSongAtOnce(songInfo, getContext());
                }
            }
        });
        ly_songs_new_item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (homeShowSongList == null || homeShowSongList.size() < 5){
                    ToastUtils.showSHORT("当前列表数据异常，正在重新获取");
                    initHomeShowSongList();
                    return;
                }
                SongInfo songInfo = homeShowSongList.get(4);
                KtvLg.i("ShowSongList", "playSongAtOnce " + JSON.toJSONString(songInfo));
                if (UserControl.getInstance().Is_Have_song_permissions(getContext(),songInfo)){
                    PlayLIstController.getInstance().playSongAtOnce(songInfo, getContext());
                }
            }
        });
    }

    /**
     * Fills only as many rows as the list has. Rows past its size keep their previous text. The ""
     * + prefix turns a null name or singer into the text "null".
     */
    private void initShowSongListContent() {
        if (homeShowSongList.size() >= 1){
            tv_songs_name_item1.setText(""+homeShowSongList.get(0).getName());
            tv_songs_singer_item1.setText(""+homeShowSongList.get(0).getSinger());
        }
        if (homeShowSongList.size() >= 2){
            tv_songs_name_item2.setText(""+homeShowSongList.get(1).getName());
            tv_songs_singer_item2.setText(""+homeShowSongList.get(1).getSinger());
        }
        if (homeShowSongList.size() >= 3){
            tv_songs_name_item3.setText(""+homeShowSongList.get(2).getName());
            tv_songs_singer_item3.setText(""+homeShowSongList.get(2).getSinger());
        }
        if (homeShowSongList.size() >= 4){
            tv_songs_name_item4.setText(""+homeShowSongList.get(3).getName());
            tv_songs_singer_item4.setText(""+homeShowSongList.get(3).getSinger());
        }
        if (homeShowSongList.size() >= 5){
            tv_songs_name_item5.setText(""+homeShowSongList.get(4).getName());
            tv_songs_singer_item5.setText(""+homeShowSongList.get(4).getSinger());
        }
    }

    /**
     * Enlarges view4 to fill index_rela. It hides the left panel, the filing info and the home
     * tiles, removes the padding, paints the area black, shows MainActivity's border and gives
     * view4 MATCH_PARENT params.
     */
    private void fullScreenvv() {

        layout_home_new_left.setVisibility(View.GONE);
        tv_filings_info.setVisibility(View.GONE);
        midlistGONE();

        index_rela.setPadding(0, 0, 0, 0);
        index_rela.setBackgroundColor(getResources().getColor(R.color.black));
        MainActivity.getInstance().setMainBorderVisibility(true);
//        全屏播放界面
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Saved only once. Saving again would store the MATCH_PARENT params, and zoomOut could no
        // longer restore the small size.
        if (mOldLayoutParams == null)
            mOldLayoutParams = (RelativeLayout.LayoutParams) view4.getLayoutParams();
        view4.setLayoutParams(relativeParams);
        // isvvshow must be set before resetHONE_CONNECT_VIEW, because that calls
        // showPHONE_CONNECT_VIEW, which shows the phone-connect view and song names only in full
        // screen.
        isvvshow = true;
        TyFrgamntNewBoolean = false;
        resetHONE_CONNECT_VIEW();
    }
    /**
     * Puts pos and tabCode into the arguments under the same keys as BUNDLE_KEY_POSITION and
     * BUNDLE_KEY_TAB_CODE.
     */
    public static ContentTvFragment newInstance(int pos, String tabCode) {
        KtvLg.e(TAG+" pos:"+pos, "new Instance status: "+pos +" tab:"+tabCode);
        ContentTvFragment fragment = new ContentTvFragment();
        Bundle args = new Bundle();
        args.putInt("bundleKeyPosition", pos);
        args.putString("bundleKeyTabCode", tabCode);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * @desc 点歌机-入口图标
     */
    private void openHomeSongList(View itemView) {
        // Opens SongListviewActivity for topic 447, the same id initHomeShowSongList fetches, with
        // a banner image built from HttpOKUrl.IMG_URL. itemView is not read.
        int id = 447;
        String contentCode = "K歌";
        String bannerstyle1Url = HttpOKUrl.IMG_URL + "a_v2_02_1.png";
        String bannerstyle1Name = "1";
        startActivity(new Intent(getContext(), SongListviewActivity.class).putExtra("id", id).putExtra("contentCode", contentCode).putExtra("url1", bannerstyle1Url).putExtra("name", bannerstyle1Name));
    }
    /**
     * @desc 遥控器键盘控制
     */
    private boolean handleTvKey(View v, int keyCode, KeyEvent event) {
        // Remote keys on view4. In full screen every handled key returns true: UP, LEFT and RIGHT
        // toggle the controls on key-down; DOWN skips on key-up; Enter toggles the controls or
        // starts the VIP flow; BACK leaves full screen. With videoType "45", UP, LEFT, RIGHT and
        // DOWN only show a buy-VIP toast.
        if(isvvshow) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (videoType.equals("45")) {
                            ToastUtils.show("按确定健购买VIP");
                        } else {
                            showOrDisMissController();
                        }
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // If the popup was marked showing, this DOWN only clears ispopshow and no song
                    // change happens. The next DOWN then skips.
                    if (!ispopshow) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            if (videoType.equals("45")) {
                                ToastUtils.show("按确定健购买VIP");
                            } else {
                                playNext("点击向下切歌");
                            }
                        }
                    } else {
                        ispopshow = false;
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (!videoType.equals("45")) {
                            showOrDisMissController();
                        } else if (UserControl.getInstance().getUserInfo() != null) {
                            if ("estar".equals(MyUtil.getChannel())) {
                                ActivationCodeDialogView codeView = new ActivationCodeDialogView(getContext());
                                CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
                                builder.setContentView(codeView);
                                CustomDialog dialog = builder.create();
                                codeView.setDialog(dialog);
                                dialog.show();
                            } else {
                                MycenterBuyVipActivity.startMe(getContext());
                            }
                        } else {
                            MyUtil.showLoginDialogView(getContext(), new LoginDialogView.LoginToBuyVipListener() {
                                @Override
                                public void onBuyVipSuccess(boolean success) {
                                    KtvLg.i("onBuyVipSuccess", "onBuyVipSuccess " + success);
                                    showPath(false);
                                    showpopVisible();
                                }
                            });
                        }
                    }
                    return true;
                case KeyEvent.KEYCODE_BACK:// BACK KEYBOARD Press
                    if (!ispopshow) {
                        // In the new playlist without NewPlayListBoolean1, BACK asks through
                        // showExitDialog whether to leave it. In every other case BACK just
                        // shrinks the video with zoomOut.
                        if (NewPlayListBoolean) {
                            if (NewPlayListBoolean1) {
                                zoomOut();
                            } else {
                                showExitDialog();
                            }
                        } else {
                            zoomOut();
                        }
                    } else {
                        hideController();
                        ispopshow = false;
                    }
                    return true;
                default:
                    return false;
            }
        }else{
            if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                // When the player screen is not shown, Enter only posts FULL_SCREENVIEV after a
                // 300 ms delay and still returns false, so the key keeps propagating.
                myHandler.sendEmptyMessageDelayed(FULL_SCREENVIEV,300);
            }
        }
        return false;
    }

    /**
     * 命令控制的popWindow消息监听
     */
    private boolean handlePopupKey(View v, int keyCode, KeyEvent event) {
        // Keys on the controller view. DOWN skips on key-up only while ispopshow is true, and BACK
        // hides the controller. Every key returns true, so none reaches other listeners.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:

                if (ispopshow) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        playNext("播控向下切歌");
                    }
                }
                return true;
            case KeyEvent.KEYCODE_BACK:// KEYCODE_BACK KEYBOARD Press
                if (ispopshow) {
                    hideController();
                }
                return true;
        }
        return true;
    }
    /**
     * @param position  内容区域位置
     */
    private void openSongListFromWidget(Content content,int position,View itemView) {
        // Reads entry position from the first data item of the My.json content and passes its id,
        // contentCode, image URL and name to SongListviewActivity.
        startActivity(new Intent(getContext(), SongListviewActivity.class).
                putExtra("id", content.getData().get(0).getWidgets().get(position).getId()).
                putExtra("contentCode", content.getData().get(0).getWidgets().get(position).getContentCode()).
                putExtra("url1", HttpOKUrl.IMG_URL+content.getData().get(0).getWidgets().get(position).getUrl1()).
                putExtra("name", content.getData().get(0).getWidgets().get(position).getName()));
    }

    /**
     * @desc 画质选择对话框
     */
    private void openSelectVideoTypeDialogView() {
        // Quality picker opened from EventVideoTips. code 0 switches to HD only when the stored
        // VIDEOTYPE is not already 0 and VIDEOFORMAT allows it. code 1 switches to standard only
        // when VIDEOTYPE is not already 1. A switch stores VIDEOTYPE, refreshes LOCALFORMAT and
        // reloads the current song at its position. The dialog is dismissed afterwards in every
        // case.
        SelectVideoTypeDialogView setttingView = new SelectVideoTypeDialogView(getContext());
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setContentView(setttingView);
        CustomDialog dialog = builder.createFullWithBG();
        setttingView.setDialog(dialog);
        setttingView.setSelectedSaveClickListener(new SelectVideoTypeDialogView.SelectedSaveClickListener() {
            @Override
            public void onSaveResponse(int code) {
                if (code == 0) {
                    if(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE,0) != 0) {
                        if (AppConfig.VIDEOFORMAT.equals("0")) {
                            DateCollectionUtil.Datecollection("", "4");//埋点：设置-画质切换为高清
                            PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE, 0);
                            AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                            setttingView.dismissDialog();
                            int pos = ijk_view.getCurrentPosition();
                            togglePath(pos);//初始化播放器
                        } else {
                            ToastUtils.show("您的设备不支持高清播放");
                        }
                    }
                } else if (code == 1 ) {
                    if(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE,0) != 1) {
                        DateCollectionUtil.Datecollection("", "5");//埋点：设置-画质切换为标清
                        PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE, 1);
                        AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                        setttingView.dismissDialog();
                        int pos = ijk_view.getCurrentPosition();
                        togglePath(pos);//初始化播放器
                    }
                }
                setttingView.dismissDialog();
            }
        });
        dialog.show();
    }

    /**
     * @desc 画质设置对话框
     */
    private void openSettingPlayTypeDialogView() {
        // First step of a quality change from the sharpness button. Picking the mode already
        // stored just closes the menu. Picking the other mode closes it and opens
        // OpenSettingtypeSureDialogView to confirm.
        SettingPlayTypeDialogView setttingView = new SettingPlayTypeDialogView(getContext());
        setttingView.HD_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0) != 0) {
                    setttingView.dismissDialog();
                    OpenSettingtypeSureDialogView(0);
                } else {
                    setttingView.dismissDialog();
                }
            }
        });

        setttingView.Standard_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0) != 1) {
                    setttingView.dismissDialog();
                    OpenSettingtypeSureDialogView(1);
                } else {
                    setttingView.dismissDialog();
                }
            }
        });

        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setContentView(setttingView);
        CustomDialog dialog = builder.create();
        setttingView.setDialog(dialog);
        dialog.show();

    }


    /**
     * 进行歌曲切换
     */
    private void playNext(String msgLog) {
        // Shared skip path for buttons, keys, end-of-song and error handling. It uploads a stop
        // record for the old song when wlds_verification is on, resets the retry state, releases
        // the player and lets showPath pick and start the next song. msgLog only goes to the log.
        if (HttpOKUrl.wlds_verification) {
            WldsLog.logUpload(3, "1", "" + (long) ijk_view.getCurrentPosition(), "", msongInfo, getMovieLength());
        }
        //播放下一首
        countErrorTimes = 0;
        // Zeroed before release so a resume on the next song cannot seek to the old song's
        // position.
        playSongPosition = 0;
        ijk_view.stopPlayback();
        ijk_view.release(true);
        // showPath can return early while the loop-play dialog is showing or pending. The player
        // then stays released until the dialog is answered.
        showPath(false);
        showpopVisible();
        KtvLg.i("MediaPlayer_TAG", "主屏 播放切歌 -> playNext " + (msongInfo != null ? msongInfo.getName() + "-" + msongInfo.getSinger() : "") + " msgLog:" + msgLog);

    }
    /**
     * 断开重连机制
     *
     */
    private void playRetryLoad(boolean reconnect) {
        //同步播放进度
        if(playSongPosition<ijk_view.getCurrentPosition()){//校准播放进度
            playSongPosition = ijk_view.getCurrentPosition();
        }
        // Reloads playSongPath from scratch. reconnect true plays from the start and is used by
        // the restart button and early-error reloads. reconnect false seeks to playSongPosition.
        // Example: after playing to 95000 ms, an error followed by playRetryLoad(false) seeks back
        // to 95000.
        if (!TextUtils.isEmpty(playSongPath)) {
            ijk_view.stopPlayback();//释放重置播放器
            ijk_view.release(true);
            KtvLg.i("VideoView_TAG", "playRetryLoad -> setSongPath "+ reconnect);
            ijk_view.setVideoPath(playSongPath);
            ijk_view.start();
            if (playSongPosition>0 && !reconnect) {
                ijk_view.seekTo(playSongPosition);//跳转继续播放
            } else {
                ijk_view.start();
            }
        }
        //重置校验
        btn_pause_text.setText(R.string.ctr_pasue);
        btn_pause_img.setImageResource(R.drawable.kuaichang_hint_6);
        isPaused = false;
            }

    /**
     * TV播放画布显示二维码信息
     */
    private void resetHONE_CONNECT_VIEW() {
        // Rebuilds the overlay popup from scratch. It dismisses and drops the old controler1,
        // unregisters the old shortcut hint, creates a new BaseItemDialogView and re-binds every
        // overlay field to its children. References held from before this call therefore point at
        // detached views. It then restores the logo and song names and shows the popup through
        // showPHONE_CONNECT_VIEW.
        KtvLg.i("resetHONE_CONNECT_VIEW", "resetHONE_CONNECT_VIEW");
        if (baseItemDialogView != null) baseItemDialogView = null;
        if (controler1 != null) {
            controler1.dismiss();
            controler1 = null;
        }
        if (hint_shortcuts_view != null) hint_shortcuts_view.unregister();
        baseItemDialogView = new BaseItemDialogView(getContext());
        // MATCH_PARENT in both directions so the overlay can place its logo, hints and
        // phone-connect view across the whole screen.
        controler1 = new PopupWindow(baseItemDialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Makes controler1 a sub-panel window over the fragment's window. The first build in
        // initView does not set this type.
        PopupWindowCompat.setWindowLayoutType(controler1, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
        controler1.setBackgroundDrawable(null);
        // Neither focusable nor touchable, so remote keys keep reaching view4 and the controller
        // popup.
        controler1.setFocusable(false);
        controler1.setTouchable(false);
        loadingLayout = baseItemDialogView.findViewById(R.id.loading_layout);
        progressBar1 = baseItemDialogView.findViewById(R.id.progressbar1);
        progressbar2 = baseItemDialogView.findViewById(R.id.progressbar2);
        loadingspeed = baseItemDialogView.findViewById(R.id.loadingspeed);
        phone_connect_view = baseItemDialogView.findViewById(R.id.phone_connect_view);
        hint_shortcuts_view = baseItemDialogView.findViewById(R.id.hint_shortcuts_view);
        // 剩余点歌
        residueSongsHint = baseItemDialogView.findViewById(R.id.residue_songs_ll);
        residueSongs = baseItemDialogView.findViewById(R.id.residue_songs_tv);
        userState = baseItemDialogView.findViewById(R.id.user_state_tv);
        loginOrbuy = baseItemDialogView.findViewById(R.id.login_buy_tv);
        dialogTimer = baseItemDialogView.findViewById(R.id.timer_tv);
        cursong_name = baseItemDialogView.findViewById(R.id.cursong_name);
        nextsong_name = baseItemDialogView.findViewById(R.id.nextsong_name);
        logo_img = baseItemDialogView.findViewById(R.id.logo_img);//主屏logo
        /*主屏logo显示区域*/
        setPlayerLogoImg();
        // One channel hides the logo right after it is loaded.
        if (MyUtil.getChannel().equals("taoxia")) logo_img.setVisibility(View.GONE);

        if(msongInfo != null) {
            BaseConfig.song_name = msongInfo.name;
            cursong_name.setText("正在播放： " + msongInfo.name + "—" + msongInfo.singer);
        }
        // The next-song line appears only in new-playlist mode and is blanked otherwise.
        if (NewPlayListBoolean1) {
            SongInfo mSongInfo = PlayLIstController.getInstance().getNextSong();
            if (mSongInfo != null) {
                nextsong_name.setVisibility(View.VISIBLE);
                nextsong_name.setText("下一首： " + mSongInfo.name + "—" + mSongInfo.singer);
            } else nextsong_name.setText(R.string.emptey_song1);
        } else nextsong_name.setText("");
        showPHONE_CONNECT_VIEW();
    }
    /**
     * Picks the overlay logo. One channel uses a bundled drawable. Other channels load one of
     * three remote images chosen by the stored int "gugan0" (default 0), skipping both caches so a
     * replaced image shows at once. Values outside 0 to 2 leave logo_img unchanged.
     */
    private void setPlayerLogoImg(){
        if(MyUtil.getChannel().equals("singa_tv")){
            logo_img.setImageResource(R.drawable.icon_logo_singa_tv);
        }else {
            int pos = PcApplication.getHelper().getInt("gugan0",0);
            switch (pos) {
                case 0:
                    Glide.with(this).load(HttpOKUrl.IMG_URL+"kaimai_logo1.png").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(new RequestOptions().centerCrop().fitCenter().placeholder(R.drawable.kaimai_newlogo)).into(logo_img);
                    break;
                case 1:
                    Glide.with(this).load(HttpOKUrl.IMG_URL+"play_kaimai_logo.png").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(new RequestOptions().centerCrop().fitCenter().placeholder(R.drawable.kaimai_newlogo)).into(logo_img);
                    break;
                case 2:
                    Glide.with(this).load(HttpOKUrl.IMG_URL+"km_play_kaimai_logo2.png").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(new RequestOptions().centerCrop().fitCenter().placeholder(R.drawable.kaimai_newlogo)).into(logo_img);
                    break;
            }
        }
    }
    /**
     * 播放控件显示
     *
     */
    private void showController() {
        // Shows the controls and restarts the 5 s auto-hide. Event handlers call this before
        // simulating a button click.
        showpopVisible();
        hideControllerDelay();
    }


    /**
     * Toggle used by the arrow and Enter keys and by the FULL_SCREENVIEV branch.
     */
    private void showOrDisMissController() {
        if (controler.isShowing()) hideController();
        else showpopVisible();
    }

    /**
     * 二维码显示页面自动隐藏方法
     *
     */
    private void showPHONE_CONNECT_VIEW() {
        // Sets overlay visibility from isvvshow. In full screen the logo, song names and shortcut
        // hint appear, plus the phone-connect view except on pad channels, and timers hide them
        // later. Outside full screen all of them are hidden. controler1 is shown either way, since
        // it also holds the loading card.
        if(isvvshow){
            logo_img.setVisibility(View.VISIBLE);
            if (MyUtil.getChannel().equals("taoxia")) logo_img.setVisibility(View.GONE);
        }else logo_img.setVisibility(View.GONE);
        if (phone_connect_view != null) {
            if (isvvshow) {
                // Pending HINTPHONECONNECTVIEW and HINT_SHORTCUTS_VIEW messages are removed before
                // being re-posted, so repeated calls restart the 30 s and 10 s timers instead of
                // stacking them.
                myHandler.removeMessages(HINTPHONECONNECTVIEW);
                myHandler.removeMessages(HINT_SHORTCUTS_VIEW);
                if(PadUtil.isPadChannel()){phone_connect_view.setVisibility(View.GONE);}//只有在pad上不显示二维码，其他通道都显示二维码
                else phone_connect_view.setVisibility(View.VISIBLE);
                cursong_name.setVisibility(View.VISIBLE);
                nextsong_name.setVisibility(View.VISIBLE);
                hint_shortcuts_view.setVisibility(View.VISIBLE);
                myHandler.sendEmptyMessageDelayed(HINTPHONECONNECTVIEW, 30000);
                myHandler.sendEmptyMessageDelayed(HINT_SHORTCUTS_VIEW, 10000);//10秒
            } else {
                phone_connect_view.setVisibility(View.GONE);
                cursong_name.setVisibility(View.GONE);
                nextsong_name.setVisibility(View.GONE);
                hint_shortcuts_view.setVisibility(View.GONE);
            }
        }
        if (controler1 != null && !controler1.isShowing()) {
            controler1.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 剩余点歌数量更新，且判断登录状态
     *
     */
    private void showResidueSongs(boolean visibility) {
        // Posts EventShowReSongs with whether a user is logged in. The visibility argument is not
        // read. For a logged-in user the residue hint is also cleared here.
        if (UserControl.getInstance().getUserInfo() == null) {
            EventBus.getDefault().post(new EventShowReSongs(false, getActivity()));
        } else {
            EventBus.getDefault().post(new EventShowReSongs(true, getActivity()));
            residueSongsHint.setVisibility(View.GONE);
            residueSongs.setText("");
        }
    }

    /*初始化音轨-初始化音轨与切换*/
    private void mySetVolChanle(int trackID){
        try {
                    ijk_view.setTrack(trackID);
                    ijk_view.setSelectTrack(trackID);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the controller for the current videoType, only in full screen. "45" hides it and sets
     * isAddVideoStatus. Otherwise all buttons start visible. Type "1" outside the new playlist
     * drops collect, selected and add-song, and "2" also drops the track button. Type "0" or the
     * new playlist drops selected, add-song and sing. The popup is shown only for types 0, 1 and
     * 2, and then the auto-hide restarts.
     */
    private void showpopVisible() {
        // Cleared on every call, so isAddVideoStatus reflects only the latest full-screen check.
        isAddVideoStatus = false;
        if (isvvshow) {
            // runOnUiThread runs at once on the UI thread and posts otherwise, which lets network
            // callbacks call this method.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KtvLg.i("showpopVisible", "videoType " + videoType);
                    if (videoType.equals("45")) {
                        hideController();
                        ispopshow = false;
                        isAddVideoStatus = true;
                        return;
                    }
                    ispopshow = true;
                    btn_swipmusic.setVisibility(View.VISIBLE);
                    btn_pause.setVisibility(View.VISIBLE);
                    btn_next_song.setVisibility(View.VISIBLE);
                    btn_collect.setVisibility(View.VISIBLE);
                    btn_sound_console.setVisibility(View.VISIBLE);
                    btn_selected.setVisibility(View.VISIBLE);
                    btn_addsong.setVisibility(View.VISIBLE);
                    btn_change_Sharpness.setVisibility(View.VISIBLE);
                    btn_restart.setVisibility(View.VISIBLE);
                    btn_Sing.setVisibility(View.VISIBLE);
                    btn_collect_img.setImageResource(R.drawable.kuaichang_hint_8);
                    btn_collect_text.setText(getResources().getText(R.string.btn_fav));
                    // The favourite icon is first reset, then set to the saved state when
                    // msongInfo.code is a key in the favourites map.
                    Map<String, SongInfo> list = FavoriteController.getInstance().getFavoriteArrayList();
                    if (msongInfo != null && list.containsKey(msongInfo.code)) {
                        btn_collect_img.setImageResource(R.drawable.kuaichang_hint_15);
                        btn_collect_text.setText(getResources().getText(R.string.denglu_40));
                    }
                    // Type "0" songs and anything in the new playlist fall to the else branch,
                    // which hides selected, add-song and sing.
                    if (!"0".equals(videoType) && !NewPlayListBoolean) {
                        if ("1".equals(videoType)) {
                            btn_collect.setVisibility(View.GONE);
                            btn_selected.setVisibility(View.GONE);
                            btn_addsong.setVisibility(View.GONE);
                            btn_restart_text.setText(R.string.denglu_44);
                        } else if ("2".equals(videoType)) {
                            btn_swipmusic.setVisibility(View.GONE);
                            btn_collect.setVisibility(View.GONE);
                            btn_selected.setVisibility(View.GONE);
                            btn_addsong.setVisibility(View.GONE);
                            btn_restart_text.setText(R.string.denglu_44);
                        }
                    } else {
                        btn_selected.setVisibility(View.GONE);
                        btn_addsong.setVisibility(View.GONE);
                        btn_Sing.setVisibility(View.GONE);
                        btn_restart_text.setText(R.string.ctr_restart);
                    }
                    if (btn_Sing.getVisibility() == View.VISIBLE) {
                        btn_Sing.requestFocus();
                    } else {
                        btn_swipmusic.requestFocus();
                    }
                    isVideoHintBean(NsPlayListController.getThisSong());
                    switch (videoType) {
                        case "0":
                            if (!controler.isShowing()) {
                                controler.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                                btn_swipmusic.requestFocus();
                            }
                            break;
                        case "1":
                        case "2":
                            if (!controler.isShowing()) {
                                controler.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                                btn_Sing.requestFocus();
                            }
                            break;
                    }
                    hideControllerDelay();
                }
            });
            // Called on every full-screen call as well, so the overlay and its hide timers are
            // refreshed each time the controller is rebuilt.
            showPHONE_CONNECT_VIEW();
        }
    }

    /**
     * Looks up the play address for songinfo1 and starts it. With NewPlayListBoolean1 it calls
     * PLAYSONGSURL, removes the song from PlayLIstController, copies the returned urls and pay
     * flag, updates the played list and posts change events. Otherwise it calls PLAY and copies
     * the two urls. Both paths set NewPlayListBoolean, make the song current in
     * NewPlayListController and start it through togglePath.
     */
    public void PLAY(SongInfo songinfo1, boolean show) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String code;
                code = songinfo1.url_code;
                // url_code is preferred, with code as the fallback. Only the second request uses
                // this value.
                if (code == null) {
                    code = songinfo1.code;
                }
                KtvLg.i("PLAY_SongInfo", "SongInfo:" + songinfo1.toString());
                if (NewPlayListBoolean1) {
                    CommonInterface.PLAYSONGSURL("播放歌曲接口", songinfo1.id, songinfo1.code, new ReqInterface() {


                        @Override
                        public void dispose(String title, Object response, Object message) {

                            KtvLg.i("VideoView_TAG", "播放歌曲接口 dispose-> " + response.toString());
                            // The song is removed from PlayLIstController only when it has an id,
                            // and before the response fields are copied.
                            if (songinfo1.id != null) {
                                PlayLIstController.getInstance().removeSong(songinfo1, false, 0, 0);
                            }
                            SongInfo mSongInfo = DataFactory.getInstanceByJson(response.toString(), SongInfo.class);
                            SongInfo dianBoyInfo = songinfo1;
                            // If the response does not parse, songinfo1 keeps its old urls and is
                            // still played.
                            if (mSongInfo != null) {
                                dianBoyInfo.palyUrl = mSongInfo.data;
                                dianBoyInfo.playUrl2 = mSongInfo.playUrl2;
                                dianBoyInfo.playUrl = mSongInfo.data;
                                dianBoyInfo.playUrl2 = mSongInfo.playUrl2;
                                dianBoyInfo.is_pay = mSongInfo.is_pay;
                            }
                            NewPlayListBoolean = true;
                            msongInfo = dianBoyInfo;
                            PlayLIstController.getInstance().setmCurrentPlaySong(msongInfo);
                            showpopVisible();
                            NewPlayListController.setThisSong(dianBoyInfo);
                            Vedio_collect(dianBoyInfo, show, "0");
                            if (cursong_name != null) {
                                BaseConfig.song_name = msongInfo.name;
                                cursong_name.setText("正在播放： " + msongInfo.name + "—" + msongInfo.singer);
                            }

                            // togglePath plays only when NsPlayListController has a current song.
                            // Because NewPlayListBoolean is now true, it then takes the urls of
                            // the song just set in NewPlayListController.
                            togglePath();
                            EventBus.getDefault().post(new EventPlayedSongChange());
                            EventBus.getDefault().post(new EventSongChange());
                            if (HttpOKUrl.wlds_verification) {
                                Random rand = new Random();
                                WldsLog.setRandomStr(System.currentTimeMillis() + "-" + rand.nextInt());
                                WldsLog.logUpload(0, "", "", "", msongInfo, getMovieLength());
                            }

                            //点播新增的数据添加到点击列表的前部
                            if (ClickedBroadcastCollectList.getBroadcast().getData() != null) {
                                ClickedBroadcastCollectList.getBroadcast().getData().add(0, msongInfo);
                            }
                            // The total rises by one even when the list had no data to receive the
                            // song.
                            ClickedBroadcastCollectList.getBroadcast().setTotal(ClickedBroadcastCollectList.getBroadcast().getTotal() + 1);
                        }

                        @Override
                        public void fail(String title, Object status_code, Object message) {
                            // 1005 leaves new-playlist mode and posts the residue-songs event,
                            // 10000 logs out, and 1002 refreshes the selected-song list. Other
                            // codes do nothing.
                            switch (status_code.toString()) {
                                case "1005":
                                    NewPlayListBoolean = false;
                                    showResidueSongs(false);
                                    break;
                                case "10000":
                                    LoginControl.getInstance().loginOut();
                                    break;
                                case "1002":
                                    SongControl.getInstance().requestSelectedSongList(0L, null);
                                    break;
                            }
                        }
                    });
                } else {
                    CommonInterface.PLAY("获取播放地址", code, new ReqInterface() {
                        @Override
                        public void dispose(String title, Object response, Object message) {
                            KtvLg.e("获取播放地址 dispose", response.toString());
                            SongInfoUrlBean dianBoyInfo = SongInfoUrlBean.objectFromData(response.toString());
                            SongInfo mSongInfo = songinfo1;
                            mSongInfo.playUrl = dianBoyInfo.getData();
                            mSongInfo.playUrl2 = dianBoyInfo.getPlayUrl2();
                            NewPlayListBoolean = true;
                            msongInfo = mSongInfo;
                            showpopVisible();
                            NewPlayListController.setThisSong(mSongInfo);
                            Vedio_collect(mSongInfo, show, "0");
                            if (cursong_name != null) {
                                BaseConfig.song_name = msongInfo.name;
                                cursong_name.setText("正在播放： " + msongInfo.name + "—" + msongInfo.singer);
                                nextsong_name.setText("");
                                nextsong_name.setVisibility(View.GONE);
                            }
                            togglePath();
                        }

                        @Override
                        public void fail(String title, Object status_code, Object message) {
                            // This request toasts the server message for every failure before
                            // switching on the code.
                            Toast.makeText(getContext(), message.toString() + "", Toast.LENGTH_SHORT).show();
                            switch (status_code.toString()) {
                                case "10000":
                                    LoginControl.getInstance().loginOut();
                                    break;
                                case "1005":
                                    showResidueSongs(false);
                                    break;
                                default:
                                    KtvLg.e("获取播放地址", message.toString());
                            }
                        }
                    });
                }

            }
        });

    }

    /**
     * Handler for the sing button. For videoType "1" it fetches a play address for the current Ns
     * song's url_code, builds a new SongInfo, makes it current in NewPlayListController and plays
     * it with vvStart. For other types it fetches the topic list for the Ns song, queues all of it
     * in NewPlayListController, keeps up to eight entries for the exit dialog, and plays what
     * playSongs returns through PLAY.
     */
    public void TOPICS_TOPICSSONG1() {

        final SongInfo nsSoongs = NsPlayListController.getThisSong();
        // Both values come from NsPlayListController.getThisSong, so a current Ns song is
        // required.
        final String urlCode = NsPlayListController.getThisSong().url_code;
        if ("1".equals(videoType)) {
            CommonInterface.PLAY("获取播放地址", urlCode, new ReqInterface() {
                @Override
                public void dispose(String title, Object response, Object message) {
                    KtvLg.e("获取播放地址 dispose", response.toString());
                    SongInfoUrlBean songInfoUrlBean = SongInfoUrlBean.objectFromData(response.toString());
                    SongInfo songInfo = new SongInfo();
                    songInfo.setName(nsSoongs.getName());
                    songInfo.setSinger(nsSoongs.getSinger());
                    songInfo.setPlayUrl(songInfoUrlBean.getData());
                    songInfo.setPlayUrl2(songInfoUrlBean.getPlayUrl2());
                    songInfo.setWeilai_code(songInfoUrlBean.getSecondcode());
                    NewPlayListBoolean = true;
                    NewPlayListController.setThisSong(songInfo);
                    // Same format rule as elsewhere: LOCALFORMAT "0" plays playUrl and any other
                    // value plays playUrl2.
                    String url = "0".equals(AppConfig.LOCALFORMAT) ? songInfo.playUrl : songInfo.playUrl2;
                    videoType = nsSoongs.type;
                    songInfos = new ArrayList<>();
                    songInfos.add(songInfo);
                    isVideoHintBean(NsPlayListController.getThisSong());
                    vvStart(songInfo, url);
                    // Reported with business type "0" only after vvStart has been called for the
                    // new url.
                    Vedio_collect(songInfo, false, "0");
                    showpopVisible();
                }

                @Override
                public void fail(String title, Object status_code, Object message) {
                    Toast.makeText(getContext(), message.toString() + "", Toast.LENGTH_SHORT).show();
                    showResidueSongs(false);
                    KtvLg.e("获取播放地址", message.toString());
                }
            });
        } else {
            CommonInterface.TOPICS_TOPICSSONG1("获取专题列表", NsPlayListController.getThisSong().song_num, urlCode, new ReqInterface() {
                @Override
                public void dispose(String title, Object response, Object message) {
                    SongListBean songListBean = SongListBean.objectFromData(response.toString());
                    // Example: a 20-song topic keeps songs 0 to 7 for the exit dialog, while all
                    // 20 are queued for play.
                    if (songListBean.getSonglist().size() <= 8) {
                        songInfos = songListBean.getSonglist();
                    } else {
                        songInfos = songListBean.getSonglist().subList(0, 8);
                    }
                    NewPlayListController.addToPlay(songListBean.getSonglist());
                    PLAY(NewPlayListController.playSongs(), false);
                }

                @Override
                public void fail(String title, Object status_code, Object message) {

                }
            });
        }
    }

    /**
     * Sends a play record through VEDIO_COLLECT with a status string. business_type "0" sends "0"
     * for a start. Otherwise, when duration is not -1, NextBoolean true sends "10000" and false
     * sends position/duration, such as "45000/210000". A duration of -1 sends "-1". With
     * wlds_verification on, a log upload also goes out: type 0 for a start and type 3 otherwise.
     */
    public void Vedio_collect(SongInfo dianBoyInfo, boolean NextBoolean, String business_type) {
        long position = ijk_view.getCurrentPosition();
        long duration = ijk_view.getDuration();
        String col = "0";
        if (!"0".equals(business_type) && duration != -1) {
            if (NextBoolean) {
                if (HttpOKUrl.wlds_verification) {
                    WldsLog.logUpload(3, "0", position + "", "", dianBoyInfo, getMovieLength());
                }
                col = "10000";
            } else {
                col = position + "/" + duration;
                if (HttpOKUrl.wlds_verification) {
                    WldsLog.logUpload(3, "1", position + "", "", dianBoyInfo, getMovieLength());
                }
            }
        } else {
            if ("0".equals(business_type)) {
                col = "0";
                if (HttpOKUrl.wlds_verification) {
                    Random rand = new Random();
                    // The random string is reset before each start record. PLAY uses a form
                    // prefixed with the current time instead.
                    WldsLog.setRandomStr("-" + rand.nextInt());
                    WldsLog.logUpload(0, "", "", "", dianBoyInfo, getMovieLength());
                }
            } else {
                if (duration == -1) {
                    col = "-1";
                }
            }
        }
        CommonInterface.VEDIO_COLLECT(dianBoyInfo, col);
    }

    /**
     * Sets up the centre area once the views exist. With desktop video on and SmallScreenType 0 it
     * shows view4, loads the home play list into NsPlayListController and starts its current song.
     * Otherwise it builds the poster banner from the same list and wires the previous, play and
     * next buttons to it. Both paths then load the five home rows.
     */
    public void initData() {
        // Clearing this enables the progress poll and the event handlers before the first song
        // starts.
        TyFrgamntNewBoolean = false;
        int SmallScreenType = PreferencesManager.getInstance().getInt("SmallScreenType", 0);
        if (BaseConfig.IsOpenDesktopVideo && SmallScreenType == 0) {
            view4.setVisibility(View.VISIBLE);
            view4_1.setVisibility(View.VISIBLE);
            layout_view_banner.setVisibility(View.GONE);
            // Focus routes around the video tile: right goes to view6 and left to the first song
            // row.
            view4.setNextFocusRightId(R.id.view6);
            view4.setNextFocusLeftId(R.id.ly_songs_new_item1);
            CommonInterface.PLAYCONFIGS_LIST("获取首页视频的播放列表数据", new ReqInterface() {
                @Override
                public void dispose(String s, Object o, Object o2) {
                    KtvLg.i("PLAYCONFIGS_LIST", "播放列表数据 " + o.toString());
                    List<SongInfo> songs = SongInfo.arraySongInfoFromData(o.toString());
                    if (songs != null && songs.size() > 0) {
                        // The fetched songs go to NsPlayListController, and playSongs then gives
                        // the song to start.
                        NsPlayListController.addToPlay(songs);
                        AppConfig.LOCALFORMAT=String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE,0));
                        SongInfo song1=NsPlayListController.playSongs();
                        String playurl ="0".equals(AppConfig.LOCALFORMAT)?song1.playUrl:song1.playUrl2;
                        progressBarSetVisable(View.VISIBLE);
                        videoType = NsPlayListController.getThisSong().type;
                        // The favourite icon shows whether the starting song's code is already
                        // saved.
                        if (FavoriteController.getInstance().getFavoriteArrayList().containsKey(NsPlayListController.getThisSong().code)) {
                            btn_collect_img.setImageResource(R.drawable.kuaichang_hint_15);
                            btn_collect_text.setText(getResources().getText(R.string.denglu_40));
                        } else {
                            btn_collect_img.setImageResource(R.drawable.kuaichang_hint_8);
                            btn_collect_text.setText(getResources().getText(R.string.btn_fav));
                        }
                        isVideoHintBean(NsPlayListController.getThisSong());
                        Vedio_collect(song1, false,"0"); //收藏添加視頻
                        msongInfo=song1;
                        if (cursong_name != null) {
                            cursong_name.setText("正在播放： " + msongInfo.name + "—" + msongInfo.singer);
                            BaseConfig.song_name = msongInfo.name;
                        }
                        vvStart(song1, playurl);
                    } else {
                        // An empty or unparsable list clears the Ns queue and shows a toast, and
                        // nothing plays.
                        NsPlayListController.cleanPlaySongList();
                        Toast.makeText(getActivity(), "播放列表数据为空", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void fail(String s, Object o, Object o2) {
                    Toast.makeText(getActivity(), "首页列表数据获取失败", Toast.LENGTH_LONG).show();
                }
            });

        } else {
            // Banner mode: the video tile is removed and each neighbour's focus route is pointed
            // at the banner buttons instead.
            view4.setVisibility(View.GONE);
            view4_1.setVisibility(View.INVISIBLE);
            iv_banner_default_img.setVisibility(View.GONE);
            ly_view1.setNextFocusRightId(R.id.layout_banner_last_song);
            ly_view2.setNextFocusUpId(R.id.layout_banner_last_song);
            ly_view3.setNextFocusUpId(R.id.layout_banner_play_song);
            ly_view5.setNextFocusUpId(R.id.layout_banner_next_song);
            ly_view6.setNextFocusLeftId(R.id.layout_banner_next_song);
            ly_view7.setNextFocusLeftId(R.id.layout_banner_next_song);
            ly_songs_new_item1.setNextFocusRightId(R.id.layout_banner_last_song);
            ly_songs_new_item2.setNextFocusRightId(R.id.layout_banner_last_song);
            ly_songs_new_item3.setNextFocusRightId(R.id.layout_banner_last_song);
            ly_songs_new_item4.setNextFocusRightId(R.id.layout_banner_last_song);
            ly_songs_new_item5.setNextFocusRightId(R.id.layout_banner_last_song);

            Glide.with(this).load(HttpOKUrl.IMG_URL+"home_posterPicture.jpg")
                    .apply(new RequestOptions().centerCrop()
                            .placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_banner_default_img);

            CommonInterface.PLAYCONFIGS_LIST("获取首页视频的播放列表数据", new ReqInterface() {
                @Override
                public void dispose(String s, Object o, Object o2) {
                    KtvLg.i("PLAYCONFIGS_LIST", "播放列表数据 " + o.toString());
                    final List<SongInfo> songs = SongInfo.arraySongInfoFromData(o.toString());
                    final List<SongInfo> songInfoListValid = new ArrayList<SongInfo>();//中间轮播图片列表数据
                    final List<String> postic =new ArrayList<>();
                    if (songs != null && songs.size() > 0) {
                        for(int i = 0;i<songs.size();i++){
                            SongInfo songInfo = songs.get(i);
                            // Only songs with a poster enter the banner. songInfoListValid and
                            // postic are filled together, so index k in each refers to the same
                            // song, which the play button relies on.
                            if(!TextUtils.isEmpty(songInfo.getPosterPicture())) {
                                songInfo.setSecondcode(songInfo.getWeilai_code());
                                songInfoListValid.add(songInfo);
                                postic.add(songInfo.getPosterPicture());
                            }
                        }
                    }
                    // The adapter gets only poster URLs. Each image is loaded without disk caching
                    // into the holder's imageView, and the banner turns every 3000 ms.
                    banner_view.setAdapter(new BannerImageAdapter<String>(postic) {
                        @Override
                        public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                            //不要在此做复杂逻辑
                            holder.itemView.setFocusable(false);
                            Glide.with(holder.itemView)
                                    .load(data)
                                    .apply(new RequestOptions().centerCrop()
                                            .placeholder(R.drawable.bg_shape_default))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(holder.imageView);
                        }
                    }).setIndicator(new CircleIndicator(getContext()))//设置指示器样式
                      .setLoopTime(3000);//设置轮播间隔时间
                    layout_banner_last_song.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           KtvLg.i("banner_view", "getCurrentItem " + banner_view.getCurrentItem()+ " getRealCount "  + banner_view.getRealCount());
                           // getRealCount is the number of posters. With none, the button only
                           // shows a toast. Otherwise the banner is stopped, moved one item and
                           // started again.
                           if (banner_view.getRealCount()>0){
                               banner_view.stop();
                               banner_view.setCurrentItem(banner_view.getCurrentItem()-1);
                               banner_view.start();
                           }else{
                               Toast.makeText(getActivity(), "首页歌单列表无上一首", Toast.LENGTH_SHORT).show();
                           }
                       }
                    });
                    layout_banner_next_song.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            KtvLg.i("banner_view", "getCurrentItem " + banner_view.getCurrentItem()+ " getRealCount "  + banner_view.getRealCount());
                            if (banner_view.getRealCount()>0){
                                banner_view.stop();
                                banner_view.setCurrentItem(banner_view.getCurrentItem()+1);
                                banner_view.start();
                            }else{
                                Toast.makeText(getActivity(), "首页歌单列表无下一首", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    layout_banner_play_song.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            KtvLg.i("banner_view", "currentItem " + banner_view.getCurrentItem()+ " getRealCount "  + banner_view.getRealCount());
                            if (banner_view.getRealCount()>0&&songInfoListValid.size() > 0) {
                                // The current item is clamped into the range 1 to size, and poster
                                // currentItem-1 is played. Example with 4 posters: item 0 plays
                                // poster 1, item 2 plays poster 2, and item 5 plays poster 4.
                                int currentItem = banner_view.getCurrentItem();
                                if (currentItem<=0){
                                    currentItem =  1;
                                }else if (currentItem>songInfoListValid.size()){
                                    currentItem = songInfoListValid.size();
                                }
                                SongInfo songInfo = songInfoListValid.get(currentItem - 1);
                                KtvLg.i("banner_view", "playSongAtOnce " + JSON.toJSONString(songInfo));
                                if (UserControl.getInstance().Is_Have_song_permissions(getContext(), songInfo)) {
                                    PlayLIstController.getInstance().playSongAtOnce(songInfo, getContext());
                                }
                            }else{
                                // With no posters, this falls back to PlayLIstController's next
                                // song, or a toast when nothing is queued.
                                SongInfo songInfo = PlayLIstController.getInstance().getNextSong();
                                KtvLg.i("banner_view", "getNextSong " + JSON.toJSONString(songInfo));
                                if(songInfo!=null) {
                                    if (UserControl.getInstance().Is_Have_song_permissions(getContext(), songInfo)) {
                                        PlayLIstController.getInstance().playSongAtOnce(songInfo, getContext());
                                    }
                                }else{
                                    Toast.makeText(getActivity(), "当前歌单无已点歌曲，请添加歌曲", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

                }

                @Override
                public void fail(String s, Object o, Object o2) {
                    Toast.makeText(getActivity(), "首页列表数据获取失败", Toast.LENGTH_LONG).show();
                    // On failure the default poster is shown, and all three buttons play
                    // PlayLIstController's next song instead of moving the banner.
                    iv_banner_default_img.setVisibility(View.VISIBLE);
                    layout_banner_last_song.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SongInfo songInfo = PlayLIstController.getInstance().getNextSong();
                            KtvLg.i("banner_view", "getNextSong " + JSON.toJSONString(songInfo));
                            if(songInfo!=null) {
                                if (UserControl.getInstance().Is_Have_song_permissions(getContext(), songInfo)) {
                                    PlayLIstController.getInstance().playSongAtOnce(songInfo, getContext());
                                }
                            }else{
                                Toast.makeText(getActivity(), "当前歌单无已点歌曲，请添加歌曲", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    layout_banner_next_song.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SongInfo songInfo = PlayLIstController.getInstance().getNextSong();
                            KtvLg.i("banner_view", "getNextSong " + JSON.toJSONString(songInfo));
                            if(songInfo!=null) {
                                if (UserControl.getInstance().Is_Have_song_permissions(getContext(), songInfo)) {
                                    PlayLIstController.getInstance().playSongAtOnce(songInfo, getContext());
                                }
                            }else{
                                Toast.makeText(getActivity(), "当前歌单无已点歌曲，请添加歌曲", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    layout_banner_play_song.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SongInfo songInfo = PlayLIstController.getInstance().getNextSong();
                            KtvLg.i("banner_view", "getNextSong " + JSON.toJSONString(songInfo));
                            if(songInfo!=null) {
                                if (UserControl.getInstance().Is_Have_song_permissions(getContext(), songInfo)) {
                                    PlayLIstController.getInstance().playSongAtOnce(songInfo, getContext());
                                }
                            }else{
                                Toast.makeText(getActivity(), "当前歌单无已点歌曲，请添加歌曲", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
        // Runs in both modes, after the centre area has been set up.
        initHomeShowSongList();
    }

    /**
     * Sends clicks and focus changes from view4 and the controller buttons to this fragment. Every
     * focus move restarts the auto-hide. The key listeners are handleTvKey on view4 and
     * handlePopupKey on the controller. The seekbar seeks the player only for changes made by the
     * user.
     */
    public void initOnClick() {
        view4.setOnClickListener(this);
        btn_swipmusic.setOnClickListener(this);
        controlView.setOnClickListener(this);
        btn_pause.setOnClickListener(this);
        btn_next_song.setOnClickListener(this);
        btn_change_Sharpness.setOnClickListener(this);
        btn_sound_console.setOnClickListener(this);

        btn_collect.setOnClickListener(this);
        btn_restart.setOnClickListener(this);
        btn_Sing.setOnClickListener(this);
        btn_swipmusic.setOnFocusChangeListener(this);
        btn_restart.setOnFocusChangeListener(this);
        btn_Sing.setOnFocusChangeListener(this);
        btn_pause.setOnFocusChangeListener(this);
        btn_next_song.setOnFocusChangeListener(this);
        btn_collect.setOnFocusChangeListener(this);
        btn_sound_console.setOnFocusChangeListener(this);
        btn_selected.setOnFocusChangeListener(this);
        btn_addsong.setOnFocusChangeListener(this);
        btn_change_Sharpness.setOnFocusChangeListener(this);
        view4.requestFocus();
        // Focus landing on ijk_view is passed to view4, so handleTvKey keeps receiving remote
        // keys.
        ijk_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    view4.requestFocus();
                }
            }
        });
        /**
         * 主页界面菜单栏
         */
        view4.setOnKeyListener((v, keyCode, event) -> handleTvKey(v, keyCode, event));
        controlView.setOnKeyListener((v, keyCode, event) -> handlePopupKey(v, keyCode, event));
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if (b) {
                    KtvLg.i("MediaPlayer_TAG", "主屏 onProgressChanged " + b);
                    // Example: with duration 200000, moving the bar to 200000 seeks to 199900
                    // instead of the exact end.
                    if (progress >= ijk_view.getDuration()) {
                        ijk_view.seekTo(ijk_view.getDuration() - 100);
                    } else {
                        ijk_view.seekTo(progress);
                    }
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Builds all views before any listener exists. It sets up the tiles from My.json, the song
     * rows, the banner and both popups, and binds every child field that initOnClick,
     * showpopVisible and the poll later use. It also pads index_rela by MainActivity's border
     * height, or 103 dp when that is 0, plus 30 dp on the left.
     */
    public void initView() {
        Content content = LocalJsonResolutionUtil.JsonToObject(LocalJsonResolutionUtil.getJson(getContext(), "My.json"), Content.class);
        midListView = new ArrayList<>();
        // Widget entry i binds mIdList[i] and mImgIdList[i]. view5 opens search, view6 opens the
        // collect list on tab 2, and the others open a song list for their widget.
        for (int i = 0; i < content.getData().get(0).getWidgets().size(); i++) {            //数组取值
            View l = view.findViewById(mIdList[i]);
            if (mIdList[i] == R.id.view5) {                //点歌
                l.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getContext(), SearchActivity.class));
                    }
                });
            } else if (mIdList[i] == R.id.view6) {                 //收藏
                l.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(new Intent(getContext(), ClickedBroadcastCollectListActivity.class)).putExtra("defaultTab",2));
                    }
                });
            } else {      //普通
                // Copied into an effectively final local so each lambda captures its own
                // iteration's index.
                int index = i;
                l.setOnClickListener(v -> openSongListFromWidget(content, index, v));
            }
            ImageView imgs = view.findViewById(mImgIdList[i]);

            Glide.with(this)
                    .load(HttpOKUrl.IMG_URL + content.getData().get(0).getWidgets().get(i).getUrl())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().centerCrop().fitCenter().placeholder(R.drawable.bg_shape_default))
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(FontDisplayUtil.dip2px(getContext(), 8)))).into(imgs);
            midListView.add(l);
        }
        // view4_1, index 7, joins midListView with no click handler or image.
        View l = view.findViewById(mIdList[7]);
        midListView.add(l);

        ijk_view = view.findViewById(R.id.ijk_view);
        view4 = view.findViewById(R.id.view4);
        view4_1 = view.findViewById(R.id.view4_1);
        layout_view_banner = view.findViewById(R.id.layout_view_banner);
        layout_banner_last_song = view.findViewById(R.id.layout_banner_last_song);
        layout_banner_play_song = view.findViewById(R.id.layout_banner_play_song);
        layout_banner_next_song = view.findViewById(R.id.layout_banner_next_song);

        ly_view1 = view.findViewById(R.id.view1);
        ly_view2 = view.findViewById(R.id.view2);
        ly_view3 = view.findViewById(R.id.view3);
        ly_view5 = view.findViewById(R.id.view5);
        ly_view6 = view.findViewById(R.id.view6);
        ly_view7 = view.findViewById(R.id.view7);

        layout_home_new_left = view.findViewById(R.id.layout_home_new_left);
        iv_songs_new_image = view.findViewById(R.id.iv_songs_new_image);
        ly_songs_new_item1 = view.findViewById(R.id.ly_songs_new_item1);
        ly_songs_new_item2 = view.findViewById(R.id.ly_songs_new_item2);
        ly_songs_new_item3 = view.findViewById(R.id.ly_songs_new_item3);
        ly_songs_new_item4 = view.findViewById(R.id.ly_songs_new_item4);
        ly_songs_new_item5 = view.findViewById(R.id.ly_songs_new_item5);
        tv_songs_new_more_btn = view.findViewById(R.id.tv_songs_new_more_btn);
        tv_songs_name_item1 = view.findViewById(R.id.tv_songs_name_item1);
        tv_songs_name_item2 = view.findViewById(R.id.tv_songs_name_item2);
        tv_songs_name_item3 = view.findViewById(R.id.tv_songs_name_item3);
        tv_songs_name_item4 = view.findViewById(R.id.tv_songs_name_item4);
        tv_songs_name_item5 = view.findViewById(R.id.tv_songs_name_item5);
        tv_songs_singer_item1 = view.findViewById(R.id.tv_songs_singer_item1);
        tv_songs_singer_item2 = view.findViewById(R.id.tv_songs_singer_item2);
        tv_songs_singer_item3 = view.findViewById(R.id.tv_songs_singer_item3);
        tv_songs_singer_item4 = view.findViewById(R.id.tv_songs_singer_item4);
        tv_songs_singer_item5 = view.findViewById(R.id.tv_songs_singer_item5);

        Glide.with(this)
                .load(HttpOKUrl.IMG_URL +"a_v2_11.png")
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions().centerCrop().fitCenter().placeholder(R.drawable.bg_shape_default))
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(FontDisplayUtil.dip2px(getContext(), 1)))).into(iv_songs_new_image);

        banner_view = view.findViewById(R.id.banner_view);              //轮播图
        iv_banner_default_img = view.findViewById(R.id.iv_banner_default_img);              //轮播图
        bg_layout = view.findViewById(R.id.bg_layout);
        index_rela = view.findViewById(R.id.index_rela);
        mPbLoading = view.findViewById(R.id.pb_loading);
        tv_filings_info = view.findViewById(R.id.tv_filings_info);


        // First build of the overlay popup. resetHONE_CONNECT_VIEW later replaces it with the same
        // bindings.
        baseItemDialogView = new BaseItemDialogView(getContext());
        controler1 = new PopupWindow(baseItemDialogView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        controler1.setBackgroundDrawable(null);
        controler1.setFocusable(false);
        controler1.setTouchable(false);
        loadingLayout = baseItemDialogView.findViewById(R.id.loading_layout);
        progressBar1 = baseItemDialogView.findViewById(R.id.progressbar1);
        progressbar2 = baseItemDialogView.findViewById(R.id.progressbar2);
        loadingspeed = baseItemDialogView.findViewById(R.id.loadingspeed);
        phone_connect_view = baseItemDialogView.findViewById(R.id.phone_connect_view);
        hint_shortcuts_view = baseItemDialogView.findViewById(R.id.hint_shortcuts_view);
        residueSongsHint = baseItemDialogView.findViewById(R.id.residue_songs_ll);
        residueSongs = baseItemDialogView.findViewById(R.id.residue_songs_tv);
        userState = baseItemDialogView.findViewById(R.id.user_state_tv);
        loginOrbuy = baseItemDialogView.findViewById(R.id.login_buy_tv);
        dialogTimer = baseItemDialogView.findViewById(R.id.timer_tv);
        cursong_name = baseItemDialogView.findViewById(R.id.cursong_name);
        nextsong_name = baseItemDialogView.findViewById(R.id.nextsong_name);
        logo_img = baseItemDialogView.findViewById(R.id.logo_img);
        setPlayerLogoImg();
        if (MyUtil.getChannel().equals("taoxia")) {
            logo_img.setVisibility(View.GONE);
        }
        if (NewPlayListBoolean1) {
            SongInfo songInfo = PlayLIstController.getInstance().getNextSong();     //显示下一首
            if (null != songInfo) {
                nextsong_name.setVisibility(View.VISIBLE);
                nextsong_name.setText("下一首： " + songInfo.name + "—" + songInfo.singer);
            } else {
                nextsong_name.setText(R.string.emptey_song1);    //空
            }
        } else {
            nextsong_name.setText("");      //不显示
        }

        //播放控制浮层
        controlView = new PlayerDialogView(getContext());
        controler = new PopupWindow(controlView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        controler.setBackgroundDrawable(null);
        // The controller popup is focusable and touchable, unlike the overlay, so its buttons can
        // take D-pad focus.
        controler.setFocusable(true);
        controler.setTouchable(true);
        controler.setAnimationStyle(R.style.umeng_socialize_dialog_animations);
        btn_swipmusic_text = (TextView) controlView.findViewById(R.id.btn_swipmusic_text);
        btn_pause_text = (TextView) controlView.findViewById(R.id.btn_pause_text);
        btn_collect_text = (TextView) controlView.findViewById(R.id.btn_collect_text);
        btn_restart_text = (TextView) controlView.findViewById(R.id.btn_restart_text);
        btn_swipmusic_img = (ImageView) controlView.findViewById(R.id.btn_swipmusic_img);
        btn_pause_img = (ImageView) controlView.findViewById(R.id.btn_pause_img);
        btn_collect_img = (ImageView) controlView.findViewById(R.id.btn_collect_img);
        btn_swipmusic =  controlView.findViewById(R.id.btn_swipmusic);
        btn_restart =  controlView.findViewById(R.id.btn_restart);
        btn_Sing =  controlView.findViewById(R.id.btn_Sing);
        btn_pause =  controlView.findViewById(R.id.btn_pause);
        btn_next_song =  controlView.findViewById(R.id.btn_next_song);
        btn_collect =  controlView.findViewById(R.id.btn_collect);
        btn_sound_console =  controlView.findViewById(R.id.btn_sound_console);
        btn_selected =  controlView.findViewById(R.id.btn_selected);
        btn_addsong =  controlView.findViewById(R.id.btn_addsong);
        btn_change_Sharpness =  controlView.findViewById(R.id.btn_change_Sharpness);
        seekbar = controlView.findViewById(R.id.seekbar);
        duration = controlView.findViewById(R.id.duration);
        has_played = controlView.findViewById(R.id.has_played);

        // The main border starts hidden. fullScreenvv shows it and zoomOut hides it again.
        MainActivity.getInstance().setMainBorderVisibility(false);
        //设置paddingTop

        int paddingTop =MainActivity.getInstance().getMainBorderHeight() ;
        // Example: a border height of 0 falls back to 103 dp, the same fallback zoomOut and
        // setUserVisibleHint use.
        if(paddingTop==0){
            paddingTop = FontDisplayUtil.dip2px(getContext(), 103);
        }
        KtvLg.i("Tv_Fragment","initView paddingTop -> "+paddingTop);
        int paddingLeft = FontDisplayUtil.dip2px(getContext(), 30);
        index_rela.setPadding(paddingLeft, paddingTop, 0, 0);
        KtvLg.i("Tv_Fragment","initView index_rela -> setPaddingTop "+paddingTop);
    }

    /**
     * Posts a VideoHintBean with song_num as text, the current videoType and NewPlayListBoolean. A
     * null song posts nothing. The playback paths set videoType just before calling this, so the
     * event carries the new song's type.
     */
    public void isVideoHintBean(SongInfo songInfo) {
        if (songInfo != null) {
            String name = songInfo.song_num + "";
            if (NewPlayListBoolean) {
                EventBus.getDefault().post(new VideoHintBean(name, videoType, true));
            } else {
                EventBus.getDefault().post(new VideoHintBean(name, videoType, false));
            }
        }
    }

    /**
     * Hides the home tiles for full screen. midlistVISIBLE undoes this in zoomOut.
     */
    public void midlistGONE() {
        for (int i = 0; i < midListView.size(); i++) {
            midListView.get(i).setVisibility(View.GONE);
        }
    }

    public void midlistVISIBLE() {
        for (int i = 0; i < midListView.size(); i++) {
            midListView.get(i).setVisibility(View.VISIBLE);

        }
    }


    /**
     * Dispatch for view4 and the controller buttons wired in initOnClick. EventBus and voice
     * handlers reach the same cases through performClick.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //隐现对应的按钮  刷新常亮和自动隐藏
            case R.id.btn_swipmusic:
                // Flips isBanchang and the shared SHOWOriginalPpartner together, then switches the
                // track: turning isBanchang off selects track 0, and turning it on selects track
                // 1.
                if (isBanchang) {
                    isBanchang = false;
                    StaticClassBean.SHOWOriginalPpartner = false;
                    mySetVolChanle(0);
                    btn_swipmusic_text.setText(getResources().getText(R.string.ctr_swipmusic2));
                    KtvLg.i("MediaPlayer_TAG", "主屏 onClick 原唱");
                    btn_swipmusic_img.setImageResource(R.drawable.kuaichang_hint_13);
                } else {
                    isBanchang = true;
                    StaticClassBean.SHOWOriginalPpartner = true;
                    mySetVolChanle(1);
                    btn_swipmusic_text.setText(getResources().getText(R.string.ctr_swipmusic));
                    KtvLg.i("MediaPlayer_TAG", "主屏 onClick 伴唱");
                    btn_swipmusic_img.setImageResource(R.drawable.kuaichang_hint_4);
                }
                hideControllerDelay();
                break;
            case R.id.btn_change_Sharpness:
                openSettingPlayTypeDialogView();
                break;
            case R.id.view4:
                // A click on the small tile enters full screen 300 ms later through
                // FULL_SCREENVIEV, the same route Enter takes in handleTvKey.
                myHandler.sendEmptyMessageDelayed(FULL_SCREENVIEV, 300);
                break;
            case R.id.btn_restart:
                KtvLg.i("MediaPlayer_TAG", "主屏 onClick 重唱");
                //重新缓冲
                playRetryLoad(true);
                break;
            case R.id.btn_pause:
                // Pause toggle. The wlds upload type is 2 on resume and 12 on pause, each with the
                // current position.
                if (isPaused) {
                    ijk_view.start();
                    isPaused = false;
                    btn_pause_text.setText(R.string.ctr_pasue);

                    KtvLg.i("MediaPlayer_TAG", "主屏 onClick 播放");
                    btn_pause_img.setImageResource(R.drawable.kuaichang_hint_6);
                    //统计播放和暂停点
                    if (HttpOKUrl.wlds_verification) {
                        WldsLog.logUpload(2, "" , "" + ijk_view.getCurrentPosition(), "" ,msongInfo,getMovieLength());
                    }
                } else {
                    ijk_view.pause();
                    isPaused = true;
                    btn_pause_text.setText(R.string.ctr_pasue2);

                    KtvLg.i("MediaPlayer_TAG", "主屏 onClick 暂停");
                    btn_pause_img.setImageResource(R.drawable.kuaichang_hint_16);
                    //统计播放和暂停点
                    if (HttpOKUrl.wlds_verification) {
                        WldsLog.logUpload(12, "" , "" + ijk_view.getCurrentPosition(), "" ,msongInfo,getMovieLength());
                    }
                }
                hideControllerDelay();
                break;

            //切歌
            case R.id.btn_next_song:
                KtvLg.i("MediaPlayer_TAG", "主屏 onClick 切歌");
                //播放下一首
                playNext("播控切歌");

                break;

            case R.id.btn_sound_console:
                //二楼音量控制打开
                StaticClassBean.mSoundControllView.setFocus(3);
                break;

            //加入收藏
            case R.id.btn_collect:
                // Collecting needs a login. A logged-out user gets the login dialog, and the
                // auto-hide is not restarted.
                if (UserControl.getInstance().getUserInfo() == null) {
                    MyUtil.showLoginDialogView(getContext());
                    return;
                }
                if (msongInfo != null) {
                    //是否保存到了本地 如果保存了 移除 没有就保存
                    if (FavoriteController.getInstance().getFavoriteArrayList().containsKey(msongInfo.code)) {
                        FavoriteController.getInstance().removeSong(msongInfo, 0, 0);
                        btn_collect_img.setImageResource(R.drawable.kuaichang_hint_8);
                        btn_collect_text.setText(getResources().getText(R.string.btn_fav));
                    } else {
                        // For type "1" songs, code is overwritten with url_code before saving.
                        // Later containsKey checks on msongInfo.code then look up url_code.
                        if ("1".equals(videoType)) {
                            msongInfo.setCode(msongInfo.url_code);
                        }
                        FavoriteController.getInstance().addSong(msongInfo);
                        btn_collect_img.setImageResource(R.drawable.kuaichang_hint_15);
                        btn_collect_text.setText(getResources().getText(R.string.denglu_40));
                    }
                }
                hideControllerDelay();
                break;
            case R.id.btn_Sing:
                // The sing button starts the topic or address lookup in TOPICS_TOPICSSONG1.
                TOPICS_TOPICSSONG1();
                break;
        }

    }

    /**
     * Inflates and sets up only on the first call. Later calls reuse the cached view and detach it
     * from its old parent so the container can add it again.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.index_fragment_sorts_new, container, false);
            //注册EventBus
            EventBus.getDefault().register(this);
            initView();
            // Listener and data setup runs 100 ms later on a new Handler. Until then clicks are
            // not wired and no player listeners exist.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initOnClick();
                    initData();
                    initHomeShowSongListEvent();
                    //原唱还是伴唱显示
                    if (StaticClassBean.SHOWOriginalPpartner) {
                        StaticClassBean.SHOWOriginalPpartner = true;
                        isBanchang = true;
                        mySetVolChanle(1);
                        btn_swipmusic_text.setText(getResources().getText(R.string.ctr_swipmusic));
                        btn_swipmusic_img.setImageResource(R.drawable.kuaichang_hint_4);
                    } else {
                        StaticClassBean.SHOWOriginalPpartner = false;
                        isBanchang = false;
                        mySetVolChanle(0);
                        btn_swipmusic_text.setText(getResources().getText(R.string.ctr_swipmusic2));
                        btn_swipmusic_img.setImageResource(R.drawable.kuaichang_hint_13);
                    }

                    //视频播放出错接口
                    ijk_view.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(IMediaPlayer mp, int what, int extra) {
                            KtvLg.i("MediaPlayer_TAG", "主屏 onError -> what:" + what + " extra:" + extra);
                            // Returning true tells the player the error was handled here.
                            dealWithErrorPlay(what,extra);
                            return true;
                        }
                    });
                    ijk_view.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(IMediaPlayer mp) {
                            KtvLg.i("MediaPlayer_TAG", "主屏 onPrepared");
                            if (HttpOKUrl.wlds_verification) {
                                // bufferTime turns from a start timestamp into the ms elapsed
                                // since vvStart.
                                bufferTime = System.currentTimeMillis() - bufferTime;
                                WldsLog.logUpload(7, "", "" + ijk_view.getCurrentPosition(), "" + bufferTime,  msongInfo,getMovieLength());
                            }
                            // Kept for the TCP speed and cached-byte reads in
                            // progressBarSetVisable and showSeekbarPlayed.
                            mMediaPlayer = (IjkMediaPlayer) mp;

                            if (ispopshow) {
                                showController();//显示悬浮窗
                            }

                            int duration = ijk_view.getDuration();

                            // The seekbar maximum is the duration in ms, the same unit the poll
                            // passes to setProgress.
                            seekbar.setMax(duration);
                            // ContentTvFragment.this.duration names the TextView field, which the
                            // local int duration hides.
                            showSeekbarPlayed(ContentTvFragment.this.duration, duration);

                            //关闭加载动画
                            progressBarSetVisable(View.GONE);
                            mPbLoading.setVisibility(View.GONE);
                        }

                    });
                    // Completion only logs. Songs advance through the poll's end test and through
                    // dealWithErrorPlay.
                    ijk_view.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(IMediaPlayer mp) {

                            KtvLg.i("MediaPlayer_TAG", "主屏 onCompletion");
                        }
                    });
                    DisplayMetrics metric = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
                }
            }, 100);

        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Runs on every onCreateView call, whether or not the view was cached.
        StaticClassBean.SHOWSoundControllView(getActivity());

        return view;
    }

    /**
     * Clears every pending myHandler message first, so no delayed poll, hide or next-song step
     * runs against the released player. It then dismisses both popups, releases the player and
     * unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        myHandler.removeCallbacksAndMessages(null);
        if (controler != null) controler.dismiss();
        if (controler1 != null) controler1.dismiss();
        ijk_view.stopPlayback();
        ijk_view.release(true);
        if (hint_shortcuts_view != null) {
            hint_shortcuts_view.unregister();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    //订阅接收广播刷新数据
    @Subscribe
    public void onEvent(EventTransform eventTransform) {
        // Simulates a track-button click with the controller showing. A type "2" song outside the
        // new playlist gets a toast instead.
        KtvLg.i("EventBus_TAG_TvF", "EventTransform");
        if (!TyFrgamntNewBoolean) {
            //如果播放的为新点歌列表--------转换成原唱伴唱
            if ("2".equals(videoType)) {
                if (NewPlayListBoolean) {
                    showController();
                    btn_swipmusic.requestFocus();
                    btn_swipmusic.performClick();
                } else {
                    Toast.makeText(getContext(), "该歌曲没有原伴奏", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                showController();
                btn_swipmusic.requestFocus();
                btn_swipmusic.performClick();
            }
        }
    }

    //获取焦点取消隐藏
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any focus move among the controller buttons restarts the 5 s auto-hide, so browsing
        // keeps the popup open.
        hideControllerDelay();
    }

    /**
     * SHOWOriginalPpartner is static, so the value set elsewhere is applied again to the player
     * and button on every resume.
     */
    @Override
    public void onResume() {
        //刷新音量控制界面

        StaticClassBean.SHOWSoundControllView(getActivity());

        //原唱还是伴唱显示
        if (StaticClassBean.SHOWOriginalPpartner) {
            StaticClassBean.SHOWOriginalPpartner = true;
            isBanchang = true;
            mySetVolChanle(1);
            btn_swipmusic_text.setText(getResources().getText(R.string.ctr_swipmusic));
            btn_swipmusic_img.setImageResource(R.drawable.kuaichang_hint_4);
        } else {
            StaticClassBean.SHOWOriginalPpartner = false;
            isBanchang = false;
            mySetVolChanle(0);
            btn_swipmusic_text.setText(getResources().getText(R.string.ctr_swipmusic2));
            btn_swipmusic_img.setImageResource(R.drawable.kuaichang_hint_13);
        }
        super.onResume();
    }


    /**
     * Updates the loading UI on the UI thread. Full screen uses the song card (progressBar1), and
     * the small view uses the speed text. Once a player exists, both are filled with singer, name
     * and TCP speed. INVISIBLE refreshes only these parts. VISIBLE or GONE also sets
     * loadingLayout, and mPbLoading spins only for VISIBLE outside full screen.
     */
    public void progressBarSetVisable(final int visable) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingspeed.setText("正在缓冲。。。");
                if (isvvshow) {
                    loadingspeed.setVisibility(View.GONE);
                    progressbar2.setVisibility(View.GONE);
                    progressBar1.setVisibility(View.VISIBLE);
                } else {
                    progressBar1.setVisibility(View.GONE);
                    progressbar2.setVisibility(View.GONE);
                    loadingspeed.setVisibility(View.VISIBLE);
                }

                if (mMediaPlayer != null) {
                    long speed = mMediaPlayer.getTcpSpeed();
                    progressBar1.SetSinger("" + msongInfo.singer);
                    progressBar1.SetSongName("" + msongInfo.name);
                    progressBar1.SetSpeed(NetUtil.formatedSpeed(speed, 1000L));
                    loadingspeed.setText(String.format(Locale.US, "%s", NetUtil.formatedSpeed(speed, 1000L)));
                }

                if (visable != View.INVISIBLE) {
                    loadingLayout.setVisibility(visable);
                    if (!isvvshow && visable==View.VISIBLE){
                        mPbLoading.setVisibility(View.VISIBLE);
                    }else {
                        mPbLoading.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    //当fragment可见或不可见时调用，跟生命周期无关
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible resumes Glide, shows a deferred loop-play dialog and restores
        // index_rela's padding. Becoming hidden pauses Glide, clears its memory cache, hides the
        // spinner and clears isvvshow without calling zoomOut.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        KtvLg.e(TAG, "zoomOut setUserVisibleHint " + isVisibleToUser);
        // Before the fragment is attached, getActivity is null and only the stored flag changes.
        if (getActivity() != null) {
            if (isVisibleToUser) {
                Glide.with(getActivity()).resumeRequests();
                checkShowLoopPlayDialog();//首页切换时，直接弹出

                int height= MainActivity.getInstance().getMainBorderHeight();
                if (height==0){
                    height= FontDisplayUtil.dip2px(getContext(),103);
                }
                KtvLg.i("zoomOut","setUserVisibleHint -> "+height);
                int width= FontDisplayUtil.dip2px(getContext(),30);
                index_rela.setPadding(width,height,0,0);
            } else {
                Glide.with(getActivity()).pauseRequests();
                Glide.get(getActivity()).clearMemory();
                if (mPbLoading!=null){
                    mPbLoading.setVisibility(View.GONE);
                }
                isvvshow = false;
            }
        }

    }

    /**
     * Asks whether to leave the new playlist. The dialog is built once and reused, and each show
     * refills it from songInfos when that list has items. Confirming clears NewPlayListBoolean,
     * shrinks the video and calls togglePath, which then plays the current Ns song's url.
     */
    public void showExitDialog() {
        if (ExitNew == null) {
            ExitNew = new ExitNewPlayListDialogView(getContext());
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
            builder.setContentView(ExitNew);
            exitdialog = builder.create();
            ExitNew.setDialog(exitdialog);
            if (songInfos != null && songInfos.size() > 0) {
                ExitNew.adapterinit(songInfos);
            }
            ExitNew.setOnclickListener(new ExitNewPlayListDialogView.DialogOnClickListener() {
                @Override
                public void onOk() {
                    exitdialog.dismiss();
                    NewPlayListBoolean = false;
                    zoomOut();//缩放
                    togglePath();// 切换路径
                }
            });
            exitdialog.show();
        } else {
            if (!exitdialog.isShowing()) {
                if (songInfos != null && songInfos.size() > 0) {
                    ExitNew.adapterinit(songInfos);
                }
                exitdialog.show();
            }
        }


    }

    /**
     * Asks whether to replay the recommended list after its last song. A dialog already showing is
     * left alone. Otherwise it pauses playback, builds a new full-screen dialog and wires its
     * buttons. Loop continues through afterDealwithCycleAgain, and buy-VIP opens the purchase
     * screen or the login dialog. The window is fitted over ijk_view when the fragment is visible;
     * otherwise needReshowDialog defers it to checkShowLoopPlayDialog.
     */
    public void showLoopPlayDialog(SongInfo songInfo, SongInfo lastSongInfo, boolean show) {
        if (mLoopPlayDialog != null) {
            if (mLoopPlayDialog.isShowing()) {
                return;
            }
        }

        if (ijk_view != null) {
            if (!isPaused) {
                ijk_view.pause();
                isPaused = true;
                btn_pause_text.setText(R.string.ctr_pasue2);
                btn_pause_img.setImageResource(R.drawable.kuaichang_hint_16);
                hideControllerDelay();
                mPbLoading.setVisibility(View.GONE);
            }
        }
        LoopPlayDialogView loopPlayDialogView = new LoopPlayDialogView(getContext());
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setContentView(loopPlayDialogView);
        mLoopPlayDialog = builder.createFullWithBG();
        loopPlayDialogView.setDialog(mLoopPlayDialog);
        loopPlayDialogView.isshowBigView(isvvshow);
        loopPlayDialogView.setOnclickListener(new LoopPlayDialogView.DialogOnClickListener() {
            @Override
            public void onBuyVipExit() {
                // A logged-in user only gets the purchase screen, and only when not already VIP. A
                // logged-out user continues through afterDealwithCycleAgain after the login
                // callback.
                if (UserControl.getInstance().getUserInfo() != null) {
                    if (BaseConfig.isvip != 1) {
                        MycenterBuyVipActivity.startMe(getContext());
                    }
                } else {
                    MyUtil.showLoginDialogView(getContext(), new LoginDialogView.LoginToBuyVipListener() {
                        @Override
                        public void onBuyVipSuccess(boolean isvip) {
                            afterDealwithCycleAgain(songInfo, lastSongInfo, show);
                        }
                    });
                }
                // Cleared by both buttons, so showPath stops returning early.
                needReshowDialog = false;
            }

            @Override
            public void onLoopPlayExit() {
                afterDealwithCycleAgain(songInfo, lastSongInfo, show);
                needReshowDialog = false;
                view4.requestFocus();
            }
        });

        if (isVisibleToUser) {
            if (ijk_view != null) {
                Window window = mLoopPlayDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                 window.setGravity(Gravity.TOP | Gravity.LEFT);

                int[] location = new int[2];
                ijk_view.getLocationOnScreen(location);
                lp.x = location[0];
                lp.y = location[1];
                lp.width= ijk_view.getWidth();
                lp.height= ijk_view.getHeight();
                window.setAttributes(lp);
            }
            mLoopPlayDialog.show();
        } else {
            needReshowDialog = true;
        }
    }

    /**
     * Moves to the next song. It returns early while the loop-play dialog is showing (unless
     * isRepeatHotPlay is 1) or pending. It reads NewPlayListController when either new-playlist
     * flag is set, falling back to the Ns list once that runs dry, and NsPlayListController
     * otherwise. When the finished song is the recommended list's end song, it shows the loop
     * prompt instead of playing. isWlCheckFail becomes Vedio_collect's NextBoolean.
     */
    public void showPath(boolean isWlCheckFail) {
        if ((mLoopPlayDialog != null && mLoopPlayDialog.isShowing() && BaseConfig.isRepeatHotPlay != 1) || needReshowDialog) {
            return;
        }
        // Clears any PLAY_NEXT_SONG still queued, such as the one vvStart schedules 2000 ms after
        // a failed auth check.
        myHandler.removeMessages(PLAY_NEXT_SONG);
        AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
        SongInfo tempSong;
        SongInfo info;
        if (NewPlayListBoolean || NewPlayListBoolean1) {
            // tempSong is read before playSongs and is used below as the finished song. info is
            // the song to start.
            tempSong = NewPlayListController.getThisSong();
            info = NewPlayListController.playSongs();
            if (tempSong != null) {
                msongInfo = info;
                if (info != null && cursong_name != null) {
                    cursong_name.setText("正在播放： " + msongInfo.name + "—" + msongInfo.singer);
                    BaseConfig.song_name = msongInfo.name;
                }
            }
            // The new playlist is empty: both flags drop and showPath runs again, now taking the
            // Ns branch.
            if (info == null) {
                NewPlayListBoolean = false;
                NewPlayListBoolean1 = false;
                StaticClassBean.setADDTO(true);
                showPath(false);
                return;
            }
        } else {
            // 播放
            tempSong = NsPlayListController.getThisSong();
            info = NsPlayListController.playSongs();
            if (tempSong != null) {
                msongInfo = info;
                if (info != null && cursong_name != null) {
                    cursong_name.setText("正在播放： " + msongInfo.name + "—" + msongInfo.singer);
                    nextsong_name.setText("");
                    BaseConfig.song_name = msongInfo.name;
                }
            }
        }
        // 判断歌单是否已经播放完毕
        if (info == null) {
            // No Ns song is left. A toast appears and nothing new is started.
            ToastUtils.showSHORT("歌单已播放完毕，请添加歌曲");
            return;
        } else {
            KtvLg.i("showPath", "正在播放：" + info.name + "—" + info.singer);
            if (BaseConfig.isRepeatHotPlay != 1 && tempSong != null) {
                KtvLg.i("showPath", "上一首播放：" + tempSong.getSinger() + " " + tempSong.getName());
                // 当该首歌曲为推荐歌曲列表的最后一首时,弹窗提示循环播放
                SongInfo song = NsPlayListController.getEndPositionSong();
                if (song != null) {
                    KtvLg.i("showPath", "推荐列表最后一首：" + song.getUrl_code() + " " + song.getName());
                    // Compared by url_code. When the finished song is the end song of the
                    // recommended list, the next play waits for the loop prompt.
                    if (song.getUrl_code().equals(tempSong.getUrl_code())) {
                        KtvLg.i("showPath", "弹窗提示是否循环播放");
                        if (UserControl.getInstance().getUserInfo() == null) {
                            showLoopPlayDialog(info, tempSong, isWlCheckFail);
                        } else {
                            // The VIP request is issued from a new thread, and its callbacks
                            // decide between the dialog and playing on.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    getIsVipStatus(info, tempSong, isWlCheckFail);
                                }
                            }).start();
                        }
                        return;
                    }
                }
            }
            afterDealwithCycleAgain(info, tempSong, isWlCheckFail);
        }
    }

    /**
     * Formats a time label and watches for stalls. The poll passes the position, and onPrepared
     * passes the duration. A poll is suspicious when the player is playing with under 700 cached
     * audio bytes, or the position has not changed since the last call while not paused.
     * Suspicious polls raise loadingCount. At 6 the player is restarted with start() and
     * blockCount rises. Above 3 the spinner shows, and once blockCount reaches 5 the song is
     * skipped.
     */
    public void showSeekbarPlayed(TextView seekbar2, final int i) {
        // Hides the loading layout once real progress past 50 ms appears while it is still
        // showing.
        if (ijk_view.isPlaying() && i > 50 && i > oldPositon && loadingLayout.getVisibility() == View.VISIBLE) {
            progressBarSetVisable(View.GONE);
        }
        // Example of an unbroken stall: polls 1 to 6 raise loadingCount to 6, and poll 7 resets it
        // and sets blockCount to 1, so each round takes 7 polls. After five rounds, 35 polls,
        // blockCount is 5. Poll 40 finds loadingCount at 4, above 3, and skips the song, about 20
        // s in.
        if ((ijk_view.isPlaying() && mMediaPlayer.getAudioCachedBytes() < 700L) || (oldPositon == i && (!isPaused || ijk_view.isPlaying()))) {
            KtvLg.i("MediaPlayer_TAG", "主屏 播放出现卡顿 -> 歌曲： " + (msongInfo == null ? "" : msongInfo.getName() + "-" + msongInfo.getSinger()) + " loadingCount:" + loadingCount + " blockCount:" + blockCount);
            if (loadingCount > 3) {
                progressBarSetVisable(View.VISIBLE);
                if (ijk_view.isPlaying()) {
                    ToastUtils.showLong("您的网速可能有点慢，为保障播放流畅，您可尝试重新加载或切换清晰度");
                }
                if (blockCount >= 5) {
                    loadingCount = 0;
                    blockCount = 0;
                    KtvLg.i("MediaPlayer_TAG", "主屏 播放出现卡顿 -> 切到下一首");
                    Constants.COUNT_STUCK_NEXT++;
                    playNext("播放卡顿");
                }
            }
            if (loadingCount >= 6) {
                loadingCount = 0;
                blockCount++;
                ijk_view.start();
                Constants.COUNT_STUCK_REPLAY++;
                KtvLg.i("MediaPlayer_TAG", "主屏 播放出现卡顿 -> 重新加载 " + oldPositon);
            } else {
                loadingCount++;
            }
        } else {
            // A healthy poll resets loadingCount. If the spinner is still up with over 1000000
            // cached audio bytes and the player idle while not paused, the player is started again
            // and the restart is counted as a block.
            loadingCount = 0;
            if (loadingLayout.getVisibility() == View.VISIBLE && mMediaPlayer.getAudioCachedBytes() > 1000000L && !ijk_view.isPlaying() && !isPaused) {
                ijk_view.start();
                blockCount++;
                KtvLg.i("MediaPlayer_TAG", "主屏 播放出现卡顿的歌曲 ->  " + (msongInfo == null ? "" : msongInfo.getName() + "-" + msongInfo.getSinger()) + " 卡顿计数" + blockCount);
                if (HttpOKUrl.wlds_verification) {
                    // 网络卡顿
                    WldsLog.logUpload1(4
                            , ""
                            , ijk_view.getCurrentPosition() + ""
                            , ""
                            , PlayLIstController.getInstance().getCurrentPlaySongForWldsLog()
                            , getMovieLength());
                }
            }
            progressBarSetVisable(View.GONE);
        }
        oldPositon = i;
        // Example: i = 3725000 ms gives pos 3725 s, shown as 01:02:05.
        int pos = oldPositon / 1000;
        int hour = pos / 60 / 60;
        int minute = (pos / 60) % 60;
        int second = pos % 60;
        seekbar2.setText(String.format("%02d:%02d:%02d", hour, minute, second));
        String logSongName = "";
        if (msongInfo != null) {
            logSongName = msongInfo.getName() + "-" + msongInfo.getSinger();
        }
        // total starts at 100 only for the log line. A duration of -1 divides to 0 and logs as
        // 00:00:00.
        long total = 100;
        if (ijk_view != null) {
            total = ijk_view.getDuration();
        }
        long totalSeconds = total / 1000;
        long hor = totalSeconds / 60 / 60;
        long min = (totalSeconds / 60) % 60;
        long sec = totalSeconds % 60;
        KtvLg.i("MediaPlayer_TAG", "主屏 播放进度 -> " + String.format("%02d:%02d:%02d", hour, minute, second) + " 总长度：" + String.format("%02d:%02d:%02d", hor, min, sec) + " position:" + playSongPosition + " " + logSongName);
        // End test: a known duration with under 1000 ms left skips ahead. This and
        // dealWithErrorPlay are the two places that advance when a song ends.
        if (ijk_view.getDuration() > 0 && ((ijk_view.getDuration() - ijk_view.getCurrentPosition()) < 1000)) {
            KtvLg.i("MediaPlayer_TAG", "主屏 播放完成 -> 主动触发切歌");
            playNext("播放完成 PROGRESS");
        }
        // 再次执行同样的方式
        myHandler.removeMessages(PROGRESS_CHANGED);
        myHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 500);
    }

    /**
     * Same as the two-argument vvStart, but seeks to position after setting the path.
     * togglePath(int) uses it to keep the place after a quality change or when playback is
     * switched back on. The seek happens directly without the check, and on the UI thread after
     * the SDK query passes with it.
     */
    public void vvStart(final SongInfo songInfo, final String path, final int position){
        bufferTime = System.currentTimeMillis();
        if (HttpOKUrl.wlds_verification) {
            if (songInfo != null) {
                String weilai_code = songInfo.weilai_code;
                // weilai_code takes priority, and secondcode is the fallback. If both are null,
                // HIDE_CONTROLER22 is sent and nothing is played.
                if (weilai_code == null) {
                    weilai_code = songInfo.secondcode;
                }
                final String finalSecondcode = weilai_code;
                if (finalSecondcode == null) {
                    myHandler.sendEmptyMessage(HIDE_CONTROLER22);
                    return;
                }else{
                    // The code is stored before the check so that HIDE_CONTROLER22 can run the
                    // query again with it later.
                    PreferencesManager.getInstance().putString("wl_query_code", finalSecondcode);
                }
                // The SDK query runs on a new thread. The path is set and started only from the
                // UI-thread Runnable after the query passes.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (!NewtvSdk.getInstance().getCheckQueryObj().query(HttpOKUrl.wlds_appid, finalSecondcode, "program")) {
                            WldsLog.showLog("歌曲鉴权失败 "+songInfo.name+" "+finalSecondcode);
                            Message msg = new Message();
                            msg.what = HIDE_CONTROLER2;//鉴权失败
                            final Bundle data = new Bundle();
                            data.putString("secondcode", finalSecondcode);
                            data.putString("songname", songInfo.name);
                            msg.setData(data);
                            myHandler.sendMessage(msg);
                            // On failure the progress ticks (PROGRESS_CHANGED) and
                            // HINTRESIDUESONGS are cancelled, and PLAY_NEXT_SONG is queued for
                            // 2000 ms later.
                            myHandler.sendEmptyMessageDelayed(PLAY_NEXT_SONG, 2000);
                            myHandler.removeMessages(PROGRESS_CHANGED);
                            myHandler.removeMessages(HINTRESIDUESONGS);
                        } else {
                            WldsLog.showLog("歌曲鉴权通过 "+songInfo.name+" "+finalSecondcode);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    playSongPath = path;
                                    KtvLg.i("VideoView_TAG", "vvStart wlds -> setSongPath");
                                    ijk_view.setVideoPath(path);
                                    ijk_view.seekTo(position);
                                    ijk_view.start();
                                    btn_pause_text.setText(R.string.ctr_pasue);// 暂停
                                    btn_pause_img.setImageResource(R.drawable.kuaichang_hint_6);
                                    isPaused = false;
                                }
                            });
                        }
                    }
                }).start();
            } else {
                //播放的歌曲对象是空的
                myHandler.sendEmptyMessage(HIDE_CONTROLER22);
            }
        } else {
            //播放
            playSongPath = path;
            KtvLg.i("VideoView_TAG", "vvStart -> setSongPath");
            progressBarSetVisable(View.VISIBLE);
            ijk_view.setVideoPath(path);
            ijk_view.seekTo(position);
            ijk_view.start();
            btn_pause_text.setText(R.string.ctr_pasue);// 暂停
            btn_pause_img.setImageResource(R.drawable.kuaichang_hint_6);
            isPaused = false;
        }
    }


    /**
     * Undoes fullScreenvv. It shows the tiles and left panel, restores padding (border height or
     * 103 dp on top, 30 dp on the left), hides MainActivity's border, puts back view4's saved
     * params and hides the controller. isvvshow is cleared before showPHONE_CONNECT_VIEW so the
     * full-screen-only views are hidden. The blue frame around the small video is restored last.
     */
    public void zoomOut() {
        midlistVISIBLE();
        progressBarSetVisable(View.INVISIBLE);
        int leftAndRight = FontDisplayUtil.dip2px(getContext(), 30.0F);
        int top = MainActivity.getInstance().getMainBorderHeight();
        if (top == 0) {
            top = FontDisplayUtil.dip2px(getContext(), 103.0F);
        }
        KtvLg.e(TAG, "zoomOut ->  paddingLeft：" + leftAndRight + " paddingTop:" + top);
        index_rela.setPadding(leftAndRight, top, 0, 0);
        index_rela.setBackground(null);
        MainActivity.getInstance().setMainBorderVisibility(false); //边框隐藏
        if (mOldLayoutParams != null) view4.setLayoutParams(mOldLayoutParams); //设置为之前的
        layout_home_new_left.setVisibility(View.VISIBLE);
        hideController();
        isvvshow = false;
        showPHONE_CONNECT_VIEW();
        int left = FontDisplayUtil.dip2px(getContext(), 2.0F);
        bg_layout.setPadding(left, left, left, left);
        bg_layout.setBackgroundResource(R.drawable.blue_n15_bj);
    }

    /**
     * Replays the current song from position with the url matching LOCALFORMAT. A current Ns song
     * is required. When NewPlayListBoolean is set and NewPlayListController has a current song,
     * that song and its url are used instead. In full screen the overlay is rebuilt afterwards.
     */
    public void togglePath(final int position) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                SongInfo song = NsPlayListController.getThisSong();
                SongInfo mTempNewListSong = NewPlayListController.getThisSong();
                String vodId = null;
                if (song != null) {
                    if ("0".equals(AppConfig.LOCALFORMAT)) {
                        if (!NewPlayListBoolean) {
                            vodId = song.playUrl;
                        } else if (mTempNewListSong == null) {
                            vodId = song.playUrl;
                        } else {
                            song = mTempNewListSong;
                            vodId = song.playUrl;
                        }
                    } else {
                        if (!NewPlayListBoolean) {
                            vodId = song.playUrl2;
                        } else if (mTempNewListSong == null) {

                            vodId = song.playUrl2;
                        } else {
                            song = mTempNewListSong;
                            vodId = song.playUrl2;
                        }
                    }

                    // videoType and the hint event come from the Ns song even when the
                    // new-playlist song is the one played.
                    videoType = NsPlayListController.getThisSong().type;
                    isVideoHintBean(NsPlayListController.getThisSong());
                    vvStart(song, vodId,position);
                }

                if (isvvshow) {
                    resetHONE_CONNECT_VIEW();
                }
            }
        });
    }

    /**
     * Same selection as togglePath(int), but starts from the beginning through the two-argument
     * vvStart.
     */
    public void togglePath() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                SongInfo song = NsPlayListController.getThisSong();
                SongInfo mTempNewListSong = NewPlayListController.getThisSong();
                String vodId = null;
                if (song != null) {
                    KtvLg.i("MediaPlayer_TAG", "主屏 playSong 播放权限 +++++++ -> " + song.getName() + "-" + song.getSinger());
                    if ("0".equals(AppConfig.LOCALFORMAT)) {
                        if (!NewPlayListBoolean) {
                            vodId = song.playUrl;
                        } else if (mTempNewListSong == null) {
                            vodId = song.playUrl;
                        } else {
                            song = mTempNewListSong;
                            vodId = song.playUrl;
                        }
                    } else {
                        if (!NewPlayListBoolean) {
                            vodId = song.playUrl2;
                        } else if (mTempNewListSong == null) {

                            vodId = song.playUrl2;
                        } else {
                            song = mTempNewListSong;
                            vodId = song.playUrl2;
                        }
                    }

                    videoType = NsPlayListController.getThisSong().type;
                    isVideoHintBean(NsPlayListController.getThisSong());
                    vvStart(song, vodId);
                }

                if (isvvshow) {
                    resetHONE_CONNECT_VIEW();
                }
            }
        });
    }

    @Subscribe
    public void onEvent(EventSongPlay songPlay) {
        KtvLg.i("EventBus_TAG_TvF", "EventSongPlay");
        boolean mreplayStatus = songPlay.replayStatus;

    }
    @Subscribe
    public void onEvent(EventStopPlay event) {
        // Clicks the pause button, which toggles, so a paused song resumes. An open loop-play
        // dialog is cancelled.
        KtvLg.i("EventBus_TAG_TvF", "EventStopPlay");
        if (!TyFrgamntNewBoolean) {
            showController();
            btn_pause.requestFocus();
            btn_pause.performClick();
            if (mLoopPlayDialog != null && mLoopPlayDialog.isShowing()) {
                mLoopPlayDialog.cancel();
            }
        }

    }

    @Override
    public void fetchData() {
    }


    /**
     * With wlds_verification on, playback waits for a background check keyed by weilai_code,
     * falling back to secondcode. With no songInfo, or neither code, only HIDE_CONTROLER22 is sent
     * and nothing plays. With verification off, the path plays at once.
     */
    public void vvStart(final SongInfo songInfo, final String path) {
        bufferTime = System.currentTimeMillis();
        if (HttpOKUrl.wlds_verification) {
            if (songInfo != null) {
                String weilai_code = songInfo.weilai_code;
                if (weilai_code == null)
                    weilai_code = songInfo.secondcode;
                // Without a code only HIDE_CONTROLER22 is sent, and the method then ends without
                // starting anything.
                if (weilai_code == null) {
                    myHandler.sendEmptyMessage(HIDE_CONTROLER22);
                } else {
                    final String finalSecondcode = weilai_code;
                    // Stored so HIDE_CONTROLER22 can run the query again, as in the positioned
                    // variant.
                    PreferencesManager.getInstance().putString("wl_query_code", finalSecondcode);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean isOk = NewtvSdk.getInstance().getCheckQueryObj().query(HttpOKUrl.wlds_appid,
                                    finalSecondcode, "program");
                            if (!isOk) {
                                // 鉴权失败
                                WldsLog.showLog("歌曲鉴权失败 " + songInfo.name + " " + finalSecondcode);
                                Message message = new Message();
                                message.what = HIDE_CONTROLER2;
                                Bundle bundle = new Bundle();
                                bundle.putString("secondcode", finalSecondcode);
                                bundle.putString("songname", songInfo.name);
                                message.setData(bundle);
                                myHandler.sendMessage(message);
                                // PLAY_NEXT_SONG is sent two seconds after HIDE_CONTROLER2, which
                                // carries the code and song name. Pending PROGRESS_CHANGED and
                                // HINTRESIDUESONGS messages are removed, so they are not handled
                                // for a song that did not pass.
                                myHandler.sendEmptyMessageDelayed(PLAY_NEXT_SONG, 2 * 1000);
                                myHandler.removeMessages(PROGRESS_CHANGED);
                                myHandler.removeMessages(HINTRESIDUESONGS);
                            } else {
                                // 鉴权成功
                                WldsLog.showLog("歌曲鉴权通过 " + songInfo.name + " " + finalSecondcode);

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        playSongPath = path;
                                        KtvLg.i("VideoView_TAG", "vvStart wlds -> setSongPath");

                                        ijk_view.setVideoPath(path);
                                        // Starts from 0 with no seek. The positioned vvStart seeks
                                        // before starting.
                                        ijk_view.start();
                                        btn_pause_text.setText(R.string.ctr_pasue);
                                        btn_pause_img.setImageResource(R.drawable.kuaichang_hint_6);
                                        isPaused = false;
                                    }
                                });
                            }
                        }
                    }).start();
                }
            } else {
                myHandler.sendEmptyMessage(HIDE_CONTROLER22);
            }

        } else {
            KtvLg.i("VideoView_TAG", "vvStart -> setSongPath");
            playSongPath = path;
            // Only the unchecked path shows the spinner at this point.
            progressBarSetVisable(View.VISIBLE);
            ijk_view.setVideoPath(path);
            ijk_view.start();
            btn_pause_text.setText(R.string.ctr_pasue);
            btn_pause_img.setImageResource(R.drawable.kuaichang_hint_6);
            isPaused = false;
        }
    }

    @Subscribe
    public void onEvent(EventNextSong event) {
        // Clicks the next-song button with the controller showing and cancels the pending progress
        // poll. If the loop-play dialog was open, it is cancelled, and a paused song is resumed
        // through the pause button.
        KtvLg.i("EventBus_TAG_TvF", "EventNextSong");
        if (!TyFrgamntNewBoolean) {
            showController();
            btn_next_song.requestFocus();
            btn_next_song.performClick();
            myHandler.removeMessages(PROGRESS_CHANGED);

            if (mLoopPlayDialog != null && mLoopPlayDialog.isShowing()) {
                mLoopPlayDialog.cancel();
                if (isPaused) {
                    btn_pause.requestFocus();
                    btn_pause.performClick();
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventResSong event) {
        // Clicks restart only when the button is visible for this videoType; otherwise it shows a
        // toast.
        KtvLg.i("EventBus_TAG_TvF", "EventResSong");
        if (!TyFrgamntNewBoolean) {
            showController();
            if (btn_restart.getVisibility() == View.VISIBLE) {
                btn_restart.requestFocus();
                btn_restart.performClick();
            } else {
                Toast.makeText(getContext(), "该歌曲没有重唱", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe
    public void onEvent(EventVolChange event) {
        // Routes volume keys to the sound panel's accompaniment volume through focus 1. When
        // AudioManagerUtil reports volume control closed, it shows a toast pointing to another
        // remote, and the wording depends on the channel.
        KtvLg.i("EventBus_TAG_TvF", "EventVolChange");
        if (!TyFrgamntNewBoolean) {
            MyUtil.getChannel();
            if (AudioManagerUtil.isCloseVolControl()) {
                if (MyUtil.getChannel().equals("taoxia"))
                    Toast.makeText(getContext(), "请使用音响遥控器调节音量", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getContext(), "请使用电视遥控器调节音量", Toast.LENGTH_SHORT).show();
            } else if (StaticClassBean.mSoundControllView != null) {
                StaticClassBean.mSoundControllView.setFocus(1);
                if (event.upOrDown)
                    StaticClassBean.mSoundControllView.onVolKeyUpbanzou();
                else
                    StaticClassBean.mSoundControllView.onVolkeyDownbanzou();
            }
        }
    }

    @Subscribe
    public void onEvent(EventMicVolChange event) {
        // Up and down go to the sound panel's focus 3 entry, the same entry the sound-console
        // button and the UpTone and DownTone voice commands use.
        KtvLg.i("EventBus_TAG_TvF", "EventMicVolChange");
        if (!TyFrgamntNewBoolean) {
            if (AudioManagerUtil.isCloseMicVolControl()) {
                ToastUtils.showSHORT("当前渠道不支持升降调控制");
            } else if (StaticClassBean.mSoundControllView != null) {
                StaticClassBean.mSoundControllView.setFocus(3);
                if (event.upOrDown) {
                    StaticClassBean.mSoundControllView.onVolKeyUp();
                } else {
                    StaticClassBean.mSoundControllView.onVolkeyDown();
                }
            }
        }
    }

    @Subscribe
    public void onEvent(final EventSetAudio event) {
        KtvLg.i("EventBus_TAG_TvF", "EventSetAudio");
        if (!TyFrgamntNewBoolean) {
            // Pitch is set only when it differs from the player's current pitch.
            if (event.getPitch() != ijk_view.getAudioPitch()) {
                ijk_view.setAudioPitch(event.getPitch());
            }
        }
    }

    @Subscribe
    public void onEvent(EventPaySuccess event) {
        // After payment in new-playlist mode, the played list is copied into NewPlayListController
        // and the next song plays through PLAY. An empty list leaves new-playlist mode and sets
        // ADDTO. Outside that mode, full screen only rebuilds the overlay.
        KtvLg.i("EventBus_TAG_TvF", "EventPaySuccess");

        if (NewPlayListBoolean1) {
            // A new list is filled from PlayLIstController, so later changes to that controller's
            // list do not change what was queued.
            List<SongInfo> mySongList = new ArrayList<>();
            mySongList.addAll(PlayLIstController.getInstance().getPlaySongList());
            NewPlayListController.addToPlay(mySongList);
            if (mySongList.size() != 0) {
                NewPlayListBoolean = true;
                StaticClassBean.setADDTO(false);
                PLAY(NewPlayListController.playSongs(), false);

            } else {
                NewPlayListBoolean = false;
                NewPlayListBoolean1 = false;
                StaticClassBean.setADDTO(true);
            }
        } else if (isvvshow) {
            resetHONE_CONNECT_VIEW();
        }
    }

    @Subscribe
    public void onEvent(VideoBooleanBean event) {
        // song_num becomes TyFrgamntNewBoolean. false resumes: non-VIP users leave new-playlist
        // mode, the new playlist is re-synced for VIP users, and the song reloads at its position.
        // true stops: the position is saved, the player is released, and a stop record is uploaded
        // when wlds_verification is on.
        TyFrgamntNewBoolean = event.isSong_num();
        KtvLg.i("EventBus_TAG_TvF", "VideoBooleanBean "+TyFrgamntNewBoolean);
        if (!TyFrgamntNewBoolean) {
            if (BaseConfig.isvip != 1) {
                NewPlayListBoolean = false;
                NewPlayListBoolean1 = false;
                if (isAddVideoStatus) {
                    showPath(false);
                    showpopVisible();
                }
            }
            // Only VIP users can reach this with NewPlayListBoolean1 still set, since the branch
            // above clears it for everyone else.
            if (NewPlayListBoolean1) {
                List<SongInfo> mySongList = new ArrayList<>();
                mySongList.addAll(PlayLIstController.getInstance().getPlaySongList());
                NewPlayListController.addToPlay(mySongList);
                if (mySongList.size() == 0) {
                    NewPlayListBoolean = false;
                    NewPlayListBoolean1 = false;
                    StaticClassBean.setADDTO(true);
                }
                // NewPlayListBoolean is only kept here, never newly set, while ADDTO is cleared.
                if (NewPlayListBoolean && mySongList.size() > 0) {
                    NewPlayListBoolean = true;
                    StaticClassBean.setADDTO(false);
                }
            }

            if (HttpOKUrl.wlds_verification) {
                Random random = new Random();
                WldsLog.setRandomStr(System.currentTimeMillis() + "-" + random.nextInt());
            }
            // The song restarts at the player's reported position through togglePath(int).
            playSongPosition = ijk_view.getCurrentPosition();
            togglePath(playSongPosition);

        } else {
            // The position is read before release so a later resume can seek back to it.
            playSongPosition = ijk_view.getCurrentPosition();
            ijk_view.stopPlayback();
            ijk_view.release(true);

            if (HttpOKUrl.wlds_verification) {
                long songTime = playSongPosition;
                long offsetTime = ijk_view.getDuration();
                WldsLog.logUpload(3,
                        "1", songTime + "", "", msongInfo, getMovieLength());
            }

        }

    }

    @Subscribe
    public void onEvent(EventSongChange event) {
        // In new-playlist mode, the played list is copied into NewPlayListController. When ADDTO
        // is set and the list is not empty, NewPlayListBoolean turns on and ADDTO is cleared.
        KtvLg.i("EventBus_TAG_TvF", "EventSongChange");
        if (NewPlayListBoolean1) {
            List<SongInfo> mySongList = new ArrayList<>();
            mySongList.addAll(PlayLIstController.getInstance().getPlaySongList());
            NewPlayListController.addToPlay(mySongList);
            NewPlayListController.getThisSong();
            if (mySongList.size() != 0) {
                if (StaticClassBean.isADDTO()) {
                    NewPlayListBoolean = true;
                    StaticClassBean.setADDTO(false);
                    NewPlayListController.addToPlay(mySongList);
                } else
                    NewPlayListController.addToPlay(mySongList);
            }
        }
    }

    @Subscribe
    public void onEvent(HomePlaySongBean event) {
        // Turns on NewPlayListBoolean1, so the next showPath reads NewPlayListController.
        KtvLg.i("EventBus_TAG_TvF", "HomePlaySongBean");
        NewPlayListBoolean1 = true;
    }

    @Subscribe
    public void onEvent(SHOWOriginalPpartnerBean event) {
        // Locks or unlocks by forcing the track: true selects track 1 with isBanchang true, and
        // false selects track 0. It does nothing until ijk_view is bound.
        KtvLg.i("EventBus_TAG_TvF", "SHOWOriginalPpartnerBean");
        if (event.isSHOWOriginalPpartnerBean()) {
            //解锁原伴唱
            if (ijk_view != null) {
                StaticClassBean.SHOWOriginalPpartner = true;
                isBanchang = true;
                mySetVolChanle(1);
                btn_swipmusic_text.setText(getResources().getText(R.string.ctr_swipmusic));
                btn_swipmusic_img.setImageResource(R.drawable.kuaichang_hint_4);
            }
        } else {
            //锁定原伴唱
            if (ijk_view != null) {
                StaticClassBean.SHOWOriginalPpartner = false;
                isBanchang = false;
                mySetVolChanle(0);
                btn_swipmusic_text.setText(getResources().getText(R.string.ctr_swipmusic2));
                btn_swipmusic_img.setImageResource(R.drawable.kuaichang_hint_13);
            }
        }
    }

    @Subscribe
    public void onEvent(EventVideoTips event) {
        // Shows the quality picker only while the stored VIDEO_TYPE_SHOW_TIPS is 0. Nothing here
        // changes that value.
        KtvLg.i("EventBus_TAG_TvF", "EventVideoTips");
        if (PreferencesManager.getInstance().getInt("VIDEO_TYPE_SHOW_TIPS", 0) == 0) {
            openSelectVideoTypeDialogView();
        }
    }

    @Subscribe
    public void onEvent(XiaoxiBean event) {
        // Voice search request. dealWithVoiceSearch applies the screen checks.
        dealWithVoiceSearch(event.getName(), event.getSongName());
    }

    @Subscribe
    public void onEvent(Xiaoxi2Bean event) {
        // Voice commands, handled only while TyFrgamntNewBoolean is false. Unknown actions are
        // ignored.
        if (!TyFrgamntNewBoolean) {
            KtvLg.i("EventBus_TAG_TvF", "语音控制："+event.getActionx());
            switch (event.getActionx()) {
                case "Fullscreen": //全屏
                    // Fullscreen is posted as FULL_SCREENVIEV after 300 ms instead of being
                    // applied directly.
                    myHandler.sendEmptyMessageDelayed(FULL_SCREENVIEV, 300);
                    break;
                case "ExitFullscreen": //退出全屏
                    zoomOut();
                    break;
                // Play and Pause set the state directly rather than toggling, so repeating a
                // command changes nothing. Each still shows the controller and restarts the
                // auto-hide.
                case "Play": //播放
                    showController();
                    if (isPaused) {
                        ijk_view.start();
                        isPaused = false;
                        btn_pause_text.setText(R.string.ctr_pasue);
                        KtvLg.i("MediaPlayer_TAG", "主屏 onClick 播放");
                        btn_pause_img.setImageResource(R.drawable.kuaichang_hint_6);
                        if (HttpOKUrl.wlds_verification) {
                            long songTime = ijk_view.getCurrentPosition();
                            WldsLog.logUpload(2,
                                    "", songTime + "", "", msongInfo, getMovieLength());
                        }
                    }
                    hideControllerDelay();
                    break;
                case "Pause": //暂停
                    showController();
                    if (!isPaused) {
                        ijk_view.pause();
                        isPaused = true;
                        btn_pause_text.setText(R.string.ctr_pasue2);
                        KtvLg.i("MediaPlayer_TAG", "主屏 onClick 暂停");
                        btn_pause_img.setImageResource(R.drawable.kuaichang_hint_16);

                        if (HttpOKUrl.wlds_verification) {
                            long songTime = ijk_view.getCurrentPosition();
                            WldsLog.logUpload(12,
                                    "", songTime + "", "", msongInfo, getMovieLength());
                        }
                    }
                    hideControllerDelay();
                    break;
                case "ToNext": //下一首
                    // Failures are printed, not thrown. ToNext also drops PROGRESS_CHANGED and
                    // HINTRESIDUESONGS, as the failed-check path does.
                    try {
                        showController();
                        btn_next_song.requestFocus();
                        btn_next_song.performClick();
                        myHandler.removeMessages(PROGRESS_CHANGED);
                        myHandler.removeMessages(HINTRESIDUESONGS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "Replay": //重唱
                    try {
                        showController();
                        btn_restart.requestFocus();
                        btn_restart.performClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Switches only when accompaniment is on. The controller is shown either way.
                case "OriginTrack": //原唱
                    if (!TyFrgamntNewBoolean) {
                        if (isBanchang) {
                            isBanchang = false;
                            StaticClassBean.SHOWOriginalPpartner = false;
                            mySetVolChanle(0);
                            btn_swipmusic_text.setText(getResources().getText(R.string.ctr_swipmusic2));
                            KtvLg.i("MediaPlayer_TAG", "主屏 OriginTrack 原唱");
                            btn_swipmusic_img.setImageResource(R.drawable.kuaichang_hint_13);
                        }
                        showController();
                    }
                    hideControllerDelay();
                    break;
                case "Track": //伴唱
                    if (!TyFrgamntNewBoolean) {
                        // A type "2" song outside the new playlist refuses the switch, as
                        // EventTransform does.
                        if ("2".equals(videoType)) {
                            if (NewPlayListBoolean) {
                                if (!isBanchang) {
                                    isBanchang = true;
                                    StaticClassBean.SHOWOriginalPpartner = true;
                                    mySetVolChanle(1);
                                    btn_swipmusic_text.setText(getResources().getText(R.string.ctr_swipmusic));
                                    KtvLg.i("MediaPlayer_TAG", "主屏 Track 伴唱");
                                    btn_swipmusic_img.setImageResource(R.drawable.kuaichang_hint_4);
                                }
                                showController();
                            } else {
                                Toast.makeText(getContext(), "该歌曲没有原伴奏", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (!isBanchang) {
                                isBanchang = true;
                                StaticClassBean.SHOWOriginalPpartner = true;
                                mySetVolChanle(1);
                                btn_swipmusic_text.setText(getResources().getText(R.string.ctr_swipmusic));
                                KtvLg.i("MediaPlayer_TAG", "主屏 Track 伴唱");
                                btn_swipmusic_img.setImageResource(R.drawable.kuaichang_hint_4);
                            }
                            showController();
                        }
                    }
                    hideControllerDelay();
                    break;
                case "UpTone": //升调
                    // UpTone and DownTone catch exceptions, so a missing sound panel is printed
                    // instead of ending the handler abruptly.
                    try {
                        StaticClassBean.mSoundControllView.setFocus(3);
                        StaticClassBean.mSoundControllView.onVolKeyUp();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "DownTone": //降调
                    try {
                        StaticClassBean.mSoundControllView.setFocus(3);
                        StaticClassBean.mSoundControllView.onVolkeyDown();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    }
}
