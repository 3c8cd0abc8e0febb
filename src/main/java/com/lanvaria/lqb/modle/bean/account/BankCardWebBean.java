/*
 * Maps the response carrying the bank card management page URL.
 */
package com.lanvaria.lqb.modle.bean.account;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class BankCardWebBean extends BaseBean{

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {
        //银行卡管理
        public String url;
    }
}
