/*
 * Shows toasts from any thread through one reused Toast, dropping any request that comes within
 * 3.5 seconds of the last one shown. Calls made off the main thread are posted to the application
 * handler under a shared token, so cancelshow can remove them before they run. A global flag,
 * toggled only for two listed analytics channels, can switch this path off. showCenterToast and
 * showTip build or keep their own Toast objects outside the throttle and the flag.
 */
package com.pc.chbase.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pc.BaseApplication;
import com.pc.chbase.utils.thread.ThreadPoolUtil;
import com.umeng.analytics.AnalyticsConfig;

import java.lang.ref.WeakReference;

/**
 * 避免创建多个ToastUtil京西展示,打开内存实例
 */
public class ToastUtils {
    /**
     * Weak so the cached Toast can be collected; Toasttemp holds the strong reference that keeps
     * it reused until cancelshow clears it.
     */
    private static WeakReference<Toast> mToastRef;
    private static Toast Toasttemp;
    /**
     * When false, showToast drops every request; only openToast and cancleToast change it.
     */
    private static boolean is_canshow = true;
    private static Toast mToast;
    /**
     * Wall-clock time of the last toast shown by showToast; 0 means none has been shown yet.
     */
    private static long ToastTime;
    private static final boolean TESTSHOW_OPEN = false;
    //标记本类投递到共享handler的toast
    private static final Object TOAST_POSTS = new Object();

    private ToastUtils() {

    }

    /**
     * Returns the cached Toast if its weak reference still holds one, otherwise creates an empty
     * short toast on the given context and caches that.
     */
    private static Toast ensureToastInstance(Context context) {
        Toast toast;
        if (mToastRef != null) {
            toast = mToastRef.get();
            if (toast != null) {
                return toast;
            }
        }
        mToastRef = new WeakReference<>(Toast.makeText(context, "", Toast.LENGTH_SHORT));
        toast = mToastRef.get();
        return toast;
    }

    private static Handler getHandler() {
        return BaseApplication.getHandler();
    }

    private static Context getContext() {
        return BaseApplication.getAppContext();
    }

    public static void show(int resId) {
        show(getContext().getString(resId));
    }

    public static void show(int resId, Object... args) {
        show(getContext().getString(resId, args));
    }

    public static void show(final CharSequence toast) {
        showCheckingThread(toast, Toast.LENGTH_SHORT);
    }

    public static void showSHORT(final CharSequence toast) {
        showCheckingThread(toast, Toast.LENGTH_SHORT);
    }

    public static void showShort(final CharSequence toast) {
        showCheckingThread(toast, Toast.LENGTH_SHORT);
    }

