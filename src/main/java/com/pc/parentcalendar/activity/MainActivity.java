/*
 * Runs the main TV screen: a tab bar whose first three tabs hold index fragments and whose later
 * tabs hold the personal center, plus the dialogs the app drives from here. Setup registers with
 * EventBus, starts a voice service and checks for a newer app version; if no update dialog
 * appears, the announce request runs, and its failure leads to the VIP expiry check. EventBus
 * events from other screens switch tabs and move remote-control focus, open or close the login and
 * service-pause dialogs, and react to login, logout and finished downloads. Key events reach the
 * current fragment before the base activity. Destroying the activity stops the socket service and
 * ends the process.
 */
package com.pc.parentcalendar.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.SelviTor.ActivityManagerApplication;
import com.SellaRia.PlayLIstController;
import com.SellaRia.SdcardReceiver;
import com.SellaRia.SongPathController;
import com.activity.BaseNavBarActivity;
import com.boosoo.kcktv.R;
import com.control.FavoriteController;
import com.control.ServerTimeControl;
import com.control.SongControl;
import com.control.UserControl;
import com.dialog.LoginDialogView;
import com.dialog.StopServerView;
import com.quarevex.MycenterFragment;
import com.bralerix.IndexFragmentBase;
import com.bralerix.IndexFragmentHot;
import com.bralerix.IndexFragmentRecommend;
import com.bralerix.IndexFragmentSorts;
import com.garlelin.audio.PMAudioTrack;
import com.model.request.UpdateAppParam;
import com.jaldavio.EventBus.EventCloseAnouDialog;
import com.jaldavio.EventBus.EventDownload;
import com.jaldavio.EventBus.EventFour2Three;
import com.jaldavio.EventBus.EventGoFragment;
import com.jaldavio.EventBus.EventInternet;
import com.jaldavio.EventBus.EventLoginIn;
import com.jaldavio.EventBus.EventLoginOut;
import com.jaldavio.EventBus.EventOne2Tow;
import com.jaldavio.EventBus.EventShowLoginDialog;
import com.jaldavio.EventBus.EventStartServer;
import com.jaldavio.EventBus.EventStopServer;
import com.jaldavio.EventBus.EventThree2Four;
import com.jaldavio.EventBus.EventThree2Two;
import com.jaldavio.EventBus.EventTwo2One;
import com.jaldavio.EventBus.EventTwo2Three;
import com.jaldavio.EventBus.EventUpdataVip;
import com.jaldavio.dialog.CustomDialog;
import com.pc.BaseApplication;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.AndroidUtils;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.chbase.utils.uuid.DeviceUuidFactory;
import com.pc.chui.ui.fragment.BaseFragment;
import com.pc.chui.widget.navigationBar.NavigationBarSetting;
import com.pc.chui.widget.navigationBar.NavigationBarView;
import com.peasun.aispeech.aiopen.AIOpenService;
import com.service.WbsocketService;
import com.utils.FileControl;
import com.utils.MyUtil;
import com.utils.Net.NetBroadcastReceiver;
import com.utils.OtherUtil;
import com.utils.UserInfoUtil;
import com.utils.download.DownloadApk;
import com.views.CunmaiView;
import com.views.InternetView;
import com.views.PackageUpadateView;
import com.views.UpdataDialogView;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import lptv.auxiliaryclass.DataFactory;
import lptv.auxiliaryclass.LogUtil;
import lptv.auxiliaryclass.StaticClassBean;
import lptv.auxiliaryclass.ToolClass;
import lptv.bean.UpdateAppInfoBean;
import lptv.fileoperation.LogUtils;
import lptv.http.HttpOKUrl;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.sdk.wldspaysdk.WldsLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.join.wfs.WFSActivity;
import org.json.JSONArray;

public class MainActivity extends BaseNavBarActivity {

