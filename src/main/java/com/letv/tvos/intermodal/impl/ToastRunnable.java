/*
 * Wraps a context and a message so SdkImpl can post a toast to the main looper from whichever
 * thread found the problem.
 */
package com.letv.tvos.intermodal.impl;

import android.content.Context;

import com.letv.tvos.intermodal.utils.ToastUtils;

public final class ToastRunnable implements Runnable {
    public final Context context;
    public final String message;

    public ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public final void run() {
        ToastUtils.getInstance(context).show(message);
    }
}
