/*
 * Holds one fund detail record with order number, serial number, project name, status and long
 * create time, under data beside the status fields.
 */
package com.lanvaria.lqb.modle.bean.personalCorrelation;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.math.BigDecimal;

public class FundDetailsHKBean extends BaseBean{

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {
        public FeeDetailBaseVOEntity detail;

        public static class FeeDetailBaseVOEntity {
            public long createTime;
            public String orderNo;
            /**
             * The money fields are BigDecimal rather than double, so they keep exact decimal
             * values and stay null when absent instead of reading as zero.
             */
            public BigDecimal principalMoney;
            public BigDecimal profitsMoney;
            public String projectName;
            public BigDecimal redEnvelopeMoney;
            public String serialNo;
            public String tenderStatus;
        }
    }
}
