/*
 * Holds only the unread count, as an int inside data, beside the status fields code, message and
 * successFlag.
 */
package com.lanvaria.lqb.modle.bean.message;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class MessageCountBean extends BaseBean{

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {
        public int unreadQuantity;
    }
}
