/*
 * Maps the invite record response: a total tendered amount plus a list of invited users, each with
 * mobile, money and creation time.
 */
package com.lanvaria.lqb.modle.bean;

import java.util.List;

public class InvitingRecordBean extends BaseBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        /**
         * Held as a String, unlike each record's double money, so it is shown as sent and not
         * summed on the client.
         */
        public String totalTenderMoney;
        public List<InviteRecordsBean> inviteRecords;

        public static class InviteRecordsBean {
            public String mobile;
            public double money;
            public String createTime;
        }
    }
}
