/*
 * Holds an activation result made of a code, a message, a success flag and a payload with one url.
 */
package com.lanvaria.lqb.modle.bean.financing;

import com.lanvaria.lqb.modle.bean.BaseBean;

/*激活存管bean*/
public class ActivationBean extends BaseBean {

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {

        public String url;

    }
}
