/*
 * Connects MonthFragment's seven view fields to the views of its inflated layout and clears them
 * again on unbind. The constructor looks each one up by id with Utils.findRequiredViewAsType,
 * which throws with the field's name when a view is missing or of another type.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.canlendar.CalendarView;

public class MonthFragment_ViewBinding implements Unbinder {
  private MonthFragment target;

  @UiThread
  public MonthFragment_ViewBinding(MonthFragment target, View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    target.tvTodayText = Utils.findRequiredViewAsType(source, R.id.tv_today_text, "field 'tvTodayText'", TextView.class);
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
    target.tvMonthDai = Utils.findRequiredViewAsType(source, R.id.tv_month_dai, "field 'tvMonthDai'", TextView.class);
    target.tvTxtDai = Utils.findRequiredViewAsType(source, R.id.tv_txt_dai, "field 'tvTxtDai'", TextView.class);
    target.tvMonthYi = Utils.findRequiredViewAsType(source, R.id.tv_month_yi, "field 'tvMonthYi'", TextView.class);
    target.tvTxtYi = Utils.findRequiredViewAsType(source, R.id.tv_txt_yi, "field 'tvTxtYi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthFragment target = this.target;
    // A second unbind throws because target is nulled on the first; clearing the fields stops the
    // fragment from holding views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.tvTodayText = null;
    target.tvTodayMoney = null;
    target.tvMonthDai = null;
    target.tvTxtDai = null;
    target.tvMonthYi = null;
    target.tvTxtYi = null;
  }
}
