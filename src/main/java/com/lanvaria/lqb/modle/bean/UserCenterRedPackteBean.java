/*
 * Maps the red packet count response, with the number in data.num; it does not extend BaseBean.
 */
package com.lanvaria.lqb.modle.bean;

public class UserCenterRedPackteBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        //红包数量
        public int num;
    }
}
