/*
 * Holds a list of points, each a long timestamp paired with a double amount, under data beside the
 * status fields.
 */
package com.lanvaria.lqb.modle.bean.personalCorrelation;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

public class SixProFitBean extends BaseBean{

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public List<NearSixMonthProfitBean> nearSixMonthProfit;

        public static class NearSixMonthProfitBean {
            public long timestamp;
            public double money;
        }
    }
}
