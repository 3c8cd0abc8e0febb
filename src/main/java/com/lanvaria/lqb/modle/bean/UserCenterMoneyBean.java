/*
 * Maps the user center money response: amounts being withdrawn, today's, tomorrow's, yesterday's
 * and accumulated earnings.
 */
package com.lanvaria.lqb.modle.bean;

/**
 * Does not extend BaseBean, so it has no toBean; parse it with Gson directly.
 */
public class UserCenterMoneyBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {

        public UserMoneyBean userMoney;

        public static class UserMoneyBean {
            //提取中金额
            public double leavelMoney;
            //当日兑现金
            public double todaylMoney;
            /**
             * Has no comment of its own, unlike its neighbours; it is a plain double like the
             * other amounts.
             */
            public double tomorrowMoney;
            //历史累计收益
            public double totalMoney;
            //昨日收益
            public double yesterdayMoney;
        }
    }
}
