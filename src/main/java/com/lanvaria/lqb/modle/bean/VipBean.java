/*
 * Maps the VIP info response with the user's mobile, photo URL and a boolean level flag.
 */
package com.lanvaria.lqb.modle.bean;

/**
 * Does not extend BaseBean, so it has no toBean method.
 */
public class VipBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {

        public PersonInfoVOBean personInfoVO;

        public static class PersonInfoVOBean {
            //是否是vip
            public boolean level;
            public String mobile;
            public String photoUrl;
        }
    }
}
