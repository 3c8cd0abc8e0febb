/*
 * Holds a page of assets: the payload gives a total count beside a list of entries, each with
 * amounts, rates, times and an order number.
 */
package com.lanvaria.lqb.modle.bean.financing;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

/*资产列表*/
public class AssetListBean extends BaseBean {

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {

        /**
         * total is a separate int, so it need not equal the size of list.
         */
        public int total;
        public List<ListEntity> list;

        public static class ListEntity {

            public double totalMoney;
            public double profit;
            public long createTime;
            public int haveDays;
            public String name;
            public double annualizedReturn;
            public double raiseRates;
            public long collectEndTime;
            public String type;
            public String orderNo;
        }
    }
}
