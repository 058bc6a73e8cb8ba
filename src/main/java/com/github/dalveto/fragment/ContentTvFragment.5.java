package com.github.dalveto.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.SellaRia.PlayLIstController;
import com.alibaba.fastjson.JSON;
import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.control.FavoriteController;
import com.control.UserControl;
import com.github.dalveto.base.BaseLazyLoadFragment;
import com.github.dalveto.utils.KtvLg;
import com.alvilor.http.HttpOKUrl;
import com.alvilor.http.httpInterface.CommonInterface;
import com.alvilor.http.httpInterface.ReqInterface;
import com.alvilor.view.dialogview.PlayerDialogView;
import com.lordato.bean.NsPlayListController;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.parentcalendar.config.AppConfig;
import com.zensaTra.model.SongInfo;
import com.tv.example.widget.media.IjkVideoView2;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen fragment that shows either a desktop video player or a poster carousel over the song
 * list. It wires up D-pad focus routes and the player's control buttons.
 */
public class ContentTvFragment extends BaseLazyLoadFragment implements View.OnFocusChangeListener, View.OnClickListener {
    LinearLayout ly_songs_new_item1, ly_songs_new_item2, ly_songs_new_item3, ly_songs_new_item4, ly_songs_new_item5;
    View ly_view1, ly_view2, ly_view3, ly_view5, ly_view6, ly_view7, layout_banner_last_song,
            layout_banner_play_song, layout_banner_next_song;
    LinearLayout btn_swipmusic, btn_restart, btn_Sing, btn_pause, btn_next_song, btn_collect, btn_selected, btn_addsong, btn_change_Sharpness, btn_sound_console;
    ImageView btn_collect_img,iv_banner_default_img;
    TextView btn_collect_text;
    View view4, view4_1, layout_view_banner;
    Banner banner_view;
    IjkVideoView2 ijk_view;
    PlayerDialogView controlView;
    TextView cursong_name;
    AppCompatSeekBar seekbar;
    private View view;
    private boolean TyFrgamntNewBoolean = true;
    String videoType="0";

    SongInfo msongInfo;

