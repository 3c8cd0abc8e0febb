/*
 * Loads pages of returned asset records through RepaymentPresenter, shows them in a
 * pull-to-refresh list and opens a details screen when a row is tapped. The refresh and load-more
 * callbacks from ListViewRefreshLayout set pageNum and isRefresh, then requestNetData sends the
 * page request. The presenter answers through onRequestSuccess or onRequestFaild. Both check the
 * business code, use isRefresh to choose between replacing and appending adapter data, update
 * isHasMore and switch MultiStateView between the content, empty and network-error states.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.RepaymentBean;
import com.lanvaria.lqb.presenter.fragment.financing.RepaymentPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.financing.RepaymentAdapter;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.financing.ShopDetailsActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.ListViewRefreshLayout;
import com.lanvaria.lqb.view.widget.MultiStateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：已回款
 */
public class RepaymentFragment extends BaseFragment implements ListViewRefreshLayout.SuperRefreshLayoutListener,
        BaseNet {

    @BindView(R.id.listview_full)
    ListView listviewFull;
    @BindView(R.id.relresh_layout)
    ListViewRefreshLayout relreshLayout;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;

    private RepaymentPresenter presenter;
    private RepaymentAdapter repaymentAdapter;
    /**
     * Sent with each request and matched in the callbacks, so responses carrying any other
     * business code are ignored.
     */
    private final int CODE_GET_REPAY_DATA = 0xff01;

    private int pageNum = 1;    //页码
    /**
     * Sent as the page size and also used as the cut-off: a page with fewer items than this is
     * treated as the last one.
     */
    private int pageSize = 10;
    /**
     * True means the next response replaces the list, false means it is appended. It starts true
     * so the first load from initView fills an empty list.
     */
    private boolean isRefresh = true;
    /**
     * Checked by onLoadMore before it advances pageNum.
     */
    private boolean isHasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.full_scaler_fragment;
    }

    @Override
    protected void initView() {
        presenter = new RepaymentPresenter(this);
        repaymentAdapter = new RepaymentAdapter(this);
        listviewFull.setAdapter(repaymentAdapter);
        relreshLayout.setSuperRefreshLayoutListener(this);
        // Only asset entries open the details screen, so a null item or any other kind of item is
        // ignored. The entity id goes into the "assetId" extra as a string.
        listviewFull.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof RepaymentBean.DataEntity.AssetListEntity) {
                    RepaymentBean.DataEntity.AssetListEntity assetListEntity = (RepaymentBean.DataEntity.AssetListEntity) item;
                    Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
                    intent.putExtra("assetId", assetListEntity.id + "");
                    startActivity(intent);
                }
            }
        });
        requestNetData();
    }

    /**
     * Page parameters go as strings; the result comes back later in onRequestSuccess or
     * onRequestFaild.
     */
    private void requestNetData() {
        Map<String,String> params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        presenter.getRepaymentData("https://user.lender.example/user/assetProduct/getReturned", CODE_GET_REPAY_DATA, params);
    }

    @Override
    public void onRequestSuccess(int businessId, Object response) {
        // The response can arrive after the fragment has been detached, and the UI is not touched
        // in that case.
        if (getActivity() == null) {
            return;
        }
        if (CODE_GET_REPAY_DATA == businessId) {
            // Stops the refresh or load-more indicator before the result code is checked.
            relreshLayout.onComplete();
            RepaymentBean repaymentBean = (RepaymentBean) response;
            if ("200".equals(repaymentBean.code)) {
                if (repaymentBean.data != null && repaymentBean.data.assetList != null) {
                    List<RepaymentBean.DataEntity.AssetListEntity> assetList = repaymentBean.data.assetList;

                    // With pageSize 10, a page of 7 items ends paging, while a full page of 10
                    // assumes another page exists.
                    int size = assetList.size();
                    if (size < pageSize) {
                        isHasMore = false;
                        relreshLayout.setHasMore(false);
                    } else {
                        isHasMore = true;
                        relreshLayout.setHasMore(true);
                    }
                    // Clearing isRefresh here makes later responses append until onRefreshing sets
                    // it again.
                    if (isRefresh) {
                        isRefresh = false;
                        repaymentAdapter.setDatas(assetList);
                        if (assetList.size() > 0) {
                            multistateview.setViewState(MultiStateView.ViewState.CONTENT);
                        } else {
                            multistateview.setViewState(MultiStateView.ViewState.EMPTY);
                        }
                    } else {
                        repaymentAdapter.loadMore(assetList);
                    }
                } else {
                    // With no data, a refresh shows the empty state and a load-more stops further
                    // paging.
                    if (isRefresh) {
                        multistateview.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        isHasMore = false;
                        relreshLayout.setHasMore(false);
                    }
                }
            } else {
                // For a failed load-more, pageNum is rolled back so a retry asks for the same
                // page: if page 3 fails, pageNum returns to 2 and the next onLoadMore requests 3
                // again.
                MyToast.show(UIUtils.getContext(), ((RepaymentBean) response).message, true);
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                // The error view is shown only for a refresh, so content that is already loaded
                // stays visible when a later page fails.
                if (multistateview != null && isRefresh) {
                    multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                }
            }
        }
    }

    @Override
    public void onRequestFaild(int businessId, Throwable response) {
        // Same rollback and error-view rules as a non-200 response.
        if (relreshLayout != null) {
            relreshLayout.onComplete();
        }
        if (!isRefresh && pageNum > 1) {
            pageNum--;
        }
        if (multistateview != null && isRefresh) {
            multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
        }
    }

    /**
     * The retry button goes through relreshLayout.onRefresh instead of sending a request itself.
     */
    @OnClick(R.id.tv_reset_loading)
    public void clickView() {
        relreshLayout.onRefresh();
    }

    @Override
    public void onRefreshing() {
        // A refresh always restarts from page 1 in replace mode.
        isRefresh = true;
        pageNum = 1;
        requestNetData();
    }

    @Override
    public void onLoadMore() {
        // pageNum advances only while more pages are expected; otherwise the user sees the "no
        // more" message.
        if (isHasMore) {
            isRefresh = false;
            pageNum++;
            requestNetData();
        } else {
            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.no_more), true);
        }
    }
}
