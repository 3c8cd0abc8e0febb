/*
 * Holds a result whose payload pairs a current time with a yearly statistic of expected and
 * received amounts and a list of months.
 */
package com.lanvaria.lqb.modle.bean.financing;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

/*年度收益信息*/
public class YearInfoBean extends BaseBean {

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {

        public long currentTime;
        public YearStatisticEntity yearStatistic;

        public static class YearStatisticEntity {
            public double expectMoneyOfYear;
            public double alreadyMoneyOfYear;
            /**
             * This is a list of boxed Integer values, so an entry can be null.
             */
            public List<Integer> months;
        }
    }
}
