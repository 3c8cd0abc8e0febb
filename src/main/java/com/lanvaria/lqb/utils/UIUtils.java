/*
 * Gives the application Context from MyApplication and its package name, for code without an
 * Activity at hand.
 */
package com.lanvaria.lqb.utils;

import android.content.Context;

import com.lanvaria.lqb.MyApplication;

public class UIUtils {
    /**
     * 获取全局的context
     */
    public static Context getContext() {
        return MyApplication.getContext();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }
}
