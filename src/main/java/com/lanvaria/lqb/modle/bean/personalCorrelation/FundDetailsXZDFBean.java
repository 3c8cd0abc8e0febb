/*
 * Holds one fund detail record with a double amount, a salary month as text, a serial number, a
 * status and a long create time, under data beside the status fields.
 */
package com.lanvaria.lqb.modle.bean.personalCorrelation;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class FundDetailsXZDFBean extends BaseBean{

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {
        public DetailEntity detail;

        public static class DetailEntity {
            public long createTime;
            public double money;
            public String salaryMonth;
            public String serialNo;
            public String tenderStatus;
        }
    }
}
