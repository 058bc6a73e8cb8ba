package com.github.dalveto.fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.github.dalveto.base.BaseLazyLoadFragment;
import com.github.dalveto.utils.KtvLg;
import com.alvilor.auxiliaryclass.StaticClassBean;
import com.alvilor.bean.HomePlaySongBean;
import com.alvilor.bean.NewPlayListController;
import com.alvilor.bean.SHOWOriginalPpartnerBean;
import com.alvilor.bean.VideoBooleanBean;
import com.alvilor.bean.Xiaoxi2Bean;
import com.alvilor.bean.XiaoxiBean;
import com.alvilor.http.HttpOKUrl;
import com.alvilor.sdk.wldspaysdk.WldsLog;
import com.jaldavio.EventBus.EventMicVolChange;
import com.jaldavio.EventBus.EventNextSong;
import com.jaldavio.EventBus.EventPaySuccess;
import com.jaldavio.EventBus.EventResSong;
import com.jaldavio.EventBus.EventSetAudio;
import com.jaldavio.EventBus.EventSongChange;
import com.jaldavio.EventBus.EventVideoTips;
import com.jaldavio.EventBus.EventVolChange;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.zensaTra.model.SongInfo;
import com.tv.example.widget.media.IjkVideoView2;
import com.utils.AudioManagerUtil;
import com.utils.MyUtil;

import ha.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.greenrobot.eventbus.Subscribe;

public class ContentTvFragment extends BaseLazyLoadFragment implements View.OnFocusChangeListener, View.OnClickListener {

    private boolean TyFrgamntNewBoolean = true;

    private boolean NewPlayListBoolean = false;
    /**
     * This is static, unlike NewPlayListBoolean, so it is shared by all instances of the fragment.
     */
    private static boolean NewPlayListBoolean1 = false;


    /**
     * This is public and static. EventPaySuccess reads it when no new playlist is pending.
     */
    public static boolean isvvshow = false;

    ImageView btn_pause_img;
    TextView btn_pause_text;
    LinearLayout btn_pause;
    LinearLayout btn_restart;
    ImageView btn_swipmusic_img;
    TextView btn_swipmusic_text;
    public CustomDialog mLoopPlayDialog;
    LinearLayout btn_next_song;

    IjkVideoView2 ijk_view;

    SongInfo msongInfo;
    String videoType = "0";

    private String playSongPath;
    Handler myHandler;

    @Override
    public void fetchData() {
    }


    private boolean isBanchang = true;

    private boolean isPaused = false;
    long bufferTime = 0;

    private int playSongPosition = 0;


