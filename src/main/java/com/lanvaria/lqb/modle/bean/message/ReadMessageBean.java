/*
 * Holds one read message under data, as a single object rather than a list, beside the status
 * fields.
 */
package com.lanvaria.lqb.modle.bean.message;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class ReadMessageBean extends BaseBean{

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public UserMessagesBean userMessages;

        public static class UserMessagesBean {
            public String content;
            /**
             * Times here are strings, unlike the long times of MyMessageBean's message type, so
             * values from the two cannot be compared directly.
             */
            public String createTime;
            public boolean flag;
            public int id;
            public boolean readStatus;
            public String title;
            public String type;
            public String updateTime;
            public String userId;
        }
    }
}
