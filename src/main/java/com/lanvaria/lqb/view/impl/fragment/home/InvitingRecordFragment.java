/*
 * Shows a paged list of invitation records with pull-to-refresh and load-on-scroll, and it gets
 * its data from InvitingRecordPresenter through onRequestSuccess and onRequestFaild. A refresh
 * uses request code 21: it goes back to page 1 and replaces the adapter's data. A load-more uses
 * code 210: it asks for the current mPageNum once the list is scrolled near its end, and it
 * appends the result. The state field keeps these requests from overlapping. Each successful page
 * advances mPageNum, and the page's size decides canLoadMore.
 */
package com.lanvaria.lqb.view.impl.fragment.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.InvitingRecordBean;
import com.lanvaria.lqb.presenter.fragment.InvitingRecordPresenter;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.InvitingRecordRecyclerViewAdapter;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.lqb.view.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InvitingRecordFragment extends BaseFragment implements BaseNet {
    @BindView(R.id.rv_recycleview)
    RecyclerView mRvRecycleview;
    @BindView(R.id.rl_refresh)
    RefreshLayout mSwipRefresh;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    private InvitingRecordRecyclerViewAdapter mAdapter;
    //每页有多少
    private int mPageSize = 20;
    //页数
    private int mPageNum = 1;
    //是否有下一页
    private boolean canLoadMore = true;
    //网络请求的状态
    public static final int STATE_DEFAULT = 0;
    /**
     * STATE_REAST marks a refresh in flight and STATE_MORE marks a load-more in flight; the field
     * starts at 0, which is STATE_DEFAULT.
     */
    public static final int STATE_REAST = 1;
    public static final int STATE_MORE = 2;
    private int state;
    private InvitingRecordPresenter mInvitingRecordPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invitation_record_view;
    }

    @Override
    protected void initView() {
        // The presenter has to exist before requestNet runs, because requestNet calls it straight
        // away.
        mInvitingRecordPresenter = new InvitingRecordPresenter(this);

        requestNet();

        mSwipRefresh.setSuperRefreshLayoutListener(new RefreshLayout.SuperRefreshLayoutListener() {
            @Override
            public void onRefreshing() {
                refreshing();
            }
        });
        initRecycleview();
    }

    private LinearLayoutManager mLayout;

    private void initRecycleview() {
        mLayout = new LinearLayoutManager(getContext());
        mRvRecycleview.setLayoutManager(mLayout);
        mAdapter = new InvitingRecordRecyclerViewAdapter(getContext());
        mRvRecycleview.setAdapter(mAdapter);
        mRvRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = mLayout.findLastVisibleItemPosition();
                // A load-more starts only when no request is in flight and the last page was full;
                // with 22 adapter items it fires when position 20 becomes the last one visible.
                if (lastVisibleItemPosition == mAdapter.getItemCount() - 2
                        && state == STATE_DEFAULT
                        && canLoadMore) {
                    // Setting STATE_MORE before the call stops further scroll events from sending
                    // the same page again.
                    state = STATE_MORE;
                    // mPageNum already points past the last page loaded, because onRequestSuccess
                    // increments it after every successful response.
                    mInvitingRecordPresenter.inviteRecords(mPageSize, mPageNum, 210);
                }
            }
        });
    }

    private void refreshing() {
        // A second refresh is ignored while one is running; a refresh during a load-more is
        // allowed and takes over, because it overwrites state.
        if (state != STATE_REAST) {
            requestNet();
        }
    }

    private void requestNet() {
        // A refresh always restarts at page 1, and its success moves mPageNum to 2 for the next
        // load-more.
        mPageNum = 1;
        mSwipRefresh.setRefreshing(true);
        state = STATE_REAST;
        mInvitingRecordPresenter.inviteRecords(mPageSize, mPageNum, 21);

    }


    @OnClick(R.id.tv_reset_loading)
    public void onViewClicked() {
        refreshing();
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        if (getActivity() != null) {
            // state at the time the response arrives, before it is reset
            int requestState = state;
            // A load-more response that arrives after a refresh has replaced STATE_MORE with
            // STATE_REAST is dropped, so stale rows are never appended; state stays STATE_REAST
            // until the refresh's own response resets it.
            if (requestCode == 210 && requestState != STATE_MORE) {
                return;
            }
            state = STATE_DEFAULT;
            mSwipRefresh.onComplete();
            InvitingRecordBean invitingRecordBean = (InvitingRecordBean) data;
            if ("200".equals(invitingRecordBean.code)) {
                List<InvitingRecordBean.DataBean.InviteRecordsBean> inviteRecords;

                // A missing data object or list is treated as an empty page, so the size checks
                // below never see null.
                if (invitingRecordBean.data == null || invitingRecordBean.data.inviteRecords == null) {
                    inviteRecords = new ArrayList<>();
                } else {
                    inviteRecords = invitingRecordBean.data.inviteRecords;
                }
                // A full page may have more after it. With mPageSize 20, a page of 20 keeps
                // canLoadMore true, while a page of 7 ends paging and hides the last item via
                // goneLast(true).
                if (inviteRecords.size() == mPageSize) {
                    canLoadMore = true;
                    mAdapter.goneLast(false);
                } else {
                    canLoadMore = false;
                    mAdapter.goneLast(true);
                }
                // The page counter advances on every successful page, even an empty first page
                // that returns below.
                mPageNum++;
                switch (requestCode) {
                    case 21:
                        // An empty first page shows the empty view and returns before the content
                        // view is set.
                        if (inviteRecords.size() <= 0) {
                            multistateview.setViewState(MultiStateView.ViewState.EMPTY);
                            return; //默认没有数据
                        }
                        // The second argument is true when the page was short, meaning no pages
                        // follow it.
                        mAdapter.reastData(inviteRecords, inviteRecords.size() == mPageSize ? false : true);
                        break;
                    case 210:
                        if (requestState == STATE_MORE) {
                            mAdapter.addData(inviteRecords, inviteRecords.size() == mPageSize ? false : true);
                        }
                        break;
                }
                multistateview.setViewState(MultiStateView.ViewState.CONTENT);
            } else {
                MyToast.show(UIUtils.getContext(), invitingRecordBean.message, true);
                mAdapter.goneLast(true);
            }
        }
    }

    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
        switch (requestCode) {
            // Only a failed refresh switches to the network error view; a failed load-more keeps
            // the rows already shown.
            case 21:
                multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                break;
        }
        // Going back to STATE_DEFAULT lets a new refresh or load-more start after the failure.
        state = STATE_DEFAULT;
        mSwipRefresh.onComplete();
        mAdapter.goneLast(true);
    }
}
