/*
 * Maps a response holding one web page record, with its name, URL, content, type and timestamps,
 * parsed through BaseBean.toBean.
 */
package com.lanvaria.lqb.modle.bean;

public class H5WebBean extends BaseBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {

        /**
         * Null if the data object has no h5VO key, so callers must check it before reading url or
         * content.
         */
        public H5VOBean h5VO;

        public static class H5VOBean {

            public String content;
            public String createTime;
            public boolean flag;
            public int id;
            public String name;
            public int pid;
            public String type;
            public String updateTime;
            public String url;
        }
    }
}
