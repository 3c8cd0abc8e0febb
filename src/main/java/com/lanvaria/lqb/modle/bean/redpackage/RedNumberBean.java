/*
 * Response holder for red packet counts: success flag, code, message and a nested entry with three
 * int counts, notUse, inUse and expire, as in the sample JSON above.
 */
package com.lanvaria.lqb.modle.bean.redpackage;

import com.lanvaria.lqb.modle.bean.BaseBean;

/**
 * 红包个数的bean
 */

public class RedNumberBean extends BaseBean{


    /**
     * code : MSC0000
     * message :
     * data : {"notUse":3,"inUse":0,"expire":0}
     */

    public boolean successFlag;

    public String code;
    public String message;
    public DataEntity data;

    public static class DataEntity {
        /**
         * notUse : 3
         * inUse : 0
         * expire : 0
         */

        public int notUse;
        public int inUse;
        public int expire;
    }
}
