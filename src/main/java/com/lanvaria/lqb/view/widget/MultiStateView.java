package com.lanvaria.lqb.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one of several state views. The state views are the direct children from XML, tagged
 * android:tag="content", "loading", "empty" or "error"; all are inflated at once, so their ids can be
 * bound right away. Untagged children are left alone, and a state without a child shows nothing.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT("content"), LOADING("loading"), EMPTY("empty"), NETWORK_VIEW("error");

        private final String tag;

        ViewState(String tag) {
            this.tag = tag;
        }
    }

    private ViewState mViewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setViewState(mViewState);
    }

    public void setViewState(ViewState viewState) {
        mViewState = viewState;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() != null) {
                child.setVisibility(viewState.tag.equals(child.getTag()) ? VISIBLE : GONE);
            }
        }
    }
}
