/*
 * Holds push entries: the status fields wrap a data object with a list of push records and one
 * page URL, which is shared by the whole list rather than set per entry.
 */
package com.lanvaria.lqb.modle.bean.home;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

public class PushBean extends BaseBean{

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public List<ListBean> list;
        public String pageUrl;

        public static class ListBean {
            public String createBy;
            /**
             * Unlike most beans here, the create, end, update and release-state times are strings,
             * so any date comparison needs them parsed first.
             */
            public String createTime;
            public String endTime;
            public boolean flag;
            public String frequency;
            public int id;
            /**
             * needPushUrl and pushSticky are plain booleans, so an absent value reads as false.
             */
            public boolean needPushUrl;
            public String pushImage;
            public boolean pushSticky;
            public String pushTitle;
            public String releaseState;
            public String releasestateTime;
            public String title;
            public int titleId;
            public String type;
            public String updateTime;
        }
    }
}
