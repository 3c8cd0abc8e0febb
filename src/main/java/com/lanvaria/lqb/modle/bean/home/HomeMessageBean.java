/*
 * Holds a home message response: the status fields wrap a data object whose list holds entries
 * with an int id and text for content, type and params.
 */
package com.lanvaria.lqb.modle.bean.home;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

public class HomeMessageBean extends BaseBean{

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {
        /**
         * This list, nested under data, is a different member from the outer message string,
         * despite the shared name.
         */
        public List<MessageEntity> message;

        public static class MessageEntity {
            public int id;
            public String messageContent;
            public String messageType;
            public String params;
        }
    }
}
