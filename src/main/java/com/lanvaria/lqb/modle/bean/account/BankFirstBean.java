/*
 * Maps the bank binding precheck response: the ID card, whether this is the first card binding,
 * and the real name.
 */
package com.lanvaria.lqb.modle.bean.account;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class BankFirstBean extends BaseBean{

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {

        public UserBindBankInfoEntity userBindBankInfo;

        public static class UserBindBankInfoEntity {

            /**
             * The capitalized name matches the JSON key IdCard exactly; renaming it breaks the
             * Gson mapping.
             */
            public String IdCard;
            public boolean firstBindCard;
            public String realName;
        }
    }
}
