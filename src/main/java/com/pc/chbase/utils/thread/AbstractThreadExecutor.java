/*
 * Builds one ThreadPool lazily, under mLock, via the subclass's initThreadManager on the first
 * execut call, then hands tasks and cancellations to it.
 */
package com.pc.chbase.utils.thread;

/**
 * 一些需要单独(或集中)使用的线程、线程池使用的ThreadPool
 */

public abstract class AbstractThreadExecutor {
    private Object mLock = new Object();
    private ThreadPool mPool;

    public AbstractThreadExecutor() {
    }

    public void execut(Runnable runnable) {
        synchronized(mLock) {
            if(mPool == null) {
                mPool = initThreadManager();
            }
        }
        mPool.execute(runnable);
    }

    /**
     * Expects execut to have created the pool first.
     */
    public void cancle(Runnable runnable){
        mPool.cancel(runnable);
    }

    public abstract ThreadPool initThreadManager();
}
