/*
 * Connects a YearAdapter.YearViewHolder to its year label, its month grid and its two amount
 * labels, and later disconnects it. The constructor finds each view by id in the source view,
 * checks its type and assigns it to the holder. unbind clears all four fields and the target.
 */
package com.lanvaria.lqb.view.adapter.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.MyGridView;

public class YearAdapter$YearViewHolder_ViewBinding implements Unbinder {
  private YearAdapter.YearViewHolder target;

  @UiThread
  public YearAdapter$YearViewHolder_ViewBinding(YearAdapter.YearViewHolder target, View source) {
    this.target = target;

    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    // The grid is typed as MyGridView, so gv_year_item in the layout must be that widget or this
    // lookup throws.
    target.gvYearItem = Utils.findRequiredViewAsType(source, R.id.gv_year_item, "field 'gvYearItem'", MyGridView.class);
    target.tvDaiMoney = Utils.findRequiredViewAsType(source, R.id.tv_dai_money, "field 'tvDaiMoney'", TextView.class);
    target.tvYiMoney = Utils.findRequiredViewAsType(source, R.id.tv_yi_money, "field 'tvYiMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearAdapter.YearViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.gvYearItem = null;
    target.tvDaiMoney = null;
    target.tvYiMoney = null;
  }
}
