/*
 * Shows the user's assets in MyAssetsFragment, giving the title-bar base activity that fragment
 * class and a fixed title string.
 */
package com.lanvaria.lqb.view.impl.activity.personalCorrelation;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.personalCorrelation.MyAssetsFragment;

public class MyAssetsActivity extends BaseTitleActivity {
    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("我的资产");
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return MyAssetsFragment.class;
    }

}
