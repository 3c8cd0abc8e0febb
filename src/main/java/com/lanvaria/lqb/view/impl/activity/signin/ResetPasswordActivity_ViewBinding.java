/*
 * Binds ResetPasswordActivity's password EditText and three clickable views: ll_back,
 * img_see_password and tv_singin. Each click reaches the single onViewClicked with the clicked
 * view. unbind nulls the four activity fields, then detaches the three listeners. It may run only
 * once.
 */
package com.lanvaria.lqb.view.impl.activity.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View llBackView;
  private View imgSeePasswordView;
  private View tvSinginView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Lookups go through the window's decor view, which requires the content view to exist before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The lookups run in this order. If a later id is missing, the views before it are already
    // assigned and listening when the exception leaves the constructor.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This EditText gets no listener, so unbind only nulls its field and needs no binding field
    // for it.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_see_password, "field 'imgSeePassword' and method 'onViewClicked'");
    target.imgSeePassword = Utils.castView(view, R.id.img_see_password, "field 'imgSeePassword'", ImageView.class);
    imgSeePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_singin, "field 'tvSingin' and method 'onViewClicked'");
    target.tvSingin = Utils.castView(view, R.id.tv_singin, "field 'tvSingin'", TextView.class);
    tvSinginView = view;
    // The debouncing wrapper ignores rapid repeat taps, so onViewClicked runs once per quick burst
    // of clicks.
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
    ResetPasswordActivity target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.etPassword = null;
    target.imgSeePassword = null;
    target.tvSingin = null;

    // The listeners are removed through the kept views, since the activity fields were already
    // cleared. Removing them releases the captured activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    imgSeePasswordView.setOnClickListener(null);
    imgSeePasswordView = null;
    tvSinginView.setOnClickListener(null);
    tvSinginView = null;
  }
}
