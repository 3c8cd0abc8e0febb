/*
 * Holds a result whose payload lists tender history entries, each with a time, a mobile string, a
 * realId and an amount.
 */
package com.lanvaria.lqb.modle.bean.financing;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

/*投资记录*/
public class InvestPeopleBean extends BaseBean {

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {

        public List<TenderHistoryEntity> tenderHistory;

        public static class TenderHistoryEntity {
            public long createTime;
            public String mobile;
            public String realId;
            /**
             * Stored as double, so the amount is a binary floating-point value.
             */
            public double tenderMoney;
        }
    }
}
