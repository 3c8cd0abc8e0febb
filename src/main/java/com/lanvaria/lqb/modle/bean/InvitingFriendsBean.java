/*
 * Maps the invite-friends response, carrying the invite code, share icon, share text and title,
 * and the invite link.
 */
package com.lanvaria.lqb.modle.bean;

public class InvitingFriendsBean extends BaseBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {

        /**
         * The capitalized name matches the JSON key InviteFriend exactly; Gson maps by field name,
         * so it must not be renamed.
         */
        public InviteFriendBean InviteFriend;

        public static class InviteFriendBean {
            /**
             * inviteCode : 邀请码
             * photoUrl : 分享图标
             * inviteUrl : 邀请链接
             */

            public String inviteCode;
            public String photoUrl;
            /**
             * text and title sit beside photoUrl and inviteUrl.
             */
            public String text;
            public String title;
            public String inviteUrl;
        }
    }
}
