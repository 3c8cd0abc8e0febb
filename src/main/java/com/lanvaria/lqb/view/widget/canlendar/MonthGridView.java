/*
 * Draws a whole month as a grid of fixed height and maps taps back to days. Subclasses supply
 * colours through markDays on every draw; the base class adds a red outline on today when it has
 * no fill and draws numbers white on filled days. Touches act only on finger up: the outer thirds
 * of the header step the month through Calendar, so December rolls over to January of the next
 * year, and a tap inside the grid becomes a day number passed to onDayClick. showMonth changes the
 * month silently, while the arrows also call onMonthChanged.
 */
package com.lanvaria.lqb.view.widget.canlendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * Month grid shared by CalendarView and SignCalendarView: a header "yyyy年M月" with ‹ › arrows
 * (tap the left or right third of the header to change month), a week row starting on Sunday and
 * six rows of days. Subclasses colour days through markDays.
 */
abstract class MonthGridView extends View {
    /**
     * Ordered Sunday first, matching Calendar.DAY_OF_WEEK minus one.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    protected static final int COLOR_TEXT = 0xff333333;
    private final float density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shown year and month (1-12).
     */
    protected int year, month;

    MonthGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Header, week row and day row heights are dp values multiplied by this.
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar months count from 0, hence the +1; the view starts on the current month.
        month = c.get(Calendar.MONTH) + 1;
    }

    /**
     * Fills colours per day of month (index 1..31, 0 = none): fill draws a filled circle behind the
     * number (then drawn white), dot a small dot under it. Index 0 takes
     * days outside the shown month (dayInMonth returns 0) and is never drawn.
     */
    protected abstract void markDays(int[] fill, int[] dot);

    /**
     * Called after the user moved to another month with the arrows.
     */
    protected abstract void onMonthChanged();

    protected void onDayClick(int day) {
    }

    /**
     * Shows the month of the given time without notifying listeners.
     */
    protected void showMonth(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    protected void showMonth(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        showMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    /**
     * Day of month of the time if it lies in the shown month, else 0.
     */
    protected int dayInMonth(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Year and month must both match: 5 March of last year gives 0 while this year's March is
        // shown.
        return c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) + 1 == month ? c.get(Calendar.DAY_OF_MONTH) : 0;
    }

    private float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private float headerHeight() {
        return 48 * density;
    }

    private float weekHeight() {
        return 32 * density;
    }

    private float rowHeight() {
        return 44 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Six rows fit any month: 31 days starting on Saturday fill cells 6 to 36, which is six
        // rows of seven. With density 2 the height is 96 + 64 + 528 = 688 px.
        int height = (int) (headerHeight() + weekHeight() + 6 * rowHeight());
        // Width follows the parent's spec; the height is the wanted size unless the spec is exact
        // or its limit is smaller.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), cell = w / 7;
        textPaint.setColor(COLOR_TEXT);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(sp(16));
        // Subtracting the average of ascent and descent puts the text's vertical middle at the
        // middle of the header.
        float base = headerHeight() / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(year + "年" + month + "月", w / 2, base, textPaint);
        // The arrows sit in the middle of the first and last of seven columns, inside the thirds
        // that onTouchEvent treats as back and forward.
        canvas.drawText("‹", cell / 2, base, textPaint);
        canvas.drawText("›", w - cell / 2, base, textPaint);
        textPaint.setFakeBoldText(false);
        textPaint.setTextSize(sp(13));
        textPaint.setColor(0xff999999);
        base = headerHeight() + weekHeight() / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cell * (i + 0.5f), base, textPaint);
        }

        // 32 slots, so days 1 to 31 index directly and slot 0 takes days outside the month; the
        // arrays are new on each draw, so marks never carry over to the next one.
        int[] fill = new int[32], dot = new int[32];
        markDays(fill, dot);
        int today = dayInMonth(System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        // first is the column of day 1 (0 = Sunday): a month starting on Wednesday gives first =
        // 3, so day 5 lands at pos 7, the first column of the second row.
        int first = c.get(Calendar.DAY_OF_WEEK) - 1, days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The radius is 40% of the smaller of cell width and row height, so neighbouring circles
        // do not touch.
        float r = Math.min(cell, rowHeight()) * 0.4f;
        textPaint.setTextSize(sp(15));
        for (int day = 1; day <= days; day++) {
            int pos = first + day - 1;
            float cx = cell * (pos % 7 + 0.5f);
            float cy = headerHeight() + weekHeight() + rowHeight() * (pos / 7 + 0.5f);
            if (fill[day] != 0) {
                markPaint.setStyle(Paint.Style.FILL);
                markPaint.setColor(fill[day]);
                canvas.drawCircle(cx, cy, r, markPaint);
            } else if (day == today) {
                markPaint.setStyle(Paint.Style.STROKE);
                markPaint.setStrokeWidth(density);
                markPaint.setColor(0xffd84a3a);
                canvas.drawCircle(cx, cy, r, markPaint);
            }
            if (dot[day] != 0) {
                markPaint.setStyle(Paint.Style.FILL);
                markPaint.setColor(dot[day]);
                canvas.drawCircle(cx, cy + r * 0.7f, 2.5f * density, markPaint);
            }
            textPaint.setColor(fill[day] != 0 ? 0xffffffff : COLOR_TEXT);
            // With a dot, the number moves up by a fifth of the radius, away from the dot drawn
            // 0.7 r below the centre.
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2 - (dot[day] != 0 ? r * 0.2f : 0), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            // Other actions are consumed so the gesture keeps coming to this view; only UP acts.
            return true;
        }
        float x = event.getX(), y = event.getY(), w = getWidth();
        // Taps on the week row below the header and taps in the middle third of the header do
        // nothing.
        if (y < headerHeight()) {
            int step = x < w / 3 ? -1 : x > w * 2 / 3 ? 1 : 0;
            if (step != 0) {
                Calendar c = Calendar.getInstance();
                // Calendar normalises an out-of-range month: January with step -1 gives index -1,
                // which is read back as December of the previous year.
                c.set(year, month - 1 + step, 1);
                showMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
                onMonthChanged();
            }
        } else if (y > headerHeight() + weekHeight()) {
            Calendar c = Calendar.getInstance();
            c.set(year, month - 1, 1);
            // Row times seven plus column gives the cell; subtracting day 1's column and adding 1
            // gives the day. With day 1 on Wednesday (column 3), a tap in row 1, column 0 gives 7
            // - 3 + 1 = 5.
            int day = (int) ((y - headerHeight() - weekHeight()) / rowHeight()) * 7 + (int) (x / (w / 7))
                    - (c.get(Calendar.DAY_OF_WEEK) - 1) + 1;
            // Blank cells before day 1 or after the last day give out-of-range values and are
            // ignored.
            if (day >= 1 && day <= c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                onDayClick(day);
            }
        }
        return true;
    }
}