    public static void showLONG(final CharSequence toast) {
        showCheckingThread(toast, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        showLong(getContext().getString(resId));
    }

    public static void showLong(int resId, Object... args) {
        showLong(getContext().getString(resId, args));
    }

    public static void showLong(final CharSequence toast) {
        showCheckingThread(toast, Toast.LENGTH_LONG);
    }

    /**
     * Main-thread calls show at once; other threads post to the shared handler at the current
     * uptime, tagged with TOAST_POSTS, and if posting fails the exception is ignored and the toast
     * is lost.
     */
    private static void showCheckingThread(final CharSequence toast, final int duration) {
        if (AndroidUtils.isMainThread()) {
            showToast(toast, duration);
        } else {
            try {
                getHandler().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        showToast(toast, duration);
                    }
                }, TOAST_POSTS, SystemClock.uptimeMillis());
            } catch (Exception e) {

            }
        }
    }

    /**
     * Drops the toasts still posted to the shared application handler (the other posts on it, such
     * as the websocket heartbeat and network replies, stay). Only the last toast from showToast is
     * cancelled, not showTip or showCenterToast toasts.
     */
    public static void cancelshow() {
        getHandler().removeCallbacksAndMessages(TOAST_POSTS);
        if (Toasttemp != null) {
            Toasttemp.cancel();
            Toasttemp = null;
        }
    }

    private static void showToast(final CharSequence toast, int duration) {
        // Exceptions are swallowed; if one comes after ToastTime is set, the next 3.5 seconds are
        // still blocked.
        try {
            // With a toast shown at t=1000 ms, a request at t=4000 is dropped (3000 is not over
            // 3500) and one at t=4600 is shown; a dropped text is not queued.
            if (is_canshow && (ToastTime == 0 || System.currentTimeMillis() - ToastTime > 3500)) {
                ToastTime = System.currentTimeMillis();
                Toasttemp = ensureToastInstance(getContext());
                Toasttemp.setDuration(duration);
                Toasttemp.setText(toast);
                Toasttemp.show();
            }
        } catch (Exception e) {

        }
    }

    public static void openToast() {
        // Only the two listed channel values re-enable toasts; on any other channel is_canshow is
        // left as it is.
        if (AnalyticsConfig.getChannel(getContext()).equals("xiaomitv")
                || AnalyticsConfig.getChannel(getContext()).equals("2626114001")) {
            try {
                is_canshow = true;
            } catch (Exception e) {
            }
        }
    }

    public static void cancleToast() {
        // On the same two channels this sets is_canshow to false, silencing show, showLong and
        // their variants until openToast runs.
        if (AnalyticsConfig.getChannel(getContext()).equals("xiaomitv")
                || AnalyticsConfig.getChannel(getContext()).equals("2626114001")) {
            try {
                is_canshow = false;
            } catch (Exception e) {
            }
        }

    }

    /**
     * 通过ID 居中位置显示Toast
     */
    public static void showCenterToast(Activity activity, int a, int duration) {
        // The toast is anchored at the bottom and lifted by a third of the display height, e.g.
        // 360 px on a 1080 px high screen; duration 0 means short and any other value means long.
        int factor = 3;
        int height = activity.getWindowManager().getDefaultDisplay().getHeight() / factor;
        Toast toast;
        if (duration == 0) {
            toast = Toast.makeText(activity, a, Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(activity, a, Toast.LENGTH_LONG);
        }

        toast.setGravity(Gravity.BOTTOM, 0, height);
        toast.show();
    }

    /**
     * 通过文本 居中位置显示Toast
     */
    public static void showCenterToast(Activity activity, CharSequence a, int duration) {
        // Same placement and duration rule as the resource-id overload above, applied to text.
        int factor = 3;
        int height = activity.getWindowManager().getDefaultDisplay().getHeight() / factor;
        Toast toast;
        if (duration == 0) {
            toast = Toast.makeText(activity, a, Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(activity, a, Toast.LENGTH_LONG);
        }

        toast.setGravity(Gravity.BOTTOM, 0, height);
        toast.show();
    }

    public static void showTip(String tip) {
        // Posted to the UI thread, so it can be called from any thread, and it skips both the
        // throttle and is_canshow.
        ThreadPoolUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The centered tip toast is created once and kept in mToast; its text is
                    // enlarged to 50 sp by assuming the default view is a LinearLayout with a
                    // TextView as its first child.
                    if (mToast == null) {
                        mToast = Toast.makeText(getContext(), "", Toast.LENGTH_LONG);
                        if (mToast != null) {
                            View smallView = mToast.getView();
                            if (smallView != null) {
                                LinearLayout smallLayout = (LinearLayout) smallView;
                                if (smallLayout != null) {
                                    View childView = smallLayout.getChildAt(0);
                                    if (childView != null) {
                                        TextView tv = (TextView) childView;
                                        if (tv != null) {
                                            tv.setTextSize(50);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (mToast != null) {
                        mToast.setGravity(Gravity.CENTER, 0, 0);
                        mToast.setText(tip);
                        mToast.show();
                    } else {
                        Toast.makeText(getContext(), tip + "", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    // On any failure, such as a failed cast, a plain long toast shows the text;
                    // mToast may already be set by then, so later calls reuse it at normal text
                    // size.
                    ex.printStackTrace();
                    Toast.makeText(getContext(), tip + "", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    public static void showTest(CharSequence tip) {
        // TESTSHOW_OPEN is a false constant, so this shows nothing unless that constant is
        // changed.
        if (TESTSHOW_OPEN) {
            showTip(tip + "");
        }
    }
}
