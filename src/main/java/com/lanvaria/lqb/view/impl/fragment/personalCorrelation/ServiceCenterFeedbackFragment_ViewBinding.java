/*
 * Binds the feedback form's two input fields, its size label and its OK button into
 * ServiceCenterFeedbackFragment. A debounced click on the button is routed to onViewClicked();
 * unbind clears the fields and the click listener.
 */
package com.lanvaria.lqb.view.impl.fragment.personalCorrelation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class ServiceCenterFeedbackFragment_ViewBinding implements Unbinder {
  private ServiceCenterFeedbackFragment target;

  /**
   * Kept only so that unbind can detach the listener from the button.
   */
  private View btOkView;

  @UiThread
  public ServiceCenterFeedbackFragment_ViewBinding(final ServiceCenterFeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    target.mEtBody = Utils.findRequiredViewAsType(source, R.id.et_body, "field 'mEtBody'", EditText.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    // The button is looked up once as a plain View for the listener and then cast to TextView for
    // the field, so a wrong view type fails at castView.
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'mBtOk' and method 'onViewClicked'");
    target.mBtOk = Utils.castView(view, R.id.bt_ok, "field 'mBtOk'", TextView.class);
    btOkView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCenterFeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContact = null;
    target.mEtBody = null;
    target.mTvSize = null;
    target.mBtOk = null;

    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
