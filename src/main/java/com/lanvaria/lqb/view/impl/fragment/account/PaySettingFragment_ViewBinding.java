/*
 * Binds PaySettingFragment to its layout. It finds fl_pay_password and img_finger_pay_toogle,
 * stores them on the fragment and routes taps on both to the fragment's onViewClicked. unbind
 * nulls the fragment's fields and detaches both listeners, and it throws if the bindings were
 * already cleared.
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

public class PaySettingFragment_ViewBinding implements Unbinder {
  private PaySettingFragment target;

  /**
   * Kept separately so unbind can detach listeners after the fragment's fields are nulled.
   */
  private View flPayPasswordView;
  private View imgFingerPayToogleView;

  @UiThread
  public PaySettingFragment_ViewBinding(final PaySettingFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if fl_pay_password is missing; castView then checks it is a
    // FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_pay_password, "field 'mFlPayPassword' and method 'onViewClicked'");
    target.mFlPayPassword = Utils.castView(view, R.id.fl_pay_password, "field 'mFlPayPassword'", FrameLayout.class);
    flPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_finger_pay_toogle, "field 'mImgFingerPayToogle' and method 'onViewClicked'");
    target.mImgFingerPayToogle = Utils.castView(view, R.id.img_finger_pay_toogle, "field 'mImgFingerPayToogle'", ImageView.class);
    imgFingerPayToogleView = view;
    // The tapped view is passed, so one handler serves both views, and debouncing drops a second
    // tap that arrives before clicks are re-enabled.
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
    PaySettingFragment target = this.target;
    // Clearing target first makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlPayPassword = null;
    target.mImgFingerPayToogle = null;

    flPayPasswordView.setOnClickListener(null);
    flPayPasswordView = null;
    imgFingerPayToogleView.setOnClickListener(null);
    imgFingerPayToogleView = null;
  }
}
