/*
 * Shows a paged list of coupons in the NOT_USE state inside MyRedPackageActivity, with
 * pull-to-refresh, load-more, a retry button and a button that opens MainActivity. initView builds
 * the presenter and the adapter and sends the first request. After that, the refresh layout calls
 * onRefreshing and onLoadMore, which set pageNum and isRefresh before calling requestNetData. The
 * presenter answers through onRequestSuccess or onRequestFaild. These use isRefresh to choose
 * between replacing and appending rows, and between the empty, content and network-error states of
 * the MultiStateView. isHasMore, updated from the size of each page, decides whether load-more
 * sends another request.
 */
package com.lanvaria.lqb.view.impl.fragment.redpackage;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.redpackage.RedPackageBean;
import com.lanvaria.lqb.presenter.fragment.redpackage.RedNotUsedPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.redpackage.RedNotUsedAdapter;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.redpackage.MyRedPackageActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.ListViewRefreshLayout;
import com.lanvaria.lqb.view.widget.MultiStateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedNotUsedFragment extends BaseFragment implements  BaseNet, ListViewRefreshLayout.SuperRefreshLayoutListener{

    @BindView(R.id.red_listview)
    ListView redListView;
    @BindView(R.id.tv_go_invest)
    TextView goInvest;
    @BindView(R.id.list_refresh)
    ListViewRefreshLayout listRefresh;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    /**
     * Host activity, obtained by a cast in initView. This fragment must therefore be attached to a
     * MyRedPackageActivity, or the cast throws ClassCastException.
     */
    MyRedPackageActivity activity;
    private RedNotUsedPresenter presenter;
    /**
     * Tag sent with every list request and compared in both callbacks, so responses carrying any
     * other request code are ignored.
     */
    private final int CODE_RED_NOT_USED = 0xff10;
    private RedNotUsedAdapter redNotUsedAdapter;
    /**
     * Number of rows asked for per page, and also the last-page threshold: a page shorter than
     * this ends paging.
     */
    private int pageSize=10;
    private int pageNum=1;
    /**
     * True while the next response should replace the list (initial load or pull-to-refresh);
     * false while it should be appended after a load-more.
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
        //未使用显示去投资
        goInvest.setVisibility(View.VISIBLE);
        presenter =new RedNotUsedPresenter(this);
        listRefresh.setSuperRefreshLayoutListener(this);
        redNotUsedAdapter = new RedNotUsedAdapter(this);
        redListView.setAdapter(redNotUsedAdapter);
        // Marks the first response as a refresh, so it fills the adapter through setDatas and
        // switches the state view to content.
        isRefresh =true;
        requestNetData();

    }

    private void requestNetData() {
        // Filters by coupon state and sends the page values as decimal strings; with the defaults,
        // the first call asks for page 1 with 10 rows.
        Map<String, String> params =new HashMap<>();
        params.put("couponState","NOT_USE");
        params.put("pageSize",pageSize+"");
        params.put("pageNum",pageNum+"");
        presenter.getRedNotUsedData("https://user.coupon-app.example/user/usercoupon/getlist",CODE_RED_NOT_USED,params);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {

        // Stops when the fragment is no longer attached, so a late response does not touch the
        // adapter or views that are no longer shown.
        if (getActivity() == null) {
            return;
        }
        if (CODE_RED_NOT_USED == requestCode) {
            // Ends the refresh or load-more indicator before any branch, so it stops even on an
            // empty or error reply.
            listRefresh.onComplete();
            RedPackageBean redPackageBean = (RedPackageBean) data;
            if ("200".equals(redPackageBean.code)) {
                if (redPackageBean.data != null) {
                    List<RedPackageBean.DataEntity.CouponVOEntity> couponVO = redPackageBean.data.couponVO;
                    if (couponVO != null && couponVO.size() > 0) {
                        // Example: with pageSize 10, a page of 7 rows sets hasMore to false, while
                        // a full page of 10 leaves it true and lets the next load-more ask for
                        // pageNum + 1.
                        if (couponVO.size() < pageSize) {
                            isHasMore = false;
                            listRefresh.setHasMore(false);
                        } else {
                            isHasMore = true;
                            listRefresh.setHasMore(true);
                        }
                        if (isRefresh) {
                            // Cleared only after a refresh that brought rows; a refresh that comes
                            // back empty leaves it true.
                            isRefresh = false;
                            redNotUsedAdapter.setDatas(couponVO);
                            multistateview.setViewState(MultiStateView.ViewState.CONTENT);
                        } else {
                            redNotUsedAdapter.loadMore(couponVO);
                        }
                    } else {
                        // An empty first page shows the empty state; an empty later page only
                        // stops further paging and keeps the rows already listed.
                        if (isRefresh) {
                            multistateview.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            isHasMore = false;
                            listRefresh.setHasMore(false);
                        }
                    }

                } else {
                    if (isRefresh) {
                        multistateview.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        isHasMore = false;
                        listRefresh.setHasMore(false);
                    }
                }

            } else {
                MyToast.show(UIUtils.getContext(), redPackageBean.message, true);
                // For a failed load-more, pageNum is stepped back so that the next load-more asks
                // for the same page again: page 3 fails, pageNum returns to 2, and the retry
                // requests 3.
                if (!isRefresh) {
                    pageNum = pageNum - 1;
                }
                // Only a failed refresh swaps to the network-error view; a failed load-more keeps
                // the rows already shown.
                if (multistateview != null && isRefresh) {
                    multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                }
            }

        }


    }

    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
        // Transport failures get the same recovery as a non-200 reply: stop the indicator, undo
        // the page step of a load-more, and show the network-error view only when refreshing.
        if (CODE_RED_NOT_USED == requestCode && listRefresh != null) {
            listRefresh.onComplete();
        }
        if (CODE_RED_NOT_USED == requestCode && !isRefresh) {
            pageNum = pageNum - 1;
        }
        if (CODE_RED_NOT_USED == requestCode && multistateview != null && isRefresh) {
            multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
        }
    }

    @OnClick({R.id.tv_reset_loading,R.id.tv_go_invest})
    public void clickView(View view) {
        switch (view.getId()){
            case R.id.tv_reset_loading:
                // Retry is routed through the refresh layout's onRefresh instead of calling
                // requestNetData directly.
                listRefresh.onRefresh();
                break;

            case R.id.tv_go_invest:
                Intent intent = new Intent(getActivity(),MainActivity.class);
                intent.putExtra("gotomoney","gotomoney");
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onRefreshing() {
        // Pull-to-refresh restarts at page 1 in replace mode and also calls getRedPackageNum on
        // the host activity, which load-more does not do.
        isRefresh =true;
        pageNum =1;
        requestNetData();
        activity.getRedPackageNum();
    }

    @Override
    public void onLoadMore() {
        // After a short or empty page, no request is sent and a no-more toast is shown instead;
        // otherwise pageNum advances before the request.
        if (isHasMore) {
            isRefresh = false;
            pageNum=pageNum+1;
            requestNetData();
        }else{
            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.no_more),true);
        }
    }
}
