/*
 * Static helpers that open the app's dialogs and screens, measure the screen and convert text.
 * Each dialog kind is kept in its own public static CustomDialog field, so only one instance per
 * kind is tracked. The show methods either return early while a dialog is showing or dismiss it
 * and build a new one. getScreenInch caches its result in mInch, so the first successful
 * measurement is reused for the rest of the process.
 */
package com.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.activity.ListPlayActivity;
import com.activity.NewListPlayActivity;
import com.dialog.BootTestSongView;
import com.dialog.LoginDialogView;
import com.dialog.ResidueSongsView;
import com.dialog.WelcomeVipDialogView;
import com.jaldavio.activity.HuanShiPayActivity;
import com.jaldavio.activity.XiaoMiPayActivity;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

import lptv.bean.OrderDataBean;
import lptv.http.HttpOKUrl;
import lptv.view.dialogview.SongListDialogView;

public class MyUtil {

    /**
     * Delegates to HttpOKUrl; UserInfoUtil sends this value as the "code" parameter when a
     * channel-specific package list is requested.
     */
    public static String getChannel(){
        return HttpOKUrl.getChannel();
    }

    /**
     * Holds the last login dialog created; it stays set after the dialog closes and is replaced
     * only when a new one is built.
     */
    public static CustomDialog LoginDialog;

    /**
     * A second call while the dialog is showing is ignored, so repeated triggers do not stack
     * login windows.
     */
    public static void showLoginDialogView(Context context) {
        if (null != LoginDialog && LoginDialog.isShowing()) {
            return;
        }
        LoginDialogView view = new LoginDialogView(context);
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setContentView(view);
        LoginDialog = builder.create();
        // The view receives the dialog handle so that it can close the dialog itself.
        view.setDialog(LoginDialog);
        LoginDialog.show();
    }

    /**
     * 弹出登录框,登录成为vip后回调listener
     */
    public static void showLoginDialogView(Context context, LoginDialogView.LoginToBuyVipListener listener) {
        if (null != LoginDialog && LoginDialog.isShowing()) {
            return;
        }
        LoginDialogView view = new LoginDialogView(context);
        view.setLoginToBuyVipListener(listener);
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setContentView(view);
        LoginDialog = builder.create();
        view.setDialog(LoginDialog);
        LoginDialog.show();
    }

    public static CustomDialog welcomeVipDialog;
    public static void showWelcomeVipView(Context context){
        if (null != welcomeVipDialog && welcomeVipDialog.isShowing()) {
            return;
        }
        // Only when isvip equals 1 is the welcome dialog built; for any other value the call does
        // nothing.
        if (BaseConfig.isvip == 1){
            WelcomeVipDialogView view = new WelcomeVipDialogView(context);
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setContentView(view);
            welcomeVipDialog = builder.create();
            welcomeVipDialog.show();
        }
    }

    public static CustomDialog songList;
    /**
     * 弹出歌曲列表对话框
     */
    public static void showSongListDialogView(Context context,String code,String code_other) {
        // Unlike the login dialog, an open song list is replaced: the old one is dismissed so that
        // the new codes are shown.
        if (null != songList && songList.isShowing()) {
            songList.dismiss();
            songList = null;
        }
        SongListDialogView songListDialogView = new SongListDialogView(context);
        // Every list opened here passes 1 as the third argument to SONGS.
        songListDialogView.SONGS(code,code_other, 1 );
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setContentView(songListDialogView);
        songList = builder.create();
        songList.show();
    }

