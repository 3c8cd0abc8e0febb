/*
 * Base adapter for lists whose rows are preceded by a header view that the caller supplies through
 * setHeaderView. It registers itself as the parent adapter's header callback, so
 * BaseRecyclerAdapter asks it to build and bind the header holder. The header view is wrapped
 * unchanged in a private holder, and binding does nothing, so header content must be set on the
 * view itself.
 */
package com.lanvaria.lqb.view.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带有头和尾部的适配器
 *
 */

public abstract class BaseFooterHeaderRecyclerAdapter<T> extends BaseRecyclerAdapter<T> implements BaseRecyclerAdapter
        .OnLoadingHeaderCallBack {

    /**
     * Passes a fixed show state of 3 to the superclass, then registers this instance as the header
     * callback, so subclasses never register it themselves.
     */
    public BaseFooterHeaderRecyclerAdapter(Context context) {
        this(context, 3);
        setOnLoadingHeaderCallBack(this);
    }

    private BaseFooterHeaderRecyclerAdapter(Context context, int showState) {
        super(context, showState);

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        View headerView = getHeaderView();
        // A missing header fails fast here instead of producing a holder with no view.
        if (headerView == null) {
            throw new IllegalArgumentException("请通过 setHeaderView方法设置头部");
        }
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        // A header with no params, or with params from another layout type, gets full-width,
        // wrap-content RecyclerView params, so it spans the list and sizes to its content.
        if (layoutParams == null || !(layoutParams instanceof RecyclerView.LayoutParams)) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(layoutParams);
        }
        return new HeaderViewHolder(headerView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }


    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
