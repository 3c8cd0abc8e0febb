/*
 * Stores and reads strings and booleans in one private SharedPreferences file named config; every
 * call looks the file up again by name.
 */
package com.lanvaria.lqb.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    /**
     * 所有数据存放在同一个私有的SharedPreferences文件中
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a following read
        // sees the new value.
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
