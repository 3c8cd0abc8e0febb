package com.lanvaria.lqb.view.widget.canlendar;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvaria.lqb.modle.bean.EveryDaySignBean;

import java.util.List;

/**
 * Sign-in calendar: signed days of the shown month are filled red. Today counts as signed once
 * setTodaySign(true) was called, before the month's list is reloaded.
 */
public class SignCalendarView extends MonthGridView {
    private static final int COLOR_SIGNED = 0xffe8453c;
    private List<EveryDaySignBean.DataEntity.SignCalendarEntity> signDays;
    private boolean todaySign;
    private MonthChangeListener monthChangeListener;

    public SignCalendarView(Context context) {
        this(context, null);
    }

    public SignCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMonthChangeListener(MonthChangeListener monthChangeListener) {
        this.monthChangeListener = monthChangeListener;
    }

    /**
     * Signed days; entries outside the shown month are ignored, null means none.
     */
    public void setSignDays(List<EveryDaySignBean.DataEntity.SignCalendarEntity> signDays) {
        this.signDays = signDays;
        invalidate();
    }

    public void setTodaySign(boolean todaySign) {
        this.todaySign = todaySign;
        invalidate();
    }

    /**
     * Shows the month of the given time; the listener is not called.
     */
    public void updateDate(long timeMillis) {
        showMonth(timeMillis);
    }

    @Override
    protected void markDays(int[] fill, int[] dot) {
        if (signDays != null) {
            for (EveryDaySignBean.DataEntity.SignCalendarEntity sign : signDays) {
                fill[dayInMonth(sign.signTime)] = COLOR_SIGNED;
            }
        }
        if (todaySign) {
            fill[dayInMonth(System.currentTimeMillis())] = COLOR_SIGNED;
        }
    }

    @Override
    protected void onMonthChanged() {
        if (monthChangeListener != null) {
            monthChangeListener.changeMonth(String.valueOf(year), String.valueOf(month));
        }
    }

    public interface MonthChangeListener {
        void changeMonth(String year, String month);
    }
}
