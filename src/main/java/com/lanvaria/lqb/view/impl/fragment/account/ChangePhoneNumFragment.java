/*
 * Takes a new phone number in mEtName and a six-digit code in mEtVerification, and passes sending
 * and submitting to the host ChangePhoneActivity. Text watchers keep the delete icons, the
 * send-code button and the submit button in sync. Once a valid 11-character number is typed, focus
 * moves to the code field; a focus listener sends it back if the number is not valid. A code
 * request asks the activity to send, then sets the TimeView to 120.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.utils.CheckUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.account.ChangePhoneActivity;
import com.lanvaria.lqb.view.widget.MyTextWatcher;
import com.lanvaria.lqb.view.widget.TimeView;

public class ChangePhoneNumFragment extends BaseFragment {

  @BindView(R.id.et_name)
  EditText mEtName;
  @BindView(R.id.et_verification)
  EditText mEtVerification;
  @BindView(R.id.tv_verification)
  TimeView mTvVerification;
  @BindView(R.id.tv_singin)
  TextView mTvSingin;
  @BindView(R.id.img_delete)
  ImageView mImgDelete;
  @BindView(R.id.img_delete_verification)
  ImageView mImgDeleteVerification;
  @BindView(R.id.tv_body)
  TextView mTvBody;
  private ChangePhoneActivity mChangePhoneActivity;

  @Override
  protected int getLayoutId() {
    return R.layout.change_phone_num_fragment;
  }

  @Override
  protected void initView() {
    mTvBody.setText("你现在使用的手机号码是" + CommonUtils.hidePhone(MyApplication.mPhone) + "\n"
        + "更换号码后，下次登录需要使用新手机号码");
    mTvVerification.setEnabled(false);
    mEtName.requestFocus();
    // Cached once here because the click handler relies on it; the cast requires
    // ChangePhoneActivity as the host.
    mChangePhoneActivity = (ChangePhoneActivity) getActivity();
    mTvSingin.setEnabled(false);
    mImgDelete.setVisibility(View.INVISIBLE);
    mEtName.addTextChangedListener(new MyTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
          mImgDelete.setVisibility(View.INVISIBLE);
        } else {
          mImgDelete.setVisibility(View.VISIBLE);
        }
        // Validation and the focus jump happen only at exactly 11 characters; shorter input just
        // updates the icons and buttons.
        if(s.length() == 11){
          if (CheckUtils.isPhone(s.toString())) {
            // requestFocus can return false, so it is retried up to five more times, six attempts
            // in all, stopping at the first success.
            boolean b = mEtVerification.requestFocus();
            for(int n = 0; !b && n < 5; n++){
              b = mEtVerification.requestFocus();
            }
          } else {
            MyToast.show(UIUtils.getContext(), "请输入正确的手机号", true);
          }
        }
        checkEnable();

        // The double negation equals isPhone, so the send-code button is enabled only for a valid
        // number while its label reads exactly 获取验证码.
        mTvVerification
            .setEnabled(!(!CheckUtils.isPhone(s.toString())) && mTvVerification.getText()
                .equals("获取验证码"));
      }
    });
    mEtVerification.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Entering the code field with an invalid number shows a toast and returns focus to the
        // number field, with the cursor at its end.
        if(hasFocus){
          if (!CheckUtils.isPhone(mEtName.getText().toString())) {
            MyToast.show(UIUtils.getContext(), "请输入正确的手机号", true);
            boolean b = mEtName.requestFocus();
            for(int n = 0; !b && n < 5; n++){
              b = mEtName.requestFocus();
            }
            mEtName.setSelection(mEtName.length());
          }

        }

      }
    });
    mEtVerification.addTextChangedListener(new MyTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
          mImgDeleteVerification.setVisibility(View.INVISIBLE);
        } else {
          mImgDeleteVerification.setVisibility(View.VISIBLE);
        }
        checkEnable();
      }
    });
  }

  private void checkEnable() {
    // Submit needs exactly 11 characters of number and 6 of code; the number's format is checked
    // again on click.
    mTvSingin.setEnabled(mEtName.length() == 11 && mEtVerification.length() == 6);
  }

  @OnClick({R.id.img_delete, R.id.img_delete_verification, R.id.tv_verification,
      R.id.tv_singin})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_delete:
        mEtName.setText("");
        break;
      case R.id.img_delete_verification:
        mEtVerification.setText("");
        break;
      case R.id.tv_verification:
        // An exact string comparison with the current number, so the same number is refused before
        // any code is sent.
        if (MyApplication.mPhone.equals(mEtName.getText().toString())) {
          MyToast.show(UIUtils.getContext(), "原手机号与新手机号不能一致", true);
        } else {
          mChangePhoneActivity.sendNewVerification(mEtName.getText().toString(), mTvVerification);
          mTvVerification.setTime(120);
        }
        break;
      case R.id.tv_singin:
        if (!CheckUtils.isPhone(mEtName.getText().toString())) {
          MyToast.show(UIUtils.getContext(), "请输入正确的手机号码", true);
        } else {
          // The activity's isNoVerification flag chooses which activity call receives the new
          // number and code.
          if(mChangePhoneActivity.isNoVerification){
            mChangePhoneActivity.updatePhone(mEtName.getText().toString(), mEtVerification.getText().toString());
          }else {
            mChangePhoneActivity.updatePasswordByCode(mEtName.getText().toString(), mEtVerification.getText().toString());
          }

        }
        break;
    }
  }

  @Override
  public void onDestroyView() {
    // closeDate runs before super.onDestroyView, while the bound TimeView field is still set.
    mTvVerification.closeDate();
    super.onDestroyView();
  }
}
