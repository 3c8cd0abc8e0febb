/*
 * Holds a message center summary: the status fields wrap data, which holds one summary object.
 * That summary groups one selected activity, one system notice and one user message, together with
 * an activity URL and an unread count. Each slot is a single object, not a list. The list forms in
 * the other message beans use separate element types.
 */
package com.lanvaria.lqb.modle.bean.message;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class MessageCenter extends BaseBean {

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {
        public MessageCenterEntity messageCenter;

        public static class MessageCenterEntity {
            public String activityUrl;
            public SelectedActivityEntity selectedActivity;
            public SystemNoticeEntity systemNotice;
            public UserMessageEntity userMessage;
            /**
             * A primitive int, so an absent count reads as zero.
             */
            public int unreadQuantity;

            /**
             * An activity with banner, H5 link, push and SMS texts, image, introduction and
             * detail, plus booleans such as needUrl and needDetil beside the matching content.
             */
            public static class SelectedActivityEntity {
                public String bannerImage;
                public boolean flag;
                public int id;
                public boolean needBanner;
                public String releaseState;
                public long releaseTime;
                public String createBy;
                public long beginTime;
                public long endTime;
                public String title;
                public String type;
                public boolean needUrl;
                public String h5Url;
                public boolean needPush;
                public boolean needSms;
                public int readQuantity;
                public String pushTitle;
                public String pushContent;
                public String smsContent;
                public String image;
                public String introduce;
                public String detail;
                public boolean needDetil;
            }

            /**
             * Has the same banner, release, push and SMS fields as the activity, but one content
             * string instead of image and detail, and no begin or end time.
             */
            public static class SystemNoticeEntity {
                public String bannerImage;
                public boolean flag;
                public int id;
                public boolean needBanner;
                public String releaseState;
                public long releaseTime;
                public String createBy;
                public String title;
                public String type;
                public boolean needPush;
                public boolean needSms;
                public String pushTitle;
                public String pushContent;
                public String smsContent;
                public int readQuantity;
                public String content;
            }

            /**
             * One message to a user, with read status, the masageUrl link and long create and
             * update times.
             */
            public static class UserMessageEntity {
                public long createTime;
                public boolean flag;
                public int id;
                public String masageUrl;
                public boolean readStatus;
                public String type;
                public long updateTime;
                public String userId;
                public String title;
                public String content;
            }
        }
    }
}
