package com.github.dalveto.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.control.FavoriteController;
import com.control.LoginControl;
import com.control.SongControl;
import com.github.dalveto.base.BaseLazyLoadFragment;
import com.github.dalveto.utils.KtvLg;
import com.alvilor.auxiliaryclass.ClickedBroadcastCollectList;
import com.alvilor.auxiliaryclass.DataFactory;
import com.alvilor.bean.NewPlayListController;
import com.alvilor.bean.SongInfoUrlBean;
import com.alvilor.bean.SongListBean;
import com.alvilor.http.HttpOKUrl;
import com.alvilor.http.httpInterface.CommonInterface;
import com.alvilor.http.httpInterface.ReqInterface;
import com.alvilor.sdk.wldspaysdk.WldsLog;
import com.jaldavio.EventBus.EventPlayedSongChange;
import com.jaldavio.EventBus.EventSongChange;
import com.lordato.bean.NsPlayListController;
import com.pc.chbase.BaseConfig;
import com.pc.parentcalendar.config.AppConfig;
import com.zensaTra.model.SongInfo;
import com.tv.example.widget.media.IjkVideoView2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Playback control fragment. It asks the server for play addresses, shows the bottom control popup
 * whose buttons depend on videoType, and reports play progress. Server callbacks touch views, so
 * PLAY hops to the UI thread first.
 */
public class ContentTvFragment extends BaseLazyLoadFragment implements View.OnFocusChangeListener, View.OnClickListener {
    private static boolean NewPlayListBoolean1;
    public static boolean isvvshow;
    LinearLayout btn_Sing;
    LinearLayout btn_addsong;
    LinearLayout btn_change_Sharpness;
    LinearLayout btn_collect;
    ImageView btn_collect_img;
    TextView btn_collect_text;
    LinearLayout btn_next_song;
    LinearLayout btn_pause;
    LinearLayout btn_restart;
    TextView btn_restart_text;
    LinearLayout btn_selected;
    LinearLayout btn_sound_console;
    LinearLayout btn_swipmusic;
    TextView cursong_name;
    IjkVideoView2 ijk_view;
    SongInfo msongInfo;
    TextView nextsong_name;
    List<SongInfo> songInfos;
    PopupWindow controler = null;
    private boolean NewPlayListBoolean = false;
    private boolean ispopshow = false;
    String videoType = "0";
    private boolean isAddVideoStatus;

    /**
     * Does nothing unless the static isvvshow is set. isAddVideoStatus is cleared first and set
     * again only for type "45", which hides the controls instead of showing them. For types "0",
     * "1" and "2", controler must already exist before the Runnable runs.
     */
    private void showpopVisible() {
        isAddVideoStatus = false;
        if (isvvshow) {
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
                    // Every button is made visible first, then the type checks below hide some.
                    // The order matters because the checks only ever set GONE.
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
                    // The icon and text are reset to "not favourite" before the lookup, so a
                    // previous song's favourite state does not stay on screen.
                    btn_collect_img.setImageResource(R.drawable.kuaichang_hint_8);
                    btn_collect_text.setText(getResources().getText(R.string.btn_fav));
                    Map<String, SongInfo> list = FavoriteController.getInstance().getFavoriteArrayList();
                    if (msongInfo != null && list.containsKey(msongInfo.code)) {
                        btn_collect_img.setImageResource(R.drawable.kuaichang_hint_15);
                        btn_collect_text.setText(getResources().getText(R.string.denglu_40));
                    }
                    // Once NewPlayListBoolean is true, the else branch applies whatever the type.
                    // It hides the selected, add and sing buttons and shows the restart text.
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
                    // Focus goes to the sing button when it is visible. The switch below may then
                    // move focus again, but only when it opens the popup.
                    if (btn_Sing.getVisibility() == View.VISIBLE) {
                        btn_Sing.requestFocus();
                    } else {
                        btn_swipmusic.requestFocus();
                    }
                    isVideoHintBean(NsPlayListController.getThisSong());
                    // Types other than "0", "1" and "2" never open the popup here, but the delayed
                    // hide is still scheduled.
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
            // This runs on the calling thread, so it can run before the posted Runnable.
            showPHONE_CONNECT_VIEW();
        }
    }

