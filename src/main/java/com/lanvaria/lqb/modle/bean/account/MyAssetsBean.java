/*
 * Maps the my-assets response: frozen, balance, held, total and accumulated amounts plus
 * tomorrow's and yesterday's amounts.
 */
package com.lanvaria.lqb.modle.bean.account;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class MyAssetsBean extends BaseBean{

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {

        public UserMoneyBean userMoney;

        public static class UserMoneyBean {
            //冻结金额
            public double frozenMoney;
            //当日兑现资产
            public double balanceMoney;
            /**
             * tomorrowMoney and yesterdayMoney have no comments of their own; they are plain
             * doubles like the others.
             */
            public double tomorrowMoney;
            //累计收益
            public double accumulateMoney;
            //资产总额
            public double totalMoney;
            //持有资产
            public double holdlMoney;

            public double yesterdayMoney;
        }
    }
}
