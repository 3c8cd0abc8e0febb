/*
 * Shows selected activities in a list that grows upward: scrolling near the top fetches further
 * pages of 10 from the selectedActivity endpoint. getParams builds a signed request from
 * itemIndex, and bindContentViewData sorts each page, moves itemIndex on and puts the page in
 * front of the existing items. netOk then clears isRefresh so the list may page again. isRefresh
 * is the one flag shared by the scroll listener, pull-to-refresh and netOk, and it keeps to one
 * paging request at a time. Tapping any item opens the message details screen.
 */
package com.lanvaria.lqb.view.impl.fragment.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.message.SelectActvityBean;
import com.lanvaria.lqb.presenter.SingleNetPresenter;
import com.lanvaria.lqb.presenter.message.SelectActivityPresenter;
import com.lanvaria.lqb.utils.EncryptUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.PublicParams;
import com.lanvaria.lqb.utils.SignMap;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.message.SelectActivityRecyclerViewAdapter;
import com.lanvaria.lqb.view.base.fragment.BaseNetFragment;
import com.lanvaria.lqb.view.impl.activity.message.MessageDetailsActivity;
import com.lanvaria.lqb.view.inter.RecycleViewItemClick;
import com.lanvaria.lqb.view.widget.RefreshLayout;
import com.lanvaria.myokhttp.HttpParams;

import java.util.Collections;
import java.util.List;

public class SelectActivityFragment3 extends BaseNetFragment<SelectActvityBean> {

    @BindView(R.id.message_recyclerview)
    RecyclerView messageRecyclerview;
    @BindView(R.id.swip_refresh)
    RefreshLayout mSwipRefresh;
    /**
     * Paging cursor sent as "itemIndex". It is 0 until a page arrives, then the id of the first
     * item of the last full sorted page, or -1 once a page has fewer than 10 items, which makes
     * loadOld do nothing.
     */
    private int itemIndex;
    //上拉加载和下拉刷新，loading状态
    private boolean isRefresh;
    private SelectActivityRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.view_message_fragment;
    }

    @Override
    protected void initDate() {
        // isRefresh marks a request in flight. Starting it true keeps the scroll listener from
        // paging until netOk has run once.
        isRefresh = true;
        //加载刷新方法
        mSwipRefresh.setSuperRefreshLayoutListener(new RefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                refreshing();
            }
        });
        mSwipRefresh.setRefreshing(true);
        //创建适配器
        mLayoutManager = new LinearLayoutManager(getContext());
        messageRecyclerview.setLayoutManager(mLayoutManager);
        mAdapter = new SelectActivityRecyclerViewAdapter(getContext());
        messageRecyclerview.setAdapter(mAdapter);
        messageRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pages go in front of the list, so loading starts near the top: any of positions
                // 0 to 3 visible and no request pending.
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                //载入更多数据
                if (firstVisibleItem < 4 && !isRefresh) {
                    loadOld();
                }
            }
        });

        //item点击，加入消息详情
        mAdapter.setItemClickListener(new RecycleViewItemClick() {
            @Override
            public void clickItem(View view, Object obj, int position) {
                //加入跳转代码
                Intent intent = new Intent(getContext(), MessageDetailsActivity.class);
                // The target screen gets only a fixed title extra; the clicked object and its
                // position are not passed on.
                intent.putExtra("messagetype", "消息详情");
                startActivity(intent);
            }
        });
    }

    private void loadOld() {
        // A cursor of 0 (nothing loaded) or -1 (last page was short) sends nothing.
        if (itemIndex > 0) {
            isRefresh = true;
            // params is rebuilt so the request carries the current itemIndex, not the value from
            // the previous call.
            params = getParams();
            requestData();
        }
    }

    private void refreshing() {

        // Pulling while a request runs only nudges the list and leaves the spinner on until netOk
        // completes it.
        if (isRefresh) {
            messageRecyclerview.scrollBy(0, 0);
        } else {
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            // With nothing pending, pull-to-refresh loads nothing here; at the top it shows a "no
            // more data" toast and stops the spinner.
            if (firstVisibleItem == 0) {
                MyToast.show(UIUtils.getContext(), "没有更多数据", true);
            }
            mSwipRefresh.onComplete();
        }
    }

    @Override
    public void netOk(boolean isOk) {
        // Runs on success and on failure alike. mSwipRefresh is null-checked because unbind may
        // already have cleared it.
        isRefresh = false;
        if (mSwipRefresh != null) {
            mSwipRefresh.onComplete();
        }
    }


    @Override
    protected int getRequestCode() {
        return 60;
    }

    @Override
    protected HttpParams getParams() {
        SignMap signMap = new SignMap().add(new PublicParams())
                .put("itemIndex", "" + itemIndex)
                .put("pageSize", "10");//请求一页的数量
        // The sign is computed over the same map whose entries are sent, so every parameter must
        // be put before getSign is called.
        return new HttpParams().add(signMap.getParams()).put("sign", EncryptUtils.getSign(signMap));
    }

    @Override
    protected String getUrl() {
        return "https://user.service.example/user/selectedActivity/advertisement";
    }

    @Override
    protected SingleNetPresenter createPrestener() {
        return new SelectActivityPresenter(this);
    }

    @Override
    protected void bindContentViewData(int requestCode, Object object) {
        SelectActvityBean selectActvityBean = (SelectActvityBean) object;
        if (selectActvityBean.data != null) {
            List<SelectActvityBean.DataBean.SelectedActivitiesBean> result = selectActvityBean.data.selectedActivities;
            // The order comes from the element type's compareTo, and the cursor below depends on
            // it.
            Collections.sort(result);
            //新数据
            if (result.size() == 10) {
                // A page of exactly 10 matches pageSize, so more may exist; for example, 7 items
                // set -1 and paging stops.
                itemIndex = result.get(0).id;
            } else {
                itemIndex = -1;
            }
            if (messageRecyclerview != null && mAdapter != null) {
                //加载数据前的条目长度
                int lengthofcontennt = messageRecyclerview.computeVerticalScrollRange();
                // The new page goes ahead of the items already shown, which places it above them.
                result.addAll(mAdapter.mDataBeanList);
                mAdapter.mDataBeanList = result;
                mAdapter.notifyDataSetChanged();
                //确保内容跟新
                messageRecyclerview.scrollBy(0, 0);
                //加载数据后的条目长度
                int lengthofcontennt1 = messageRecyclerview.computeVerticalScrollRange();
                // The range is measured before and after the insert, and the list is scrolled by
                // the difference so the rows in view stay put; for example, 2000 before and 3200
                // after scrolls down 1200.
                messageRecyclerview.scrollBy(0, lengthofcontennt1 - lengthofcontennt);
            }
        }

    }

}
