/*
 * Draws nine circles in a square centred in the view, filling those whose digit 0-8 occurs in the
 * string passed to setShow and outlining the rest. Each setShow call invalidates the view, so the
 * next draw reflects the new string.
 */
package com.lanvaria.lqb.view.widget.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3x3 preview of a gesture pattern: the points (0-8, as in LocusPassWordView) contained in
 * the shown password are filled, the others outlined.
 */
public class LocusView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty by default, so before setShow every circle is only outlined.
     */
    private String password = "";

    public LocusView(Context context) {
        this(context, null);
    }

    public LocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // density is pixels per dp, so outlines are one dp wide on any screen.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setShow(String password) {
        this.password = password;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 300x150 view the cell is 50, left is 75 and top is 0, so point 4 is centred at
        // (150, 75) with radius 15.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float left = (getWidth() - 3 * cell) / 2, top = (getHeight() - 3 * cell) / 2;
        for (int i = 0; i < 9; i++) {
            // Only which digits occur matters, not their order or repeats: "01258" and "85210"
            // fill the same five circles.
            boolean selected = password.indexOf((char) ('0' + i)) >= 0;
            paint.setColor(selected ? 0xff2c7be5 : 0xffc8ccd0);
            paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f), cell * 0.3f, paint);
        }
    }
}
