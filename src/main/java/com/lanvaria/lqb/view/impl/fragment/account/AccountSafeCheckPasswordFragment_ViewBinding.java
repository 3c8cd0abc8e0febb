/*
 * Connects an AccountSafeCheckPasswordFragment to its inflated layout. The constructor looks up
 * four views by id under source, stores them in the fragment's fields, and routes taps on three of
 * them to the fragment's onViewClicked. unbind reverses both steps by nulling those fields and
 * detaching the listeners. It may run only once, after construction; a second call throws.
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

public class AccountSafeCheckPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the bindings are already
   * gone.
   */
  private AccountSafeCheckPasswordFragment target;

  /**
   * The clickable views are also kept here so unbind can still reach them to detach listeners
   * after the fragment's own fields have been nulled.
   */
  private View imgSeePasswordView;
  private View imgPasswordDeleteView;
  private View tvSinginView;

  @UiThread
  public AccountSafeCheckPasswordFragment_ViewBinding(final AccountSafeCheckPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming mEtPassword if et_password is missing from source or is
    // not an EditText. Every lookup below fails the same way.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_see_password, "field 'mImgSeePassword' and method 'onViewClicked'");
    target.mImgSeePassword = Utils.castView(view, R.id.img_see_password, "field 'mImgSeePassword'", ImageView.class);
    imgSeePasswordView = view;
    // Debounced, so taps that arrive before the listener re-enables clicks are dropped and
    // onViewClicked runs once. The tapped view is passed along, so one handler on the fragment
    // receives taps from all three views and can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_password_delete, "field 'imgPasswordDelete' and method 'onViewClicked'");
    target.imgPasswordDelete = Utils.castView(view, R.id.img_password_delete, "field 'imgPasswordDelete'", ImageView.class);
    imgPasswordDeleteView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeCheckPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPassword = null;
    target.mImgSeePassword = null;
    target.imgPasswordDelete = null;
    target.mTvSingin = null;

    imgSeePasswordView.setOnClickListener(null);
    imgSeePasswordView = null;
    imgPasswordDeleteView.setOnClickListener(null);
    imgPasswordDeleteView = null;
    tvSinginView.setOnClickListener(null);
    tvSinginView = null;
  }
}
