package com.github.dalveto.fragment;

import a8.e_2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SellaRia.PlayLIstController;
import com.alibaba.fastjson.JSON;
import com.boosoo.kcktv.R;
import com.control.Contants;
import com.control.UserControl;
import com.github.dalveto.activity.MainActivity;
import com.github.dalveto.activity.SongListviewActivity;
import com.github.dalveto.base.BaseLazyLoadFragment;
import com.github.dalveto.utils.Constants;
import com.github.dalveto.utils.KtvLg;
import com.google.gson.Gson;
import com.alvilor.auxiliaryclass.LogUtil;
import com.alvilor.bean.DataDTO;
import com.alvilor.bean.SongInformationBean;
import com.alvilor.bean.SongListBean;
import com.alvilor.http.httpInterface.CommonInterface;
import com.alvilor.http.httpInterface.ReqInterface;
import com.model.OkhttpCallBack.IsVipCallBack;
import com.model.OkhttpInfo.IsVipInfo;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.ToastUtils;
import com.zensaTra.model.SongInfo;
import com.tv.example.widget.media.IjkVideoView2;
import com.utils.MyUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import java.util.List;

public class ContentTvFragment extends BaseLazyLoadFragment implements View.OnFocusChangeListener, View.OnClickListener {

    public static String TAG = ContentTvFragment.class.getSimpleName();


    RelativeLayout index_rela;
    IjkVideoView2 ijk_view;


    private View view;
    LinearLayout ly_songs_new_item1,
            ly_songs_new_item2,
            ly_songs_new_item3,
            ly_songs_new_item4,
            ly_songs_new_item5;
    TextView tv_songs_new_more_btn,
            tv_songs_name_item1,
            tv_songs_singer_item1,
            tv_songs_name_item2,
            tv_songs_singer_item2,
            tv_songs_name_item3,
            tv_songs_singer_item3,
            tv_songs_name_item4,
            tv_songs_singer_item4,
            tv_songs_name_item5,
            tv_songs_singer_item5;

    View view4;

    RelativeLayout layout_home_new_left;
    private TextView tv_filings_info;


    // 控制器弹窗
    PopupWindow controler = null;

    // 返回家界面  初始化为true
    private boolean TyFrgamntNewBoolean = true;
    // 全屏变量
    public static boolean isvvshow = false;


    /**
     * Reset together with blockCount when a mid-song error triggers a retry.
     */
    private int loadingCount;//加载效果将要执行的次数
    private int blockCount;
    private long lastPlayErrorTimeMillis = 0L;//上次播放错误时间
    private int countErrorTimes = 0;//错误次数

    private String playSongPath;

    /**
     * Furthest playback position seen during error handling. It is used only in the error toast.
     */
    private int playSongPosition = 0;

    private List<SongInfo> homeShowSongList;

    /**
     * Layout of view4 before the first switch to full screen. It stays null until fullScreenvv
     * runs.
     */
    private RelativeLayout.LayoutParams mOldLayoutParams = null;

    Handler myHandler;

