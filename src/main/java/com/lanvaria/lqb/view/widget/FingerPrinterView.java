package com.lanvaria.lqb.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fingerprint icon of the fingerprint dialog. States: 0 default (grey print), 1 failed (red cross),
 * 2 succeeded (green tick), 3 waiting for a finger (orange print). The cross and the tick grow in
 * over ANIM_TIME ms and the listener hears of those states when they are fully shown; the other
 * states are reported at once.
 */
public class FingerPrinterView extends View {

    private static final long ANIM_TIME = 400;
    private static final int[] COLORS = {Color.parseColor("#CCCCCC"), Color.parseColor("#F5483B"),
            Color.parseColor("#3CB371"), Color.parseColor("#FF6825")};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTickPath = new Path();
    private final Path mCrossPath = new Path();
    private final RectF mArcRect = new RectF();
    private float mRadius;
    private int mState;
    private float mProgress = 1;
    private ValueAnimator mAnimator;
    private OnStateChangedListener mOnStateChangedListener;

    public FingerPrinterView(Context context) {
        this(context, null);
    }

    public FingerPrinterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerPrinterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        mOnStateChangedListener = onStateChangedListener;
    }

    public void setState(final int state) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mState = state;
        if (state != 1 && state != 2) {
            mProgress = 1;
            invalidate();
            notifyState(state);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0, 1).setDuration(ANIM_TIME);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                notifyState(state);
            }
        });
        mAnimator.start();
    }

    private void notifyState(int state) {
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onChange(state);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRadius = Math.min(w, h) / 2f - mPaint.getStrokeWidth();
        float cx = w / 2f, cy = h / 2f, r = mRadius;
        mTickPath.reset();
        mTickPath.moveTo(cx - 0.45f * r, cy);
        mTickPath.lineTo(cx - 0.1f * r, cy + 0.35f * r);
        mTickPath.lineTo(cx + 0.5f * r, cy - 0.3f * r);
        mCrossPath.reset();
        mCrossPath.moveTo(cx - 0.35f * r, cy - 0.35f * r);
        mCrossPath.lineTo(cx + 0.35f * r, cy + 0.35f * r);
        mCrossPath.moveTo(cx + 0.35f * r, cy - 0.35f * r);
        mCrossPath.lineTo(cx - 0.35f * r, cy + 0.35f * r);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mPaint.setColor(COLORS[mState]);
        canvas.drawCircle(cx, cy, mRadius, mPaint);
        if (mState == 1 || mState == 2) {
            canvas.save();
            canvas.scale(mProgress, mProgress, cx, cy);
            canvas.drawPath(mState == 2 ? mTickPath : mCrossPath, mPaint);
            canvas.restore();
            return;
        }
        // The print: open ridges around the centre, each a little wider than the one inside it.
        for (int i = 1; i <= 4; i++) {
            float r = mRadius * 0.15f * i;
            mArcRect.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(mArcRect, 160 - 10 * i, 220 + 20 * i, false, mPaint);
        }
    }

    public interface OnStateChangedListener {
        void onChange(int state);
    }
}
