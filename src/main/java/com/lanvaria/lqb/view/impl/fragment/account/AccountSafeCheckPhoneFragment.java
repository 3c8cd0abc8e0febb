/*
 * Verifies the user by a code sent by SMS. It shows MyApplication.mPhone passed through
 * CommonUtils.hidePhone and enables submit once exactly six characters are entered. Sending and
 * checking the code are handed to the host AccountSafeActivity. Tapping send starts a 120-second
 * countdown on the send button. The input and the countdown are cleared when the view is
 * destroyed, and on a hidden change when the static isClearCode flag is set.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.account.AccountSafeActivity;
import com.lanvaria.lqb.view.widget.MyTextWatcher;
import com.lanvaria.lqb.view.widget.TimeView;

/**
 * 验证手机号界面
 *
 */

public class AccountSafeCheckPhoneFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.tv_singin)
    TextView mTvSingin;
    @BindView(R.id.img_delete_verification)
    ImageView mImgDeleteVerification;
    @BindView(R.id.tv_verification)
    TimeView mTvVerification;
    private AccountSafeActivity mAccountSafeActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.view_account_safe_check_phone_fragment;
    }

    @Override
    protected void initView() {
        mAccountSafeActivity = (AccountSafeActivity) getActivity();
        mTvSingin.setEnabled(false);
        mTvName.setText(CommonUtils.hidePhone(MyApplication.mPhone));
        mImgDeleteVerification.setVisibility(View.INVISIBLE);

        mEtVerification.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mImgDeleteVerification.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                // Five or seven characters both leave submit disabled; only a length of exactly
                // six enables it.
                mTvSingin.setEnabled(s.length() == 6);
            }
        });
    }

    /**
     * 需要时清空表单数据
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null checks let this run when the views are not bound.
        if (AccountSafeActivity.isClearCode) {
            if (mEtVerification != null) mEtVerification.setText("");
            if (mTvVerification != null) mTvVerification.closeDate();
        }
        // The flag is reset on every hidden change, so each time it is set causes at most one
        // clear.
        AccountSafeActivity.isClearCode = false;
    }

    @OnClick({R.id.img_delete_verification, R.id.tv_singin, R.id.tv_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete_verification:
                mEtVerification.setText("");
                break;
            case R.id.tv_singin:
                mAccountSafeActivity.checkVerifyCode(mEtVerification.getText().toString());
                break;
            case R.id.tv_verification:
                // The countdown starts right after the send request is made.
                mAccountSafeActivity.sendVerification(mTvVerification);
                mTvVerification.setTime(120);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the input and stops the countdown before the superclass tears down the view,
        // while both widgets are still referenced.
        if (mEtVerification != null) mEtVerification.setText("");
        if (mTvVerification != null) mTvVerification.closeDate();
        super.onDestroyView();
    }
}
