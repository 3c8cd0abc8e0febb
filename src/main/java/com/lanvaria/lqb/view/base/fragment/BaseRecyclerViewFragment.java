/*
 * Base fragment that shows an optional title, a pull-to-refresh layout and a RecyclerView fed by
 * one paged network request. onCreateView wires the adapter, the click listeners and the refresh
 * listener, turns the spinner on and sends the first request. The refresh layout later calls
 * onRefreshing or onLoadMore, which ask the subclass (downRefresh, upLoadMore) to start a request;
 * loadMore records which kind is pending. On success the data goes to bindContentViewData, and the
 * subclass passes its list to setAdapterData, which appends or replaces depending on loadMore;
 * completion stops the spinner and resets loadMore.
 */
package com.lanvaria.lqb.view.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.presenter.SingleNetPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.adapter.BaseRecyclerAdapter;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.RecyclerRefreshLayout;
import com.lanvaria.myokhttp.HttpParams;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 带有下拉刷新的RecyclerView的Fragment
 *
 */

public abstract class BaseRecyclerViewFragment<T, Model> extends Fragment implements
        BaseNet, RecyclerRefreshLayout.
                SuperRefreshLayoutListener, BaseRecyclerAdapter.OnItemClickListener,
        BaseRecyclerAdapter.OnItemLongClickListener {
    private RecyclerRefreshLayout recyclerRefreshLayout;
    private RecyclerView recyclerView;
    private String url;
    protected HttpParams params;
    private SingleNetPresenter presenter;
    private int requestCode;
    private BaseRecyclerAdapter<Model> mAdapter;
    /**
     * True only while a pull-up request is pending; it decides whether setAdapterData appends or
     * replaces, and whether the footer state is updated on completion.
     */
    private boolean loadMore = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.view_title_recycler_refreshlayout, null);
        recyclerRefreshLayout = (RecyclerRefreshLayout) linearLayout.findViewById(R.id
                .refreshlayout);
        recyclerRefreshLayout.setSuperRefreshLayoutListener(this);
        TextView titleView = (TextView) linearLayout.findViewById(R
                .id.view_title_refreshlayout);
        initTitle(titleView);

        recyclerView = (RecyclerView) recyclerRefreshLayout.findViewById(R.id.refreshlayout_recycler);
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = createAdapter();
        mAdapter.setHeaderView(initHeaderView());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // Posted so that setRefreshing runs once the layout is attached; the spinner then stays on
        // until a callback calls onComplete.
        recyclerRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                recyclerRefreshLayout.setRefreshing(true);
            }
        });
        // url and requestCode are captured once here; only params, being protected, can be changed
        // by subclasses before later requests.
        url = getUrl();
        params = getParams();
        requestCode = getRequestCode();
        requestData();

        return linearLayout;
    }

    protected T parseJson(String resJsonString) {
        Gson gson = new Gson();
        // T comes from the direct superclass's first type argument, so subclasses must extend this
        // class directly with concrete types.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return gson.fromJson(resJsonString, type);
    }

    private void initTitle(TextView titleView) {
        String title = setTitle();
        // The title view keeps the visibility set in the layout unless setTitle returns non-empty
        // text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    public String setTitle() {
        return null;
    }

    protected View initHeaderView() {
        return null;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected void requestData() {
        if (presenter == null) {
            presenter = createPrestener();
        }
        presenter.requestData(url, params, requestCode);
    }

    protected abstract void bindContentViewData(Object data);

    protected abstract SingleNetPresenter createPrestener();

    protected abstract BaseRecyclerAdapter<Model> createAdapter();

    protected abstract String getUrl();

    protected abstract HttpParams getParams();

    protected abstract int getRequestCode();

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        if (getActivity() != null) {
            // For a load-more reply the footer is set to state 5 before anything else, whether or
            // not data arrived.
            if (loadMore) {
                //刷新加载更多的状态
                mAdapter.setState(5, true);
            }
            //网络请求完成
            if (data == null) {
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
                recyclerRefreshLayout.onComplete();
                loadMore = false;
            } else {
                bindContentViewData(data);
                recyclerRefreshLayout.onComplete();
                loadMore = false;
            }
        }
    }

    /**
     * Must run from within bindContentViewData, before loadMore is reset. A null or empty list
     * only shows the no-more-data toast and leaves the adapter untouched, even after a pull-down
     * refresh.
     */
    protected void setAdapterData(List<Model> datas) {
        if (datas == null || datas.size() == 0) {
            //没有更多数据了
            MyToast.showLong(UIUtils.getContext(), "没有更多数据了！");
        } else {
            if (loadMore) {
                //上拉加载更多
                mAdapter.addAll(datas);
            } else {
                //下拉刷新
                mAdapter.resetItem(datas);
                // Jumps to the top so the replaced list is shown from its first item.
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
        // Unlike the success path, this runs even when the fragment is detached, and a pending
        // load-more puts the footer into state 7.
        if (loadMore) {
            mAdapter.setState(7, true);
        }
        recyclerRefreshLayout.onComplete();
        MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
        loadMore = false;
    }

    @Override
    public void onRefreshing() {
        // If downRefresh returns false, onComplete is called here so the spinner does not keep
        // running.
        boolean refresh = downRefresh();
        if (refresh) {
            loadMore = false;
            mAdapter.setState(5, true);
        } else {
            recyclerRefreshLayout.onComplete();
        }
    }

    protected abstract boolean downRefresh();

    @Override
    public void onLoadMore() {
        boolean more = upLoadMore();
        // When upLoadMore returns false, neither loadMore nor the footer changes.
        if (more) {
            loadMore = true;
            mAdapter.setState(8, true);
        }
    }

    protected abstract boolean upLoadMore();

    @Override
    public void onItemClick(int position, long itemId) {
        //处理单击
        Model item = mAdapter.getItem(position);
        // Null items are skipped, so subclasses never receive a null Model.
        if (item == null) {
            return;
        }
        onListItemClicked(item, position);
    }

    @Override
    public void onLongClick(int position, long itemId) {
        Model item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        //处理长按
        onListItemLongClicked(item, position);
    }

    protected abstract void onListItemClicked(Model item, int position);

    /**
     * Optional hook; long presses do nothing unless a subclass overrides it.
     */
    protected void onListItemLongClicked(Model item, int position) {
    }

    /**
     * Starts a pull-down refresh by hand: spinner on, load-more mode cleared; if downRefresh
     * declines, the spinner is stopped at once.
     */
    public void onReselected() {
        recyclerRefreshLayout.setRefreshing(true);
        loadMore = false;
        mAdapter.setState(5, true);
        if (!downRefresh()) {
            recyclerRefreshLayout.onComplete();
        }
    }
}
