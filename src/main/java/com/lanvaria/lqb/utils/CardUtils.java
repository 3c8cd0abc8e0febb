/*
 * Computes a holder's age in whole years from an ID number by reading the birth date at fixed
 * character positions. Exactly 15 characters means a two-digit year at index 6, prefixed with
 * "19". Longer numbers carry a four-digit year at index 6. The age is the current year minus the
 * birth year, less one until this year's birthday is reached, comparing month first and then day.
 * Empty input or input shorter than 15 characters returns 0.
 */
package com.lanvaria.lqb.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CardUtils {

    /**
     * 根据身份证的号码算出当前身份证持有者的年龄
     */

    public static int getAgeByIdCard(String IdCardNumber) {
        if (TextUtils.isEmpty(IdCardNumber) || IdCardNumber.length() < 15) {
            return 0;
        }
        // Only length exactly 15 uses the short layout; every length from 16 up is read with the
        // four-digit-year layout.
        if (IdCardNumber.length() == 15) {
            return getAgeByIdCard15W(IdCardNumber);
        }
        String userYear;
        String userYue;
        String userDay;
        try {
            // Year is characters 6–9, month 10–11 and day 12–13. Non-digit characters are not
            // caught here: the parseInt calls below throw NumberFormatException to the caller.
            userYear = IdCardNumber.substring(6).substring(0, 4);// 得到年份
            userYue = IdCardNumber.substring(10).substring(0, 2);// 得到月份
            userDay = IdCardNumber.substring(12).substring(0, 2);// 得到日
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        Date date = new Date();
        // The "yyyy-MM-dd" pattern puts the year at 0–4, the month at 5–7 and the day at 8–10,
        // which the substrings below rely on.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String fyear = format.format(date).substring(0, 4);// 当前年份
        String fyue = format.format(date).substring(5, 7);// 月份
        String fday = format.format(date).substring(8, 10);// 日
        int age = 0;
        // Example: birth month 6, day 15 and today month 6, day 10, thirty-four years after the
        // birth year; same month, day 10 < 15, so the age is 34 - 1 = 33.
        if (Integer.parseInt(fyue) > Integer.parseInt(userYue))// 当前月份大于用户出身的月份表示已过生
        {
            age = Integer.parseInt(fyear) - Integer.parseInt(userYear);
        } else if (Integer.parseInt(fyue) == Integer.parseInt(userYue)) { // 当前月份与出身月份相同
            if (Integer.parseInt(fday) >= Integer.parseInt(userDay)) {// 进一步判断用户是否已经过了生日,过了则为当前年份减去出身年份，否则再减一岁
                age = Integer.parseInt(fyear) - Integer.parseInt(userYear);
            } else {
                age = Integer.parseInt(fyear) - Integer.parseInt(userYear) - 1;
            }
        } else {
            age = Integer.parseInt(fyear) - Integer.parseInt(userYear) - 1;
        }
        return age;
    }

    /**
     * 15位身份证算年龄
     *
     * @param card
     * @return
     */
    public static int getAgeByIdCard15W(String card) {
        if (TextUtils.isEmpty(card) || card.length() < 15) {
            return 0;
        }
        String userYear;
        String userYue;
        String userDay;
        try {
            // Example: "85" at index 6 becomes 1985; a two-digit year is always placed in the
            // 1900s.
            userYear = "19" + card.substring(6, 8);
            userYue = card.substring(8, 10);// 得到月份
            userDay = card.substring(10, 12);// 得到日
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String fyear = format.format(date).substring(0, 4);// 当前年份
        String fyue = format.format(date).substring(5, 7);// 月份
        String fday = format.format(date).substring(8, 10);// 日
        int age = 0;

        // The rule matches the longer format: a full year has passed once the birth month is over,
        // or in the birth month once the birth day is reached; otherwise one is subtracted.
        if (Integer.parseInt(fyue) > Integer.parseInt(userYue)
                || (Integer.parseInt(fyue) == Integer.parseInt(userYue) && Integer.parseInt(fday) >= Integer.parseInt(userDay))) {
            // 当前月份已过出身月份，或同月且当前日>=出身日，表示过完整年了
            age = Integer.parseInt(fyear) - Integer.parseInt(userYear);
        } else if (Integer.parseInt(fyue) < Integer.parseInt(userYue)) {// 还没到出身月份，减一岁
            age = Integer.parseInt(fyear) - Integer.parseInt(userYear) - 1;
        } else {
            age = Integer.parseInt(fyear) - Integer.parseInt(userYear) - 1;
        }
        return age;
    }
}
