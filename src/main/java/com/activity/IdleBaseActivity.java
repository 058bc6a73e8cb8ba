/*
 * Shows an idle screen after five minutes without key input, registers the device, and reacts to
 * several app-wide EventBus events by opening dialogs or screens. A static Handler turns message 0
 * into a request to PlayLIstController for the idle video. onResume and each key press cancel and
 * requeue that message, and onPause cancels it. uidrule asks a server how to pick the device uid,
 * stores it in LoginControl, and reaches DeviceRegister from its success, failure and exception
 * paths. DeviceRegister starts WbsocketService and retries registration once after five seconds.
 */
package com.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.SellaRia.PlayLIstController;
import com.control.LoginControl;
import com.control.UserControl;
import com.jaldavio.EventBus.EventCloseDialog;
import com.jaldavio.EventBus.EventLoginIn;
import com.jaldavio.EventBus.EventPaySuccess;
import com.jaldavio.EventBus.EventShowReSongs;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.jaldavio.dialog.CustomDialog;
import com.pc.BaseApplication;
import com.pc.chui.ui.activity.BaseActivity;
import com.pc.parentcalendar.PcApplication;
import com.service.WbsocketService;
import com.utils.DeviceRegistrationUtil;
import com.utils.MyUtil;
import com.utils.UidCreatUtil;

import lptv.Uuid;
import lptv.bean.AppUUID;
import lptv.bean.XiaoxiBean;
import lptv.fileoperation.LogUtils;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.view.dialogview.ActivationCodeDialogView;

import org.greenrobot.eventbus.Subscribe;

public abstract class IdleBaseActivity extends BaseActivity {

