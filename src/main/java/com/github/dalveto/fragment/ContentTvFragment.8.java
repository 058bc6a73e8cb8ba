package com.github.dalveto.fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.control.UserControl;
import com.github.dalveto.activity.MainActivity;
import com.github.dalveto.base.BaseLazyLoadFragment;
import com.github.dalveto.utils.Constants;
import com.github.dalveto.utils.FontDisplayUtil;
import com.github.dalveto.utils.KtvLg;
import com.alvilor.auxiliaryclass.StaticClassBean;
import com.alvilor.bean.NewPlayListController;
import com.alvilor.http.HttpOKUrl;
import com.alvilor.sdk.wldspaysdk.WldsLog;
import com.jaldavio.EventBus.EventSongPlay;
import com.jaldavio.EventBus.EventStopPlay;
import com.jaldavio.dialog.CustomDialog;
import com.lordato.bean.NsPlayListController;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.parentcalendar.config.AppConfig;
import com.zensaTra.model.SongInfo;
import com.tv.example.widget.media.IjkVideoView2;

import ha.b_2;

import la.a_2;
import org.greenrobot.eventbus.Subscribe;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Fragment that plays the queued songs in the home-screen video view. It picks the next song from
 * the new or the Ns playlist, runs an optional per-song auth check, and watches progress for
 * stalls and song end.
 */
public class ContentTvFragment extends BaseLazyLoadFragment implements View.OnClickListener, View.OnFocusChangeListener {

    public static String TAG = "ContentTvFragment";
    public static boolean isvvshow;
    IjkMediaPlayer mMediaPlayer;
    IjkVideoView2 ijk_view;
    TextView cursong_name, nextsong_name, btn_pause_text;
    ImageView btn_pause_img;
    RelativeLayout index_rela, layout_home_new_left;
    LinearLayout bg_layout, btn_pause, loadingLayout;
    View view4;
    private String playSongPath;
    private boolean TyFrgamntNewBoolean = true;
    private boolean NewPlayListBoolean = false, isPaused = false;
    /**
     * Static, so the value is shared across instances; showPath reads it together with
     * NewPlayListBoolean.
     */
    private static boolean NewPlayListBoolean1 = false;
    // 显示弹窗
    public CustomDialog mLoopPlayDialog;
    long bufferTime = 0;
    SongInfo msongInfo;
    private int playSongPosition = 0;
    private boolean needReshowDialog = false;
    String videoType = "0";

