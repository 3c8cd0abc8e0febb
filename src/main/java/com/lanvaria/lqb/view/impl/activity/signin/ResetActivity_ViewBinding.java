/*
 * Binds ResetActivity's two EditText fields and four clickable views, and routes every click to
 * onViewClicked. Each clickable view goes through the same steps: find, cast into the activity
 * field, keep in a binding field, attach a debouncing listener. unbind nulls the six activity
 * fields, then removes the four listeners through the views the binding kept.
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
import com.lanvaria.lqb.view.widget.TimeView;

public class ResetActivity_ViewBinding implements Unbinder {
  private ResetActivity target;

  private View tvVerificationView;
  private View tvSinginView;
  private View imgDeleteView;
  private View llBackView;

  @UiThread
  public ResetActivity_ViewBinding(ResetActivity target) {
    // The decor view search needs the activity's content view to be set already, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetActivity_ViewBinding(final ResetActivity target, View source) {
    this.target = target;

    View view;
    // This is a field only, with no click handler, so the binding keeps no extra reference to it.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onViewClicked'");
    // The view at tv_verification must be the app's TimeView; any other class makes castView throw
    // IllegalStateException.
    target.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'", TimeView.class);
    tvVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_singin, "field 'tvSingin' and method 'onViewClicked'");
    target.tvSingin = Utils.castView(view, R.id.tv_singin, "field 'tvSingin'", TextView.class);
    tvSinginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Like the other three, this listener forwards the clicked view, so onViewClicked has to
    // branch on its id.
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
    ResetActivity target = this.target;
    // The first call nulls target, so calling unbind twice always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvVerification = null;
    target.etVerification = null;
    target.tvSingin = null;
    target.imgDelete = null;
    target.llBack = null;

    // The binding fields are used rather than the activity's, because the activity's fields were
    // nulled just above.
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    tvSinginView.setOnClickListener(null);
    tvSinginView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
