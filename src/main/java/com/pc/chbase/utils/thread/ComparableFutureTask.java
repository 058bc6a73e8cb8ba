/*
 * FutureTask that also implements Comparable so it can be ordered; compareTo returns 0 for any
 * argument, so every pair compares equal.
 */
package com.pc.chbase.utils.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class ComparableFutureTask<V> extends FutureTask<V> implements Comparable{

    public ComparableFutureTask(Callable callable) {
        super(callable);
    }

    public ComparableFutureTask(Runnable runnable, V result) {
        super(runnable, result);
    }

    @Override
    public int compareTo(Object another) {

        return 0;
    }
}
