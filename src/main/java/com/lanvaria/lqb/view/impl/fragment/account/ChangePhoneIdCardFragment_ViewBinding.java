/*
 * Attaches ChangePhoneIdCardFragment to its layout. It assigns the six view fields by id, with
 * type checks, and routes clicks from the submit text and both clear icons through debounced
 * listeners to onViewClicked. Those three views are kept here so unbind can remove their listeners
 * after it nulls the fragment's fields.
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

public class ChangePhoneIdCardFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private ChangePhoneIdCardFragment target;

  private View mTvSinginView;
  private View ivClearNameView;
  private View ivClearIdCardView;

  /**
   * Requires source to contain every bound id with the declared widget type; otherwise the lookup
   * throws an error that names the field.
   */
  @UiThread
  public ChangePhoneIdCardFragment_ViewBinding(final ChangePhoneIdCardFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_singin, "field 'mTvSingin' and method 'onViewClicked'");
    target.mTvSingin = Utils.castView(view, R.id.tv_singin, "field 'mTvSingin'", TextView.class);
    mTvSinginView = view;
    // All three listeners call the one onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone number text is bound as a field only and gets no listener.
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clearname, "field 'ivClearName' and method 'onViewClicked'");
    target.ivClearName = Utils.castView(view, R.id.iv_clearname, "field 'ivClearName'", ImageView.class);
    ivClearNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clearidcard, "field 'ivClearIdCard' and method 'onViewClicked'");
    target.ivClearIdCard = Utils.castView(view, R.id.iv_clearidcard, "field 'ivClearIdCard'", ImageView.class);
    ivClearIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Single use: nulls the fragment's fields, then detaches the three listeners that capture the
   * fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneIdCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtIdCard = null;
    target.mTvSingin = null;
    target.mTvPhoneNum = null;
    target.ivClearName = null;
    target.ivClearIdCard = null;

    mTvSinginView.setOnClickListener(null);
    mTvSinginView = null;
    ivClearNameView.setOnClickListener(null);
    ivClearNameView = null;
    ivClearIdCardView.setOnClickListener(null);
    ivClearIdCardView = null;
  }
}
