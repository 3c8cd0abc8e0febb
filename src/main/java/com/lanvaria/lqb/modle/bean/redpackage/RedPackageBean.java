package com.lanvaria.lqb.modle.bean.redpackage;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

/**
 * 红包列表的bean
 */

public class RedPackageBean extends BaseBean{


    /**
     * code : String 响应码
     * message : String 响应信息
     * data : {"couponVO":[...]}
     */
    public boolean successFlag;

    public String code;
    public String message;
    public DataEntity data;

    public static class DataEntity {
        /**
         * couponVO : 优惠券列表
         */

        public List<CouponVOEntity> couponVO;

        public static class CouponVOEntity {
            /**
             * couponStatus : 优惠券状态 ,可空 01未使用 02第三方使用中 03已使用 04已过期
             * couponType : 优惠券类型 ,可空 10全场通用 11体验金 12加息券 13余利宝减免券 14红包
             * couponName : 优惠券名称 ,可空
             * couponId : 优惠券ID ,可空
             * couponStatusDesc : 优惠券状态描述
             */

            public String couponStatus;
            /**
             * Status and type are strings, so codes such as "01" and "10" keep their leading zero
             * and are compared as text.
             */
            public String couponType;
            public String couponName;
            /**
             * couponId is a primitive int, so it holds 0, never null, when no value is set.
             */
            public int couponId;
            public boolean allowSuperpose; // 判断是否允许组合使用

            // 红包金额
            public double couponMoney;
            /**
             * Investment bounds come in min/max pairs, per product and in total. The day limits
             * below follow the same pattern.
             */
            public double productInvestMaxMoney;  // 投资金额上限
            public double productInvestMinMoney;  // 投资金额下限
            public double totalInvestMaxMoney;    // 投资总金额上限
            public double totalInvestMinMoney;    // 投资总金额下限

            public int productInvestMaxDays; // 投资天数上限
            public int productInvestMinDays; // 投资天数下限

            public int totalRegMaxDays;
            public int totalRegMinDays;

            public int effectiveDay;

            public String couponStatusDesc;

            public long    lifeStartTime;
            public long    lifeEndTime;

            public int specialAssetPackageId;
            public String specialCategoryId;
            public String specialCategoryIdDesc;
        }
    }
}
