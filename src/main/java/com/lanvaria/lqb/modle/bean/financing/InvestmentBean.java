/*
 * Holds an investment result whose payload carries a url, a numeric id and an order number.
 */
package com.lanvaria.lqb.modle.bean.financing;

import com.lanvaria.lqb.modle.bean.BaseBean;

/*投资bean*/
public class InvestmentBean extends BaseBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {

        public String url;
        public int id;
        public String orderNo;
    }
}
