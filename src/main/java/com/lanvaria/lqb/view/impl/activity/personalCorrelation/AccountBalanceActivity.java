/*
 * Shows the account balance in AccountBalanceFragment under a fixed title. It also turns the
 * right-hand title text into a visible link that opens FundDetailsActivity. It returns true from
 * setLineGone, the base class's hook for the title divider line.
 */
package com.lanvaria.lqb.view.impl.activity.personalCorrelation;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.personalCorrelation.AccountBalanceFragment;

public class AccountBalanceActivity extends BaseTitleActivity {

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("账户余额");
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return AccountBalanceFragment.class;
    }
    @Override
    public void setRight(TextView tvRight) {
        // The right text view is made visible here because this screen is the one that uses it.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("资金明细");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountBalanceActivity.this,FundDetailsActivity.class));
            }
        });
    }
    @Override
    protected boolean setLineGone() {
        return true;
    }


}
