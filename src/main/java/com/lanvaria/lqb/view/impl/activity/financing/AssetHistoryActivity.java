/*
 * Lists assets requested with isRePayment true, page by page in a pull-to-refresh list, and opens
 * the detail screen for a tapped entry. initView builds the presenter and adapter and sends the
 * first request. onRefreshing and onLoadMore set pageNum and isRefresh before calling
 * requestNetData, and the reply comes back through onRequestSuccess or onRequestFaild. Those
 * callbacks use isRefresh to choose between replacing the adapter's items and appending them, and
 * between switching the MultiStateView and only turning paging off. When a later page fails,
 * pageNum is rolled back by one, so the next load-more asks for the same page again.
 */
package com.lanvaria.lqb.view.impl.activity.financing;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.AssetListBean;
import com.lanvaria.lqb.presenter.activity.financing.AssetHistoryPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.financing.AssetHistoryAdapter;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.ListViewRefreshLayout;
import com.lanvaria.lqb.view.widget.MultiStateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资产的历史记录
 */

public class AssetHistoryActivity extends BaseActivity implements BaseNet, ListViewRefreshLayout.SuperRefreshLayoutListener {
    @BindView(R.id.lv_asset)
    ListView lvAsset;
    @BindView(R.id.lv_refresh)
    ListViewRefreshLayout lvRefresh;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    private AssetHistoryAdapter adapter;
    private AssetHistoryPresenter presenter;
    /**
     * Tags this screen's request, and the callbacks ignore responses that carry any other code.
     */
    private final int CODE_REQUEST_ASSET_HISTORY = 65315;

    /**
     * Sent to the server as the page size, and also the threshold that decides whether more pages
     * exist.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * True while the pending request is page 1, either the first load or a pull refresh. The
     * success path clears it once that page is shown.
     */
    private boolean isRefresh = true;
    /**
     * Set from the size of the last page received; onLoadMore checks it before asking for another
     * page.
     */
    private boolean isHasMore = true;

    @Override
    public int getView() {
        return R.layout.asset_history_activity;
    }

    @Override
    protected void initView() {
        presenter = new AssetHistoryPresenter(this);
        lvRefresh.setSuperRefreshLayoutListener(this);
        adapter = new AssetHistoryAdapter(this);
        lvAsset.setAdapter(adapter);

        lvAsset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object itemAtPosition = parent.getItemAtPosition(position);
                // The instanceof check skips any item at that position that is not an asset entry,
                // so no detail screen opens for it.
                if (itemAtPosition instanceof AssetListBean.DataEntity.ListEntity) {
                    AssetListBean.DataEntity.ListEntity itemData = (AssetListBean.DataEntity.ListEntity) itemAtPosition;
                    Intent intent = new Intent(AssetHistoryActivity.this, AssetDetailsActivity.class);
                    // The entry's orderNo goes to AssetDetailsActivity under the key "orderId".
                    intent.putExtra("orderId", itemData.orderNo);
                    startActivity(intent);
                }
            }
        });

        // The first load uses the field defaults, isRefresh true and pageNum 1.
        requestNetData();
    }

    /**
     * Builds the query from the current pageNum and pageSize, so callers must set pageNum before
     * calling. isAsc and isRePayment are always "true" here.
     */
    private void requestNetData() {
        Map<String, String> map = new HashMap<>();
        //是否是asc
        map.put("isAsc", "true");
        //是否还款
        map.put("isRePayment", "true");
        //每页条数
        map.put("pageSize", pageSize + "");
        //页数
        map.put("pageNum", pageNum + "");
        presenter.getAssetHistoryData("https://user.finance.example/user/regularFund/list", CODE_REQUEST_ASSET_HISTORY, map);
    }

    @OnClick({R.id.tv_back, R.id.tv_reset_loading})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_reset_loading:
                // Retry goes through the refresh layout instead of requesting directly.
                lvRefresh.onRefresh();
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // Replies that arrive after finish() are dropped, so the views of a closing screen are
        // left untouched.
        if (!isFinishing()) {
            lvRefresh.onComplete();
            if (CODE_REQUEST_ASSET_HISTORY == requestCode) {
                AssetListBean assetListBean = (AssetListBean) data;
                if ("200".equals(assetListBean.code)) {
                    if (assetListBean.data != null) {
                        List<AssetListBean.DataEntity.ListEntity> datas = assetListBean.data.list;
                        if (datas != null) {
                            // A page shorter than pageSize is taken as the last one. With pageSize
                            // 10, a reply of 7 items turns has-more off, while exactly 10 items
                            // leaves it on.
                            if (datas.size() < pageSize) {
                                isHasMore = false;
                                lvRefresh.setHasMore(false);
                            } else {
                                isHasMore = true;
                                lvRefresh.setHasMore(true);
                            }

                            // The first page replaces the list and switches to the content view;
                            // later pages are appended to the rows already shown.
                            if (isRefresh) {
                                isRefresh = false;
                                adapter.setDatas(datas);
                                multistateview.setViewState(MultiStateView.ViewState.CONTENT);
                            } else {
                                adapter.loadMore(datas);
                            }
                        } else {
                            // A null list on page 1 shows the empty view; on a later page it only
                            // turns paging off.
                            if (isRefresh) {
                                multistateview.setViewState(MultiStateView.ViewState.EMPTY);
                            } else {
                                isHasMore = false;
                                lvRefresh.setHasMore(false);
                            }
                        }
                    } else {
                        if (isRefresh) {
                            multistateview.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            isHasMore = false;
                            lvRefresh.setHasMore(false);
                        }

                    }
                } else {
                    MyToast.show(UIUtils.getContext(), assetListBean.message);
                    // Undoes the increment from onLoadMore so the same page is asked for again;
                    // for example, a failed page 3 sets pageNum back to 2.
                    if (!isRefresh) {
                        pageNum = pageNum - 1;
                    }
                    if (multistateview != null) {
                        // The network-error view replaces the list only when the first page fails;
                        // a failed later page keeps the rows already shown.
                        if (isRefresh) {
                            multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
        if (CODE_REQUEST_ASSET_HISTORY == requestCode) {
            if (lvRefresh != null) {
                lvRefresh.onComplete();
            }
            // Same rollback as the rejected-reply path, so a failed load-more can be retried for
            // the same page.
            if (!isRefresh) {
                pageNum = pageNum - 1;
            }

            if (multistateview != null) {
                if (isRefresh) {
                    multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                }
            }
        }
    }

    @Override
    public void onRefreshing() {
        // A refresh always restarts from page 1 and marks the reply as a replacement.
        isRefresh = true;
        pageNum = 1;
        requestNetData();
    }

    @Override
    public void onLoadMore() {
        // When the last page was short, no request is sent and a "no more" toast is shown instead.
        if (isHasMore) {
            isRefresh = false;
            pageNum = pageNum + 1;
            requestNetData();
        } else {
            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.no_more), true);
        }
    }
}
