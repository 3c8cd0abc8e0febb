/*
 * Shows the about-us screen: the base title activity hosts the fragment class returned by
 * getFragmentClass and gets its fixed title text through setTitle.
 */
package com.lanvaria.lqb.view.impl.activity.account;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.account.AboutMeFragment;

/**
 * 功能: 关于我们
 */

public class AboutMeActivity extends BaseTitleActivity {

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return AboutMeFragment.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("关于我们");
    }

}
