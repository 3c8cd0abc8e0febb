package com.lanvaria.lqb.view.adapter.message;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvaria.lqb.view.base.adapter.TextRowHolder;
import com.lanvaria.lqb.view.inter.RecycleViewItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared base of the three message lists. The fragments own mDataBeanList: they prepend older
 * pages to it, replace it and then call notifyDataSetChanged. A row click hands its bean to the
 * item click listener.
 */
public abstract class BaseMessageRecyclerViewAdapter<T> extends RecyclerView.Adapter<TextRowHolder> {
    public List<T> mDataBeanList = new ArrayList<>();
    protected Context mContext;
    private RecycleViewItemClick mItemClick;

    public BaseMessageRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public void setItemClickListener(RecycleViewItemClick itemClick) {
        this.mItemClick = itemClick;
    }

    @Override
    public int getItemCount() {
        return mDataBeanList.size();
    }

    @Override
    public TextRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextRowHolder(mContext);
    }

    @Override
    public void onBindViewHolder(final TextRowHolder holder, int position) {
        final T bean = mDataBeanList.get(position);
        bind(holder, bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    mItemClick.clickItem(v, bean, holder.getAdapterPosition());
                }
            }
        });
    }

    protected abstract void bind(TextRowHolder row, T bean);

    /**
     * Unread rows get a red dot at the end of the lower line.
     */
    protected void setUnread(TextRowHolder row, boolean unread) {
        row.extra.setText(unread ? "●" : "");
        row.extra.setTextColor(Color.parseColor("#FF6825"));
    }
}
