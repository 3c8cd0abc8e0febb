package com.lanvaria.lqb.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RefreshLayout around a RecyclerView (its direct child) that also loads more: when the list comes
 * to rest and cannot scroll further down, onLoadMore() is reported unless a refresh runs. The
 * listener decides whether there is more to load.
 */
public class RecyclerRefreshLayout extends RefreshLayout {

    private SuperRefreshLayoutListener mLoadListener;

    public RecyclerRefreshLayout(Context context) {
        super(context);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                                && !isRefreshing() && mLoadListener != null) {
                            mLoadListener.onLoadMore();
                        }
                    }
                });
            }
        }
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        super.setSuperRefreshLayoutListener(listener);
        mLoadListener = listener;
    }

    public interface SuperRefreshLayoutListener extends RefreshLayout.SuperRefreshLayoutListener {
        void onLoadMore();
    }
}
