/*
 * Pairs a day count with an integral value, with a no-arg constructor as well.
 */
package com.lanvaria.lqb.modle.bean;

public class SignDayBean extends BaseBean {
    public int days;
    public int integral;

    public SignDayBean() {
    }

    public SignDayBean(int days, int integral) {
        this.days = days;
        this.integral = integral;
    }
}
