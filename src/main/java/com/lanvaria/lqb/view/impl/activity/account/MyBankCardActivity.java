/*
 * Hosts the user's bank card list and adds a title-bar view that posts a bank-management event on
 * the default EventBus.
 */
package com.lanvaria.lqb.view.impl.activity.account;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.account.MyBankCardFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能: 我的银行卡
 */

public class MyBankCardActivity extends BaseTitleActivity{

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return MyBankCardFragment.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("我的银行卡");
    }

    @Override
    protected int getTitleRightViewResLayout() {
        return R.layout.title_right_mybankcard;
    }

    @Override
    protected void initTitleRightView(View view) {
        // The whole inflated title_right_mybankcard view is the tap target.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity itself does nothing more; code 1234 with the BankManager tag goes
                // to every MessageEvent subscriber on the default bus.
                EventBus.getDefault().post(new MessageEvent(1234,"BankManager"));
            }
        });
    }
}
