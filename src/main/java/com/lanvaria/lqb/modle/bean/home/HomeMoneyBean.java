/*
 * Holds two lists of investment products under one data object, beside the status fields code,
 * message and successFlag. Both element types declare the same amount, rate, collection time,
 * period and status fields. Code that renders them still has to handle each type separately, even
 * though their shape matches. The numeric and boolean fields are primitives, so a missing value
 * reads as zero or false rather than null.
 */
package com.lanvaria.lqb.modle.bean.home;

import java.util.List;

/**
 * Unlike most beans here it does not extend BaseBean, so nothing declared there is available on
 * it.
 */
public class HomeMoneyBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public List<NewAssetBean> NewAsset;
        public List<VIPAssetBean> VIPAsset;

        public static class NewAssetBean {
            public double alreadyTenderMoney;
            public double annualizedReturn;
            public double assetTotal;
            /**
             * The collection window is kept as begin and end times in longs, plus a separate int
             * day count and a text period, so none of them is derived from the others here.
             */
            public long collectBeginTime;
            public int collectDays;
            public long collectEndTime;
            public String collectPeriod;
            public String cornerMark;
            public long currentTime;
            public int id;
            public double investMinMoney;
            public String name;
            public String number;
            public String periodUnit;
            public int periodValue;
            public long planReleaseDate;
            public double projectPercent;
            public String projectStatus;
            public double raiseRates;
            public boolean recommend;
            public String regularType;
            public long releaseDate;
            public String tagDescriptions;
            public String type;
        }

        /**
         * Field for field the same as NewAssetBean, but a separate type: a change to one does not
         * reach the other, and neither can be assigned to the other.
         */
        public static class VIPAssetBean {
            public double alreadyTenderMoney;
            public double annualizedReturn;
            public double assetTotal;
            public long collectBeginTime;
            public int collectDays;
            public long collectEndTime;
            public String collectPeriod;
            public String cornerMark;
            public long currentTime;
            public int id;
            public double investMinMoney;
            public String name;
            public String number;
            public String periodUnit;
            public int periodValue;
            public long planReleaseDate;
            public double projectPercent;
            public String projectStatus;
            public double raiseRates;
            public boolean recommend;
            public String regularType;
            public long releaseDate;
            public String tagDescriptions;
            public String type;
        }
    }
}
