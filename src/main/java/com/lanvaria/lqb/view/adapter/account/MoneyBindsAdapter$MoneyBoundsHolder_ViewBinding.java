/*
 * Binds the five bank-quota views of a MoneyBindsAdapter.MoneyBoundsHolder by resource id: the
 * bank logo, the bank name, and the single-transaction, daily and monthly limits. It then clears
 * all five on unbind. The constructor runs on the UI thread, and each lookup throws if
 * money_bounds_item lacks the id or holds a view of another type.
 */
package com.lanvaria.lqb.view.adapter.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class MoneyBindsAdapter$MoneyBoundsHolder_ViewBinding implements Unbinder {
  private MoneyBindsAdapter.MoneyBoundsHolder target;

  @UiThread
  public MoneyBindsAdapter$MoneyBoundsHolder_ViewBinding(MoneyBindsAdapter.MoneyBoundsHolder target,
      View source) {
    this.target = target;

    target.ivBankLogoItem = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo_item, "field 'ivBankLogoItem'", ImageView.class);
    target.tvBankNameItem = Utils.findRequiredViewAsType(source, R.id.tv_bank_name_item, "field 'tvBankNameItem'", TextView.class);
    target.tvSingleItem = Utils.findRequiredViewAsType(source, R.id.tv_single_item, "field 'tvSingleItem'", TextView.class);
    target.tvDayItem = Utils.findRequiredViewAsType(source, R.id.tv_day_item, "field 'tvDayItem'", TextView.class);
    target.tvMonthItem = Utils.findRequiredViewAsType(source, R.id.tv_month_item, "field 'tvMonthItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyBindsAdapter.MoneyBoundsHolder target = this.target;
    // A second unbind finds a null target and throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so the binding stops referencing the holder even while its
    // fields are being nulled.
    this.target = null;

    target.ivBankLogoItem = null;
    target.tvBankNameItem = null;
    target.tvSingleItem = null;
    target.tvDayItem = null;
    target.tvMonthItem = null;
  }
}
