/*
 * Draws an earnings line chart whose plot area keeps a 375:206 shape, plus a top band (mPading)
 * that leaves room for the value bubble. setData stores the y values and x labels, rounds the axis
 * maximum up, preselects the last point and calls initData. initData measures the y-axis labels
 * and derives the point step mDx and the grid spacing mDy; onSizeChanged repeats this once, when
 * the real size is known. onDraw draws the grid and labels, turns values into Points with
 * getPoints, fills and strokes a smooth curve through them, and records a touch rectangle per
 * point. dispatchTouchEvent hit-tests those rectangles, changes mSelectItem, sends a styled title
 * to OnclickListener and redraws.
 */
package com.lanvaria.lqb.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class LineGraphicView extends View {
    private int mHeight;
    private int mWidth;
    private float maxValue;
    private int mLeftTextWidth;
    private float mDx;
    private float mDy;
    private int mTextHeight;
    /**
     * Screen positions of the values, rebuilt on every onDraw; getPath and the bubble code read
     * them.
     */
    private Point[] mPoints;
    private int mLines;
    /**
     * Lets onSizeChanged size the chart only on its first call; later size changes keep the first
     * dimensions.
     */
    private boolean isMeasure = true;
    private Paint mTextPaint;
    private Paint mRedLinePaint;
    private Paint mRedBgPaint;
    private Paint mHorizontalPaint;
    private DisplayMetrics dm;
    private ArrayList<String> xRawDatas;
    private ArrayList<Double> yRawData;
    private Context mContext;
    private float mRadius;
    /**
     * Index of the point whose bubble and x label are highlighted; setData resets it to the last
     * point.
     */
    private int mSelectItem;
    private PopupWindow mPopupWindow;
    /**
     * Touch targets added in point order, so a hit's list index equals its data index.
     */
    private ArrayList<Rect> mRects;
    private int mDp12;
    private OnclickListener mOnclickListener;
    /**
     * Extra top band in pixels (height of the "0元" text plus 10dp), added to the measured height
     * and to every y coordinate so the bubble fits above the top grid line.
     */
    private float mPading;
    private Resources res;

    public LineGraphicView(Context context) {
        this(context, null);
    }

    public LineGraphicView(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
        initView();
    }

    private void initView() {
        res = mContext.getResources();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRedBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHorizontalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        mTextPaint.setTextSize(dip2px(11));
        mTextPaint.setColor(0xff505452);
        mRedLinePaint.setStrokeWidth(dip2px(1));
        mRedLinePaint.setStyle(Paint.Style.STROKE);
        mRedLinePaint.setColor(0xffff6825);
        mRedLinePaint.setTextSize(dip2px(11));
        mHorizontalPaint.setStrokeWidth(dip2px(1));
        mHorizontalPaint.setColor(0xffebebeb);
        mRedBgPaint.setColor(0xffff6825);
        mRedBgPaint.setStyle(Paint.Style.FILL);
        mRadius = dip2px(3.5f);
        mDp12 = (int) (dip2px(12) + 0.5);


        // BlurMaskFilter is not drawn under hardware acceleration, so the view uses a software
        // layer for the bubble's solid glow.
        setLayerType(LAYER_TYPE_SOFTWARE, mRedBgPaint);
        mRedBgPaint.setMaskFilter(new BlurMaskFilter(dip2px(2), BlurMaskFilter.Blur.SOLID));

        initNew();
    }

    private void initNew() {
        ArrayList<Double> yList = new ArrayList<>();
        yList.add(0d);
        yList.add(0d);
        yList.add(0d);
        yList.add(0d);
        yList.add(0d);
        yList.add(0d);
        ArrayList<String> xRawDatas = new ArrayList<>();
        xRawDatas.add("2月");
        xRawDatas.add("3月");
        xRawDatas.add("4月");
        xRawDatas.add("5月");
        xRawDatas.add("6月");
        xRawDatas.add("7月");

        // Placeholder data of six zero values and three grid bands lets the chart lay out and draw
        // before real data arrives.
        setData(yList, xRawDatas, 3);
        Rect rect = new Rect();
        String text = "0元";
        mTextPaint.getTextBounds(text, 0, text.length(), rect);
        mPading = rect.height() + dip2px(10);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (isMeasure) {
            mHeight = getHeight();
            mWidth = getWidth();
            // Same 375:206 fit as onMeasure, applied to the size the view actually received.
            if (mWidth * 206 > mHeight * 375) {
                mWidth = (int) (mHeight * 375 / 206f + 0.5);
            } else {
                mHeight = (int) (mWidth * 206 / 375f + 0.5);
            }
            isMeasure = false;
            initData();
        }
    }

    private void initData() {
        Rect rect = new Rect();
        mLeftTextWidth = 0;
        // The widest of the mLines+1 axis labels sets the left column width; mTextHeight keeps the
        // height of the last label measured, the maxValue one.
        for (int i = 0; i < mLines + 1; i++) {
            String text = getCompany(maxValue / mLines * i);
            mTextPaint.getTextBounds(text, 0, text.length(), rect);
            if (mLeftTextWidth < rect.width()) {
                mLeftTextWidth = rect.width();
            }
        }
        mTextHeight = rect.height();
        // Horizontal step between neighbouring points: the width left after the 24dp left and 28dp
        // right insets and the label column, split into size-1 gaps.
        mDx = (mWidth - dip2px(52) - mLeftTextWidth) / (xRawDatas.size() - 1);
        // Grid spacing: the height minus two text heights and 8dp, split into mLines bands; zero
        // values sit on the bottom edge of the last band.
        mDy = (mHeight - mTextHeight * 2f - dip2px(8)) / mLines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Fits the largest 375:206 rectangle in the offered size; e.g. 1080x600 gives
        // 1080*206=222480 < 600*375=225000, so the height becomes 593.
        if (selfWidth * 206 > selfHeight * 375) {
            selfWidth = (int) (selfHeight * 375 / 206f + 0.5);
        } else {
            selfHeight = (int) (selfWidth * 206 / 375f + 0.5);
        }

        // The top band mPading is added on top of the fitted chart height.
        setMeasuredDimension(selfWidth, (int) (selfHeight + mPading + 0.5));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawAllXLine(canvas);
        drawAllYLine(canvas);
        mPoints = getPoints();
        // 绘制渐变区域
        drawLg(canvas);
        // 绘制折线
        drawScrollLine(canvas);
        // 绘制点击交互
        mRects = new ArrayList<>();
        // A single value is not spaced by mDx, so its dot and bubble are centred horizontally; no
        // touch rectangle is recorded, so taps do nothing.
        if (mPoints.length == 1) {
            mRedLinePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(mWidth/2, mPoints[0].y, mRadius, mRedLinePaint);
            float d = dip2px(5);
            Rect rect = new Rect();
            String text = getMoney(yRawData.get(0));
            mTextPaint.getTextBounds(text, 0, text.length(), rect);
            float dx = 0;
            if (mWidth/2 + (rect.width()/2.0f) > mWidth - d) {
                dx = mWidth - mWidth/2 - rect.width()/2.0f - 2*d;
            }
            if (mWidth/2 - d < rect.width()/2.0f) {
                dx = rect.width()/2.0f -mWidth/2 + 2*d;
            }
            // 三角形
            mRedBgPaint.setPathEffect(new CornerPathEffect(d / 4f));
            // Downward-pointing triangle with its tip just above the dot, 3d wide and 1.5d tall.
            Path p1 = new Path();
            float y = (mPoints[0].y - mRadius);
            p1.moveTo(mWidth/2, y);
            p1.rLineTo(d * 1.5f, -d * 1.5f);
            p1.rLineTo(-d * 3, 0);
            p1.close();
            canvas.drawPath(p1, mRedBgPaint);

            // 矩形
            mRedBgPaint.setPathEffect(new CornerPathEffect(d));
            // Rounded box above the triangle, traced from the tip's x: right by half the text
            // width plus dx plus d, up by the text height plus 2d, then back left across the full
            // width, so the text gets d padding on each side.
            Path p2 = new Path();
            p2.moveTo(mWidth/2, y - d);
            p2.rLineTo(rect.width() / 2.0f + dx + d, 0);
            p2.rLineTo(0, -rect.height() - 2*d);
            p2.rLineTo(-rect.width() - 2*d, 0);
            p2.rLineTo(0, rect.height() + 2*d);
            p2.close();
            canvas.drawPath(p2, mRedBgPaint);

            // White text and inner dot reuse the line paint; the orange is restored afterwards
            // because the curve is stroked with this same paint.
            mRedLinePaint.setColor(Color.WHITE);
            canvas.drawText(text, mWidth/2 - rect.width()/2.0f + dx, mPoints[0].y - rect.height()  - d, mRedLinePaint);
            canvas.drawCircle(mWidth/2, mPoints[0].y, mRadius/2.0f, mRedLinePaint);
            mRedLinePaint.setColor(0xffff6825);
        } else {
            for (int i = 0; i < mPoints.length; i++) {
                mRedLinePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(mPoints[i].x, mPoints[i].y, mRadius, mRedLinePaint);
                if (i == mSelectItem) {
                    float d = dip2px(5);
                    Rect rect = new Rect();
                    String text = getMoney(yRawData.get(i));
                    mTextPaint.getTextBounds(text, 0, text.length(), rect);
                    float dx = 0;
                    // dx keeps the bubble inside the view. E.g. width 1000, d=15, text width 200,
                    // dot at x=950: 950+100 > 985, so dx = 1000-950-100-30 = -80 and the text
                    // spans 770 to 970.
                    if (mPoints[i].x + (rect.width()/2.0f) > mWidth - d) {
                        dx = mWidth - mPoints[i].x - rect.width()/2.0f - 2*d;
                    }
                    if (mPoints[i].x - d < rect.width()/2.0f) {
                        dx = rect.width()/2.0f -mPoints[i].x + 2*d;
                    }
                    // 三角形
                    mRedBgPaint.setPathEffect(new CornerPathEffect(d / 4f));
                    Path p1 = new Path();
                    float y = (mPoints[i].y - mRadius);
                    p1.moveTo(mPoints[i].x, y);
                    p1.rLineTo(d * 1.5f, -d * 1.5f);
                    p1.rLineTo(-d * 3, 0);
                    p1.close();
                    canvas.drawPath(p1, mRedBgPaint);

                    // 矩形
                    mRedBgPaint.setPathEffect(new CornerPathEffect(d));
                    Path p2 = new Path();
                    p2.moveTo(mPoints[i].x, y - d);
                    p2.rLineTo(rect.width() / 2.0f + dx + d, 0);
                    p2.rLineTo(0, -rect.height() - 2*d);
                    p2.rLineTo(-rect.width() - 2*d, 0);
                    p2.rLineTo(0, rect.height() + 2*d);
                    p2.close();
                    canvas.drawPath(p2, mRedBgPaint);

                    mRedLinePaint.setColor(Color.WHITE);
                    canvas.drawText(text, mPoints[i].x - rect.width()/2.0f + dx, mPoints[i].y - rect.height()  - d, mRedLinePaint);
                    canvas.drawCircle(mPoints[i].x, mPoints[i].y, mRadius/2.0f, mRedLinePaint);
                    mRedLinePaint.setColor(0xffff6825);
                }
                // Square hit area 12dp out from each dot.
                Rect rect = new Rect(mPoints[i].x - mDp12, mPoints[i].y - mDp12, mPoints[i].x + mDp12,
                        mPoints[i].y + mDp12);
                mRects.add(rect);
            }
        }
        // Back to STROKE so the next frame's curve is drawn as an outline rather than a filled
        // shape.
        mRedLinePaint.setStyle(Paint.Style.STROKE);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only presses are hit-tested; the first rectangle that contains the touch wins, and the
        // event is passed on to super either way.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < mRects.size(); i++) {
                if (mRects.get(i).contains((int) event.getX(), (int) event.getY())) {
                    mSelectItem = i;
                    if (mOnclickListener != null) {
                        String s;
                        // The last label is shown as the current month; the coloured span starts
                        // after the label and the four-character text that follows it, so it
                        // covers only the amount.
                        if (i == xRawDatas.size() - 1) {
                            s = "本月";
                        } else {
                            s = xRawDatas.get(i);
                        }
                        SpannableStringBuilder title = new SpannableStringBuilder(s + "累计收益" + getMoney(yRawData.get(i)));
                        title.setSpan(new ForegroundColorSpan(0xffff6825), s.length() + 4, title.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mOnclickListener.click(title);
                    }
                    invalidate();
                    break;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void drawAllXLine(Canvas canvas) {
        for (int i = 0; i < mLines + 1; i++) {
            // Grid lines run top to bottom at mTextHeight/2 + i*mDy + mPading, from 10dp right of
            // the label column's right edge to 28dp before the view's right side.
            canvas.drawLine(dip2px(24) + mLeftTextWidth, mTextHeight / 2f + (mDy) * i + mPading, mWidth - dip2px
                    (28), mTextHeight / 2f + (mDy) * i + mPading, mHorizontalPaint);
            // Labels count down from maxValue at i=0 to zero at the bottom and are right-aligned
            // to 14dp + mLeftTextWidth; the baseline sits half a text height below the line, which
            // centres the label on it.
            String text = getCompany(maxValue / mLines * (mLines - i));
            Rect rect = new Rect();
            mTextPaint.getTextBounds(text, 0, text.length(), rect);
            canvas.drawText(text, dip2px(14) + mLeftTextWidth - rect.width(), mTextHeight + (mDy) * i + mPading,
                    mTextPaint);
        }
    }

    private void drawAllYLine(Canvas canvas) {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        Rect rect = new Rect();
        // With one entry its label is centred and highlighted, matching the centred dot in onDraw.
        if (xRawDatas.size() == 1) {
            mTextPaint.getTextBounds(xRawDatas.get(0), 0, xRawDatas.get(0).length(), rect);
            mTextPaint.setColor(0xffff6825);
            canvas.drawText(xRawDatas.get(0), (mWidth - rect.width())/2.0f, mHeight - fontMetrics.bottom + mPading,
                    mTextPaint);
            mTextPaint.setColor(0xff505452);
        } else {
            // The loop runs over the y list and indexes the x labels, so xRawDatas must be at
            // least as long; each label is centred on its point's x.
            for (int i = 0; i < yRawData.size(); i++) {
                mTextPaint.getTextBounds(xRawDatas.get(i), 0, xRawDatas.get(i).length(), rect);
                if (i == mSelectItem) {
                    mTextPaint.setColor(0xffff6825);
                    canvas.drawText(xRawDatas.get(i), dip2px(24) + mLeftTextWidth + mDx * i - rect.width() / 2f,
                            mHeight - fontMetrics.bottom + mPading, mTextPaint);
                    mTextPaint.setColor(0xff505452);
                } else {
                    canvas.drawText(xRawDatas.get(i), dip2px(24) + mLeftTextWidth + mDx * i - rect.width() / 2f,
                            mHeight - fontMetrics.bottom + mPading, mTextPaint);
                }
            }
        }
    }

    private Path getPath(boolean closed) {
        Path path = new Path();
        path.moveTo(mPoints[0].x, mPoints[0].y);
        for (int i = 0; i < mPoints.length - 1; i++) {
            // Both control points share the midpoint x, so each segment leaves and enters its
            // points flat and never goes above or below its two end values.
            float wt = (mPoints[i].x + mPoints[i + 1].x) / 2f;
            path.cubicTo(wt, mPoints[i].y, wt, mPoints[i + 1].y, mPoints[i + 1].x, mPoints[i + 1].y);
        }
        if (closed) {
            // The closing edge runs along mHeight - 1.5*mTextHeight - 8dp + mPading, which equals
            // the bottom grid line (mTextHeight/2 + mLines*mDy + mPading), so the fill stops at
            // the zero line.
            path.lineTo(mPoints[mPoints.length - 1].x,
                    mHeight-mTextHeight*1.5f-dip2px(8) + mPading);
            path.lineTo(mPoints[0].x, mHeight - mTextHeight*1.5f-dip2px(8) + mPading);
            path.lineTo(mPoints[0].x, mPoints[0].y);
        }
        return path;
    }

    /**
     * 绘制平滑曲线
     *
     * @param canvas
     */
    private void drawScrollLine(Canvas canvas) {
        Path path = getPath(false);
        canvas.drawPath(path, mRedLinePaint);
    }

    private void drawLg(Canvas canvas) {
        {
            Path path = getPath(true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            // Vertical gradient, fainter near the bottom and stronger toward the top, mirrored
            // beyond that span.
            LinearGradient lg = new LinearGradient(0, mHeight - mTextHeight-dip2px(8), 0, mTextHeight / 2f, 0x16ff6825,
                    0x5eff6825, Shader.TileMode.MIRROR);
            paint.setShader(lg);
            canvas.drawPath(path, paint);
        }
    }

    private void drawLine(Canvas canvas) {
        // Joins consecutive points with straight segments instead of the cubic curve from getPath.
        for (int i = 0; i < mPoints.length - 1; i++) {
            canvas.drawLine(mPoints[i].x, mPoints[i].y, mPoints[i + 1].x, mPoints[i + 1].y, mRedLinePaint);
        }
    }

    private Point[] getPoints() {
        Point[] points = new Point[yRawData.size()];
        for (int i = 0; i < yRawData.size(); i++) {
            // x steps by mDx from the left inset; y maps a value onto the grid bands, with 0 on
            // the bottom line and maxValue on the top one. E.g. maxValue 1500, 3 lines, value 500:
            // 3 - 500/500 = 2 bands below the top.
            points[i] = new Point((int) (dip2px(24) + mLeftTextWidth + mDx * i + 0.5), (int) (mTextHeight / 2f
                    + (mLines - yRawData.get(i) / (maxValue / mLines)) * mDy + 0.5 + mPading));
        }
        return points;
    }

    public void setData(ArrayList<Double> yRawData, ArrayList<String> xRawData, int lines) {
        this.mLines = lines;
        mPoints = new Point[yRawData.size()];
        xRawDatas = xRawData;
        this.yRawData = yRawData;
        mSelectItem = yRawData.size() - 1;
        double maxv = 0;
        for (Double d : yRawData) {
            maxv = d > maxv ? d : maxv;
        }
        // Rounds the per-line step up to one more unit of its leading digit: max 1234 with 3 lines
        // gives a step of 411, pow 2, a new step of 500 and maxValue 1500. A maximum below the
        // line count, including all zeros, uses one unit per line.
        if (maxv >= lines) {
            int v = (int) (maxv / lines);
            int pow = String.valueOf(v).length() - 1;
            v = ((int) (v / Math.pow(10, pow)) + 1) * (int) (Math.pow(10, pow));
            maxValue = v * lines;
        } else {
            maxValue = lines;
        }
        // The listener gets the last value immediately, but only if it was set before this call;
        // the span starts at 6, the length of the fixed prefix.
        if (mOnclickListener != null) {
            SpannableStringBuilder title = new SpannableStringBuilder("本月累计收益" + getMoney(yRawData.get(yRawData.size() -
                    1)));
            title.setSpan(new ForegroundColorSpan(0xffff6825), 6, title.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mOnclickListener.click(title);
        }
        // Recomputes the label width and the steps from the current size, which is still zero
        // during the constructor call until onSizeChanged recomputes it; the touch targets stay
        // empty until the next onDraw rebuilds them.
        initData();
        mRects = new ArrayList<>();
    }

    private String getMoney(double num) {
        DecimalFormat formater = new DecimalFormat("#0.00");
        formater.setRoundingMode(RoundingMode.FLOOR);
        // Amounts are floored to two decimals and scaled by 1e8 or 1e4 with the matching unit;
        // e.g. 123456 becomes 12.3456, shown as 12.34 with the 1e4 unit.
        if (num >= 1_0000_0000) {
            return formater.format(num / 1_0000_0000) + "亿元";
        }
        if (num >= 10_000) {
            return formater.format(num / 10_000) + "万元";
        }
        return formater.format(num) + "元";
    }

    /**
     * Axis labels use the same flooring with short suffixes and an extra thousands step; e.g. 1500
     * becomes 1.50k.
     */
    private String getCompany(double num) {
        DecimalFormat formater = new DecimalFormat("#0.00");
        formater.setRoundingMode(RoundingMode.FLOOR);
        if (num >= 1_0000_0000) {
            return formater.format(num / 1_0000_0000) + "E";
        }
        if (num >= 10_000) {
            return formater.format(num / 10_000) + "W";
        }
        if (num >= 1_000) {
            return formater.format(num / 1_000) + "k";
        }
        return formater.format(num);
    }

    private float dip2px(float dpValue) {
        // Scales by the density read from the default display in initView.
        return dpValue * dm.density;
    }

    public void setOnclickListener(OnclickListener l) {
        mOnclickListener = l;
    }

    /**
     * Receives the highlighted month's title with its amount coloured orange.
     */
    public interface OnclickListener {
        void click(SpannableStringBuilder title);
    }

}
