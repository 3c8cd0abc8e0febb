/*
 * Formats epoch milliseconds with fixed patterns through CommonUtils.formatTime and compares two
 * times by equality of their formatted strings.
 */
package com.lanvaria.lqb.utils;

import java.util.Calendar;

public class DateUtils {

    /**
     * 比较的精度，值为比较时所用的格式
     */
    public enum DateType {
        TYPE_YEAR("yyyy"), TYPE_DAY("yyyyMMdd");

        private final String pattern;

        DateType(String pattern) {
            this.pattern = pattern;
        }
    }

    /**
     * 日期显示，如2018-03-08
     */
    public static String format(long time) {
        return CommonUtils.formatTime(time, "yyyy-MM-dd");
    }

    /**
     * 年份加两位月份，如201803
     */
    public static String getYearMonth(long time) {
        return CommonUtils.formatTime(time, "yyyyMM");
    }

    /**
     * 两个时间是否在同一天/同一年
     */
    public static boolean judgeTime(long time1, long time2, DateType type) {
        // Each time is formatted with the type's pattern, so two moments on the same local day
        // give equal yyyyMMdd strings.
        return CommonUtils.formatTime(time1, type.pattern).equals(CommonUtils.formatTime(time2, type.pattern));
    }

    /**
     * @param month 1-12
     * @return 当天0点的毫秒值
     */
    public static long getTimeMillis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time-of-day fields, so the result is midnight in the default time
        // zone; month is shifted by one because Calendar counts months from 0.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }
}
