/*
 * Maps the account manager response: photo URL, bank binding state, level with its text and
 * description URL, and mobile.
 */
package com.lanvaria.lqb.modle.bean.account;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class AccountManagerBean extends BaseBean{

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {

        public UserAccountVOEntity userAccountVO;

        public static class UserAccountVOEntity {
            /**
             * checkBank : 1 绑定 2未绑定
             * level : 级别
             * levelDescUrl : 详细描述url
             */
            public String photoUrl;
            /**
             * An int code, not a boolean, with values per the note above; code that checks it must
             * compare against those numbers.
             */
            public int checkBank;
            /**
             * level is a String here, while VipBean's level is a boolean; the two must not be
             * mixed up.
             */
            public String level;
            public String levelDescUrl;
            public String levelText;
            public String mobile;
        }
    }
}
