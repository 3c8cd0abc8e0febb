/*
 * Holds one fund detail record under data, as a single object rather than a list. It has bank
 * card, bank name, long create time, double amount, serial number and status.
 */
package com.lanvaria.lqb.modle.bean.personalCorrelation;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class FundDetailsGRCZBean extends BaseBean{

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public DetailBean detail;

        public static class DetailBean {
            public String bankCard;
            public String bankName;
            public long createTime;
            public double money;
            public String serialNo;
            public String tenderStatus;
        }
    }
}
