/*
 * Sign-in guide screen on BaseTitleActivity: it supplies SignRaidersFragment as the content and a
 * fixed title for the header TextView that the base class passes in.
 */
package com.lanvaria.lqb.view.impl.activity.home;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.home.SignRaidersFragment;

public class SignRaidersActivity extends BaseTitleActivity {
    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("签到攻略");
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return SignRaidersFragment.class;
    }
}
