/*
 * Maps the result of a sign action: days, score, today's sign value and the total integral.
 */
package com.lanvaria.lqb.modle.bean;

public class SignSuceedBean extends BaseBean{

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {

        public int reapDays;
        public int signScore;
        public int signToday;
        public int totalIntegel;
    }
}
