/*
 * Static lookup of the app's channel name from the analytics library's config, using the
 * application context.
 */
package com;

import android.app.Application;

import com.pc.BaseApplication;
import com.umeng.analytics.AnalyticsConfig;

public class MyUtil extends Application {
    public static String getChannel() {
        String appChannel = AnalyticsConfig.getChannel(BaseApplication.getAppContext());
        return appChannel;
    }
}
