/*
 * Maps the app update response: APK address, version code, name and description, and whether the
 * update is forced.
 */
package com.lanvaria.lqb.modle.bean;

public class UpdateBean extends BaseBean {

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {

        public String apkAddress;
        public String createTime;
        public boolean flag;
        public int id;
        /**
         * When true, the update is marked as required rather than optional.
         */
        public boolean updateForce;
        public String updateTime;
        /**
         * versionCode is an int, so it can be compared numerically with the installed version
         * code.
         */
        public int versionCode;
        public String versionDescribe;
        public String versionName;
    }
}
