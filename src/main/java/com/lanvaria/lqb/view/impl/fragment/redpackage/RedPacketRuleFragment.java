/*
 * Shows the view_red_packet_rule_fragment layout; initView is empty, so no data is loaded and no
 * views are set up.
 */
package com.lanvaria.lqb.view.impl.fragment.redpackage;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;

public class RedPacketRuleFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.view_red_packet_rule_fragment;
    }

    @Override
    protected void initView() {

    }
}
