/*
 * Shows a new Toast at once on each call; the two-argument show uses the short duration and
 * showLong the long one.
 */
package com.lanvaria.lqb.utils;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

    public static void show(Context context, String msg) {
        show(context, msg, true);
    }

    /**
     * @param isShort true为短时显示，false为长时显示
     */
    public static void show(Context context, String msg, boolean isShort) {
        Toast.makeText(context, msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, false);
    }
}
