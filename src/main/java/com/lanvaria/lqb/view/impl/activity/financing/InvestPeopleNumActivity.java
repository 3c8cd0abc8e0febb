/*
 * Investor-count screen built on BaseTitleActivity: getFragmentClass names InvestPeopleNumFragment
 * as the page content, and setTitle writes a fixed title into the header TextView it is handed.
 */
package com.lanvaria.lqb.view.impl.activity.financing;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.financing.InvestPeopleNumFragment;

/**
 * 投资人数
 */

public class InvestPeopleNumActivity extends BaseTitleActivity {
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return InvestPeopleNumFragment.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("投资人数");
    }
}
