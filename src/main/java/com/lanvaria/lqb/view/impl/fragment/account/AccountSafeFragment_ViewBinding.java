/*
 * Binds AccountSafeFragment's views from an inflated layout: each id is looked up, checked against
 * its expected type and stored in the fragment's field. The three row containers get debouncing
 * click listeners that all forward to onViewClicked. unbind reverses this by clearing the fields
 * and detaching the listeners, and it can run only once per binding.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class AccountSafeFragment_ViewBinding implements Unbinder {
  private AccountSafeFragment target;

  /**
   * Each clickable row is kept here so unbind can remove its listener after the fragment's fields
   * are nulled.
   */
  private View flSigninPasswordView;

  private View flFingerPasswordView;

  private View flFingerPassword2View;

  @UiThread
  public AccountSafeFragment_ViewBinding(final AccountSafeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.fl_signin_password, "field 'mFlSigninPassword' and method 'onViewClicked'");
    target.mFlSigninPassword = Utils.castView(view, R.id.fl_signin_password, "field 'mFlSigninPassword'", FrameLayout.class);
    flSigninPasswordView = view;
    // The debouncing listener ignores a second click that arrives before the first has finished
    // its frame, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgFingerToggle = Utils.findRequiredViewAsType(source, R.id.img_finger_toggle, "field 'mImgFingerToggle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_finger_password, "field 'mFlFingerPassword' and method 'onViewClicked'");
    target.mFlFingerPassword = Utils.castView(view, R.id.fl_finger_password, "field 'mFlFingerPassword'", FrameLayout.class);
    flFingerPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgFingerToggle2 = Utils.findRequiredViewAsType(source, R.id.img_finger_toggle2, "field 'mImgFingerToggle2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_finger_password2, "field 'mFlFingerPassword2' and method 'onViewClicked'");
    target.mFlFingerPassword2 = Utils.castView(view, R.id.fl_finger_password2, "field 'mFlFingerPassword2'", FrameLayout.class);
    flFingerPassword2View = view;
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
    AccountSafeFragment target = this.target;
    // Nulling target first makes a second unbind call fail with IllegalStateException instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlSigninPassword = null;
    target.mImgFingerToggle = null;
    target.mFlFingerPassword = null;
    target.mImgFingerToggle2 = null;
    target.mFlFingerPassword2 = null;

    flSigninPasswordView.setOnClickListener(null);
    flSigninPasswordView = null;
    flFingerPasswordView.setOnClickListener(null);
    flFingerPasswordView = null;
    flFingerPassword2View.setOnClickListener(null);
    flFingerPassword2View = null;
  }
}
