/*
 * Holds a result whose payload combines status flags and strings, a balance and a nested bank
 * record with quotas.
 */
package com.lanvaria.lqb.modle.bean.financing;

import com.lanvaria.lqb.modle.bean.BaseBean;

/*请求购买*/
public class RequestBuyBean extends BaseBean {

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {

        public UserBankEntity userBank;
        public boolean isOpenAccount;
        public boolean isRealCheck;
        /**
         * activateStatus and bankCardBindStatus are strings next to the boolean flags, so their
         * values are not limited to two states here.
         */
        public String activateStatus;
        public boolean isBindBank;
        public String bankCardBindStatus;
        public double balanceMoney;

        public static class UserBankEntity {

            public String account;
            public String bankName;
            public String iconImageUrl;
            public double dayQuota;
            public double singleQuota;
        }
    }
}
