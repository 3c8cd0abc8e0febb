/*
 * Step of the phone-change flow that checks the current phone number with a six-digit code before
 * going further. It shows the stored number masked and keeps the submit button disabled until the
 * code field holds exactly six characters. Sending and checking codes are delegated to the host
 * ChangePhoneActivity, which must therefore host this fragment. It also offers a support call and
 * a switch to an identity-card check for users who get no code.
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
import com.lanvaria.lqb.utils.CallPhoneUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.account.ChangePhoneActivity;
import com.lanvaria.lqb.view.widget.MyTextWatcher;
import com.lanvaria.lqb.view.widget.TimeView;

public class ChangePhoneVerificationFragment extends BaseFragment {
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.img_delete_verification)
    ImageView mImgDelete;
    @BindView(R.id.tv_verification)
    TimeView mTvVerification;
    @BindView(R.id.tv_singin)
    TextView mTvSingin;
    @BindView(R.id.tv_call_phone)
    TextView mTvCallPhone;
    @BindView(R.id.tv_no_verification)
    TextView mTvNoVerification;
    private ChangePhoneActivity mChangePhoneActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.change_phone_verification_fragment;
    }

    @Override
    protected void initView() {
        // Cast fails with ClassCastException if any other activity hosts this fragment; every
        // click branch below relies on this reference.
        mChangePhoneActivity = (ChangePhoneActivity) getActivity();
        mTvPhoneNum.setText(CommonUtils.hidePhone(MyApplication.mPhone));
        mTvSingin.setEnabled(false);
        mEtVerification.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is hidden only when the field is empty, so a single typed
                // character already shows it.
                mImgDelete.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                // Submit is enabled for a length of exactly six; for example five characters keep
                // it disabled.
                mTvSingin.setEnabled(s.length() == 6);
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Stops the code countdown before the view is destroyed, so the timer does not keep
        // running against a detached view.
        mTvVerification.closeDate();
        super.onDestroyView();
    }

    @OnClick({R.id.img_delete_verification, R.id.tv_verification, R.id.tv_singin, R.id.tv_call_phone, R.id.tv_no_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete_verification:
                mEtVerification.setText("");
                break;
            case R.id.tv_verification:
                // Sends the code to the stored phone number and hands over the TimeView, then
                // restarts that view's timer with 120.
                mChangePhoneActivity.sendOldVerification(MyApplication.mPhone, mTvVerification);
                mTvVerification.setTime(120);
                break;
            case R.id.tv_singin:
                mChangePhoneActivity.checkVerifyCode(MyApplication.mPhone, mEtVerification.getText().toString());
                break;
            case R.id.tv_call_phone:
                CallPhoneUtils.callPhone(this, CommonUtils.getString(R.string.phone_number), true, "-");
                break;
            case R.id.tv_no_verification:
                // Pushes the identity-card fragment and retitles the host's toolbar to match.
                mChangePhoneActivity.addFragment(ChangePhoneIdCardFragment.class);
                mChangePhoneActivity.tvTitle.setText("身份验证");
                break;
        }
    }
}
