// Stand-in for part of the LeEco (Letv) TV intermodal client SDK, of which the tree holds only a part;
// asks the package manager about the LeEco service app.
package com.letv.tvos.intermodal.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {
    public static boolean isInstalledApp(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    /** The app's version code, or 0 when it is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
