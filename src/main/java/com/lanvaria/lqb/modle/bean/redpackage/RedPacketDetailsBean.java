/*
 * Response holder for red packet details: success flag, code and message, plus a data entry with
 * the distribution type, total money, a full flag, total and picked-up counts, a spend time and a
 * list. Each list entry carries one received share with its money, a receive time, a time string,
 * a photo, a mobile and a realId.
 */
package com.lanvaria.lqb.modle.bean.redpackage;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

/**
 * 红包详情的bean
 */

public class RedPacketDetailsBean extends BaseBean{


    /**
     * code : MSC0000
     * message :
     * data : {"distributeType":"ORDER_AVERAGE","totalMoney":1000,"full":false,"totalNum":10,
     * "pickUpNum":2,"spendTime":60000,"list":[{"money":750,"time":"03-29 18:23","photo":""}
     */

    public boolean successFlag;

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        /**
         * distributeType : ORDER_AVERAGE
         * totalMoney : 1000
         * full : false
         * totalNum : 10
         * pickUpNum : 2
         * spendTime : 60000
         * list : [{"money":750,"time":"03-29 18:23","photo":""}]
         */

        public String distributeType;
        /**
         * totalMoney and each entry's money are doubles, so the sample integers 1000 and 750 are
         * held as 1000.0 and 750.0.
         */
        public double totalMoney;
        public boolean full;
        public int totalNum;
        public int pickUpNum;
        public long spendTime;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * money : 750
             * time : 03-29 18:23
             * photo :
             */
            public double money;
            public long receiveTime;
            public String time;
            public String photo;
            public String mobile;
            public Object              realId;

        }
    }
}
