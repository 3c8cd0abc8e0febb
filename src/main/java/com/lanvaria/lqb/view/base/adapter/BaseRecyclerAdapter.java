/*
 * Lays out a RecyclerView list as an optional header row, the items and an optional footer row,
 * with the mode deciding which extra rows count. getItemCount and getItemViewType work out each
 * row's kind from its position and the mode. onCreateViewHolder and onBindViewHolder dispatch on
 * that kind: header rows go to OnLoadingHeaderCallBack, the footer to the built-in FooterHolder,
 * and item rows to the subclass. Data calls such as reastData and addData set the footer state in
 * mState before notifying, so the rebind that follows shows it. A header mode needs the header
 * callback set before the first layout, because it is called without a null check.
 */
package com.lanvaria.lqb.view.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvaria.lqb.utils.Dp2PxUtils;
import com.lanvaria.lqb.view.inter.RecycleViewItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T with an optional header row (position 0, created through
 * OnLoadingHeaderCallBack) and an optional footer row (last position) that shows the load-more
 * state. The show mode passed in fixes which of the two exist; subclasses create and bind the
 * item rows. Adapter positions count the header, so getItem takes an adapter position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any mode outside these four has neither row, since hasHeader and hasFooter both return false
     * for it.
     */
    public static final int NEITHER = 0;
    public static final int ONLY_HEADER = 1;
    public static final int ONLY_FOOTER = 2;
    public static final int BOTH_HEADER_FOOTER = 3;
    /**
     * Footer states, as BaseRecyclerViewFragment passes them to setState.
     */
    public static final int STATE_NO_MORE = 1;
    /**
     * Only NO_MORE and LOAD_ERROR have their own text; HIDE collapses the row, and LOADING or any
     * other value shows the loading text.
     */
    public static final int STATE_HIDE = 5;
    public static final int STATE_LOAD_ERROR = 7;
    public static final int STATE_LOADING = 8;
    /**
     * Negative, so they never equal the 0 that getItemViewType returns for every item row.
     */
    private static final int VIEW_TYPE_HEADER = -1;
    private static final int VIEW_TYPE_FOOTER = -2;

    protected Context mContext;
    private List<T> mItems = new ArrayList<>();
    private int mode;
    /**
     * Starts hidden, so a footer shown before any data arrives takes no space.
     */
    private int mState = STATE_HIDE;
    private View mHeaderView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnLoadingHeaderCallBack onLoadingHeaderCallBack;
    private RecycleViewItemClick itemClick;

    public BaseRecyclerAdapter(Context context, int mode) {
        this.mContext = context;
        this.mode = mode;
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    private boolean hasHeader() {
        return mode == ONLY_HEADER || mode == BOTH_HEADER_FOOTER;
    }

    private boolean hasFooter() {
        return mode == ONLY_FOOTER || mode == BOTH_HEADER_FOOTER;
    }

    @Override
    public int getItemCount() {
        // Example: 10 items in BOTH_HEADER_FOOTER mode give 12 rows, with the header at 0 and the
        // footer at 11; with no items the list still has 2 rows.
        return mItems.size() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The header test comes first, so in ONLY_FOOTER mode with no items the single row at 0 is
        // the footer.
        if (position == 0 && hasHeader()) {
            return VIEW_TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && hasFooter()) {
            return VIEW_TYPE_FOOTER;
        }
        // Every item row shares type 0, so onCreateDefaultViewHolder always receives 0 unless a
        // subclass overrides this method.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return onLoadingHeaderCallBack.onCreateHeaderHolder(parent);
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            return new FooterHolder(parent.getContext());
        }
        final RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because the holder is reused for other positions; if the
                // position is unknown, -1 reaches getItem and yields null.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.getItemId());
                }
                if (itemClick != null) {
                    // getItem removes the header offset itself, so the adapter position is passed
                    // in unchanged.
                    itemClick.clickItem(v, getItem(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed when no listener is set.
                if (onItemLongClickListener == null) {
                    return false;
                }
                onItemLongClickListener.onLongClick(holder.getAdapterPosition(), holder.getItemId());
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                onLoadingHeaderCallBack.onBindHeaderHolder(holder, position);
                break;
            case VIEW_TYPE_FOOTER:
                ((FooterHolder) holder).show(mState);
                break;
            default:
                // The subclass gets the adapter position, which counts the header, not the index
                // into the item list.
                onBindDefaultViewHolder(holder, getItem(position), position);
                break;
        }
    }

    /**
     * Null for the header, the footer or a position outside the items.
     */
    public T getItem(int position) {
        if (hasHeader()) {
            // Example: with a header, adapter position 3 reads item 2, while position 0 becomes -1
            // and yields null.
            position--;
        }
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    public void addAll(List<T> items) {
        if (items != null) {
            mItems.addAll(items);
        }
        // Notifies even for a null list, so resetItem(null) still shows the emptied list.
        notifyDataSetChanged();
    }

    public void resetItem(List<T> items) {
        mItems.clear();
        addAll(items);
    }

    /**
     * Replaces the items; the footer then reads "no more" or "loading" by noMore.
     */
    public void reastData(List<T> items, boolean noMore) {
        // Set before resetItem so the full rebind it triggers draws the footer with this state.
        mState = noMore ? STATE_NO_MORE : STATE_LOADING;
        resetItem(items);
    }

    /**
     * Appends a page; the footer then reads "no more" or "loading" by noMore.
     */
    public void addData(List<T> items, boolean noMore) {
        mState = noMore ? STATE_NO_MORE : STATE_LOADING;
        addAll(items);
    }

    /**
     * Hides the footer, or shows it as loading while more pages may follow.
     */
    public void goneLast(boolean gone) {
        setState(gone ? STATE_HIDE : STATE_LOADING, true);
    }

    public void setState(int state, boolean update) {
        mState = state;
        if (update && hasFooter()) {
            // Only the last row is rebound; without a footer the state is just stored. Example: 10
            // items with both rows rebind position 11.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnLoadingHeaderCallBack(OnLoadingHeaderCallBack onLoadingHeaderCallBack) {
        this.onLoadingHeaderCallBack = onLoadingHeaderCallBack;
    }

    /**
     * Item clicks with the clicked view and the item itself.
     */
    public void setItemClickListener(RecycleViewItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * The footer row: one centred grey line. A hidden footer gets zero height, because a GONE item
     * view still takes its measured space in a RecyclerView.
     */
    private static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(Context context) {
            super(new TextView(context));
            TextView textView = (TextView) itemView;
            int padding = (int) Dp2PxUtils.dp2px(12);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#A1AFB4"));
            textView.setTextSize(13);
        }

        void show(int state) {
            TextView textView = (TextView) itemView;
            textView.setText(state == STATE_NO_MORE ? "没有更多数据了" : state == STATE_LOAD_ERROR ? "加载失败" : "正在加载...");
            textView.setVisibility(state == STATE_HIDE ? View.GONE : View.VISIBLE);
            // Fresh layout params on each bind, height 0 for HIDE and wrapped otherwise, since the
            // same holder moves between states.
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    state == STATE_HIDE ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }

    public interface OnItemLongClickListener {
        void onLongClick(int position, long itemId);
    }

    /**
     * Required whenever the mode includes a header, because both header calls use it without a
     * null check.
     */
    public interface OnLoadingHeaderCallBack {
        RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent);

        void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position);
    }
}
