/*
 * Plain title screen that shows "提现说明" as its title and hosts WithDrawalsExplainFragment as its
 * content, both supplied to BaseTitleActivity through the two overridden methods.
 */
package com.lanvaria.lqb.view.impl.activity.personalCorrelation;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.personalCorrelation.WithDrawalsExplainFragment;

/**
 * 提现说明界面
 */

public class WithDrawalsExplainActivity extends BaseTitleActivity {
    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("提现说明");
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return WithDrawalsExplainFragment.class;
    }
}
