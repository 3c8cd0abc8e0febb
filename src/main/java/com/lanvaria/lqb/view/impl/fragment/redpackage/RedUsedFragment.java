/*
 * Lists coupons in the IN_USE state for MyRedPackageActivity in pages of pageSize rows, with
 * pull-to-refresh, load-more and a retry button. initView creates the presenter and adapter and
 * requests page 1. onRefreshing and onLoadMore set pageNum and isRefresh, then call
 * requestNetData. The presenter's replies arrive in onRequestSuccess or onRequestFaild, which
 * either replace or extend the adapter rows and set the empty, content or network-error state.
 */
package com.lanvaria.lqb.view.impl.fragment.redpackage;

import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.redpackage.RedPackageBean;
import com.lanvaria.lqb.presenter.fragment.redpackage.RedUsedPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.redpackage.RedUsedAdapter;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.redpackage.MyRedPackageActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.ListViewRefreshLayout;
import com.lanvaria.lqb.view.widget.MultiStateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedUsedFragment extends BaseFragment implements BaseNet, ListViewRefreshLayout.SuperRefreshLayoutListener {

    @BindView(R.id.red_listview)
    ListView redListView;
    @BindView(R.id.list_refresh)
    ListViewRefreshLayout listRefresh;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    /**
     * Request tag checked in both callbacks, so replies carrying another request code are ignored.
     */
    private RedUsedPresenter presenter;
    private final int CODE_RED_USED = 0xff11;
    private RedUsedAdapter redUsedAdapter;
    /**
     * Host activity, set by a cast in initView, which throws if the fragment sits in any other
     * activity.
     */
    MyRedPackageActivity activity;
    /**
     * Page size sent to the server and also the test for the last page: fewer rows than this end
     * paging.
     */
    private int pageSize=10;
    private int pageNum=1;
    /**
     * Selects whether a reply replaces the list (true) or is appended to it (false).
     */
    private boolean isRefresh =true;
    private boolean isHasMore=true;

    @Override
    protected int getLayoutId() {
        return R.layout.red_package_my_fragment;
    }

    @Override
    protected void initView() {

        activity = (MyRedPackageActivity) getActivity();
        presenter =new RedUsedPresenter(this);
        listRefresh.setSuperRefreshLayoutListener(this);
        redUsedAdapter = new RedUsedAdapter(this);
        redListView.setAdapter(redUsedAdapter);
        isRefresh =true;
        requestNetData();

    }

    private void requestNetData() {
        Map<String, String> params =new HashMap<>();
        // Only the coupon state changes the filter; page values go out as decimal strings, for
        // example pageSize 10 and pageNum 1 on the first load.
        params.put("couponState","IN_USE");
        params.put("pageSize",pageSize+"");
        params.put("pageNum",pageNum+"");
        presenter.getRedUsedData("https://user.coupon-app.example/user/usercoupon/getlist",CODE_RED_USED,params);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {

        // Ignores replies that arrive after the fragment has left its activity.
        if (getActivity() == null) {
            return;
        }
        if (CODE_RED_USED == requestCode) {
            // Stops the indicator for either a refresh or a load-more before looking at the reply.
            listRefresh.onComplete();
            RedPackageBean redPackageBean = (RedPackageBean) data;
            if ("200".equals(redPackageBean.code)) {
                if (redPackageBean.data != null) {
                    List<RedPackageBean.DataEntity.CouponVOEntity> couponVO = redPackageBean.data.couponVO;
                    if (couponVO != null && couponVO.size() > 0) {
                        // With pageSize 10, a reply of 3 rows ends paging, and a reply of 10 lets
                        // the next load-more request page pageNum + 1.
                        if (couponVO.size() < pageSize) {
                            isHasMore = false;
                            listRefresh.setHasMore(false);
                        } else {
                            isHasMore = true;
                            listRefresh.setHasMore(true);
                        }
                        if (isRefresh) {
                            // Only a refresh that brings rows leaves replace mode; an empty
                            // refresh stays in it.
                            isRefresh = false;
                            redUsedAdapter.setDatas(couponVO);
                            multistateview.setViewState(MultiStateView.ViewState.CONTENT);
                        } else {
                            redUsedAdapter.loadMore(couponVO);
                        }
                    } else {
                        // An empty first page shows the empty state; an empty later page only
                        // closes paging.
                        if (isRefresh) {
                            multistateview.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            isHasMore = false;
                            listRefresh.setHasMore(false);
                        }
                    }

                } else {
                    // A reply with no data object is handled like an empty list.
                    if (isRefresh) {
                        multistateview.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        isHasMore = false;
                        listRefresh.setHasMore(false);
                    }
                }
            } else {
                MyToast.show(UIUtils.getContext(), redPackageBean.message, true);
                // A non-200 code shows the error view only during a refresh, so rows from earlier
                // pages remain during load-more.
                if (multistateview != null && isRefresh) {
                    multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                }
                // Undoes the load-more page step so the same page is asked for next time: pageNum
                // 2 fails and returns to 1, and the next load-more requests 2 again.
                if (!isRefresh) {
                    pageNum = pageNum - 1;
                }
            }

        }

    }

    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
        // A transport failure follows the same steps as a non-200 reply: stop the indicator, roll
        // back the page step, and show the error view only on refresh.
        if (CODE_RED_USED == requestCode && listRefresh != null) {
            listRefresh.onComplete();
        }
        if (CODE_RED_USED == requestCode && !isRefresh) {
            pageNum = pageNum - 1;
        }
        if (CODE_RED_USED == requestCode && multistateview != null && isRefresh) {
            multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
        }
    }


    @OnClick({R.id.tv_reset_loading})
    public void clickView() {
        // Retry is passed to the refresh layout's onRefresh rather than requesting directly.
        listRefresh.onRefresh();
    }

    @Override
    public void onRefreshing() {
        // Starts over at page 1 in replace mode and also calls getRedPackageNum on the host
        // activity.
        isRefresh =true;
        pageNum =1;
        requestNetData();
        activity.getRedPackageNum();
    }

    @Override
    public void onLoadMore() {
        // After a short or empty page, no request is made and the no-more toast appears.
        if (isHasMore) {
            isRefresh = false;
            pageNum=pageNum+1;
            requestNetData();
        }else{
            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.no_more),true);
        }
    }
}
