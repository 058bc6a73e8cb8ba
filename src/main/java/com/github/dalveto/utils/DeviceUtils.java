package com.github.dalveto.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 设备信息。
 */
public class DeviceUtils {

    /**
     * Device id handed out by the wlds verification at start-up; empty until then.
     */
    private static String wlDeviceId = "";

    public static void setWlDeviceId(String deviceId) {
        wlDeviceId = deviceId == null ? "" : deviceId;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * One line per item, for the problem feedback page: brand, model, Android version, app version
     * and, once known, the wlds device id.
     */
    public static String toAllString(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("品牌：").append(Build.BRAND).append('\n');
        sb.append("型号：").append(getDeviceModel()).append('\n');
        sb.append("系统版本：Android ").append(Build.VERSION.RELEASE).append('\n');
        sb.append("应用版本：").append(getVersionName(context));
        if (wlDeviceId.length() > 0) {
            sb.append('\n').append("设备号：").append(wlDeviceId);
        }
        return sb.toString();
    }

    private static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
