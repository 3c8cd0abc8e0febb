/*
 * Shows a paged list of fund records that can be filtered by type from a right-side drawer.
 * Requests go through FundDetailsPresenter with the type, page size and page number, using code 21
 * for a fresh first page and 22 for the next page. Replies come back in onRequestDataSuccess or
 * onRequestDataFaild. The shared state field lets only one fresh load run at a time and drops a
 * next-page reply that a newer fresh load has made stale.
 */
package com.lanvaria.lqb.view.impl.activity.personalCorrelation;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.personalCorrelation.FundDetailsBean;
import com.lanvaria.lqb.presenter.activity.FundDetailsPresenter;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.personalCorrelation.FundDetailsAdapter;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.inter.RecycleViewItemClick;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.lqb.view.widget.RefreshLayout;

import java.util.List;

public class FundDetailsActivity extends BaseActivity {

    /**
     * STATE_REAST marks a first-page (code 21) request in flight and STATE_MORE a next-page (code
     * 22) request; STATE_DEFAULT (0) means idle.
     */
    public static final int STATE_REAST = 1;
    public static final int STATE_MORE = 2;
    @BindView(R.id.ib_back)
    LinearLayout mIbBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_title_right)
    ImageView mImgTitleRight;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    @BindView(R.id.rl_refresh)
    RefreshLayout mRlRefresh;
    @BindView(R.id.dl_right)
    DrawerLayout mDlRight;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    @BindView(R.id.fl_all)
    FrameLayout mFlAll;
    @BindView(R.id.fl_congzi)
    FrameLayout mFlCongzi;
    @BindView(R.id.fl_gongzi)
    FrameLayout mFlGongzi;
    @BindView(R.id.fl_huankuan)
    FrameLayout mFlHuankuan;
    @BindView(R.id.fl_jiangli)
    FrameLayout mFlJiangli;
    @BindView(R.id.fl_tixian)
    FrameLayout mFlTixian;
    @BindView(R.id.fl_touzi)
    FrameLayout mFlTouzi;
    @BindView(R.id.rv_detail)
    RecyclerView mRvDetail;
    @BindView(R.id.fl_null)
    RelativeLayout mFlNull;
    @BindView(R.id.dl_right_view)
    LinearLayout mDlRightView;
    /**
     * The seven drawer filter items, in a fixed order; selectItem walks them to mark the chosen
     * one.
     */
    private FrameLayout[] mFls;
    private FundDetailsAdapter mAdapter;
    /**
     * Type filter sent with every request; the empty string is used for the "all" item.
     */
    private String mType = "";
    /**
     * Page numbers start at 1. The value rises after every successful response that is not
     * dropped, so it always names the next page to fetch.
     */
    private int mPageNum = 1;
    /**
     * A reply holding exactly this many rows is taken to mean more pages may follow.
     */
    private int mPageSize = 10;
    public static final int STATE_DEFAULT = 0;
    private int state;
    /**
     * Cleared when a page comes back shorter than mPageSize, which stops the scroll listener from
     * asking for more.
     */
    private boolean canLoadMore = true;
    private LinearLayoutManager mLayout;
    private FundDetailsPresenter mPresenter;

    @Override
    public int getView() {
        return R.layout.view_fund_details_activity;
    }

    @Override
    protected void initView() {
        // The presenter must exist before requestNet, which uses it; the first load uses the empty
        // type and page 1.
        mPresenter = new FundDetailsPresenter(this);

        requestNet();

        //给下拉刷新设置监听
        mRlRefresh.setSuperRefreshLayoutListener(new RefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {//下拉刷新接口回调
                refreshing();
            }
        });
        //获取右侧抽屉中的7个条目，并放入数组
        mFls = new FrameLayout[]{mFlAll, mFlCongzi, mFlGongzi, mFlHuankuan, mFlJiangli, mFlTixian, mFlTouzi};
        //设置右侧抽屉选中状态
        selectItem(R.id.fl_all);
        //给右侧抽屉设置宽度
        ViewGroup.LayoutParams layoutParams = mDlRightView.getLayoutParams();

        // The drawer is 69.6% of the screen width, and adding 0.5 rounds to the nearest pixel,
        // e.g. 1080 * 0.696 = 751.68, then + 0.5 gives 752.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.696 + 0.5);
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        mDlRightView.setLayoutParams(layoutParams);


        mLayout = new LinearLayoutManager(this);
        //设置显示方式
        mRvDetail.setLayoutManager(mLayout);
        //设置适配器
        mAdapter = new FundDetailsAdapter(this);
        mRvDetail.setAdapter(mAdapter);

        mRvDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //该方法会在RecyclerView滑动过程 中被调用
            // dx代表横向方向的滑动距离   dy代表垂直方向的滑动距离。
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见的Item的位置
                int lastVisibleItemPosition = mLayout.findLastVisibleItemPosition();
                //paosition代表item的位置,从0开始  适配器中item的个最大的位置时  count-1,
                // 不加上那个尾部就要count-2  paosition==---->>>>>count-1
                if (lastVisibleItemPosition == mAdapter.getItemCount() - 2 && state ==
                        STATE_DEFAULT && canLoadMore) {
                    // State is set before the request so that further scroll events don't send the
                    // same page again.
                    state = STATE_MORE;
                    mPresenter.request(mType, "" + mPageSize, "" + mPageNum, 22);
                }
            }
        });
        //item的点击事件
        mAdapter.setItemClickListener(new RecycleViewItemClick() {
            @Override
            public void clickItem(View view, Object o, int position) {
                // Only list rows open the detail screen; businessType goes out both as "type",
                // which FundDetailsResultActivity turns into its title, and as "businessType".
                if (o instanceof FundDetailsBean.DataBean.ListBean) {
                    FundDetailsBean.DataBean.ListBean listBean = (FundDetailsBean.DataBean
                            .ListBean) o;

                    Intent intent = new Intent(FundDetailsActivity.this,
                            FundDetailsResultActivity.class);
                    intent.putExtra("type", listBean.businessType);
                    intent.putExtra("businessType", listBean.businessType);
                    intent.putExtra("accountRequestNo", listBean.accountRequestNo);
                    startActivity(intent);
                }

            }
        });

    }

    private void refreshing() {
        // A pull while a fresh load is in flight is ignored. During a next-page load it goes
        // ahead, and because requestNet sets STATE_REAST the later code-22 reply is discarded.
        if (!(state == STATE_REAST)) {
            mPageNum = 1;
            requestNet();
        }
    }

    /**
     * Shows the refresh spinner and asks for mPageNum with code 21; callers reset mPageNum to 1
     * first, since this replaces the whole list.
     */
    private void requestNet() {
        mRlRefresh.setRefreshing(true);
        state = STATE_REAST;
        mPresenter.request(mType, "" + mPageSize, "" + mPageNum, 21);

    }

    @OnClick({R.id.img_close, R.id.fl_all, R.id.fl_congzi, R.id.fl_gongzi, R.id.fl_huankuan,
            R.id.fl_jiangli, R.id.fl_tixian, R.id.fl_touzi, R.id.ib_back, R.id.img_title_right,
            R.id.tv_reset_loading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.img_close:
                mDlRight.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.fl_all:
                // Filter taps are refused with a toast while a fresh load runs. Otherwise the type
                // changes, the page resets to 1 and the list reloads, which also makes any pending
                // next-page reply stale.
                if (state == STATE_REAST) {
                    MyToast.show(UIUtils.getContext(), "正在更新数据请稍后再试", true);
                } else {
                    mType = "";
                    state = STATE_REAST;
                    mPageNum = 1;
                    requestNet();
                    selectItem(view.getId());
                }

                break;
            case R.id.fl_congzi:
                if (state == STATE_REAST) {
                    MyToast.show(UIUtils.getContext(), "正在更新数据请稍后再试", true);
                } else {
                    mType = "GRCZ";
                    state = STATE_REAST;
                    mPageNum = 1;
                    requestNet();
                    selectItem(view.getId());
                }


                break;
            case R.id.fl_gongzi:
                if (state == STATE_REAST) {
                    MyToast.show(UIUtils.getContext(), "正在更新数据请稍后再试", true);
                } else {
                    mType = "XZDF";
                    state = STATE_REAST;
                    mPageNum = 1;
                    requestNet();
                    selectItem(view.getId());
                }

                break;
            case R.id.fl_huankuan:
                if (state == STATE_REAST) {
                    MyToast.show(UIUtils.getContext(), "正在更新数据请稍后再试", true);
                } else {
                    mType = "HK";
                    state = STATE_REAST;
                    mPageNum = 1;
                    requestNet();
                    selectItem(view.getId());
                }

                break;
            case R.id.fl_jiangli:
                if (state == STATE_REAST) {
                    MyToast.show(UIUtils.getContext(), "正在更新数据请稍后再试", true);
                } else {
                    // This filter sends "3" where the others send letter codes;
                    // FundDetailsResultActivity maps "3" to its own title too.
                    mType = "3";
                    state = STATE_REAST;
                    mPageNum = 1;
                    requestNet();
                    selectItem(view.getId());
                }

                break;
            case R.id.fl_tixian:
                if (state == STATE_REAST) {
                    MyToast.show(UIUtils.getContext(), "正在更新数据请稍后再试", true);
                } else {
                    mType = "GRTX";
                    state = STATE_REAST;
                    mPageNum = 1;
                    requestNet();
                    selectItem(view.getId());
                }

                break;
            case R.id.fl_touzi:
                if (state == STATE_REAST) {
                    MyToast.show(UIUtils.getContext(), "正在更新数据请稍后再试", true);
                } else {
                    mType = "GRTZ";
                    state = STATE_REAST;
                    mPageNum = 1;
                    requestNet();
                    selectItem(view.getId());
                }

                break;
            case R.id.tv_reset_loading:
                // The retry button on the error view takes the same path as pull-to-refresh.
                refreshing();
                break;
            case R.id.img_title_right:
                // The drawer stays closed during a fresh load, so the filter can't be changed
                // mid-request.
                if (state == STATE_REAST) {
                    MyToast.show(UIUtils.getContext(), "正在更新数据请稍后再试", true);
                } else {
                    mDlRight.openDrawer(Gravity.RIGHT);
                }
                break;
        }
    }

    private void selectItem(int id) {
        // Choosing an item also closes the drawer.
        mDlRight.closeDrawer(Gravity.RIGHT);
        for (FrameLayout fl : mFls) {
            fl.setSelected(fl.getId() == id);
            fl.getChildAt(0).setSelected(fl.getId() == id);
            // Child 0 carries the selected look and child 1 shows only on the chosen item;
            // INVISIBLE keeps its space in the other items.
            fl.getChildAt(1).setVisibility(fl.getId() == id ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        boolean drawerOpen = mDlRight.isDrawerOpen(Gravity.RIGHT);
        if (drawerOpen) {
            mDlRight.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onRequestDataSuccess(int what, Object result) {
        // A next-page reply that arrives after a fresh load has replaced STATE_MORE is dropped, so
        // an old page is never appended and mPageNum does not move.
        if (what == 22 && state != STATE_MORE) {
            return;
        }
        mRlRefresh.onComplete();
        FundDetailsBean bean = (FundDetailsBean) result;

        // A reply counts as good only with code "200" and non-null data. Otherwise the empty view
        // is shown; state is reset to idle in both cases.
        if ("200".equals(bean.code) && bean.data != null && mAdapter != null) {
            List<FundDetailsBean.DataBean.ListBean> beanList = bean.data.list;
            // For example, 10 rows with page size 10 keeps canLoadMore true, while 7 rows sets it
            // false and passes true to goneLast and to the adapter's data calls.
            if (bean.data.list.size() == mPageSize) {
                canLoadMore = true;
                mAdapter.goneLast(false);
            } else {
                canLoadMore = false;
                mAdapter.goneLast(true);
            }
            // The page number advances for both request codes once a reply is accepted.
            mPageNum++;
            switch (what) {
                case 21:

                    mAdapter.reastData(beanList, beanList.size() == mPageSize ? false
                            : true);
                    // A fresh list starts at the top, and an empty first page shows mFlNull.
                    mRvDetail.scrollToPosition(0);
                    if (bean.data.list.size() == 0) {
                        mFlNull.setVisibility(View.VISIBLE);
                    } else {
                        mFlNull.setVisibility(View.GONE);
                    }
                    break;
                case 22:
                    if (state == STATE_MORE) {
                        mAdapter.addData(beanList, beanList.size() == mPageSize ? false
                                : true);
                    }

                    break;
            }
            multistateview.setViewState(MultiStateView.ViewState.CONTENT);

        } else {
            mFlNull.setVisibility(View.VISIBLE);

        }
        // 0 equals STATE_DEFAULT, so the screen is idle again and ready for the next scroll or
        // filter request.
        state = 0;
    }

    @Override
    public void onRequestDataFaild(int what, Throwable ex) {
        switch (what) {
            case 21:
                // A failed first page switches to the network error view, whose reset button
                // retries through refreshing().
                multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                state = STATE_DEFAULT;
                mRlRefresh.onComplete();
                break;
            case 22:
                // Only a next-page failure that is still current clears the state, so a newer
                // fresh load keeps its STATE_REAST. mPageNum was not advanced, so the next scroll
                // asks for the same page again.
                if (state == STATE_MORE) {
                    state = STATE_DEFAULT;
                }
                break;
        }
    }


}
