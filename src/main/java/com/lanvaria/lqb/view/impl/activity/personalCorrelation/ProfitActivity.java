/*
 * Shows a paged list of profit records, pending for type 2 and accumulated for type 3, loaded
 * through ProfitPresenter and optionally filtered to one day or one month. initView reads the
 * intent extras, sends the first-page request, then wires pull-to-refresh, the list with
 * scroll-to-end paging, and the date picker. Request codes 22 and 23 mark first-page requests, and
 * 220 and 230 mark next-page requests. Both kinds come back through onRequestDataSuccess or
 * onRequestDataFaild, which update the adapter, the page counter and the state field shared with
 * the scroll listener and refresh paths.
 */
package com.lanvaria.lqb.view.impl.activity.personalCorrelation;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.personalCorrelation.FutrueProfitBean;
import com.lanvaria.lqb.presenter.activity.ProfitPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.personalCorrelation.ProfitAdapter;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.impl.activity.financing.AssetDetailsActivity;
import com.lanvaria.lqb.view.inter.RecycleViewItemClick;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.lqb.view.widget.RefreshLayout;
import com.jock.pickerview.view.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 收益详情
 */

public class ProfitActivity extends BaseActivity {


    @BindView(R.id.rv_detail)
    RecyclerView mRvDetail;
    @BindView(R.id.refreshlayout)
    RefreshLayout mRlRefresh;
    /**
     * Taken from the "type" extra: 2 or 3 picks the title and presenter method, and any other
     * value sends no request.
     */
    private int type;
    private LinearLayoutManager mLayout;
    private ProfitAdapter mAdapter;
    /**
     * Start and end of the time filter as "yyyy-MM-dd HH:mm:ss" strings; null for both means no
     * range is sent.
     */
    private String mStartTime;
    private String mEndTime;
    private ProfitPresenter mPresenter;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private PickerView.Builder pickerViewBuilder;
    @BindView(R.id.img_title_right)
    ImageView mImgTitleRight;
    /**
     * Page to request next. requestNet resets it to 1, and every successful response that is not
     * dropped adds one, so after the first page it is 2.
     */
    private int mPageNum = 1;
    /**
     * True only when the last accepted page held exactly 10 items, so another page may exist.
     */
    private boolean canLoadMore = true;
    private double mMoney;
    /**
     * State guards overlapping requests. REAST means a first-page request is in flight and MORE
     * means a next-page request is. Every response but a dropped next page sets it back to DEFAULT.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_REAST = 1;
    public static final int STATE_MORE = 2;
    private int state;
    private final int mPageSize = 10;


    @Override
    public int getView() {
        return R.layout.activity_profit;
    }

    private String mType = "0";//收益类型

    @Override
    protected void initView() {
        //类型(2--待收收益，3--累计收益)
        Intent intent = getIntent();
        // Passed on to ProfitAdapter; defaults to 0 when the extra is absent.
        mMoney = intent.getDoubleExtra("money", 0);
        type = intent.getIntExtra("type", 0);
        switch (type) {
            case 2:
                mTvTitle.setText("待收收益");
                break;
            case 3:
                mTvTitle.setText("累计收益");
                break;

        }
        // The presenter must exist before requestNet, which calls it on the next line.
        mPresenter = new ProfitPresenter(this);
        // Runs before initRecycleview creates mAdapter; if a response arrives while mAdapter is
        // null, the success handler shows the message instead of filling the list.
        requestNet();
        mRlRefresh.setSuperRefreshLayoutListener(new RefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                refreshing();
            }
        });
        initRecycleview();
        initPickerView();
    }

    private void initRecycleview() {
        mLayout = new LinearLayoutManager(this);
        mRvDetail.setLayoutManager(mLayout);
        mAdapter = new ProfitAdapter(this, type, mMoney);
        mRvDetail.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new RecycleViewItemClick() {
            @Override
            public void clickItem(View view, Object data, int postion) {
                // Only list-record items open the asset details screen, keyed by their order
                // number.
                if (data instanceof FutrueProfitBean.DataBean.ListBean) {
                    FutrueProfitBean.DataBean.ListBean listBean = (FutrueProfitBean.DataBean.ListBean) data;
                    Intent intent = new Intent(ProfitActivity.this, AssetDetailsActivity.class);
                    intent.putExtra("orderId", listBean.orderNo);
                    startActivity(intent);
                }


            }
        });
        //添加上滑加载
        mRvDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last adapter position is visible, e.g. with 10 items, when
                // position 9 shows.
                int lastVisibleItemPosition = mLayout.findLastVisibleItemPosition();
                if (lastVisibleItemPosition == mAdapter.getItemCount() - 1) {
                    //来到了最后一项
                    if (state == STATE_DEFAULT) {
                        state = STATE_MORE;
                        if (canLoadMore) {
                            switch (type) {
                                case 2:
                                    // Codes 220 and 230 mark these as next-page requests; the page
                                    // size of 10 matches the size check in onRequestDataSuccess.
                                    mPresenter.futureProfitList(mStartTime, mEndTime, 10, mPageNum, 220);
                                    break;
                                case 3:
                                    mPresenter.historyProfitList(mStartTime, mEndTime, 10, mPageNum, 230);
                                    break;
                            }
                        }
                    }
                }
            }
        });
    }

    private void refreshing() {
        // Skipped while a first-page request is in flight, so pull-to-refresh, picker changes and
        // retry clicks do not stack requests.
        if (state != STATE_REAST) {
            requestNet();
        }
    }


    private void requestNet() {
        // Paging restarts from 1 because a refresh replaces the whole list.
        mPageNum = 1;
        mRlRefresh.setRefreshing(true);
        state = STATE_REAST;
        switch (type) {
            case 2:
                // Codes 22 and 23 mark first-page requests, which replace the adapter data and may
                // show the network error view.
                mPresenter.futureProfitList(mStartTime, mEndTime, 10, mPageNum, 22);
                break;
            case 3:
                mPresenter.historyProfitList(mStartTime, mEndTime, 10, mPageNum, 23);
                break;
        }
    }


    @OnClick({R.id.ib_back, R.id.img_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.img_title_right:
                // The picker is blocked during a refresh so the range cannot change under a
                // running request.
                if (state == STATE_REAST) {
                    MyToast.show(UIUtils.getContext(), "正在更新数据，请稍后再试", true);
                } else {
                    pickerViewBuilder.show();
                }
                break;
        }
    }

    private void initPickerView() {

        // The builder is configured once here and reused by each show() on the title-right click.
        pickerViewBuilder = PickerView.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setConfirmButtonTitles("确定")
                .setCyclic(false)
                .setType(PickerView.Type.YEAR_MONTH_DAY)
                .setCancelableOnTouchOutside(true)
                .setOnTimeSelectListener(new PickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(PickerView.Type type, Date date) {
                        // Day mode covers that one day, from 00:00:00 to 23:59:59.
                        if (PickerView.Type.YEAR_MONTH_DAY == type) {//年月日
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String format = sdf.format(date);
                            mStartTime = format + " 00:00:00";
                            mEndTime = format + " 23:59:59";
                        } else {
                            //年月
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                            String format = sdf.format(date);
                            //取当月最后一天作为结束日期
                            int monthLastDay = getMonthLastDay(CommonUtils.parseInteger(format.substring(0, 4)), CommonUtils.parseInteger(format.substring(5)));
                            mStartTime = format + "-01 00:00:00";
                            // Pads single-digit days so the end date keeps a two-digit day field.
                            if (monthLastDay < 10) {
                                mEndTime = format + "-0" + monthLastDay + " 23:59:59";
                            } else {
                                mEndTime = format + "-" + monthLastDay + " 23:59:59";
                            }
                        }
                        // Reloads from page 1 with the new range.
                        refreshing();
                    }
                })
                .setOnCloseListener(new PickerView.OnCloseListener() {
                    @Override
                    public void onClose() {
                        // Closing the picker clears the range and reloads the unfiltered list.
                        mStartTime = null;
                        mEndTime = null;
                        refreshing();
                    }
                })
        ;
    }


    /**
     * 获取某月的天数
     */

