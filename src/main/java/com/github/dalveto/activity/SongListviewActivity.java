/*
 * Shows one song list: a topic's songs fetched by id, a singer's songs fetched by name when
 * contentCode is "歌星搜索", or the "猜你喜欢" list. onCreate reads its inputs from a deep-link Uri or
 * from intent extras. For a Uri, it looks up the cover address in a bundled JSON asset chosen by
 * contentCode. It then builds the views, loads the cover or background with Glide and starts one
 * of three requests whose callback creates the adapter. While the activity is registered with
 * EventBus, events refresh the rows, the queue badge, the login indicator and toolbar focus, and
 * onResume and onPause report this screen's foreground state to BackstageUtil so playback follows
 * whether any app screen is visible.
 */
package com.github.dalveto.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.control.UserControl;
import com.github.dalveto.base.BaseActivity;
import com.github.dalveto.bean.Content;
import com.github.dalveto.utils.BackstageUtil;
import com.github.dalveto.utils.FontDisplayUtil;
import com.github.dalveto.utils.LocalJsonResolutionUtil;
import com.jaldavio.EventBus.EventCloseDialog;
import com.jaldavio.EventBus.EventFavSongChange;
import com.jaldavio.EventBus.EventLoginIn;
import com.jaldavio.EventBus.EventPlayedSongChange;
import com.jaldavio.EventBus.EventSongChange;
import com.jaldavio.EventBus.EventSongPlay;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.view.MycenterConnectPhoneView;
import com.pc.chbase.BaseConfig;
import com.utils.MyUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import lptv.activity.PersonalCenterActivity;
import lptv.adapter.SongListItemAdapter;
import lptv.auxiliaryclass.CrashManager;
import lptv.bean.FocusTopBean;
import lptv.bean.ListSongBean;
import lptv.bean.PackageInformationBean;
import lptv.bean.SongListBean;
import lptv.http.HttpOKUrl;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.view.listview.LoadMoreRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SongListviewActivity extends BaseActivity implements View.OnClickListener {
    //上一页内容文档里拿到的id
    int id;
    //标题
    String name;
    /**
     * Created only in a request callback, so it is null until a response arrives; every event
     * handler checks it before refreshing.
     */
    SongListItemAdapter adapter;
    RelativeLayout relative_layout_1;
    RelativeLayout relative_layout_2;
    ConstraintLayout song_list_constraintlayout;
    LoadMoreRecyclerView song_list_recylerview;
    TextView song_list_name;
    TextView song_list_name1;
    TextView song_list_description;
    ImageView song_list_listimg;
    /**
     * Starts as the cover image address and, outside singer search, is rewritten in onCreate into
     * the background address, so later readers see the rewritten value.
     */
    String url1;
    ImageView song_list_linearlayout_top;
    private Context mContext;
    TextView text2;
    private LinearLayout linearlayout_1;
    private RelativeLayout linearlayout_2;
    private LinearLayout linearlayout_3;
    private LinearLayout linearlayout_4;
    ImageView img_bg;
    private RelativeLayout tab_relative;
    private RelativeLayout tab_relative1;
    TextView denglu_text;
    ImageView denglu_img;
    /**
     * Chooses the asset file for deep links and, when equal to "歌星搜索", the singer layout, the
     * circular avatar and the by-name request.
     */
    String contentCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Deep links carry name, contentCode and id as query parameters; explicit intents carry
        // the same values plus url1 as extras.
        Uri uri = getIntent().getData();
        if(uri!=null) {
            name = uri.getQueryParameter("name");
            contentCode = uri.getQueryParameter("contentCode");
            // The link must carry a numeric id: parseInt throws on a missing or non-numeric value
            // and onCreate stops there.
            id = Integer.parseInt(uri.getQueryParameter("id"));
            // Singer-search links and links without contentCode skip the asset lookup, so url1
            // stays null for them.
            if (!TextUtils.isEmpty(contentCode) && !"歌星搜索".equals(contentCode)) {
                String json = null;
                // Each known contentCode maps to one bundled JSON asset; any other non-empty value
                // throws and ends onCreate.
                switch (contentCode) {
                    case "综艺":
                        json = LocalJsonResolutionUtil.getJson(this, "WatchTv.json");
                        break;
                    case "长辈":
                        json = LocalJsonResolutionUtil.getJson(this, "Elder.json");
                        break;
                    case "K歌":
                        json = LocalJsonResolutionUtil.getJson(this, "My.json");
                        break;
                    case "儿童":
                        json = LocalJsonResolutionUtil.getJson(this, "Children.json");
                        break;
                    case "语种":
                        json = LocalJsonResolutionUtil.getJson(this, "Featured.json");
                        break;
                    case "专题":
                        json = LocalJsonResolutionUtil.getJson(this, "Clear4k.json");
                        break;
                    case "演唱会":
                        json = LocalJsonResolutionUtil.getJson(this, "Years70.json");
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + name);
                }
                // Returning here also skips setContentView, EventBus registration and the request
                // below, so every later step assumes json was read.
                if(json==null) return;
                Content content = LocalJsonResolutionUtil.JsonToObject(json, Content.class);
                List<Content.DataBean> data = content.getData();
                // The break leaves only the inner loop, so the scan goes on through later groups
                // and the last widget whose id matches sets url1.
                for (int i = 0; i < data.size(); i++) {
                    List<Content.DataBean.WidgetsBean> widgets = data.get(i).getWidgets();
                    for (int j = 0; j < widgets.size(); j++) {
                        if(widgets.get(j).getId()==id){
                            // The widget's relative image path is prefixed with the image host,
                            // giving a full address for Glide.
                            url1 = HttpOKUrl.IMG_URL + data.get(i).getWidgets().get(j).getUrl1();
                            break;
                        }
                    }
                }
            }

        }else{
            id = getIntent().getIntExtra("id",0);
            contentCode = getIntent().getStringExtra("contentCode");
            url1 = getIntent().getStringExtra("url1");
            name = getIntent().getStringExtra("name");

        }

        // The layout is set only after contentCode is known because initView looks up the
        // singer-only views based on it.
        setContentView(R.layout.activity_song_listview);

        // Registering before any request starts means events posted while the list loads are
        // already delivered; onDestroy unregisters.
        EventBus.getDefault().register(this);

        initView();
        initListener();
        // A singer's picture goes into the small list image, circle-cropped and never stored in
        // the disk cache; the full background is left to the layout.
        if("歌星搜索".equals(contentCode)){
            Glide.with(this)
                    .load(url1)
                    .apply(new RequestOptions().centerInside().placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().circleCrop())
                    .into(song_list_listimg);
        }else if(url1 != null){
            // Turns the cover address into its background image by swapping the last five
            // characters for "bg.jpg". For example, ".../top1.jpg" becomes ".../topbg.jpg". This
            // path needs url1 to be at least five characters long; without url1 (a voice search,
            // a deep link with no matching widget) the layout's background stays.
            url1 = url1.substring(0,url1.length()-5);
            url1 =url1+"bg.jpg";//设置背景图片
            Glide.with(this)
                    .load(url1)
                    .apply(new RequestOptions().centerInside().placeholder(R.drawable.kuaichang_beijing_2))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img_bg);
        }
        // Only one of the three requests runs: singer search is checked first, then the "猜你喜欢"
        // title, and everything else is treated as a topic id.
        if("歌星搜索".equals(contentCode)){
            song_list_name.setText(contentCode);
            song_list_name1.setText(name);
            // The singer's songs are looked up by name; the views used in this callback exist only
            // because initView looks them up when contentCode is "歌星搜索".
            CommonInterface.SONGS1( "歌星搜索",name, "1", new ReqInterface() {
                @Override
                public void dispose(String preposition, Object data, Object flag) {
                    // The callback sets the description and title, then gives the parsed list to a
                    // new adapter; a failed request leaves the list empty.
                    SongListBean of = SongListBean.objectFromData(data.toString());
                    song_list_description.setText(of.getDescription());
                    song_list_name.setText(contentCode);

                    adapter = new SongListItemAdapter(SongListviewActivity.this, of,name,1);
                    song_list_recylerview.setLoadMoreAdapter(adapter);

                }

                @Override
                public void fail(String fail, Object data, Object flag) {

                }
            });

        }else if("猜你喜欢".equals(name)){
            // This list is requested by title alone, so id and url1 play no part here.
            CommonInterface.TOPICS_SEARCHGUESSLIKE("猜你喜欢", "1", new ReqInterface() {
                @Override
                public void dispose(String preposition, Object data, Object flag) {
                    SongListBean of = SongListBean.objectFromData(data.toString());

                    adapter = new SongListItemAdapter(SongListviewActivity.this, of,name,1);
                    song_list_recylerview.setLoadMoreAdapter(adapter);
                }

                @Override
                public void fail(String fail, Object data, Object flag) {

                }
            });
        }else{
            // Only this branch adjusts toolbar focus: an empty, unparsable or failed response
            // keeps D-pad focus inside the toolbar.
            CommonInterface.TOPICS_TOPICSSONG("获取专题列表", 1, String.valueOf(id), new ReqInterface() {
                @Override
                public void dispose(String preposition, Object data, Object flag) {
                    SongListBean of = SongListBean.objectFromData(data.toString());
                    if(of!=null) {
                        adapter = new SongListItemAdapter(SongListviewActivity.this, of);
                        song_list_recylerview.setLoadMoreAdapter(adapter);
                        // For example, a topic with 12 songs routes focus down into the list,
                        // while 0 songs keeps it in the toolbar.
                        int size = of.getSonglist().size();
                        if (size <= 0) {
                            setToolbarDefaultFocus(false);
                        } else {
                            setToolbarDefaultFocus(true);
                        }
                    }else{
                        setToolbarDefaultFocus(false);
                    }
                }

                @Override
                public void fail(String fail, Object data, Object flag) {
                    setToolbarDefaultFocus(false);
                }
            });

        }

        update();
    }

    /**
     * Sets where D-pad focus goes from the four toolbar entries and the back-to-top button. With
     * data, pressing down or left lands in the song list; without data, each entry points at
     * itself (the fourth points at the top button), so focus cannot move onto an empty list.
     */
    private void setToolbarDefaultFocus(boolean isHasData) {
        if(mContext!=null) {
            if (isHasData) {
                linearlayout_1.setNextFocusDownId(R.id.song_list_recylerview);
                linearlayout_2.setNextFocusDownId(R.id.song_list_recylerview);
                linearlayout_3.setNextFocusDownId(R.id.song_list_recylerview);
                linearlayout_4.setNextFocusDownId(R.id.song_list_recylerview);
                song_list_linearlayout_top.setNextFocusLeftId(R.id.song_list_recylerview);
            } else {
                linearlayout_1.setNextFocusDownId(R.id.linearlayout_1);
                linearlayout_2.setNextFocusDownId(R.id.linearlayout_2);
                linearlayout_3.setNextFocusDownId(R.id.linearlayout_3);
                linearlayout_4.setNextFocusDownId(R.id.song_list_linearlayout_top);
                song_list_linearlayout_top.setNextFocusLeftId(R.id.song_list_linearlayout_top);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this screen as visible (1) in the shared map that onPause's delayed check reads.
        BackstageUtil.putMap(getLocalClassName(),1);
        // A pause event posted earlier means the whole app went to the background; this return
        // resumes playback and clears the flag so it fires once.
        if (BackstageUtil.hasPostBackstage) {
            //如果之前post过后台事件，代表上一次是被后台了，这次应该移除后台
            EventBus.getDefault().post(new EventSongPlay(true));
            BackstageUtil.hasPostBackstage = false;
        }
        // An empty token means logged out: the indicator shows the login prompt with a 16dp icon
        // and a 4dp left margin; logged in shows the phone number with a 21dp icon and 2dp/5dp
        // margins.
        if (TextUtils.isEmpty(BaseConfig.TOKEN)) {
            //未登录
            denglu_text.setText(com.boosoo.kcktv.R.string.denglu_1);
            ViewGroup.LayoutParams layoutParams = denglu_img.getLayoutParams();
            layoutParams.width = FontDisplayUtil.dip2px(this, 16);
            layoutParams.height = FontDisplayUtil.dip2px(this, 16);
            denglu_img.setLayoutParams(layoutParams);
            CrashManager.setMargins(denglu_text, FontDisplayUtil.dip2px(this, 4f), 0, 0, 0);
            Glide.with(this).load(com.boosoo.kcktv.R.drawable.kuaichang_gerenzhongxing)
                    .apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(this, 16), FontDisplayUtil.dip2px(this, 16)).placeholder(com.boosoo.kcktv.R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(denglu_img);
        } else {
            // The token being set is taken to mean UserControl holds the user whose phone number
            // is shown.
            PackageInformationBean.UserBean user = UserControl.getInstance().getUserInfo();
            denglu_text.setText(user.getPhone());
            ViewGroup.LayoutParams layoutParams = denglu_img.getLayoutParams();
            layoutParams.width = FontDisplayUtil.dip2px(this, 21);
            layoutParams.height = FontDisplayUtil.dip2px(this, 21);
            denglu_img.setLayoutParams(layoutParams);
            Glide.with(this).load(com.boosoo.kcktv.R.drawable.kuaichang_gerenzhongxing_1).
                    apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(this, 21), FontDisplayUtil.dip2px(this, 21)).placeholder(com.boosoo.kcktv.R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(denglu_img);
            CrashManager.setMargins(denglu_text, FontDisplayUtil.dip2px(this, 2f), 0, FontDisplayUtil.dip2px(this, 5f), 0);
        }

    }

    @Override
    public void onClick(View v) {
        // Each of the four toolbar entries opens its own screen; the top button scrolls the list
        // back to its first row.
        switch (v.getId()) {
            case R.id.linearlayout_1:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.linearlayout_2:
                startActivity(new Intent(this, ClickedBroadcastCollectListActivity.class));

                break;
            case R.id.linearlayout_3:
                // Linking a phone needs a logged-in user; otherwise the shared login dialog is
                // shown instead.
                if (UserControl.getInstance().getUserInfo() != null) {
                    connectPhone();
                } else {
                    MyUtil.showLoginDialogView(this);
                }
                break;
            case R.id.linearlayout_4:

                startActivity(new Intent(this, PersonalCenterActivity.class));
                break;


            case R.id.tab_relative:
                MyUtil.showLoginDialogView(this);
                break;
            case R.id.song_list_linearlayout_top:
                song_list_recylerview.scrollToPosition(0);
                break;

            default:
                break;
        }

    }
    /**
     * Kept so that connectPhone can tell whether its dialog is still on screen.
     */
    CustomDialog dialog;
    /**
     * Opens the connect-phone dialog, returning early while one is already showing so repeated
     * clicks do not stack dialogs. The content view gets the dialog so it can close it itself.
     */
    public void connectPhone() {

        if(dialog!=null&&dialog.isShowing()) {
            return;
        }
        MycenterConnectPhoneView view1 = new MycenterConnectPhoneView(this);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setContentView(view1);
        //创建CustomDialog
        dialog = builder.create();
        view1.setDialog(dialog);

        //显示CustomDialog
        dialog.show();


    }
    /**
     * 控制  获取焦点
     */
    public void focustop(boolean ishava) {
        if (ishava) {
            linearlayout_1.setFocusable(true);
            linearlayout_2.setFocusable(true);
            linearlayout_3.setFocusable(true);
            linearlayout_4.setFocusable(true);
            linearlayout_1.setFocusableInTouchMode(true);
            linearlayout_2.setFocusableInTouchMode(true);
            linearlayout_3.setFocusableInTouchMode(true);
            linearlayout_4.setFocusableInTouchMode(true);
            linearlayout_1.setClickable(true);
            linearlayout_2.setClickable(true);
            linearlayout_3.setClickable(true);
            linearlayout_4.setClickable(true);
        } else {

            linearlayout_1.setFocusable(false);
            linearlayout_2.setFocusable(false);
            linearlayout_3.setFocusable(false);
            linearlayout_4.setFocusable(false);
            linearlayout_1.setFocusableInTouchMode(false);
            linearlayout_2.setFocusableInTouchMode(false);
            linearlayout_3.setFocusableInTouchMode(false);
            linearlayout_4.setFocusableInTouchMode(false);
            linearlayout_1.setClickable(false);
            linearlayout_2.setClickable(false);
            linearlayout_3.setClickable(false);
            linearlayout_4.setClickable(false);

        }
    }

    private void initView() {
        // The toolbar and list views are looked up in every mode, so initListener and
        // setToolbarDefaultFocus can use them without null checks.
        linearlayout_1 = findViewById(R.id.linearlayout_1);
        linearlayout_2 = findViewById(R.id.linearlayout_2);
        linearlayout_3 = findViewById(R.id.linearlayout_3);
        linearlayout_4 = findViewById(R.id.linearlayout_4);
        song_list_linearlayout_top = findViewById(R.id.song_list_linearlayout_top);
        relative_layout_2 = findViewById(R.id.relative_layout_2);
        song_list_constraintlayout = findViewById(R.id.song_list_constraintlayout);
        song_list_recylerview = findViewById(R.id.song_list_recylerview);
        song_list_recylerview.setManager(false);

        // relative_layout_1 and the title and description views are looked up only for singer
        // search and stay null otherwise.
        if("歌星搜索".equals(contentCode)) {
            relative_layout_1 = findViewById(R.id.relative_layout_1);
            song_list_name = findViewById(R.id.song_list_name);
            song_list_name1 = findViewById(R.id.song_list_name1);
            song_list_description = findViewById(R.id.song_list_description);
        }
        song_list_listimg = findViewById(R.id.song_list_listimg);
        img_bg = (ImageView) findViewById(R.id.img_bg);
        song_list_recylerview.setManager();
        // Singer search gets a solid header colour and its own background and top-button image;
        // topic lists use the second background, which the loaded image may cover.
        if("歌星搜索".equals(contentCode)) {
            relative_layout_1.setBackgroundResource(R.color.color22);
            relative_layout_2.setBackgroundResource(R.drawable.kuaichang_beijing_1);
            song_list_linearlayout_top.setImageResource(R.drawable.kuaichang_selector_bj_7);
        } else {
            relative_layout_2.setBackgroundResource(R.drawable.kuaichang_beijing_2);
            song_list_linearlayout_top.setImageResource(R.drawable.kuaichang_selector_bj_7_1);
        }
        text2 = (TextView) findViewById(androidx.media.R.id.text2);
        denglu_text = (TextView) findViewById(R.id.denglu_text);
        denglu_img = (ImageView) findViewById(R.id.denglu_img);
    }

    //---做触屏单独操作--------------------------------------------
    private void initListener() {
        // Only the four toolbar entries and the top button get this listener, so the tab_relative
        // case in onClick is reached only if other code registers it.
        linearlayout_1.setOnClickListener(this);
        linearlayout_2.setOnClickListener(this);
        linearlayout_3.setOnClickListener(this);
        linearlayout_4.setOnClickListener(this);
        song_list_linearlayout_top.setOnClickListener(this);
    }

    /**
     * 处理背景图
     */
    private void dealWithBackground() {
        //设置新的背景图
        Log.i("dealWithBackground","url1:"+url1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = returnBitMap(url1);
                //回到主线程并在其中设置背景

                if (bitmap != null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            relative_layout_2.setBackground(new BitmapDrawable(getResources(), bitmap));
                        }
                    });

                }

            }
        }).start();

        if (relative_layout_1 != null) {

            relative_layout_1.setVisibility(View.INVISIBLE);
        }

    }
    /**
     * 获取URL资源为图片格式
     */
    public Bitmap returnBitMap(String url) {
        URL imgUrl = null;
        Bitmap bitmap = null;
        try {
            imgUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imgUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();

            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //---设置接收事件--------------------------------------------
    //获取焦点

    @Subscribe
    public void onMessageEvent(FocusTopBean toPostionBean) {
        // The event's flag goes straight to focustop: true enables the toolbar entries, false
        // disables them.
        focustop(toPostionBean.isaBoolean());
    }
    // adapter is null until the song request answers, and stays null if it fails; there are no
    // rows to refresh then.
    @Subscribe
    public void onEvent(EventPlayedSongChange event) {
        if (adapter != null) adapter.notifyDataSetChanged();
    }
    @Subscribe
    public void onEvent(EventFavSongChange event) {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(EventSongChange event) {
        // Rows are redrawn only when the change type is "del", but the queue badge below is
        // recounted on every song change.
        if(event.getType()!=null&&event.getType().equals("del")&&adapter!=null) {
            adapter.notifyDataSetChanged();
        }
        update();

    }

    @Subscribe
    public void onEvent(ListSongBean event) {
        if (adapter != null) adapter.notifyDataSetChanged();
    }
    /**
     * Shows the play-queue length in text2, capped at two digits: 0 shows "0", 42 shows "42" and
     * 150 shows "99+". text2 may be null, and any error while counting leaves the old text in
     * place.
     */
    public void update() {
        if (text2 != null) {
            try {
                int acount = PlayLIstController.getPlaySongList().size();
                if (acount == 0) {
                    text2.setText(acount + "");
                } else if (acount > 99) {
                    text2.setText("99+");

                } else {
                    text2.setText(acount + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Overrides the base handler; it closes the login dialog shared through MyUtil when it is
     * open, for example after a login elsewhere.
     */
    @Subscribe
    @Override
    public void onEvent(EventCloseDialog eventCloseDialog) {

        try {
            if (MyUtil.LoginDialog != null && MyUtil.LoginDialog.isShowing()) {
                MyUtil.LoginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Subscribe
    public void onEvent(EventLoginIn event) {

    }
    /**
     * Applies the same two login layouts as onResume, chosen by whether the event carries a user
     * rather than by the token.
     */
    @Subscribe
    public void onEvent(PackageInformationBean event) {
        if (event.getUser() != null) {
            PackageInformationBean.UserBean user = event.getUser();
            denglu_text.setText(user.getPhone());
            ViewGroup.LayoutParams layoutParams = denglu_img.getLayoutParams();
            layoutParams.width = FontDisplayUtil.dip2px(this, 21);
            layoutParams.height = FontDisplayUtil.dip2px(this, 21);
            denglu_img.setLayoutParams(layoutParams);
            Glide.with(this).load(com.boosoo.kcktv.R.drawable.kuaichang_gerenzhongxing_1).
                    apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(this, 21), FontDisplayUtil.dip2px(this, 21)).placeholder(com.boosoo.kcktv.R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(denglu_img);
            CrashManager.setMargins(denglu_text, FontDisplayUtil.dip2px(this, 2f), 0, FontDisplayUtil.dip2px(this, 5f), 0);
        } else {
            denglu_text.setText(com.boosoo.kcktv.R.string.denglu_1);
            ViewGroup.LayoutParams layoutParams = denglu_img.getLayoutParams();
            layoutParams.width = FontDisplayUtil.dip2px(this, 16);
            layoutParams.height = FontDisplayUtil.dip2px(this, 16);
            denglu_img.setLayoutParams(layoutParams);
            CrashManager.setMargins(denglu_text, FontDisplayUtil.dip2px(this, 4f), 0, 0, 0);
            Glide.with(this).load(com.boosoo.kcktv.R.drawable.kuaichang_gerenzhongxing)
                    .apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(this, 16), FontDisplayUtil.dip2px(this, 16)).placeholder(com.boosoo.kcktv.R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(denglu_img);

            denglu_img.setImageResource(com.boosoo.kcktv.R.drawable.kuaichang_gerenzhongxing);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks this screen as hidden (0) before the delayed background check.
        BackstageUtil.putMap(getLocalClassName(),0);
        // The 200 ms delay gives the next screen of this app time to run onResume and mark itself
        // visible, so moving between screens does not count as going to the background.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //run方法中判断当前Activity是否在后台
                if (BackstageUtil.isAllBackstage()) {
                    EventBus.getDefault().post(new EventSongPlay(false));
                    BackstageUtil.hasPostBackstage = true;
                }
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching this destroyed screen, and removing its entry keeps
        // it out of later checks of whether every screen is in the background.
        EventBus.getDefault().unregister(this);
        BackstageUtil.removeMap(getLocalClassName());
    }
}
