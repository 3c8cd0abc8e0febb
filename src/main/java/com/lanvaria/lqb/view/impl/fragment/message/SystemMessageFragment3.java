/*
 * Lists released system notices and tracks which ones are read. It pages upward in groups of 10
 * the same way as the selected-activity list, and it also records each page in MessageDataDao.
 * getParams signs a request from itemIndex, and bindContentViewData stores the page in the DAO and
 * prepends it to the adapter. It then switches the empty placeholder, the host activity's right
 * view and the multi-state view. netOk clears isRefresh and shows the network error view if the
 * first load failed. An EventBus event marks every notice read, and the retry button reruns the
 * pull-to-refresh logic.
 */
package com.lanvaria.lqb.view.impl.fragment.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.modle.bean.message.SystemMessagebean;
import com.lanvaria.lqb.modle.db.MessageDataDao;
import com.lanvaria.lqb.presenter.SingleNetPresenter;
import com.lanvaria.lqb.presenter.message.SystemMessagePresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.EncryptUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.PublicParams;
import com.lanvaria.lqb.utils.SignMap;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.message.SystemMessageRecyclerViewAdapter;
import com.lanvaria.lqb.view.base.fragment.BaseNetFragment;
import com.lanvaria.lqb.view.impl.activity.message.SystemMessageActivity;
import com.lanvaria.lqb.view.impl.activity.webview.WebViewActivity;
import com.lanvaria.lqb.view.inter.RecycleViewItemClick;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.lqb.view.widget.RefreshLayout;
import com.lanvaria.myokhttp.HttpParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMessageFragment3 extends BaseNetFragment<SystemMessagebean> {

    @BindView(R.id.message_recyclerview)
    RecyclerView messageRecyclerview;
    @BindView(R.id.swip_refresh)
    RefreshLayout mSwipRefresh;
    @BindView(R.id.ll_empty_message)
    LinearLayout mLlEmptyMessage;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;

    private LinearLayoutManager mLayoutManager;
    private SystemMessageRecyclerViewAdapter mAdapter;
    //请求进行中的状态
    private boolean isRefresh;
    /**
     * Same cursor rule: 0 before any page, then the first id of a full sorted page, or -1 after a
     * short page.
     */
    private int itemIndex;
    /**
     * Created in initDate, before any event, click or response can use it.
     */
    private MessageDataDao mMessageDataDao;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only an event with what 100 and msg "SystemMessagebean" counts: the DAO marks everything
        // read, and the adapter's id list is emptied and redrawn.
        if (100 == messageEvent.what && "SystemMessagebean".equals(messageEvent.msg)) {
            mMessageDataDao.modifyAll();
            mAdapter.mIdList = new ArrayList<>();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initDate; without it the bus would keep delivering
        // events to the destroyed fragment.
        EventBus.getDefault().unregister(SystemMessageFragment3.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_message_fragment;
    }

    @Override
    protected void initDate() {

        //创建获得数据采访数据
        mMessageDataDao = new MessageDataDao(getContext());
        EventBus.getDefault().register(SystemMessageFragment3.this);
        // Starts true so scrolling cannot page before the first netOk.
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
        mAdapter = new SystemMessageRecyclerViewAdapter(getContext());
        messageRecyclerview.setAdapter(mAdapter);
        messageRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                System.out.println(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page when positions 0 to 3 become visible and no request is
                // pending.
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

                // Marks the notice read in the DAO before opening its externalUrl in the web view.
                SystemMessagebean.DataBean.SystemNoticesBean bean = (SystemMessagebean.DataBean.SystemNoticesBean) obj;
                //将内容修改为已读状态
                mMessageDataDao.modifyStatu(bean.id);
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("requestUrl", bean.externalUrl);
                startActivity(intent);
            }
        });
    }

    private void loadOld() {
        // A cursor of 0 or -1 makes no request.
        if (itemIndex > 0) {
            isRefresh = true;
            params = getParams();
            requestData();
        }
    }

    private void refreshing() {

        if (isRefresh) {
            messageRecyclerview.scrollBy(0, 0);
        } else {
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            // -1 means no item is laid out, so the list is empty; the request is sent again with
            // the current params.
            if (firstVisibleItem == -1) {
                //初始化没有数据的情况
                requestData();
            } else if (firstVisibleItem == 0 && itemIndex > 0) {
                // At the top with a cursor left, pulling fetches the next page, the same as
                // scrolling does.
                loadOld();
            } else {
                if (firstVisibleItem == 0) {
                    // At the top with no cursor, pulling gives a "no more" toast; in every case
                    // here the spinner stops.
                    MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.no_more), true);
                }
                mSwipRefresh.onComplete();
            }
        }
    }

    @Override
    public void netOk(boolean isOk) {
        isRefresh = false;
        if (mSwipRefresh != null) {
            mSwipRefresh.onComplete();
        }
        // The error view appears only when nothing has loaded yet (itemIndex still 0); later
        // failures leave the list in place.
        if (!isOk && itemIndex == 0) {
            multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
        }

    }

    @Override
    protected int getRequestCode() {
        return 40;
    }

    @Override
    protected HttpParams getParams() {
        SignMap signMap = new SignMap().add(new PublicParams())
                .put("itemIndex", "" + itemIndex)
                .put("pageSize", "10");
        // The sign covers exactly the entries sent, so parameters must be added before getSign.
        return new HttpParams().add(signMap.getParams()).put("sign", EncryptUtils.getSign(signMap));
    }

    @Override
    protected String getUrl() {
        return "https://user.service.example/user/systemNotice/getReleased";
    }

    @Override
    protected SingleNetPresenter createPrestener() {
        return new SystemMessagePresenter(this);
    }


    @Override
    protected void bindContentViewData(int requestCode, Object object) {
        SystemMessagebean systemMessagebean = (SystemMessagebean) object;
        if (systemMessagebean.data != null) {
            List<SystemMessagebean.DataBean.SystemNoticesBean> result = systemMessagebean.data.systemNotices;
            Collections.sort(result);
            //新数据
            if (result.size() == 10) {
                // For example, 10 items keep paging; 4 items set -1 and stop it.
                itemIndex = result.get(0).id;
            } else {
                itemIndex = -1;
            }

            // The DAO stores the page and returns the id list the adapter shows. This runs before
            // the older items are appended to result, so only the new page reaches the DAO.
            if (messageRecyclerview != null && mAdapter != null) {

                //数据插入数据库并返回与现在的 不重复的部分
                mAdapter.mIdList = mMessageDataDao.addNoRepetitionUnread(result);
                //加载数据前的条目长度
                int lengthofcontennt = messageRecyclerview.computeVerticalScrollRange();
                result.addAll(mAdapter.mDataBeanList);
                mAdapter.mDataBeanList = result;
                mAdapter.notifyDataSetChanged();
                //确保内容跟新
                messageRecyclerview.scrollBy(0, 0);
                //加载数据后的条目长度
                int lengthofcontennt1 = messageRecyclerview.computeVerticalScrollRange();
                // Scrolls by the growth in scroll range so the rows in view do not jump when items
                // are inserted above them.
                messageRecyclerview.scrollBy(0, lengthofcontennt1 - lengthofcontennt);
            }
            //显示全部已读的背景
            if (mAdapter.mDataBeanList != null) {
                ((SystemMessageActivity) getActivity()).rightView.setVisibility(mAdapter.mDataBeanList.size() == 0 ? View.GONE : View.VISIBLE);
                // This expects the host activity to be SystemMessageActivity, or the cast fails.
                // Its right view shows only for a non-empty list, and the empty placeholder is
                // shown otherwise.
                mLlEmptyMessage.setVisibility(mAdapter.mDataBeanList.size() == 0 ? View.VISIBLE : View.GONE);
            }
            // Any successful page, even an empty one, replaces the network error view with the
            // content.
            multistateview.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
            // A response without data changes no state and only shows the server's message.
            MyToast.show(UIUtils.getContext(), systemMessagebean.message, true);
        }
    }


    @OnClick(R.id.tv_reset_loading)
    public void onViewClicked() {
        // The retry button reuses refreshing; on an empty list that sends the request again.
        refreshing();
    }
}
