/*
 * Maps the account status response: activation state, bank card binding state, and the real-name,
 * open-account and bound-bank flags.
 */
package com.lanvaria.lqb.modle.bean.account;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class AuthenticationBean extends BaseBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {

        public AccountStatusVOBean accountStatusVO;

        public static class AccountStatusVOBean {
            /**
             * activateStatus : INIT(初始化)/ACTIVATING(激活中)/ACTIVATED(已激活)
             * bankCardBindStatus : NORMAL（正常）/UNBIND_IN_PROGRESS（解绑中）
             */

            public String activateStatus;
            /**
             * Both status fields are strings; compare them with the values listed above, not with
             * enums.
             */
            public String bankCardBindStatus;
            /**
             * These three booleans map to keys without an is prefix.
             */
            public boolean bindBank;
            public boolean openAccount;
            public boolean realCheck;
        }
    }
}
