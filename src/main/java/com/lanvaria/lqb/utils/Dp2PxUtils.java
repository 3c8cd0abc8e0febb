/*
 * Multiplies dp by the display density; 10dp at density 2.0 gives 20px.
 */
package com.lanvaria.lqb.utils;

public class Dp2PxUtils {
    /**
     * dp转px，按当前屏幕密度计算
     */
    public static float dp2px(float dp) {
        return dp * UIUtils.getContext().getResources().getDisplayMetrics().density;
    }
}
