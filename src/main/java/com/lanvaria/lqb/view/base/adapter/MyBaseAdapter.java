package com.lanvaria.lqb.view.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of T. Each row gets a MyBaseViewHolder from getViewHolder, kept in
 * the row's tag and reused with the recycled view; setData fills it for the row's item.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> datas = new ArrayList<>();

    public MyBaseAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * The context is the fragment's activity, so the fragment must be attached when this runs.
     */
    public MyBaseAdapter(@NonNull Fragment fragment) {
        this(fragment.getActivity());
    }

    public MyBaseAdapter(@NonNull Fragment fragment, List<T> datas) {
        this(fragment);
        if (datas != null) {
            this.datas = datas;
        }
    }

    /**
     * Replaces the rows. A null list empties the adapter.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of rows.
     */
    public void loadMore(List<T> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        MyBaseViewHolder holder;
        if (convertView == null) {
            holder = getViewHolder(context, parent, getItemViewType(position));
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (MyBaseViewHolder) convertView.getTag();
        }
        holder.setData(position, getItem(position));
        return convertView;
    }

    protected abstract MyBaseViewHolder getViewHolder(Context context, ViewGroup parent, int viewType);

    /**
     * One row: inflates getItemLayoutId() without attaching it and binds the subclass's @BindView
     * fields to it, so getItemLayoutId must not depend on the subclass's own fields.
     */
    public abstract class MyBaseViewHolder<D> {
        public View itemView;

        public MyBaseViewHolder(Context context, ViewGroup parent) {
            itemView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
            ButterKnife.bind(this, itemView);
        }

        public abstract int getItemLayoutId();

        public abstract void setData(int position, D data);
    }
}
