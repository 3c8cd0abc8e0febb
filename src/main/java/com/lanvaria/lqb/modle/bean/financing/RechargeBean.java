/*
 * Holds a recharge result whose payload carries only a single url string.
 */
package com.lanvaria.lqb.modle.bean.financing;

import com.lanvaria.lqb.modle.bean.BaseBean;

/*充值*/
public class RechargeBean extends BaseBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {

        public String url;
    }
}
