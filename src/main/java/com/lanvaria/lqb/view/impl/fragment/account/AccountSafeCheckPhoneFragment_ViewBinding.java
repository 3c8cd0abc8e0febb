/*
 * Binds AccountSafeCheckPhoneFragment to its layout. It finds five views under source and assigns
 * them to the fragment. Taps on tv_singin, img_delete_verification and tv_verification go to the
 * fragment's single onViewClicked, together with the tapped view. unbind undoes both steps and
 * throws if it is called a second time.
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

public class AccountSafeCheckPhoneFragment_ViewBinding implements Unbinder {
  private AccountSafeCheckPhoneFragment target;

  /**
   * Only these three views carry listeners, so only they need a separate reference for unbind to
   * detach.
   */
  private View tvSinginView;
  private View imgDeleteVerificationView;
  private View tvVerificationView;

  @UiThread
  public AccountSafeCheckPhoneFragment_ViewBinding(final AccountSafeCheckPhoneFragment target, View source) {
    this.target = target;

    View view;
    // mTvName and mEtVerification are lookups only, with no listener, so unbind just nulls them on
    // the fragment.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEtVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_singin, "field 'mTvSingin' and method 'onViewClicked'");
    target.mTvSingin = Utils.castView(view, R.id.tv_singin, "field 'mTvSingin'", TextView.class);
    tvSinginView = view;
    // Each anonymous listener captures the final target. That is why unbind must remove it:
    // otherwise a view that outlives the fragment keeps the fragment reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // castView requires the found view to be a TimeView. A layout that declares a plain TextView
    // under tv_verification throws IllegalStateException at bind time.
    target.mTvVerification = Utils.castView(view, R.id.tv_verification, "field 'mTvVerification'", TimeView.class);
    tvVerificationView = view;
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
    AccountSafeCheckPhoneFragment target = this.target;
    // Clearing target before touching anything else makes a repeated unbind fail here rather than
    // dereference views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mEtVerification = null;
    target.mTvSingin = null;
    target.mImgDeleteVerification = null;
    target.mTvVerification = null;

    // Listeners are removed only after the fragment's fields are cleared. The views stay reachable
    // through these private references until this point.
    tvSinginView.setOnClickListener(null);
    tvSinginView = null;
    imgDeleteVerificationView.setOnClickListener(null);
    imgDeleteVerificationView = null;
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
  }
}