    public void showPath(boolean isWlCheckFail) {
        // No new song is picked while the loop-play dialog is up, unless isRepeatHotPlay is 1, or
        // while a re-show of the dialog is pending.
        if ((mLoopPlayDialog != null && mLoopPlayDialog.isShowing() && BaseConfig.isRepeatHotPlay != 1) || needReshowDialog) {
            return;
        }
        // Clears any message 44 still queued, such as the one vvStart schedules 2000 ms after a
        // failed auth check.
        myHandler.removeMessages(44);
        AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
        SongInfo tempSong;
        SongInfo info;
        if (NewPlayListBoolean || NewPlayListBoolean1) {
            tempSong = NewPlayListController.getThisSong();
            info = NewPlayListController.playSongs();
            if (tempSong != null) {
                msongInfo = info;
                if (info != null && cursong_name != null) {
                    cursong_name.setText("正在播放： " + msongInfo.name + "—" + msongInfo.singer);
                    BaseConfig.song_name = msongInfo.name;
                }
            }
            // The new playlist has run out, so both flags are cleared and the method runs once
            // more on NsPlayListController. That branch never recurses, so the recursion stops
            // there.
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
            ToastUtils.showSHORT("歌单已播放完毕，请添加歌曲");
            return;
        } else {
            KtvLg.i("showPath", "正在播放：" + info.name + "—" + info.singer);
            if (BaseConfig.isRepeatHotPlay != 1 && tempSong != null) {
                KtvLg.i("showPath", "上一首播放：" + tempSong.getSinger() + " " + tempSong.getName());
                // 当该首歌曲为推荐歌曲列表的最后一首时,弹窗提示循环播放
                SongInfo song = NsPlayListController.getEndPositionSong();
                // If the previous song is the last one in the recommended list, the user is asked
                // about looping and this method returns. afterDealwithCycleAgain is then reached
                // only from those dialog paths.
                if (song != null) {
                    KtvLg.i("showPath", "推荐列表最后一首：" + song.getUrl_code() + " " + song.getName());
                    if (song.getUrl_code().equals(tempSong.getUrl_code())) {
                        KtvLg.i("showPath", "弹窗提示是否循环播放");
                        if (UserControl.getInstance().getUserInfo() == null) {
                            showLoopPlayDialog(info, tempSong, isWlCheckFail);
                        } else {
                            // A logged-in user's VIP status is checked on a worker thread, not on
                            // the caller's thread.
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

    public void showSeekbarPlayed(TextView seekbar2, final int i) {
        if (ijk_view.isPlaying() && i > 50 && i > oldPositon && loadingLayout.getVisibility() == View.VISIBLE) {
            progressBarSetVisable(View.GONE);
        }
        // Counts a stall when playback runs on under 700 cached audio bytes, or when the position
        // has not moved since the previous tick while not paused, or while paused but still
        // playing.
        if ((ijk_view.isPlaying() && mMediaPlayer.getAudioCachedBytes() < 700L) || (oldPositon == i && (!isPaused || ijk_view.isPlaying()))) {
            KtvLg.i("MediaPlayer_TAG", "主屏 播放出现卡顿 -> 歌曲： " + (msongInfo == null ? "" : msongInfo.getName() + "-" + msongInfo.getSinger()) + " loadingCount:" + loadingCount + " blockCount:" + blockCount);
            if (loadingCount > 3) {
                progressBarSetVisable(View.VISIBLE);
                if (ijk_view.isPlaying()) {
                    ToastUtils.showLong("您的网速可能有点慢，为保障播放流畅，您可尝试重新加载或切换清晰度");
                }
                // blockCount is checked before loadingCount can reach 6 and restart playback
                // below, so the skip to the next song happens on a later stalled tick than the
                // fifth restart.
                if (blockCount >= 5) {
                    loadingCount = 0;
                    blockCount = 0;
                    KtvLg.i("MediaPlayer_TAG", "主屏 播放出现卡顿 -> 切到下一首");
                    Constants.COUNT_STUCK_NEXT++;
                    playNext("播放卡顿");
                }
            }
            // At one tick per 500 ms, seven stalled ticks in a row (about 3.5 s) restart playback;
            // the loader appears from the fifth.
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
            loadingCount = 0;
            // Recovery path: the loader is still up and over 1,000,000 audio bytes are cached, yet
            // the player is stopped without a user pause, so playback is restarted and counted as
            // a block.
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
        // i is in milliseconds; for example 3725000 gives pos 3725, shown as 01:02:05.
        int pos = oldPositon / 1000;
        int hour = pos / 60 / 60;
        int minute = (pos / 60) % 60;
        int second = pos % 60;
        seekbar2.setText(String.format("%02d:%02d:%02d", hour, minute, second));
        String logSongName = "";
        if (msongInfo != null) {
            logSongName = msongInfo.getName() + "-" + msongInfo.getSinger();
        }
        long total = 100;
        if (ijk_view != null) {
            total = ijk_view.getDuration();
        }
        long totalSeconds = total / 1000;
        long hor = totalSeconds / 60 / 60;
        long min = (totalSeconds / 60) % 60;
        long sec = totalSeconds % 60;
        a_2.e();
        KtvLg.i("MediaPlayer_TAG", "主屏 播放进度 -> " + String.format("%02d:%02d:%02d", hour, minute, second) + " 总长度：" + String.format("%02d:%02d:%02d", hor, min, sec) + " position:" + playSongPosition + " " + logSongName);
        // Within the last 1000 ms of a known duration the next song starts from here, without
        // waiting for a completion callback. A duration of 0 or less never triggers it.
        if (ijk_view.getDuration() > 0 && ((ijk_view.getDuration() - ijk_view.getCurrentPosition()) < 1000)) {
            KtvLg.i("MediaPlayer_TAG", "主屏 播放完成 -> 主动触发切歌");
            playNext("播放完成 PROGRESS");
        }
        // 再次执行同样的方式
        myHandler.removeMessages(0);
        myHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * oldPositon holds the position in ms from the previous progress tick. loadingCount counts
     * consecutive stalled ticks, and blockCount counts restarts made for the current stall run.
     */
    private int blockCount, loadingCount, oldPositon = 0;

    private RelativeLayout.LayoutParams mOldLayoutParams = null;
    Handler myHandler;

    public void vvStart(final SongInfo songInfo, final String path, final int position){
        // Start time of this load attempt, in milliseconds.
        bufferTime = System.currentTimeMillis();
        if (HttpOKUrl.wlds_verification) {
            if (songInfo != null) {
                String weilai_code = songInfo.weilai_code;
                // weilai_code takes priority, and secondcode is the fallback. If both are null,
                // message 22 is sent and nothing is played.
                if (weilai_code == null) {
                    weilai_code = songInfo.secondcode;
                }
                final String finalSecondcode = weilai_code;
                if (finalSecondcode == null) {
                    myHandler.sendEmptyMessage(22);
                    return;
                }else{
                    PreferencesManager.getInstance().putString("wl_query_code", finalSecondcode);
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The check runs on a worker thread. Only the pass branch touches the
                        // player, and it does so through runOnUiThread.
                        if (!b_2.e().b().b(HttpOKUrl.wlds_appid, finalSecondcode, "program")) {
                            WldsLog.showLog("歌曲鉴权失败 "+songInfo.name+" "+finalSecondcode);
                            Message msg = new Message();
                            msg.what = 11;//鉴权失败
                            final Bundle data = new Bundle();
                            data.putString("secondcode", finalSecondcode);
                            data.putString("songname", songInfo.name);
                            msg.setData(data);
                            myHandler.sendMessage(msg);
                            // On failure the progress ticks (message 0) and message 17 are
                            // cancelled, and message 44 is queued for 2000 ms later.
                            myHandler.sendEmptyMessageDelayed(44, 2000);
                            myHandler.removeMessages(0);
                            myHandler.removeMessages(17);
                        } else {
                            WldsLog.showLog("歌曲鉴权通过 "+songInfo.name+" "+finalSecondcode);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    playSongPath = path;
                                    KtvLg.i("VideoView_TAG", "vvStart wlds -> setSongPath");
                                    ijk_view.setVideoPath(path);
                                    ijk_view.seekTo(position);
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
                myHandler.sendEmptyMessage(22);
            }
        } else {
            //播放
            playSongPath = path;
            KtvLg.i("VideoView_TAG", "vvStart -> setSongPath");
            progressBarSetVisable(View.VISIBLE);
            ijk_view.setVideoPath(path);
            ijk_view.seekTo(position);
            btn_pause_text.setText(R.string.ctr_pasue);// 暂停
            btn_pause_img.setImageResource(R.drawable.kuaichang_hint_6);
            isPaused = false;
        }
    }


    public void zoomOut() {
        midlistVISIBLE();
        progressBarSetVisable(View.INVISIBLE);
        int leftAndRight = FontDisplayUtil.dip2px(getContext(), 30.0F);
        int top = MainActivity.getInstance().getMainBorderHeight();
        // Fallback of 103 dp when the activity reports a border height of 0.
        if (top == 0) {
            top = FontDisplayUtil.dip2px(getContext(), 103.0F);
        }
        KtvLg.e(TAG, "zoomOut ->  paddingLeft：" + leftAndRight + " paddingTop:" + top);
        index_rela.setPadding(leftAndRight, top, 0, 0);
        index_rela.setBackground(null);
        MainActivity.getInstance().setMainBorderVisibility(false); //边框隐藏
        // Restores the layout params held in mOldLayoutParams.
        view4.setLayoutParams(mOldLayoutParams); //设置为之前的
        layout_home_new_left.setVisibility(View.VISIBLE);
        hideController();
        isvvshow = false;
        showPHONE_CONNECT_VIEW();
        int left = FontDisplayUtil.dip2px(getContext(), 2.0F);
        bg_layout.setPadding(left, left, left, left);
        bg_layout.setBackgroundResource(R.drawable.blue_n15_bj);
    }

    public void togglePath(final int position) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                SongInfo song = NsPlayListController.getThisSong();
                SongInfo mTempNewListSong = NewPlayListController.getThisSong();
                String vodId = null;
                if (song != null) {
                    // LOCALFORMAT "0" selects playUrl, and any other value selects playUrl2. The
                    // new-playlist song replaces the Ns song only when NewPlayListBoolean is set
                    // and it has a current song.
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

                    // videoType and the hint always come from the NsPlayListController song, even
                    // when a new-playlist song is played.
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

    public void togglePath() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same URL selection as togglePath(int), but the overload of vvStart used here
                // takes no seek position.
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
        KtvLg.i("EventBus_TAG_TvF", "EventStopPlay");
        // The pause button is focused and clicked with the controller shown, so stopping goes
        // through the same path as a user press. An open loop dialog is dismissed.
        if (!TyFrgamntNewBoolean) {
            showController();
            btn_pause.requestFocus();
            btn_pause.performClick();
            if (mLoopPlayDialog != null && mLoopPlayDialog.isShowing()) {
                mLoopPlayDialog.cancel();
            }
        }

    }
}
