package com.pc;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 基础Application，保存全局的Context和主线程Handler
 * <p/>
 * Both are set first thing in onCreate, before any subclass work, because helpers that take no
 * Context (preferences, uuid, toasts, GlideUtils' cache path) read them from here.
 */
public class BaseApplication extends Application {
    private static Context sAppContext;
    private static Handler sHandler;

    @Override
    public void onCreate() {
        sAppContext = this;
        sHandler = new Handler(Looper.getMainLooper());
        super.onCreate();
    }

    /**
     * The Application instance itself.
     */
    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * One handler on the main looper, shared by the whole app.
     */
    public static Handler getHandler() {
        return sHandler;
    }
}
