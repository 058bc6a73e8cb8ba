// Stand-in for the Aliyun OS TV app pay SDK (com.yunos.tv.apppaysdk), not to be had. Only
// set-up is called, and no payment can be made through it.
package com.yunos.tv.apppaysdk.business;

import android.app.Application;
import android.util.Log;

public class AppPaySDK {
    private static final String TAG = "AppPaySDK";
    private static AppPaySDK instance;

    public static synchronized void init(Application application, String appId, String appKey) {
        instance = new AppPaySDK();
        Log.w(TAG, "Ali TV pay service not available; app " + appId);
    }

    public static synchronized AppPaySDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AppPaySDK.init was not called");
        }
        return instance;
    }

    /** The SDK's own logging; there is none here. */
    public void setDebuggable(boolean debuggable) {
    }
}
