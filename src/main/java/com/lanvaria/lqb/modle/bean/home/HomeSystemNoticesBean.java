/*
 * Holds system notices for the home screen. The status fields wrap a data object whose list holds
 * one notice per entry, each with an id, title, type, image, link, product id, release state, long
 * release time and a boolean flag.
 */
package com.lanvaria.lqb.modle.bean.home;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

public class HomeSystemNoticesBean extends BaseBean{

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public List<SystemNoticesBean> systemNotices;

        public static class SystemNoticesBean {
            public String bannerImage;
            public String createBy;
            public String externalUrl;
            /**
             * A primitive, so an absent flag reads as false.
             */
            public boolean flag;
            public int id;
            public String productId;
            public String releaseState;
            public long releaseTime;
            public String title;
            public String type;

        }
    }
}
