package com.pc.chbase.utils.thread;

import android.os.Process;

/**
 * 线程池里执行的任务，子类在job()里做事
 * <p/>
 * run() names the worker thread, lowers it to background priority and calls job() once. A call to
 * run() made again from inside job() (WorkTask does super.run()) only returns.
 */
public abstract class ProvityRunnable implements Runnable {
    private final String mName;
    private boolean mStarted;

    public ProvityRunnable() {
        this(null);
    }

    public ProvityRunnable(String name) {
        mName = name;
    }

    @Override
    public void run() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        if (mName != null) {
            Thread.currentThread().setName(mName);
        }
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        job();
    }

    public abstract void job();

    public String getName() {
        return mName;
    }
}
