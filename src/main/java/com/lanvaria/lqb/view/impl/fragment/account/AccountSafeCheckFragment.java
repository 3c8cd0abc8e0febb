/*
 * Lets the user choose how to verify their identity in the account and security flow. Tapping the
 * phone option or the password option asks the host AccountSafeActivity to show the matching
 * verification fragment and changes the screen title to match.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.account.AccountSafeActivity;

/**
 * 账户与安全 验证方式选择界面
 *
 */
public class AccountSafeCheckFragment extends BaseFragment {

    @BindView(R.id.fl_phone)
    FrameLayout mFlPhone;
    @BindView(R.id.fl_password)
    FrameLayout mFlPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.view_account_safe_check_fragment;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.fl_phone, R.id.fl_password})
    public void onViewClicked(View view) {
        // The casts below assume the host is an AccountSafeActivity; any other host throws
        // ClassCastException on the first tap.
        switch (view.getId()) {
            case R.id.fl_phone:
                ((AccountSafeActivity) getActivity()).addFragment(AccountSafeCheckPhoneFragment.class);
                ((AccountSafeActivity) getActivity()).tvTitle.setText("填写验证码");
                break;
            case R.id.fl_password:
                ((AccountSafeActivity) getActivity()).addFragment(AccountSafeCheckPasswordFragment.class);
                // This static flag is read and reset by AccountSafeCheckPhoneFragment on its next
                // hidden change, which then clears its code input and countdown.
                AccountSafeActivity.isClearCode = true;
                ((AccountSafeActivity) getActivity()).tvTitle.setText("密码验证");
                break;
        }
    }
}
