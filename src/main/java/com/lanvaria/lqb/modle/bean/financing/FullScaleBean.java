/*
 * Holds a result whose payload is a list of asset entries, each carrying limits, rates, a
 * collection window and progress figures.
 */
package com.lanvaria.lqb.modle.bean.financing;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

/*满标收益返回数据*/

public class FullScaleBean extends BaseBean {

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {

        public List<AssetListEntity> assetList;

        /**
         * Has the same field layout as the asset entries in RepaymentBean, except that it lacks
         * typeText and keeps alreadyBuyQuantity as an int rather than a double.
         */
        public static class AssetListEntity {
            public int id;
            public String type;
            public String name;
            public String cornerMark;
            public double investMinMoney;
            public double annualizedReturn;
            public double raiseRates;
            public int collectDays;
            public String collectStatus;
            public long collectBeginTime;
            public long collectEndTime;
            public double alreadyTenderMoney;
            public int alreadyBuyQuantity;
            public double assetTotal;
            public String tagDescriptions;
        }
    }
}
