/*
 * Holds a result whose payload pairs a current time with a list of calendar entries, each giving
 * three amounts, a time and a status flag.
 */
package com.lanvaria.lqb.modle.bean.financing;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.math.BigDecimal;
import java.util.List;

/*每月回款*/
public class MouthBean extends BaseBean {

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {

        public long currentTime;
        public List<RepaymentCalendarEntity> repaymentCalendar;

        public static class RepaymentCalendarEntity {
            /**
             * All three amounts are BigDecimal, so sums of them keep exact decimal values.
             */
            public BigDecimal moneyAndProfit;
            public BigDecimal principalMoney;
            public BigDecimal profitMoney;
            public long repaymentTime;
            public boolean repaymentStatus;
        }
    }
}
