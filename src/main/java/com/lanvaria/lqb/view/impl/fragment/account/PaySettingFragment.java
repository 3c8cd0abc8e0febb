/*
 * Payment-settings screen whose trade-password row asks the host PaySettingActivity to start the
 * password change. Both the row and the fingerprint toggle image go through one click handler that
 * switches on the view id.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.account.PaySettingActivity;

public class PaySettingFragment extends BaseFragment {
  @BindView(R.id.fl_pay_password)
  FrameLayout mFlPayPassword;
  @BindView(R.id.img_finger_pay_toogle)
  ImageView mImgFingerPayToogle;

  @Override
  protected int getLayoutId() {
    return R.layout.view_pay_setting_fragment;
  }

  @Override
  protected void initView() {

  }

  @OnClick({R.id.fl_pay_password, R.id.img_finger_pay_toogle})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.fl_pay_password://修改交易密码
        ((PaySettingActivity) getActivity()).updateTradePwd();
        break;
      case R.id.img_finger_pay_toogle:
        break;
    }
  }
}
