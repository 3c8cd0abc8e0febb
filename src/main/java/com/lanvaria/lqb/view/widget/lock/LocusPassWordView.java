package com.lanvaria.lqb.view.widget.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture pattern input. Points are numbered 0-8 row by row in a square centred in the view
 * (cell = min(width, height) / 3); a finger touching within 0.35 cell of a point's centre connects
 * it. On finger up the listener gets the connected points as a string, e.g. "0125", and the drawing
 * is cleared unless the listener called canTouch(false).
 */
public class LocusPassWordView extends View {
    private static final int COLOR_NORMAL = 0xffc8ccd0;
    private static final int COLOR_SELECTED = 0xff2c7be5;
    private static final int COLOR_ERROR = 0xffe8453c;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> path = new ArrayList<>();
    private float fingerX, fingerY;
    private boolean drawing;
    private boolean touchable = true;
    private OnCompleteListener onCompleteListener;

    public LocusPassWordView(Context context) {
        this(context, null);
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /**
     * false ignores touches and keeps the last pattern drawn in the error colour (callers disable
     * input only while a wrong pattern is reported); true clears it and accepts input again.
     */
    public void canTouch(boolean canTouch) {
        touchable = canTouch;
        if (canTouch) {
            path.clear();
        }
        invalidate();
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int i) {
        return (getWidth() - 3 * cell()) / 2 + cell() * (i % 3 + 0.5f);
    }

    private float centerY(int i) {
        return (getHeight() - 3 * cell()) / 2 + cell() * (i / 3 + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
                drawing = true;
                // falls through: the touched point is connected at once
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < 9; i++) {
                    if (!path.contains(i) && Math.hypot(fingerX - centerX(i), fingerY - centerY(i)) < cell() * 0.35f) {
                        path.add(i);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                StringBuilder password = new StringBuilder();
                for (int i : path) {
                    password.append(i);
                }
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete(password.toString());
                }
                if (touchable) {
                    path.clear();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                path.clear();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = cell() * 0.3f;
        int color = touchable ? COLOR_SELECTED : COLOR_ERROR;
        paint.setColor(color);
        paint.setStrokeWidth(r * 0.15f);
        for (int k = 1; k < path.size(); k++) {
            canvas.drawLine(centerX(path.get(k - 1)), centerY(path.get(k - 1)), centerX(path.get(k)), centerY(path.get(k)), paint);
        }
        if (drawing && !path.isEmpty()) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, paint);
        }
        for (int i = 0; i < 9; i++) {
            boolean selected = path.contains(i);
            paint.setColor(selected ? color : COLOR_NORMAL);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(selected ? 0x30 : 0xff);
            canvas.drawCircle(centerX(i), centerY(i), r, paint);
            paint.setAlpha(0xff);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX(i), centerY(i), r, paint);
            if (selected) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(i), centerY(i), r * 0.3f, paint);
            }
        }
    }

    public interface OnCompleteListener {
        void onComplete(String password);
    }
}
