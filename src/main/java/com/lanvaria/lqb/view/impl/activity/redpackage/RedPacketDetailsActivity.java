/*
 * Lists the claim records for one command red packet, picked by the commandId extra, in a
 * RecyclerView. initView reads the extras set by the caller, creates the presenter and requests
 * the records with code 21, but only when commandId is non-empty. A reply with code "200" and data
 * builds PasswordRedPacketRecyclerViewAdapter from the records and from the password, claimed
 * flag, amount and photo extras, then shows the content state. Other replies toast the server
 * message and show the network-error state, which is also shown when a request fails. The reload
 * button sends the same request again.
 */
package com.lanvaria.lqb.view.impl.activity.redpackage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.redpackage.RedPacketDetailsBean;
import com.lanvaria.lqb.presenter.activity.RedPacketDetailsPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.redpackage.PasswordRedPacketRecyclerViewAdapter;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.widget.MultiStateView;

/**
 * 描述：口令红包领取详情页面
 */

public class RedPacketDetailsActivity extends BaseActivity {

    @BindView(R.id.rv_detail)
    RecyclerView mRvDetail;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    private RedPacketDetailsPresenter mRedPacketDetailsPresenter;
    /**
     * Values from the launching intent; they are only handed on to the list adapter, together with
     * the server's records.
     */
    private String mRedPassword;
    private String mMoney;
    private boolean mGetRedpackage;
    private String mCommandId;
    private String mPhoto;

    @Override
    public int getView() {
        return R.layout.view_password_red_envelope_activity;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mRedPassword = intent.getStringExtra("redPassword");
        mMoney = intent.getStringExtra("money");
        // False when the caller did not set GetRedpackage.
        mGetRedpackage = intent.getBooleanExtra("GetRedpackage", false);
        mCommandId = intent.getStringExtra("commandId");
        mPhoto = intent.getStringExtra("photo");

        mRedPacketDetailsPresenter = new RedPacketDetailsPresenter(this);

        // With no commandId no request is made, so neither the content state nor the error state
        // is set here.
        if (!CommonUtils.isEmpty(mCommandId)) {
            mRedPacketDetailsPresenter.couponReceiveRecord(mCommandId, 21);
        }

        // Only the layout manager is set now; the adapter is attached once the records arrive.
        mRvDetail.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        // 21 is the code passed to couponReceiveRecord in initView and on reload, so only those
        // replies are handled.
        if (requestCode == 21) {

            RedPacketDetailsBean redPacketDetailsBean = (RedPacketDetailsBean) data;
            // The server code is compared as a string; a body without data is treated like an
            // error code.
            if ("200".equals(redPacketDetailsBean.code) && redPacketDetailsBean.data != null) {
                PasswordRedPacketRecyclerViewAdapter adapter = new PasswordRedPacketRecyclerViewAdapter(this, redPacketDetailsBean.data, mRedPassword, mGetRedpackage, mMoney, mPhoto);
                mRvDetail.setAdapter(adapter);
                multistateview.setViewState(MultiStateView.ViewState.CONTENT);
            } else {
                MyToast.show(UIUtils.getContext(), redPacketDetailsBean.message, true);
                multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
            }
        }
    }


    @Override
    public void onRequestDataFaild(int requestCode, Throwable error) {
        // Every failed request shows the network-error view, whose reload button is handled in
        // onViewClicked.
        multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
    }

    @OnClick({R.id.tv_back, R.id.tv_reset_loading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_reset_loading:
                // Reload makes the same empty-commandId check as initView, so it does nothing
                // without an id.
                if (!CommonUtils.isEmpty(mCommandId)) {
                    mRedPacketDetailsPresenter.couponReceiveRecord(mCommandId, 21);
                }
                break;
        }
    }
}
