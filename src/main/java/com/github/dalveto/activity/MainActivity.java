/*
 * Runs the home screen of a TV app: a background thread reads the tab titles from a JSON asset,
 * and MyHandler uses them on the main thread to fill both the leanback title row and the
 * ViewPager, so tab i and page i always match. The title-row selection listener and the pager's
 * page listener keep the two in step through mCurrentPageIndex, mOldTitle and
 * isSkipTabFromViewPager, while onGlobalFocusChanged restyles tab text as D-pad focus moves. Login
 * state, the play-list badge and dialogs are driven by EventBus events. At startup the app checks
 * for an update; the flow runs from requestUpdateAPP to inspectApp, downloadApp and then
 * openAPKFile. The exit dialog, the exit event and onDestroy each tear the screen down, and the
 * mReceiverTag flag keeps the network receiver from being unregistered twice.
 */
package com.github.dalveto.activity;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SellaRia.PlayLIstController;
import com.SellaRia.SongPathController;
import com.activity.WelcomeActivity;
import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.control.SongControl;
import com.control.UserControl;
import com.github.dalveto.adapter.ContentViewPagerAdapter;
import com.github.dalveto.base.BaseActivity;
import com.github.dalveto.bean.Title;
import com.github.dalveto.demo.ContentNewFragment;
import com.github.dalveto.fragment.ContentFragment;
import com.github.dalveto.presenter.TitlePresenter;
import com.github.dalveto.utils.BackstageUtil;
import com.github.dalveto.utils.FontDisplayUtil;
import com.github.dalveto.utils.LocalJsonResolutionUtil;
import com.model.request.UpdateAppParam;
import com.jaldavio.EventBus.EventCloseDialog;
import com.jaldavio.EventBus.EventLoginIn;
import com.jaldavio.EventBus.EventSongChange;
import com.jaldavio.EventBus.EventSongPlay;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.view.ConfirmView;
import com.jaldavio.view.ExitDialogView;
import com.jaldavio.view.MycenterConnectPhoneView;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.parentcalendar.PcApplication;
import com.peasun.aispeech.aiopen.AIOpenService;
import com.service.WbsocketService;
import com.utils.ActivityUtils;
import com.utils.FileControl;
import com.utils.MyUtil;
import com.utils.Net.NetBroadcastReceiver;
import com.utils.OtherUtil;
import com.utils.download.DownloadApk;
import com.views.UpdataDialogView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import lptv.activity.PersonalCenterActivity;
import lptv.auxiliaryclass.CrashManager;
import lptv.auxiliaryclass.DataFactory;
import lptv.bean.EventBusModeBean;
import lptv.bean.ExitAppBean;
import lptv.bean.PackageInformationBean;
import lptv.bean.UpdateAppInfoBean;
import lptv.bean.XiaoxiBean;
import lptv.fileoperation.LogUtils;
import lptv.http.HttpOKUrl;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.sdk.wldspaysdk.WldsLog;
import lptv.view.dialogview.ActivationCodeDialogView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import tv.newtv.ottsdk.NewtvSdk;

/**
 * Fragments report title show/hide requests through onFragmentInteraction. The activity is added
 * as a global focus listener on the decor view, and it is the key and click listener for the top
 * buttons, the VIP button and the K-song tab.
 */
