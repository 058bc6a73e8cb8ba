/*
 * Gives the app one shared background pool sized to the CPU count, and a way to run code on the
 * main thread.
 */
package com.pc.chbase.utils.thread;

import android.os.Looper;

import com.pc.BaseApplication;

/**
 * 全局线程池和切回UI线程
 */
public class ThreadPoolUtil {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors this is 5 threads, and each one stops after 30 idle seconds.
     */
    private static final ThreadPool sPool = new ThreadPool(CPU_COUNT + 1, CPU_COUNT + 1, 30);

    private ThreadPoolUtil() {
    }

    public static void execute(Runnable runnable) {
        sPool.execute(runnable);
    }

    public static void cancel(Runnable runnable) {
        sPool.cancel(runnable);
    }

    /**
     * Runs at once when already on the main thread, else posts to the application handler.
     */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the task runs before this method returns, not later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            BaseApplication.getHandler().post(runnable);
        }
    }
}
