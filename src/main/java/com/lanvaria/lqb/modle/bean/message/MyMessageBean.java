/*
 * Holds a user's messages as a list whose elements sort by creation time through compareTo. Unlike
 * most beans here it does not extend BaseBean.
 */
package com.lanvaria.lqb.modle.bean.message;

import android.support.annotation.NonNull;

import java.util.List;

public class MyMessageBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public List<UserMessagesBean> userMessages;

        public static class UserMessagesBean implements Comparable{
            public String content;
            public long createTime;
            public boolean flag;
            public int id;
            public String masageUrl;
            public boolean readStatus;
            public String title;
            public String type;
            public long updateTime;
            public String userId;

            @Override
            public int compareTo(@NonNull Object o) {
                long other = ((UserMessagesBean)o).createTime;
                return createTime > other ? 1 : (createTime < other ? -1 : 0);
            }
        }
    }
}
