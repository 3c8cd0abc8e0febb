/*
 * Stores and reads JSON in a cache file whose name is the MD5 digest of a URL, and measures or
 * deletes the context's cache directory.
 */
package com.lanvaria.lqb.utils;

import android.content.Context;

import java.io.File;

public class CacheUtils {
    /**
     * 获取用url截取的md5密文的名称的缓存文件内容
     */
    public static String getJson(String url) {
        // The digest of the URL gives a fixed-length name without the URL's slashes or query
        // characters, and the same URL always maps to the same file.
        String name = EncryptUtils.getMd5(url);
        String json = FileUtils.readString(FileUtils.getCachePath() + "/" + name);
        return json;
    }

    public static void setJson(String url, String json) {
        String name = EncryptUtils.getMd5(url);
        FileUtils.writeFile(json, FileUtils.getCachePath() + "/" + name, false);
    }

    /**
     * 获取缓存大小
     *
     * @param context
     */
    public static String getCacheSize(Context context) {
        File file = context.getCacheDir();
        // "0KB" is returned unchanged if measuring or formatting the size throws.
        String fileSize = "0KB";
        try {
            fileSize = FileUtils.formetFileSize(FileUtils.getFilesSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileSize;
    }

    /**
     * 清除缓存文件
     */
    public static boolean clearCache(Context context) {
        return FileUtils.deleteDirWihtFile(context.getCacheDir());
    }

}