    /**
     * Handles a player error in three ways. Near the end it counts as finished. In the first 3 s
     * it reloads from the start. Mid-song it resumes. Each retry branch falls back to the next
     * song once the retry cap is reached.
     */
    private void dealWithErrorPlay(int arg0, int arg1) {
        // Counted for every error, including the ones the 500 ms window swallows.
        Constants.COUNT_ERROR_BACK++;
        // Errors within 500 ms of the last handled one are not retried; they only restart the
        // spinner tick. The timestamp moves only when an error is handled. For errors at 0, 300
        // and 600 ms, the ones at 0 and 600 are handled and the one at 300 is not.
        if (System.currentTimeMillis() - lastPlayErrorTimeMillis > 500) {
            lastPlayErrorTimeMillis = System.currentTimeMillis();
            try {
                // The duration must be positive, or the remaining-time test is meaningless.
                // Example: duration 240000, position 239500, so 500 ms are left, which is under
                // 1000, and the next song plays.
                if (ijk_view.getDuration() > 0 && ((ijk_view.getDuration() - ijk_view.getCurrentPosition()) < 1000)) {//正常播完
                    KtvLg.i("MediaPlayer_TAG", "主屏 onError -> 播放完成，触发切歌");
                    playNext("播放完成 onError");
                } else if (ijk_view.getDuration() > 0 && ijk_view.getCurrentPosition() < 3000) {//尝试重新加载
                    KtvLg.i("MediaPlayer_TAG", "主屏 onError -> 播放错误，重新加载，errorTimes：" + countErrorTimes);
                    // countErrorTimes is shared with the mid-song branch below and is not reset in
                    // this method. A failing start gets at most 3 reloads before it skips.
                    if (countErrorTimes < 3 && !TextUtils.isEmpty(playSongPath)) {
                        if (isvvshow)
                            ToastUtils.showShort("播放错误，尝试重新加载歌曲");
                        Constants.COUNT_ERROR_REPLAY++;
                        progressBarSetVisable(View.VISIBLE);
                        playRetryLoad(true);
                        countErrorTimes += 1;
                        // Removing first keeps a single pending spinner tick however many errors
                        // arrive.
                        myHandler.removeMessages(0);
                        myHandler.sendEmptyMessageDelayed(0, 500);//执行加载进度条转动
                    } else {//尝试播放失败 自动切换下一首
                        if (isvvshow)
                            ToastUtils.showShort("播放错误，尝试播放失败，自动切换下一首");
                        Constants.COUNT_ERROR_NEXT++;
                        playNext("播放错误");
                    }
                } else {//处理开始播放 进度条转动的情况
                    KtvLg.i("MediaPlayer_TAG", "主屏 onError -> PROGRESS_CHANGED");
                    // The cap of 6 counts retries from both branches. If 3 were spent at the
                    // start, only 3 remain mid-song.
                    if (countErrorTimes < 6 && !TextUtils.isEmpty(playSongPath)) {
                        countErrorTimes += 1;
                        if (isvvshow) {
                            // Keeps the furthest position reached, so the toast shows the peak and
                            // not a rewound position. It is only updated while full screen.
                            if (playSongPosition < ijk_view.getCurrentPosition()) {
                                playSongPosition = ijk_view.getCurrentPosition();
                            }
                            ToastUtils.showShort("主屏播放错误，onError -> what:" + arg0 + " extra:" + arg1 + " position:" + playSongPosition + " countError:" + countErrorTimes);
                        }
                        // Resets the spinner counters so the resumed load starts its loading
                        // animation fresh.
                        loadingCount = 0;
                        blockCount = 0;
                        progressBarSetVisable(View.VISIBLE);
                        myHandler.removeMessages(0);
                        myHandler.sendEmptyMessageDelayed(0, 500);//执行加载进度条转动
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
            myHandler.removeMessages(0);
            myHandler.sendEmptyMessageDelayed(0, 500);//执行加载进度条转动
        }
    }

    /**
     * Acts only when TyFrgamntNewBoolean is false and the main view is not paused. In full screen
     * it only asks the user to leave full screen.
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
                                // A null bean or empty data shows a toast and closes the list
                                // dialog.
                                if (songInformationBean == null || songInformationBean.getData().size() == 0){
                                    KtvLg.i("SongList_TAG","搜索接口 dispose-> 没有搜素到数据");
                                    ToastUtils.show("没有搜素到数据");
                                    MyUtil.closeSongListDialogView();
                                    return;
                                }
                                // A single hit plays at once, if the user has permission. Several
                                // hits open the list screen.
                                if (songInformationBean.getData().size() == 1) {
                                    SongInfo songInfo = new SongInfo();
                                    songInfo.code = ((DataDTO) songInformationBean.getData().get(0)).getCode();
                                    songInfo.name = ((DataDTO) songInformationBean.getData().get(0)).getName();
                                    songInfo.singer = ((DataDTO) songInformationBean.getData().get(0)).getSinger();
                                    if (UserControl.getInstance().Is_Have_song_permissions(getContext(),songInfo)){
                                        PlayLIstController.getInstance().playSongAtOnce(songInfo, getContext());
                                    }
                                } else {
                                    // Only a singer-only query opens the singer search. Any query
                                    // with a song name opens the song search with both extras.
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
                    public void onError(e_2 call, Exception e, int id) {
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
     * Returns 0 when there is no player or the duration is unknown or negative, so callers never
     * see a negative length.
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
        // Only acts while the popup is showing. view4 takes focus back so the full-screen key
        // handling keeps receiving keys.
        if (controler.isShowing()) {
            // 控制器隐藏 全屏页面按键重新获取焦点
            controler.dismiss();
            view4.requestFocus();
            cancelDelayHide();
        }
    }

    /**
     * Removing message 1 before posting restarts the 5 s countdown, so each call extends the time
     * until the controller hides.
     */
    private void hideControllerDelay() {
        myHandler.removeMessages(1);
        myHandler.sendEmptyMessageDelayed(1, 5 * 1000);
    }


    /**
     * On failure, or when the response does not parse, homeShowSongList keeps its previous value.
     * The item clicks then trigger the refetch.
     */
    private void initHomeShowSongList() {
        CommonInterface.TOPICS_TOPICSSONG("获取专题列表", 1, String.valueOf(447), new ReqInterface() {
            @Override
            public void dispose(String take, Object result, Object extra) {
                SongListBean songListBean = SongListBean.objectFromData(result.toString());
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

    private void initHomeShowSongListEvent() {
        //显示更多点歌的歌曲
        tv_songs_new_more_btn.setOnClickListener(view -> _lambda$initHomeShowSongListEvent$3(view));
        // Item n plays index n-1. If the list is missing or too short, the click refetches and
        // shows a toast instead of playing.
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
     * Fills only the first min(size, 5) rows. Rows past the list size keep whatever text they had.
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

    @SuppressLint("ResourceAsColor")
    private void fullScreenvv() {

        layout_home_new_left.setVisibility(View.GONE);
        tv_filings_info.setVisibility(View.GONE);
        midlistGONE();

        index_rela.setPadding(0, 0, 0, 0);
        index_rela.setBackgroundColor(R.color.black);
        MainActivity.getInstance().setMainBorderVisibility(true);
//        全屏播放界面
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The original params are saved only once. A second call would otherwise save the
        // full-screen params in their place.
        if (mOldLayoutParams == null)
            mOldLayoutParams = (RelativeLayout.LayoutParams) view4.getLayoutParams();
        view4.setLayoutParams(relativeParams);
        // isvvshow is static, so every instance and the error and voice handlers see the same
        // full-screen flag.
        isvvshow = true;
        // Clearing this flag is what lets dealWithVoiceSearch act at all.
        TyFrgamntNewBoolean = false;
        resetHONE_CONNECT_VIEW();
    }
}
