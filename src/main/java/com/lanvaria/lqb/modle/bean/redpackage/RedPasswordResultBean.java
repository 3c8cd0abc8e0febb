package com.lanvaria.lqb.modle.bean.redpackage;

import com.lanvaria.lqb.modle.bean.BaseBean;

/**
 * 领取红包结果的bean
 */

public class RedPasswordResultBean extends BaseBean{


    /**
     * code : MSC0000
     * message :
     * data : {"couponReceive":{"userId":1639820,"couponId":13387,"money":1000},"photo":"",
     * "mobile":""}
     */


    public boolean successFlag;
    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        /**
         * couponReceive : {"userId":1639820,"couponId":13387,"money":1000}
         * photo :
         * "mobile":""
         */

        public CouponReceiveBean couponReceive;
        public String photo;
        public String mobile;
        public static class CouponReceiveBean {
            /**
             * userId : 1639820
             * couponId : 13387
             * money : 1000
             * *           shareType       "1" 是组合使用红包  不位 “1”不是组合使用的
             * *           useType          "0" 常规 不是"0" 是组合红包
             * *          templateId     优惠券模板ID
             * *                  couponName 优惠券名称
             */

            public String userId;
            /**
             * userId, couponId and money are strings even though the sample sends them as numbers
             * such as 1000, so parse them before doing arithmetic.
             */
            public String couponId;
            public String money;
            /**
             *       shareType       "1" 是组合使用红包  不位 “1”不是组合使用的
             */
            public String shareType;
            /**
             *           useType          "0" 常规 不是"0" 是组合红包
             */
            public String useType;
            public String couponName;
            public String templateId;
        }
    }
}
