/*
 * Does add, subtract, divide and compare on doubles through BigDecimal values built from each
 * double's decimal string, so short decimals keep their written value; results come back as double
 * or float.
 */
package com.lanvaria.lqb.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的浮点数运算，数值经Double.toString转为BigDecimal
 */
public class ArithUtils {
    /**
     * 除法保留的小数位数
     */
    private static final int DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        return decimal(v1).add(decimal(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return decimal(v1).subtract(decimal(v2)).doubleValue();
    }

    public static double div(double v1, double v2) {
        return decimal(v1).divide(decimal(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * @return v1小于、等于、大于v2时分别为-1、0、1
     */
    public static int compareTo(double v1, double v2) {
        return decimal(v1).compareTo(decimal(v2));
    }

    public static float convertsToFloat(double v) {
        return decimal(v).floatValue();
    }

    /**
     * Double.toString gives the shortest decimal form, so 0.1 becomes exactly 0.1 and add(0.1,
     * 0.2) returns 0.3; NaN or infinity make the BigDecimal constructor throw
     * NumberFormatException.
     */
    private static BigDecimal decimal(double v) {
        return new BigDecimal(Double.toString(v));
    }
}
