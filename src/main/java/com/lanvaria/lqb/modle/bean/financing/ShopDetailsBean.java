/*
 * Holds a result whose payload wraps one asset detail record with amounts, rates, a collection
 * window, progress, status strings and a description url.
 */
package com.lanvaria.lqb.modle.bean.financing;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.math.BigDecimal;

public class ShopDetailsBean extends BaseBean {

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {

        public AssetDetailEntity assetDetail;

        public static class AssetDetailEntity {

            public int id;
            public String type;
            public String name;
            public String cornerMark;
            /**
             * Money and rate fields are BigDecimal here, unlike the double fields of the list
             * entries in FullScaleBean, so a value copied between them needs a conversion.
             */
            public BigDecimal investMinMoney;
            public BigDecimal annualizedReturn;
            public BigDecimal raiseRates;
            public int collectDays;
            public long collectBeginTime;
            public long collectEndTime;
            public BigDecimal alreadyTenderMoney;
            public int alreadyBuyQuantity;
            public BigDecimal assetTotal;
            public String tagDescriptions;
            public String note;
            public String projectStatus;
            public BigDecimal investLimitMoney;
            public BigDecimal canTenderMoney;
            /**
             * buyable is a String, not a boolean, while projectPercent is a double.
             */
            public String buyable;
            public double projectPercent;
            public long currentTime;
            public String assetProductDescUrl;
            public int click;
            public String text;
        }
    }
}
