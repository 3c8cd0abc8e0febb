/*
 * Shows the logged-in user's messages as a list that grows upward. Each response is sorted and
 * placed before the rows already shown, and the list is then scrolled by the growth in scroll
 * range so the visible rows stay put. itemIndex is the paging cursor sent with every request.
 * isRefresh marks a request in flight, so scrolling and pull-to-refresh do not start a second one.
 * Scrolling near the top, or pulling down at the top, asks for the next page while itemIndex is
 * positive. An EventBus event marks every loaded message read, and tapping a row opens its URL in
 * WebViewActivity.
 */
package com.lanvaria.lqb.view.impl.fragment.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.modle.bean.message.MyMessageBean;
import com.lanvaria.lqb.presenter.SingleNetPresenter;
import com.lanvaria.lqb.presenter.message.MyMessagePresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.EncryptUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.PublicParams;
import com.lanvaria.lqb.utils.SignMap;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.message.MyMessageRecyclerViewAdapter;
import com.lanvaria.lqb.view.base.fragment.BaseNetFragment;
import com.lanvaria.lqb.view.impl.activity.message.MyMessageActivity;
import com.lanvaria.lqb.view.impl.activity.webview.WebViewActivity;
import com.lanvaria.lqb.view.inter.RecycleViewItemClick;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.lqb.view.widget.RefreshLayout;
import com.lanvaria.myokhttp.HttpParams;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMessageFragment3 extends BaseNetFragment<MyMessageBean>
{
    @BindView(R.id.message_recyclerview)
    RecyclerView messageRecyclerview;
    @BindView(R.id.swip_refresh)
    RefreshLayout mSwipRefresh;
    @BindView(R.id.ll_empty_message)
    LinearLayout mLlEmptyMessage;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    private MyMessagePresenter mMyMessagePresenter;
    /**
     * True while a request is outstanding; set before a request and cleared in netOk.
     */
    private boolean isRefresh;
    /**
     * Paging cursor: 0 before any page has arrived, the id of the first sorted message after a
     * full page, and -1 once a page with fewer than ten rows arrives, which stops further paging.
     */
    private int itemIndex;
    private LinearLayoutManager mLayoutManager;
    private MyMessageRecyclerViewAdapter mAdapter;
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.view_message_fragment;
    }
    
    @Override
    protected void initDate()
    {
        // Paired with the unregister in onDestroy; without it, onEvent would never be delivered.
        EventBus.getDefault().register(this);
        // Starts busy so that neither the scroll listener nor a pull triggers a load before the
        // first response reaches netOk.
        isRefresh = true;
        mSwipRefresh.setSuperRefreshLayoutListener(new RefreshLayout.SuperRefreshLayoutListener()
        {
            @Override
            public void onRefreshing()
            {
                refreshing();
                
            }
        });
        mSwipRefresh.setRefreshing(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        
        messageRecyclerview.setLayoutManager(mLayoutManager);
        
        mAdapter = new MyMessageRecyclerViewAdapter(getContext());
        messageRecyclerview.setAdapter(mAdapter);
        //列表滑动监听
        messageRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }
            
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // 滚动到靠近顶部时加载更早的消息
                if (mLayoutManager.findFirstVisibleItemPosition() < 4 && !isRefresh)
                    loadOld();
            }
        });
        //回调点击监听
        mAdapter.setItemClickListener(new RecycleViewItemClick()
        {
            @Override
            public void clickItem(View view, Object object, int iTemindex)
            {
                // The adapter hands back the row's bean as an Object, so this cast requires the
                // adapter to hold only UserMessagesBean items.
                MyMessageBean.DataBean.UserMessagesBean userMessagesBean = (MyMessageBean.DataBean.UserMessagesBean) object;
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("requestUrl", userMessagesBean.masageUrl);
                startActivity(intent);
            }
        });
        
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent)
    {
        // Only an event with what 101 and msg "MyMessageBean" is handled. allReader is called on
        // the presenter, and the loaded rows are marked read locally so the list updates without a
        // reload.
        if (messageEvent.what == 101 && "MyMessageBean".equals(messageEvent.msg)){
            mMyMessagePresenter.allReader(10);
            for (MyMessageBean.DataBean.UserMessagesBean userMessagesBean : mAdapter.mDataBeanList)
                userMessagesBean.readStatus=true;
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 加载老数据
     */
    private void loadOld()
    {
        // Both 0 (nothing loaded yet) and -1 (last page reached) make this a no-op.
        if (itemIndex > 0)
        {
            isRefresh = true;
            // Params are rebuilt so the request carries the current itemIndex rather than the
            // value used by the previous request.
            params = getParams();
            requestData();
        }
    }
    
    /**
     * 刷新
     */
    private void refreshing()
    {
        // While a request is in flight, the pull is not acted on; netOk stops the spinner later.
        if (isRefresh)
            messageRecyclerview.scrollBy(0, 0);
        else
        {
            int index = mLayoutManager.findFirstVisibleItemPosition();
            // -1 means no row is laid out, as with an empty list, so the request is sent with the
            // params already held.
            if (index == -1)
            {
                requestData();
            } else
            {
                // Only a pull with the very first row visible pages further. If no more pages
                // exist, that position shows the no-more toast instead, and any other position
                // just ends the spinner.
                if (index == 0 && itemIndex > 0)
                    loadOld();
                else
                {
                    if (index == 0)
                        MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.no_more), true);
                    mSwipRefresh.onComplete();
                }
            }
        }
    }
    
    @Override
    public void netOk(boolean success)
    {
        isRefresh = false;
        // The null check covers a response that arrives after the views have been unbound.
        if (mSwipRefresh!=null)
        mSwipRefresh.onComplete();
        
        //第一个页面加载错误 显示错误页面
        if (!success && itemIndex == 0)
            multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    protected int getRequestCode()
    {
        // Must equal the code checked in bindContentViewData.
        return 0x28;
    }
    
    @Override
    protected HttpParams getParams()
    {
        // pageSize "10" must agree with the size check in bindContentViewData that decides whether
        // another page exists. The userId lookup requires MyApplication.loginBean to hold a
        // logged-in user.
        SignMap signMap = new SignMap()
                .add(new PublicParams())
                .put("itemIndex", itemIndex + "")
                .put("pageSize", "10")                  //每页的记录数
                .put("userId", MyApplication.loginBean.data.user.userId);                //登录用户的id
        // The sign is computed over the same SignMap whose params are sent, so every field must be
        // added to signMap before getSign is called.
        return new HttpParams()
                .add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
    }
    
    @Override
    protected String getUrl()
    {
        return "https://user.app.example/user/userMessage/getUserMessages";
    }
    
    @Override
    protected SingleNetPresenter createPrestener()
    {
        // Kept in a field because onEvent calls allReader on it directly.
        mMyMessagePresenter = new MyMessagePresenter(this);
        return
                mMyMessagePresenter;
    }
    
    @Override
    protected void bindContentViewData(int requestCode, Object obj)
    {
        if (requestCode == 0x28 && ((MyMessageBean) obj).data != null)
        {
            List<MyMessageBean.DataBean.UserMessagesBean> userMessages =
                    ((MyMessageBean) obj).data.userMessages;
            // The order comes from UserMessagesBean's own comparison; element 0 after sorting
            // supplies the next cursor.
            Collections.sort(userMessages);
            
            // A full page of 10 means more may follow. For example, 10 rows whose first sorted id
            // is 57 set itemIndex to 57, while 4 rows set it to -1.
            if (userMessages.size() == 10)
                itemIndex = userMessages.get(0).id;
            else
                itemIndex = -1;
            if (messageRecyclerview != null && mAdapter != null)
            {
                // Prepending pushes the visible rows down. Measuring the scroll range before and
                // after, for example 2000 and 3200, gives the 1200 pixels to scroll so the same
                // rows stay on screen.
                int oldRange = messageRecyclerview.computeVerticalScrollRange();
            
                // Rows already shown are appended after the new page, so the new page ends up at
                // the top of the list.
                userMessages.addAll(mAdapter.mDataBeanList);
                mAdapter.mDataBeanList = userMessages;
                mAdapter.notifyDataSetChanged();
            
                messageRecyclerview.scrollBy(0, 0);
                int newRange = messageRecyclerview.computeVerticalScrollRange();
            
                messageRecyclerview.scrollBy(0, newRange - oldRange); // 加载更多后的偏移量
            }
                

            // Emptiness also controls the host's rightView, so the cast below requires the
            // fragment to live in MyMessageActivity.
            boolean isEmpty = mAdapter.mDataBeanList == null || mAdapter.mDataBeanList.size() == 0;
            ((MyMessageActivity)getActivity()).rightView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            mLlEmptyMessage.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            multistateview.setViewState(MultiStateView.ViewState.CONTENT);
        }
        else if (obj instanceof MyMessageBean)
            MyToast.show(UIUtils.getContext(), ((MyMessageBean) obj).message, true);
        
    }
    
    @OnClick(R.id.tv_reset_loading)
    public void onViewClicked()
    {
        // The retry button reuses the pull-to-refresh path, which sends a request when no row is
        // laid out.
        refreshing();
    }
}
