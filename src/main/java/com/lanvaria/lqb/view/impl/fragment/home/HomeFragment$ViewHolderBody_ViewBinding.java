/*
 * Fills the four TextView fields of a HomeFragment.ViewHolderBody from views under source, and
 * clears them again in unbind. No listeners are attached, so there is nothing else to undo, and a
 * second unbind throws.
 */
package com.lanvaria.lqb.view.impl.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class HomeFragment$ViewHolderBody_ViewBinding implements Unbinder {
  private HomeFragment.ViewHolderBody target;

  @UiThread
  public HomeFragment$ViewHolderBody_ViewBinding(HomeFragment.ViewHolderBody target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming its field if the id is missing or the view
    // is not a TextView. Fields assigned before a failing lookup stay set.
    target.mTxtRateOne = Utils.findRequiredViewAsType(source, R.id.txt_rate_one, "field 'mTxtRateOne'", TextView.class);
    target.mTxtAdd = Utils.findRequiredViewAsType(source, R.id.txt_add, "field 'mTxtAdd'", TextView.class);
    target.mTxtDay = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'mTxtDay'", TextView.class);
    target.mTxtInvestMinMoney = Utils.findRequiredViewAsType(source, R.id.txt_invest_min_money, "field 'mTxtInvestMinMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.ViewHolderBody target = this.target;
    // target is cleared first, so a repeated call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtRateOne = null;
    target.mTxtAdd = null;
    target.mTxtDay = null;
    target.mTxtInvestMinMoney = null;
  }
}