    // 闲置界面闲置时间
    private static final int showCommonScrennTime = 300000;
    /**
     * Static, so every activity deriving from this class shares one timer queue: removeMessages(0)
     * from any of them cancels a pending idle timer queued by another.
     */
    static Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Uses the application context, since the handler holds no activity reference.
            showCommonVideo();
            super.handleMessage(msg);
        }
    };
    /**
     * 显示闲置界面
     */
    private static void showCommonVideo() {
        PlayLIstController.getInstance().showCommonVideo(PcApplication.getAppContext());
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Clearing before requeueing keeps a single pending idle timer of 300000 ms (five
        // minutes); without it each resume would stack another.
        myHandler.removeMessages(0);
        myHandler.sendEmptyMessageDelayed(0, showCommonScrennTime);
        super.onResume();
    }

    /**
     * Chooses the uid rule from the server reply, then registers the device; every path stores a
     * uid and calls DeviceRegister.
     */
    public void uidrule() {
        try {


            CommonInterface.SPECIALUID("获取设备id", Uuid.getDeviceId(BaseApplication.getAppContext()), new ReqInterface() {

                @Override
                public void dispose(String type, Object result, Object extraData) {
                    try {
                        // An editmethod of "0" makes the device id the uid; any other value stores
                        // a generated UUID. A parse error falls through to the finally block.
                        if ("0".equals(AppUUID.objectFromData(result.toString()).getEditmethod())) {
                            LoginControl.getInstance().setUidDate(Uuid.getDeviceId(BaseApplication.getAppContext()));
                        } else {
                            LoginControl.getInstance().setUidDate(UidCreatUtil.getUUID());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs after success or a caught error: if no uid was stored, the device
                        // id is used, then registration starts.
                        if (TextUtils.isEmpty(LoginControl.getInstance().getUidDate())) {
                            LoginControl.getInstance().setUidDate(Uuid.getDeviceId(BaseApplication.getAppContext()));
                        }
                        DeviceRegister();

                    }

                }

                @Override
                public void fail(String type, Object result, Object extraData) {

                    // On a failed request, an existing uid is kept and only an empty one is
                    // replaced by the device id.
                    if (TextUtils.isEmpty(LoginControl.getInstance().getUidDate())) {
                        LoginControl.getInstance().setUidDate(Uuid.getDeviceId(BaseApplication.getAppContext()));
                    }

                    DeviceRegister();
                }
            });

        } catch (Exception e) {
            // Covers the request call itself throwing, with the same fallback as the callbacks.
            if (TextUtils.isEmpty(LoginControl.getInstance().getUidDate())) {
                LoginControl.getInstance().setUidDate(Uuid.getDeviceId(BaseApplication.getAppContext()));
            }
            DeviceRegister();
        }
    }




    static Intent wfserviceIntent;

    /**
     * 执行设备注册操作
     */
    public void DeviceRegister() {
        // Registers once, starts WbsocketService with an intent kept in a static field, then
        // schedules a single check.
        LogUtils.e("设备注册");
        DeviceRegistrationUtil.DeviceRegistration(IdleBaseActivity.this, false);
        wfserviceIntent = new Intent(IdleBaseActivity.this,
                WbsocketService.class);
        startService(wfserviceIntent);
        // 5秒后检查是否注册成功，未成功则再次注册
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A single retry only: if the status is still false after this second call,
                // nothing checks again.
                if (!DeviceRegistrationUtil.getRegisterStatus()) {
                    LogUtils.e("设备注册 超时再次注册");
                    DeviceRegistrationUtil.DeviceRegistration(IdleBaseActivity.this, false);
                }
            }
        }, 5000);
    }

    @Subscribe
    public void onEvent(EventShowReSongs songs) {
        // Any open re-songs dialog is dismissed and its static reference cleared before a new
        // screen opens. Logged-in users on the "estar" channel get an activation code dialog,
        // other logged-in users get the buy-VIP screen, and logged-out users get the login dialog.
        if (MyUtil.ReSongsDialog != null && MyUtil.ReSongsDialog.isShowing()) {
            MyUtil.ReSongsDialog.dismiss();
            MyUtil.ReSongsDialog = null;
        }
        if (songs.isLogin) {
            if ("estar".equals(MyUtil.getChannel())) {
                final ActivationCodeDialogView code = new ActivationCodeDialogView(mContext);
                final CustomDialog.Builder builder1 = new CustomDialog.Builder(mContext);
                builder1.setContentView(code);
                final CustomDialog dialog = builder1.create();
                code.setDialog(dialog);

                dialog.show();
            } else {
                MycenterBuyVipActivity.startMe(songs.mContent);
            }
        } else {
            MyUtil.showLoginDialogView(songs.mContent);
        }
    }

    @Subscribe
    public void onEvent(EventCloseDialog songs) {
        try {
            // Dismisses the shared login dialog if it is showing; any exception is printed and
            // ignored.
            if (MyUtil.LoginDialog != null && MyUtil.LoginDialog.isShowing()) {

                MyUtil.LoginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onEvent(EventLoginIn songs) {
        // Checks song permission with no song when the event has no next song, otherwise for the
        // event's song.
        if (songs.getNextSongIsNull()) {
            UserControl.getInstance().Is_Have_song_permissions(mContext);
        } else {
            UserControl.getInstance().Is_Have_song_permissions(mContext, songs.getSongInfo());
        }
    }

    @Subscribe
    public void onEvent(EventPaySuccess eventPaySuccess) {
        // The welcome dialog appears only when the payment event is flagged as a welcome.
        if (eventPaySuccess.isWelcomeVip) {
            MyUtil.showWelcomeVipView(mContext);
        }
    }

    @Subscribe
    public void onEvent(XiaoxiBean xiaoxiBean) {
        // Opens the song list dialog with the message's name and song name.
        MyUtil.showSongListDialogView(mContext,xiaoxiBean.getName(), xiaoxiBean.getSongName());
    }

    @Override
    protected void onPause() {
        // Cancelling here keeps the idle video from starting while the activity is paused;
        // onResume requeues it.
        myHandler.removeMessages(0);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press restarts the five-minute countdown, including the Home key just before
        // it exits.
        myHandler.removeMessages(0);
        myHandler.sendEmptyMessageDelayed(0, showCommonScrennTime);

        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            exit(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When restart is true, API levels 7 and lower restart the package; newer ones launch the home
     * screen in a new task and request a garbage collection. Exceptions are swallowed.
     */
    public void exit(boolean restart) {

        try {
            if (restart) {
                if (Build.VERSION.SDK_INT <= 7) {
                    ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    am.restartPackage(getPackageName());
                } else {
                    Intent i = new Intent(Intent.ACTION_MAIN);

                    i.addCategory(Intent.CATEGORY_HOME);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    System.gc();
                }
            }
        } catch (Exception ex) {

        }
        // Reached whether restart is false or an exception occurred, so the activity always
        // finishes.
        this.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
