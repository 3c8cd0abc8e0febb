/*
 * Holds two doubles under data, actualMoney and withdrawFee, beside the status fields; neither is
 * derived from the other here.
 */
package com.lanvaria.lqb.modle.bean.personalCorrelation;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class WithdrawFeeBean extends BaseBean{

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public double actualMoney;
        public double withdrawFee;
    }
}
