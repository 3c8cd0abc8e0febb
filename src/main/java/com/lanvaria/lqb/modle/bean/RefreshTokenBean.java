/*
 * Maps the token refresh response: a new token and its expiry time.
 */
package com.lanvaria.lqb.modle.bean;

public class RefreshTokenBean extends BaseBean{

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {

        public long expirydate;
        public String token;
    }
}
