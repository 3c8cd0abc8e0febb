/*
 * Holds a single int, signToday, inside data, beside the status fields code, message and
 * successFlag.
 */
package com.lanvaria.lqb.modle.bean.home;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class SignInDayBean extends BaseBean{

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public int signToday;
    }
}
