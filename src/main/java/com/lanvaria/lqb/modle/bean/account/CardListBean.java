/*
 * Maps the bank limit list response: for each supported bank, its name, icon, card type, channel
 * and single, daily and monthly limits.
 */
package com.lanvaria.lqb.modle.bean.account;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CardListBean extends BaseBean{

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {
        public List<QuotaListEntity> quotaList;

        /**
         * Implements Serializable on its own so one entry can be serialized alone; the outer
         * class's Serializable does not extend to nested classes.
         */
        public static class QuotaListEntity implements Serializable{
            /**
             * singleDayValue : 描述
             * singleMonthValue : 描述
             */

            public String bankId;
            public String bankName;
            public String cardType;
            public String channel;
            public String channelBankId;
            /**
             * createTime and updateTime are longs here, while other beans hold times as strings.
             */
            public long createTime;
            public boolean flag;
            public String iconImageUrl;
            public int id;
            /**
             * Each numeric limit is paired with a String description field, so one can be shown
             * while the other is compared.
             */
            public int single;
            public int singleDay;
            public String singleDayValue;
            public int singleMonth;
            public String singleMonthValue;
            public String singleValue;
            public long updateTime;
        }
    }
}
