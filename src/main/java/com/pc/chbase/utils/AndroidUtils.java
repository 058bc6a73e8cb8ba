/*
 * Static device and package queries, all made through BaseApplication's stored context, so callers
 * pass no Context.
 */
package com.pc.chbase.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.pc.BaseApplication;
import com.pc.chbase.utils.log.LogUtils;

/**
 * 设备和应用信息
 */
public class AndroidUtils {

    private static DisplayMetrics getDisplayMetrics() {
        return BaseApplication.getAppContext().getResources().getDisplayMetrics();
    }

    /**
     * 是否是1920x1080、240dpi的屏幕
     */
    public static boolean is1920x1080x240() {
        DisplayMetrics dm = getDisplayMetrics();
        // Taking max and min makes the check work in either orientation; for example, a 1080x1920
        // portrait screen still matches.
        int width = Math.max(dm.widthPixels, dm.heightPixels);
        int height = Math.min(dm.widthPixels, dm.heightPixels);
        return width == 1920 && height == 1080 && dm.densityDpi == DisplayMetrics.DENSITY_HIGH;
    }

    public static int getDisplayWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /**
     * 读取清单中application的meta-data,没有时返回""
     */
    public static String getAppLicationMetaData(String key) {
        Context context = BaseApplication.getAppContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                // String.valueOf also turns non-string meta-data, such as an integer, into text.
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
        }
        // A missing package, a missing bundle or a missing key all end here with an empty string.
        return "";
    }

    public static int getAppVersionCode() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
            // 0 means the app's own package could not be looked up.
            return 0;
        }
    }

    /**
     * 打印屏幕参数
     */
    public static void testdisplay() {
        DisplayMetrics dm = getDisplayMetrics();
        LogUtils.i("display: " + dm.widthPixels + "x" + dm.heightPixels + " density=" + dm.density
                + " densityDpi=" + dm.densityDpi);
    }

    public static boolean isMainThread() {
        // Compares the calling thread's looper; a thread without one gets null and so returns
        // false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
