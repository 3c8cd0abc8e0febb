/*
 * Maps the response to the old phone check, carrying the URL to open next.
 */
package com.lanvaria.lqb.modle.bean.account;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class BankNewPhoneBean extends BaseBean{

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {
        /**
         * url : 校验旧手机号成功后，URL地址
         */

        public String url;
    }
}
