/*
 * Maps the home screen response, whose data holds two product lists, NewAsset and VIPAsset, each
 * element carrying amounts, rates, collection window, period and display tags. A bean is built
 * with BaseBean.toBean on a HomeBean instance, and Gson fills each list from the matching JSON
 * array. A missing array leaves its list null rather than empty.
 */
package com.lanvaria.lqb.modle.bean;

import java.util.List;

public class HomeBean extends BaseBean{

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        /**
         * Field names start with a capital letter because Gson matches JSON keys to field names
         * exactly, so renaming these breaks the mapping.
         */
        public List<NewAssetBean> NewAsset;
        public List<VIPAssetBean> VIPAsset;

        public static class NewAssetBean {

            /**
             * Money and rate values are doubles, so a value such as 0.1 is not exact in binary;
             * round when formatting for display.
             */
            public double alreadyTenderMoney;
            public double annualizedReturn;
            public double assetTotal;
            /**
             * Collection begin and end times are longs, while collectPeriod is a separate string.
             */
            public long collectBeginTime;
            public int collectDays;
            public long collectEndTime;
            public String collectPeriod;
            public String cornerMark;
            /**
             * currentTime arrives in the same response as the collection times, so it can be
             * compared with them directly.
             */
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
         * Same field set as NewAssetBean; a separate type gives the VIPAsset list its own element
         * class, so a change to one class does not carry over to the other.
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
