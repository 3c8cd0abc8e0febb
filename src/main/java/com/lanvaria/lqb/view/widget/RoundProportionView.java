/*
 * Draws a ring cut into coloured arcs whose lengths follow each value's share of the total.
 * setDatas turns the values into running totals divided by the grand total and asks for a redraw.
 * onDraw paints each fraction as an arc from 0 degrees, longest first, so each shorter arc covers
 * the start of the longer one. Without data a pale full ring is drawn.
 */
package com.lanvaria.lqb.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanvaria.lqb.utils.ArithUtils;

import java.util.ArrayList;

public class RoundProportionView extends View {
    private Paint paint;
    private ArrayList<Integer> mColors;
    private ArrayList<Double> mMoneys;
    private ArrayList<Float> mProgress;
    private float mRoundWidth;

    public RoundProportionView(Context context) {
        this(context, null);
    }

    public RoundProportionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProportionView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);// 设置画笔为抗锯齿
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRoundWidth = (float) ((getWidth() * 0.15));
        paint.setStrokeWidth(mRoundWidth);
        int centre = getWidth() / 2;
        // Half the stroke is inset so the stroke stays inside the view: width 200 gives stroke 30,
        // centre 100 and radius 85.
        int radius = (int) (centre - mRoundWidth / 2); // 圆环的半径
        if (mProgress == null || mProgress.size() == 0) {
            paint.setColor(0xfff5faff);
            canvas.drawCircle(centre, centre, radius, paint);
        } else {
            RectF oval = new RectF(centre - radius, centre - radius, centre
                    + radius, centre + radius);
            // For values 1, 2, 1 the fractions are 0.25, 0.75 and 1.0, so arcs of 360, 270 and 90
            // degrees are painted in that order and each colour keeps only its own slice.
            for (int i = mProgress.size() - 1; i >
                    -1; i--) {
                paint.setColor(mColors.get(i));
                canvas.drawArc(oval, 0, 360 * mProgress.get(i), false, paint);
            }
        }
    }

    public void setDatas(ArrayList<Integer> colors, ArrayList<Double>
            moneys) {
        // Null lists, two empty lists or lists of unequal length return early and keep the
        // previous data.
        if (colors == null || moneys == null || colors.size() +
                moneys.size() == 0 || colors.size() != moneys.size()) {
            return;
        }
        mColors = colors;
        mMoneys = new ArrayList<>();
        mProgress = new ArrayList<>();
        //通过之前的函数进行百分转换
        for (int i = 0; i < moneys.size(); i++) {
            // Builds running totals, so 1, 2, 1 becomes 1, 3, 4.
            if (i == 0) {
                mMoneys.add(moneys.get(i));
            } else {
                mMoneys.add(ArithUtils.add(moneys.get(i), mMoneys.get(i - 1)));
            }
        }
        // Dividing by the last running total makes the final fraction 1.
        for (int i = 0; i < mMoneys.size(); i++) {
            mProgress.add(ArithUtils.convertsToFloat(ArithUtils.div(mMoneys.get(i),
                    mMoneys.get(mMoneys.size() - 1))));
        }
        invalidate();
    }
}
