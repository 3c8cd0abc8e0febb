/*
 * Generated Butter Knife binder that fills the view fields of ChangePhoneNumFragment from an
 * inflated layout and wires four clickable views to the fragment's single onViewClicked handler.
 * The constructor looks up each id in source, casts it to the field's type, stores it on the
 * target and, for clickable views, also keeps a private reference. unbind reverses this once: it
 * clears the target's fields, then uses the private references to detach the click listeners. The
 * quoted description strings are what Butter Knife puts into the error it raises when an id is
 * missing or has the wrong type.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.TimeView;

public class ChangePhoneNumFragment_ViewBinding implements Unbinder {
  private ChangePhoneNumFragment target;

  /**
   * Private copies of the clickable views, kept so unbind can still reach them to remove listeners
   * after the target's fields are nulled.
   */
  private View imgDeleteView;
  private View imgDeleteVerificationView;
  private View tvVerificationView;
  private View tvSinginView;

  @UiThread
  public ChangePhoneNumFragment_ViewBinding(final ChangePhoneNumFragment target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'mImgDelete' and method 'onViewClicked'");
    target.mImgDelete = Utils.castView(view, R.id.img_delete, "field 'mImgDelete'", ImageView.class);
    imgDeleteView = view;
    // Debouncing listener, so repeated taps arriving in quick succession reach onViewClicked once;
    // all four clickable views share the same handler and are told apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEtVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete_verification, "field 'mImgDeleteVerification' and method 'onViewClicked'");
    target.mImgDeleteVerification = Utils.castView(view, R.id.img_delete_verification, "field 'mImgDeleteVerification'", ImageView.class);
    imgDeleteVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerification' and method 'onViewClicked'");
    target.mTvVerification = Utils.castView(view, R.id.tv_verification, "field 'mTvVerification'", TimeView.class);
    tvVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_singin, "field 'mTvSingin' and method 'onViewClicked'");
    target.mTvSingin = Utils.castView(view, R.id.tv_singin, "field 'mTvSingin'", TextView.class);
    tvSinginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'mTvBody'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneNumFragment target = this.target;
    // Makes unbind one-shot: a second call finds target already null and throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so any later call hits the guard above.
    this.target = null;

    target.mEtName = null;
    target.mImgDelete = null;
    target.mEtVerification = null;
    target.mImgDeleteVerification = null;
    target.mTvVerification = null;
    target.mTvSingin = null;
    target.mTvBody = null;

    // Listeners are detached through the private copies because the target's fields were already
    // set to null just above.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    imgDeleteVerificationView.setOnClickListener(null);
    imgDeleteVerificationView = null;
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    tvSinginView.setOnClickListener(null);
    tvSinginView = null;
  }
}
