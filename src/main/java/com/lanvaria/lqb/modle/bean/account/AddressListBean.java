/*
 * Maps the address list response, where data is a JSON array of address entries.
 */
package com.lanvaria.lqb.modle.bean.account;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class AddressListBean extends BaseBean {

    public String code;
    public String message;
    public boolean successFlag;
    public List<DataEntity> data;

    /**
     * Implements Serializable itself because only the outer class inherits it from BaseBean; this
     * lets a single entry be serialized alone.
     */
    public static class DataEntity implements Serializable {

        public String address;
        public String city;
        public String createTime;
        public String district;
        public boolean flag;
        /**
         * id is a String here, unlike the int ids in other beans.
         */
        public String id;
        /**
         * isDefault marks the default address; the JSON key must include the is prefix.
         */
        public boolean isDefault;
        public String linkName;
        public String mobile;
        public String province;
        public String updateTime;
        public String userId;

    }
}
