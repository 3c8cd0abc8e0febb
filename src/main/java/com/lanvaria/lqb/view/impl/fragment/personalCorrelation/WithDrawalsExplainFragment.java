/*
 * Shows a static explanation screen: it supplies only its layout and does no setup in initView.
 */
package com.lanvaria.lqb.view.impl.fragment.personalCorrelation;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;

public class WithDrawalsExplainFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.view_withdrawals_explain_fragment;
    }

    @Override
    protected void initView() {
    }
}
