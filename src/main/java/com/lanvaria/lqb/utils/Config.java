/*
 * Holds the version name as a compile-time string constant.
 */
package com.lanvaria.lqb.utils;

public class Config {
    /**
     * 版本名称，与清单中的versionName一致
     */
    public static final String VERSION_NAME = "1.0.0";
}
