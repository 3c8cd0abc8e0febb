/*
 * Shows the coupons passed in the hosting activity's intent as a list and, on confirm, posts the
 * adapter's selection on EventBus and closes the activity. initView must run before the tv_ok
 * click, since the click reads the adapter that initView creates.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.modle.bean.financing.UseRedPackteBean;
import com.lanvaria.lqb.view.adapter.redpackage.UseRedPacketAdapter;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class UseRedPacketFragment extends BaseFragment {

    @BindView(R.id.rv_red_packet)
    RecyclerView mRvRedPacket;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    private UseRedPacketAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.view_use_red_packet_fragment;
    }

    @Override
    protected void initView() {
        // The list comes from the activity's intent extra "bean", so the activity must be started
        // with that parcelable list.
        ArrayList<UseRedPackteBean.DataEntity.AccessableCouponsEntity> beanArrayList = getActivity().getIntent().getParcelableArrayListExtra("bean");
        mRvRedPacket.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new UseRedPacketAdapter(this, beanArrayList);
        mRvRedPacket.setAdapter(mAdapter);
    }


    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        // The selection from getIntegers travels in a MessageEvent with code 888 and tag
        // "UserRedPakcage"; a subscriber must match these values, and the activity closes right
        // after posting.
        EventBus.getDefault().post(new MessageEvent(888, "UserRedPakcage", mAdapter.getIntegers()));
        getActivity().finish();
    }
}