public class MainActivity extends BaseActivity implements ContentFragment.OnFragmentInteractionListener,
        ContentNewFragment.OnFragmentInteractionListener, ViewTreeObserver.OnGlobalFocusChangeListener, View.OnKeyListener, View.OnClickListener {
    private ConstraintLayout layMainBorder;
    private Group mGroup;
    private HorizontalGridView mHorizontalGridView;
    private ViewPager mViewPager;
    /**
     * Index of the page the ViewPager shows. Only setCurrentItemPosition writes it, and both
     * selection callbacks compare against it so that a tab change and a page change do not trigger
     * each other without end.
     */
    private int mCurrentPageIndex = 0;
    private ArrayObjectAdapter mArrayObjectAdapter;
    /**
     * Title TextView that is currently marked as selected. MyHandler sets it for tab 0, and
     * onChildViewHolderSelected replaces it on every change of tab.
     */
    private TextView mOldTitle;
    /**
     * onPageSelected sets this to true so the next tab-selection callback knows the change came
     * from a swipe and must grey out the old title itself. The callback resets it to false at its
     * end.
     */
    private boolean isSkipTabFromViewPager = false;
    private static final int MSG_NOTIFY_TITLE = 100;
    /**
     * Created when the field is initialised, so it already exists when mThread is started in
     * initData and posts MSG_NOTIFY_TITLE.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * Is false while networkChangeReceiver is registered. Each teardown path sets it to true
     * before unregistering, so a later path skips the unregisterReceiver call, which would
     * otherwise throw for a receiver that is no longer registered.
     */
    private boolean mReceiverTag = false;  //广播接受者标识

    private static final String TAG = "MainActivity";
    /**
     * Single-use loader thread. A Java Thread can only be started once, so initData must run only
     * once for each instance.
     */
    private Thread mThread = new Thread(new Runnable() {
        @Override
        public void run() {
            String json = LocalJsonResolutionUtil.getJson(MainActivity.this, "MyTitle.json");//从assets文件夹获取title的数据
            Title title = LocalJsonResolutionUtil.JsonToObject(json, Title.class);//转为Title的bean类，方便使用
            List<Title.DataBean> data = title.getData();
            // Only a non-empty list is posted. If the asset has no titles, no message is sent, and
            // the title row and the ViewPager get no items or adapter.
            if (data != null && data.size() > 0) {
                Message message = Message.obtain();
                message.what = MSG_NOTIFY_TITLE;
                message.obj = data;
                mHandler.sendMessage(message);
            }
        }
    });
    /**
     * Makes the first onPageSelected after setup leave isSkipTabFromViewPager false; every later
     * call sets it to true.
     */
    private boolean isFirstIn = true;

    private RelativeLayout linearlayout_2;
    ImageView denglu_img;
    private LinearLayout linearlayout_1;
    private LinearLayout linearlayout_4;
    TextView main_view_vip;
    TextView text2;
    TextView denglu_text;
    private LinearLayout linearlayout_3;
    private RelativeLayout tab_relative;
    ImageView logo_img;
    private RelativeLayout layMainAll;
    private RelativeLayout tab_relative1;  //首页右下角K歌

    /**
     * MyHandler reads the adapter through this getter, because it holds the activity only through
     * a weak reference.
     */
    public ArrayObjectAdapter getArrayObjectAdapter() {
        return mArrayObjectAdapter;
    }

    public HorizontalGridView getHorizontalGridView() {
        return mHorizontalGridView;
    }

    /**
     * Fragment requests are ignored while page 0 is shown, so on the first page the title group
     * keeps whatever visibility it already has.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
        if (mCurrentPageIndex != 0) {
            switch (uri.toString()) {
                case "uriShowTitle":
                    handleTitleVisible(true);
                    break;

                case "uriHideTitle":
                    handleTitleVisible(false);
                    break;
            }
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        Log.e(TAG, "onGlobalFocusChanged newFocus: " + newFocus);
        Log.e(TAG, "onGlobalFocusChanged oldFocus: " + oldFocus);
        // Either view is null when focus first enters the window or leaves it; nothing is restyled
        // then.
        if (newFocus == null || oldFocus == null) {
            return;
        }
        // Each time focus lands on one of these content items, its up target is rewired to the tab
        // title id, so pressing up returns to the title row. view4 also gets fixed down and right
        // neighbours.
        if (newFocus.getId() == R.id.view1 ||newFocus.getId() == R.id.view4 ||
                newFocus.getId() == R.id.view6 ||  // 焦点进入快牒置顶item
                newFocus.getId() == R.id.layout_banner_last_song ||
                newFocus.getId() == R.id.layout_banner_play_song ||
                newFocus.getId() == R.id.layout_banner_next_song) {
            newFocus.setNextFocusUpId(R.id.tv_main_title);  // 焦点进入这些item，都把上方焦点点改到R.id.tv_main_title
            if (newFocus.getId() == R.id.view4){    //  焦点进入歌曲置顶item
                newFocus.setNextFocusDownId(R.id.view2);
                newFocus.setNextFocusRightId(R.id.view6);  // 焦点进入歌曲置顶item，往右是置顶快唱
            }
        }
        // Three cases keep exactly one tab looking selected. Moving between tabs makes the new one
        // white and bold and the old one grey. Entering a tab from content highlights that tab.
        // Leaving a tab for content keeps it white and bold, so the current tab stays marked while
        // the user browses the page.
        if (newFocus.getId() == R.id.tv_main_title && oldFocus.getId() == R.id.tv_main_title) { // 焦点在TextView之间移动，TextView加粗和颜色变化
            TextView newTextView = (TextView) newFocus;

            newTextView.setTextColor(getResources().getColor(R.color.colorWhite));
            newTextView.getPaint().setFakeBoldText(true);

            TextView oldTextView = (TextView) oldFocus;

            oldTextView.setTextColor(getResources().getColor(R.color.color16));
            oldTextView.getPaint().setFakeBoldText(false);
        } else if (newFocus.getId() == R.id.tv_main_title && oldFocus.getId() != R.id.tv_main_title) {// 焦点从其他view到某个TextView，该TextView加粗和颜色变化

            TextView newTextView = (TextView) newFocus;

            newTextView.setTextColor(getResources().getColor(R.color.colorWhite));
            newTextView.getPaint().setFakeBoldText(true);

        } else if (newFocus.getId() != R.id.tv_main_title && oldFocus.getId() == R.id.tv_main_title) {// 焦点从某个textView到其他view，该TextView保持加粗和白色

            TextView oldTextView = (TextView) oldFocus;

            oldTextView.setTextColor(getResources().getColor(R.color.colorWhite));
            oldTextView.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back pressed on a top button or the VIP button moves focus back to the title row and
        // consumes the event. In every other case it returns false, so the key goes on to
        // onKeyDown, which opens the exit dialog.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (v.getId()) {
                        case R.id.linearlayout_1:
                        case R.id.linearlayout_2:
                        case R.id.linearlayout_3:
                        case R.id.linearlayout_4:
                        case R.id.main_view_vip:
                            if (mHorizontalGridView != null){
                                mHorizontalGridView.requestFocus();
                            }

                            return true;
                        default:
                            break;
                    }
                }
                return false;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id. The phone-connect and VIP entries need a logged-in user;
        // without one they open the login dialog instead.
        switch (v.getId()) {
            case R.id.linearlayout_1:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.linearlayout_2:
                startActivity(new Intent(this, ClickedBroadcastCollectListActivity.class));
                break;
            case R.id.linearlayout_3:
                if (UserControl.getInstance().getUserInfo()!=null){
                    connectPhone();
                }else{
                    MyUtil.showLoginDialogView(this);
                }
                break;
            case R.id.linearlayout_4:
                startActivity(new Intent(this,PersonalCenterActivity.class));
                break;
            case R.id.main_view_vip:
                if (UserControl.getInstance().getUserInfo()!=null){
                    // One channel value gets an activation-code dialog; every other channel opens
                    // the VIP purchase screen.
                    if ("estar".equals(MyUtil.getChannel())){
                        ActivationCodeDialogView activationCodeDialogView = new ActivationCodeDialogView(this);
                        CustomDialog.Builder builder = new CustomDialog.Builder(this);
                        builder.setContentView(activationCodeDialogView);
                        CustomDialog dialog = builder.create();
                        activationCodeDialogView.setDialog(dialog);
                        dialog.show();
                    }else{
                        MycenterBuyVipActivity.startMeAtOnce(this);
                    }
                }else{
                    Toast.makeText(this, R.string.buy_string, Toast.LENGTH_SHORT).show();
                    MyUtil.showLoginDialogView(this);
                }
                break;
            case R.id.tab_relative1: //首页右下角K歌
                // Opens the song list screen with fixed extras for the K-song category.
                Intent snListview = new Intent(this, SongListviewActivity.class).putExtra("id", 497).putExtra("contentCode", "K歌").putExtra("url1", "a_01_2.jpg");
                startActivity(snListview);
                break;
        }
    }

    /**
     * Reuses the dialog field and returns early if that dialog is still showing, so repeated
     * clicks do not stack phone-connect dialogs.
     */
    public void connectPhone() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        MycenterConnectPhoneView view = new MycenterConnectPhoneView(this);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setContentView(view);
        dialog = builder.create();
        view.setDialog(dialog);
        dialog.show();
    }

    private NetworkChangeReceiver networkChangeReceiver;

    /**
     * Static handle to the live instance, assigned in initView and returned by getInstance.
     */
    public static MainActivity mMainActivity;
    /**
     * True while this activity is paused; the home tab ignores voice searches then.
     */
    public static boolean isMainViewPause;
    CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView must come before initData and initListener, because those
        // use the views it looks up and the adapter it creates. update reads text2, which initView
        // assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_all);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);//界面解决背景透明刷新问题
        EventBus.getDefault().register(this);
        // Restores the saved play type, using 2 when no value has been stored.
        PlayLIstController.getInstance().setPlayType(PreferencesManager.getInstance().getInt("playtype",2));
        requestUpdateAPP();
        initView();
        initData();
        initListener();
        initBroadCast();
        update();
        /**
         * 启动语音服务
         */
        Intent voiceIntent = new Intent(MainActivity.this, AIOpenService.class);
        // Starts the voice service each time this activity is created.
        startService(voiceIntent);
        // If the application reported that fetching its startup config failed, the user is asked
        // to restart the app.
        if (!PcApplication.getIsGetConfigSuccess()){
            showRestartAppDialog();
        }

    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(XiaoxiBean xiaoxiBean) {
        // Opens the song list dialog for the name and song name carried by the event.
        MyUtil.showSongListDialogView(this, xiaoxiBean.getName(), xiaoxiBean.getSongName());
    }


    @org.greenrobot.eventbus.Subscribe
    public void onEvent(EventLoginIn eventLoginIn) {
        // After a login event, the device info is requested again.
        SongPathController.getInstance().getDeviceInfo();
    }


    @Override
    protected void onPause() {
        super.onPause();
        isMainViewPause = true;
        // Marks this activity as in the background (0) in BackstageUtil's shared map. onResume
        // marks it as 1.
        BackstageUtil.putMap(this.getLocalClassName(), 0);

        // After 200 ms, checks whether every tracked activity is in the background. If one has
        // resumed and marked itself as 1 in the meantime, playback keeps going. Otherwise a pause
        // event is posted and hasPostBackstage is set, so that a later onResume resumes playback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BackstageUtil.isAllBackstage()) {
                    EventBus.getDefault().post(new EventSongPlay(false));
                    BackstageUtil.hasPostBackstage = true;
                }
            }
        }, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isMainViewPause = false;
        BackstageUtil.putMap(this.getLocalClassName(), 1);

        // Playback is resumed only if a background pause was actually posted, and the flag is then
        // cleared so it happens once.
        if (BackstageUtil.hasPostBackstage) {
            EventBus.getDefault().post(new EventSongPlay(true));
            BackstageUtil.hasPostBackstage = false;
        }

        // An empty token means logged out: the generic text, a 16 dp icon and a 4 dp left margin
        // are shown. Otherwise the user's phone number, a 21 dp icon and margins of 2 dp left and
        // 5 dp right are shown. The same two layouts are used in onEvent(PackageInformationBean).
        // The else branch reads getUserInfo without a null check, so it relies on a non-empty
        // token.
        if (TextUtils.isEmpty(BaseConfig.TOKEN)) {
            denglu_text.setText(R.string.denglu_1);
            ViewGroup.LayoutParams layoutParams = denglu_img.getLayoutParams();
            layoutParams.width = FontDisplayUtil.dip2px(this, 16);
            layoutParams.height = FontDisplayUtil.dip2px(this, 16);
            denglu_img.setLayoutParams(layoutParams);
            CrashManager.setMargins(denglu_text, FontDisplayUtil.dip2px(this, 4), 0, 0, 0);
            Glide.with(this)
                    .load(R.drawable.kuaichang_gerenzhongxing)
                    .apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(this, 16), FontDisplayUtil.dip2px(this, 16)).placeholder(R.drawable.bg_shape_default)).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(denglu_img);
        } else {
            PackageInformationBean.UserBean userInfo = UserControl.getInstance().getUserInfo();
            denglu_text.setText(userInfo.getPhone());
            ViewGroup.LayoutParams layoutParams = denglu_img.getLayoutParams();
            layoutParams.width = FontDisplayUtil.dip2px(this, 21);
            layoutParams.height = FontDisplayUtil.dip2px(this, 21);
            denglu_img.setLayoutParams(layoutParams);
            Glide.with(this).load(R.drawable.kuaichang_gerenzhongxing_1)
                    .apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(this, 21), FontDisplayUtil.dip2px(this, 21)).placeholder(R.drawable.bg_shape_default)).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(denglu_img);
            CrashManager.setMargins(denglu_text, FontDisplayUtil.dip2px(this, 2), 0, FontDisplayUtil.dip2px(this, 5), 0);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back on key-down is taken over, and it opens the exit dialog. All other keys go to
        // the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    showExitDialog();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出对话框
     */
    public void showExitDialog() {
        // Builds a fresh exit dialog on each call. Choosing OK runs the same teardown as onDestroy
        // and the exit event: it removes the listeners and handler messages, interrupts the loader
        // thread, unregisters the receiver once, stops the websocket service and then calls
        // exit().
        ExitDialogView logoutdialogview = new ExitDialogView(this);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setContentView(logoutdialogview);
        CustomDialog dialog = builder.create();
        logoutdialogview.setDialog(dialog);
        logoutdialogview.setOnclickListener(new ExitDialogView.DialogOnClickListener() {
            @Override
            public void onOk() {
                dialog.dismiss();
                finish();
                EventBus.getDefault().unregister(this);
                mHandler.removeCallbacksAndMessages(null);
                mHorizontalGridView.removeOnChildViewHolderSelectedListener(onChildViewHolderSelectedListener);
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(MainActivity.this);
                if (mThread != null) {
                    mThread.interrupt();
                }
                if (!mReceiverTag) {
                    mReceiverTag = true;    // 标记已经注销
                    unregisterReceiver(networkChangeReceiver);  // 注销广播接受者
                }
                Intent intent = new Intent(MainActivity.this, WbsocketService.class);
                stopService(intent);
                // When the stored gugan1 preference is 1, a one-shot alarm is set for the current
                // time to start the app's launch intent again. The preference is then reset to 0,
                // so only one relaunch is scheduled each time it is set.
                if (PcApplication.getHelper().getInt("gugan1", 0) == 1) {
                    Intent intent1 = MainActivity.this.getBaseContext().getPackageManager().
                            getLaunchIntentForPackage(MainActivity.this.getBaseContext().getPackageName());
                    PendingIntent restartIntent = PendingIntent.getActivity(
                            MainActivity.this.getApplicationContext(), 0, intent1,
                            PendingIntent.FLAG_ONE_SHOT);
                    AlarmManager mgr = (AlarmManager) MainActivity.this.getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent);
                    PcApplication.getHelper().putInt("gugan1", 0);
                }
                exit();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from BackstageUtil's map before the same teardown steps used by
        // the exit paths. mReceiverTag stops a second unregister if an exit path already ran.
        BackstageUtil.removeMap(this.getLocalClassName());
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        mHorizontalGridView.removeOnChildViewHolderSelectedListener(onChildViewHolderSelectedListener);
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        super.onDestroy();
        if (mThread != null) {
            mThread.interrupt();
        }
        if (!mReceiverTag) {
            mReceiverTag = true;    // 标记已经注销
            unregisterReceiver(networkChangeReceiver);  // 注销广播接受者
        }
        Intent intent = new Intent(this, WbsocketService.class);
        stopService(intent);
        // Same relaunch alarm as in the exit dialog; the preference is cleared after scheduling so
        // the alarm is set once.
        if (PcApplication.getHelper().getInt("gugan1", 0) == 1) {
            Intent intent1 = MainActivity.this.getBaseContext().getPackageManager().
                    getLaunchIntentForPackage(MainActivity.this.getBaseContext().getPackageName());
            PendingIntent restartIntent = PendingIntent.getActivity(
                    MainActivity.this.getApplicationContext(), 0, intent1,
                    PendingIntent.FLAG_ONE_SHOT);
            AlarmManager mgr = (AlarmManager) MainActivity.this.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent);
            PcApplication.getHelper().putInt("gugan1", 0);
        }
    }

    public Group getGroup() {
        return mGroup;
    }

    /**
     * 获取MainActivity实例
     */
    public static MainActivity getInstance() {
        if (mMainActivity == null) {
            return new MainActivity();
        }
        return mMainActivity;
    }

    /**
     * 按钮主区域是否显示
     */
    public boolean getMainBorderVisibility() {
        // Returns true only for VISIBLE; both INVISIBLE and GONE count as hidden, and so does a
        // missing view.
        if (layMainBorder != null && layMainBorder.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * 按钮主区域的高度，尚未布局时为0
     */
    public int getMainBorderHeight() {
        // Returns 0 when the view is missing. Before the first layout pass, getHeight is also 0.
        if (layMainBorder != null) {
            return layMainBorder.getHeight();
        }
        return 0;
    }

    /**
     * 设置按钮主区域是否显示
     */
    public void setMainBorderVisibility(boolean visibility) {
        if (layMainBorder != null) {
            if (visibility) {
                layMainBorder.setVisibility(View.GONE);
            } else {
                layMainBorder.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 初始化View
     */
    private void initView() {
        // Looks up every view the other methods use. Fields such as mHorizontalGridView and
        // denglu_img are dereferenced later without null checks, so the layout must contain these
        // ids.
        mHorizontalGridView = findViewById(R.id.hg_title);
        mViewPager = findViewById(R.id.vp_content);
        layMainAll = findViewById(R.id.lay_main_all);
        layMainBorder = findViewById(R.id.lay_main_border);
        // Publishes this instance through the static field that getInstance returns.
        mMainActivity = MainActivity.this;
        mGroup = findViewById(R.id.id_group);
        linearlayout_1 = findViewById(R.id.linearlayout_1);
        linearlayout_2 = findViewById(R.id.linearlayout_2);
        linearlayout_3 = findViewById(R.id.linearlayout_3);
        linearlayout_4 = findViewById(R.id.linearlayout_4);
        tab_relative = findViewById(R.id.tab_relative);
        main_view_vip = findViewById(R.id.main_view_vip);
        // The play-list badge. It is looked up by an id from the androidx.media R class, and
        // update() does nothing when it is null.
        text2 = findViewById(androidx.media.R.id.text2);
        denglu_text = findViewById(R.id.denglu_text);
        denglu_img = findViewById(R.id.denglu_img);
        logo_img = findViewById(R.id.logo_img);
        tab_relative1 = findViewById(R.id.tab_relative1); //首页右下角K歌
        //默认设置每页最大的View数为6个，保证不会重复创建、销毁
        mViewPager.setOffscreenPageLimit(6);
        //设置title间隔
        mHorizontalGridView.setHorizontalSpacing(FontDisplayUtil.dip2px(this, 20));
        //创建adapter，设置presenter

        mArrayObjectAdapter = new ArrayObjectAdapter(new TitlePresenter());
        //创建itemBridgeAdapter
        final ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(mArrayObjectAdapter);
        //设置adapter
        mHorizontalGridView.setAdapter(bridgeAdapter);
        //设置焦点切换的缩放样式
        FocusHighlightHelper.setupBrowseItemFocusHighlight(bridgeAdapter, FocusHighlight.ZOOM_FACTOR_SMALL, false);

        // A configured promo text replaces the default VIP label. Both an empty value and the
        // literal string "null" count as absent.
        String topPropo = BaseConfig.topPropo;
        if (!TextUtils.isEmpty(topPropo) && !"null".equals(topPropo)) {
            main_view_vip.setText(topPropo);
        } else {
            main_view_vip.setText("开通VIP 限时好礼");
        }

        // The same flag that picks the logo here also controls the meta-data read in initData and
        // the log upload when the app exits.
        if (HttpOKUrl.wlds_verification) {
            logo_img.setImageResource(R.drawable.kuaichang_logo1);
        } else {
            logo_img.setImageResource(R.drawable.kuaichang_logo);
        }

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Requests the common video data before the title loader starts.
        SongControl.getInstance().requestCommonVideo();
        /**
         * 开启线程获取数据
         */
        if (mThread != null) {
            // Starts the title loader. Its result reaches the UI only through MyHandler, so the
            // tabs appear after onCreate has returned.
            mThread.start();
        }
        // Copies the APK_NUMBER value from the manifest meta-data into BaseConfig. If the package
        // cannot be found, only a stack trace is printed and the value is not set.
        if (HttpOKUrl.wlds_verification) {
            try {
                ApplicationInfo appInfo = getPackageManager()
                        .getApplicationInfo(getPackageName(),
                                PackageManager.GET_META_DATA);
                String channelNumber = appInfo.metaData.getString("APK_NUMBER");
                BaseConfig.APK_NUMBER = channelNumber;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // Every listener added here is removed in the teardown paths, which must be kept in step
        // if listeners are added.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        mHorizontalGridView.addOnChildViewHolderSelectedListener(onChildViewHolderSelectedListener);
        linearlayout_1.setOnClickListener(this);
        linearlayout_2.setOnClickListener(this);
        linearlayout_3.setOnClickListener(this);
        linearlayout_4.setOnClickListener(this);
        main_view_vip.setOnClickListener(this); //开通vip
        tab_relative1.setOnClickListener(this);  //首页K歌按钮

        // Only the four top buttons and the VIP button get the Back-key handling in onKey; the
        // K-song tab keeps its default key handling.
        linearlayout_1.setOnKeyListener(this);
        linearlayout_2.setOnKeyListener(this);
        linearlayout_3.setOnKeyListener(this);
        linearlayout_4.setOnKeyListener(this);
        main_view_vip.setOnKeyListener(this);

        // Swaps the VIP tab's background and text colour on focus, because the button itself has
        // no focus drawable.
        main_view_vip.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    tab_relative.setBackgroundResource(R.drawable.kuaichang_vip);
                    main_view_vip.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.color27));
                }else{
                    tab_relative.setBackgroundResource(R.drawable.kuaichang_vip1);
                    main_view_vip.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.color28));
                }
            }
        });
    }

    /**
     * 初始化广播接收者，监听网络变化的广播
     */
    private void initBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        // Once registered, mReceiverTag stays false until one of the teardown paths unregisters
        // the receiver.
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    /**
     * 网络变化的广播监听者
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the active network on each connectivity broadcast; only an available network
            // reaches the type switch.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                switch (networkInfo.getType()) {
                }
            }

        }
    }

    /**
     * 初始化 ViewPager
     */
    private void initViewPager(List<Title.DataBean> data) {
        // The pager adapter receives the same list that MyHandler adds to the title row, so
        // positions in the two match.
        ContentViewPagerAdapter viewPagerAdapter = new ContentViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.setData(data);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // When the user swipes from page 0 to page 2, isSkipTabFromViewPager becomes true and,
            // because 2 differs from mCurrentPageIndex, tab 2 is selected. Its callback restyles
            // the tabs and calls setCurrentItemPosition(2), which records 2 and sets the pager to
            // the page it already shows, so the cycle stops there.
            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "onPageSelected position: " + position);
                if (isFirstIn) {
                    isFirstIn = false;
                } else {
                    isSkipTabFromViewPager = true;
                }
                if (position != mCurrentPageIndex) {
                    mHorizontalGridView.setSelectedPosition(position);
                }
            }
        });
    }
    @Override
    @Subscribe
    public void onEvent(EventCloseDialog eventCloseDialog){
        // Dismisses the shared login dialog if it is showing; any exception is caught and printed,
        // so an event that arrives late cannot crash the screen.
        try{
            if (MyUtil.LoginDialog != null && MyUtil.LoginDialog.isShowing()) {
                MyUtil.LoginDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    @Subscribe
    public void onEvent(EventSongChange eventCloseDialog){
        // A change to the play list refreshes the badge count.
        update();
    }


    /**
     * 刷新红点
     */
    public void update() {
        // Shows the play-list size on the badge, capped as text. For example, 0 shows "0", 42
        // shows "42" and 150 shows "99+". Exceptions from the play-list lookup are caught and
        // printed, and the badge then keeps its old text.
        if (text2 != null){
            try{
                int num = PlayLIstController.getPlaySongList().size();
                if (num == 0) {
                    text2.setText("" + num);
                } else if (num > 99) {
                    text2.setText("99+");
                } else {
                    text2.setText("" + num);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * 控制标题栏的显示和隐藏
     */
    private void handleTitleVisible(boolean isShow) {
        // Changes visibility only when it differs from the current state, so repeated requests
        // from fragments cause no extra layout passes.
        if (isShow) {
            if (mGroup.getVisibility() != View.VISIBLE) {
                mGroup.setVisibility(View.VISIBLE);
            }
        } else {
            if (mGroup.getVisibility() != View.GONE) {
                mGroup.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 设置viewPager的当前content,同时记录当前position
     */
    private void setCurrentItemPosition(int position) {
        // The only place that updates mCurrentPageIndex. The equality check makes a second call
        // with the same position a no-op, which ends the tab and page loop.
        if (mViewPager != null && position != mCurrentPageIndex) {
            mCurrentPageIndex = position;
            mViewPager.setCurrentItem(mCurrentPageIndex);
        }
    }

    /**
     * 滚动title监听，位置变化是进行TextView状态切换
     */
    private final OnChildViewHolderSelectedListener onChildViewHolderSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
            super.onChildViewHolderSelected(parent, child, position, subposition);
            // Styling runs only when the selected tab differs from the current page. The pager
            // update below runs in every case.
            if (child != null & position != mCurrentPageIndex) {
                Log.e(TAG, "onChildViewHolderSelected: 000 isSkipTabFromViewPager" + isSkipTabFromViewPager);
                TextView newTitle = (TextView) child.itemView.findViewById(R.id.tv_main_title);
                // After a swipe, focus usually stays in the content, so onGlobalFocusChanged never
                // greyed out the old tab. It is done here instead.
                if (isSkipTabFromViewPager) {
                    Log.e(TAG, "onChildViewHolderSelected: 111");
                    if (mOldTitle != null) {
                        Log.e(TAG, "onChildViewHolderSelected: 222");
                        mOldTitle.setTextColor(getResources().getColor(R.color.color16));
                        mOldTitle.getPaint().setFakeBoldText(false);
                    }
                    newTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                    newTitle.getPaint().setFakeBoldText(true);
                }
                // The newly selected tab becomes the remembered title and is always set to white
                // and bold, whatever the source of the change.
                mOldTitle = newTitle;
                mOldTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                mOldTitle.getPaint().setFakeBoldText(true);

                // Picks the screen background by tab position: 1, 3 and 4 have their own images,
                // and every other tab uses the default. This depends on the order of titles in the
                // JSON asset.
                if (position == 1) {
                    layMainAll.setBackgroundResource(R.mipmap.bg_kuaichang_variety);
                } else if (position == 3) {
                    layMainAll.setBackgroundResource(R.mipmap.bg_kuaichang_children);
                } else if (position == 4) {
                    layMainAll.setBackgroundResource(R.mipmap.bg_kuaichang_elder);
                } else {
                    layMainAll.setBackgroundResource(R.drawable.kuaichang_beijing_1);
                }

            }
            // Cleared every time, so a later tab change made with the D-pad is not taken for a
            // swipe.
            isSkipTabFromViewPager = false;
            Log.e(TAG, "onChildViewHolderSelected mViewPager != null: " + (mViewPager != null) + " position:" + position);
            // Keeps the pager on the tab that was just selected.
            setCurrentItemPosition(position);
        }
    };


    /**
     * 获取公告
     */
    private void getAnnounce() {

        // Requests announcements with an empty parameter. A successful reply is only logged and a
        // failure is ignored. It is called when no update is needed or when the version request
        // fails.
        CommonInterface.ANNOUNCE("", new ReqInterface() {
            @Override
            public void dispose(String url, Object returnObj,
                             Object objReq) {
                LogUtils.e(returnObj);
            }

            @Override
            public void fail(String url, Object returnObj, Object objReq) {
            }

        });
    }

    /**
     * 获取最新的APP信息
     */
    private String updataInfo;
    private String newestVersion;
    private String updataApkurl;
    private String releaseTime;
    private String isMustUpdata;
    private String updataTitle;
    private String nowVersion;
    /**
     * The three static fields carry an update that has been sent to this device on its own. When
     * fileurl is set, requestUpdateAPP uses them instead of asking the server.
     */
    public static String releaseDate;//版本发布时间
    public static String Version;//版本号
    public static String fileurl;//下载地址

    /**
     * Runs only when NetBroadcastReceiver reports a connection. A download address sent to this
     * device on its own is treated as an optional update with a fixed message. Otherwise the
     * server is asked for the latest version for this channel.
     */
    public void requestUpdateAPP() {
        nowVersion = DownloadApk.getVersion(this);
        Log.i("APP强制升级", "当前版本 " + nowVersion);
        if (NetBroadcastReceiver.Is_Internet) {
            if (!TextUtils.isEmpty(MainActivity.fileurl)){//已有单独下发的更新地址
                updataApkurl = MainActivity.fileurl;
                newestVersion = MainActivity.Version;
                isMustUpdata = "0";
                updataInfo = "针对用户进行单独的更新,请用户配合处理";
                releaseTime = MainActivity.releaseDate;
                inspectApp(nowVersion);
            }else{
                // The first argument also serves as the action tag that the dispose and fail
                // callbacks switch on.
                CommonInterface.VERSION(("获取最新版本app"), CommonInterface.ArrayStringJSON("channelcode", MyUtil.getChannel(), "umengchannel", MyUtil.getChannel()),
                    new ReqInterface() {
                        @Override
                        public void dispose(String action, Object returnObj, Object objReq) {
                            Log.i("APP强制升级", "获取最新版本 " + returnObj);
                            switch (action) {
                                case ("获取最新版本app"):
                                    // A JSON array reply is ignored, so no update dialog and no
                                    // announcement follow.
                                    if (returnObj instanceof JSONArray) {
                                    } else {
                                        UpdateAppInfoBean appBean = DataFactory.getInstanceByJson(returnObj.toString(), UpdateAppInfoBean.class);
                                        isMustUpdata = appBean.getIsenforce();
                                        newestVersion = appBean.getVersion();
                                        // Full-width Chinese full stops in the description are
                                        // turned into line breaks, so each sentence appears on its
                                        // own line in the dialog.
                                        updataInfo = appBean.getDesic().replaceAll("。", "\n");
                                        updataTitle = appBean.getTitle();
                                        updataApkurl = appBean.getApkurl();
                                        releaseTime = appBean.getReleasetime();
                                        inspectApp(nowVersion); // 检测版本是否需要更新
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void fail(String action, Object returnObj, Object objReq) {
                            // If the version request fails, the announcement is still fetched.
                            Log.i("获取最新版本app", action + " " + objReq);
                            switch (action) {
                                case ("获取最新版本app"):
                                    getAnnounce();// 获取公告
                                    break;
                            }
                        }

                    });

            }
            switch (MyUtil.getChannel()) {
                case "DB_mangguo":
                    break;
                case "dangbeitv":
                case "dangbeitv_test":
                    break;
                case "DB_sony_pay":
                    break;
            }
        }
    }

    /**
     * 检测版本是否符合更新
     *
     * @param nowVersion 当前版本
     */
    private void inspectApp(String nowVersion) {
        // Compares versions by dropping the dots and parsing the rest as integers. For example,
        // "1.2.3" becomes 123 and "1.3.0" becomes 130, so 123 < 130 shows the dialog. A null or
        // non-numeric version throws into the empty catch, and then no dialog and no announcement
        // follow.
        try {
            int nowVersionCode = Integer.parseInt(nowVersion.replace(".", ""));
            int lastVersionCode = Integer.parseInt(newestVersion.replace(".", ""));
            if (nowVersionCode < lastVersionCode) {//当前版本号低于最新版本号
                Log.i("APP强制升级", "执行版本更新 " + newestVersion);
                // 删除之前的新版本安装包
                DownloadApk.removeFile(this, newestVersion);
                // 创建升级页面
                final UpdataDialogView updataDialogView = new UpdataDialogView(this);
                TextView cancleDialog = updataDialogView.findViewById(R.id.btn_cancle);// 最新版本升级 - 取消
                TextView update_cancle = updataDialogView.findViewById(R.id.btn_cancle);// 最新版本升级 - 取消
                TextView cancel_text = updataDialogView.findViewById(R.id.cancel_text);// 最新版本升级 - 提示
                TextView updatamsg = updataDialogView.findViewById(R.id.update_msg);// 最新版本升级信息
                // The dialog is filled from fields that requestUpdateAPP set just before it called
                // this method.
                updatamsg.setText(updataInfo);//设置升级信息
                TextView updateVision = updataDialogView.findViewById(R.id.update_version);//最新版号
                updateVision.setText("发布版本：" + "V" + newestVersion);
                TextView updateData = updataDialogView.findViewById(R.id.update_data);//发布日期
                updateData.setText("发布日期：" + releaseTime);
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setContentView(updataDialogView);
                final CustomDialog dialog;
                // On the rk3288 board the dimmed dialog variant is used; all other boards get the
                // normal one.
                if (Build.BOARD.equals("rk3288")) {
                    dialog = builder.createDim();
                } else {
                    dialog = builder.create();
                }
                updataDialogView.setDialog(dialog);
                // The value "1" means a forced update: the cancel views are hidden and the dialog
                // cannot be cancelled from the start. For an optional update, the dialog becomes
                // non-cancellable only after OK is pressed.
                if (isMustUpdata.equals("1")) {//强制升级
                    cancel_text.setVisibility(View.GONE);
                    cancleDialog.setVisibility(View.GONE);
                    dialog.setCancelable(false);
                    updataDialogView.setOnclickListener(new UpdataDialogView.DialogOnClickListener() {
                        @Override
                        public void onOk() {
                            // Free space is divided by 1024 twice to get megabytes. Downloading
                            // needs more than 100, so 80 MB of free space shows the low-storage
                            // toast and nothing is downloaded.
                            long memory = FileControl.getSDAvailableSize() / 1024 / 1024;//可用存储空间 单位M
                            if (memory > 100) {//大于100M
                                //升级
                                downloadApp();
                            } else {
                                ToastUtils.show(R.string.Less_memory_apk);
                            }
                        }
                    });
                } else {
                    updataDialogView.setOnclickListener(new UpdataDialogView.DialogOnClickListener() {
                        @Override
                        public void onOk() {
                            dialog.setCancelable(false);
                            long memory = FileControl.getSDAvailableSize() / 1024 / 1024;//可用存储空间 单位M
                            if (memory > 100) {//大于100M
                                //升级
                                downloadApp();
                            } else {
                                ToastUtils.show(R.string.Less_memory_apk);
                            }
                        }
                    });
                }
                dialog.show();
            } else {
                // No update is needed, so the flow continues with the announcement request.
                getAnnounce();// 获取公告
            }
        } catch (Exception e) {
        }
    }


    /**
     * 下载APP安装包
     */
    private void downloadApp() {
        // One channel first checks for a particular app-store package. If it is installed, that
        // store's page for this package opens. Otherwise the APK is downloaded under the newest
        // version name, the same name that inspectApp passed to removeFile.
        Log.i("APP强制升级", "下载APP安装包");
        UpdateAppParam param = new UpdateAppParam();
        param.channelcode = MyUtil.getChannel();
        if (param.channelcode.equals("kukaitv")) {//附带市场检查
            //若存在酷开市场，则跳转至市场商店
            if (OtherUtil.isInstalled(getApplicationContext(), "com.tianci.appstore")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            } else {
                DownloadApk.httpDownloadFile(updataApkurl, "kaimai", this, newestVersion);
            }
        } else {
            DownloadApk.httpDownloadFile(updataApkurl, "kaimai", this, newestVersion);
        }
    }

    /**
     * 注销事件，关闭自身
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(ExitAppBean event) {
        // With the verification flag set, an exit log is uploaded and the SDK logger is waited on
        // before teardown.
        if (HttpOKUrl.wlds_verification) {
            WldsLog.logUpload(88, "1", "", "");
            NewtvSdk.getInstance().getLogObj().logWait();
        }
        // The same teardown sequence as the exit dialog and onDestroy, including the one-time
        // receiver unregister and the optional relaunch alarm.
        MainActivity.this.finish();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        mHorizontalGridView.removeOnChildViewHolderSelectedListener(onChildViewHolderSelectedListener);
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        if (mThread != null) {
            mThread.interrupt();
        }
        if (!mReceiverTag) {
            mReceiverTag = true;    // 标记已经注销
            unregisterReceiver(networkChangeReceiver);  // 注销广播接受者
        }
        Intent intent = new Intent(this, WbsocketService.class);
        stopService(intent);
        if (PcApplication.getHelper().getInt("gugan1", 0) == 1) {
            Intent intent1 = MainActivity.this.getBaseContext().getPackageManager().
                    getLaunchIntentForPackage(MainActivity.this.getBaseContext().getPackageName());
            PendingIntent restartIntent = PendingIntent.getActivity(
                    MainActivity.this.getApplicationContext(), 0, intent1,
                    PendingIntent.FLAG_ONE_SHOT);
            AlarmManager mgr = (AlarmManager) MainActivity.this.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent);
            PcApplication.getHelper().putInt("gugan1", 0);
        }
        exit();
    }

    /**
     * APP强制更新
     *
     * @param event 路径
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(EventBusModeBean event) {
        // The event's temp string is the path of the downloaded APK; it is stored and installation
        // starts right away.
        Log.i("APP强制升级", "调用安装包");
        mNewApkFilePath = event.getTempStr();
        openAPKFile();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(PackageInformationBean information) {
        // Mirrors the login display in onResume: a user with data shows the phone number and the
        // 21 dp icon, and no user restores the 16 dp logged-out look.
        if (information.getUser() != null) {
            PackageInformationBean.UserBean infomation = information.getUser();
            denglu_text.setText(infomation.getPhone());
            ViewGroup.LayoutParams layoutParams = denglu_img.getLayoutParams();
            layoutParams.width = FontDisplayUtil.dip2px(this, 21);
            layoutParams.height = FontDisplayUtil.dip2px(this, 21);
            denglu_img.setLayoutParams(layoutParams);

            Glide.with(this).load(R.drawable.kuaichang_gerenzhongxing_1)
                    .apply(new RequestOptions() .centerCrop().override(FontDisplayUtil.dip2px(this, 21), FontDisplayUtil.dip2px(this, 21)).placeholder(R.drawable.bg_shape_default)).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(denglu_img);

            CrashManager.setMargins(denglu_text, FontDisplayUtil.dip2px(this, 2), 0, FontDisplayUtil.dip2px(this, 5), 0);
        } else {
            denglu_text.setText(R.string.denglu_1);
            ViewGroup.LayoutParams layoutParams = denglu_img.getLayoutParams();
            layoutParams.width = FontDisplayUtil.dip2px(this, 16);
            layoutParams.height = FontDisplayUtil.dip2px(this, 16);
            denglu_img.setLayoutParams(layoutParams);
            CrashManager.setMargins(denglu_text, FontDisplayUtil.dip2px(this, 4), 0, 0, 0);
            Glide.with(this).load(R.drawable.kuaichang_gerenzhongxing)
                    .apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(this, 16), FontDisplayUtil.dip2px(this, 16)).placeholder(R.drawable.bg_shape_default)).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(denglu_img);
            denglu_img.setImageResource(R.drawable.kuaichang_gerenzhongxing);
        }

    }

    /**
     * Request code for the install-permission settings screen; onActivityResult checks it to retry
     * openAPKFile.
     */
    private static final int INSTALL_PERMISS_CODE = 0x000000DE;

    /**
     * Set by onEvent(EventBusModeBean) and read by openAPKFile, including when it is retried after
     * the permission is granted.
     */
    String mNewApkFilePath = "";
    private static final int MSG_WHAT_CANCEL_NOTIFYCATION999 = 999;
    private static final int MSG_WHAT_CANCEL_NOTIFYCATION111 = 111;
    /**
     * Installs the stored APK only if its signatures match the installed app. On API 24 and later,
     * the file is shared through a FileProvider content URI with read permission. On API 26 and
     * later, the method first requires permission to install packages and otherwise opens the
     * settings screen and returns. Older versions use a plain file URI with NEW_TASK. The
     * installer starts only if some activity can handle the intent, and every Throwable is caught
     * and printed.
     */
    public void openAPKFile() {
        if (mNewApkFilePath != null) {
            try {
                Log.i("APP强制升级", "执行安装．．．" + mNewApkFilePath);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File file = new File(mNewApkFilePath);
                if (!matchesInstalledSignature(file)) {
                    Log.i("APP强制升级", "安装包签名与当前应用不一致");
                    return;
                }
                Log.i("APP强制升级", "Build.VERSION.SDK_INT -> " + Build.VERSION.SDK_INT);
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The provider authority is the package name plus ".provider", so the
                    // manifest's provider must be declared with that authority.
                    intent.setDataAndType(FileProvider.getUriForFile(this,
                            getPackageName() + ".provider", file), "application/vnd.android.package-archive");
                    if (Build.VERSION.SDK_INT >= 26) {
                        boolean b = getPackageManager().canRequestPackageInstalls();
                        if (!b) {
                            Log.i("APP强制升级", "没有安装权限");
                            startInstallPermissionSettingActivity();//开启安装权限界面
                            return;
                        }
                    }
                } else {
                    Log.i("APP强制升级", "正在安装...");
                    intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    // Uses request code 111 so that onActivityResult can finish the screen if the
                    // user cancels a forced update.
                    startActivityForResult(intent, MSG_WHAT_CANCEL_NOTIFYCATION111); // 安装完判断强制更新
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

    }

    /**
     * Parses the archive's signatures and returns false when it cannot be parsed, has no
     * signatures or belongs to another package. The two signature arrays are compared as sets, so
     * order does not matter and duplicates collapse. Any exception also yields false.
     */
    private boolean matchesInstalledSignature(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 进入系统设置，开启安装权限
     */
    private void startInstallPermissionSettingActivity() {
        Log.i("APP强制升级", "去设置中开启此权限");
        Toast.makeText(PcApplication.getContext(), "请去设置中开启权限，允许安装来自此来源的应用", Toast.LENGTH_SHORT).show();
        // The toast appears first, and the settings screen opens 1.5 s later. If no activity
        // handles that settings action, the exception is caught and a second toast says the device
        // cannot open it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("APP强制升级", "跳转到设置-允许安装未知来源-页面");
                try {
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    startActivityForResult(intent, INSTALL_PERMISS_CODE);
                } catch (Exception e) {
                    Toast.makeText(PcApplication.getContext(), "该设备无法打开安装权限", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, 1500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e(("requestCode" + requestCode) + "  resultCode" + resultCode + " data:" + data);
        // Result code 0 with no data after the installer means the install was backed out of. For
        // a forced update the activity finishes, so the old version cannot be used from here.
        if (requestCode == MSG_WHAT_CANCEL_NOTIFYCATION111 && resultCode == 0) {
            if (data == null) {
                if (isMustUpdata.equals("1")){
                    finish();
                }
            }
        }
        // Only successful results go on. A returning permission screen retries the install on API
        // 26 and later, and only if the permission is now granted.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case INSTALL_PERMISS_CODE:
                if (Build.VERSION.SDK_INT >= 26) {
                    boolean isPermission = getPackageManager().canRequestPackageInstalls();
                    if (isPermission) {
                        openAPKFile();
                    }
                }
                break;
        }
    }

    private boolean isAppOnForeground() {

        // Looks for a process named after this package with foreground importance; a null process
        // list counts as not in the foreground.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);

        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        if (appProcesses == null) {

            return false;

        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                return true;

            }

        }

        return false;

    }

    Timer mInstallTimer;

    /**
     * The task first runs after 1000 ms and then every 1000 ms on the Timer thread. When the app
     * is in front, it hands finishSelf to the main thread through mHandler.
     */
    private void startInstallTimer(final boolean finishSelf) {
        mInstallTimer = new Timer();
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isForeground()) {
                    Message msg = Message.obtain();
                    msg.obj = finishSelf;
                    msg.what = MSG_WHAT_CANCEL_NOTIFYCATION999;
                    mHandler.sendMessage(msg);
                }
            }
        };
        mInstallTimer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Cancelling and clearing the reference lets startInstallTimer make a new timer, because a
     * cancelled Timer cannot be scheduled again.
     */
    private void stopInstallTimer() {
        if (mInstallTimer != null) {
            mInstallTimer.cancel();
            mInstallTimer = null;
        }
    }

    /**
     * Treats the app as in the foreground when the top activity of the first running task belongs
     * to this package.
     */
    private boolean isForeground() {
        ActivityManager activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = activityManager.getRunningTasks(1);
        String packName = rti.get(0).topActivity.getPackageName();
        if (!TextUtils.isEmpty(packName)) {
            if (packName.equals(getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the activity only weakly, so pending messages do not keep a finished activity alive. A
     * message that arrives after the activity has been collected is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<MainActivity> mActivity;

        MyHandler(MainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_NOTIFY_TITLE:
                        List<Title.DataBean> data = (List<Title.DataBean>) msg.obj;
                        ArrayObjectAdapter arrayObjectAdapter = activity.getArrayObjectAdapter();
                        if (arrayObjectAdapter != null) {
                            // Adds the titles at the front of the adapter and builds the pager
                            // from the same list. It then selects tab 0 and highlights the first
                            // child if the row has already laid out children; getChildAt(0) is
                            // null before that.
                            arrayObjectAdapter.addAll(0, data);
                            activity.initViewPager(data);//初始化 ViewPager
                            HorizontalGridView mHorizontalGridView = activity.getHorizontalGridView();
                            if (data.size() > 0) {
                                if (mHorizontalGridView != null) {
                                    //主动选中第一个tab，也避免第一次进入没有光标的问题
                                    mHorizontalGridView.setSelectedPositionSmooth(0);
                                    View childAt = mHorizontalGridView.getChildAt(0);
                                    if (childAt != null) {
                                        activity.mOldTitle = (TextView) childAt.findViewById(R.id.tv_main_title);
                                        activity.mOldTitle.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                                        activity.mOldTitle.getPaint().setFakeBoldText(true);
                                    }
                                }
                            } else if (data.size() > 0) {
                                HorizontalGridView horizontalGridView = activity.getHorizontalGridView();
                                if (horizontalGridView != null) {
                                    //主动选中第一个tab，也避免第一次进入没有光标的问题
                                    horizontalGridView.setSelectedPositionSmooth(0);
                                    View childAt = horizontalGridView.getChildAt(0);
                                    if (childAt != null) {
                                        activity.mOldTitle = (TextView) childAt.findViewById(R.id.tv_main_title);
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        }
    }

    CustomDialog restartAppDialog;

    /**
     * Builds the dialog lazily once and reuses it. OK stops the websocket service, then starts the
     * welcome screen from the application context in a new, cleared task, finishes the tracked
     * activities and calls exit().
     */
    private void showRestartAppDialog() {
        if (restartAppDialog == null) {
            final ConfirmView view = new ConfirmView(this);
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setContentView(view);
            // Uses the dimmed dialog variant on every board, unlike the update dialog.
            restartAppDialog = builder.createDim();
            view.setDialog(restartAppDialog);
            view.setMessage("应用初始化失败，为了您更好的体验，请重启应用！");
            view.setPositiveButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.btn_ok) {
                        Toast.makeText(MainActivity.this, "正在重启应用，请稍等", Toast.LENGTH_SHORT).show();
                        view.dismissDialog();
                        Intent intent1 = new Intent(MainActivity.this, WbsocketService.class);
                        stopService(intent1);
                        Intent intent = new Intent(PcApplication.getContext(), WelcomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        PcApplication.getContext().startActivity(intent);
                        ActivityUtils.finishActivity();
                        exit();
                    }
                }
            });
        }
        restartAppDialog.show();
    }
}
