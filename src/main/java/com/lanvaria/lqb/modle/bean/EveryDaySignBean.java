/*
 * Maps the daily sign-in response: a status envelope, sign totals for the user, and a calendar
 * list with one entry per recorded sign.
 */
package com.lanvaria.lqb.modle.bean;

import java.util.List;

public class EveryDaySignBean extends BaseBean {

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {

        public int reapDays;
        public int signScore;
        public int signToday;
        //总积分
        public int totalIntegel;
        /**
         * Stays null when the JSON has no signCalendar key, because Gson leaves unmatched fields
         * at their defaults.
         */
        public List<SignCalendarEntity> signCalendar;

        public static class SignCalendarEntity {

            public int reapDays;
            public int signScore;
            public long signTime;
            public String userId;
        }
    }
}
