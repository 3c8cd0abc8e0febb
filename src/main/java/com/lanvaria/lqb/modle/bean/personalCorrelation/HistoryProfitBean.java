/*
 * Holds a page of profit entries, each with order number, type, name, amounts, rates, profit, day
 * count and long times. It does not extend BaseBean.
 */
package com.lanvaria.lqb.modle.bean.personalCorrelation;

import java.util.List;

public class HistoryProfitBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        /**
         * A double, unlike the int total in FutrueProfitBean, so code reading both cannot treat
         * this value as one type.
         */
        public double total;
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
