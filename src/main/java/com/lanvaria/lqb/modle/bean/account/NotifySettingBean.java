/*
 * Maps the notification settings response, a list of switches each with id, name, status and
 * owner.
 */
package com.lanvaria.lqb.modle.bean.account;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

public class NotifySettingBean extends BaseBean{

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {
        public List<SwitchsEntity> switchs;

        public  static class SwitchsEntity {
            /**
             * flag and id are record fields; switchId is the one that identifies the notification.
             */
            public boolean flag;
            public int id;
            //消息通知 打开/关闭 CLOSED 关闭/OPENED 打开
            public String status;
            //消息id
            public int switchId;
            //消息名字
            public String switchName;
            public String userId;
        }
    }
}