    /**
     * Resolves a play URL for songinfo1 and starts it. The static NewPlayListBoolean1 chooses the
     * endpoint: PLAYSONGSURL with id and code, or PLAY with url_code, falling back to code when
     * url_code is null.
     */
    public void PLAY(SongInfo songinfo1, boolean show) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String code;
                code = songinfo1.url_code;
                if (code == null) {
                    code = songinfo1.code;
                }
                KtvLg.i("PLAY_SongInfo", "SongInfo:" + songinfo1.toString());
                if (NewPlayListBoolean1) {
                    CommonInterface.PLAYSONGSURL("播放歌曲接口", songinfo1.id, songinfo1.code, new ReqInterface() {


                        @Override
                        public void dispose(String o1, Object obj, Object obj1) {

                            KtvLg.i("VideoView_TAG", "播放歌曲接口 dispose-> " + obj.toString());
                            // Only songs that have an id are removed from the list before playing.
                            if (songinfo1.id != null) {
                                PlayLIstController.getInstance().removeSong(songinfo1, false, 0, 0);
                            }
                            SongInfo mSongInfo = (SongInfo) DataFactory.getInstanceByJson(obj.toString(), SongInfo.class);
                            // This is the same object as songinfo1, so the caller's SongInfo gets
                            // the new URLs. If parsing returns null, the URLs it had before are
                            // kept.
                            SongInfo dianBoyInfo = songinfo1;
                            if (mSongInfo != null) {
                                dianBoyInfo.palyUrl = mSongInfo.data;
                                dianBoyInfo.playUrl2 = mSongInfo.playUrl2;
                                dianBoyInfo.playUrl = mSongInfo.data;
                                dianBoyInfo.playUrl2 = mSongInfo.playUrl2;
                                dianBoyInfo.is_pay = mSongInfo.is_pay;
                            }
                            // NewPlayListBoolean and msongInfo are set before showpopVisible. This
                            // lets the popup pick its button layout and favourite icon from the
                            // new song.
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

                            togglePath();
                            EventBus.getDefault().post(new EventPlayedSongChange());
                            EventBus.getDefault().post(new EventSongChange());
                            if (HttpOKUrl.wlds_verification) {
                                Random rand = new Random();
                                // The random string has the form "currentTimeMillis-randomInt".
                                WldsLog.setRandomStr(System.currentTimeMillis() + "-" + rand.nextInt());
                                WldsLog.logUpload(0, "", "", "", msongInfo, getMovieLength());
                            }

                            //点播新增的数据添加到点击列表的前部
                            if (ClickedBroadcastCollectList.getBroadcast().getData() != null) {
                                // The song is inserted at the front only when the list is already
                                // loaded. The total below is incremented either way.
                                ClickedBroadcastCollectList.getBroadcast().getData().add(0, msongInfo);
                            }
                            ClickedBroadcastCollectList.getBroadcast().setTotal(ClickedBroadcastCollectList.getBroadcast().getTotal() + 1);
                        }

                        @Override
                        public void fail(String o2, Object obj, Object obj1) {
                            // Codes not listed here are ignored with no message.
                            switch (obj.toString()) {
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
                        public void dispose(String o, Object obj, Object obj1) {
                            KtvLg.e("获取播放地址 dispose", obj.toString());
                            SongInfoUrlBean dianBoyInfo = SongInfoUrlBean.objectFromData(obj.toString());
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
                        public void fail(String o, Object obj, Object obj1) {
                            // Every failure shows a toast first. The switch then adds the
                            // code-specific action.
                            Toast.makeText(getContext(), obj1.toString() + "", Toast.LENGTH_SHORT).show();
                            switch (obj.toString()) {
                                case "10000":
                                    LoginControl.getInstance().loginOut();
                                    break;
                                case "1005":
                                    showResidueSongs(false);
                                    break;
                                default:
                                    KtvLg.e("获取播放地址", obj1.toString());
                            }
                        }
                    });
                }

            }
        });

    }

    /**
     * Loads content for the current song. Type "1" resolves a single play URL. Other types load a
     * topic song list and play from it. NsPlayListController.getThisSong() must be non-null, since
     * its fields are read before either request.
     */
    public void TOPICS_TOPICSSONG1() {

        final SongInfo nsSoongs = NsPlayListController.getThisSong();
        final String s = NsPlayListController.getThisSong().url_code;
        if ("1".equals(videoType)) {
            CommonInterface.PLAY("获取播放地址", s, new ReqInterface() {
                @Override
                public void dispose(String o, Object obj, Object obj1) {
                    KtvLg.e("获取播放地址 dispose", obj.toString());
                    SongInfoUrlBean dianBoyInfo = SongInfoUrlBean.objectFromData(obj.toString());
                    // This is a fresh SongInfo that carries only name, singer, the two URLs and
                    // the secondary code. Fields such as id and type are not copied.
                    SongInfo songInfo = new SongInfo();
                    songInfo.setName(nsSoongs.getName());
                    songInfo.setSinger(nsSoongs.getSinger());
                    songInfo.setPlayUrl(dianBoyInfo.getData());
                    songInfo.setPlayUrl2(dianBoyInfo.getPlayUrl2());
                    songInfo.setWeilai_code(dianBoyInfo.getSecondcode());
                    NewPlayListBoolean = true;
                    NewPlayListController.setThisSong(songInfo);
                    // When AppConfig.LOCALFORMAT is "0" the first URL is used; any other value
                    // uses playUrl2.
                    String url = "0".equals(AppConfig.LOCALFORMAT) ? songInfo.playUrl : songInfo.playUrl2;
                    // videoType is updated before showpopVisible so the popup layout follows the
                    // new song's type.
                    videoType = nsSoongs.type;
                    songInfos = new ArrayList<>();
                    songInfos.add(songInfo);
                    isVideoHintBean(NsPlayListController.getThisSong());
                    vvStart(songInfo, url);
                    Vedio_collect(songInfo, false, "0");
                    showpopVisible();
                }

                @Override
                public void fail(String o, Object obj, Object obj1) {
                    Toast.makeText(getContext(), obj1.toString() + "", Toast.LENGTH_SHORT).show();
                    showResidueSongs(false);
                    KtvLg.e("获取播放地址", obj1.toString());
                }
            });
        } else {
            CommonInterface.TOPICS_TOPICSSONG1("获取专题列表", NsPlayListController.getThisSong().song_num, s, new ReqInterface() {
                @Override
                public void dispose(String o, Object obj, Object obj1) {
                    SongListBean songListBean = SongListBean.objectFromData(obj.toString());
                    // songInfos keeps at most 8 songs. The subList view shares the parsed list,
                    // while the play queue receives the full list.
                    if (songListBean.getSonglist().size() <= 8) {
                        songInfos = songListBean.getSonglist();
                    } else {
                        songInfos = songListBean.getSonglist().subList(0, 8);
                    }
                    NewPlayListController.addToPlay(songListBean.getSonglist());
                    PLAY(NewPlayListController.playSongs(), false);
                }

                // A failure here leaves playback and songInfos unchanged.
                @Override
                public void fail(String o, Object obj, Object obj1) {

                }
            });
        }
    }

    /**
     * Sends one play report. The status string sent with it works like this: business_type "0"
     * always gives "0". Otherwise, an unknown duration (-1) gives "-1". A known duration gives
     * "10000" when NextBoolean is set, or "position/duration" when it is not, e.g. 45000 and
     * 180000 give "45000/180000". Every call shown passes "0".
     */
    public void Vedio_collect(SongInfo dianBoyInfo, boolean NextBoolean, String business_type) {
        long obj = ijk_view.getCurrentPosition();
        long obj1 = ijk_view.getDuration();
        String col = "0";
        // Checking the duration against -1 keeps "-1" out of the "position/duration" string.
        if (!"0".equals(business_type) && obj1 != -1) {
            if (NextBoolean) {
                if (HttpOKUrl.wlds_verification) {
                    WldsLog.logUpload(3, "0", obj + "", "", dianBoyInfo, getMovieLength());
                }
                col = "10000";
            } else {
                col = obj + "/" + obj1;
                if (HttpOKUrl.wlds_verification) {
                    WldsLog.logUpload(3, "1", obj + "", "", dianBoyInfo, getMovieLength());
                }
            }
        } else {
            if ("0".equals(business_type)) {
                col = "0";
                if (HttpOKUrl.wlds_verification) {
                    Random rand = new Random();
                    // This random string has no timestamp prefix, unlike the one built in PLAY,
                    // e.g. "-1234".
                    WldsLog.setRandomStr("-" + rand.nextInt());
                    WldsLog.logUpload(0, "", "", "", dianBoyInfo, getMovieLength());
                }
            } else {
                if (obj1 == -1) {
                    col = "-1";
                }
            }
        }
        CommonInterface.VEDIO_COLLECT(dianBoyInfo, col);
    }

}