    /**
     * With wlds_verification on, playback waits for a background check keyed by weilai_code,
     * falling back to secondcode. With no songInfo, or neither code, only message 22 is sent and
     * nothing plays. With verification off, the path plays at once.
     */
    public void vvStart(final SongInfo songInfo, final String path) {
        // This is stamped before any branch, so it records the request time even when the check
        // delays or blocks playback.
        bufferTime = System.currentTimeMillis();
        if (HttpOKUrl.wlds_verification) {
            if (songInfo != null) {
                String weilai_code = songInfo.weilai_code;
                if (weilai_code == null)
                    weilai_code = songInfo.secondcode;
                if (weilai_code == null) {
                    myHandler.sendEmptyMessage(22);
                } else {
                    final String finalSecondcode = weilai_code;
                    // The code is stored before the check runs, so it is saved even when the check
                    // fails.
                    PreferencesManager.getInstance().putString("wl_query_code", finalSecondcode);
                    // The check runs on a worker thread. Only the pass path returns to the UI
                    // thread for playback, and the fail path reports through myHandler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Only this boolean result picks the path: false sends the failure
                            // messages, true starts playback.
                            boolean isOk = b_2.e().b().b(HttpOKUrl.wlds_appid,
                                    finalSecondcode, "program");
                            if (!isOk) {
                                // 鉴权失败
                                WldsLog.showLog("歌曲鉴权失败 " + songInfo.name + " " + finalSecondcode);
                                Message message = new Message();
                                message.what = 11;
                                Bundle bundle = new Bundle();
                                bundle.putString("secondcode", finalSecondcode);
                                bundle.putString("songname", songInfo.name);
                                message.setData(bundle);
                                myHandler.sendMessage(message);
                                // Message 44 is sent two seconds after message 11, which carries
                                // the code and song name. Pending messages 0 and 17 are removed,
                                // so they are not handled for a song that did not pass.
                                myHandler.sendEmptyMessageDelayed(44, 2 * 1000);
                                myHandler.removeMessages(0);
                                myHandler.removeMessages(17);
                            } else {
                                // 鉴权成功
                                WldsLog.showLog("歌曲鉴权通过 " + songInfo.name + " " + finalSecondcode);

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        playSongPath = path;
                                        KtvLg.i("VideoView_TAG", "vvStart wlds -> setSongPath");

                                        ijk_view.setVideoPath(path);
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
                myHandler.sendEmptyMessage(22);
            }

        } else {
            KtvLg.i("VideoView_TAG", "vvStart -> setSongPath");
            playSongPath = path;
            // Only this branch shows the progress bar. The verified path starts playback without
            // it.
            progressBarSetVisable(View.VISIBLE);
            ijk_view.setVideoPath(path);
            ijk_view.start();
            btn_pause_text.setText(R.string.ctr_pasue);
            btn_pause_img.setImageResource(R.drawable.kuaichang_hint_6);
            // Resetting isPaused and the pause label keeps the Play and Pause commands in step
            // with the player.
            isPaused = false;
        }
    }

    @Subscribe
    public void onEvent(EventNextSong event) {
        KtvLg.i("EventBus_TAG_TvF", "EventNextSong");
        if (!TyFrgamntNewBoolean) {
            showController();
            btn_next_song.requestFocus();
            // Next song goes through the on-screen button's own click handler, so remote and
            // button follow one path.
            btn_next_song.performClick();
            myHandler.removeMessages(0);

            // An open loop-play dialog is cancelled. If playback was paused, the pause button is
            // also clicked through its handler.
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
        KtvLg.i("EventBus_TAG_TvF", "EventResSong");
        if (!TyFrgamntNewBoolean) {
            showController();
            // Restart is allowed only while the restart button is visible. Otherwise a toast says
            // the song has no replay.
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
        KtvLg.i("EventBus_TAG_TvF", "EventVolChange");
        if (!TyFrgamntNewBoolean) {
            MyUtil.getChannel();
            // When volume control is closed, only a toast is shown, and its text depends on
            // whether the channel is "taoxia". setFocus(1) comes before the up or down call, while
            // mic and tone commands use setFocus(3).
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
            // The pitch is set only when it differs from the player's current value.
            if (event.getPitch() != ijk_view.getAudioPitch()) {
                ijk_view.setAudioPitch(event.getPitch());
            }
        }
    }

    private boolean isAddVideoStatus;

    @Subscribe
    public void onEvent(EventPaySuccess event) {
        KtvLg.i("EventBus_TAG_TvF", "EventPaySuccess");

        // NewPlayListBoolean1 is set by HomePlaySongBean and cleared when the copied list is
        // empty. The size is read after addToPlay has been given the list. ADDTO is set true for
        // an empty list and false once songs exist.
        if (NewPlayListBoolean1) {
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
        // Every remote handler that tests this flag acts only while it is false. It starts true,
        // so those events are ignored until a VideoBooleanBean clears it.
        TyFrgamntNewBoolean = event.isSong_num();
        KtvLg.i("EventBus_TAG_TvF", "VideoBooleanBean "+TyFrgamntNewBoolean);
        if (!TyFrgamntNewBoolean) {
            // For non-VIP users both playlist flags are cleared here, so the NewPlayListBoolean1
            // block below only runs for VIP users.
            if (BaseConfig.isvip != 1) {
                NewPlayListBoolean = false;
                NewPlayListBoolean1 = false;
                if (isAddVideoStatus) {
                    showPath(false);
                    showpopVisible();
                }
            }
            if (NewPlayListBoolean1) {
                List<SongInfo> mySongList = new ArrayList<>();
                mySongList.addAll(PlayLIstController.getInstance().getPlaySongList());
                NewPlayListController.addToPlay(mySongList);
                if (mySongList.size() == 0) {
                    NewPlayListBoolean = false;
                    NewPlayListBoolean1 = false;
                    StaticClassBean.setADDTO(true);
                }
                if (NewPlayListBoolean && mySongList.size() > 0) {
                    NewPlayListBoolean = true;
                    StaticClassBean.setADDTO(false);
                }
            }

            // With verification on, each switch to video gets a fresh time-plus-random string.
            if (HttpOKUrl.wlds_verification) {
                Random random = new Random();
                WldsLog.setRandomStr(System.currentTimeMillis() + "-" + random.nextInt());
            }
            // The current position is passed on so togglePath can continue from where playback
            // stood.
            playSongPosition = ijk_view.getCurrentPosition();
            togglePath(playSongPosition);

        } else {
            // The position is read before stopPlayback and release, while the player still holds
            // it.
            playSongPosition = ijk_view.getCurrentPosition();
            ijk_view.stopPlayback();
            ijk_view.release(true);

            if (HttpOKUrl.wlds_verification) {
                long songTime = ijk_view.getCurrentPosition();
                long offsetTime = ijk_view.getDuration();
                WldsLog.logUpload(3,
                        "1", songTime + "", "", msongInfo, getMovieLength());
            }

        }

    }

    @Subscribe
    public void onEvent(EventSongChange event) {
        KtvLg.i("EventBus_TAG_TvF", "EventSongChange");
        if (NewPlayListBoolean1) {
            List<SongInfo> mySongList = new ArrayList<>();
            mySongList.addAll(PlayLIstController.getInstance().getPlaySongList());
            NewPlayListController.addToPlay(mySongList);
            // This only runs after HomePlaySongBean has set the static flag. With a non-empty list
            // while ADDTO is true, the new playlist is marked active and ADDTO is cleared.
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
        KtvLg.i("EventBus_TAG_TvF", "HomePlaySongBean");
        // The flag is static, so every instance of this fragment sees it, including one created
        // after this event.
        NewPlayListBoolean1 = true;
    }

    @Subscribe
    public void onEvent(SHOWOriginalPpartnerBean event) {
        KtvLg.i("EventBus_TAG_TvF", "SHOWOriginalPpartnerBean");
        // True sets accompaniment state (isBanchang true, channel 1), and false sets original
        // state (channel 0). Both paths are skipped while ijk_view is null.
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
        KtvLg.i("EventBus_TAG_TvF", "EventVideoTips");
        // The dialog opens only while VIDEO_TYPE_SHOW_TIPS is 0, which is also the value when the
        // key is absent.
        if (PreferencesManager.getInstance().getInt("VIDEO_TYPE_SHOW_TIPS", 0) == 0) {
            openSelectVideoTypeDialogView();
        }
    }

    @Subscribe
    public void onEvent(XiaoxiBean event) {
        // Unlike Xiaoxi2Bean, this is handled whatever the state of TyFrgamntNewBoolean.
        dealWithVoiceSearch(event.getName(), event.getSongName());
    }

    @Subscribe
    public void onEvent(Xiaoxi2Bean event) {
        if (!TyFrgamntNewBoolean) {
            KtvLg.i("EventBus_TAG_TvF", "语音控制："+event.getActionx());
            // The switch statement on a String throws NullPointerException if getActionx() is
            // null. Unknown actions do nothing.
            switch (event.getActionx()) {
                case "Fullscreen": //全屏
                    // Fullscreen is posted as message 33 after 300 ms instead of being applied
                    // directly.
                    myHandler.sendEmptyMessageDelayed(33, 300);
                    break;
                case "ExitFullscreen": //退出全屏
                    zoomOut();
                    break;
                case "Play": //播放
                    showController();
                    // Play and Pause act only on a real state change, so upload codes 2 and 12 are
                    // sent once per transition.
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
                    // Failures are printed, not thrown. ToNext also drops messages 0 and 17, as
                    // the failed-check path does.
                    try {
                        showController();
                        btn_next_song.requestFocus();
                        btn_next_song.performClick();
                        myHandler.removeMessages(0);
                        myHandler.removeMessages(17);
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
                case "OriginTrack": //原唱
                    if (!TyFrgamntNewBoolean) {
                        // The switch happens only when currently in accompaniment, so repeating
                        // the command changes nothing but still shows the controller.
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
                        // For videoType "2", switching to accompaniment also needs
                        // NewPlayListBoolean. Without it, a toast reports that the song has no
                        // accompaniment. For other types it always switches.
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
                    try {
                        // If mSoundControllView is unset, this throws and the catch leaves the
                        // command without effect.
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
