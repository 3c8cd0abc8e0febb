/*
 * Holds an investment detail result whose payload wraps a single order detail record.
 */
package com.lanvaria.lqb.modle.bean.financing;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.math.BigDecimal;

/*投资详情*/
public class DetialBean extends BaseBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {

        public OrderDetailBean orderDetail;

        public static class OrderDetailBean {

            public double annualizedReturn;
            public long collectEndTime;
            public long createTime;
            public long currentTime;
            /**
             * Money fields here are BigDecimal while rates stay double, so amounts keep exact
             * decimal values and rates do not; any arithmetic on the amounts needs BigDecimal
             * methods.
             */
            public BigDecimal moneyAndProfit;
            public String name;
            public double raiseRates;
            public String redEnvelopeName;
            public String redEnvelopePhoto;
            public String redEnvelopeType;
            public String repaymentType;
            public boolean status;
            public BigDecimal totalMoney;
            public String type;
        }
    }
}
