/*
 * Application subclass that, on start, stores itself for static access, registers activity
 * lifecycle tracking and a connectivity receiver, prepares app data and then requests the system
 * config. The result of that request is kept in a static flag that other code reads through
 * getIsGetConfigSuccess. It also hands out one shared video cache proxy, built on the first
 * getProxy call, plus static accessors for the context and preferences.
 */
package com.pc.parentcalendar;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.danikula.videocache.HttpProxyCacheServer;
import com.pc.BaseApplication;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.parentcalendar.config.AppDataManager;
import com.utils.ActivityUtils;
import com.utils.Net.NetBroadcastReceiver;

import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;

/**
 * 应用的Application(在清单中声明)
 */
public class PcApplication extends BaseApplication {
    //阿里TV支付的应用参数(占位,发布时替换)
    public static final String ALI_APPID = "YOUR_ALI_APPID";
    public static final String ALI_APP_KEY = "YOUR_ALI_APP_KEY";

    private static PcApplication sInstance;
    //边下边播的视频缓存代理,第一次使用时创建
    private static HttpProxyCacheServer sProxy;
    /**
     * Whether the app's system config was fetched at start. MainActivity offers a restart when it
     * is still false.
     */
    private static boolean sIsGetConfigSuccess = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other start-up calls, so code they run can already reach this instance
        // through getContext.
        sInstance = this;
        //activity栈管理
        registerActivityLifecycleCallbacks(ActivityUtils.mCallBacks);
        //网络变化(NetBroadcastReceiver.Is_Internet)
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        //处理App所需要的数据配置
        AppDataManager.getInstance().init();
        // Runs after AppDataManager.init; the flag keeps its false default until one of the two
        // callbacks runs.
        requestAppConfig();
    }

    /**
     * 获取app的系统配置，成功后标记初始化成功
     */
    private void requestAppConfig() {
        CommonInterface.APP_SYSTEM_CONFIG2("初始化app的系统配置", new ReqInterface() {
            @Override
            public void fail(String title, Object status_code, Object message) {
                // Set explicitly to false, so a later failed request also clears a success
                // recorded earlier.
                setIsGetConfigSuccess(false);
            }

            @Override
            public void dispose(String title, Object response, Object message) {
                // Any reply that reaches dispose counts as success; its content is not checked
                // here.
                setIsGetConfigSuccess(true);
            }
        });
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return sInstance;
    }

    public static Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    /**
     * 应用的SharedPreferences
     */
    public static PreferencesManager getHelper() {
        return PreferencesManager.getInstance();
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // Built once and then reused; the application context is passed so the proxy does not keep
        // the caller's activity, and files are named by MyMd5FileNameGenerator.
        if (sProxy == null) {
            // songs are cached where SongPathController looks for local copies, under its names
            sProxy = new HttpProxyCacheServer.Builder(context.getApplicationContext())
                    .cacheDirectory(new java.io.File(com.vip.sdk.download.FileDirManager.getFilePath()))
                    .fileNameGenerator(new com.SellaRia.MyMd5FileNameGenerator()).build();
        }
        return sProxy;
    }

    public static boolean getIsGetConfigSuccess() {
        return sIsGetConfigSuccess;
    }

    public static void setIsGetConfigSuccess(boolean isGetConfigSuccess) {
        sIsGetConfigSuccess = isGetConfigSuccess;
    }
}
