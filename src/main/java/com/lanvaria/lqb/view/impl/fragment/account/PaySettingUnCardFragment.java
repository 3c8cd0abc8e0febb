/*
 * Payment-settings screen for a user without a bound card; its single button opens
 * BindBankCardActivity and closes the current activity.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.content.Intent;

import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.account.BindBankCardActivity;

public class PaySettingUnCardFragment extends BaseFragment {

  @Override
  protected int getLayoutId() {
    return R.layout.view_pay_setting_uncard_fragment;
  }

  @Override
  protected void initView() {

  }

  @OnClick(R.id.tv_singin)
  public void onViewClicked() {
    startActivity(new Intent(getContext(), BindBankCardActivity.class));
    // Finishing the host means leaving the bind-card screen does not return here.
    getActivity().finish();
  }
}
