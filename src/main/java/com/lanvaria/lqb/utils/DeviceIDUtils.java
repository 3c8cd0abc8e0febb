/*
 * Returns ANDROID_ID, or when that is empty a 32-hex-digit random UUID stored under device_id
 * through SPUtils, so later calls return the same value.
 */
package com.lanvaria.lqb.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIDUtils {
    /**
     * 设备标识：ANDROID_ID，取不到时用首次生成并保存的UUID
     */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = SPUtils.getString(context, "device_id", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                SPUtils.saveString(context, "device_id", id);
            }
        }
        return id;
    }
}
