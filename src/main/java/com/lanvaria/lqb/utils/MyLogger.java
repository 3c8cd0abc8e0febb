/*
 * Passes tag and message straight to android.util.Log at error or info level.
 */
package com.lanvaria.lqb.utils;

import android.util.Log;

public class MyLogger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
