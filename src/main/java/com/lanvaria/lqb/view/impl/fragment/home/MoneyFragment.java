/*
 * Shows asset products in two groups taken from one network response, with pull-to-refresh and a
 * retry view. The request code, signed parameters, address and presenter that the overrides return
 * are handed to BaseNetFragment. netOk stops the refresh spinner and shows the network error view
 * when a request failed. bindContentViewData fills the adapter on success. Pulling to refresh and
 * tapping retry both go through refreshing to requestData.
 */
package com.lanvaria.lqb.view.impl.fragment.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.home.HomeMoneyBean;
import com.lanvaria.lqb.presenter.SingleNetPresenter;
import com.lanvaria.lqb.presenter.fragment.HomeMoneyRecyclerPresenter;
import com.lanvaria.lqb.utils.EncryptUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.PublicParams;
import com.lanvaria.lqb.utils.SignMap;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.MoneyRecyclerViewAdapter;
import com.lanvaria.lqb.view.base.fragment.BaseNetFragment;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.lqb.view.widget.RefreshLayout;
import com.lanvaria.myokhttp.HttpParams;

public class MoneyFragment extends BaseNetFragment<HomeMoneyBean> {

    @BindView(R.id.money_recyclerview)
    RecyclerView moneyRecyclerview;
    @BindView(R.id.swip_refresh)
    RefreshLayout mSwipRefresh;
    @BindView(R.id.multistateview)
    com.lanvaria.lqb.view.widget.MultiStateView multistateview;
    private MoneyRecyclerViewAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.view_money_fragment;
    }

    @Override
    protected void initDate() {
        mSwipRefresh.setSuperRefreshLayoutListener(new RefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {

                refreshing();
            }
        });

        // Starts the spinner for the first load, and netOk hides it again through onComplete.
        mSwipRefresh.setRefreshing(true);

        moneyRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MoneyRecyclerViewAdapter(getContext());
        moneyRecyclerview.setAdapter(mAdapter);
    }

    private void refreshing() {
        requestData();
    }

    @Override
    public void netOk(boolean isRequestOk) {
        // The views are checked for null because unbind sets these fields to null, and a late
        // callback would otherwise throw.
        if (mSwipRefresh != null) {
            mSwipRefresh.onComplete();
        }
        // A successful request does not set the content view here; bindContentViewData does that
        // once it has checked the response.
        if (!isRequestOk && multistateview != null) {
            multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
        }
    }

    @Override
    protected int getRequestCode() {
        return 30;
    }

    @Override
    protected HttpParams getParams() {
        // Every request asks for page 0 with up to 100 items, along with the shared public
        // parameters.
        SignMap map = new SignMap()
                .add(new PublicParams())
                .put("pageNum", "0")
                .put("pageSize", "100");
        // The sign is computed over the same map whose entries are sent, so it covers every
        // parameter except itself.
        HttpParams httpParams = new HttpParams()
                .add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        return httpParams;
    }

    @Override
    protected String getUrl() {
        return "https://user.app.example/user/assetProduct/getSelected";
    }


    @Override
    protected SingleNetPresenter createPrestener() {
        return new HomeMoneyRecyclerPresenter(this);
    }

    @Override
    protected void bindContentViewData(int requestCode, Object data) {

        HomeMoneyBean homeMoneyBean = (HomeMoneyBean) data;
        // The response needs code "200", a created adapter and non-null data; any other result
        // shows the response's message and the network error view.
        if ("200".equals(homeMoneyBean.code) && mAdapter != null && homeMoneyBean.data != null) {
            // Both product groups come from the same response and are handed to the adapter
            // together, so each success replaces what was shown.
            mAdapter.setListBeen(homeMoneyBean.data.NewAsset, homeMoneyBean.data.VIPAsset);
            multistateview.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
            MyToast.show(UIUtils.getContext(), homeMoneyBean.message, true);
            multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
        }

    }

    @OnClick(R.id.tv_reset_loading)
    public void onViewClicked() {
        refreshing();
    }
}
