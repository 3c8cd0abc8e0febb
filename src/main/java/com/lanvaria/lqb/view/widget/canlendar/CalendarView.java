/*
 * Builds on MonthGridView: markDays turns the repayment list into dot colours and the selected day
 * into a fill, and the base class draws them. Month arrows and day taps come back through
 * onMonthChanged and onDayClick, which update selectedDay and pass year and month as strings to
 * the listeners. New repayment data or a new date only triggers a redraw.
 */
package com.lanvaria.lqb.view.widget.canlendar;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvaria.lqb.modle.bean.financing.MouthBean;

import java.util.List;

/**
 * Repayment calendar. Days with a repayment get a dot: orange while any repayment of that day is
 * unpaid, green when all are paid. A tapped day is filled and reported to the DayClickListener.
 * Year, month and day are passed as plain numbers ("3", not "03").
 */
public class CalendarView extends MonthGridView {
    private static final int COLOR_UNPAID = 0xffff8a00;
    private static final int COLOR_PAID = 0xff3cb371;
    private static final int COLOR_SELECTED = 0xff2c7be5;
    private List<MouthBean.DataEntity.RepaymentCalendarEntity> repaymentCalendar;
    /**
     * Filled day of month; 0 means none, since slot 0 is never drawn.
     */
    private int selectedDay;
    private MonthChangeListener monthChangeListener;
    private DayClickListener dayClickListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarView setMonthChangeListener(MonthChangeListener monthChangeListener) {
        this.monthChangeListener = monthChangeListener;
        return this;
    }

    public CalendarView setDayClickListener(DayClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
        return this;
    }

    public void setRepaymentCalendar(List<MouthBean.DataEntity.RepaymentCalendarEntity> repaymentCalendar) {
        this.repaymentCalendar = repaymentCalendar;
        invalidate();
    }

    /**
     * Shows the month of the given date (month 1-12); listeners are not called.
     */
    public void updateDate(int year, int month, int day) {
        selectedDay = 0;
        showMonth(year, month);
    }

    public void updateDate(long timeMillis) {
        selectedDay = 0;
        showMonth(timeMillis);
    }

    @Override
    protected void markDays(int[] fill, int[] dot) {
        if (repaymentCalendar != null) {
            for (MouthBean.DataEntity.RepaymentCalendarEntity repayment : repaymentCalendar) {
                // Repayments outside the shown month map to day 0, so the full list can be kept
                // for any month.
                int day = dayInMonth(repayment.repaymentTime);
                // An orange dot is never overwritten: for two repayments on day 5, paid then
                // unpaid gives green then orange, and unpaid then paid stays orange.
                if (dot[day] != COLOR_UNPAID) {
                    dot[day] = repayment.repaymentStatus ? COLOR_PAID : COLOR_UNPAID;
                }
            }
        }
        // With no selection this writes into the undrawn slot 0.
        fill[selectedDay] = COLOR_SELECTED;
    }

    @Override
    protected void onMonthChanged() {
        // Cleared so that the same day number is not marked in the new month.
        selectedDay = 0;
        if (monthChangeListener != null) {
            monthChangeListener.changeMonth(this, String.valueOf(year), String.valueOf(month));
        }
    }

    @Override
    protected void onDayClick(int day) {
        selectedDay = day;
        // Redraws before the listener runs, so the fill shows at once.
        invalidate();
        if (dayClickListener != null) {
            dayClickListener.dayClick(String.valueOf(year), String.valueOf(month), String.valueOf(day));
        }
    }

    public interface MonthChangeListener {
        void changeMonth(CalendarView calendarView, String year, String month);
    }

    public interface DayClickListener {
        void dayClick(String year, String month, String day);
    }
}
