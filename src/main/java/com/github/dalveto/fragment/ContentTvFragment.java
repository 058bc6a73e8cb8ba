package com.github.dalveto.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import com.activity.LoadView.LoadDialog;
import com.boosoo.kcktv.R;
import com.github.dalveto.base.BaseLazyLoadFragment;
import com.github.dalveto.utils.Constants;
import com.github.dalveto.utils.KtvLg;
import com.alvilor.auxiliaryclass.StaticClassBean;
import com.alvilor.http.HttpOKUrl;
import com.alvilor.sdk.wldspaysdk.WldsLog;
import com.alvilor.view.dialogview.BaseItemDialogView;
import com.alvilor.view.dialogview.HintShortcutsView;
import com.alvilor.view.dialogview.PlayerDialogView;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.view.SettingPlayTypeSureDialogView;
import com.lordato.bean.NsPlayListController;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.parentcalendar.config.AppConfig;
import com.pc.parentcalendar.view.ExitNewPlayListDialogView;
import com.zensaTra.model.SongInfo;
import com.tv.example.widget.media.IjkVideoView2;
import com.utils.DateCollectionUtil;
import com.utils.MyUtil;
import com.views.VideoPhoneConnectView;
import com.youth.banner.Banner;

import ha.b_2;
import java.util.List;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ContentTvFragment extends BaseLazyLoadFragment implements View.OnFocusChangeListener, View.OnClickListener {
    private static final String BUNDLE_KEY_TAB_CODE = "bundleKeyTabCode";
    private static final String BUNDLE_KEY_POSITION = "bundleKeyPosition";
    /**
     * All message codes share one handler switch, so each must stay distinct.
     */
    private static final int HINT_SHORTCUTS_VIEW = 19;
    private static final int HINTPHONECONNECTVIEW = 18;
    private static final int HIDE_CONTROLER = 1;
    private static final int HIDE_CONTROLER2 = 11;
    private static final int HIDE_CONTROLER22 = 22;
    private static final int PROGRESS_CHANGED = 0;
    public static String TAG = "ContentTvFragment";
    private static final int HINTRESIDUESONGS = 17;
    private static final int TIME = 5000;
    private static final int FULL_SCREENVIEV = 33;
    private static final int PLAY_NEXT_SONG = 44;
    /**
     * Static, so it is shared by every instance, unlike NewPlayListBoolean.
     */
    private static boolean NewPlayListBoolean1;
    BaseItemDialogView baseItemDialogView;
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

    AppCompatSeekBar seekbar;
    TextView has_played;
    TextView duration;


    private TextView tv_filings_info;

    LinearLayout btn_swipmusic;//切歌
    ImageView btn_swipmusic_img;
    TextView btn_swipmusic_text;


    IjkMediaPlayer mMediaPlayer;

    LinearLayout btn_addsong;


    PopupWindow controler = null;
    PopupWindow controler1 = null;
    TextView userState;
    TextView residueSongs;
    IjkVideoView2 ijk_view;
     TextView loginOrbuy;
     TextView nextsong_name;
TextView cursong_name;


    ImageView logo_img;
    ProgressBar progressbar2;
    HintShortcutsView hint_shortcuts_view;
    private List<SongInfo> homeShowSongList;

    public int[] mIdList = {R.id.view1, R.id.view2, R.id.view3, R.id.view5, R.id.view6, R.id.view7, R.id.view8, R.id.view4_1};
    public int[] mImgIdList = {R.id.iv_type_seven_poster, R.id.iv_type_seven_poster2, R.id.iv_type_seven_poster3, R.id.iv_type_seven_poster5,
            R.id.iv_type_seven_poster6, R.id.iv_type_seven_poster7, R.id.iv_type_seven_poster8};
    boolean isVisibleToUser = false;
LoadDialog  progressBar1;
    ProgressBar mPbLoading;//加载动画
    private View view;
    TextView loadingspeed;
    long bufferTime = 0;
    private int loadingCount;
    LinearLayout loadingLayout;
    private int blockCount;
   VideoPhoneConnectView phone_connect_view;

   /**
    * Start value of the remaining-songs countdown, in ticks of 1.5 s.
    */
   private  int timers=8;
    private boolean TyFrgamntNewBoolean = true;
    private boolean TyFrgamntNewBoolean1 = true;
    private boolean NewPlayListBoolean = false;  // 正常播放，不是用新点歌歌单
    private boolean isBanchang = true;
    private boolean isPaused = false;
    private boolean ispopshow = false;
    private long lastPlayErrorTimeMillis = 0; // 最后一次播放错误的时间
    private int countErrorTimes = 0;
    private final String addVideoType = "45"; // 加歌视频的类型
    private int loadErrorCount = 0;
    private int playSongPosition = 0; // 当前播放视频的位置
     CustomDialog exitdialog;     // 退出新点歌的弹窗
    ExitNewPlayListDialogView ExitNew;
    private boolean isAddVideoStatus = false;
    public static boolean isvvshow;
    private boolean needReshowDialog = false;

    String videoType = "0";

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

    LinearLayout residueSongsHint;
    RelativeLayout layout_home_new_left;
    PlayerDialogView controlView;
    List<SongInfo> songInfos;
    View view4;
    View view4_1;
    Banner banner_view;
    View layout_banner_play_song;
    View layout_banner_last_song;
    View layout_banner_next_song;

    public CustomDialog mLoopPlayDialog;

    List<View> midListView;

    private String playSongPath;
    SongInfo msongInfo;

    /**
     * date 0 selects format 0 and date 1 selects format 1. Any other value makes confirm do
     * nothing.
     */
    private void OpenSettingtypeSureDialogView(int date){
        SettingPlayTypeSureDialogView setttingView=new SettingPlayTypeSureDialogView(getContext());

        setttingView.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(date==0){
                    // Format 0 is allowed only when the device reports VIDEOFORMAT "0". Otherwise
                    // a toast is shown and the dialog stays open.
                    if(AppConfig.VIDEOFORMAT.equals("0")){
                        DateCollectionUtil.Datecollection("","4");
                        PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE, 0);
                        // LOCALFORMAT is read back from preferences as a string, so it matches
                        // what is stored, e.g. 0 becomes "0".
                        AppConfig.LOCALFORMAT= String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                        setttingView.dismissDialog();
                        int position = (int) ijk_view.getCurrentPosition();
                        // The path is switched at the current position so playback continues from
                        // the same point.
                        togglePath(position);
                    }else{
                        ToastUtils.show("您的设备不支持高清播放");
                    }

                }else if(date==1){

                    DateCollectionUtil.Datecollection("","5");
                    PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE, 1);
                    AppConfig.LOCALFORMAT= String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                    setttingView.dismissDialog();
                    int position = (int) ijk_view.getCurrentPosition();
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
        // The view is given its dialog so its own buttons can dismiss it.
        setttingView.setDialog(dialog);
        dialog.show();
    }

    /**
     * LOCALFORMAT "0" plays playUrl and any other value plays playUrl2. When neither new-list flag
     * is set, info must not be null because its URL is read directly.
     */
    private void afterDealwithCycleAgain(SongInfo info, SongInfo info1, boolean z) {
        if ("0".equals(AppConfig.LOCALFORMAT)) {
            if (!NewPlayListBoolean && !NewPlayListBoolean1) {
                String playUrl = info.playUrl;
                videoType = NsPlayListController.getThisSong().type;
                isVideoHintBean(NsPlayListController.getThisSong());
                if (info1 != null) {
                    // info1 is recorded first, falling back to info, and then info is recorded
                    // again with "0". In the other format branch info1 is passed with no fallback.
                    Vedio_collect(info1, z, null);
                } else {
                    Vedio_collect(info, z, null);
                }
                Vedio_collect(info, z, "0");
                vvStart(info, playUrl);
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
                // On the new-pick list with no song left, both flags are cleared and playback
                // returns to the normal path.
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
        // Runs after every branch, including the fallback.
        showpopVisible();
    }

    private void cancelDelayHide() {
        // Only the pending controller hide is cancelled; other timers keep running.
        myHandler.removeMessages(HIDE_CONTROLER);
    }

    // 循环播放弹窗需要重新显示时，延迟后按视频区域的位置和大小显示
    private void checkShowLoopPlayDialog() {
        // Nothing is done unless a reshow was requested and the dialog is not already showing.
        Dialog loopPlayDialog = mLoopPlayDialog;
        if (loopPlayDialog != null && !loopPlayDialog.isShowing() && needReshowDialog) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ijk_view != null) {
                        Window window = mLoopPlayDialog.getWindow();
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        // TOP|LEFT makes x and y offsets from the screen's top-left corner, so the
                        // dialog covers the video area exactly.
                        window.setGravity(Gravity.TOP | Gravity.LEFT);
                        int[] location = new int[2];
                        ijk_view.getLocationOnScreen(location);
                        attributes.x = location[0];
                        attributes.y = location[1];
                        attributes.width = ijk_view.getWidth();
                        attributes.height = ijk_view.getHeight();
                        window.setAttributes(attributes);
                    }
                    // If ijk_view is null, the dialog is shown with the position and size it
                    // already had.
                    mLoopPlayDialog.show();
                }
            }, 200);
        }
    }


    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler() {
        @SuppressLint("DefaultLocale")
        public void handleMessage(Message message) {
            switch (message.what) {

                // The message data must carry "secondcode" and "songname". The song is only taken
                // out of the play list when the new-pick list is not in use.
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
                // isvvshow false means the video is still windowed. The background and padding are
                // cleared first so the full-screen view has no frame around it.
                case FULL_SCREENVIEV:
                    if (!isvvshow) {
                        bg_layout.setBackground(null);
                        bg_layout.setPadding(0, 0, 0, 0);
                        fullScreenvv();
                        showOrDisMissController();
                        showPHONE_CONNECT_VIEW();
                        // Each popup is shown only if it is not already up, so repeated messages
                        // do not show it twice.
                        if (!controler.isShowing()) {
                            controler.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                        }
                        if (!controler1.isShowing()) {
                            controler1.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                        }
                    } else {
                        controler.dismiss();
                        showOrDisMissController();
                    }
                    break;
                case HIDE_CONTROLER22:
                    Toast.makeText(getActivity(), "该节目已下线", Toast.LENGTH_LONG).show();
                    // "default_cut_mp4" is used when no query parameter has been stored.
                    String resultXml = PreferencesManager.getInstance().getString("wl_query_code", "default_cut_mp4");//云视通点播查询节目参数

                    WldsLog.showLog("歌曲鉴权失败 该节目已下线");
                    b_2.e().b().b(HttpOKUrl.wlds_appid, resultXml, "program");
                    break;
                case PLAY_NEXT_SONG:

                    showPath(false);
                    break;
                case HIDE_CONTROLER: // 隐藏控制面板

                    hideController();
                    break;
                // Polled every 500 ms while this message keeps rescheduling itself. Eleven ticks
                // with no position is about 5.5 s before the song is skipped.
                case PROGRESS_CHANGED: // 播放进度

                    // While this flag is true the seek bar and error counting are skipped, but the
                    // tick is still re-posted below.
                    if (!TyFrgamntNewBoolean) {
                        int currentPosition = (int) ijk_view.getCurrentPosition();
                        seekbar.setProgress(currentPosition);

                        // Any positive position means the stream is playing, so the failure streak
                        // starts over.
                        if (currentPosition > 0) {
                            loadErrorCount = 0;
                            // 有加载之后，同步记录播放位置
                            if (playSongPosition < ijk_view.getCurrentPosition()) {
                                // Keeps the furthest position reached for this song; it only
                                // grows, so a seek backwards leaves it unchanged.
                                playSongPosition = (int) ijk_view.getCurrentPosition();
                            }
                            showSeekbarPlayed(has_played, currentPosition);
                        } else if (!isPaused) {
                            loadErrorCount++;
                            String songInfo = msongInfo != null ? msongInfo.getName() + "-" + msongInfo.getSinger() : "";
                            KtvLg.i("MediaPlayer_TAG", "主屏 播放进度 -> loadErrorCount：" + loadErrorCount + " getCurrentPosition："+ currentPosition + " getDuration:"+ ijk_view.getDuration() + " " + songInfo);

                            progressBarSetVisable(View.VISIBLE);
                             // A negative duration means the source has not opened. It is retried
                             // at counts 3, 6 and 10 (about 1.5 s, 3 s and 5 s), then skipped at
                             // 11.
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
                                     // Reset so the next song gets its own full set of retries.
                                     loadErrorCount = 0;
                                 }
                             }else{

                                 // Here the source opened but is not advancing, so there is no
                                 // retry, only the skip after 11 ticks.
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
                    // Any queued copy is dropped before re-posting, so at most one progress tick
                    // is ever pending however often this message is sent.
                    myHandler.removeMessages(PROGRESS_CHANGED);
                    myHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 500);
                    break;
                // Counts down from 8 once every 1.5 s, showing the value before it is lowered, so
                // the text runs from 8s to 0s. This only happens when isvip is not 1.
                case HINTRESIDUESONGS://剩余歌曲提示框倒计时

                    if(BaseConfig.isvip!=1) {
                        if (residueSongsHint.getVisibility() == View.VISIBLE) {

                            dialogTimer.setText(timers + "s");

                            // The hint also closes early if the login or remaining-songs dialog is
                            // open, so two prompts never show at once.
                            if (timers == 0 || (MyUtil.LoginDialog != null && MyUtil.LoginDialog.isShowing()) || (MyUtil.ReSongsDialog != null && MyUtil.ReSongsDialog.isShowing()))   {

                                // Reset before returning so the next hint starts again at 8.
                                // Returning also stops the countdown from being posted again.
                                timers = 8;
                                myHandler.removeMessages(HINTRESIDUESONGS);

                                residueSongsHint.setVisibility(View.GONE);
                                residueSongs.setText("");
                                return;
                            }

                        }

                        timers--;
                        myHandler.sendEmptyMessageDelayed(HINTRESIDUESONGS, 1500);
                    }

                    break;

                case HINT_SHORTCUTS_VIEW:

                    if (hint_shortcuts_view.isShown()) {

                        hint_shortcuts_view.setVisibility(View.GONE);
                    }

                    // Drops any queued copy so a later hide cannot fire after the view is shown
                    // again.
                    myHandler.removeMessages(HINT_SHORTCUTS_VIEW);
                    break;
                case HINTPHONECONNECTVIEW://手机连接弹窗

                    if (phone_connect_view.isShown()) {
                        phone_connect_view.setVisibility(View.GONE);
                        cursong_name.setVisibility(View.GONE);
                        nextsong_name.setVisibility(View.GONE);
                    }

                    // Same as above: no stale hide stays queued for the phone connect view.
                    myHandler.removeMessages(HINTPHONECONNECTVIEW);


                    break;
            }
        }
    };


}
