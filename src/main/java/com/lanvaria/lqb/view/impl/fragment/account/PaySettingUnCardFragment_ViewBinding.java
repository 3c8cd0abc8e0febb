package com.lanvaria.lqb.view.impl.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class PaySettingUnCardFragment_ViewBinding implements Unbinder {
  private PaySettingUnCardFragment target;

  private View tvSinginView;

  @UiThread
  public PaySettingUnCardFragment_ViewBinding(final PaySettingUnCardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_singin, "method 'onViewClicked'");
    tvSinginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySettingUnCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvSinginView.setOnClickListener(null);
    tvSinginView = null;
  }
}
