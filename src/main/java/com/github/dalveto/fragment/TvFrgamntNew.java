package com.github.dalveto.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;

import com.SellaRia.PlayLIstController;
import com.activity.LoadView.LoadDialog;
import com.alibaba.fastjson.JSONObject;
import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.control.FavoriteController;
import com.control.LoginControl;
import com.control.SongControl;
import com.control.UserControl;
import com.github.dalveto.activity.ClickedBroadcastCollectListActivity;
import com.github.dalveto.activity.MainActivity;
import com.github.dalveto.activity.SearchActivity;
import com.github.dalveto.activity.SongListviewActivity;
import com.github.dalveto.bean.Content;
import com.github.dalveto.utils.FontDisplayUtil;
import com.github.dalveto.utils.LocalJsonResolutionUtil;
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
import com.jaldavio.EventBus.EventVolChange;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.view.SettingPlayTypeDialogView;
import com.jaldavio.view.SettingPlayTypeSureDialogView;
import com.lordato.bean.NsPlayListController;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.parentcalendar.PcApplication;
import com.pc.parentcalendar.config.AppConfig;
import com.pc.parentcalendar.view.ExitNewPlayListDialogView;
import com.zensaTra.model.SongInfo;
import com.utils.AudioManagerUtil;
import com.utils.DateCollectionUtil;
import com.utils.MyUtil;
import com.utils.Net.NetUtil;
import com.views.VideoPhoneConnectView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import lptv.auxiliaryclass.ClickedBroadcastCollectList;
import lptv.auxiliaryclass.DataFactory;
import lptv.auxiliaryclass.StaticClassBean;
import lptv.bean.HomePlaySongBean;
import lptv.bean.NewPlayListController;
import lptv.bean.SHOWOriginalPpartnerBean;
import lptv.bean.SongInfoUrlBean;
import lptv.bean.SongListBean;
import lptv.bean.VideoBooleanBean;
import lptv.bean.VideoHintBean;
import lptv.bean.Xiaoxi2Bean;
import lptv.http.HttpOKUrl;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.sdk.wldspaysdk.WldsLog;
import lptv.view.dialogview.BaseItemDialogView;
import lptv.view.dialogview.HintShortcutsView;
import lptv.view.dialogview.PlayerDialogView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView2;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.newtv.ottsdk.NewtvSdk;

/**
 * Fragment that acts as its own click and focus listener for the control-panel buttons; state is
 * kept in fields shared by the UI thread, the Handler and one background query thread started by
 * vvStart.
 */
