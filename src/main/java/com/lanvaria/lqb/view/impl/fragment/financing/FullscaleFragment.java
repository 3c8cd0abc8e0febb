/*
 * Lists the fully funded products page by page. The list uses pull-to-refresh and load-more from
 * ListViewRefreshLayout. pageNum, isRefresh and isHasMore are shared between the refresh
 * callbacks, requestNetData and the reply handlers. Those handlers replace or append rows and
 * choose the content, empty or network view. A failed load-more moves pageNum back, so the next
 * try asks for the same page. Tapping a row opens ShopDetailsActivity with that product's id.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.FullScaleBean;
import com.lanvaria.lqb.presenter.fragment.financing.FullscalePresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.financing.FullscaleAdapter;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.financing.ShopDetailsActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.ListViewRefreshLayout;
import com.lanvaria.lqb.view.widget.MultiStateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 金融理财-- 满标的界面
 */
public class FullscaleFragment extends BaseFragment implements ListViewRefreshLayout.SuperRefreshLayoutListener, BaseNet {

    /**
     * Ties the page request to its reply in onRequestSuccess.
     */
    private final int CODE_GET_FULL_SCALE_DATA = 0xff01;
    @BindView(R.id.listview_full)
    ListView listviewFull;
    @BindView(R.id.relresh_layout)
    ListViewRefreshLayout relreshLayout;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    private FullscalePresenter presenter;
    private FullscaleAdapter fullscaleAdapter;

    /**
     * Only onRefreshing (reset to 1), onLoadMore (+1) and the failure rollback (-1) change this,
     * and it is sent as-is by requestNetData.
     */
    private int pageNum = 1; //  默认加载第一页
    private int pageSize = 10;
    /**
     * Starts as true so the first request from initView is handled as a refresh that replaces the
     * list.
     */
    private boolean isRefresh = true;
    /**
     * When this is false, onLoadMore only toasts and sends no request.
     */
    private boolean isHasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.full_scaler_fragment;
    }

    @Override
    protected void initView() {
        presenter = new FullscalePresenter(this);
        fullscaleAdapter = new FullscaleAdapter(this);
        listviewFull.setAdapter(fullscaleAdapter);
        relreshLayout.setSuperRefreshLayoutListener(this);
        //设置ListView的点击事件
        listviewFull.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Object obj = adapterView.getItemAtPosition(position);
                // The instanceof check means only product rows start the detail screen.
                if (obj instanceof FullScaleBean.DataEntity.AssetListEntity) {
                    FullScaleBean.DataEntity.AssetListEntity assetListBean = (FullScaleBean.DataEntity.AssetListEntity) obj;
                    Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
                    // The numeric id is sent as a string under "assetId", the same key that
                    // InvestPeopleNumFragment reads from its activity's intent.
                    intent.putExtra("assetId", "" + assetListBean.id);
                    startActivity(intent);
                }
            }
        });

        //进行网络数据的请求
        requestNetData();
    }

    /**
     * Always asks for the page that pageNum holds right now, so callers must set pageNum and
     * isRefresh first.
     */
    private void requestNetData() {
        //进行网络数据的请求
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        presenter.getFullScaleData("https://user.lending.example/user/assetProduct/getCompleted", CODE_GET_FULL_SCALE_DATA, params);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        if (getActivity() == null) {
            return;
        }
        if (CODE_GET_FULL_SCALE_DATA == requestCode) {
            //结束刷新
            relreshLayout.onComplete();

            FullScaleBean fullBean = (FullScaleBean) data;
            String code = fullBean.code;
            if ("200".equals(code)) {
                if (fullBean.data != null && fullBean.data.assetList != null) {
                    // A page shorter than pageSize ends paging. For example, with pageSize 10 a
                    // page of 4 rows sets hasMore to false, while 10 rows leaves it true even if
                    // no rows follow.
                    List<FullScaleBean.DataEntity.AssetListEntity> assetList = fullBean.data.assetList;

                    /**
                     * 是否有更多的数据可以加载
                     */
                    if (assetList.size() < pageSize) {
                        // 代表没有更多的数据
                        isHasMore = false;
                        relreshLayout.setHasMore(false);
                    } else {
                        isHasMore = true;
                        relreshLayout.setHasMore(true);
                    }

                    if (isRefresh) {
                        isRefresh = false;
                        // A refresh replaces all rows and clears isRefresh, so later pages take
                        // the loadMore path.
                        fullscaleAdapter.setDatas(assetList);
                        if (assetList.size() > 0) {
                            multistateview.setViewState(MultiStateView.ViewState.CONTENT);
                        } else {
                            multistateview.setViewState(MultiStateView.ViewState.EMPTY);
                        }

                    } else {
                        // Later pages are appended after the rows already shown.
                        fullscaleAdapter.loadMore(assetList);
                    }
                } else {
                    //没有更多数据
                    if (isRefresh) {
                        // A null list on a refresh shows the empty view. isRefresh stays true and
                        // the adapter rows stay as they are.
                        multistateview.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        isHasMore = false;
                        relreshLayout.setHasMore(false);
                    }
                }
            } else {
                //请求失败
                MyToast.show(UIUtils.getContext(), fullBean.message, true);
                // Undoes the increment from onLoadMore so the same page is asked for again.
                if (!isRefresh) {
                    pageNum--;
                }
                if (multistateview != null) {
                    if (isRefresh) {
                        multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
        // This runs for any request code, since the fragment sends only one kind of request.
        if (relreshLayout != null) {
            //结束刷新
            relreshLayout.onComplete();
        }
        // Same rollback as on an error code. For example, page 2 fails and the next load-more asks
        // for page 2 again.
        if (!isRefresh) {
            pageNum--;
        }
        //更改界面为无网络的界面
        if (multistateview != null) {
            if (isRefresh) {
                //更改界面为无网络的界面
                multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
            }
        }

    }

    /**
     * The retry button hands the reload to the refresh layout and does not request directly.
     */
    @OnClick({R.id.tv_reset_loading})
    public void clickView() {
        //重新加载数据
        relreshLayout.onRefresh();
    }

    /**
     * Resets to page 1 as a refresh, so the reply replaces the list.
     */
    @Override
    public void onRefreshing() {
        isRefresh = true;
        pageNum = 1;
        requestNetData();
    }

    /**
     * Moves ahead one page only while the last page was full. Otherwise it toasts the no-more
     * text.
     */
    @Override
    public void onLoadMore() {
        if (isHasMore) {
            isRefresh = false;
            pageNum++;
            requestNetData();
        } else {
            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.no_more), true);
        }
    }
}
