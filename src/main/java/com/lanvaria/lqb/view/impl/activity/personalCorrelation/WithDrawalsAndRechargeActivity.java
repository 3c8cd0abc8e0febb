/*
 * One screen for withdrawing or recharging, chosen by the "withdrawals" string extra, which is
 * either "withdrawals" or "recharge". setTitle reads the extra and sets the title; setRight uses
 * the stored value to label a right-hand text and open an H5 page keyed "withDraw" or "bankList".
 * The body is WithDrawalsAndRechargeFragment.
 */
package com.lanvaria.lqb.view.impl.activity.personalCorrelation;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;
import com.lanvaria.lqb.view.impl.fragment.personalCorrelation.WithDrawalsAndRechargeFragment;

/**
 * 提现和充值
 */

public class WithDrawalsAndRechargeActivity extends BaseTitleActivity {
    public TextView mTvTitle;
    public TextView mTvRight;
    /**
     * Set in setTitle; setRight switches on it, so setTitle has to run first.
     */
    private String mExtra;

    @Override
    protected void setTitle(TextView tvTitle) {
        mTvTitle = tvTitle;
        mExtra = getIntent().getStringExtra("withdrawals");
        // The extra must be present, because switching on a null String throws
        // NullPointerException; other values leave the title unset.
        switch (mExtra) {
            case "withdrawals"://提现
                tvTitle.setText("提现");
                break;
            case "recharge"://充值
                tvTitle.setText("充值");
                break;
        }
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return WithDrawalsAndRechargeFragment.class;
    }


    @Override
    public void setRight(TextView tvRight) {
        mTvRight = tvRight;
        tvRight.setVisibility(View.VISIBLE);
        int index;
        // Maps the extra to 0 or 1, and -1 for other values, which leaves the right text visible
        // but unset.
        switch (mExtra) {
            case "withdrawals":
                index = 0;
                break;
            case "recharge":
                index = 1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                tvRight.setText("提现说明");
                break;
            case 1:
                tvRight.setText("限额说明");
                break;
        }

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other extra value makes the click do nothing.
                switch (mExtra) {
                    case "withdrawals":
                        //提现说明
                        AllH5WebActivity.openActivity(WithDrawalsAndRechargeActivity.this, "withDraw");
                        break;
                    case "recharge":
                        //限额说明
                        AllH5WebActivity.openActivity(WithDrawalsAndRechargeActivity.this, "bankList");
                        break;
                }

            }
        });
    }
}
