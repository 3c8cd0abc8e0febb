/*
 * Binds the seven views of RedTimeOutAdapter.RedNotUsedViewHolder by id inside its item view and
 * clears them in unbind. Unlike the binding for RedNotUsedAdapter, it has no tv_left_time lookup,
 * matching that holder's fields. The constructor must finish before setData runs, and unbind is
 * allowed once.
 */
package com.lanvaria.lqb.view.adapter.redpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

import me.grantland.widget.AutofitTextView;

public class RedTimeOutAdapter$RedNotUsedViewHolder_ViewBinding implements Unbinder {
  private RedTimeOutAdapter.RedNotUsedViewHolder target;

  @UiThread
  public RedTimeOutAdapter$RedNotUsedViewHolder_ViewBinding(
      RedTimeOutAdapter.RedNotUsedViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the view has another class. So red_timeout_item must supply all seven ids.
    target.tvLeftMoney = Utils.findRequiredViewAsType(source, R.id.tv_left_money, "field 'tvLeftMoney'", AutofitTextView.class);
    target.tvLeftType = Utils.findRequiredViewAsType(source, R.id.tv_left_type, "field 'tvLeftType'", TextView.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", AutofitTextView.class);
    target.tvRightMoney = Utils.findRequiredViewAsType(source, R.id.tv_right_money, "field 'tvRightMoney'", TextView.class);
    target.tvRightDay = Utils.findRequiredViewAsType(source, R.id.tv_right_day, "field 'tvRightDay'", TextView.class);
    target.tvRightType = Utils.findRequiredViewAsType(source, R.id.tv_right_type, "field 'tvRightType'", TextView.class);
    target.tvRightTime = Utils.findRequiredViewAsType(source, R.id.tv_right_time, "field 'tvRightTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedTimeOutAdapter.RedNotUsedViewHolder target = this.target;
    // target is nulled right after this check, so a second unbind call always ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference stops the holder from holding on to the item's views after
    // unbinding.
    target.tvLeftMoney = null;
    target.tvLeftType = null;
    target.tvRightName = null;
    target.tvRightMoney = null;
    target.tvRightDay = null;
    target.tvRightType = null;
    target.tvRightTime = null;
  }
}
