/*
 * Shows the asset-details screen: the base title activity hosts the fragment returned by
 * getFragmentClass, and setTitle fills the title bar with a fixed label.
 */
package com.lanvaria.lqb.view.impl.activity.financing;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.financing.AssetDetailsFragment;

/**
 * 资产详情
 */

public class AssetDetailsActivity extends BaseTitleActivity {

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return AssetDetailsFragment.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("资产详情");
    }
}
