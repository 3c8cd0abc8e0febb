/*
 * Holds a result whose payload wraps one bank card record with holder name, card number, bank
 * codes, mobile, id card, icon url and status flags.
 */
package com.lanvaria.lqb.modle.bean.financing;

import com.lanvaria.lqb.modle.bean.BaseBean;

/*用户银行卡详情*/
public class UserBankDetailBean extends BaseBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {

        public UserBankBean userBank;

        public static class UserBankBean {

            public String userName;
            public boolean bindBank;
            /**
             * accessType is an int code among otherwise string and boolean fields, and its values
             * are not defined here.
             */
            public int accessType;
            public String bankCardNumber;
            public String bankCode;
            public String bankMobile;
            public String cnShortName;
            public String enShortName;
            public String idCard;
            public String iconImageUrl;
            public boolean realCheck;
            public String bankCardType;
            public String openBankName;
            public boolean openAccount;
        }
    }
}
