/*
 * Investment screen on BaseTitleActivity: setTitle puts a fixed title into the header TextView
 * passed in, and getFragmentClass names InvestmentFragment as the content shown beneath it.
 */
package com.lanvaria.lqb.view.impl.activity.financing;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.financing.InvestmentFragment;

/**
 * 投资
 */

public class InvestmentActivity extends BaseTitleActivity {
    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("投资");
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return InvestmentFragment.class;
    }
}
