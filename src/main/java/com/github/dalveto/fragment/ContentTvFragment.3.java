package com.github.dalveto.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.d0_2;

import com.SellaRia.PlayLIstController;
import com.activity.LoadView.LoadDialog;
import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.control.UserControl;
import com.dialog.LoginDialogView;
import com.github.dalveto.activity.SongListviewActivity;
import com.github.dalveto.base.BaseLazyLoadFragment;
import com.github.dalveto.bean.Content;
import com.github.dalveto.utils.KtvLg;
import com.github.dalveto.utils.PadUtil;
import com.alvilor.http.HttpOKUrl;
import com.alvilor.sdk.wldspaysdk.WldsLog;
import com.alvilor.view.dialogview.ActivationCodeDialogView;
import com.alvilor.view.dialogview.BaseItemDialogView;
import com.alvilor.view.dialogview.HintShortcutsView;
import com.jaldavio.EventBus.EventShowReSongs;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.view.SelectVideoTypeDialogView;
import com.jaldavio.view.SettingPlayTypeDialogView;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.parentcalendar.PcApplication;
import com.pc.parentcalendar.config.AppConfig;
import com.zensaTra.model.SongInfo;
import com.tv.example.widget.media.IjkVideoView2;
import com.utils.DateCollectionUtil;
import com.utils.MyUtil;
import com.views.VideoPhoneConnectView;

import org.greenrobot.eventbus.EventBus;

public class ContentTvFragment extends BaseLazyLoadFragment implements View.OnFocusChangeListener, View.OnClickListener{
    public static String TAG = "ContentTvFragment";
    private boolean NewPlayListBoolean = false; //是否打开联唱模式
    private static boolean NewPlayListBoolean1 = false;
    private boolean isPaused = false;
    private boolean ispopshow = false;
    /************************************************************************************/
    TextView cursong_name, nextsong_name;
    TextView loadingspeed;
    LinearLayout loadingLayout;
    LoadDialog progressBar1;
    VideoPhoneConnectView phone_connect_view;/*填充左下角二维码信息*/
    HintShortcutsView hint_shortcuts_view;
    TextView residueSongs, dialogTimer;
    /*剩余点歌数量提示区域*/
    LinearLayout residueSongsHint;
    TextView userState, loginOrbuy;

    private int countErrorTimes = 0;//错误循环缓冲次数
    private int playSongPosition = 0;
    BaseItemDialogView baseItemDialogView; //提示页面填充View
    ImageView logo_img;
    ImageView btn_pause_img;
    TextView btn_pause_text;
    ProgressBar progressbar2;
    IjkVideoView2 ijk_view;
    PopupWindow controler = null;//总控制条
    PopupWindow controler1 = null;
    SongInfo msongInfo;//保存当前播放歌曲for Logs
    private String playSongPath;//加载视频路径 for Logs
    /************************************************************************************/
    String videoType = "0";

