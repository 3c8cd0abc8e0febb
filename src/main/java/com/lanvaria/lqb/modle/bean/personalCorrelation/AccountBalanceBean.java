/*
 * Holds two doubles under data, freeQuota and money, beside the status fields; an absent amount
 * reads as zero.
 */
package com.lanvaria.lqb.modle.bean.personalCorrelation;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class AccountBalanceBean extends BaseBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public double freeQuota;
        public double money;
    }
}
