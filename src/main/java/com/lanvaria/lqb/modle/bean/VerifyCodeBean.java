/*
 * Maps the verification code check response, with two separate result flags and an expiry time.
 */
package com.lanvaria.lqb.modle.bean;

public class VerifyCodeBean extends BaseBean{

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        /**
         * checkResult and checkResults are separate JSON keys; each is filled only when its own
         * key is present.
         */
        public boolean checkResult;
        //忘记支付密码校验
        public boolean checkResults;
        //找回密码所需数据
        public long expiryTime;
    }
}