    public static int getMonthLastDay(int year, int month) {
        // Sets day 1 of the given month and rolls the day back by one; roll wraps within the month
        // without changing it, so the result is the month's last day, e.g. 30 for month 4.
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        return a.get(Calendar.DATE);
    }


    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        // A next page that arrives after a refresh has started is dropped, and the state is kept.
        if ((220 == requestCode || 230 == requestCode) && state != STATE_MORE) {
            return;
        }
        // The refresh indicator stops on every other response, whatever the request code.
        mRlRefresh.onComplete();
        switch (requestCode) {
            case 22:
            case 23:
            case 220:
            case 230:

                FutrueProfitBean profitBean = (FutrueProfitBean) data;
                // A non-"200" code or a missing adapter shows the server message; only first-page
                // codes switch to the network error view.
                if (!"200".equals(profitBean.code) || mAdapter == null) {
                    MyToast.show(UIUtils.getContext(), profitBean.message, true);
                    if (22 == requestCode || 23 == requestCode) {//首次请求出错的时候，进行错误界面提示
                        multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                    }
                    break;
                }

                List<FutrueProfitBean.DataBean.ListBean> list = null;
                // A missing data object or list is treated as an empty page.
                if (profitBean.data == null || profitBean.data.list == null) {
                    list = new ArrayList<>();
                } else {
                    list = profitBean.data.list;
                }
                // Exactly 10 items means more may follow; fewer means this was the last page, e.g.
                // 7 items turns paging off.
                if (list.size() == 10) {
                    canLoadMore = true;
                    mAdapter.goneLast(false);

                } else {
                    canLoadMore = false;
                    mAdapter.goneLast(true);
                }

                // Advances on every accepted success, including an empty page.
                mPageNum++;

                switch (requestCode) {

                    case 22:
                    case 23:
                        // First page replaces the adapter contents; the second argument is true
                        // when fewer than 10 items came back.
                        mAdapter.reastData(list, list.size() == 10 ? false : true);

                        break;

                    case 220:
                    case 230:
                        if (state == STATE_MORE) {
                            // Next page is appended to the existing items.
                            mAdapter.addData(list, list.size() == 10 ? false : true);
                        }
                        break;
                }
                multistateview.setViewState(MultiStateView.ViewState.CONTENT);
                break;
        }
        // Returns to idle so scrolling and refreshing can send requests again.
        state = STATE_DEFAULT;

    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) {
        // Any failure resets the state and stops the refresh indicator; only first-page codes
        // switch to the network error view.
        state = STATE_DEFAULT;
        mRlRefresh.onComplete();
        mAdapter.goneLast(true);

        if (22 == requestCode || 23 == requestCode) {//首次请求出错的时候，进行错误界面提示
            multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
        }
    }

    @BindView(R.id.multistateview)
    MultiStateView multistateview;

    /**
     * The retry icon reloads from page 1 unless a refresh is already running.
     */
    @OnClick(R.id.iv_reg_pwd)
    public void onViewClicked() {
        refreshing();
    }

}
