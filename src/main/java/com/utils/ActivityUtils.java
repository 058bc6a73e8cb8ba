/*
 * Keeps a static list of live activities and closes activities from it, either by exact class or
 * all at once. The lifecycle callbacks add each activity when it is created and drop it when it is
 * destroyed. They only see activities after mCallBacks has been registered with the Application,
 * so activities created earlier never enter the list.
 */
package com.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * activity栈管理
 */
public class ActivityUtils {
    /**
     * Ordered by creation; an activity stays here until its onActivityDestroyed callback runs.
     */
    static List<Activity> sActivityList = new LinkedList<>();
    static WeakReference<Activity> sTopActivityWeakRef;

    private ActivityUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Application.ActivityLifecycleCallbacks mCallBacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            sActivityList.add(activity);
            setTopActivityWeakRef(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            sActivityList.remove(activity);
        }
    };

    private static void setTopActivityWeakRef(Activity activity) {
        // The activity is held weakly so this reference never keeps a finished activity alive, and
        // no new wrapper is made when the same activity is already held.
        if (sTopActivityWeakRef == null || !activity.equals(sTopActivityWeakRef.get())) {
            sTopActivityWeakRef = new WeakReference<Activity>(activity);
        }
    }

    /**
     * 结束指定的Activity,不带切换动画
     */
    public static void finishActivity(Class<?> cls) {
        finishActivity(cls, false);
    }

    /**
     * 结束指定的Activity
     *
     * @param noAnimate 为 false 时通过 overridePendingTransition(0, 0) 取消切换动画；
     *                  为 true 时保留默认切换动画
     */
    public static void finishActivity(Class<?> cls, boolean noAnimate) {
        for (Activity activity : sActivityList) {
            // Exact class match, so an instance of a subclass of cls is not finished.
            if (activity.getClass().equals(cls)) {
                // finish() only requests closing; the entry leaves the list later in
                // onActivityDestroyed, so the loop does not change the list it walks.
                activity.finish();
                if (!noAnimate) {
                    // Passing 0, 0 sets no enter or exit animation for the transition just
                    // started.
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }

    /**
     * 关闭所有的activity
     */
    public static void finishActivity() {
        for (Activity activity : sActivityList) {
            activity.finish();
        }
    }
}