    /**
     * 关闭歌曲列表对话框
     */
    public static void closeSongListDialogView() {
        if (null != songList && songList.isShowing()) {
            songList.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so the next show always
        // builds a new one.
        songList = null;
    }

    /**
     * 欢视渠道支付
     */
    public static void showHuanshiPayDialogView(Context context, OrderDataBean.OrdersinfoBean ordersinfo) {
        // Starting the pay activity needs an Activity; any other Context type makes the call a
        // no-op.
        if (context instanceof Activity) {
            HuanShiPayActivity.startMe((Activity) context, ordersinfo);
        }
    }

    /**
     * 小米渠道支付
     */
    public static void showXiaomiPayDialogView(Context context, OrderDataBean.OrdersinfoBean ordersinfo) {
        // Same rule as the Huanshi path: a non-Activity context starts nothing.
        if (context instanceof Activity) {
            XiaoMiPayActivity.startMe((Activity) context, ordersinfo);
        }
    }

    public static CustomDialog ReSongsDialog;
    /**
     * 剩余歌曲
     */
    public static void showResidueSongs(Context context) {
        // Any earlier instance is dismissed whether or not it is showing, and then a new one is
        // built with createDim.
        if (null != ReSongsDialog) {
            ReSongsDialog.dismiss();
            ReSongsDialog = null;
        }
        ResidueSongsView residueSongsView = new ResidueSongsView(context);
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setContentView(residueSongsView);
        ReSongsDialog = builder.createDim();
        // The dialog is not cancelable, so the back key cannot close it; its view must dismiss it.
        ReSongsDialog.setCancelable(false);
        ReSongsDialog.show();
    }
    public static CustomDialog BootTestDialog;
    /**
     * 显示开机试唱弹框，次数用完时显示剩余歌曲弹框
     */
    public static void showBootTestSong(Context context,int surplus) {
        if (null != BootTestDialog && BootTestDialog.isShowing()) {
            return;
        }
        // With a surplus of 0 or less, the residue-songs dialog is shown instead; with a surplus
        // of 3, the boot test view is built with 3.
        if ( surplus <= 0 ){
            showResidueSongs(context);
        }else {
            BootTestSongView bootTestSongView = new BootTestSongView(context,surplus);
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setContentView(bootTestSongView);
            BootTestDialog = builder.create();
            BootTestDialog.setCancelable(false);
            BootTestDialog.show();
        }
    }

    /**
     * 关闭开机试唱弹框
     */
    public static void cancelBootTestSong() {
        if (null != BootTestDialog && BootTestDialog.isShowing()) {
            // cancel closes the dialog, but the field keeps the instance; because showBootTestSong
            // checks isShowing, a cancelled instance does not block the next call.
            BootTestDialog.cancel();
        }
    }

    /**
     * Cached diagonal in inches; 0 means it has not been measured yet or the last attempt failed,
     * so a failed call is retried on the next call.
     */
    private static double mInch = 0;
    /**
     * 获取屏幕尺寸（英寸），获取失败时返回0
     *
     * @param activity
     * @return
     */
    public static double getScreenInch(Activity activity) {
        if (mInch != 0.0d){
            return mInch;
        }
        try {
            int realWidth = 0, realHeight = 0;
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // Picks the real pixel size by API level: getRealSize from 17 on, getRawWidth and
            // getRawHeight through reflection on 14 to 16, and plain metrics below 14.
            if (Build.VERSION.SDK_INT >= 17) {
                Point size = new Point();
                display.getRealSize(size);
                realWidth = size.x;
                realHeight = size.y;
            } else if (Build.VERSION.SDK_INT < 17 && Build.VERSION.SDK_INT >= 14) {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                realWidth = (Integer) mGetRawW.invoke(display);
                realHeight = (Integer) mGetRawH.invoke(display);
            } else {
                realWidth = metrics.widthPixels;
                realHeight = metrics.heightPixels;
            }
            // Computes the diagonal from physical width and height: 1920 x 1080 pixels at 40 dpi
            // on both axes gives 48 and 27 inches, and sqrt(3033) is about 55.07, which rounds to
            // 55.1. The int pixel count divided by the float dpi is a float division.
            mInch = formatDouble(Math.sqrt((realWidth / metrics.xdpi) * (realWidth / metrics.xdpi) + (realHeight / metrics.ydpi) * (realHeight / metrics.ydpi)),1);
        } catch (Exception e) {
            // Any failure in the reflection lookup, invocation or cast leaves mInch at 0, and 0 is
            // returned.
            e.printStackTrace();
        }
        return mInch;
    }

    public static double formatDouble(double pDouble,int count) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675 at count 2 rounds to 2.67,
        // because its stored value lies just below 2.675.
        BigDecimal bd = new BigDecimal(pDouble);
        BigDecimal bd1 = bd.setScale(count, bd.ROUND_HALF_UP);
        pDouble = bd1.doubleValue();
        return pDouble;
    }
    public static float formatFloat(float pDouble,int count) {
        // The float is widened exactly to a double before rounding, and floatValue then returns
        // the nearest float, which may differ slightly from the exact rounded decimal.
        BigDecimal bd = new BigDecimal(pDouble);
        BigDecimal bd1 = bd.setScale(count, bd.ROUND_HALF_UP);
        pDouble = bd1.floatValue();
        return pDouble;
    }

