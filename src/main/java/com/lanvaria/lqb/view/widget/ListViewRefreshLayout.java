package com.lanvaria.lqb.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * RefreshLayout around a ListView (its direct child) that also loads more: when the list comes to
 * rest with its last item shown, onLoadMore() is reported, once per load, while no refresh runs.
 * The listener decides whether there is more (the screens say "no more" themselves); onComplete()
 * ends either kind of load.
 */
public class ListViewRefreshLayout extends RefreshLayout implements AbsListView.OnScrollListener {

    private SuperRefreshLayoutListener mLoadListener;
    private boolean isLoading;

    public ListViewRefreshLayout(Context context) {
        super(context);
    }

    public ListViewRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AbsListView) {
                ((AbsListView) getChildAt(i)).setOnScrollListener(this);
            }
        }
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        super.setSuperRefreshLayoutListener(listener);
        mLoadListener = listener;
    }

    /** Told by the screens after each page; the listener keeps its own state, so nothing changes here. */
    public void setHasMore(boolean hasMore) {
    }

    @Override
    public void onComplete() {
        super.onComplete();
        isLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1
                && !isLoading && !isRefreshing() && mLoadListener != null) {
            isLoading = true;
            mLoadListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface SuperRefreshLayoutListener extends RefreshLayout.SuperRefreshLayoutListener {
        void onLoadMore();
    }
}
