package com.github.dalveto.fragment;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import com.activity.LoadView.LoadDialog;
import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.control.FavoriteController;
import com.control.UserControl;
import com.dialog.LoginDialogView;
import com.dialog.LoopPlayDialogView;
import com.github.dalveto.activity.MainActivity;
import com.github.dalveto.base.BaseLazyLoadFragment;
import com.github.dalveto.utils.FontDisplayUtil;
import com.github.dalveto.utils.KtvLg;
import com.alvilor.auxiliaryclass.StaticClassBean;
import com.alvilor.http.HttpOKUrl;
import com.alvilor.sdk.wldspaysdk.WldsLog;
import com.alvilor.view.dialogview.HintShortcutsView;
import com.jaldavio.EventBus.EventTransform;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chbase.BaseConfig;
import com.pc.parentcalendar.view.ExitNewPlayListDialogView;
import com.zensaTra.model.SongInfo;
import com.tv.example.widget.media.IjkVideoView2;
import com.utils.MyUtil;
import com.utils.Net.NetUtil;

import g.j0_2;
import g.k0_2;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Karaoke playback screen: owns the IjkVideoView2 player, the on-screen controls and the loop-play
 * and exit dialogs. The original/accompaniment choice lives in
 * StaticClassBean.SHOWOriginalPpartner so it is shared beyond this fragment; isBanchang mirrors it
 * locally.
 */
public class ContentTvFragment extends BaseLazyLoadFragment implements View.OnFocusChangeListener ,View.OnClickListener{

    public static String TAG = "ContentTvFragment";

    ImageView btn_swipmusic_img;
    TextView btn_swipmusic_text;
    ImageView btn_pause_img;
    TextView btn_pause_text;
    RelativeLayout index_rela;

    LinearLayout btn_swipmusic;

    ImageView btn_collect_img;
    TextView btn_collect_text;
    public CustomDialog mLoopPlayDialog;
    HintShortcutsView hint_shortcuts_view;//引导view
    private View view;

    CustomDialog exitdialog;
    ExitNewPlayListDialogView ExitNew;

    /**
     * Only while this is false does an EventTransform event switch the vocal track.
     */
    private boolean TyFrgamntNewBoolean = true;
    private boolean NewPlayListBoolean = false;
    private boolean isBanchang = true;
    /**
     * Tracks the player's paused state for the pause button; showLoopPlayDialog also sets it, so
     * the button label stays in step when a dialog pauses playback.
     */
    private boolean isPaused = false;
    private boolean ispopshow = false;
    public static boolean isvvshow = false;
    boolean isVisibleToUser = false;
    private boolean needReshowDialog = false;
    String videoType = "0";
    Handler myHandler;


    IjkVideoView2 ijk_view;
    View view4;
    IjkMediaPlayer mMediaPlayer;
    LoadDialog progressBar1;

    ProgressBar progressbar2;
    TextView loadingspeed;
    LinearLayout loadingLayout;
    List<SongInfo> songInfos;
    SongInfo msongInfo;

    ProgressBar mPbLoading;

    AppCompatSeekBar seekbar;
    TextView duration;

