/*
 * Holds one fund detail record for a project. The invested amount, red envelope amount and actual
 * payment are separate doubles, none derived here, next to serial number, status and long create
 * time.
 */
package com.lanvaria.lqb.modle.bean.personalCorrelation;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class FundDetailsGRTZBean extends BaseBean{

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public DetailBean detail;

        public static class DetailBean {
            public double actualPaymentMoney;
            public long createTime;
            public double investMoney;
            public String projectName;
            public double redEnvelopeMoney;
            public String serialNo;
            public String tenderStatus;
        }
    }
}
