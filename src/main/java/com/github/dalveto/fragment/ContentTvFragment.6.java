package com.github.dalveto.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.SellaRia.PlayLIstController;
import com.activity.LoadView.LoadDialog;
import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.dalveto.activity.ClickedBroadcastCollectListActivity;
import com.github.dalveto.activity.MainActivity;
import com.github.dalveto.activity.SearchActivity;
import com.github.dalveto.base.BaseLazyLoadFragment;
import com.github.dalveto.bean.Content;
import com.github.dalveto.utils.FontDisplayUtil;
import com.github.dalveto.utils.KtvLg;
import com.github.dalveto.utils.LocalJsonResolutionUtil;
import com.alvilor.bean.VideoHintBean;
import com.alvilor.http.HttpOKUrl;
import com.alvilor.view.dialogview.BaseItemDialogView;
import com.alvilor.view.dialogview.HintShortcutsView;
import com.alvilor.view.dialogview.PlayerDialogView;
import com.pc.chbase.BaseConfig;
import com.zensaTra.model.SongInfo;
import com.tv.example.widget.media.IjkVideoView2;
import com.utils.MyUtil;
import com.views.VideoPhoneConnectView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 电视屏模块
 */
public class ContentTvFragment extends BaseLazyLoadFragment implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Static, so the value is shared by every instance of this fragment, unlike NewPlayListBoolean
     * below.
     */
    private static boolean NewPlayListBoolean1 = false;
    /**
     * Position i here pairs with position i in mImgIdList: view5 goes with poster5, and so on.
     * view4_1 is last and has no poster, so it is only reached through index 7 after the widget
     * loop.
     */
    public int[] mIdList = new int[]{R.id.view1, R.id.view2, R.id.view3,R.id.view5,R.id.view6, R.id.view7, R.id.view8,R.id.view4_1};
    /**
     * Holds 7 entries against 8 in mIdList, so the widget count read from My.json must not exceed
     * 7 or the poster lookup goes past the end.
     */
    public int[] mImgIdList = new int[]{R.id.iv_type_seven_poster, R.id.iv_type_seven_poster2, R.id.iv_type_seven_poster3,R.id.iv_type_seven_poster5, R.id.iv_type_seven_poster6, R.id.iv_type_seven_poster7, R.id.iv_type_seven_poster8};
    View view4_1;
    View layout_view_banner;
    List<View> midListView;
    View layout_banner_last_song;
    View layout_banner_play_song;
    View layout_banner_next_song;
    PopupWindow controler1 = null;
    LinearLayout loadingLayout;
    private View view;
    IjkVideoView2 ijk_view;
    LoadDialog progressBar1;
    ProgressBar progressbar2;
    TextView loadingspeed;
    ImageView logo_img;
    PlayerDialogView controlView;
    PopupWindow controler = null;
    TextView btn_swipmusic_text;
    TextView btn_pause_text;
    TextView btn_collect_text;
    TextView btn_restart_text;
    ImageView btn_swipmusic_img;
    ImageView btn_pause_img;
    ImageView btn_collect_img;
    LinearLayout btn_swipmusic;
    LinearLayout btn_restart;
    LinearLayout btn_pause;
    LinearLayout btn_Sing;
    LinearLayout btn_sound_console;
    LinearLayout btn_next_song;
    LinearLayout btn_collect;
    LinearLayout btn_selected;
    LinearLayout btn_addsong;
    LinearLayout btn_change_Sharpness;
    AppCompatSeekBar seekbar;
    TextView duration;
    TextView has_played;
    BaseItemDialogView baseItemDialogView;
    LinearLayout bg_layout;
    View view4;
    private boolean NewPlayListBoolean = false;
    VideoPhoneConnectView phone_connect_view; //手机连接提示
    LinearLayout residueSongsHint;     //剩余歌曲提示
    TextView residueSongs;
    TextView userState;
    TextView loginOrbuy;
    TextView dialogTimer;
    HintShortcutsView hint_shortcuts_view; //通知头部提示快捷键
    RelativeLayout index_rela;
    RelativeLayout layout_home_new_left;
    ProgressBar mPbLoading;
    String videoType = "0";
    private TextView tv_filings_info;
    Banner banner_view;
    ImageView iv_banner_default_img;
    View ly_view1;
    View ly_view2;
    View ly_view3;
    View ly_view5;
    View ly_view6;
    View ly_view7;
    ImageView iv_songs_new_image;
    SongInfo msongInfo;
    TextView cursong_name;
    TextView nextsong_name;
    LinearLayout ly_songs_new_item1;
    LinearLayout ly_songs_new_item2;
    LinearLayout ly_songs_new_item3;
    LinearLayout ly_songs_new_item4;
    LinearLayout ly_songs_new_item5;
    TextView tv_songs_new_more_btn;
    TextView tv_songs_name_item1;
    TextView tv_songs_name_item2;
    TextView tv_songs_name_item3;
    TextView tv_songs_name_item4;
    TextView tv_songs_name_item5;
    TextView tv_songs_singer_item1;
    TextView tv_songs_singer_item2;
    TextView tv_songs_singer_item3;
    TextView tv_songs_singer_item4;
    TextView tv_songs_singer_item5;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Must run before midlistGONE or midlistVISIBLE, since it creates midListView. My.json must
     * parse and hold at least one data entry, or the widget loop cannot start.
     */
    public void initView() {
        Content content = LocalJsonResolutionUtil.JsonToObject(LocalJsonResolutionUtil.getJson(getContext(), "My.json"), Content.class);
        midListView = new ArrayList<>();
        // One tile per widget of the first data entry, in file order. Tiles past the widget count
        // get no listener, no poster and are not added to midListView.
        for (int i = 0; i < content.getData().get(0).getWidgets().size(); i++) {            //数组取值
            View l = view.findViewById(mIdList[i]);
            // The song-search and favourites tiles open fixed screens whatever their widget says;
            // only their poster comes from the widget.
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
                // Copied into a local so the lambda captures this iteration's value.
                int index = i;
                l.setOnClickListener(v -> _lambda$initView$0(content, index, v));
            }
            ImageView imgs = view.findViewById(mImgIdList[i]);

            // Memory and disk caching are both off, so the poster is fetched again each time this
            // runs. Corners are rounded at 8dp, converted to pixels for this device.
            Glide.with(this)
                    .load(HttpOKUrl.IMG_URL + content.getData().get(0).getWidgets().get(i).getUrl())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().centerCrop().fitCenter().placeholder(R.drawable.bg_shape_default))
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(FontDisplayUtil.dip2px(getContext(), 8)))).into(imgs);
            // midListView keeps the tiles in mIdList order, followed by view4_1.
            midListView.add(l);
        }
        // view4_1 is added on its own so the show and hide helpers toggle it together with the
        // tiles.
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

        // Fixed image rather than one from My.json, with the same no-cache loading but 1dp
        // corners.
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


        baseItemDialogView = new BaseItemDialogView(getContext());
        // Full-screen overlay that neither takes focus nor accepts touches, so key and touch input
        // stay with the window beneath it.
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
        // Runs after setPlayerLogoImg, so on this channel the hidden state is the last one applied
        // to the logo.
        if (MyUtil.getChannel().equals("taoxia")) {
            logo_img.setVisibility(View.GONE);
        }
        // With the flag off the next-song line is emptied rather than hidden, so the view keeps
        // its visibility.
        if (NewPlayListBoolean1) {
            SongInfo songInfo = PlayLIstController.getInstance().getNextSong();     //显示下一首
            if (null != songInfo) {
                nextsong_name.setVisibility(View.VISIBLE);
                nextsong_name.setText("下一首： " + songInfo.name + "—" + songInfo.singer);
                BaseConfig.song_name = msongInfo.name;
            } else {
                nextsong_name.setText(R.string.emptey_song1);    //空
            }
        } else {
            nextsong_name.setText("");      //不显示
        }

        //播放控制浮层
        controlView = new PlayerDialogView(getContext());
        // Unlike the overlay above, this popup is focusable and touchable so its buttons can
        // receive remote-control keys.
        controler = new PopupWindow(controlView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        controler.setBackgroundDrawable(null);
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

        MainActivity.getInstance().setMainBorderVisibility(false);
        //设置paddingTop

        int paddingTop =MainActivity.getInstance().getMainBorderHeight() ;
        if(paddingTop==0){
            paddingTop = FontDisplayUtil.dip2px(getContext(), 103);
        }
        KtvLg.i("Tv_Fragment","initView paddingTop -> "+paddingTop);
        // Left padding is a fixed 30dp; right and bottom padding are reset to 0.
        int paddingLeft = FontDisplayUtil.dip2px(getContext(), 30);
        index_rela.setPadding(paddingLeft, paddingTop, 0, 0);
        KtvLg.i("Tv_Fragment","initView index_rela -> setPaddingTop "+paddingTop);
    }

    /**
     * Posts nothing for a null song. The hint carries the song number as text, the current
     * videoType and a copy of NewPlayListBoolean.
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
     * GONE also frees the layout space of every tile and of view4_1; midlistVISIBLE brings them
     * back.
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

}