    /**
     * Initialised to true and not changed in this class, so onRestart always takes its else
     * branch.
     */
    private boolean Have_Announce = true;
    /**
     * Cleared by the first of initData and onRestart that posts EventUpdataVip, so that event is
     * posted from here at most once through this flag.
     */
    private boolean Is_first_onstart = true;
    /**
     * One-shot flag read and cleared only by OpenWEijinMic.
     */
    private boolean WeijinMic_onstart = true;

    /**
     * 1000 * 30 = 30,000. The stop-server dialog's auto-close delay is computed separately in
     * showStopServerDialog.
     */
    public static final int CLOSE_DIALOG_TIME = 1000 * 30;
    public static final int MSG_CLOSE_STOP_SERVER_DIALOG = 1;
    /**
     * Holds the last personal-center fragment built by initFragmen4/5/6; changeFouse reads it to
     * focus the first item of that tab.
     */
    private MycenterFragment mycenterFragment;
    private Intent wfserviceIntent;
    /**
     * Static so other classes can read it; set to true only in vipInfo's non-reminder branch.
     */
    public static boolean Can_count = false;
    /**
     * Static switch read by cunmai during setup; when it is true the cunmai dialog opens as the
     * activity starts.
     */
    public static boolean Is_cunmai_dialog = false;
    private Intent cunmaiIntent;
    private Intent micwreijinIntent;

    @Override
    public NavigationBarSetting initNavBarSetting() {
        return super.initNavBarSetting();
    }

    @Override

    protected void initData(Bundle savedInstanceState) {
        // The base setup runs first because the lines below use mNavBar and its button list.
        super.initData(savedInstanceState);
        // Registers this activity with the app-wide activity list; onDestroy removes it again.
        ActivityManagerApplication.addDestoryActivity(this);
        startService(new Intent(MainActivity.this, AIOpenService.class));


        if (Is_first_onstart) {
            EventBus.getDefault().post(new EventUpdataVip());
            Is_first_onstart = false;
        }
        SongControl.getInstance().requestCommonVideo();
        // Registration comes after the EventUpdataVip post above, so that post is not delivered to
        // this activity's own onEvent(EventUpdataVip).
        EventBus.getDefault().register(this);

        AndroidUtils.testdisplay();
        // Restores the saved play type, using 2 when nothing has been stored under "playtype".
        PlayLIstController.getInstance().setPlayType(PreferencesManager.getInstance().getInt("playtype", 2));
        // Pressing D-pad down on each of the first three tab buttons moves focus to a fixed view
        // in that tab's content.
        mNavBar.mBtnList[0].setNextFocusDownId(R.id.view1);
        mNavBar.mBtnList[1].setNextFocusDownId(R.id.view1_sort);
        mNavBar.mBtnList[2].setNextFocusDownId(R.id.view1_recom);

        // nowVersion must be set before requestUpdateAPP, because both update paths pass it to
        // inspectApp.
        nowVersion = DownloadApk.getVersion(MainActivity.this);
        requestUpdateAPP(); //检查是否有最新版本
        cunmai();
        getREcording();

        // With no stored token and islog equal to 0, the shared CommonInterface.WHETHER flag is
        // switched off before any later request reads it.
        if (TextUtils.isEmpty(PreferencesManager.getInstance().getString("token", "")) && BaseConfig.islog == 0) {
            CommonInterface.WHETHER = false;
        }
Log.e("uid",DeviceUuidFactory.getDeviceId());
        Log.e("getinfo", "height: " + OtherUtil.getheight() + "  width:" + OtherUtil.getwidth() + "  dpi:" + OtherUtil.getmDensity());
        if (HttpOKUrl.wlds_verification) {
            WldsLog.logUpload(88, 0 + "|" + OtherUtil.getversionName1(), "", "");
        }
        // Package information already loaded elsewhere is handed to Informationbean only when
        // present, so a null bean is skipped.
        if (StaticClassBean.packageInformationBean != null) {
            Informationbean(StaticClassBean.packageInformationBean);
        }
        // Runs the VIP expiry check right away as well, besides the later path through
        // getAnnounce's failure callback.
        vipInfo();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;// 屏幕宽度（像素）
int heigth = dm.heightPixels;// 屏幕高度（像素）
float density = dm.density;
int densityDpi = dm.densityDpi; // 屏幕密度（每寸像素：120/160/240/320）


    }

