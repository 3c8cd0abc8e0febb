/*
 * Lists assets requested with isRePayment false, page by page, with a sort toggle, a link to the
 * history screen and a detail screen for tapped entries. onRefreshing and onLoadMore set pageNum
 * and isRefresh, and requestNetData sends them with the current order. The callbacks either
 * replace or append the adapter's items, and roll pageNum back when a later page fails. The sort
 * order lives in isZheng, which is sent as isAsc. When more pages exist, the toggle reloads from
 * page 1 in the new order; otherwise the adapter reorders the rows it already holds.
 */
package com.lanvaria.lqb.view.impl.activity.financing;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.AssetListBean;
import com.lanvaria.lqb.presenter.activity.financing.AssetListPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.financing.AssetListAdapter;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.ListViewRefreshLayout;
import com.lanvaria.lqb.view.widget.MultiStateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资产管理
 */

public class AssetListActivity extends BaseActivity implements BaseNet, ListViewRefreshLayout.SuperRefreshLayoutListener {
    @BindView(R.id.iv_change_sort)
    ImageView ivChangeSort;
    @BindView(R.id.lv_asset)
    ListView lvAsset;
    @BindView(R.id.lv_refresh)
    ListViewRefreshLayout lvRefresh;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    private AssetListAdapter adapter;
    private AssetListPresenter presenter;
    /**
     * Current sort direction. It starts true to match the true that initView passes, and is sent
     * to the server as isAsc.
     */
    private boolean isZheng = true;
    /**
     * Tags this screen's request; the success callback ignores any other code.
     */
    private final int CODE_REQUEST_ASSET_LIST = 65314;

    private int pageSize = 10;
    private int pageNum = 1;
    private boolean isRefresh = true;
    /**
     * Starts false, so a sort toggle before the first reply reorders inside the adapter instead of
     * reloading, and an early load-more only shows the "no more" toast.
     */
    private boolean isHasMore = false;

    @Override
    public int getView() {
        return R.layout.asset_list_activity;
    }

    @Override
    protected void initView() {
        presenter = new AssetListPresenter(this);
        lvRefresh.setSuperRefreshLayoutListener(this);
        adapter = new AssetListAdapter(this);
        lvAsset.setAdapter(adapter);

        lvAsset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object itemAtPosition = parent.getItemAtPosition(position);
                if (itemAtPosition instanceof AssetListBean.DataEntity.ListEntity) {
                    AssetListBean.DataEntity.ListEntity itemData = (AssetListBean.DataEntity.ListEntity) itemAtPosition;
                    Intent intent = new Intent(AssetListActivity.this, AssetDetailsActivity.class);
                    intent.putExtra("orderId", itemData.orderNo);
                    startActivity(intent);
                }
            }
        });

        // Passes true directly, the same as isZheng's starting value.
        requestNetData(true);
    }


    /**
     * The parameter hides the field of the same name; callers pass isZheng so the query matches
     * the current order.
     */
    private void requestNetData(boolean isZheng) {
        Map<String, String> map = new HashMap<>();
        //是否是asc
        map.put("isAsc", isZheng + "");
        //是否还款
        map.put("isRePayment", "false");
        //每页条数
        map.put("pageSize", pageSize + "");
        //页数
        map.put("pageNum", pageNum + "");
        presenter.getAssetListData("https://user.finance.example/user/regularFund/list", CODE_REQUEST_ASSET_LIST,
                map);
    }

    @OnClick({R.id.tv_back, R.id.iv_change_sort, R.id.iv_right, R.id.tv_reset_loading})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_change_sort:
                // The icon is chosen for the new order before isZheng flips: from true, icon_fan
                // is shown and isZheng becomes false.
                if (isZheng) {
                    ivChangeSort.setImageDrawable(getResources().getDrawable(R.drawable.icon_fan));
                } else {
                    ivChangeSort.setImageDrawable(getResources().getDrawable(R.drawable.icon_zheng));
                }
                isZheng = !isZheng;

                // While more pages remain on the server, the list reloads from page 1 with the new
                // isAsc. Once all pages are loaded, the adapter reorders its own rows without a
                // request.
                if (isHasMore) {
                    lvRefresh.onRefresh();
                } else {
                    adapter.changeSort();
                }
                break;
            case R.id.iv_right:
                // The right-hand icon opens the history screen.
                startActivity(new Intent(this, AssetHistoryActivity.class));
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_reset_loading:
                lvRefresh.onRefresh();
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        if (!isFinishing()) {
            lvRefresh.onComplete();
            if (CODE_REQUEST_ASSET_LIST == requestCode) {
                AssetListBean assetListBean = (AssetListBean) data;
                if ("200".equals(assetListBean.code)) {
                    if (assetListBean.data != null) {
                        List<AssetListBean.DataEntity.ListEntity> datas = assetListBean.data.list;
                        // An empty list is treated like a null one here: page 1 shows the empty
                        // view, and a later page turns paging off.
                        if (datas != null && datas.size() > 0) {
                            // A page shorter than pageSize ends paging; with pageSize 10, a 4-item
                            // reply sets has-more to false.
                            if (datas.size() < pageSize) {
                                isHasMore = false;
                                lvRefresh.setHasMore(false);
                            } else {
                                isHasMore = true;
                                lvRefresh.setHasMore(true);
                            }

                            // The first page replaces the adapter's data and switches to the
                            // content view; later pages are appended.
                            if (isRefresh) {
                                isRefresh = false;
                                adapter.setDatas(datas);

                                multistateview.setViewState(MultiStateView.ViewState.CONTENT);
                            } else {
                                adapter.loadMore(datas);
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
                        if (isRefresh) {
                            multistateview.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            isHasMore = false;
                            lvRefresh.setHasMore(false);
                        }

                    }
                } else {
                    MyToast.show(UIUtils.getContext(), assetListBean.message, true);
                    if (multistateview != null) {
                        // A rejected first page shows the network-error view. A rejected later
                        // page undoes onLoadMore's increment, so 3 goes back to 2.
                        if (isRefresh) {
                            multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                        } else {
                            pageNum = pageNum - 1;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
        // onComplete runs before the request code is checked, which stops the refresh or load-more
        // indicator for any failed request.
        if (lvRefresh != null) {
            lvRefresh.onComplete();
        }
        if (CODE_REQUEST_ASSET_LIST == requestCode) {
            if (multistateview != null) {
                // Same split as a rejected reply: the error view for page 1, and a pageNum
                // rollback for later pages.
                if (isRefresh) {
                    multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                } else {
                    pageNum = pageNum - 1;
                }
            }
        }
    }

    @Override
    public void onRefreshing() {
        isRefresh = true;
        pageNum = 1;
        // A refresh keeps the current sort order and restarts at page 1.
        requestNetData(isZheng);
    }

    @Override
    public void onLoadMore() {
        // Paging is blocked until a full page has been received, because isHasMore starts false.
        if (isHasMore) {
            isRefresh = false;
            pageNum = pageNum + 1;
            requestNetData(isZheng);
        } else {
            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.no_more), true);
        }
    }


}