    /**
     * Converts full-width characters to half-width in a copy of the input; character 12288 becomes
     * an ordinary space (32).
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i< c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Characters 65281 to 65374 shift down by 65248 into 33 to 126, the printable ASCII
            // range; for example, 65313 becomes 65.
            if (c[i]> 65280&& c[i]< 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 直播全屏
     * @param cid
     * @param chid
     * @param context
     */
    public static void ToLiveVideo(String cid ,String chid , Context context){
        // Play type 0, which is also the default when the preference is unset, always opens
        // ListPlayActivity; any other value opens NewListPlayActivity, except on device type
        // "load_three".
        if (PreferencesManager.getInstance().getInt("playtype" , 0) == 0){
            ListPlayActivity.startMe(context,cid,chid);
        }else {
            if (BaseConfig.DEVICE.equals("load_three")){
                ListPlayActivity.startMe(context,cid,chid);
            }else {
                NewListPlayActivity.startMe(context,cid,chid);
            }
        }
    }


    /**
     * Maps a single Zhuyin symbol to an uppercase Latin letter; "I", "U" and "V" match only
     * themselves, and any other input, including longer strings, returns null.
     */
    public static String pinyinTw(String Zhuyi) {
        if(Zhuyi.equals("ㄚ")){
            return "A";
        }
        if(Zhuyi.equals("ㄅ")){
            return "B";
        }
        if(Zhuyi.equals("ㄘ")){
            return "C";
        }
        if(Zhuyi.equals("ㄉ")){
            return "D";
        }
        if(Zhuyi.equals("ㄦ")){
            return "E";
        }
        if(Zhuyi.equals("ㄈ")){
            return "F";
        }
        if(Zhuyi.equals("ㄍ")){
            return "G";
        }
        if(Zhuyi.equals("ㄏ")){
            return "H";
        }
        if(Zhuyi.equals("I")){
            return "I";
        }
        if(Zhuyi.equals("ㄐ")){
            return "J";
        }
        if(Zhuyi.equals("ㄎ")){
            return "K";
        }
        if(Zhuyi.equals("ㄌ")){
            return "L";
        }
        if(Zhuyi.equals("ㄇ")){
            return "M";
        }
        if(Zhuyi.equals("ㄋ")){
            return "N";
        }
        if(Zhuyi.equals("ㄡ")){
            return "O";
        }
        if(Zhuyi.equals("ㄆ")){
            return "P";
        }
        if(Zhuyi.equals("ㄑ")){
            return "Q";
        }
        if(Zhuyi.equals("ㄖ")){
            return "R";
        }
        if(Zhuyi.equals("ㄕ")){
            return "S";
        }
        if(Zhuyi.equals("ㄊ")){
            return "T";
        }
        if(Zhuyi.equals("U")){
            return "U";
        }
        if(Zhuyi.equals("V")){
            return "V";
        }
        if(Zhuyi.equals("ㄨ")){
            return "W";
        }
        if(Zhuyi.equals("ㄒ")){
            return "X";
        }
        if(Zhuyi.equals("ㄩ")){
            return "Y";
        }
        if(Zhuyi.equals("ㄓ")){
            return "Z";
        }


        return null;
    }

    /**
     * Asks ActivityManager for one running task and returns the class name of its top activity,
     * logging the package and class names first; it reads entry 0 directly, so the list must hold
     * at least one task.
     */
    public static String getTopActivity(Context context){
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        ComponentName activityName = runningTaskInfos.get(0).topActivity;
        Log.d("Mei.lin" , "pkg:" + activityName.getPackageName());
        Log.d("Mei.lin" , "cls:" + activityName.getClassName());
        return activityName.getClassName();
    }
}
