/*
 * Maps the response giving how many times the unbind prompt text should be shown.
 */
package com.lanvaria.lqb.modle.bean.account;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class BankUnbindCountBean extends BaseBean{

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {
        /**
         * count : 解绑时需弹出提示文本的次数
         */

        public int count;
    }
}
