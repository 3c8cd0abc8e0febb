/*
 * Holds a page of profit entries: data holds a total and a list. Its entries have the same fields
 * as those in HistoryProfitBean, but the two are separate types.
 */
package com.lanvaria.lqb.modle.bean.personalCorrelation;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

public class FutrueProfitBean extends BaseBean{

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        /**
         * An int here, whereas HistoryProfitBean declares its total as a double.
         */
        public int total;
        public List<ListBean> list;

        public static class ListBean {
            public String orderNo;
            public String type;
            public String name;
            public double totalMoney;
            public double raiseRates;
            public double annualizedReturn;
            public double profit;
            public int haveDays;
            public long collectEndTime;
            public long createTime;
        }
    }
}
