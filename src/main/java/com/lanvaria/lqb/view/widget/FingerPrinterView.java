package com.lanvaria.lqb.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fingerprint icon of the fingerprint dialog: a solid circle whose colour tells the state. States:
 * 0 default (grey), 1 failed (red), 2 succeeded (green), 3 waiting for a finger (orange). The
 * listener hears of 1 and 2 after SHOW_TIME ms, so that their colour is seen; of the others at once.
 */
public class FingerPrinterView extends View {

    private static final long SHOW_TIME = 400;
    private static final int[] COLORS = {Color.parseColor("#CCCCCC"), Color.parseColor("#F5483B"),
            Color.parseColor("#3CB371"), Color.parseColor("#FF6825")};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mState;
    private OnStateChangedListener mOnStateChangedListener;
    private final Runnable mNotify = new Runnable() {
        @Override
        public void run() {
            notifyState(mState);
        }
    };

    public FingerPrinterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        mOnStateChangedListener = onStateChangedListener;
    }

    public void setState(int state) {
        removeCallbacks(mNotify);
        mState = state;
        invalidate();
        if (state == 1 || state == 2) {
            postDelayed(mNotify, SHOW_TIME);
        } else {
            notifyState(state);
        }
    }

    private void notifyState(int state) {
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onChange(state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(COLORS[mState]);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, mPaint);
    }

    public interface OnStateChangedListener {
        void onChange(int state);
    }
}