    /**
     * On API 23 and above, runtime permission is needed before recording; the request, with code
     * 2, is made only while PMAudioTrack says recording is on and the permission is not yet
     * granted.
     */
    private void getREcording() {
        if (PMAudioTrack.IS_RECORDING && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 2);
            }

        }
    }

    /**
     * Shows the cunmai view in a dialog when the static Is_cunmai_dialog switch is set; otherwise
     * it does nothing.
     */
    private void cunmai() {

        if (Is_cunmai_dialog) {
            CunmaiView cunmaiView = new CunmaiView(MainActivity.this);
            CustomDialog.Builder builder = new CustomDialog.Builder(MainActivity.this);
            builder.setContentView(cunmaiView);
            CustomDialog cdialog = builder.create();
            Window dialogWindow = cdialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // A dimAmount of 0 leaves the screen behind the dialog undimmed; the same setting is
            // used for the internet dialog below.
            lp.dimAmount = 0f;
            dialogWindow.setAttributes(lp);
            cdialog.show();
        }
    }

    @Subscribe
    public void onEvent(EventInternet event) {
        InternetView internetView = new InternetView(MainActivity.this);
        CustomDialog.Builder builder = new CustomDialog.Builder(MainActivity.this);
        builder.setContentView(internetView);
        CustomDialog cdialog = builder.create();
        Window dialogWindow = cdialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0f;
        dialogWindow.setAttributes(lp);
        cdialog.show();
    }


    /**
     * Sends the announce request with an empty task name. Success only logs the result, while
     * failure falls through to the VIP expiry check, which links the update, announce and VIP
     * steps in a chain.
     */
    private void getAnnounce() {
        String task_name = "";
        CommonInterface.ANNOUNCE(task_name, new ReqInterface() {
            @Override
            public void dispose(String task_name, Object request_result, Object client) {

                LogUtils.e(request_result);
            }

            @Override
            public void fail(String task_name, Object request_result, Object client) {
                vipInfo();

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!Have_Announce) {
            if (Is_first_onstart) {
                OpenWEijinMic();
                EventBus.getDefault().post(new EventUpdataVip());
                Is_first_onstart = false;
            }
        } else {
           OpenWEijinMic();
        }
    }

    /**
     * Only clears WeijinMic_onstart the first time it is called; later calls do nothing.
     */
    private void OpenWEijinMic() {
        if (WeijinMic_onstart) {

            WeijinMic_onstart = false;
        }
    }

    /**
     * Skipped once the static reminder flag is set, so the expiry dialog appears at most once
     * while that flag stays true. Nothing happens when there is no user info.
     */
    private void vipInfo() {
        if (!OtherUtil.Is_show_package_update_remind) {
            if (UserControl.getInstance().getUserInfo() != null) {
                // expired_at is multiplied by 1000 below before being compared with
                // currentTimeMillis, so it is handled as a count of seconds.
                Long expired_at = UserControl.getInstance().getUserInfo().getExpired_at();
                long cursystem = System.currentTimeMillis();
                long expiredtime = (long) Long.valueOf(expired_at * 1000);
                long cha = expiredtime - cursystem;
                // The threshold is 1000*60*60*24*7 = 604,800,000 ms, which is seven days. Example:
                // if 3 days remain, cha is about 259,200,000, which is below the threshold, so a
                // VIP user sees the dialog. A non-VIP user, or a VIP user with more than 7 days
                // left, goes to the else branch.
                if (UserControl.getInstance().isVipUser() && cha < (1000 * 60 * 60 * 24 * 7)) {
                    // The flag is set before the dialog is shown, so EventUpdataVip events that
                    // arrive later do not open a second reminder.
                    OtherUtil.Is_show_package_update_remind = true;
                    PackageUpadateView updateView = new PackageUpadateView(MainActivity.this);
                    CustomDialog.Builder builder = new CustomDialog.Builder(MainActivity.this);
                    builder.setContentView(updateView);
                    CustomDialog cdialog = builder.create();
                    updateView.setDialog(cdialog);
                    cdialog.show();
                } else {

                    // Refreshes the user info instead and marks Can_count true for other classes
                    // that read it.
                    UserInfoUtil.UserInfo(0L, null, true, mContext, null);
                    Can_count = true;
                }
            }

        }
    }

    /**
     * 第一个tab，主页，如果变化，请看getFragmentName1
     */
    @Override
    protected BaseFragment initFragmen1() {
        return new IndexFragmentHot();
    }

    /**
     * 第二个tab，主页，如果变化，请看getFragmentName2
     */
    @Override
    protected BaseFragment initFragmen2() {
        return new IndexFragmentSorts();
    }

    /**
     * 第三个tab，主页，如果变化，请看getFragmentName3
     */
    @Override
    protected BaseFragment initFragmen3() {
        return new IndexFragmentRecommend();
    }

    /**
     * 第四个tab，我的，如果变化，请看getFragmentName4
     */
    @Override
    protected BaseFragment initFragmen4() {
        // Keeps a reference so changeFouse and the logout handler can reach the personal-center
        // tab.
        mycenterFragment = new MycenterFragment();
        return mycenterFragment;
    }

    /**
     * 第五个tab，我的，如果变化，请看getFragmentName5*/
    @Override
    protected BaseFragment initFragmen5() {
        mycenterFragment = new MycenterFragment();
        return mycenterFragment;
    }

    /**
     * 第六个tab，我的，如果变化，请看getFragmentName6*/
    @Override
    protected BaseFragment initFragmen6() {
        mycenterFragment = new MycenterFragment();
        return mycenterFragment;
    }

    /***
     * 第一个tab，主页，如果变化，请看initFragmen1
     */
    @Override
    protected String getFragmentName1() {
        return IndexFragmentHot.class.getName();
    }

    /***
     * 第二个tab，主页，如果变化，请看initFragmen2
     */
    @Override
    protected String getFragmentName2() {
        return IndexFragmentSorts.class.getName();
    }

    /***
     * 第三个tab，主页，如果变化，请看initFragmen3
     */
    @Override
    protected String getFragmentName3() {
        return IndexFragmentRecommend.class.getName();
    }

    /**
     * 第四个tab，我的，如果变化，请看initFragmen4
     */
    @Override
    protected String getFragmentName4() {
        return MycenterFragment.class.getName();
    }

    /**
     * 第五个tab，我的，如果变化，请看initFragmen5
     */
    @Override
    protected String getFragmentName5() {
        return MycenterFragment.class.getName();
    }

    /**
     * 第六个tab，我的，如果变化，请看initFragmen6
     */
    @Override
    protected String getFragmentName6() {
        return MycenterFragment.class.getName();
    }

    /*move 遥控器焦点使用*/
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            // Because && binds tighter than ||, this returns false for every DPAD_RIGHT event, and
            // for a DPAD_LEFT key-down only when the focused view's class is exactly LinearLayout.
            // Those events never reach the fragment or the base activity.
            if (getCurrentFocus().getClass().toString().equals("class android.widget.LinearLayout")
                    && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return false;
            }
            // The static key code is shared with NavigationBarView, which can then see the most
            // recent key passed through here.
            NavigationBarView.sKeyCode = event.getKeyCode();
            LogUtils.i("onKeyDown::::" + NavigationBarView.sKeyCode);
            if (mCurFragment != null) {
                // On a D-pad up key-down, every index fragment forgets its current view before the
                // event is passed on, so no tab keeps a stale focused item.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    for (BaseFragment baseFragment : mAllFragment) {
                        if (baseFragment != null) {
                            if (baseFragment instanceof IndexFragmentBase) {
                                IndexFragmentBase indexFragmentBase = (IndexFragmentBase) baseFragment;
                                indexFragmentBase.mCurView = null;

                            }
                        }
                    }

                }
                mCurFragment.dispatchKeyEvent(event);
            }

        } catch (Exception e) {

        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current fragment gets the first chance; if it consumes the key, the activity does
        // nothing more.
        if (mCurFragment != null && mCurFragment.onKeyDown(keyCode, event)) {
            return true;
        }

        // HOME calls exit(true) and then carries on to the checks below instead of returning.
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            exit(true);
        }
        // Only the key-down of BACK opens the exit dialog and is consumed; the key-up and all
        // other keys go to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void testLoadservice(View view) {
        Intent intent = new Intent(MainActivity.this, WFSActivity.class);
        startActivity(intent);
    }


    private SdcardReceiver mSdcardReceiver;

    /**
     * The media intents carry file: data URIs, so the filter needs the "file" scheme or these
     * broadcasts would not match it.
     */
    private void registerSdcardBroadcast() {
        IntentFilter sdcardFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        sdcardFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        sdcardFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        sdcardFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        sdcardFilter.addDataScheme("file");
        mSdcardReceiver = new SdcardReceiver();
        registerReceiver(mSdcardReceiver, sdcardFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        extiApp();
        ActivityManagerApplication.DestoryActivity(this);
        System.exit(0);
        System.gc();
    }

    public void extiApp() {
        wfserviceIntent = new Intent(MainActivity.this, WbsocketService.class);
        stopService(wfserviceIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * unregisterReceiver throws when the receiver was never registered; that exception is caught
     * and printed, so calling this more than once is harmless.
     */
    public void unRegisterSdcardBroadcast() {
        try {
            unregisterReceiver(mSdcardReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early while the shared dialog field is showing, whichever dialog it holds, so a
     * second login dialog never stacks on top of one.
     */
    public void showLoginDialogView() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        LoginDialogView loginDialogView = new LoginDialogView(mContext);
        loginDialogView.setOnKeyListener((View.OnKeyListener) this);
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(loginDialogView);
        // Stores the login dialog in the shared field that onEvent(EventCloseAnouDialog)
        // dismisses.
        dialog = builder.create();
        loginDialogView.setDialog(dialog);
        dialog.show();
    }

    @Subscribe
    public void onEvent(EventShowLoginDialog dialog) {
        showLoginDialogView();

    }


    @Subscribe
    public void onEvent(EventCloseAnouDialog dialog) {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {

        }
    }

    @Subscribe
    public void onEvent(EventUpdataVip vip) {
        vipInfo();
    }


    @Subscribe
    public void onEvent(EventGoFragment event) {
        // Switches the tab bar to the index carried by the event, without the focus handling that
        // go performs.
        mNavBar.setCurrentTab(event.getIndex());
    }


    @Subscribe
    public void onEvent(EventStopServer event) {
        //点歌服务暂停事件
        showStopServerDialog();

    }

    @Subscribe
    public void onEvent(EventStartServer event) {
        //点歌服务开启事件
        showStartServerDialog();
    }

    /**
     * On logout, favourites are cleared and the fourth fragment, index 3, is cast to
     * MycenterFragment to refresh its login QR code. This depends on that slot holding the
     * personal-center fragment.
     */
    @Subscribe
    public void onEvent(EventLoginOut event) {
        FavoriteController.getInstance().clearFavoriteArrayList();
        MycenterFragment mycenterFragment = (MycenterFragment) mAllFragment[3];
        mycenterFragment.mLoginCodeView.newGetQR_code();

    }

    @Override
    @Subscribe
    public void onEvent(EventLoginIn event) {
        SongPathController.getInstance().getDeviceInfo();
        if (isFront&&event.getIsWs()){
            MyUtil.showResidueSongs(mContext);
        }
    }

    /**
     * Set in onResume and cleared in onPause, so it is true only while the activity is in the
     * foreground.
     */
    private boolean isFront = false;


    /**
     * Does nothing while the server-time control reports that the MV activity is open; otherwise
     * it closes the pause dialog before showing the start dialog.
     */
    public void showStartServerDialog() {
        ServerTimeControl serverTimeControl = ServerTimeControl.getInstance();
        if (!serverTimeControl.isOpenMVAvtivity()) {
            closeStopServerDialog();
            serverTimeControl.showStartServerDialog(mContext);
        }

    }

    /**
     * Created once on first use and then reused, so repeated pause events show the same dialog.
     */
    CustomDialog mStopServerDialg;

    public void showStopServerDialog() {
        if (mStopServerDialg == null) {
            StopServerView view = new StopServerView(mContext);
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setContentView(view);
            mStopServerDialg = builder.create();
            // Set as not cancelable, so BACK does not close it; it closes through
            // closeStopServerDialog, either from the start event or from the delayed handler
            // message.
            mStopServerDialg.setCancelable(false);
        }

        if (mStopServerDialg != null && (!mStopServerDialg.isShowing())) {
            mStopServerDialg.show();
        }
        // Removing any pending close message first means each pause event restarts the 1000L*60*30
        // = 1,800,000 ms timer instead of adding another one.
        mHandler.removeMessages(MSG_CLOSE_STOP_SERVER_DIALOG);
        // 30 分钟后自动关闭
        mHandler.sendEmptyMessageDelayed(MSG_CLOSE_STOP_SERVER_DIALOG, 1000L * 60 * 30);
    }

    public void closeStopServerDialog() {
        if (mStopServerDialg != null) {
            mStopServerDialg.dismiss();
        }
    }

    /**
     * Runs on the thread that creates the activity; its only handled message closes the pause
     * dialog, and other codes are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CLOSE_STOP_SERVER_DIALOG:
                    closeStopServerDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The EventXtoY handlers below follow the same rule: if the target tab is already current,
     * nothing happens; otherwise go switches tabs and focuses a fixed item index.
     */
    @Subscribe
    public void onEvent(EventOne2Tow event) {
        if (isCurFragment(1)) {
            return;
        }
        go(1, 0);
    }


  

    @Subscribe
    public void onEvent(EventTwo2Three event) {
        if (isCurFragment(2)) {
            return;
        }
        go(2, 0);
    }

    @Subscribe
    public void onEvent(EventThree2Four event) {
        if (isCurFragment(3)) {
            return;
        }
        // The position -1 asks changeFouse to focus the personal center's first container instead
        // of an index-fragment item.
        go(3, -1);
    }

    @Subscribe
    public void onEvent(EventFour2Three event) {
        if (isCurFragment(2)) {
            return;
        }
        go(2, 6);
    }

    @Subscribe
    public void onEvent(EventThree2Two event) {
        // Sets the shared key code to -1000 before the tab check, so it changes even when tab 1 is
        // already current.
        NavigationBarView.sKeyCode = -1000;
        if (isCurFragment(1)) {
            return;
        }
        go(1, 8);
    }

    @Subscribe
    public void onEvent(EventTwo2One event) {
        if (isCurFragment(0)) {
            return;
        }
        go(0, 9);
    }

    @Subscribe
    public void onEvent(EventDownload event) {
        try {
            // Only a download that reports progress 100 is recorded by its id; exceptions, such as
            // a null fileInfo, are logged and ignored.
            if (event.fileInfo.pro == 100) {
                ToolClass.insertMeizi(event.fileInfo.id);
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    /**
     * mCurFragment is cast to IndexFragmentBase right after setCurrentTab, so for any positions
     * other than -1 the current fragment must be an index fragment, or a ClassCastException is
     * thrown.
     */
    public void go(int index, int positions) {
        mNavBar.setCurrentTab(index);
        if (positions == -1) {
            changeFouse(-1, null);
        } else {
            changeFouse(positions, (IndexFragmentBase) mCurFragment);
        }
    }

    private void changeFouse(final int positions, final IndexFragmentBase indexFragmentBase) {
        // The focus request waits 100 ms on the application handler, so it runs after the tab
        // switch has been handled instead of during it.
        BaseApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (positions == -1 && indexFragmentBase == null) {
                    if (mycenterFragment != null) {
                        if (mycenterFragment.homeItemContainerIndices[0] != null) {
                            mycenterFragment.homeItemContainerIndices[0].requestFocus();
                        }
                    }
                } else {
                    // positions must be a valid index into that fragment's mViewList; example:
                    // EventFour2Three focuses item 6 of tab 2.
                    indexFragmentBase.mViewList.get(positions).requestFocus();
                }
            }
        }, 100);
    }

    /**
     * Compares against the base class's mCurTab, which is zero-based: 0 is the first tab and 3 is
     * the fourth.
     */
    public boolean isCurFragment(int i) {

        if (mCurTab == i) {
            return true;
        }
        return false;

    }

    /**
     * Static fields that, when fileurl is non-empty, take the place of the server version request
     * in requestUpdateAPP.
     */
    public static String Version, fileurl, releaseDate;
    private String newestVersion;
    private String isMustUpdata;
    private String nowVersion;
    private String updataTitle;
    private String releaseTime;
    private String updataInfo;
    private String updataApkurl;
    /**
     * Shared by the login dialog and the close-announcement event; inspectApp declares its own
     * local dialog, which hides this field there.
     */
    CustomDialog dialog;
    private static int SHOW2BTN = 1, SHOW1BTN = 2;

    /**
     * Offline, nothing happens and the chain to getAnnounce and vipInfo does not start from here.
     * Preset static values skip the request and are treated as an optional update; otherwise the
     * server is asked with the channel code sent under both keys.
     */
    public void requestUpdateAPP() {
        if ((!NetBroadcastReceiver.Is_Internet)) {
            return;
        }
        if (!TextUtils.isEmpty(fileurl)) {
            updataApkurl = fileurl;
            newestVersion = Version;
            isMustUpdata = "0";
            releaseTime = releaseDate;
            updataInfo = "针对用户进行单独的更新,请用户配合处理";
            inspectApp(nowVersion);
        } else {
            String task_name = "获取最新版本app";
            CommonInterface.VERSION(task_name, CommonInterface.ArrayStringJSON("channelcode", MyUtil.getChannel(), "umengchannel", MyUtil.getChannel()), new ReqInterface() {
                @Override
                public void dispose(String task_name, Object request_result, Object client) {
                    switch (task_name) {
                        case "获取最新版本app":
                            // A JSONArray result is dropped without calling inspectApp or
                            // getAnnounce, which ends the chain for this run.
                            if (request_result instanceof JSONArray) {
                                return;
                            }
                            UpdateAppInfoBean info = DataFactory.getInstanceByJson(request_result.toString(), UpdateAppInfoBean.class);
                            isMustUpdata = info.getIsenforce();
                            newestVersion = info.getVersion();
                            // Each full-width Chinese full stop in the description becomes a line
                            // break for the dialog text.
                            updataInfo = info.getDesic().replaceAll("。", "\n");
                            updataTitle = info.getTitle();
                            updataApkurl = info.getApkurl();
                            releaseTime = info.getReleasetime();
                            inspectApp(nowVersion);
                            break;
                    }
                }

                @Override
                public void fail(String task_name, Object request_result, Object client) {
                    switch (task_name) {
                        case "获取最新版本app":
                            // A failed version request goes straight to the announce step, as if
                            // no update had been found.
                            getAnnounce();
                            break;
                    }
                }
            });
        }
        String channel = MyUtil.getChannel();

        switch (channel) {
            case "dangbeitv_test":
                break;
            case "dangbeitv":
                break;
            case "DB_mangguo":
                break;
            case "DB_sony_pay":
                break;
        }
    }

    private void inspectApp(String nowVersion) {
        try {
            // Dots are removed and the rest is parsed as one integer; example: "2.1.3" gives 213
            // and "2.1.4" gives 214, so 213 < 214 and the update dialog is shown. A null or
            // non-numeric version throws, and the catch below leaves no dialog and no announce
            // call.
            int currentVersion = Integer.parseInt(nowVersion.replace(".", ""));
            int newestVersion1 = Integer.parseInt(newestVersion.replace(".", ""));
            if (currentVersion < newestVersion1) {
                // Passes the newest version to DownloadApk.removeFile before the dialog is built,
                // ahead of any new download.
                DownloadApk.removeFile(this, newestVersion);

                UpdataDialogView view = new UpdataDialogView(this);
                TextView tvOK = (TextView) view.findViewById(R.id.btn_cancle);
                TextView btn_cancle = (TextView) view.findViewById(R.id.btn_cancle);
                TextView cancel_text = (TextView) view.findViewById(R.id.cancel_text);
                TextView update_msg = (TextView) view.findViewById(R.id.update_msg);
                update_msg.setText(updataInfo);
                TextView update_version = (TextView) view.findViewById(R.id.update_version);
                update_version.setText("发布版本：V" + newestVersion);

                TextView update_data = (TextView) view.findViewById(R.id.update_data);
                update_data.setText("发布日期：" + releaseTime);

                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setContentView(view);
                final CustomDialog dialog;
                // Boards that report "rk3288" get the builder's createDim dialog; all others get
                // the plain create.
                if (Build.BOARD.equals("rk3288")) {
                    dialog = builder.createDim();
                } else {
                    dialog = builder.create();
                }
                view.setDialog(dialog);
                // A forced update ("1") hides the cancel views and makes the dialog not cancelable
                // from the start. In the optional case, cancelling is blocked only after OK is
                // pressed.
                if (isMustUpdata.equals("1")) {
                    cancel_text.setVisibility(View.GONE);
                    tvOK.setVisibility(View.GONE);
                    dialog.setCancelable(false);
                    view.setOnclickListener(new UpdataDialogView.DialogOnClickListener() {
                        @Override
                        public void onOk() {
                            // The available size is divided by 1024 twice and must be above 100
                            // for the download to start; otherwise a low-memory toast is shown.
                            long size = FileControl.getSDAvailableSize() / 1024 / 1024;
                            if (size > 100) {
                                downloadApp();
                            } else {
                                ToastUtils.show(R.string.Less_memory_apk);
                            }
                        }
                    });
                } else {
                    view.setOnclickListener(new UpdataDialogView.DialogOnClickListener() {
                        @Override
                        public void onOk() {
                            dialog.setCancelable(false);
                            long size = FileControl.getSDAvailableSize() / 1024 / 1024;
                            if (size > 100) {
                                downloadApp();
                            } else {
                                ToastUtils.show(R.string.Less_memory_apk);
                            }
                        }
                    });
                }
                dialog.show();

            } else {
                // With no newer version, the chain goes on to the announce request.
                getAnnounce();
            }
        } catch (Exception e) {
        }
    }

    private void downloadApp() {
        UpdateAppParam appParam = new UpdateAppParam();
        appParam.channelcode = MyUtil.getChannel();
        if (appParam.channelcode.equals("kukaitv")) {
            if (OtherUtil.isInstalled(getApplicationContext(), "com.tianci.appstore")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            } else {
                // The apk at updataApkurl is fetched under the name "kaimai" and tagged with
                // newestVersion.
                DownloadApk.httpDownloadFile(updataApkurl, "kaimai", mContext, newestVersion);
            }
        } else {
            DownloadApk.httpDownloadFile(updataApkurl, "kaimai", mContext, newestVersion);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        try {
            // Page statistics are recorded only for the two listed channel values; an exception
            // thrown by the statistics call is ignored.
            if (MyUtil.getChannel().equals("xiaomitv") || MyUtil.getChannel().equals("2626114001")) {
                MiStatInterface.recordPageStart(this, "MainActivity");
            }
        } catch (Exception e) {
        }
        // The process ends here if the personal-center fragment was never created.
        if (mycenterFragment == null) {
            System.exit(0);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
        // Ends the statistics page started in onResume for the same two channels; unlike onResume,
        // this call is not wrapped in a try block.
        if (MyUtil.getChannel().equals("xiaomitv") || MyUtil.getChannel().equals("2626114001")) {
            MiStatInterface.recordPageEnd();
        }

    }
}
