/*
 * File helpers on java.io: whole-file UTF-8 read and write, recursive size, a human-readable size
 * string and clearing a directory's contents. Failures are printed and turned into an empty string
 * or a false result rather than thrown.
 */
package com.lanvaria.lqb.utils;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * 缓存目录
     */
    public static String getCachePath() {
        return UIUtils.getContext().getCacheDir().getAbsolutePath();
    }

    public static boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 读取文本文件（UTF-8），文件不存在或读取失败时为""
     */
    public static String readString(String path) {
        File file = new File(path);
        // Directories and missing paths are not files, so both give an empty string.
        if (!file.isFile()) {
            return "";
        }
        // try-with-resources closes the stream on both paths; the buffer loop reads until -1 marks
        // the end of the file.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void writeFile(String text, String path, boolean append) {
        writeFile(text.getBytes(StandardCharsets.UTF_8), path, append);
    }

    /**
     * 写文件，父目录不存在时创建
     */
    public static void writeFile(byte[] data, String path, boolean append) {
        File file = new File(path);
        // The mkdirs result is not checked; if the directory is still missing, opening the stream
        // throws and the exception is printed.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件或目录（递归）的大小，单位字节
     */
    public static long getFilesSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null when the directory cannot be read, which then counts as size 0.
        if (files != null) {
            for (File f : files) {
                size += getFilesSize(f);
            }
        }
        return size;
    }

    /**
     * 字节数转为B、KB、MB、GB，0为"0KB"
     */
    public static String formetFileSize(long size) {
        if (size == 0) {
            return "0KB";
        }
        DecimalFormat df = new DecimalFormat("0.##");
        // 500 gives 500B, 1536 gives 1.5KB and 1048576 gives 1MB; each step divides by the next
        // power of 1024 and keeps up to two decimals.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 删除目录下的所有文件和子目录（目录本身保留），全部删除成功时为true
     */
    public static boolean deleteDirWihtFile(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        boolean success = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // A subdirectory is emptied first so its own delete can succeed; &= keeps
                    // going after a failure and still reports it.
                    success &= deleteDirWihtFile(f);
                }
                success &= f.delete();
            }
        }
        return success;
    }
}