    /*tvfragment显示逻辑*/
    public static boolean isvvshow;//是否显示播放界面
    Handler myHandler = null;
    public static ContentTvFragment newInstance(int pos, String tabCode) {
        KtvLg.e(TAG+" pos:"+pos, "new Instance status: "+pos +" tab:"+tabCode);
        // The position and tab code go into the arguments Bundle so that they survive recreation
        // of the fragment.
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
        // While the player screen is shown, the arrow, Enter and Back keys are consumed here
        // whatever the key action, so the other action of the same press is never passed on. Other
        // keys fall through with false.
        if(isvvshow) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // When videoType is "45", the arrow keys only show a VIP purchase hint
                        // instead of toggling the controller.
                        if (videoType.equals("45")) {
                            ToastUtils.show("按确定健购买VIP");
                        } else {
                            showOrDisMissController();
                        }
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // The skip happens on key release, not on press. When the controller popup is
                    // open, this key only clears the flag, because the popup's own key handler
                    // does the skip.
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
                    // Back first closes an open controller. With the playlist mode on but
                    // NewPlayListBoolean1 off it asks before leaving, and in every other case it
                    // zooms out directly.
                    if (!ispopshow) {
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
                // When the player screen is not shown, Enter only posts message 33 after a 300 ms
                // delay and still returns false, so the key keeps propagating.
                myHandler.sendEmptyMessageDelayed(33,300);
            }
        }
        return false;
    }

    /**
     * 命令控制的popWindow消息监听
     */
    private boolean handlePopupKey(View v, int keyCode, KeyEvent event) {
        // Every key is consumed here, including ones not handled, so nothing reaches the views
        // behind the popup while it has focus.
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
        // Only the first data entry is used. position must be a valid index into its widget list.
        // The image name is prefixed with IMG_URL.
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
        SelectVideoTypeDialogView setttingView = new SelectVideoTypeDialogView(getContext());
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setContentView(setttingView);
        CustomDialog dialog = builder.createFullWithBG();
        setttingView.setDialog(dialog);
        setttingView.setSelectedSaveClickListener(new SelectVideoTypeDialogView.SelectedSaveClickListener() {
            @Override
            public void onSaveResponse(int code) {
                if (code == 0) {
                    // Each branch acts only when the stored type differs from the chosen one. HD
                    // also requires AppConfig.VIDEOFORMAT to be "0". LOCALFORMAT mirrors the
                    // stored int as a string, e.g. 1 becomes "1".
                    if(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE,0) != 0) {
                        if (AppConfig.VIDEOFORMAT.equals("0")) {
                            DateCollectionUtil.Datecollection("", "4");//埋点：设置-画质切换为高清
                            PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE, 0);
                            AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                            setttingView.dismissDialog();
                            // The position is read before the player is rebuilt so that playback
                            // can resume there in the new quality.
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
                // The dialog is closed on every response, including no-change and unsupported
                // cases, so it may be dismissed twice.
                setttingView.dismissDialog();
            }
        });
        dialog.show();
    }

    /**
     * @desc 画质设置对话框
     */
    private void openSettingPlayTypeDialogView() {
        SettingPlayTypeDialogView setttingView = new SettingPlayTypeDialogView(getContext());
        setttingView.HD_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing the type that is already stored only closes the dialog. Any other
                // choice opens the confirmation dialog with the target type.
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
        if (HttpOKUrl.wlds_verification) {
            // The position is read for the log before stopPlayback and release, because after that
            // the player no longer holds it.
            WldsLog.logUpload(3, "1", "" + (long) ijk_view.getCurrentPosition(), "", msongInfo, getMovieLength());
        }
        //播放下一首
        countErrorTimes = 0;
        playSongPosition = 0;
        ijk_view.stopPlayback();
        ijk_view.release(true);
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
        if (!TextUtils.isEmpty(playSongPath)) {
            ijk_view.stopPlayback();//释放重置播放器
            ijk_view.release(true);
            KtvLg.i("VideoView_TAG", "playRetryLoad -> setSongPath "+ reconnect);
            ijk_view.setVideoPath(playSongPath);
            ijk_view.start();
            // A reconnect restarts from the beginning. Otherwise a saved position above 0 is
            // resumed with a seek.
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
        KtvLg.i("resetHONE_CONNECT_VIEW", "resetHONE_CONNECT_VIEW");
        if (baseItemDialogView != null) baseItemDialogView = null;
        // Any previous overlay is dismissed first, so at most one overlay popup is showing. All
        // view fields below are rebound to the new popup's views.
        if (controler1 != null) {
            controler1.dismiss();
            controler1 = null;
        }
        baseItemDialogView = new BaseItemDialogView(getContext());
        controler1 = new PopupWindow(baseItemDialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        d0_2.d(controler1, 1002);
        controler1.setBackgroundDrawable(null);
        // The overlay takes neither focus nor touches, so remote keys keep reaching the fragment's
        // own handlers.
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
        if (MyUtil.getChannel().equals("taoxia")) logo_img.setVisibility(View.GONE);

        if(msongInfo != null) {
            BaseConfig.song_name = msongInfo.name;
            cursong_name.setText("正在播放： " + msongInfo.name + "—" + msongInfo.singer);
        }
        // The next-song line is filled only when NewPlayListBoolean1 is set. An empty queue shows
        // the placeholder string, and otherwise the line is cleared.
        if (NewPlayListBoolean1) {
            SongInfo mSongInfo = PlayLIstController.getInstance().getNextSong();
            if (mSongInfo != null) {
                nextsong_name.setVisibility(View.VISIBLE);
                nextsong_name.setText("下一首： " + mSongInfo.name + "—" + mSongInfo.singer);
            } else nextsong_name.setText(R.string.emptey_song1);
        } else nextsong_name.setText("");
        showPHONE_CONNECT_VIEW();
    }
    private void setPlayerLogoImg(){
        if(MyUtil.getChannel().equals("singa_tv")){
            logo_img.setImageResource(R.drawable.icon_logo_singa_tv);
        }else {
            // The "gugan0" preference picks one of three remote logos. Any other value leaves the
            // image unchanged. Both caches are skipped, so the logo is fetched on every call, with
            // the placeholder shown meanwhile.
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
        showpopVisible();
        hideControllerDelay();
    }


    private void showOrDisMissController() {
        // controler must already exist, since it is dereferenced without a null check.
        if (controler.isShowing()) hideController();
        else showpopVisible();
    }

    /**
     * 二维码显示页面自动隐藏方法
     *
     */
    private void showPHONE_CONNECT_VIEW() {
        // The logo appears only on the player screen and is always hidden on the "taoxia" channel.
        if(isvvshow){
            logo_img.setVisibility(View.VISIBLE);
            if (MyUtil.getChannel().equals("taoxia")) logo_img.setVisibility(View.GONE);
        }else logo_img.setVisibility(View.GONE);
        if (phone_connect_view != null) {
            if (isvvshow) {
                // Pending messages 18 and 19 are removed before being re-posted, so repeated calls
                // restart the 30 s and 10 s timers instead of stacking them.
                myHandler.removeMessages(18);
                myHandler.removeMessages(19);
                if(PadUtil.isPadChannel()){phone_connect_view.setVisibility(View.GONE);}//只有在pad上不显示二维码，其他通道都显示二维码
                else phone_connect_view.setVisibility(View.VISIBLE);
                cursong_name.setVisibility(View.VISIBLE);
                nextsong_name.setVisibility(View.VISIBLE);
                hint_shortcuts_view.setVisibility(View.VISIBLE);
                myHandler.sendEmptyMessageDelayed(18, 30000);
                myHandler.sendEmptyMessageDelayed(19, 10000);//10秒
            } else {
                phone_connect_view.setVisibility(View.GONE);
                cursong_name.setVisibility(View.GONE);
                nextsong_name.setVisibility(View.GONE);
                hint_shortcuts_view.setVisibility(View.GONE);
            }
        }
        // The overlay is shown at the bottom of the fragment's root view only if it is not already
        // showing. This requires getView() to be non-null.
        if (controler1 != null && !controler1.isShowing()) {
            controler1.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 剩余点歌数量更新，且判断登录状态
     *
     */
    private void showResidueSongs(boolean visibility) {
        // A logged-out user posts false. A logged-in user posts true and gets the local
        // remaining-songs hint hidden and cleared.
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
        // Any failure while switching tracks is only printed, so a bad track ID leaves playback
        // running instead of crashing.
        try {
                    ijk_view.setTrack(trackID);
                    ijk_view.setSelectTrack(trackID);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
