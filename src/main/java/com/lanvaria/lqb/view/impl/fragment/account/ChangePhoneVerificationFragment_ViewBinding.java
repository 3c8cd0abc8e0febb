/*
 * Binds ChangePhoneVerificationFragment to its layout. Two views are display-only lookups. Five
 * more are both stored on the fragment and given debounced click listeners that all call the same
 * onViewClicked with the tapped view. The constructor must finish before unbind is used. unbind
 * clears the fragment's fields, detaches every listener and nulls its own references, and throws
 * if called again.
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

public class ChangePhoneVerificationFragment_ViewBinding implements Unbinder {
  private ChangePhoneVerificationFragment target;

  /**
   * One reference per clickable view, declared in the order they are bound and later detached in
   * unbind.
   */
  private View imgDeleteVerificationView;
  private View tvVerificationView;
  private View tvSinginView;
  private View tvCallPhoneView;
  private View tvNoVerificationView;

  @UiThread
  public ChangePhoneVerificationFragment_ViewBinding(final ChangePhoneVerificationFragment target, View source) {
    this.target = target;

    View view;
    // The first two lookups only assign fields; they get no listener and have no entry among the
    // references above.
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEtVerification'", EditText.class);
    // The field is named mImgDelete while the id is img_delete_verification. The description
    // string names the field, so a missing view is reported as mImgDelete.
    view = Utils.findRequiredView(source, R.id.img_delete_verification, "field 'mImgDelete' and method 'onViewClicked'");
    target.mImgDelete = Utils.castView(view, R.id.img_delete_verification, "field 'mImgDelete'", ImageView.class);
    imgDeleteVerificationView = view;
    // Debouncing drops taps that arrive before clicks are re-enabled, so a double tap on this
    // clear icon reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view must be a TimeView, and castView throws otherwise. The handler receives it as a
    // plain View, like the other four clickable views.
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerification' and method 'onViewClicked'");
    target.mTvVerification = Utils.castView(view, R.id.tv_verification, "field 'mTvVerification'", TimeView.class);
    tvVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If this lookup throws, the two listeners already set stay attached, and no binding object is
    // returned to detach them.
    view = Utils.findRequiredView(source, R.id.tv_singin, "field 'mTvSingin' and method 'onViewClicked'");
    target.mTvSingin = Utils.castView(view, R.id.tv_singin, "field 'mTvSingin'", TextView.class);
    tvSinginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'mTvCallPhone' and method 'onViewClicked'");
    target.mTvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'mTvCallPhone'", TextView.class);
    tvCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view. From here on all five share one handler, so onViewClicked has to
    // tell them apart by the View argument.
    view = Utils.findRequiredView(source, R.id.tv_no_verification, "field 'mTvNoVerification' and method 'onViewClicked'");
    target.mTvNoVerification = Utils.castView(view, R.id.tv_no_verification, "field 'mTvNoVerification'", TextView.class);
    tvNoVerificationView = view;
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
    ChangePhoneVerificationFragment target = this.target;
    // A second unbind throws here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneNum = null;
    target.mEtVerification = null;
    target.mImgDelete = null;
    target.mTvVerification = null;
    target.mTvSingin = null;
    target.mTvCallPhone = null;
    target.mTvNoVerification = null;

    // Detaching is needed because each listener captures target; a view left with its listener
    // would keep the fragment reachable.
    imgDeleteVerificationView.setOnClickListener(null);
    imgDeleteVerificationView = null;
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    tvSinginView.setOnClickListener(null);
    tvSinginView = null;
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
    tvNoVerificationView.setOnClickListener(null);
    tvNoVerificationView = null;
  }
}
