/*
 * Validates user input against fixed patterns; each check rejects null or empty input before
 * matching the whole string.
 */
package com.lanvaria.lqb.utils;

import android.text.TextUtils;

/**
 * 输入格式校验，空串一律不通过
 */
public class CheckUtils {
    /**
     * Han characters, optionally in groups joined by single middle dots, so a dot may not lead,
     * trail or repeat; isChinese accepts a lone dot, this pattern does not.
     */
    private static final String NAME = "[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*";

    /**
     * 11位大陆手机号
     */
    public static boolean isPhone(String s) {
        return matches(s, "1[3-9]\\d{9}");
    }

    /**
     * 6-20位，必须同时包含数字和英文字母
     */
    public static boolean isPassword(String s) {
        return matches(s, "(?=.*\\d)(?=.*[a-zA-Z])[\\da-zA-Z]{6,20}");
    }

    /**
     * 汉字及间隔号，与地址页姓名输入过滤一致
     */
    public static boolean isChinese(String s) {
        return matches(s, "[\\u4e00-\\u9fa5·]+");
    }

    public static boolean isChineseName(String s) {
        return matches(s, NAME);
    }

    public static boolean isName(String s) {
        return matches(s, NAME);
    }

    /**
     * 15位或18位身份证号，18位末位可为X
     */
    public static boolean isIdCard(String s) {
        return matches(s, "\\d{15}|\\d{17}[\\dXx]");
    }

    /**
     * 16-19位数字
     */
    public static boolean isBankCard(String s) {
        return matches(s, "\\d{16,19}");
    }

    /**
     * String.matches must cover the whole string, so the patterns need no anchors.
     */
    private static boolean matches(String s, String reg) {
        return !TextUtils.isEmpty(s) && s.matches(reg);
    }
}
