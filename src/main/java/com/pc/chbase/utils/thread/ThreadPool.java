/*
 * Wraps one ThreadPoolExecutor that runs submitted tasks on worker threads, taking them from a
 * single first-in, first-out queue; execute and cancel both ignore a null task.
 */
package com.pc.chbase.utils.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池，任务按提交顺序执行
 */
public class ThreadPool {
    private final ThreadPoolExecutor mExecutor;

    public ThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveSeconds) {
        mExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveSeconds,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Idle core threads also end after keepAliveSeconds, so an unused pool holds no threads;
        // the executor throws IllegalArgumentException here when keepAliveSeconds is zero or less.
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            mExecutor.execute(runnable);
        }
    }

    /**
     * Removes a task that is still waiting in the queue; one already running goes on.
     */
    public void cancel(Runnable runnable) {
        if (runnable != null) {
            mExecutor.remove(runnable);
        }
    }
}
