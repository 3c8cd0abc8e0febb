/*
 * Holds a list of system notices that sort by release time through compareTo. Each notice has the
 * fields of the home notice type plus a content string. It does not extend BaseBean.
 */
package com.lanvaria.lqb.modle.bean.message;

import android.support.annotation.NonNull;

import java.util.List;

public class SystemMessagebean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public List<SystemNoticesBean> systemNotices;

        public static class SystemNoticesBean  implements Comparable{
            public String bannerImage;
            public String createBy;
            public String externalUrl;
            public boolean flag;
            public int id;
            public String productId;
            public String releaseState;
            public long releaseTime;
            public String title;
            public String type;
            public String content;

            @Override
            public int compareTo(@NonNull Object o) {
                long other = ((SystemNoticesBean)o).releaseTime;
                return releaseTime > other ? 1 : (releaseTime < other ? -1 : 0);
            }
        }
    }
}