    /**
     * Picks the layout mode once. Desktop video is used only when BaseConfig.IsOpenDesktopVideo is
     * set and the stored SmallScreenType is 0. Any other value shows the poster carousel. Both
     * modes load the same playlist request, and the song list is built in either case.
     */
    public void initData() {
        TyFrgamntNewBoolean = false;
        int SmallScreenType = PreferencesManager.getInstance().getInt("SmallScreenType", 0);
        if (BaseConfig.IsOpenDesktopVideo && SmallScreenType == 0) {
            view4.setVisibility(View.VISIBLE);
            view4_1.setVisibility(View.VISIBLE);
            layout_view_banner.setVisibility(View.GONE);
            // In video mode, D-pad right leaves the player for view6 and left goes to the first
            // new-song item.
            view4.setNextFocusRightId(R.id.view6);
            view4.setNextFocusLeftId(R.id.ly_songs_new_item1);
            CommonInterface.PLAYCONFIGS_LIST("获取首页视频的播放列表数据", new ReqInterface() {
                @Override
                public void dispose(String s, Object o, Object o2) {
                    KtvLg.i("PLAYCONFIGS_LIST", "播放列表数据 " + o.toString());
                    List<SongInfo> songs = SongInfo.arraySongInfoFromData(o.toString());
                    if (songs != null && songs.size() > 0) {
                        NsPlayListController.addToPlay(songs);
                        // The stored video type decides the URL. "0" plays playUrl, and any other
                        // value plays playUrl2.
                        AppConfig.LOCALFORMAT=String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE,0));
                        SongInfo song1=NsPlayListController.playSongs();
                        String playurl ="0".equals(AppConfig.LOCALFORMAT)?song1.playUrl:song1.playUrl2;
                        progressBarSetVisable(View.VISIBLE);
                        videoType = NsPlayListController.getThisSong().type;
                        // The collect button starts out as "already collected" only when the
                        // current song's code is a key in the favorites map.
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
                        // The "now playing" label and BaseConfig.song_name are updated only when
                        // the label view exists.
                        if (cursong_name != null) {
                            cursong_name.setText("正在播放： " + msongInfo.name + "—" + msongInfo.singer);
                            BaseConfig.song_name = msongInfo.name;
                        }
                        vvStart(song1, playurl);
                    } else {
                        // An empty or unparsable response clears the play list, so no stale songs
                        // stay queued.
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
            view4.setVisibility(View.GONE);
            view4_1.setVisibility(View.INVISIBLE);
            iv_banner_default_img.setVisibility(View.GONE);
            // In carousel mode, focus from the side panels and song items is routed to the three
            // carousel buttons instead of view4.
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

            // Disk caching is off, so a poster replaced under the same file name is fetched again
            // rather than read from disk.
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
                    // Only songs with a non-empty poster are kept. songInfoListValid and postic
                    // are filled together, so index i of one matches index i of the other. The
                    // click handlers below rely on this.
                    final List<SongInfo> songInfoListValid = new ArrayList<SongInfo>();//中间轮播图片列表数据
                    final List<String> postic =new ArrayList<>();
                    if (songs != null && songs.size() > 0) {
                        for(int i = 0;i<songs.size();i++){
                            SongInfo songInfo = songs.get(i);
                            if(!TextUtils.isEmpty(songInfo.getPosterPicture())) {
                                songInfo.setSecondcode(songInfo.getWeilai_code());
                                songInfoListValid.add(songInfo);
                                postic.add(songInfo.getPosterPicture());
                            }
                        }
                    }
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
                           // The carousel is stopped before stepping and started again afterwards,
                           // so the auto-advance timer restarts from the manual move. With no
                           // posters the button only shows a toast.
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
                            // Both the carousel and the filtered list must be non-empty. Otherwise
                            // the button falls back to playing the next song in the user's queue.
                            if (banner_view.getRealCount()>0&&songInfoListValid.size() > 0) {
                                int currentItem = banner_view.getCurrentItem();
                                // The current item is treated as a 1-based position and clamped
                                // into 1..size before subtracting 1. With 3 posters, item 0 maps
                                // to index 0, item 2 to index 1, and item 4 to index 2.
                                if (currentItem<=0){
                                    currentItem =  1;
                                }else if (currentItem>songInfoListValid.size()){
                                    currentItem = songInfoListValid.size();
                                }
                                SongInfo songInfo = songInfoListValid.get(currentItem - 1);
                                KtvLg.i("banner_view", "playSongAtOnce " + JSON.toJSONString(songInfo));
                                // Playback starts only if the user has permission for this song.
                                // If not, the click does nothing here.
                                if (UserControl.getInstance().Is_Have_song_permissions(getContext(), songInfo)) {
                                    PlayLIstController.getInstance().playSongAtOnce(songInfo, getContext());
                                }
                            }else{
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
                    // On failure the default poster is shown and all three carousel buttons play
                    // the next queued song.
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
        // Runs for both layout modes right after the playlist request is issued.
        initHomeShowSongList();
    }

    /**
     * Registers click and focus handlers for the player controls and key handlers for the menu and
     * control views.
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
        // view4 takes initial focus so the home menu reacts to the remote at once.
        view4.requestFocus();
        // The video surface never keeps focus. Focus is handed back to view4 so key events reach
        // its key listener.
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
        view4.setOnKeyListener((v, keyCode, event) -> _lambda$initOnClick$1(v, keyCode, event));
        controlView.setOnKeyListener((v, keyCode, event) -> _lambda$initOnClick$2(v, keyCode, event));
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Only user-driven changes seek. Progress updates set by code are ignored, which
                // avoids seeking back into the video on every update.
                if (b) {
                    KtvLg.i("MediaPlayer_TAG", "主屏 onProgressChanged " + b);
                    // A seek to or past the end is pulled back by 100 ms, so playback is not sent
                    // exactly to the end. With a 240000 ms video, progress 240000 seeks to 239900.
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

}
