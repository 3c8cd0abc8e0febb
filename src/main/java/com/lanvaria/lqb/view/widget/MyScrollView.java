/*
 * Forwards each change of the ScrollView's scroll offsets to one optional listener, after
 * ScrollView's own handling has run.
 */
package com.lanvaria.lqb.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position changes.
 */
public class MyScrollView extends ScrollView {

    /**
     * While null, scroll changes are not reported; setting it again replaces the previous
     * listener.
     */
    private OnScrollChanged mOnScrollChanged;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        mOnScrollChanged = onScrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChanged != null) {
            // l and t are the new horizontal and vertical offsets, oldl and oldt the previous
            // ones: scrolling down 20 px from the top passes t = 20 and oldt = 0.
            mOnScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChanged {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
