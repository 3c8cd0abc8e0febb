/*
 * Attaches an InvestPeopleNumAdapter.InvestPeopleNumViewHolder to its three TextViews and detaches
 * it again. The constructor resolves tv_invest_phone, tv_invest_time and tv_invest_money inside
 * the source view and writes them into the holder. unbind nulls those fields and the target.
 */
package com.lanvaria.lqb.view.adapter.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class InvestPeopleNumAdapter$InvestPeopleNumViewHolder_ViewBinding implements Unbinder {
  private InvestPeopleNumAdapter.InvestPeopleNumViewHolder target;

  @UiThread
  public InvestPeopleNumAdapter$InvestPeopleNumViewHolder_ViewBinding(InvestPeopleNumAdapter.InvestPeopleNumViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes this lookup throw with the field named in its
    // message.
    target.tvInvestPhone = Utils.findRequiredViewAsType(source, R.id.tv_invest_phone, "field 'tvInvestPhone'", TextView.class);
    target.tvInvestTime = Utils.findRequiredViewAsType(source, R.id.tv_invest_time, "field 'tvInvestTime'", TextView.class);
    target.tvInvestMoney = Utils.findRequiredViewAsType(source, R.id.tv_invest_money, "field 'tvInvestMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestPeopleNumAdapter.InvestPeopleNumViewHolder target = this.target;
    // Only the first unbind succeeds, since later calls find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvestPhone = null;
    target.tvInvestTime = null;
    target.tvInvestMoney = null;
  }
}
