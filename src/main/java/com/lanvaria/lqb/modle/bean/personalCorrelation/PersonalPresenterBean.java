/*
 * Holds a personal page summary. Data holds an access type plus three nested objects: profile text
 * such as level, mobile and photo URL; coupon count, coupon total and score; and balance, frozen,
 * held, total and daily amounts.
 */
package com.lanvaria.lqb.modle.bean.personalCorrelation;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class PersonalPresenterBean extends BaseBean{

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public String accessType;
        public PersonInfoVOBean personInfoVO;
        public MyCouponStatisticBean myCouponStatistic;
        public UserMoneyBean userMoney;

        public static class PersonInfoVOBean {
            public String level;
            public String levelDescUrl;
            public String levelText;
            public String mobile;
            public String photoUrl;
        }

        public static class MyCouponStatisticBean {
            public int couponNum;
            public double couponTotalMoney;
            public int score;
        }

        /**
         * All seven amounts are separate doubles, none computed from the others in this class, and
         * each reads as zero when absent.
         */
        public static class UserMoneyBean {
            public double accumulateMoney;
            public double balanceMoney;
            public double frozenMoney;
            public double holdlMoney;
            public double tomorrowMoney;
            public double totalMoney;
            public double yesterdayMoney;
        }
    }
}