public class TvFrgamntNew extends Fragment implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Public log tag; it is also prefixed with the position in newInstance's log line.
     */
    public static String TAG = "TvFrgamnt";
    /**
     * Argument keys under which newInstance stores the tab position and tab code.
     */
    private static final String BUNDLE_KEY_POSITION = "bundleKeyPosition";
    private static final String BUNDLE_KEY_TAB_CODE = "bundleKeyTabCode";
    /**
     * Message codes for myHandler; they must stay distinct. Removing PROGRESS_CHANGED stops the
     * position poll.
     */
    private static final int HIDE_CONTROLER = 1;
    /**
     * Sent from vvStart's background thread with a Bundle holding "secondcode" and "songname" when
     * the availability query fails; the handler toasts and drops that song from the home list.
     */
    private static final int HIDE_CONTROLER2 = 11;
    /**
     * Sent when a song has neither weilai_code nor secondcode, or when vvStart gets a null song;
     * the handler repeats the query with the last code stored in preferences.
     */
    private static final int HIDE_CONTROLER22 = 22;
    /**
     * Posted 300 ms after a click or a centre key on the video tile; the handler either enters
     * full screen or re-toggles the control panel.
     */
    private static final int FULL_SCREENVIEV = 33;
    /**
     * Posted 2000 ms after a failed availability query so the next song starts automatically;
     * showPath removes any pending copy first, so a manual skip in that window does not cause a
     * second skip.
     */
    private static final int PLAY_NEXT_SONG = 44;
    /**
     * Countdown tick for the residue-songs hint; it reschedules itself every 1500 ms while the
     * user is not VIP.
     */
    private static final int HINTRESIDUESONGS = 17;
    /**
     * Overlay timeouts: HINTPHONECONNECTVIEW hides the phone-connect view and song names after 30
     * s, HINT_SHORTCUTS_VIEW hides the shortcut hint after 10 s; showPHONE_CONNECT_VIEW schedules
     * both.
     */
    private static final int HINTPHONECONNECTVIEW = 18;
    private static final int HINT_SHORTCUTS_VIEW = 19;
    /**
     * The position poll reschedules itself every 500 ms until this message is removed.
     */
    private static final int PROGRESS_CHANGED = 0;
    /**
     * Auto-hide delay in milliseconds for the control panel; every focus change or
     * hideControllerDelay call restarts it.
     */
    private static final int TIME = 5000;
    /**
     * Seconds shown by the residue countdown. Each 1500 ms tick shows "<timers>s" and then
     * decrements, so a visible hint reads 8s, 7s … 0s; at 0 the value is reset to 8 and the hint
     * is hidden.
     */
    private int timers = 8;
    /**
     * Cached root view; onCreateView inflates it only once and later calls detach and return it,
     * so every field lookup below happens a single time per instance.
     */
    private View view;
    /**
     * Player view; its error, prepared and completion listeners are attached once in onCreateView
     * and drive song changes.
     */
    IjkVideoView2 vv;
    /**
     * Focusable bottom popup holding controlView's buttons; the D-pad moves focus among them while
     * it is showing.
     */
    PopupWindow controler = null;
    /**
     * Full-size overlay popup that takes no focus or touches; resetHONE_CONNECT_VIEW discards and
     * rebuilds it, so every field that points into it is reassigned there.
     */
    PopupWindow controler1 = null;

    /**
     * Container of the video tile: the key listener and the full-screen click live here, and its
     * layout params are swapped between the tile size and MATCH_PARENT.
     */
    View view4;
    /**
     * Shown alongside view4 in video mode; it is also the last entry of mIdList and is hidden with
     * the poster tiles in full screen.
     */
    View view4_1;
    /**
     * Banner block and its previous, play and next buttons; only used when desktop video is off or
     * the small-screen type is not 0.
     */
    View layout_view_banner;
    View layout_banner_last_song;
    View layout_banner_play_song;
    View layout_banner_next_song;
    /**
     * Poster tiles whose next-focus targets are rewired to the banner buttons in banner mode.
     */
    View ly_view1;
    View ly_view2;
    View ly_view3;
    View ly_view5;
    View ly_view6;
    View ly_view7;
    /**
     * Children of the overlay popup; all are looked up again whenever the overlay is rebuilt.
     */
    LinearLayout loadingLayout;
    LoadDialog progressBar1;
    ImageView logo_img;
    ProgressBar progressbar2;
    TextView loadingspeed, residueSongs, dialogTimer, userState, loginOrbuy, cursong_name, nextsong_name;
    VideoPhoneConnectView phone_connect_view;
    HintShortcutsView hint_shortcuts_view;
    BaseItemDialogView baseItemDialogView;
    /**
     * Residue-songs hint row; the HINTRESIDUESONGS countdown acts only while it is visible.
     */
    LinearLayout residueSongsHint;
    LinearLayout btn_swipmusic;// 原唱/伴唱
    LinearLayout btn_restart; // 重新唱
    /**
     * Panel buttons; btn_Sing opens a topic or direct-URL list for the current home song, see
     * TOPICS_TOPICSSONG1.
     */
    LinearLayout btn_Sing;
    LinearLayout btn_pause;
    LinearLayout btn_next_song;
    LinearLayout btn_collect;
    LinearLayout btn_sound_console;
    LinearLayout btn_selected;
    LinearLayout btn_change_Sharpness;
    LinearLayout btn_addsong;
    /**
     * Border layout around the video tile: cleared on entering full screen and restored with a 2
     * dp padding in zoomOut.
     */
    LinearLayout bg_layout;
    /**
     * Page root; its padding is zeroed and its background set black in full screen, and both are
     * restored in zoomOut.
     */
    RelativeLayout index_rela;
    /**
     * Spinner in the fragment layout, shown while a song loads and hidden once the player is
     * prepared.
     */
    ProgressBar mPbLoading;
    PlayerDialogView controlView;
    /**
     * Its max is set to the duration in milliseconds on prepare, and the 500 ms poll updates its
     * progress, so progress and max share one unit.
     */
    AppCompatSeekBar seekbar;
    /**
     * The duration label is set once per prepared song; has_played is refreshed by every poll tick
     * whose position is above zero.
     */
    TextView duration; // 总时长
    TextView has_played; //已播放多长时间


    ImageView btn_swipmusic_img;
    ImageView btn_pause_img;
    ImageView btn_collect_img;

    TextView btn_swipmusic_text;
    TextView btn_pause_text;
    TextView btn_collect_text;
    TextView btn_restart_text;

    /**
     * Banner of poster images built from the play-config songs that have a poster.
     */
    Banner banner_view;
    /**
     * Fallback poster image, shown only when the play-config request fails.
     */
    ImageView iv_banner_default_img;
    /**
     * Exit dialog for the topic list; both objects are created once by showExitDialog and reused
     * afterwards.
     */
    CustomDialog exitdialog;
    ExitNewPlayListDialogView ExitNew;

    /**
     * 当前播放器，用于读取缓冲速度
     */
    IjkMediaPlayer mMediaPlayer;

    /**
     * Static full-screen flag, so every instance sees the same value; fullScreenvv sets it,
     * zoomOut and setUserVisibleHint(false) clear it, and most overlay and panel code acts only
     * while it is true.
     */
    public static boolean isvvshow = false;
    /**
     * True while playback is not in full screen or has been suspended by a VideoBooleanBean event;
     * most EventBus handlers do nothing while it is true.
     */
    private boolean TyFrgamntNewBoolean = true;
    private boolean TyFrgamntNewBoolean1 = true;
    /**
     * Static flag set by a HomePlaySongBean event; while true, PLAY fetches URLs through
     * PLAYSONGSURL, songs are removed from PlayLIstController once played, and the overlay shows
     * the next song. It is cleared only when a queue turns out to be empty.
     */
    private static boolean NewPlayListBoolean1 = false;
    /**
     * Selects the queue: true plays from NewPlayListController (topic list or selected songs),
     * false from the home list in NsPlayListController; showPath, showpopVisible and the key
     * handlers branch on it.
     */
    private boolean NewPlayListBoolean = false;
    /**
     * Local mirror of StaticClassBean.SHOWOriginalPpartner; true goes with audio track 1, false
     * with track 0.
     */
    private boolean isBanchang = true;
    /**
     * Pause state shared by the pause button, EventSongPlay and the Play/Pause remote command;
     * each start path resets it to false.
     */
    private boolean isPaused = false;
    /**
     * Set true by showpopVisible; hideController does not clear it, so the key handlers clear it
     * themselves after hiding the panel.
     */
    private boolean ispopshow = false;
    /**
     * Tile ids in widget order for the first entries, with view4_1 at index 7 always added after
     * the loop; initView indexes mImgIdList by the same i, so My.json may list at most seven
     * widgets.
     */
    public int[] mIdList = {R.id.view1, R.id.view2, R.id.view3, R.id.view5, R.id.view6, R.id.view7, R.id.view8,R.id.view4_1};
    /**
     * Poster image ids, parallel to the first seven entries of mIdList.
     */
    public int[] mImgIdList = {R.id.iv_type_seven_poster, R.id.iv_type_seven_poster2, R.id.iv_type_seven_poster3, R.id.iv_type_seven_poster5, R.id.iv_type_seven_poster6, R.id.iv_type_seven_poster7, R.id.iv_type_seven_poster8};
    /**
     * Holds the start timestamp written by vvStart until onPrepared replaces it with the elapsed
     * buffering time in milliseconds.
     */
    long bufferTime = 0;
    int a = 0;
    boolean b = false;
    /**
     * Current song's type as a string: "0" shows the standard panel, "1" and "2" hide the collect,
     * selected and add buttons, and "2" also hides the track switch.
     */
    String type = "0";
    /**
     * Songs listed by the exit dialog: one song for a direct-URL play, or at most the first eight
     * of a topic list.
     */
    List<SongInfo> songInfos;
    /**
     * Song currently shown as playing; used for labels, favorites and the play reports.
     */
    SongInfo msongInfo;
    /**
     * It is captured only the first time fullScreenvv runs, so repeated full-screen switches never
     * store the MATCH_PARENT params in its place.
     */
    private RelativeLayout.LayoutParams mOldLayoutParams = null;// 全屏前 view4 的布局参数

    /**
     * Playback position captured when a VideoBooleanBean event suspends playback; it is also used
     * as the position in that stop report.
     */
    int vvduration = 0;
    /**
     * Tiles hidden in full screen and shown again by zoomOut; filled by initView, with view4_1
     * added last.
     */
    List<View> midListView;

    /**
     * Standard fragment factory; position and tab code travel in the arguments bundle so they
     * survive a fragment re-creation.
     */
    public static TvFrgamntNew newInstance(int position, String tabCode) {
        Log.e(TAG + " pos:" + position, "new Instance status: " + position + " tab:" + tabCode);
        TvFrgamntNew fragment = new TvFrgamntNew();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_POSITION, position);
        bundle.putString(BUNDLE_KEY_TAB_CODE, tabCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reapplies the shared original-or-accompaniment flag on each resume, because other code can
     * change StaticClassBean.SHOWOriginalPpartner while this page is in the background.
     */
    @Override
    public void onResume() {
        StaticClassBean.SHOWSoundControllView(getActivity());
        if (StaticClassBean.SHOWOriginalPpartner) {
            StaticClassBean.SHOWOriginalPpartner = true;
            isBanchang = true;
            // Track 1 goes with the original-singer state here and in every other place this pair
            // of branches appears.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "setUserVisibleHint " + isVisibleToUser);
        if (getActivity() == null) return;
        if (!isVisibleToUser) {

            if (mPbLoading != null) {
                mPbLoading.setVisibility(View.GONE);
            }
            isvvshow = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.index_fragment_sorts_new, container, false);
            // Registered only on first inflation, matching the single unregister in onDestroy;
            // registering a second time would make EventBus throw.
            EventBus.getDefault().register(this);
            initView();
            initOnClick();
            initData();
            // Same track and label restore as onResume, applied once the panel views exist.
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


            // On a playback error the loading views are shown and showPath(false) moves on to the
            // next song; returning true marks the error as handled.
            vv.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    Log.d("playsong", "onError");
                    progressBarSetVisable(View.VISIBLE);
                    mPbLoading.setVisibility(View.VISIBLE);
                    showPath(false);
                    return true;
                }
            });


            // When a source is ready: compute the buffering time, keep the player for speed
            // readout, reopen the panel if it was open, refresh the overlay in full screen, then
            // set the seekbar range and start the position poll.
            vv.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    Log.d("playsong", "onPrepared 视频加载完成");
                    if (HttpOKUrl.wlds_verification) {
                        // Turns the start timestamp into elapsed time; for example, a start at
                        // 1000 ms and a prepare at 3500 ms report 2500.
                        bufferTime = System.currentTimeMillis() - bufferTime;
                        WldsLog.logUpload(7, "", vv.getCurrentPosition() + "", bufferTime + "", msongInfo);
                    }
                    mMediaPlayer = (IjkMediaPlayer) mp;
                    if (ispopshow) {
                        showController();
                    }
                    if (isvvshow) {
                        Log.d("playsong", "onPrepared showPHONE_CONNECT_VIEW");
                        showPHONE_CONNECT_VIEW();
                    }

                    // This local shadows the duration TextView field, which is why the next line
                    // reaches the field through TvFrgamntNew.this.
                    int duration = vv.getDuration();
                    seekbar.setMax(duration);
                    // Besides writing the total length, this call starts the 500 ms
                    // PROGRESS_CHANGED poll for the new song.
                    showSeekbarPlayed(TvFrgamntNew.this.duration, duration);
                    progressBarSetVisable(View.GONE);
                    mPbLoading.setVisibility(View.GONE);
                }
            });
            // On natural completion the next song starts; passing true to showPath makes the
            // finished song's report carry the played-to-end code instead of position/duration.
            vv.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    Log.d("playsong", "onCompletion");
                    if (HttpOKUrl.wlds_verification) {
                        long position = vv.getCurrentPosition();
                        vv.getDuration();
                        WldsLog.logUpload(3, "0", position + "", "", msongInfo);
                    }
                    mPbLoading.setVisibility(View.VISIBLE);
                    showPath(true);
                    showpopVisible();
                }
            });


            DisplayMetrics dm = new DisplayMetrics();
            //取得窗口属性
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        } else {
            //缓存的rootView需要判断是否已经被加过parent，
            //如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // Runs on every onCreateView, not only on first inflation.
        StaticClassBean.SHOWSoundControllView(getActivity());
        return view;
    }

    /**
     * Leaves full screen by undoing fullScreenvv: tiles back, padding 30/113/48/0 dp, the saved
     * tile params, panel hidden, flags reset, overlay hidden, and the 2 dp border restored.
     */
    public void zoomOut() {
        midlistVISIBLE();

        // INVISIBLE is treated as "refresh the speed text only"; progressBarSetVisable leaves
        // loadingLayout's visibility unchanged for it.
        progressBarSetVisable(View.INVISIBLE);
        int left = FontDisplayUtil.dip2px(getContext(), 30);
        int top = FontDisplayUtil.dip2px(getContext(), 113);
        int right = FontDisplayUtil.dip2px(getContext(), 48);
        int bottom = 0;
        index_rela.setPadding(left, top, right, bottom);
        index_rela.setBackground(null);
        MainActivity.getInstance().setMainBorderVisibility(false);
        // Restores the params fullScreenvv saved before it switched the tile to MATCH_PARENT.
        view4.setLayoutParams(mOldLayoutParams);
        hideController();
        // isvvshow must be false before showPHONE_CONNECT_VIEW runs, since that method hides the
        // logo and hint views based on it.
        isvvshow = false;
        TyFrgamntNewBoolean = true;
        showPHONE_CONNECT_VIEW();
        int bottom1 = FontDisplayUtil.dip2px(getContext(), 2);
        bg_layout.setPadding(bottom1, bottom1, bottom1, bottom1);
        bg_layout.setBackgroundResource(R.drawable.blue_n15_bj);
    }

    /**
     * Creates the dialog on first use and attaches the OK handler once; later calls refill the
     * list and show it again only if it is not already on screen.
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
                    zoomOut();
                    togglePath();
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

    public void midlistVISIBLE() {
        // Visibility switches for every tile collected by initView, including view4_1.
        for (int i = 0; i < midListView.size(); i++) {
            midListView.get(i).setVisibility(View.VISIBLE);
        }

    }

    public void midlistGONE() {
        for (int i = 0; i < midListView.size(); i++) {
            midListView.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Builds the poster tiles from the first data entry of the bundled My.json, then looks up the
     * video, banner and panel views and creates both popups.
     */
    public void initView() {
        String json = LocalJsonResolutionUtil.getJson(getContext(), "My.json");
        Content content = LocalJsonResolutionUtil.JsonToObject(json, Content.class);

        midListView = new ArrayList<>();
        for (int i = 0; i < content.getData().get(0).getWidgets().size(); i++) {
            // This local shadows the root-view field, which is why lookups go through this.view.
            View view = this.view.findViewById(mIdList[i]);
            // view5 opens search and view6 opens the collected list with defaultTab 2; every other
            // tile opens a song list built from that widget's id, contentCode, url1 and name.
            if (mIdList[i] == R.id.view5) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getContext(), SearchActivity.class));
                    }
                });
            } else if (mIdList[i] == R.id.view6) {

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(new Intent(getContext(), ClickedBroadcastCollectListActivity.class)).putExtra("defaultTab", 2));
                    }
                });
            } else {
                // Copy of the index for the lambda; the widget is looked up again at click time.
                final int j = i;
                view.setOnClickListener(bt -> {
                    startActivity(new Intent(getContext(), SongListviewActivity.class)
                            .putExtra("id", content.getData().get(0).getWidgets().get(j).getId())
                            .putExtra("contentCode", content.getData().get(0).getWidgets().get(j).getContentCode())
                            .putExtra("url1", HttpOKUrl.IMG_URL + content.getData().get(0).getWidgets().get(j).getUrl1())
                            .putExtra("name", content.getData().get(0).getWidgets().get(j).getName()));
                });
            }


            ImageView imageView = this.view.findViewById(mImgIdList[i]);
            // Posters skip both the memory and the disk cache, so each inflation reloads them; the
            // later transform chains CenterCrop with RoundedCorners at an 8 dp radius.
            Glide.with(this)
                    .load(HttpOKUrl.IMG_URL + content.getData().get(0).getWidgets().get(i).getUrl())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .fitCenter()
                            .placeholder(R.drawable.bg_shape_default))
                    .apply(new RequestOptions()
                            .transform(
                                    new CenterCrop(),
                                    new RoundedCorners(FontDisplayUtil.dip2px(getContext(), 8f))))
                    .into(imageView);
            midListView.add(view);
        }
        // Index 7 is view4_1, added after the widget loop so it hides and shows with the tiles.
        View view = this.view.findViewById(mIdList[7]);
        midListView.add(view);


        vv = (IjkVideoView2) this.view.findViewById(R.id.vv);
        view4 = this.view.findViewById(R.id.view4);
        view4_1 = this.view.findViewById(R.id.view4_1);
        layout_view_banner = this.view.findViewById(R.id.layout_view_banner);
        layout_banner_last_song = this.view.findViewById(R.id.layout_banner_last_song);
        layout_banner_play_song = this.view.findViewById(R.id.layout_banner_play_song);
        layout_banner_next_song = this.view.findViewById(R.id.layout_banner_next_song);

        ly_view1 = this.view.findViewById(R.id.view1);
        ly_view2 = this.view.findViewById(R.id.view2);
        ly_view3 = this.view.findViewById(R.id.view3);
        ly_view5 = this.view.findViewById(R.id.view5);
        ly_view6 = this.view.findViewById(R.id.view6);
        ly_view7 = this.view.findViewById(R.id.view7);

        banner_view = (Banner) this.view.findViewById(R.id.banner_view);
        iv_banner_default_img = (ImageView) this.view.findViewById(R.id.iv_banner_default_img);
        bg_layout = (LinearLayout) this.view.findViewById(R.id.bg_layout);
        index_rela = (RelativeLayout) this.view.findViewById(R.id.index_rela);
        mPbLoading = (ProgressBar) this.view.findViewById(R.id.pb_loading);
        // The overlay takes no focus or touches, so D-pad keys keep going to the fragment's views
        // while it covers the screen.
        baseItemDialogView = new BaseItemDialogView(getContext());

        controler1 = new PopupWindow(baseItemDialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        controler1.setBackgroundDrawable(null); // 设置背景透明
        controler1.setFocusable(false); // 不需要焦点
        controler1.setTouchable(false); // 不需要点击事件
        //loading 动画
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
        // Next-song label: shown from the selected list while NewPlayListBoolean1 is set, a fixed
        // empty text when nothing is queued, and blank otherwise.
        if (NewPlayListBoolean1) {
            SongInfo nextSong = PlayLIstController.getInstance().getNextSong();
            if (nextSong != null) {
                nextsong_name.setVisibility(View.VISIBLE);
                nextsong_name.setText("下一首： " + nextSong.name + "—" + nextSong.singer);
            } else {
                nextsong_name.setText(R.string.emptey_song1);
            }

        } else {
            nextsong_name.setText("");
        }

        // The control panel wraps its content and is focusable, unlike the overlay, so buttons
        // inside it can take D-pad focus.
        controlView = new PlayerDialogView(getContext());

        controler = new PopupWindow(controlView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        controler.setBackgroundDrawable(null); // 设置背景透明
        controler.setFocusable(true); // 需要焦点
        controler.setTouchable(true); // 需要点击事件
        controler.setAnimationStyle(R.style.umeng_socialize_dialog_animations);
        btn_swipmusic_text = controlView.findViewById(R.id.btn_swipmusic_text);
        btn_pause_text = controlView.findViewById(R.id.btn_pause_text);
        btn_collect_text = controlView.findViewById(R.id.btn_collect_text);
        btn_restart_text = controlView.findViewById(R.id.btn_restart_text);


        btn_swipmusic_img = controlView.findViewById(R.id.btn_swipmusic_img);
        btn_pause_img = controlView.findViewById(R.id.btn_pause_img);
        btn_collect_img = controlView.findViewById(R.id.btn_collect_img);


        btn_swipmusic = controlView.findViewById(R.id.btn_swipmusic);
        btn_restart = controlView.findViewById(R.id.btn_restart);
        btn_Sing = controlView.findViewById(R.id.btn_Sing);
        btn_pause = controlView.findViewById(R.id.btn_pause);
        btn_next_song = controlView.findViewById(R.id.btn_next_song);
        btn_collect = controlView.findViewById(R.id.btn_collect);
        btn_sound_console = controlView.findViewById(R.id.btn_sound_console);
        btn_selected = controlView.findViewById(R.id.btn_selected);
        btn_addsong = controlView.findViewById(R.id.btn_addsong);
        btn_change_Sharpness = controlView.findViewById(R.id.btn_change_Sharpness);
        seekbar = (AppCompatSeekBar) controlView.findViewById(R.id.seekbar);
        duration = (TextView) controlView.findViewById(R.id.duration);
        has_played = (TextView) controlView.findViewById(R.id.has_played);

    }

    /**
     * Wires clicks and focus changes for the panel buttons; btn_selected and btn_addsong get only
     * the focus listener here.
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

        // Every focus move inside the panel calls onFocusChange, which restarts the 5 s auto-hide,
        // so navigating keeps the panel open.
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
        //首页 自动获取焦点
        vv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view4.requestFocus();
                }


            }
        });
        //view 事件监听
            view4.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    Log.i("vvOnKeyListener", "keyCode " + keyCode + " getAction " + event.getAction());
                    if (isvvshow) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                if (!ispopshow) {
                                    if (event.getAction() == KeyEvent.ACTION_UP) {
                                        showPath(false);
                                    }
                                } else {
                                    ispopshow = false;
                                }
                                return true;

                            case KeyEvent.KEYCODE_DPAD_UP:
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                            case KeyEvent.KEYCODE_ENTER:
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                    showOrDisMissController();
                                }
                                return true;
                            case KeyEvent.KEYCODE_BACK:
                                if (!ispopshow) {
                                    // Leaving from a topic list (NewPlayListBoolean set,
                                    // NewPlayListBoolean1 clear) asks through the exit dialog; all
                                    // other cases zoom out at once.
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
                    } else {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                            myHandler.sendEmptyMessageDelayed(FULL_SCREENVIEV, 300);
                        }

                    }

                    return false;
                }
            });

        //弹窗监听事件
            controlView.setOnKeyListener((view, i, event) -> {
                switch (i) {

                    case KeyEvent.KEYCODE_BACK:
                        if (ispopshow) {
                            hideController();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (ispopshow) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                showPath(false);
                                showpopVisible();
                            }
                        }

                        break;
                    default:
                        return true;
                }
                return true;
            });
        //控制事件
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                // Only user drags seek. A value at or past the end is pulled back by 100 ms; for a
                // duration of 200000, a progress of 200000 seeks to 199900.
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    if (fromUser) {
                        if (progress < vv.getDuration()) {
                            vv.seekTo(progress);
                        } else {
                            vv.seekTo(vv.getDuration() - 100);
                        }
                    }
                }
            });
    }



    /**
     * Loads the logo chosen by the "gugan0" setting (0 and 2 share one image, 1 uses another, any
     * other value loads none), then sets up either the autoplaying video tile or the poster
     * banner, depending on the desktop-video flag and the SmallScreenType preference.
     */
    public void initData() {
        switch (PcApplication.getHelper().getInt("gugan0", 0)) {
            case 0:
            case 2:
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
        }


        int smallScreenType = PreferencesManager.getInstance().getInt("SmallScreenType", 0);
        // Video mode requires desktop video to be on and SmallScreenType to be 0; any other
        // combination builds the banner instead.
        if (BaseConfig.IsOpenDesktopVideo && smallScreenType == 0) {
            view4.setVisibility(View.VISIBLE);
            view4_1.setVisibility(View.VISIBLE);
            layout_view_banner.setVisibility(View.GONE);
            view4.setNextFocusLeftId(R.id.view1);//当前焦点view向左切换
            view4.setNextFocusRightId(R.id.view6);//当前焦点view向右切换
            CommonInterface.PLAYCONFIGS_LIST("获取首页视频的播放列表数据", new ReqInterface() {
                @Override
                public void dispose(String tag, Object result, Object extra) {
                    Log.i("PLAYCONFIGS_LIST", "播放列表数据 " + result.toString());
                    List<SongInfo> songInfos2 = SongInfo.arraySongInfoFromData(result.toString());
                    if (songInfos2 == null || songInfos2.size() <= 0) {
                        Toast.makeText(getActivity(), "播放列表数据为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    NsPlayListController.addToPlay(songInfos2);

                    AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                    SongInfo thisSong = NsPlayListController.playSongs();
                    // LOCALFORMAT "0" picks playUrl, any other value picks playUrl2; for example,
                    // VIDEOTYPE 1 gives "1" and therefore playUrl2.
                    String path = "0".equals(AppConfig.LOCALFORMAT) ? thisSong.playUrl : thisSong.playUrl2;
                    progressBarSetVisable(View.VISIBLE);
                    type = NsPlayListController.getThisSong().type;
                    // Favorites are keyed by the song code, the same key showpopVisible and the
                    // collect button use.
                    if (FavoriteController.getInstance().getFavoriteArrayList().containsKey(NsPlayListController.getThisSong().code)) {
                        btn_collect_img.setImageResource(R.drawable.kuaichang_hint_15);
                        btn_collect_text.setText(getResources().getText(R.string.denglu_40));
                    } else {
                        btn_collect_img.setImageResource(R.drawable.kuaichang_hint_8);
                        btn_collect_text.setText(getResources().getText(R.string.btn_fav));
                    }
                    isVideoHintBean(NsPlayListController.getThisSong().song_num + "");
                    Vedio_collect(thisSong, false, "0");
                    msongInfo = thisSong;
                    if (cursong_name != null) {
                        cursong_name.setText("正在播放： " + msongInfo.name + "—" + msongInfo.singer);
                    }
                    vvStart(msongInfo, path);

                }

                @Override
                public void fail(String tag, Object code, Object message) {
                    Toast.makeText(getActivity(), "首页列表数据获取失败", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Banner mode hides the video tile and routes D-pad moves from the tiles to the three
            // banner buttons.
            view4.setVisibility(View.GONE);
            view4_1.setVisibility(View.INVISIBLE);
            iv_banner_default_img.setVisibility(View.GONE);
            ly_view1.setNextFocusRightId(R.id.layout_banner_last_song);//当前焦点view向右切换
            ly_view2.setNextFocusUpId(R.id.layout_banner_last_song);//当前焦点view向上切换
            ly_view3.setNextFocusUpId(R.id.layout_banner_play_song);//当前焦点view向上切换
            ly_view5.setNextFocusUpId(R.id.layout_banner_next_song);//当前焦点view向上切换
            ly_view6.setNextFocusLeftId(R.id.layout_banner_next_song);//当前焦点view向左切换
            ly_view7.setNextFocusLeftId(R.id.layout_banner_next_song);//当前焦点view向左切换
            Glide.with(this)
                    .load(HttpOKUrl.IMG_URL + "kc_home_posterPicture.jpg")
                    .apply(new RequestOptions().centerCrop()
                            .placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_banner_default_img);
            CommonInterface.PLAYCONFIGS_LIST("获取首页视频的播放列表数据", new ReqInterface() {
                @Override
                public void dispose(String tag, Object result, Object extra) {
                    Log.i("PLAYCONFIGS_LIST", "播放列表数据 " + result.toString());
                    // Only songs with a poster are kept; their weilai_code is copied into
                    // secondcode, the fallback vvStart reads when weilai_code is null.
                    List<SongInfo> songInfos2 = SongInfo.arraySongInfoFromData(result.toString());
                    List<String> bannerURL = new ArrayList<>();
                    // This local list shadows the field and stays index-aligned with bannerURL,
                    // which the play button relies on.
                    List<SongInfo> songInfos = new ArrayList<>();
                    if (songInfos2 != null && songInfos2.size() > 0) {
                        for (int i = 0; i < songInfos2.size(); i++) {
                            SongInfo songInfo = songInfos2.get(i);
                            if (!TextUtils.isEmpty(songInfo.getPosterPicture())) {
                                songInfo.setSecondcode(songInfo.getWeilai_code());
                                songInfos.add(songInfo);
                                bannerURL.add(songInfo.getPosterPicture());
                            }
                        }
                    }

                    banner_view.setAdapter(new BannerImageAdapter<String>(bannerURL) {
                        @Override
                        public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                            //图片加载自己实现
                            holder.itemView.setFocusable(false);
                            Glide.with(holder.itemView)
                                    .load(data)
                                    .apply(new RequestOptions().centerCrop()
                                            .placeholder(R.drawable.bg_shape_default))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(holder.imageView);
                        }
                    }).setIndicator(new CircleIndicator(getContext())).setLoopTime(3000);

                    layout_banner_last_song.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i("banner_view", "getCurrentItem " + banner_view.getCurrentItem() + " getRealCount " + banner_view.getRealCount());
                            // Stepping stops and restarts the banner so its 3000 ms loop timer
                            // begins again from the page just selected.
                            if (banner_view.getRealCount() > 0) {
                                banner_view.stop();
                                banner_view.setCurrentItem(banner_view.getCurrentItem() - 1);
                                banner_view.start();
                            } else {
                                Toast.makeText(getActivity(), "首页歌单列表无上一首", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    layout_banner_next_song.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i("banner_view", "getCurrentItem " + banner_view.getCurrentItem() + " getRealCount " + banner_view.getRealCount());
                            if (banner_view.getRealCount() > 0) {
                                banner_view.stop();
                                banner_view.setCurrentItem(banner_view.getCurrentItem() + 1);
                                banner_view.start();
                            } else {
                                Toast.makeText(getActivity(), "首页歌单列表无下一首", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    layout_banner_play_song.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Treats banner item 1 as the first song: 0 is clamped to 1 and
                            // anything past the list to its size. With 3 songs, item 0 plays index
                            // 0 and item 4 plays index 2.
                            int currentItem = banner_view.getCurrentItem();
                            Log.i("banner_view", "currentItem " + currentItem + " getRealCount " + banner_view.getRealCount());

                            if (banner_view.getRealCount() > 0 && songInfos.size() > 0) {
                                if (currentItem <= 0) {
                                    currentItem = 1;
                                } else {
                                    if (currentItem > songInfos.size()) {
                                        currentItem = songInfos.size();
                                    }
                                }
                                SongInfo songInfo = songInfos.get(currentItem - 1);
                                Log.i("banner_view", "playSongAtOnce " + JSONObject.toJSONString(songInfo));
                                // A song plays only after the user's permission check for it
                                // passes.
                                if (UserControl.getInstance().Is_Have_song_permissions(getContext(), songInfo)) {
                                    PlayLIstController.getInstance().playSongAtOnce(songInfo, getContext());
                                }
                            } else {
                                // With no banner entries, the button falls back to the next song
                                // on the selected list.
                                SongInfo nextSong = PlayLIstController.getInstance().getNextSong();

                                Log.i("banner_view", "getNextSong " + JSONObject.toJSONString(nextSong));
                                if (nextSong != null) {
                                    if (UserControl.getInstance().Is_Have_song_permissions(getContext(), nextSong)) {
                                        PlayLIstController.getInstance().playSongAtOnce(nextSong, getContext());
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "当前歌单无已点歌曲，请添加歌曲", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }

                @Override
                public void fail(String tag, Object code, Object message) {
                    Toast.makeText(getActivity(), "首页列表数据获取失败", Toast.LENGTH_LONG).show();
                    iv_banner_default_img.setVisibility(View.VISIBLE);
                    layout_banner_last_song.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SongInfo nextSong = PlayLIstController.getInstance().getNextSong();
                            Log.i("banner_view", "getNextSong " + JSONObject.toJSONString(nextSong));
                            if (nextSong != null) {
                                if (UserControl.getInstance().Is_Have_song_permissions(getContext(), nextSong)) {
                                    PlayLIstController.getInstance().playSongAtOnce(nextSong, getContext());
                                }
                            } else {
                                Toast.makeText(getActivity(), "当前歌单无已点歌曲，请添加歌曲", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    layout_banner_next_song.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SongInfo nextSong = PlayLIstController.getInstance().getNextSong();
                            Log.i("banner_view", "getNextSong " + JSONObject.toJSONString(nextSong));
                            if (nextSong != null) {
                                if (UserControl.getInstance().Is_Have_song_permissions(getContext(), nextSong)) {
                                    PlayLIstController.getInstance().playSongAtOnce(nextSong, getContext());
                                }
                            } else {
                                Toast.makeText(getActivity(), "当前歌单无已点歌曲，请添加歌曲", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    layout_banner_play_song.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SongInfo nextSong = PlayLIstController.getInstance().getNextSong();
                            Log.i("banner_view", "getNextSong " + JSONObject.toJSONString(nextSong));
                            if (nextSong != null) {
                                if (UserControl.getInstance().Is_Have_song_permissions(getContext(), nextSong)) {
                                    PlayLIstController.getInstance().playSongAtOnce(nextSong, getContext());
                                }
                            } else {
                                Toast.makeText(getActivity(), "当前歌单无已点歌曲，请添加歌曲", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });

        }


    }

    //播放视频源
    public void showPath(boolean scope) {
        // Cancels an automatic skip scheduled by a failed availability query, so it cannot fire on
        // top of this one.
        myHandler.removeMessages(PLAY_NEXT_SONG);
        AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
        SongInfo songinfoNew = null;
        SongInfo songinfoPlay = null;
        if (NewPlayListBoolean) {
            songinfoNew = NewPlayListController.getThisSong();

            songinfoPlay = NewPlayListController.playSongs();
            if (songinfoNew != null) {
                msongInfo = songinfoPlay;
                if (songinfoPlay != null && cursong_name != null) {
                    cursong_name.setText("正在播放： " + msongInfo.name + "—" + msongInfo.singer);
                }
            }
            // When the topic queue runs out, the page falls back to the home list; the repeated
            // call runs with NewPlayListBoolean false and, if that list is empty as well, stops at
            // the empty-playlist toast.
            if (songinfoPlay == null) {
                NewPlayListBoolean = false;
                NewPlayListBoolean1 = false;
                StaticClassBean.setADDTO(true);
                showPath(false);
                return;
            }

        } else {
            songinfoNew = NsPlayListController.getThisSong();
            songinfoPlay = NsPlayListController.playSongs();
            if (songinfoNew != null) {
                msongInfo = songinfoPlay;
                if (songinfoPlay != null && cursong_name != null) {
                    cursong_name.setText("正在播放： " + msongInfo.name + "—" + msongInfo.singer);
                    nextsong_name.setText("");
                }
            }
        }
        if (songinfoPlay != null) {
            // A network state of 0 or less counts as offline: toast, spinner and return.
            if(NetUtil.getNetWorkState(getContext())>0){
                if ("0".equals(AppConfig.LOCALFORMAT)) {
                    // Topic-queue songs go through PLAY, which fetches their URLs first; home-list
                    // songs start at once with the stored URL for the chosen format.
                    if (NewPlayListBoolean) {
                        if (songinfoPlay != null) {
                            if (songinfoNew != null) {
                                Vedio_collect(songinfoNew, scope, null);
                            } else {
                                Vedio_collect(songinfoPlay, scope, null);
                            }

                            Vedio_collect(songinfoPlay, scope, "0");
                            PLAY(songinfoPlay, scope);
                        } else {
                            NewPlayListBoolean = false;
                            NewPlayListBoolean1 = false;
                            StaticClassBean.setADDTO(true);
                            showPath(false);
                        }
                    } else {
                        if (songinfoPlay != null) {
                            String path = songinfoPlay.playUrl;
                            if (NsPlayListController.getThisSong() != null) {
                                type = NsPlayListController.getThisSong().type;
                                isVideoHintBean(NsPlayListController.getThisSong().song_num + "");
                            }
                            vvStart(songinfoPlay, path);
                            if (songinfoNew != null) {
                                Vedio_collect(songinfoNew, scope, null);
                            } else {
                                Vedio_collect(songinfoPlay, scope, null);
                            }

                            Vedio_collect(songinfoPlay, scope, "0");
                            StaticClassBean.setADDTO(true);
                        } else {
                            NewPlayListBoolean = false;
                            NewPlayListBoolean1 = false;
                            StaticClassBean.setADDTO(true);
                            showPath(false);
                        }

                    }

                } else {
                    if (NewPlayListBoolean) {
                        if (songinfoPlay != null) {
                            PLAY(songinfoPlay, scope);
                        } else {
                            NewPlayListBoolean = false;
                            NewPlayListBoolean1 = false;
                            StaticClassBean.setADDTO(true);
                            showPath(false);
                        }
                    } else {
                        if (songinfoPlay != null) {
                            String path = songinfoPlay.playUrl2;
                            if (NsPlayListController.getThisSong() != null) {
                                type = NsPlayListController.getThisSong().type;
                                isVideoHintBean(NsPlayListController.getThisSong().song_num + "");
                            }
                            vvStart(songinfoPlay, path);
                            Vedio_collect(songinfoNew, scope, null);
                            Vedio_collect(songinfoPlay, scope, "0");
                            StaticClassBean.setADDTO(true);
                        } else {
                            NewPlayListBoolean = false;
                            NewPlayListBoolean1 = false;
                            StaticClassBean.setADDTO(true);
                            showPath(false);
                        }

                    }
                }

            }else{
                ToastUtils.showLONG("您当前网络已断开，请检查网络");
                mPbLoading.setVisibility(View.VISIBLE);
                return;
            }

        } else {
            ToastUtils.showSHORT("播放列表为空，请添加歌曲");
            return;
        }
        // Reopens the panel for the new song; showpopVisible does nothing outside full screen.
        showpopVisible();
    }

    /**
     * Builds the play-report code and sends it with VEDIO_COLLECT. "0" marks a start and begins a
     * new random log session. Any other code, null included, becomes "10000" when scope is true,
     * "position/duration" otherwise (45000 of 180000 gives "45000/180000"), or "-1" when the
     * duration is -1.
     */
    public void Vedio_collect(SongInfo songinfoPlay, boolean scope, String code) {
        long position = vv.getCurrentPosition();
        long duration = vv.getDuration();
        if (!"0".equals(code) && duration != -1) {
            if (scope) {
                code = "10000";
                if (HttpOKUrl.wlds_verification) {
                    WldsLog.logUpload(3, "0", position + "", "", songinfoPlay);
                }
            } else {
                code = position + "/" + duration;
                if (HttpOKUrl.wlds_verification) {
                    WldsLog.logUpload(3, "1", position + "", "", songinfoPlay);
                }
            }
        } else if ("0".equals(code)) {
            if (HttpOKUrl.wlds_verification) {
                Random random = new Random();
                WldsLog.setRandomStr("-" + random.nextInt());
                WldsLog.logUpload(0, "", "", "", songinfoPlay);
            }
            code = "0";
        } else if (duration == -1) {
            code = "-1";
        }

        CommonInterface.VEDIO_COLLECT(songinfoPlay, code);
    }

    /**
     * Restarts the current song on the UI thread without advancing any queue: the home song,
     * unless topic mode is on and the topic queue has a current song. The format only decides
     * which URL is used, and nothing plays while the home list has no current song.
     */
    public void togglePath() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                SongInfo songinfoPlay = null;
                SongInfo songinfoNew = null;
                SongInfo songinfoNextSong = null;
                songinfoPlay = NsPlayListController.getThisSong();
                songinfoNew = NewPlayListController.getThisSong();
                if (songinfoPlay != null) {
                    if ("0".equals(AppConfig.LOCALFORMAT)) {
                        if (!NewPlayListBoolean) {
                            songinfoNextSong = songinfoPlay;
                        } else {
                            if (songinfoNew != null) {
                                songinfoNextSong = songinfoNew;
                            } else {
                                songinfoNextSong = songinfoPlay;
                            }
                        }

                    } else {
                        if (!NewPlayListBoolean) {
                            songinfoNextSong = songinfoPlay;
                        } else {
                            if (songinfoNew != null) {
                                songinfoNextSong = songinfoNew;
                            } else {
                                songinfoNextSong = songinfoPlay;
                            }
                        }

                    }
                    // Type and hint are always taken from the home list's current song, even when
                    // a topic song is the one being played.
                    type = NsPlayListController.getThisSong().type;
                    isVideoHintBean(NsPlayListController.getThisSong().song_num + "");
                    String path = "0".equals(AppConfig.LOCALFORMAT) ? songinfoNextSong.playUrl : songinfoNextSong.playUrl2;
                    vvStart(songinfoNextSong, path);
                }
                // After a restart in full screen the overlay is rebuilt so its labels and timers
                // start fresh.
                if (isvvshow) {
                    resetHONE_CONNECT_VIEW();
                }


            }
        });


    }


    /**
     * Starts a song at the given path and records the start time for buffering. With verification
     * on, the song's code (weilai_code, else secondcode) is first checked on a background thread
     * and playback starts on the UI thread only if the check passes.
     */
    public void vvStart(SongInfo songInfo, String path) {
        bufferTime = System.currentTimeMillis();
        if (HttpOKUrl.wlds_verification) {
            if (songInfo != null) {
                String codeValue = songInfo.weilai_code;
                if (codeValue == null) {
                    codeValue = songInfo.secondcode;
                }
                if (codeValue == null) {
                    myHandler.sendEmptyMessage(HIDE_CONTROLER22);
                    return;
                }
                // The code is saved before the check so HIDE_CONTROLER22 can re-query it later.
                PreferencesManager.getInstance().putString("wl_query_code", codeValue);
                Log.i("wl_query_code", "codeValue " + codeValue);
                String finalSecondcode = codeValue;
                // The query is a blocking SDK call, so it runs off the UI thread; results come
                // back through myHandler or runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean query = NewtvSdk.getInstance().getCheckQueryObj().query(HttpOKUrl.wlds_appid, finalSecondcode, "program");
                        // On failure: toast and remove the song, skip to the next one after 2 s,
                        // and stop the position poll and the residue countdown for the song that
                        // will not play.
                        if (!query) {
                            Message message = new Message();
                            message.what = HIDE_CONTROLER2;
                            Bundle bundle = new Bundle();
                            bundle.putString("secondcode", finalSecondcode);
                            bundle.putString("songname", songInfo.name);
                            message.setData(bundle);
                            myHandler.sendMessage(message);
                            myHandler.sendEmptyMessageDelayed(PLAY_NEXT_SONG, 2000);
                            myHandler.removeMessages(PROGRESS_CHANGED);
                            myHandler.removeMessages(HINTRESIDUESONGS);

                        } else {
                            // The fragment may be detached by the time the query returns; in that
                            // case the song simply does not start.
                            if (getActivity() != null)
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPbLoading.setVisibility(View.VISIBLE);
                                        vv.setVideoPath(path);
                                        vv.start();
                                        btn_pause_text.setText(R.string.ctr_pasue);
                                        btn_pause_img.setImageResource(R.drawable.kuaichang_hint_6);
                                        isPaused = false;
                                    }
                                });

                        }
                    }
                }).start();
            } else {
                myHandler.sendEmptyMessage(HIDE_CONTROLER22);
            }
        } else {
            mPbLoading.setVisibility(View.VISIBLE);
            vv.setVideoPath(path);
            vv.start();
            btn_pause_text.setText(R.string.ctr_pasue);
            btn_pause_img.setImageResource(R.drawable.kuaichang_hint_6);
            isPaused = false;
        }

    }


    /**
     * 设置loading状态控件是否可见
     */
    protected void progressBarSetVisable(final int status) {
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
                    progressbar2.setVisibility(View.VISIBLE);
                    loadingspeed.setVisibility(View.VISIBLE);
                }

                if (mMediaPlayer != null) {
                    // 显示缓冲速度
                    long tcpSpeed = mMediaPlayer.getTcpSpeed();
                    progressBar1.SetSpeed(NetUtil.formatedSpeed(tcpSpeed, 1000));
                    loadingspeed.setText(String.format(Locale.US, "%s", NetUtil.formatedSpeed(tcpSpeed, 1000)));
                }
                if (status == View.INVISIBLE) return;
                loadingLayout.setVisibility(status);
            }
        });
    }

    /**
     * Enters full screen: tiles hidden, page black and unpadded, tile stretched to MATCH_PARENT,
     * flags set, then the overlay rebuilt so it shows the full-screen hints.
     */
    private void fullScreenvv() {
        midlistGONE();
        index_rela.setPadding(0, 0, 0, 0);
        index_rela.setBackgroundColor(getResources().getColor(R.color.black));
        MainActivity.getInstance().setMainBorderVisibility(true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mOldLayoutParams == null) {
            mOldLayoutParams = (RelativeLayout.LayoutParams) view4.getLayoutParams();
        }
        view4.setLayoutParams(layoutParams);
        isvvshow = true;
        TyFrgamntNewBoolean = false;
        resetHONE_CONNECT_VIEW();
    }

    /**
     * 隐藏控制面板
     */
    private void hideController() {
        // Acts only while the panel is showing; focus returns to view4 so the tile's key listener
        // keeps receiving keys, and the pending auto-hide is dropped.
        if (controler.isShowing()) {
            controler.dismiss();
            view4.requestFocus();
            cancelDelayHide();
        }

    }

    /**
     * 取消延迟隐藏控制面板的消息
     */
    private void cancelDelayHide() {
        myHandler.removeMessages(HIDE_CONTROLER);
    }

    /**
     * 延迟隐藏控制面板
     */
    private void hideControllerDelay() {
        // Removing before sending keeps a single pending hide, so each call restarts the full 5 s
        // window.
        myHandler.removeMessages(HIDE_CONTROLER);
        myHandler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
    }

    /**
     * Applies the audio track index to the player; exceptions are printed and ignored so the label
     * updates after it still run.
     */
    private void mySetVolChanle(int trakc) {
        try {
            vv.setTrack(trakc);
            vv.setSelectTrack(trakc);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Offers HD (type 0) and standard (type 1); confirmation is asked only when the choice differs
     * from the stored VIDEOTYPE, otherwise the dialog just closes.
     */
    private void openSettingPlayTypeDialogView() {
        SettingPlayTypeDialogView setttingView = new SettingPlayTypeDialogView(getContext());
        setttingView.HD_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
            public void onClick(View v) {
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
     * On confirmation the choice is stored in VIDEOTYPE, LOCALFORMAT is refreshed and togglePath
     * restarts the current song with the matching URL; HD is accepted only when
     * AppConfig.VIDEOFORMAT is "0".
     */
    private void OpenSettingtypeSureDialogView(int data) {
        SettingPlayTypeSureDialogView setttingView = new SettingPlayTypeSureDialogView(getContext());
        setttingView.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == 0) {

                    if (AppConfig.VIDEOFORMAT.equals("0")) {
                        DateCollectionUtil.Datecollection("", "4");
                        PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE, 0);
                        AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                        setttingView.dismissDialog();
                        togglePath();
                    } else {
                        ToastUtils.show("您的设备不支持高清播放");
                    }
                } else if (data == 1) {
                    DateCollectionUtil.Datecollection("", "5");
                    PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE, 1);
                    AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                    setttingView.dismissDialog();
                    togglePath();
                }
            }
        });
        setttingView.tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setttingView.dismissDialog();
            }
        });
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setContentView(setttingView);
        CustomDialog dialog = builder.create();
        setttingView.setDialog(dialog);
        dialog.show();
    }

    /**
     * 显示或隐藏控制面板
     */
    private void showOrDisMissController() {
        // Toggle entry used by the arrow and centre keys and by the full-screen message.
        if (controler.isShowing()) {
            hideController();
        } else {
            showpopVisible();
        }
    }

    /**
     * 显示控制面板，并且延迟一定时间隐藏
     */
    private void showController() {
        // Shows the panel and arms the 5 s hide; the EventBus and remote handlers call this before
        // simulating a click.
        showpopVisible();
        hideControllerDelay();
    }

    /**
     * In full screen, shows the logo, names and hints and restarts their 30 s and 10 s hide
     * timers; otherwise hides them. The overlay popup is shown in both cases while the fragment
     * has a view.
     */
    private void showPHONE_CONNECT_VIEW() {
        if (isvvshow) {
            logo_img.setVisibility(View.VISIBLE);
        } else {
            logo_img.setVisibility(View.GONE);
        }

        if (phone_connect_view != null) {
            if (isvvshow) {
                myHandler.removeMessages(HINTPHONECONNECTVIEW);
                myHandler.removeMessages(HINT_SHORTCUTS_VIEW);
                phone_connect_view.setVisibility(View.VISIBLE);
                cursong_name.setVisibility(View.VISIBLE);
                nextsong_name.setVisibility(View.VISIBLE);
                hint_shortcuts_view.setVisibility(View.VISIBLE);
                myHandler.sendEmptyMessageDelayed(HINTPHONECONNECTVIEW, 30 * 1000);
                myHandler.sendEmptyMessageDelayed(HINT_SHORTCUTS_VIEW, 10 * 1000);
            } else {
                phone_connect_view.setVisibility(View.GONE);
                cursong_name.setVisibility(View.GONE);
                nextsong_name.setVisibility(View.GONE);
                hint_shortcuts_view.setVisibility(View.GONE);
            }

        }
        if (controler1 != null) {
            if (getView() != null) {
                controler1.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }

        }
    }

    /**
     * Posts the song id with the current type and queue flag for listeners elsewhere in the app.
     */
    public void isVideoHintBean(String videoid) {
        if (NewPlayListBoolean) {
            EventBus.getDefault().post(new VideoHintBean(videoid, type, true));
        } else {
            EventBus.getDefault().post(new VideoHintBean(videoid, type, false));
        }
    }

    /**
     * In full screen only, rebuilds the panel on the UI thread: all buttons shown, favorite state
     * set, buttons trimmed by type and queue, then the popup shown with focus placed by type. A
     * type other than "0", "1" or "2" never opens the popup.
     */
    public void showpopVisible() {
        if (isvvshow) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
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
                    // Resets the favorite icon to "not collected" before the lookup, so a song
                    // that is not a favorite never keeps the previous song's icon.
                    btn_collect_img.setImageResource(R.drawable.kuaichang_hint_8);
                    btn_collect_text.setText(getResources().getText(R.string.btn_fav));
                    Map<String, SongInfo> favoriteArrayList = FavoriteController.getInstance().getFavoriteArrayList();
                    if (msongInfo != null && favoriteArrayList.containsKey(msongInfo.code)) {
                        btn_collect_img.setImageResource(R.drawable.kuaichang_hint_15);
                        btn_collect_text.setText(getResources().getText(R.string.denglu_40));
                    }
                    // Topic-queue songs and type "0" get the standard panel without
                    // selected/add/Sing; types "1" and "2" outside topic mode lose collect,
                    // selected and add, and "2" also loses the track switch.
                    if (!"0".equals(type) && !NewPlayListBoolean) {
                        if ("1".equals(type)) {
                            btn_collect.setVisibility(View.GONE);
                            btn_selected.setVisibility(View.GONE);
                            btn_addsong.setVisibility(View.GONE);
                            btn_restart_text.setText(R.string.denglu_44);
                        } else if ("2".equals(type)) {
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
                        btn_swipmusic.requestFocus();
                    }
                    switch (type) {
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

                    // Restarts the 5 s auto-hide even when the panel was already open.
                    hideControllerDelay();
                }
            });
        }
    }

    /**
     * Any focus change among the panel buttons counts as activity and postpones the auto-hide.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hideControllerDelay();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same 300 ms deferred full-screen message that the centre key sends.
            case R.id.view4://全屏
                myHandler.sendEmptyMessageDelayed(FULL_SCREENVIEV, 300);
                break;
            case R.id.btn_Sing:
                TOPICS_TOPICSSONG1();
                break;
            // Sends the skip log, moves to the next song, and reopens the panel for it.
            case R.id.btn_next_song:// 下一首
                if (HttpOKUrl.wlds_verification) {
                    long position = vv.getCurrentPosition();
                    vv.getDuration();
                    WldsLog.logUpload(3, "1", position + "", "", msongInfo);
                }
                showPath(false);
                showpopVisible();
                break;
            // Toggles play and pause and logs the matching event (2 for resume, 12 for pause); the
            // auto-hide restarts afterwards.
            case R.id.btn_pause:// 暂停/播放
                if (isPaused) {
                    vv.start();
                    isPaused = false;
                    btn_pause_text.setText(R.string.ctr_pasue);
                    btn_pause_img.setImageResource(R.drawable.kuaichang_hint_6);
                    if (HttpOKUrl.wlds_verification) {
                        WldsLog.logUpload(2, "", vv.getCurrentPosition() + "", "", msongInfo);
                    }
                } else {
                    vv.pause();
                    isPaused = true;
                    btn_pause_text.setText(R.string.ctr_pasue2);
                    btn_pause_img.setImageResource(R.drawable.kuaichang_hint_16);
                    if (HttpOKUrl.wlds_verification) {
                        WldsLog.logUpload(12, "", vv.getCurrentPosition() + "", "", msongInfo);
                    }
                }
                hideControllerDelay();
                break;
            // Switches between tracks 1 and 0 and stores the choice in the shared static flag, so
            // onResume and later inflations restore it.
            case R.id.btn_swipmusic://原唱/伴唱
                if (isBanchang) {
                    isBanchang = false;
                    StaticClassBean.SHOWOriginalPpartner = false;
                    mySetVolChanle(0);
                    btn_swipmusic_text.setText(getResources().getText(R.string.ctr_swipmusic2));
                    btn_swipmusic_img.setImageResource(R.drawable.kuaichang_hint_13);
                } else {
                    isBanchang = true;
                    StaticClassBean.SHOWOriginalPpartner = true;
                    mySetVolChanle(1);
                    btn_swipmusic_text.setText(getResources().getText(R.string.ctr_swipmusic));
                    btn_swipmusic_img.setImageResource(R.drawable.kuaichang_hint_4);
                }
                hideControllerDelay();

                break;
            // Seeks to the start and resumes, resetting the pause state; unlike the other buttons
            // it does not restart the auto-hide.
            case R.id.btn_restart:// 重新唱
                vv.seekTo(0);
                vv.start();
                btn_pause_text.setText(R.string.ctr_pasue);
                btn_pause_img.setImageResource(R.drawable.kuaichang_hint_6);
                isPaused = false;
                break;
            case R.id.btn_sound_console://音量控制
                StaticClassBean.mSoundControllView.setFocus(3);
                break;
            case R.id.btn_change_Sharpness://清晰度设置
                openSettingPlayTypeDialogView();
                break;
            // Needs a logged-in user, otherwise the login dialog opens. Toggles the current song
            // in favorites by its code; a type "1" song first has its code replaced by url_code,
            // so later lookups use that value.
            case R.id.btn_collect://收藏/取消收藏
                if (UserControl.getInstance().getUserInfo() == null) {
                    MyUtil.showLoginDialogView(getContext());
                    return;
                }
                if (msongInfo != null) {
                    Map<String, SongInfo> favoriteArrayList = FavoriteController.getInstance().getFavoriteArrayList();
                    if (favoriteArrayList.containsKey(msongInfo.code)) {
                        FavoriteController.getInstance().removeSong(msongInfo,0,0);
                        btn_collect_img.setImageResource(R.drawable.kuaichang_hint_8);
                        btn_collect_text.setText(getResources().getText(R.string.btn_fav));
                    } else {
                        if ("1".equals(type)) {
                            msongInfo.setCode(msongInfo.url_code);
                        }
                        FavoriteController.getInstance().addSong(msongInfo);
                        btn_collect_img.setImageResource(R.drawable.kuaichang_hint_15);
                        btn_collect_text.setText(getResources().getText(R.string.denglu_40));
                    }
                }

                hideControllerDelay();
                break;
        }
    }

    /**
     * Sing button for the home list's current song, which must exist. Type "1" fetches one play
     * URL and plays it as a single-song topic queue; other types fetch a topic list, queue all of
     * it and play its first song through PLAY.
     */
    public void TOPICS_TOPICSSONG1() {
        SongInfo songInfo = NsPlayListController.getThisSong();
        String code = NsPlayListController.getThisSong().url_code;

        if ("1".equals(type)) {
            CommonInterface.PLAY("获取播放地址", code, new ReqInterface() {
                @Override
                public void dispose(String title, Object response, Object message) {
                    Log.e("获取播放地址 dispose", response.toString());
                    SongInfoUrlBean songInfoUrlBean = SongInfoUrlBean.objectFromData(response.toString());
                    // A fresh SongInfo carrying only name, singer, both URLs and weilai_code
                    // becomes the topic queue's current song.
                    SongInfo songInfo1 = new SongInfo();
                    songInfo1.setName(songInfo.getName());
                    songInfo1.setSinger(songInfo.getSinger());
                    songInfo1.setPlayUrl(songInfoUrlBean.getData());
                    songInfo1.setPlayUrl2(songInfoUrlBean.getPlayUrl2());
                    songInfo1.setWeilai_code(songInfoUrlBean.getSecondcode());
                    NewPlayListBoolean = true;
                    NewPlayListController.setThisSong(songInfo1);
                    // Uses LOCALFORMAT as last written by showPath, togglePath, initData or the
                    // format dialog.
                    String path = "0".equals(AppConfig.LOCALFORMAT) ? songInfo1.playUrl : songInfo1.playUrl2;
                    type = songInfo.type;
                    songInfos = new ArrayList<>();
                    songInfos.add(songInfo1);
                    isVideoHintBean(NsPlayListController.getThisSong().song_num + "");
                    vvStart(songInfo1, path);
                    Vedio_collect(songInfo1, false, "0");
                    showpopVisible();
                }

                @Override
                public void fail(String title, Object status_code, Object message) {
                    Toast.makeText(getContext(), "" + message.toString(), Toast.LENGTH_SHORT).show();
                    showResidueSongs(false);
                    Log.e("获取播放地址", message.toString());
                }
            });
        } else {
            CommonInterface.TOPICS_TOPICSSONG1("获取专题列表", NsPlayListController.getThisSong().song_num, code, new ReqInterface() {
                @Override
                public void dispose(String title, Object response, Object message) {

                    SongListBean songListBean = SongListBean.objectFromData(response.toString());
                    // The exit dialog gets at most the first eight songs while the whole list is
                    // queued; a list of 12 shows 8 in the dialog and queues 12. subList is a view
                    // backed by the original list.
                    if (songListBean.getSonglist().size() <= 8) {
                        songInfos = songListBean.getSonglist();
                        NewPlayListController.addToPlay(songListBean.getSonglist());
                    } else {
                        songInfos = songListBean.getSonglist().subList(0, 8);
                        NewPlayListController.addToPlay(songListBean.getSonglist());
                    }


                    PLAY(NewPlayListController.playSongs(), false);
                }

                @Override
                public void fail(String title, Object status_code, Object message) {

                }
            });
        }

    }


    /**
     * Fetches the play URLs for a topic-queue song on the UI thread, then makes it current and
     * replays through togglePath. The code is url_code, else code. NewPlayListBoolean1 selects
     * PLAYSONGSURL, keyed by id and code; otherwise the plain PLAY endpoint is used.
     */
    public void PLAY(SongInfo songinfo1, boolean scope) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 播放

                String code = songinfo1.url_code;
                if (code == null) {
                    code = songinfo1.code;
                }
                Log.i("PLAY_SongInfo", "SongInfo:" + songinfo1.toString());
                if (NewPlayListBoolean1) {
                    CommonInterface.PLAYSONGSURL("播放歌曲接口", songinfo1.id, songinfo1.code, new ReqInterface() {
                        @Override
                        public void dispose(String title, Object response, Object message) {
                            Log.e("播放歌曲接口", response.toString());
                            //移除
                            if (songinfo1.id != null) {
                                // Songs taken from the selected list are removed from
                                // PlayLIstController once their URL arrives; this needs an id.
                                PlayLIstController.getInstance().removeSong(songinfo1, false, 0,0);
                            }
                            SongInfo songInfo = DataFactory.getInstanceByJson(response.toString(), SongInfo.class);
                            // palyUrl is filled only when empty, while playUrl and playUrl2 are
                            // always replaced with the response values.
                            if (TextUtils.isEmpty(songinfo1.palyUrl)) {
                                songinfo1.palyUrl = songInfo.data;
                            }
                            songinfo1.playUrl = songInfo.data;
                            songinfo1.playUrl2 = songInfo.playUrl2;
                            songinfo1.is_pay = songInfo.is_pay;
                            NewPlayListBoolean = true;
                            msongInfo = songinfo1;
                            PlayLIstController.getInstance().setmCurrentPlaySong(msongInfo);
                            showpopVisible();
                            // setThisSong must come before togglePath, which plays the topic
                            // queue's current song; setting it later would restart the previous
                            // song.
                            NewPlayListController.setThisSong(songinfo1);
                            Vedio_collect(songinfo1, scope, "0");
                            if (cursong_name != null) {
                                cursong_name.setText("正在播放： " + msongInfo.name + "—" + msongInfo.singer);
                            }
                            togglePath();
                            EventBus.getDefault().post(new EventPlayedSongChange());
                            EventBus.getDefault().post(new EventSongChange());
                            if (HttpOKUrl.wlds_verification) {
                                Random random = new Random();
                                WldsLog.setRandomStr(System.currentTimeMillis() + "-" + random.nextInt());
                                WldsLog.logUpload(0, "", "", "", msongInfo);
                            }
                            // Prepends the song to the played list when that list exists; the
                            // total is increased either way.
                            if (ClickedBroadcastCollectList.getBroadcast().getData() != null)
                                ClickedBroadcastCollectList.getBroadcast().getData().add(0, msongInfo);
                            ClickedBroadcastCollectList.getBroadcast().setTotal(ClickedBroadcastCollectList.getBroadcast().getTotal() + 1);
                        }

                        @Override
                        public void fail(String title, Object status_code, Object message) {
                            // "10000" logs the user out, "1005" leaves topic mode and posts the
                            // residue-songs prompt, "1002" reloads the selected list; other codes
                            // are ignored.
                            switch (status_code.toString()) {
                                case "10000":
                                    LoginControl.getInstance().loginOut();
                                    break;
                                case "1005":
                                    NewPlayListBoolean = false;
                                    showResidueSongs(false);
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
                            Log.e("获取播放地址 dispose", response.toString());
                            SongInfoUrlBean songInfoUrlBean = SongInfoUrlBean.objectFromData(response.toString());
                            String playUrl = songInfoUrlBean.getData();
                            String playUrl2 = songInfoUrlBean.getPlayUrl2();
                            songinfo1.playUrl = playUrl;
                            songinfo1.playUrl2 = playUrl2;
                            NewPlayListBoolean = true;
                            msongInfo = songinfo1;
                            showpopVisible();
                            NewPlayListController.setThisSong(songinfo1);
                            Vedio_collect(songinfo1, scope, "0");
                            if (cursong_name != null) {
                                cursong_name.setText("正在播放： " + msongInfo.name + "—" + msongInfo.singer);
                                nextsong_name.setText("");
                                nextsong_name.setVisibility(View.GONE);
                            }
                            togglePath();
                        }

                        @Override
                        public void fail(String title, Object status_code, Object message) {
                            // The plain endpoint always toasts the server message first; "1005"
                            // here posts the prompt without leaving topic mode.
                            Toast.makeText(getContext(), "" + message.toString(), Toast.LENGTH_SHORT).show();
                            switch (status_code.toString()) {
                                case "10000":
                                    LoginControl.getInstance().loginOut();
                                    break;
                                case "1005":
                                    showResidueSongs(false);
                                    break;
                                default:
                                    Log.e("获取播放地址", message.toString());
                                    break;
                            }

                        }
                    });
                }

            }
        });

    }

    /*******************************
     * 自定义功能方法
     **********************************/
    public void showSeekbarPlayed(TextView textView, int time) {
        int second = time / 1000 % 60;
        int minute = time / 1000 / 60 % 60;
        int hour = time / 1000 / 60 / 60;
        textView.setText(String.format("%02d:%02d:%02d", hour, minute, second));
        myHandler.removeMessages(PROGRESS_CHANGED);
        myHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 500);
    }

    /**
     * Posts whether a user is logged in so another listener can show the matching residue-songs
     * prompt; when logged in, the local hint is also cleared.
     */
    private void showResidueSongs(boolean show) {
        if (UserControl.getInstance().getUserInfo() == null) {
            EventBus.getDefault().post(new EventShowReSongs(false, getActivity()));
        } else {
            EventBus.getDefault().post(new EventShowReSongs(true, getActivity()));
            residueSongsHint.setVisibility(View.GONE);
            residueSongs.setText("");
        }
    }

    @Override
    public void onDestroy() {
        // Clearing every pending message first keeps delayed tasks from touching the released
        // player or the dismissed popups.
        myHandler.removeCallbacksAndMessages(null);
        if (controler != null) controler.dismiss();
        if (controler1 != null) controler1.dismiss();
        vv.stopPlayback();
        vv.release(true);
        if (hint_shortcuts_view != null) hint_shortcuts_view.unregister();
        if ((EventBus.getDefault().isRegistered(this))) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Remote track switch: acts only in full screen with desktop video on, and is allowed except
     * for type "2" songs outside topic mode, which only get a toast.
     */
    @Subscribe
    public void onEvent(EventTransform event) {
        if (!TyFrgamntNewBoolean && BaseConfig.IsOpenDesktopVideo) {
            if (!"2".equals(type)) {
                showController();
                btn_swipmusic.requestFocus();
                btn_swipmusic.performClick();
            } else if (NewPlayListBoolean) {
                showController();
                btn_swipmusic.requestFocus();
                btn_swipmusic.performClick();
            } else {
                Toast.makeText(getContext(), "该歌曲没有原伴奏", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Remote resume or pause, not limited to full screen: resume only when paused (with the
     * spinner shown for 5 s), pause only when playing, so repeated events change nothing.
     */
    @Subscribe
    public void onEvent(EventSongPlay eventSongPlay) {
        if (BaseConfig.IsOpenDesktopVideo) {
            if (eventSongPlay.replayStatus) {
                if (isPaused) {
                    vv.start();
                    isPaused = false;
                    btn_pause_text.setText(R.string.ctr_pasue);
                    btn_pause_img.setImageResource(R.drawable.kuaichang_hint_6);
                    if (HttpOKUrl.wlds_verification) {
                        WldsLog.logUpload(2, "", vv.getCurrentPosition() + "", "", msongInfo);
                    }
                    mPbLoading.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPbLoading != null) {
                                mPbLoading.setVisibility(View.GONE);
                            }

                        }
                    }, 5000);
                }
            } else {
                if (!isPaused) {
                    vv.pause();
                    isPaused = true;
                    btn_pause_text.setText(R.string.ctr_pasue2);
                    btn_pause_img.setImageResource(R.drawable.kuaichang_hint_16);
                    if (HttpOKUrl.wlds_verification) {
                        WldsLog.logUpload(12, "", vv.getCurrentPosition() + "", "", msongInfo);
                    }
                }
            }
        }
    }

    /**
     * Simulates the pause button, so this event toggles between pause and play.
     */
    @Subscribe
    public void onEvent(EventStopPlay eventStopPlay) {
        if (!TyFrgamntNewBoolean && BaseConfig.IsOpenDesktopVideo) {
            showController();
            btn_pause.requestFocus();
            btn_pause.performClick();
        }

    }

    /**
     * Simulates the next-song button in full screen, so the skip and its logging run exactly as on
     * a click.
     */
    @Subscribe
    public void onEvent(EventNextSong eventNextSong) {
        if (!TyFrgamntNewBoolean && BaseConfig.IsOpenDesktopVideo) {
            showController();
            btn_next_song.requestFocus();
            btn_next_song.performClick();
            // Removing PROGRESS_CHANGED stops the position poll for the old song.
            myHandler.removeMessages(PROGRESS_CHANGED);
        }
    }

    /**
     * showController runs its UI work at once when called on the UI thread, so the restart
     * button's visibility is already updated for the current type when it is checked here.
     */
    @Subscribe
    public void onEvent(EventResSong eventResSong) {
        if (!TyFrgamntNewBoolean && BaseConfig.IsOpenDesktopVideo) {

            showController();
            if (btn_restart.getVisibility() == View.VISIBLE) {
                btn_restart.requestFocus();
                btn_restart.performClick();
            } else {
                Toast.makeText(getContext(), "该歌曲没有重唱", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Volume changes apply only outside the suspended state and when sound control is available;
     * focus index 1 selects the accompaniment control before stepping it up or down.
     */
    @Subscribe
    public void onEvent(EventVolChange eventVolChange) {
        if (!TyFrgamntNewBoolean) {
            if (AudioManagerUtil.isOpenSoundControl()) {
                StaticClassBean.mSoundControllView.setFocus(1);
                if (eventVolChange.upOrDown) {
                    StaticClassBean.mSoundControllView.onVolKeyUpbanzou();
                } else {
                    StaticClassBean.mSoundControllView.onVolkeyDownbanzou();
                }
            } else {
                Toast.makeText(getActivity(), "当前渠道不支持音量控制", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Selects focus index 3 on the shared sound control view and steps it up or down, without the
     * availability check that EventVolChange makes.
     */
    @Subscribe
    public void onEvent(EventMicVolChange eventMicVolChange) {
        if (!TyFrgamntNewBoolean) {
            StaticClassBean.mSoundControllView.setFocus(3);
            if (eventMicVolChange.upOrDown) {
                StaticClassBean.mSoundControllView.onVolKeyUp();
            } else {
                StaticClassBean.mSoundControllView.onVolkeyDown();
            }
        }
    }

    /**
     * The pitch is applied only when it differs from the player's current value.
     */
    @Subscribe
    public void onEvent(EventSetAudio frontSetAudio) {
        if (!TyFrgamntNewBoolean && frontSetAudio.getPitch() != vv.getAudioPitch()) {
            vv.setAudioPitch(frontSetAudio.getPitch());
        }
    }

    /**
     * After a payment in selected-list mode, the topic queue is reloaded from the selected list
     * and its first song played; an empty list leaves that mode. Outside that mode a full-screen
     * overlay is only rebuilt.
     */
    @Subscribe
    public void onEvent(EventPaySuccess event) {
        Log.i("EventPaySuccess", "EventPaySuccess tvF " + event.toString());
        if (NewPlayListBoolean1) {
            List<SongInfo> temp = new ArrayList<>();
            PlayLIstController.getInstance();
            temp.addAll(PlayLIstController.getPlaySongList());
            NewPlayListController.addToPlay(temp);
            if (temp.size() == 0) {
                NewPlayListBoolean = false;
                NewPlayListBoolean1 = false;
                StaticClassBean.setADDTO(true);
                return;
            }
            NewPlayListBoolean = true;
            StaticClassBean.setADDTO(false);
            PLAY(NewPlayListController.playSongs(), false);

        } else if (isvvshow) {
            resetHONE_CONNECT_VIEW();
        }
    }

    /**
     * A true song_num suspends playback: remember the position, stop and release the player,
     * report the stop. False resumes: refresh the queue in selected-list mode, start a new log
     * session, and restart the current song with togglePath.
     */
    @Subscribe
    public void onEvent(VideoBooleanBean videoBooleanBean) {
        TyFrgamntNewBoolean = videoBooleanBean.isSong_num();
        if (TyFrgamntNewBoolean) {
            vvduration = vv.getCurrentPosition();
            vv.stopPlayback();
            vv.release(true);
            if (HttpOKUrl.wlds_verification) {
                long position = vvduration;
                vv.getDuration();
                WldsLog.logUpload(3, "1", position + "", "", msongInfo);
            }
        } else {
            if (NewPlayListBoolean1) {
                List<SongInfo> temp = new ArrayList<>();
                PlayLIstController.getInstance();
                temp.addAll(PlayLIstController.getPlaySongList());
                NewPlayListController.addToPlay(temp);
                if (temp.size() == 0) {
                    NewPlayListBoolean = false;
                    NewPlayListBoolean1 = false;
                    StaticClassBean.setADDTO(true);
                }
                if (NewPlayListBoolean && temp.size() > 0) {
                    NewPlayListBoolean = true;
                    StaticClassBean.setADDTO(false);
                }
            }
            if (HttpOKUrl.wlds_verification) {
                Random random = new Random();
                WldsLog.setRandomStr(System.currentTimeMillis() + "-" + random.nextInt());
            }
            togglePath();
        }
    }

    /**
     * Keeps the topic queue in sync with the selected list; when StaticClassBean marks that songs
     * may be added, the flag is cleared and topic mode is switched on.
     */
    @Subscribe
    public void onEvent(EventSongChange event) {
        if (NewPlayListBoolean1) {
            List<SongInfo> temp = new ArrayList<>();
            PlayLIstController.getInstance();
            temp.addAll(PlayLIstController.getPlaySongList());
            NewPlayListController.addToPlay(temp);
            NewPlayListController.getThisSong();
            if (temp.size() != 0) {
                if (StaticClassBean.isADDTO()) {
                    StaticClassBean.setADDTO(false);
                    NewPlayListController.addToPlay(temp);
                    NewPlayListBoolean = true;
                } else {
                    NewPlayListController.addToPlay(temp);
                }
            }
        }
    }

    /**
     * Only switches selected-list mode on; the empty-queue paths are the only places that clear
     * it.
     */
    @Subscribe
    public void onEvent(HomePlaySongBean homePlaySongBean) {
        NewPlayListBoolean1 = true;
    }

    @Subscribe
    public void onEvent(SHOWOriginalPpartnerBean bean) {
        if (bean.isSHOWOriginalPpartnerBean()) {
            if (vv != null) {
                StaticClassBean.SHOWOriginalPpartner = true;
                isBanchang = true;
                mySetVolChanle(1);
                btn_swipmusic_text.setText(getResources().getText(R.string.ctr_swipmusic));
                btn_swipmusic_img.setImageResource(R.drawable.kuaichang_hint_4);
            }
        } else {
            if (vv != null) {
                StaticClassBean.SHOWOriginalPpartner = false;
                isBanchang = false;
                mySetVolChanle(0);
                btn_swipmusic_text.setText(getResources().getText(R.string.ctr_swipmusic2));
                btn_swipmusic_img.setImageResource(R.drawable.kuaichang_hint_13);
            }
        }
    }

    // myHandler 执行的内容
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_CONTROLER:
                    hideController();//隐藏控制面板
                    break;
                case HIDE_CONTROLER2:
                    Toast.makeText(getActivity(), "该节目已下线", Toast.LENGTH_LONG).show();
                    Bundle bundle = msg.getData();
                    String secondcode = bundle.getString("secondcode");
                    String songName = bundle.getString("songname");
                    // The failed song is removed from the home list only while the home list is
                    // active; in topic mode it stays.
                    if (!NewPlayListBoolean) {
                        Log.i("wl_query_code", "该节目已下线 移除 " + songName + " " + secondcode);
                        NsPlayListController.removeErrorSong(secondcode);
                    }
                    break;
                case HIDE_CONTROLER22:
                    Toast.makeText(getActivity(), "该节目已下线", Toast.LENGTH_LONG).show();
                    // Re-queries the code saved by vvStart, with a fixed default when none was
                    // saved.
                    String lastValue = PreferencesManager.getInstance().getString("wl_query_code", "default_cut_mp4");
                    Log.i("wl_query_code", "lastValue " + lastValue);
                    NewtvSdk.getInstance().getCheckQueryObj().query(HttpOKUrl.wlds_appid, lastValue, "program");
                    break;

                case PLAY_NEXT_SONG:
                    showPath(false);
                    break;
                case PROGRESS_CHANGED:
                    // Position poll: the seekbar always follows, the played label only for
                    // positions above zero, and the next tick is always rescheduled.
                    int i = vv.getCurrentPosition();

                    seekbar.setProgress(i);

                    if (i > 0) {
                        showSeekbarPlayed(has_played, i);
                    }
                    myHandler.removeMessages(PROGRESS_CHANGED);
                    myHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 500);
                    break;
                case FULL_SCREENVIEV:
                    // From the tile: clear the border, go full screen, open the panel and overlay.
                    // Already in full screen: dismiss the panel, after which the toggle sees it
                    // closed and reopens it.
                    if (!isvvshow) {
                        bg_layout.setBackground(null);
                        bg_layout.setPadding(0, 0, 0, 0);
                        fullScreenvv();
                        showOrDisMissController();
                        showPHONE_CONNECT_VIEW();
                        controler.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                        controler1.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                    } else {
                        controler.dismiss();
                        showOrDisMissController();
                    }
                    break;
                case HINTRESIDUESONGS:
                    // VIP users (isvip 1) get no countdown. The hint also closes early when a
                    // login or residue dialog is showing; while it is hidden, ticks keep
                    // decrementing and rescheduling.
                    if (BaseConfig.isvip != 1) {
                        if (residueSongsHint.getVisibility() == View.VISIBLE) {
                            dialogTimer.setText(timers + "s");
                            if (timers == 0 || (MyUtil.LoginDialog != null && MyUtil.LoginDialog.isShowing()) || (MyUtil.ReSongsDialog != null && MyUtil.ReSongsDialog.isShowing())) {
                                timers = 8;
                                myHandler.removeMessages(HINTRESIDUESONGS);
                                residueSongsHint.setVisibility(View.GONE);
                                residueSongs.setText("");
                                break;
                            }
                        }
                        timers--;
                        myHandler.sendEmptyMessageDelayed(HINTRESIDUESONGS, 1500);
                    }
                    break;
                case HINTPHONECONNECTVIEW:
                    // Hides the phone hint and both song names only if they are still on screen.
                    if (phone_connect_view.isShown()) {
                        phone_connect_view.setVisibility(View.GONE);
                        cursong_name.setVisibility(View.GONE);
                        nextsong_name.setVisibility(View.GONE);
                    }
                    myHandler.removeMessages(HINTPHONECONNECTVIEW);
                    break;
                case HINT_SHORTCUTS_VIEW:
                    if (hint_shortcuts_view.isShown()) {
                        hint_shortcuts_view.setVisibility(View.GONE);
                    }
                    myHandler.removeMessages(HINT_SHORTCUTS_VIEW);
                    break;
            }
        }

    };


    /**
     * Rebuilds the overlay popup from scratch: dismiss the old one, unregister its shortcut view,
     * inflate a new view, look up all children again, refill the song names, then show it through
     * showPHONE_CONNECT_VIEW.
     */
    private void resetHONE_CONNECT_VIEW() {
        Log.i("resetHONE_CONNECT_VIEW", "resetHONE_CONNECT_VIEW");
        if (baseItemDialogView != null) {
            baseItemDialogView = null;
        }
        if (controler1 != null) {
            controler1.dismiss();
            controler1 = null;
        }
        if (hint_shortcuts_view != null) hint_shortcuts_view.unregister();
        baseItemDialogView = new BaseItemDialogView(getContext());
        controler1 = new PopupWindow(baseItemDialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Sets the window type to an application sub-panel, which draws this popup above the
        // window it is attached to.
        PopupWindowCompat.setWindowLayoutType(controler1, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
        controler1.setBackgroundDrawable(null); // 设置背景透明
        controler1.setFocusable(false); // 不需要焦点
        controler1.setTouchable(false); // 不需要点击事件
        //loading 动画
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
        if (msongInfo != null) {
            cursong_name.setText("正在播放： " + msongInfo.name + "—" + msongInfo.singer);
        }
        if (NewPlayListBoolean1) {
            SongInfo nextSong = PlayLIstController.getInstance().getNextSong();
            if (nextSong != null) {
                nextsong_name.setVisibility(View.VISIBLE);
                nextsong_name.setText("下一首： " + nextSong.name + "—" + nextSong.singer);
            } else {
                nextsong_name.setText(R.string.emptey_song1);
            }

        } else {
            nextsong_name.setText("");
        }
        showPHONE_CONNECT_VIEW();
    }

    /**
     * Remote commands, ignored while not in full screen or suspended; each action reuses the panel
     * buttons through performClick, and unknown actions do nothing. A toast echoes the song index
     * and action.
     */
    @Subscribe
    public void onEvent(Xiaoxi2Bean bean) {
        if (TyFrgamntNewBoolean) return;
        ToastUtils.show("evevntgetPlaySongIndex:" + bean.getPlaySongIndex() + " e" + bean.getActionx());
        switch (bean.getActionx()) {
            // Tone steps use focus index 3 on the shared sound control view; any exception is
            // printed so one failing command does not stop later events.
            case "DownTone":
                try {
                    StaticClassBean.mSoundControllView.setFocus(3);
                    StaticClassBean.mSoundControllView.onVolkeyDown();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case "UpTone":
                try {
                    StaticClassBean.mSoundControllView.setFocus(3);
                    StaticClassBean.mSoundControllView.onVolKeyUp();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case "Play":
            case "Pause":
                try {
                    showController();
                    btn_pause.requestFocus();
                    btn_pause.performClick();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case "Track":
            case "OriginTrack":
                if (TyFrgamntNewBoolean) break;
                if (!"2".equals(type)) {
                    showController();
                    btn_swipmusic.requestFocus();
                    btn_swipmusic.performClick();
                } else if (NewPlayListBoolean) {
                    showController();
                    btn_swipmusic.requestFocus();
                    btn_swipmusic.performClick();
                } else {
                    Toast.makeText(getContext(), "该歌曲没有原伴奏", Toast.LENGTH_SHORT).show();
                }
                // Restarts the 5 s auto-hide after a track switch, even when only the toast was
                // shown.
                hideControllerDelay();
                break;
            case "ToNext":
                try {
                    showController();
                    btn_next_song.requestFocus();
                    btn_next_song.performClick();
                    // Clears the position poll (PROGRESS_CHANGED) and the residue countdown along
                    // with the song switch.
                    myHandler.removeMessages(PROGRESS_CHANGED);
                    myHandler.removeMessages(HINTRESIDUESONGS);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }


                break;
            case "Replay":
                try {
                    showController();
                    btn_restart.requestFocus();
                    btn_restart.performClick();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
        }


    }

}
