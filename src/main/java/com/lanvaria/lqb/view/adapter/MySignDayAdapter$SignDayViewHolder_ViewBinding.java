/*
 * Binds the three sign-in day views of a MySignDayAdapter.SignDayViewHolder by resource id, then
 * clears them on unbind. The constructor must run on the UI thread. A second unbind call throws
 * IllegalStateException.
 */
package com.lanvaria.lqb.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.AutoLinearLayout;

public class MySignDayAdapter$SignDayViewHolder_ViewBinding implements Unbinder {
  private MySignDayAdapter.SignDayViewHolder target;

  @UiThread
  public MySignDayAdapter$SignDayViewHolder_ViewBinding(MySignDayAdapter.SignDayViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so
    // these ids must stay in sign_day_item.
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tvDayNum'", TextView.class);
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
    target.llItemBg = Utils.findRequiredViewAsType(source, R.id.ll_item_bg, "field 'llItemBg'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySignDayAdapter.SignDayViewHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is dropped before the holder fields are nulled, so the holder is released.
    this.target = null;

    target.tvDayNum = null;
    target.tvIntegralNum = null;
    target.llItemBg = null;
  }
}
