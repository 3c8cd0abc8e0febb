/*
 * Wires SignInActivity's form to its layout: two EditText fields and seven clickable views, all of
 * whose clicks reach onViewClicked. For each clickable view the constructor finds it, casts it
 * into the activity field, keeps the raw view and attaches a debouncing listener. unbind reverses
 * this in two passes: first it nulls all nine activity fields, then it detaches the seven
 * listeners. The binding is single-use; a second unbind throws.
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

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * These seven fields keep the clickable views reachable after the activity's own fields are
   * nulled, so unbind can still remove each listener.
   */
  private View llBackView;
  private View imgDeleteView;
  private View imgSeePasswordView;
  private View forgotPasswordView;
  private View tvQuickRegistrationView;
  private View tvSinginView;
  private View imgPasswordDeleteView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // The whole window is searched, so setContentView must come before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if ll_back is missing.
    // castView throws the same exception type if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etName and etPassword are bound without listeners, so they have no matching binding fields.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'forgotPassword' and method 'onViewClicked'");
    target.forgotPassword = Utils.castView(view, R.id.forgot_password, "field 'forgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every clickable view here shares onViewClicked. A new one added to this list also needs a
    // matching id branch in that handler.
    view = Utils.findRequiredView(source, R.id.tv_quick_registration, "field 'tvQuickRegistration' and method 'onViewClicked'");
    target.tvQuickRegistration = Utils.castView(view, R.id.tv_quick_registration, "field 'tvQuickRegistration'", TextView.class);
    tvQuickRegistrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_singin, "field 'tvSingin' and method 'onViewClicked'");
    target.tvSingin = Utils.castView(view, R.id.tv_singin, "field 'tvSingin'", TextView.class);
    tvSinginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id img_password_delete fills the field mImgDeletePassword, while the binding's own field
    // imgPasswordDeleteView follows the id.
    view = Utils.findRequiredView(source, R.id.img_password_delete, "field 'mImgDeletePassword' and method 'onViewClicked'");
    target.mImgDeletePassword = Utils.castView(view, R.id.img_password_delete, "field 'mImgDeletePassword'", ImageView.class);
    imgPasswordDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, so the activity stays referenced until unbind clears it.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Nulling target happens right after this check, which turns any repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are null, so activity code must not use them
    // once unbind has run.
    target.llBack = null;
    target.etName = null;
    target.imgDelete = null;
    target.etPassword = null;
    target.imgSeePassword = null;
    target.forgotPassword = null;
    target.tvQuickRegistration = null;
    target.tvSingin = null;
    target.mImgDeletePassword = null;

    // The listeners are removed through the binding's own references, because the activity fields
    // were nulled just above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    imgSeePasswordView.setOnClickListener(null);
    imgSeePasswordView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    tvQuickRegistrationView.setOnClickListener(null);
    tvQuickRegistrationView = null;
    tvSinginView.setOnClickListener(null);
    tvSinginView = null;
    imgPasswordDeleteView.setOnClickListener(null);
    imgPasswordDeleteView = null;
  }
}
