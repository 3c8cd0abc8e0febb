/*
 * Maps the splash response, which carries a token and its expiry time.
 */
package com.lanvaria.lqb.modle.bean;

public class SplashBean extends BaseBean{

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {

        public long expirydate;
        public String token;
    }
}
