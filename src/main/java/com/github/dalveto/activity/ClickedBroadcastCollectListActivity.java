/*
 * Shows a three-tab screen of song lists for requested, sung and favorite songs, with the tabs in
 * listview_1 on the left and one fragment per tab in search_container. Selecting a tab calls
 * selectTab, which hides the previous tab's fragment and shows or creates the new one in a single
 * transaction. Fragments are found again by their tag in TAGS. The activity is registered on
 * EventBus from onCreate until onDestroy, and events update the total text, the login header, the
 * queued-count badge and whether the top buttons can take focus. The clear button opens a
 * confirmation dialog that empties whichever tab is shown, either locally or through a server
 * request. onResume and onPause record this screen's foreground state in BackstageUtil and post
 * EventSongPlay when that state changes for the whole app.
 */
package com.github.dalveto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.control.FavoriteController;
import com.control.UserControl;
import com.github.dalveto.base.BaseActivity;
import com.github.dalveto.utils.BackstageUtil;
import com.github.dalveto.utils.FontDisplayUtil;
import com.jaldavio.EventBus.EventFavSongChange;
import com.jaldavio.EventBus.EventLoginIn;
import com.jaldavio.EventBus.EventPlayedSongChange;
import com.jaldavio.EventBus.EventSongChange;
import com.jaldavio.EventBus.EventSongPlay;
import com.jaldavio.EventBus.EventWipeCache;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.view.ConfirmView;
import com.jaldavio.view.MycenterConnectPhoneView;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.ToastUtils;
import com.utils.FileControl;
import com.utils.MyUtil;
import com.vip.sdk.download.Download;
import com.vip.sdk.download.FileDirManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lptv.activity.PersonalCenterActivity;
import lptv.adapter.ClickedBroadcastCollectListAdapter;
import lptv.adapter.SongListItemAdapter;
import lptv.auxiliaryclass.CrashManager;
import lptv.auxiliaryclass.ToolClass;
import lptv.bean.FocusTopBean;
import lptv.bean.ListSongBean;
import lptv.bean.PackageInformationBean;
import lptv.bean.TextTotalBean;
import lptv.fragment.ClickedBroadcastCollectListFragment;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.view.listview.MemoryListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClickedBroadcastCollectListActivity extends BaseActivity implements View.OnClickListener {
    SongListItemAdapter adapter;
    ConstraintLayout song_list_constraintlayout;
    private RelativeLayout tab_relative, tab_relative1;
    String contentCode;
    /**
     * Fragment manager used by getFragmentByIndex to look up each tab's fragment by its tag, and
     * by selectTab to open transactions.
     */
    FragmentManager manager;
    /**
     * Phone-connect dialog, kept in a field so connectPhone can refuse to open a second one while
     * this one is showing.
     */
    CustomDialog dialog;
    /**
     * Confirmation dialog for clearing a list. It is built on the first click of empty_list and
     * reused for every later click.
     */
    CustomDialog dialog1;
    /**
     * Fragment tag for each tab index. Each tag is the decimal text of a string resource id, not
     * the string itself, so the tags only need to be distinct and stable. The array length of 3
     * sets the valid range in getFragmentByIndex.
     */
    private static final String[] TAGS = {String.valueOf(R.string.denglu_7),
            String.valueOf(R.string.denglu_8), String.valueOf(R.string.denglu_9)};

    /**
     * Tab titles shown in listview_1. onCreate fills them in the same order as TAGS and the cases
     * in showFragment, so a list position is also a tab index.
     */
    List<String> stringList = new ArrayList<>();


    ClickedBroadcastCollectListAdapter collectListAdapter;

    MemoryListView listview_1;

    RelativeLayout relative_layout_1, relative_layout_2;
    private LinearLayout linearlayout_1;
    private RelativeLayout linearlayout_2;
    FrameLayout search_container;
    /**
     * text_total is filled from TextTotalBean events. denglu_text and denglu_img form the login
     * header, which onResume and the PackageInformationBean handler restyle.
     */
    TextView search_singer, denglu_text, text_total;
    private LinearLayout linearlayout_3, empty_list;
    private LinearLayout linearlayout_4;
    ImageView denglu_img;
    /**
     * Badge showing how many songs are queued, kept current by update.
     */
    TextView text2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clicked_broadcast_collect_list);
        // Registration here is paired with the guarded unregister in onDestroy. The subscribers
        // below can therefore receive events for the activity's whole lifetime.
        EventBus.getDefault().register(this);
        manager = getSupportFragmentManager();
        // Tab to open first, taken from the intent. It falls back to 0, the first tab, when the
        // extra is absent, and it must lie within 0 to 2.
        int defaultTab = getIntent().getIntExtra("defaultTab", 0);
        // Must run before listenerView and before listview_1 is used, because both depend on the
        // fields looked up here.
        initView();
        listenerView();
        stringList.add(getResources().getString(R.string.denglu_7));
        stringList.add(getResources().getString(R.string.denglu_8));
        stringList.add(getResources().getString(R.string.denglu_9));
        collectListAdapter = new ClickedBroadcastCollectListAdapter(this, stringList);
        listview_1.setAdapter(collectListAdapter);
        listview_1.requestFocus();

        // Puts the initial selection on defaultTab. The fragments themselves are shown only by
        // selectTab, which the item-selected listener below calls.
        listview_1.setSelectionTriggerItemSelect(defaultTab);

        listview_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("listView1", "" + position);
                // selectTab returns early when position equals the shown tab, so moving onto the
                // same item again costs nothing.
                selectTab(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        relative_layout_1.setBackgroundResource(R.color.color22);
        relative_layout_2.setBackgroundResource(R.drawable.kuaichang_beijing_1);

        // Sets the badge for the first display. Later refreshes come from EventSongChange.
        update();


    }


    @Override
    protected void onResume() {
        super.onResume();

        // Marks this screen as foreground (1) under its local class name. onPause sets it to 0 and
        // onDestroy removes the entry.
        BackstageUtil.putMap(getLocalClassName(), 1);
        // A pause that found every screen in the background posted EventSongPlay(false) and set
        // this flag. Coming back posts true once and clears the flag so that later resumes do not
        // post again.
        if (BackstageUtil.hasPostBackstage) {
            EventBus.getDefault().post(new EventSongPlay(true));
            BackstageUtil.hasPostBackstage = false;
        }

        // An empty token gives the logged-out look: the login label, a 16dp icon and a 4dp left
        // margin. Otherwise the header shows the phone number with a 21dp icon, a 2dp left margin
        // and a 5dp right margin. This matches the two branches of the PackageInformationBean
        // handler.
        if (TextUtils.isEmpty(BaseConfig.TOKEN)) {

            denglu_text.setText(R.string.denglu_1);
            ViewGroup.LayoutParams layoutParams = denglu_img.getLayoutParams();
            layoutParams.width = FontDisplayUtil.dip2px(this, 16);
            layoutParams.height = FontDisplayUtil.dip2px(this, 16);
            denglu_img.setLayoutParams(layoutParams);

            CrashManager.setMargins(denglu_text, FontDisplayUtil.dip2px(this, 4), 0, 0, 0);

            Glide.with(this)
                    .load(R.drawable.kuaichang_gerenzhongxing)
                    .apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(this, 16), FontDisplayUtil.dip2px(this, 16)).placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(denglu_img);

        } else {
            // getPhone is called on the result without a null check, so this branch depends on
            // user info being stored whenever TOKEN is non-empty.
            PackageInformationBean.UserBean user = UserControl.getInstance().getUserInfo();
            denglu_text.setText(user.getPhone());
            ViewGroup.LayoutParams layoutParams = denglu_img.getLayoutParams();
            layoutParams.width = FontDisplayUtil.dip2px(this, 21);
            layoutParams.height = FontDisplayUtil.dip2px(this, 21);
            denglu_img.setLayoutParams(layoutParams);
            Glide.with(this)
                    .load(R.drawable.kuaichang_gerenzhongxing_1)
                    .apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(this, 21), FontDisplayUtil.dip2px(this, 21)).placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(denglu_img);

            CrashManager.setMargins(denglu_text, FontDisplayUtil.dip2px(this, 2), 0, FontDisplayUtil.dip2px(this, 5), 0);


        }

    }

    /**
     * Switches focusable, focusable-in-touch-mode and clickable together for the four top-bar
     * buttons. With false, D-pad focus cannot enter the top bar and clicks on it are ignored. It
     * is driven by FocusTopBean events.
     */
    public void focustop(boolean isFocustop) {
        if (isFocustop) {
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

    /**
     * The casts follow the layout's view types. linearlayout_2 is a RelativeLayout even though its
     * name says otherwise.
     */
    public void initView() {
        listview_1 = (MemoryListView) findViewById(R.id.listview_1);
        linearlayout_1 = (LinearLayout) findViewById(R.id.linearlayout_1);
        linearlayout_2 = (RelativeLayout) findViewById(R.id.linearlayout_2);
        linearlayout_3 = (LinearLayout) findViewById(R.id.linearlayout_3);
        linearlayout_4 = (LinearLayout) findViewById(R.id.linearlayout_4);
        text_total = findViewById(R.id.text_total);
        song_list_constraintlayout = findViewById(R.id.song_list_constraintlayout);

        relative_layout_1 = findViewById(R.id.relative_layout_1);
        relative_layout_2 = findViewById(R.id.relative_layout_2);

        text2 = findViewById(R.id.text2);

        search_container = findViewById(R.id.search_container);
        denglu_text = findViewById(R.id.denglu_text);
        denglu_img = findViewById(R.id.denglu_img);
        empty_list = findViewById(R.id.empty_list);

    }

    /**
     * 显示当前的fragment
     */
    private void showFragment(int index, FragmentTransaction transaction) {
        // Looks the fragment up by TAGS[index] first. If the manager has none, a new
        // ClickedBroadcastCollectListFragment is created with a "name" argument picked by index
        // and added to search_container under that tag. If one exists, it is only shown. Fragments
        // are hidden rather than removed, so each tab keeps its state across switches.
        Fragment currentFragment = getFragmentByIndex(index);
        if (currentFragment == null) { // 等于null，表示fragment没有被创建过
            Bundle bundle = new Bundle();
            switch (index) {

                case 0:   // 创建第1页fragment
                    currentFragment = new ClickedBroadcastCollectListFragment();
                    // These names match the first argument of the ListSongBean events posted after
                    // a clear.
                    bundle.putString("name", "已点歌曲");
                    break;
                case 1: // 创建第2页fragment
                    currentFragment = new ClickedBroadcastCollectListFragment();
                    bundle.putString("name", "已唱歌曲");
                    break;
                case 2: // 创建第3页fragment
                    currentFragment = new ClickedBroadcastCollectListFragment();
                    bundle.putString("name", "收藏歌曲");
                    break;

            }
            // Arguments must be attached before the fragment is added to the transaction.
            currentFragment.setArguments(bundle);
            // 添加fragment的事务
            transaction.add(R.id.search_container, currentFragment, TAGS[index]);
        } else {
            // 显示fragment的事务
            transaction.show(currentFragment);
        }

    }

    /**
     * -1 means no tab has been shown yet. In that case hideFragment finds nothing to hide on the
     * first selection.
     */
    int showTabIndex = -1;

    /**
     * Hides the old tab and shows the new one in one transaction, so both changes are committed
     * together. Example: moving from 0 to 2 hides the fragment tagged TAGS[0], sets showTabIndex
     * to 2, then adds or shows the fragment tagged TAGS[2] and commits.
     */
    private void selectTab(int index) {
        if (index == showTabIndex) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        hideFragment(showTabIndex, transaction);
        // Assigned before showFragment, and it is also what the clear dialog reads to decide which
        // list to empty.
        showTabIndex = index;
        showFragment(showTabIndex, transaction);
        transaction.commit();
    }

    /**
     * 隐藏指定下标的fragment
     */
    private void hideFragment(int index, FragmentTransaction transaction) {
        // Returns null when index is -1 or when that tab's fragment was never added, and in both
        // cases nothing is hidden.
        Fragment currentFragment = getFragmentByIndex(index);

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
    }

    /**
     * 根据下标获取fragment
     */
    private Fragment getFragmentByIndex(int index) {
        // Guards the TAGS access. An index of -1 or 3 and above returns null instead of throwing.
        if (index >= 0 && index < TAGS.length) {
            return manager.findFragmentByTag(TAGS[index]);
        } else {
            return null;
        }
    }

    /**
     * Every top-bar button and the clear button are routed through onClick, which switches on the
     * view id.
     */
    public void listenerView() {
        linearlayout_1.setOnClickListener(this);
        linearlayout_2.setOnClickListener(this);
        linearlayout_3.setOnClickListener(this);
        linearlayout_4.setOnClickListener(this);
        empty_list.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The OK handler reads showTabIndex when OK is pressed, not when the dialog was built.
            // It therefore clears whichever tab is visible at that moment, even though the dialog
            // is created only once.
            case R.id.empty_list:
                if (dialog1 == null) {
                    ConfirmView view = new ConfirmView(this);
                    CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
                    customBuilder.setContentView(view);
                    view.setPositiveButtonListener(ClickedBroadcastCollectListActivity.this);
                    dialog1 = customBuilder.createDim();
                    view.setDialog(dialog1);
                    view.setPositiveButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {

                                case R.id.btn_ok:
                                    // Tab 0 clears the local play queue with no server call. Tabs
                                    // 1 and 2 send a request, and on failure they post
                                    // ListSongBean with total 3, which this activity answers by
                                    // focusing empty_list.
                                    switch (showTabIndex) {
                                        case 0:
                                            PlayLIstController.getInstance().clearPlayList();
                                            break;
                                        case 1:
                                            CommonInterface.CLEARPLAYSONGS("清空已播列表", new ReqInterface() {
                                                @Override
                                                public void dispose(String code, Object object, Object type) {
                                                    // On success, tells listeners the sung list changed
                                                    // and posts total 4 for the "已唱歌曲" list.
                                                    EventBus.getDefault().post(new EventPlayedSongChange());
                                                    EventBus.getDefault().post(new ListSongBean("已唱歌曲", 4));
                                                    ToastUtils.show("清空成功");

                                                }

                                                @Override
                                                public void fail(String code, Object msg, Object type) {
                                                    ToastUtils.show("清空失败");
                                                    EventBus.getDefault().post(new ListSongBean("已唱歌曲", 3));
                                                }
                                            });
                                            break;
                                        case 2:
                                            CommonInterface.CLEARFAVORITES("收藏列表的清空", new ReqInterface() {
                                                @Override
                                                public void dispose(String code, Object object, Object type) {
                                                    // A cleared favorites list also wipes local data. It
                                                    // deletes every file under
                                                    // FileDirManager.getFilePath(), empties the
                                                    // in-memory favorites, removes all download tasks
                                                    // and calls ToolClass.deleteAll before posting the
                                                    // change events.
                                                    FileControl.deleteAllFiles(new File(FileDirManager.getFilePath()));
                                                    EventBus.getDefault().post(new EventFavSongChange());
                                                    FavoriteController.getInstance().clearFavoriteArrayList();
                                                    Download.removeAllDownloadTask();
                                                    ToolClass.deleteAll();
                                                    ToastUtils.show("清空成功");
                                                    EventBus.getDefault().post(new ListSongBean("收藏歌曲", 4));
                                                    EventBus.getDefault().post(new EventWipeCache());
                                                }

                                                @Override
                                                public void fail(String code, Object msg, Object type) {
                                                    ToastUtils.show("清空失败");
                                                    EventBus.getDefault().post(new ListSongBean("收藏歌曲", 3));
                                                }
                                            });
                                            break;
                                    }
                                    // The dialog closes right after the request is started,
                                    // without waiting for the response. The outcome is reported
                                    // only through the toasts in the callbacks.
                                    view.dismissDialog();
                                    break;

                            }
                        }
                    });
                }
                // Runs on every click, whether the dialog was just built or reused.
                dialog1.show();
                break;

            case R.id.linearlayout_1:

                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;

            case R.id.linearlayout_2:
                // Starts a new instance of this same activity on top of the current one.
                Intent intent1 = new Intent(this, ClickedBroadcastCollectListActivity.class);
                startActivity(intent1);

                break;

            case R.id.linearlayout_3: // 登录
                // Decides between the two dialogs by whether user info exists, whereas onResume
                // picks the header look from TOKEN.
                PackageInformationBean.UserBean userInfo = UserControl.getInstance().getUserInfo();
                if (userInfo != null) {
                    connectPhone();
                } else {
                    MyUtil.showLoginDialogView(this);
                }
                break;
            case R.id.linearlayout_4:

                Intent intent4 = new Intent(this, PersonalCenterActivity.class);
                startActivity(intent4);
                break;


        }

    }

    public void connectPhone() {
        // Returns early while the previous dialog is open, so repeated clicks cannot stack
        // dialogs. Otherwise a fresh view and dialog are built on each call.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        MycenterConnectPhoneView view = new MycenterConnectPhoneView(this);
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        customBuilder.setContentView(view);
        dialog = customBuilder.create();
        view.setDialog(dialog);
        dialog.show();
    }


    @Subscribe
    public void onEvent(TextTotalBean textTotalBean) {
        // Shows whatever total text the event carries.
        text_total.setText(textTotalBean.getTextTotal());
    }

    @Subscribe
    public void onEvent(EventLoginIn event) {
    }


    @Subscribe
    public void onEvent(EventSongChange event) {
        // Re-counts the queue badge whenever the queued songs change.
        update();
    }

    @Subscribe
    public void onEvent(ListSongBean listSongBean) {
        // Total 3 is what the clear-failure paths above post, so focus returns to the clear
        // button. Total 4, the success value, causes no action here.
        if (listSongBean.getTotal() == 3) {
            empty_list.requestFocus();
        }


    }

    /**
     * Does nothing if text2 was not found. Counts above 99 are capped: 120 shows "99+", while 42
     * shows "42" and 0 shows "0". Any exception while reading the list is printed and leaves the
     * badge unchanged.
     */
    public void update() {
        if (text2 != null) {
            try {
                int playSongListCount = PlayLIstController.getPlaySongList().size();
                if (playSongListCount == 0) {
                    text2.setText(playSongListCount + "");
                } else {
                    if (playSongListCount > 99) {
                        text2.setText("99+");
                    } else {
                        text2.setText(playSongListCount + "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Subscribe
    public void onEvent(PackageInformationBean packageInformationBean) {
        // Applies the same two looks as onResume, but decides on the event's user rather than
        // TOKEN. A null user gives the logged-out look.
        if (packageInformationBean.getUser() != null) {
            PackageInformationBean.UserBean user = packageInformationBean.getUser();
            denglu_text.setText(user.getPhone());
            ViewGroup.LayoutParams layoutParams = denglu_img.getLayoutParams();
            layoutParams.width = FontDisplayUtil.dip2px(this, 21);
            layoutParams.height = FontDisplayUtil.dip2px(this, 21);
            denglu_img.setLayoutParams(layoutParams);
            Glide.with(this)
                    .load(R.drawable.kuaichang_gerenzhongxing_1)
                    .apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(this, 21), FontDisplayUtil.dip2px(this, 21)).placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(denglu_img);
            CrashManager.setMargins(denglu_text, FontDisplayUtil.dip2px(this, 2), 0, FontDisplayUtil.dip2px(this, 5), 0);


        } else {
            denglu_text.setText(R.string.denglu_1);
            ViewGroup.LayoutParams layoutParams = denglu_img.getLayoutParams();
            layoutParams.width = FontDisplayUtil.dip2px(this, 16);
            layoutParams.height = FontDisplayUtil.dip2px(this, 16);
            denglu_img.setLayoutParams(layoutParams);
            CrashManager.setMargins(denglu_text, FontDisplayUtil.dip2px(this, 4), 0, 0, 0);

            Glide.with(this)
                    .load(R.drawable.kuaichang_gerenzhongxing)
                    .apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(this, 16), FontDisplayUtil.dip2px(this, 16)).placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(denglu_img);

            // Sets the logged-out icon directly right away. The Glide request above loads the same
            // drawable into the view asynchronously.
            denglu_img.setImageResource(R.drawable.kuaichang_gerenzhongxing);


        }
    }

    // 切换顶部按钮能否获得焦点
    @Subscribe
    public void onMessageEvent(FocusTopBean bean) {
        // The event's boolean is passed straight to focustop.
        focustop(bean.isaBoolean());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks this screen as background (0) before the delayed check that follows.
        BackstageUtil.putMap(getLocalClassName(), 0);
        // Waits 200 ms before checking. During navigation inside the app, this gives the next
        // screen's onResume time to mark itself foreground, so only a real move to the background
        // posts EventSongPlay(false).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BackstageUtil.isAllBackstage()) {
                    EventBus.getDefault().post(new EventSongPlay(false));
                    // Records that false was posted, so the next onResume of a screen doing this
                    // check posts true.
                    BackstageUtil.hasPostBackstage = true;
                }
            }
        }, 200);

    }

    @Override
    protected void onDestroy() {
        // The unregister is guarded so it does not run when the activity is no longer registered.
        // The BackstageUtil entry is removed so this finished screen is no longer tracked in the
        // foreground map.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        BackstageUtil.removeMap(getLocalClassName());
        super.onDestroy();
    }
}
