/*
 * Counts Activity starts and stops while registered as lifecycle callbacks and reports the app
 * visible when starts exceed stops.
 */
package com.lanvaria.lqb.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 统计处于started状态的Activity个数，判断应用是否在前台
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every registered instance adds to one pair of totals; the counts only grow, and
     * their difference is the number of started Activities.
     */
    private static int started;
    private static int stopped;

    /**
     * 从后台回来时，第一个Activity的onStart调用super之前仍为false
     */
    public static boolean isApplicationVisible() {
        return started > stopped;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++started;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stopped;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
