/*
 * Holds shared constants: three coordinate-system type strings and a five-entry float weight
 * array.
 */
package com.lanvaria.lqb.utils.service;

public class Utils {

    /**百度坐标系 (BD-09) */
    public static final String CoorType_BD09LL = "bd09ll";
    /**百度墨卡托坐标系 (BD-09)*/
    public static final String CoorType_BD09MC = "bd09";
    /**国测局坐标系 (GCJ-02) */
    public static final String CoorType_GCJ02 = "gcj02";
    /**权重系数 */
    public static float[] EARTH_WEIGHT = { 0.1F, 0.2F, 0.4F, 0.6F, 0.8F };
}
