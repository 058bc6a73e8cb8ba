// Stand-in for the Shafa TV pay SDK (com.xmxgame.pay.TVPayment), not to be had. There is no
// Shafa pay service here: creating an order always fails (status 2, "order not created") and
// nothing is ever paid.
package com.xmxgame.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TVPayment {
    private static final String TAG = "TVPayment";
    /** Status told to the callback when the order could not be created. */
    public static final int STATUS_CREATE_FAILED = 2;

    private static String sAppKey;

    public interface Callback {
        void onStatusChanged(int code, PayInfo payInfo);
    }

    public static void init(Context context) {
        init(context, false);
    }

    public static void init(Context context, boolean debug) {
        sAppKey = null;
        Log.w(TAG, "Shafa pay service not available");
    }

    /** The app key read at init; null as the service is not here. */
    public static String getAppKey() {
        return sAppKey;
    }

    public static void create(final PayInfo info, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onStatusChanged(STATUS_CREATE_FAILED, info));
    }
}
