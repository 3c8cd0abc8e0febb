/*
 * Hosts the address list and adds a title-bar add button that posts an event on the default
 * EventBus instead of acting itself.
 */
package com.lanvaria.lqb.view.impl.activity.account;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.account.AddressListFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能: 收货地址列表
 */

public class AddressListActivity extends BaseTitleActivity {

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return AddressListFragment.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("收货地址");
    }

    @Override
    protected int getTitleRightViewResLayout() {
        return R.layout.message_title_right;
    }

    @Override
    protected void initTitleRightView(View view) {
        // The cast needs the root of message_title_right to be a TextView.
        TextView tvModify = (TextView) view;
        tvModify.setText("添加");
        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 103 with the addAddressEvent tag reaches every subscriber registered on the
                // default bus for MessageEvent.
                EventBus.getDefault().post(new MessageEvent(103,"addAddressEvent"));
            }
        });
    }
}
