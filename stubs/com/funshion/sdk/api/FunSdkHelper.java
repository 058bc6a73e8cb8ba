// Stand-in for the Funshion TV SDK's FunSdkHelper (com.funshion.sdk.api), not to be had. The
// Funshion service is not here, so init always fails and no pay is ever completed through it.
package com.funshion.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.funshion.sdk.api.callback.IFunInitCallback;

public class FunSdkHelper {
    private static final String TAG = "FunSdkHelper";
    public static final int ERROR_SERVICE_NOT_AVAILABLE = -1;

    private static FunSdkHelper instance;
    private boolean debug;

    public static synchronized FunSdkHelper getInstance() {
        if (instance == null) {
            instance = new FunSdkHelper();
        }
        return instance;
    }

    public void testDebug(boolean debug) {
        this.debug = debug;
    }

    public void funInit(Context context, final IFunInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onInitFailed(ERROR_SERVICE_NOT_AVAILABLE, "Funshion service not available"));
    }

    /** Tells the Funshion service that the pay screen closed; logged only, there is no service. */
    public void funOnPayOrderCompleted(boolean completed) {
        Log.i(TAG, "pay order completed: " + completed + (debug ? " (test)" : ""));
    }
}
