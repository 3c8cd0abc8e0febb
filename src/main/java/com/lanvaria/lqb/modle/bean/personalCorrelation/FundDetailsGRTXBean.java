/*
 * Holds one fund detail record with total amount, arrival amount and service charge as separate
 * doubles, plus bank card, bank name, serial number, status and long create time.
 */
package com.lanvaria.lqb.modle.bean.personalCorrelation;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class FundDetailsGRTXBean extends BaseBean{

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public DetailBean detail;

        public static class DetailBean {
            public double arrivalMoney;
            public String bankCard;
            public String bankName;
            public long createTime;
            public String serialNo;
            public double serviceChargeFee;
            public String tenderStatus;
            public double totalMoney;
        }
    }
}
