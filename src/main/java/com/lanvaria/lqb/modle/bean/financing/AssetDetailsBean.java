/*
 * Holds an asset detail result as a chain of nested holders. The top level carries a code, a
 * message and a success flag, and its payload wraps one order detail. That order lists coupon
 * groups, and each group lists named amounts.
 */
package com.lanvaria.lqb.modle.bean.financing;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

/*资产详情*/
public class AssetDetailsBean extends BaseBean {

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {

        public OrderDetailEntity orderDetail;

        public static class OrderDetailEntity {

            public String name;
            public double annualizedReturn;
            public double raiseRates;
            /**
             * Both times are long values, and currentTime comes with the same result, so the end
             * time can be measured against it.
             */
            public long collectEndTime;
            public long currentTime;
            public String payMethod;
            public double totalMoney;
            public boolean status;
            public String type;
            public double moneyAndProfit;
            public String repaymentType;
            public long createTime;
            /**
             * Stays null until assigned; each coupon group in it holds its own nested list of
             * named amounts.
             */
            public List<OrderCouponInfoEntity> orderCouponInfo;

            public static class OrderCouponInfoEntity {

                public String typePhoto;
                public String redType;
                public List<RedDetailListGroupByTypeEntity> redDetailListGroupByType;

                public static class RedDetailListGroupByTypeEntity {

                    public String name;
                    public double money;
                }
            }
        }
    }
}
