/*
 * Hosts the bank-card binding fragment and adds a title-bar view that opens a web page listing
 * banks.
 */
package com.lanvaria.lqb.view.impl.activity.account;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;
import com.lanvaria.lqb.view.impl.fragment.account.BindBankCardFragment;

/**
 * 功能: 绑定银行卡
 */

public class BindBankCardActivity extends BaseTitleActivity{

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("绑定银行卡");
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return BindBankCardFragment.class;
    }

    @Override
    protected int getTitleRightViewResLayout() {
        return R.layout.title_right_bindbankcard;
    }

    @Override
    protected void initTitleRightView(View view) {
        // The listener sits on the whole inflated view, so a tap anywhere on it opens the page.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Opens AllH5WebActivity with the bankList key; this activity does not finish.
               AllH5WebActivity.openActivity(BindBankCardActivity.this,"bankList");
            }
        });
    }
}
