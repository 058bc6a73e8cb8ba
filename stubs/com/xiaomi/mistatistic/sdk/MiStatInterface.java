// Stand-in for Xiaomi's statistics SDK (MiStatInterface), not to be had: page views are only
// written to the log, nothing is sent.
package com.xiaomi.mistatistic.sdk;

import android.content.Context;
import android.util.Log;

public class MiStatInterface {
    private static final String TAG = "MiStatInterface";

    public static void recordPageStart(Context context, String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void recordPageEnd() {
        Log.d(TAG, "page end");
    }
}
