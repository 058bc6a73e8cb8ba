/*
 * Reads device and app facts: the installed version name, a fixed version string, the OS release,
 * display density and size, whether a package is installed, the current process name and the Wi-Fi
 * MAC address. Most methods use the application context, so they need no Activity; isInstalled and
 * getAppProcessName take a Context instead. Nothing is cached, and each call queries the system
 * again.
 */
package com.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.pc.BaseApplication;
import com.pc.parentcalendar.PcApplication;

import java.util.List;

public class OtherUtil {
    public static boolean Is_show_package_update_remind;
    /**
     * 获取当前的版本号
     */
    public static String getversionName1() {
        // Reads the versionName of this app's own installed package; UserInfoUtil sends it as
        // "version_new".
        PackageManager manager = PcApplication.getAppContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(PcApplication.getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        return version;
    }
    public static String getversionName() {
        // Returns a fixed string rather than reading the package; UserInfoUtil sends it as
        // "appversion", so the value changes only when this literal does.
        String version = "2.1.5";
        return version;
    }

    /**
     * 获取系统版本
     * @return
     */
    public static String getSystemVersion(){
        String version = Build.VERSION.RELEASE;
        return version;
    }



    /**
     * 获取屏幕密度
     * @return
     */
    public static int getmDensity() {
        // Fills fresh metrics from the default display on each call; getwidth and getheight repeat
        // the same lookup and return a different field.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) BaseApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm.densityDpi;
    }

    /**
     * 获取宽度
     *
     * @return
     */
    public static int getwidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) BaseApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取高度
     *
     * @return
     */
    public static int getheight() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) BaseApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 验证应用是否安装
     * @return true 安装 false 未安装
     */
    public static boolean isInstalled(Context context,String packName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        // Linear scan with an exact, case-sensitive name match; returns false when no installed
        // package matches.
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            String name = packageInfo.packageName;
            if (name.equals(packName)) {
                return true;
            }
        }
        return false;
    }
    /**
     * 查看当前进程名
     *
     * @param context
     * @return
     */
    public static String getAppProcessName(Context context) {
        //当前应用pid
        int pid = android.os.Process.myPid();
        //任务管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //遍历正在运行的进程
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        // Matches on this process's pid and returns an empty string when no running process entry
        // has that pid.
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid)//得到当前应用
                return info.processName;//返回进程名
        }
        return "";
    }

    /**
     * 获取本机的mac地址
     */

    public static String GetWifimac() {

        WifiManager cm = (WifiManager) PcApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        WifiInfo info = cm.getConnectionInfo();

        StringBuilder sb = new StringBuilder();

        String mac = info.getMacAddress();

        // A non-empty address is returned as read; an empty or null value is passed back unchanged
        // at the end.
        if (!TextUtils.isEmpty(mac)) {

            sb.append(mac);

            return sb.toString();

        }

        return mac;

    }
}
