package com.lanvaria.lqb.view.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pull-to-refresh layout. A pull or a call to onRefresh() reports onRefreshing(); the screen
 * stops the spinner with onComplete() when its request ends.
 */
public class RefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    private SuperRefreshLayoutListener mListener;
    /**
     * True while a finger is on a child pager that scrolls vertically; the pull is then left to it.
     */
    private boolean isViewPagerDown;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        mListener = listener;
    }

    public void setViewPagerDown(boolean viewPagerDown) {
        isViewPagerDown = viewPagerDown;
    }

    /**
     * Starts a refresh: shows the spinner (already shown after a pull) and reports onRefreshing().
     */
    @Override
    public void onRefresh() {
        setRefreshing(true);
        if (mListener != null) {
            mListener.onRefreshing();
        }
    }

    public void onComplete() {
        setRefreshing(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isViewPagerDown && super.onInterceptTouchEvent(ev);
    }

    public interface SuperRefreshLayoutListener {
        void onRefreshing();
    }
}
