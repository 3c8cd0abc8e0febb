/*
 * Binds AccountSafeCheckFragment's two FrameLayouts, fl_phone and fl_password, into its fields.
 * Clicks on both go to onViewClicked. The only constructor takes an explicit root view, so the
 * caller has to pass the fragment's inflated view. unbind nulls both fields and removes both
 * listeners, and it may run once.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class AccountSafeCheckFragment_ViewBinding implements Unbinder {
  private AccountSafeCheckFragment target;

  private View flPhoneView;
  private View flPasswordView;

  /**
   * source must already contain fl_phone and fl_password, so binding has to come after the
   * fragment's view is inflated.
   */
  @UiThread
  public AccountSafeCheckFragment_ViewBinding(final AccountSafeCheckFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_phone, "field 'mFlPhone' and method 'onViewClicked'");
    target.mFlPhone = Utils.castView(view, R.id.fl_phone, "field 'mFlPhone'", FrameLayout.class);
    flPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_password, "field 'mFlPassword' and method 'onViewClicked'");
    target.mFlPassword = Utils.castView(view, R.id.fl_password, "field 'mFlPassword'", FrameLayout.class);
    flPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeCheckFragment target = this.target;
    // After a successful unbind target is null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlPhone = null;
    target.mFlPassword = null;

    // The listeners are detached through the binding's own fields, because the fragment's fields
    // were just nulled.
    flPhoneView.setOnClickListener(null);
    flPhoneView = null;
    flPasswordView.setOnClickListener(null);
    flPasswordView = null;
  }
}
