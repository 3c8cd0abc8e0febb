/*
 * Base adapter for lists that show only a loading footer; it just passes a fixed show state of 2
 * to BaseRecyclerAdapter.
 */
package com.lanvaria.lqb.view.base.adapter;

import android.content.Context;

/**
 *
 * 只是带有脚部加载中的RecyclerAdapter
 *
 */

public abstract class BaseFooterRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    public BaseFooterRecyclerAdapter(Context context) {
        this(context, 2);
    }

    private BaseFooterRecyclerAdapter(Context context, int showState) {
        super(context, showState);
    }

}
