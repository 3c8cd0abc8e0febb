/*
 * Holds a result whose payload is a list of asset entries with limits, rates, a collection window
 * and progress figures.
 */
package com.lanvaria.lqb.modle.bean.financing;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

/*待还*/
public class RepaymentBean extends BaseBean {

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {

        public List<AssetListEntity> assetList;

        public static class AssetListEntity {
            public int id;
            public String type;
            public String typeText;
            public String name;
            public String cornerMark;
            public double investMinMoney;
            public double annualizedReturn;
            public double raiseRates;
            public int collectDays;
            public String collectStatus;
            /**
             * Start and end times are long values, and this class fixes no unit for them.
             */
            public long collectBeginTime;
            public long collectEndTime;
            public double alreadyTenderMoney;
            /**
             * Declared double here, while the matching field in FullScaleBean and ShopDetailsBean
             * is an int, so a copy between them needs a conversion.
             */
            public double alreadyBuyQuantity;
            public double assetTotal;
            public String tagDescriptions;
        }
    }


}
