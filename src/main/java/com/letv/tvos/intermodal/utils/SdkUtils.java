/*
 * Reads one meta-data entry from the app's own manifest and returns it as text, or null when the
 * entry is absent or the package lookup fails.
 */
package com.letv.tvos.intermodal.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class SdkUtils {
    public static synchronized String getMetaData(Context context, String key) {
        String value = null;
        try {
            ApplicationInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).applicationInfo;
            Bundle meta = info.metaData;
            if (meta != null && meta != null && meta.get(key) != null) {
                // Non-string values become their text form, e.g. integer 5 becomes "5".
                value = String.valueOf(meta.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }
}
