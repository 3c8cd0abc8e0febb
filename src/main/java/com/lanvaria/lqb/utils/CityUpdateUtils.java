/*
 * Fetches the province, city and district list and, on a "200" response, keeps the data string in
 * the static json field and writes it as UTF-8 to city.json in the cache directory. Other codes
 * and parse errors leave both the field and the file unchanged. Network errors are only logged.
 */
package com.lanvaria.lqb.utils;

import android.content.Context;

import com.lanvaria.myokhttp.HttpParams;
import com.lanvaria.myokhttp.OkHttpEngine;

import java.io.File;

import org.json.JSONObject;

public class CityUpdateUtils {
    /**
     * Stays null until the first successful response; the callback writes to it, so readers see
     * only the latest data string.
     */
    public static String json;

    /**
     * 发送网络请求，获取省市区并缓存到本地文件
     */
    public static void saveCityToLocation(final Context context) {
        final File file = new File(context.getCacheDir(), "city.json");
        OkHttpEngine.getInstance(context)
                .post("https://user.app.example/user/userAddress/getList", new HttpParams(), 65280, new OkHttpEngine.HttpCallback() {
                    @Override
                    public void success(int code, String info) {
                        try {
                            JSONObject jsonObjectResponse = new JSONObject(info);
                            if ("200".equals(jsonObjectResponse.getString("code"))) {
                                json = jsonObjectResponse.getString("data");
                                // The file sits in context.getCacheDir(), the same directory that
                                // CacheUtils.clearCache passes to its delete helper.
                                FileUtils.writeFile(json.getBytes("utf-8"), file.getAbsolutePath(), false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        MyLogger.i("获取省市区地址字典 ", "error info: " + e);
                    }
                });
    }
}