    /**
     * Holds a start timestamp until onPrepared replaces it with the elapsed buffering time in
     * milliseconds.
     */
    long bufferTime = 0;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //隐现对应的按钮  刷新常亮和自动隐藏
            case R.id.btn_swipmusic:
                // Toggles the track: leaving accompaniment selects channel 0, returning selects
                // channel 1. The shared flag is written too, so onResume and onCreateView restore
                // the same choice.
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
                myHandler.sendEmptyMessageDelayed(33, 300);
                break;
            case R.id.btn_restart:
                KtvLg.i("MediaPlayer_TAG", "主屏 onClick 重唱");
                //重新缓冲
                playRetryLoad(true);
                break;
            case R.id.btn_pause:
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
                // Favourites need a logged-in user; without one, only the login dialog is shown
                // and the controller timer is not refreshed.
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
                        // For video type "1" the code is replaced with url_code before adding, so
                        // the stored key is url_code and later containsKey checks match it.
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
                TOPICS_TOPICSSONG1();
                break;
        }

    }

    @k0_2
    @Override
    public View onCreateView(@j0_2 LayoutInflater inflater, @k0_2 ViewGroup container, @k0_2 Bundle savedInstanceState) {
        // The inflated view is cached across onCreateView calls. EventBus is registered only on
        // the first inflation, which is why onDestroy checks isRegistered before unregistering.
        if (view == null) {
            view = inflater.inflate(R.layout.index_fragment_sorts_new, container, false);
            //注册EventBus
            EventBus.getDefault().register(this);
            initView();
            // Listeners and the initial track are set 100 ms after inflation, so player callbacks
            // and button handlers are not in place until this runs.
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
                        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                            KtvLg.i("MediaPlayer_TAG", "主屏 onError -> what:" + i + " extra:" + i1);
                            dealWithErrorPlay(i,i1);
                            // Returning true marks the error as handled by dealWithErrorPlay, so
                            // the player takes no default action of its own.
                            return true;
                        }
                    });
                    ijk_view.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(IMediaPlayer mp) {
                            KtvLg.i("MediaPlayer_TAG", "主屏 onPrepared");
                            if (HttpOKUrl.wlds_verification) {
                                // Turns the stored start time into a duration. For example, a
                                // start of 1000 and preparation at 3500 give 2500 ms of buffering.
                                bufferTime = System.currentTimeMillis() - bufferTime;
                                WldsLog.logUpload(7, "", "" + ijk_view.getCurrentPosition(), "" + bufferTime,  msongInfo,getMovieLength());
                            }
                            // Kept so progressBarSetVisable can read the TCP download speed; until
                            // the first prepare it stays null and no speed is shown.
                            mMediaPlayer = (IjkMediaPlayer) mp;

                            if (ispopshow) {
                                showController();//显示悬浮窗
                            }

                            int duration = ijk_view.getDuration();

                            // The seek bar range is the media duration in milliseconds, so
                            // progress values can be player positions.
                            seekbar.setMax(duration);
                            showSeekbarPlayed(ContentTvFragment.this.duration, duration);

                            //关闭加载动画
                            progressBarSetVisable(View.GONE);
                            mPbLoading.setVisibility(View.GONE);
                        }

                    });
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

        } else {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        StaticClassBean.SHOWSoundControllView(getActivity());

        return view;
    }

    @Override
    public void onDestroy() {
        ijk_view.stopPlayback();
        ijk_view.release(true);
        if (hint_shortcuts_view != null) {
            hint_shortcuts_view.unregister();
        }

        // Guarded because registration happens only when the view was first inflated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    //订阅接收广播刷新数据
    @Subscribe
    public void onEvent(EventTransform eventTransform) {
        KtvLg.i("EventBus_TAG_TvF", "EventTransform");
        // The track is toggled by clicking the button itself, so the same path that updates
        // labels, icons and channel is used. New playlist videos (type "2") switch only when
        // NewPlayListBoolean says they have both tracks.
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
        hideControllerDelay();
    }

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


    public void progressBarSetVisable(final int visable) {
        // Posts to the UI thread so player callbacks can call this from any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingspeed.setText("正在缓冲。。。");
                // isvvshow selects the large loading dialog over the plain speed text.
                if (isvvshow) {
                    loadingspeed.setVisibility(View.GONE);
                    progressbar2.setVisibility(View.GONE);
                    progressBar1.setVisibility(View.VISIBLE);
                } else {
                    progressBar1.setVisibility(View.GONE);
                    progressbar2.setVisibility(View.GONE);
                    loadingspeed.setVisibility(View.VISIBLE);
                }

                // Song details are read from msongInfo here, so it must be set once a player
                // exists.
                if (mMediaPlayer != null) {
                    long speed = mMediaPlayer.getTcpSpeed();
                    progressBar1.SetSinger("" + msongInfo.singer);
                    progressBar1.SetSongName("" + msongInfo.name);
                    progressBar1.SetSpeed(NetUtil.formatedSpeed(speed, 1000L));
                    loadingspeed.setText(String.format(Locale.US, "%s", NetUtil.formatedSpeed(speed, 1000L)));
                }

                // INVISIBLE is never applied to the layout; passing it only refreshes the speed
                // text. The spinner shows only for VISIBLE and only in the small-view mode.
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
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        KtvLg.e(TAG, "zoomOut setUserVisibleHint " + isVisibleToUser);
        // This can be called before the fragment is attached, so everything is skipped while there
        // is no activity.
        if (getActivity() != null) {
            if (isVisibleToUser) {
                Glide.with(getActivity()).resumeRequests();
                checkShowLoopPlayDialog();//首页切换时，直接弹出

                int height= MainActivity.getInstance().getMainBorderHeight();
                // A main border height of 0 falls back to 103 dp of top padding.
                if (height==0){
                    height= FontDisplayUtil.dip2px(getContext(),103);
                }
                KtvLg.i("zoomOut","setUserVisibleHint -> "+height);
                int width= FontDisplayUtil.dip2px(getContext(),30);
                index_rela.setPadding(width,height,0,0);
            } else {
                // When hidden, image loading is paused, the Glide memory cache is cleared and the
                // large-view mode is reset.
                Glide.with(getActivity()).pauseRequests();
                Glide.get(getActivity()).clearMemory();
                if (mPbLoading!=null){
                    mPbLoading.setVisibility(View.GONE);
                }
                isvvshow = false;
            }
        }

    }

    public void showExitDialog() {
        // The dialog is built once and reused; later calls only refresh the list and show it if it
        // is not already on screen. An empty or null list leaves the adapter as it was.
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
                    // Confirming exit leaves the new-playlist mode before zooming out and
                    // switching paths.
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
     * Shows the loop-play prompt. A prompt already on screen is kept and the call ignored;
     * otherwise playback is paused and a new dialog is built each time.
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
                if (UserControl.getInstance().getUserInfo() != null) {
                    // A logged-in VIP gets no action here. A logged-out user continues the cycle
                    // only after buying VIP through the login dialog.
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
                // Either exit choice clears the pending flag, so checkShowLoopPlayDialog will not
                // show the prompt again.
                needReshowDialog = false;
            }

            @Override
            public void onLoopPlayExit() {
                afterDealwithCycleAgain(songInfo, lastSongInfo, show);
                needReshowDialog = false;
                view4.requestFocus();
            }
        });

        // When the fragment is hidden, the dialog is not shown; needReshowDialog records that it
        // is still owed for when the fragment becomes visible.
        if (isVisibleToUser) {
            if (ijk_view != null) {
                Window window = mLoopPlayDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                 // With TOP|LEFT gravity, lp.x and lp.y act as screen offsets, so the dialog
                 // exactly covers the video view's on-screen bounds.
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

}
