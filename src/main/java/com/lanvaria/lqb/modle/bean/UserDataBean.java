/*
 * Holds local per-user settings: cached login name, the fingerprint and gesture lock switches,
 * gesture password, failed gesture count and fingerprint pay switch.
 */
package com.lanvaria.lqb.modle.bean;

/**
 * Has no toBean because it does not extend BaseBean, and it is not Serializable.
 */
public class UserDataBean {
    //验证码登录帐号数据缓存
    public String user_name;
    //指纹锁 true为开启 false为关闭
    public boolean fingerlock_bl;
    //手势锁 true为开启 false为关闭
    public boolean gesturelock_bl;
    //手势密码
    public String gesturelock_password;
    //手势密码输入错误次数
    public int gesturelock_times;
    //指纹支付
    public boolean fingerpay_bl;

    @Override
    public String toString() {
        // Lists all six fields in declaration order; string fields are quoted, and a null string
        // prints as null.
        return "UserDataBean{" +
                "user_name='" + user_name + '\'' +
                ", fingerlock_bl=" + fingerlock_bl +
                ", gesturelock_bl=" + gesturelock_bl +
                ", gesturelock_password='" + gesturelock_password + '\'' +
                ", gesturelock_times=" + gesturelock_times +
                ", fingerpay_bl=" + fingerpay_bl +
                '}';
    }
}
