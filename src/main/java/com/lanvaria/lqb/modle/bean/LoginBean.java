/*
 * Maps the login response: the session token with its expiry, a coupon amount, and the user's
 * profile and account flags.
 */
package com.lanvaria.lqb.modle.bean;

public class LoginBean extends BaseBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public double couponMoney;
        public long expirydate;
        /**
         * token and expirydate arrive together here, and the same pair appears in the refresh and
         * splash responses.
         */
        public String token;
        public UserBean user;

        public static class UserBean {
            public String imageUrl;
            /**
             * Gson matches by field name, so the JSON key must be isBindBank, including the is
             * prefix.
             */
            public boolean isBindBank;
            public boolean isRealCheck;
            public String mobile;
            public boolean openAccount;
            public String platformId;
            public String realId;
            public String userId;
        }
    }
}
