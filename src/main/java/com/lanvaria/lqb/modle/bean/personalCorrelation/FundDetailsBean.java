/*
 * Holds one page of fund records: data holds an int total beside a list. Each entry has a request
 * number, business type and description, long create time, double amount and status.
 */
package com.lanvaria.lqb.modle.bean.personalCorrelation;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

public class FundDetailsBean extends BaseBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        /**
         * An int, so an absent total reads as zero rather than null.
         */
        public int total;
        public List<ListBean> list;

        public static class ListBean {
            public String accountRequestNo;
            public String businessType;
            public String businessTypeDesc;
            public long createTime;
            public double money;
            public String tenderStatus;
        }
    }
}
