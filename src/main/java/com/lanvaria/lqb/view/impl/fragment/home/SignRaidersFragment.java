/*
 * Shows the sign-up guide screen from the sign_raiders_fragment layout, with ButterKnife binding
 * the content TextView; initView does nothing, so the layout alone supplies the content.
 */
package com.lanvaria.lqb.view.impl.fragment.home;

import android.widget.TextView;

import butterknife.BindView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;

/**
 * 注册攻略
 */

public class SignRaidersFragment extends BaseFragment{

    @BindView(R.id.tv_raiders_content)
    TextView tvRadiersContent;

    @Override
    protected int getLayoutId() {
        return R.layout.sign_raiders_fragment;
    }

    @Override
    protected void initView() {

    }
}
