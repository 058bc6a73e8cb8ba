/*
 * Base screen that restores the saved app language on creation, keeps the display on, can render
 * the whole window in grayscale, and runs a shared idle timer that shows the common video once a
 * screen on this base has stayed in front for five minutes. The timer is one static Handler
 * message: each onResume cancels and re-posts it and each onPause cancels it, so only the front
 * screen's countdown is live. EventBus handlers close the login dialog, track a song flag, and
 * route login, activation or membership prompts after dismissing any ReSongsDialog held in MyUtil.
 * exit uploads a log when verification is on and then ends the process.
 */
package com.github.dalveto.base;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.SellaRia.PlayLIstController;
import com.github.dalveto.activity.MultiLanguageUtil;
import com.github.dalveto.activity.SpUtil;
import com.jaldavio.EventBus.EventCloseDialog;
import com.jaldavio.EventBus.EventShowReSongs;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chbase.BaseConfig;
import com.pc.parentcalendar.PcApplication;
import com.utils.ActivityUtils;
import com.utils.MyUtil;

import java.util.Locale;

import lptv.bean.AddPointExceptionHandlingBean;
import lptv.bean.VideoBooleanBean;
import lptv.http.HttpOKUrl;
import lptv.sdk.wldspaysdk.WldsLog;
import lptv.view.dialogview.ActivationCodeDialogView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.newtv.ottsdk.NewtvSdk;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Latest song flag taken from a VideoBooleanBean event; false until one arrives.
     */
    public boolean isSong_mun;
    /**
     * Idle time before the common video: 300000 ms (5 minutes), as in IdleBaseActivity.
     */
    private static final int showCommonScrennTime = 300000;
    /**
     * Static, so one pending idle message is shared by every screen on this base; message what 0
     * is the only one posted or removed.
     */
    static Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            showCommonVideo();
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String lan = SpUtil.getString(PcApplication.getContext(), "locale_language");
        String country = SpUtil.getString(PcApplication.getContext(), "locale_country");

        // With both stored language and country present, the language is reapplied only if the
        // current configuration differs; otherwise only the singa_tv channel gets a default,
        // en-US, plus a flag written through the app helper.
        if (!TextUtils.isEmpty(lan) && !TextUtils.isEmpty(country)) {
            if (!MultiLanguageUtil.isSameWithSetting(this)) {
                MultiLanguageUtil.changeAppLanguage(this, new Locale(lan, country), true);
            }
        } else {
            if ("singa_tv".equals(MyUtil.getChannel())) {
                PcApplication.getHelper().putInt("gugan0", 1);
                MultiLanguageUtil.changeAppLanguage(this, new Locale("en", "US"), true);
            }
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Saturation 0 turns every color gray, and attaching the filter to a hardware layer on the
        // decor view applies it to the whole window.
        if (BaseConfig.isPaleMode == 1) {
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0.0F);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(colorMatrixColorFilter);
            this.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    private static void showCommonVideo() {
        //显示公共视频
        PlayLIstController.getInstance().showCommonVideo(PcApplication.getAppContext());
    }
    @Override
    protected void onResume() {

        // Cancel before re-posting so a resume restarts the countdown instead of queuing a second
        // message; for example, a resume at minute 3 moves the video from minute 5 to minute 8.
        myHandler.removeMessages(0);
        //延迟显示公共视频
        myHandler.sendEmptyMessageDelayed(0, showCommonScrennTime);

        super.onResume();

    }

    @Override
    protected void onPause() {
        // The idle time runs only while a screen on this base is in front.
        myHandler.removeMessages(0);
        super.onPause();
    }

    /**
     * Delivered only while this object is registered with EventBus; any error while dismissing is
     * printed and swallowed.
     */
    @Subscribe
    public void onEvent(EventCloseDialog event) {
        try {
            if (MyUtil.LoginDialog!=null&&MyUtil.LoginDialog.isShowing()){
                MyUtil.LoginDialog.dismiss();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onEvent(VideoBooleanBean bean) {
        isSong_mun = bean.isSong_num();
    }

    @Subscribe
    public void onEvent(AddPointExceptionHandlingBean bean) {
        // Only exception code 1005 reacts, by posting a prompt event with isLogin true and this
        // screen as its context.
        if ("1005".equals(bean.getException())) {
            EventBus.getDefault().post(new EventShowReSongs(true,this));
        }
    }

    @Subscribe
    public void onEvent(EventShowReSongs event) {
        // Close and drop any earlier prompt first so only one is on screen.
        if (MyUtil.ReSongsDialog != null && MyUtil.ReSongsDialog.isShowing()) {
            MyUtil.ReSongsDialog.dismiss();
            MyUtil.ReSongsDialog = null;
        }
        // Logged-in users on the estar channel get the activation code dialog and other logged-in
        // users the VIP purchase screen; users who are not logged in get the login dialog.
        if (event.isLogin) {
            if ("estar".equals(MyUtil.getChannel())) {
                //estar渠道显示激活码弹窗
                ActivationCodeDialogView activationCodeDialogView = new ActivationCodeDialogView(event.mContent);
                CustomDialog.Builder builder = new CustomDialog.Builder(event.mContent);
                builder.setContentView(activationCodeDialogView);
                CustomDialog customDialog = builder.create();
                activationCodeDialogView.setDialog(customDialog);
                customDialog.show();
            } else {
                MycenterBuyVipActivity.startMe(event.mContent);
            }
        } else {
            MyUtil.showLoginDialogView(event.mContent);
        }
    }


    public void exit() {
        // With verification on, an exit log is uploaded and the SDK log is waited on before the
        // process ends.
        if (HttpOKUrl.wlds_verification) {
            WldsLog.logUpload(88, "1", "", "");
            NewtvSdk.getInstance().getLogObj().logWait();
        }
        // Finishes the tracked activities, then System.exit(0) ends the process.
        ActivityUtils.finishActivity();
        System.exit(0);
        System.gc();
        //杀掉后台进程
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(getPackageName());
    }

}
