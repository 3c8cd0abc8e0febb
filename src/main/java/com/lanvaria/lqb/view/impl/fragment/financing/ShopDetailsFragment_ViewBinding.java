/*
 * Wires a ShopDetailsFragment's views to its fields and click handling, and later undoes that
 * wiring. The constructor looks up each view by id in the source view, casts it and stores it in
 * the fragment. Five clickable views also get a debouncing listener that forwards to the
 * fragment's clickView, and this object keeps its own reference to each of them. unbind must
 * follow construction and may run only once: it clears the fragment's fields and detaches the
 * listeners, and a second call throws IllegalStateException.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.FinancialLabelView;
import com.lanvaria.lqb.view.widget.InvestProgressView;

public class ShopDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ShopDetailsFragment target;

  /**
   * Views that received click listeners, held here so unbind can detach them; four of them have no
   * field on the fragment at all.
   */
  private View viewTvQuickBuy;

  private View viewLlShopDesc;

  private View viewLlPeopleNum;

  private View viewLlSalfBaozheng;

  private View viewIvOpenCalcu;

  @UiThread
  public ShopDetailsFragment_ViewBinding(final ShopDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has a different type, so the layout must contain every one of these ids.
    target.tvRateOne = Utils.findRequiredViewAsType(source, R.id.txt_rate_one, "field 'tvRateOne'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.txt_add, "field 'tvAdd'", TextView.class);
    target.flv = Utils.findRequiredViewAsType(source, R.id.flv, "field 'flv'", FinancialLabelView.class);
    target.ivYihuanflag = Utils.findRequiredViewAsType(source, R.id.iv_yihuanflag, "field 'ivYihuanflag'", ImageView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvTotalDays = Utils.findRequiredViewAsType(source, R.id.tv_total_days, "field 'tvTotalDays'", TextView.class);
    target.tvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_start_money, "field 'tvStartMoney'", TextView.class);
    target.pbCurrent = Utils.findRequiredViewAsType(source, R.id.pb_current, "field 'pbCurrent'", ProgressBar.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.ipvCurrentStatu = Utils.findRequiredViewAsType(source, R.id.ipv_current_statu, "field 'ipvCurrentStatu'", InvestProgressView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    // tv_quick_buy is both a field and a click target, so it is looked up once with
    // findRequiredView and then cast, letting one View serve both roles.
    view = Utils.findRequiredView(source, R.id.tv_quick_buy, "field 'tvQuickBuy' and method 'clickView'");
    target.tvQuickBuy = Utils.castView(view, R.id.tv_quick_buy, "field 'tvQuickBuy'", TextView.class);
    viewTvQuickBuy = view;
    // The debouncing listener drops a click that closely follows another, so rapid taps reach
    // clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh_details, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The remaining four views need only a listener, not a field, so no cast is done; all five
    // listeners call the same clickView, which must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_shop_desc, "method 'clickView'");
    viewLlShopDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_people_num, "method 'clickView'");
    viewLlPeopleNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_salf_baozheng, "method 'clickView'");
    viewLlSalfBaozheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_calcu, "method 'clickView'");
    viewIvOpenCalcu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view hierarchy, so fragment code
    // that reads them after unbind sees null.
    target.tvRateOne = null;
    target.tvAdd = null;
    target.flv = null;
    target.ivYihuanflag = null;
    target.tvTotalMoney = null;
    target.tvTotalDays = null;
    target.tvStartMoney = null;
    target.pbCurrent = null;
    target.tvCurrent = null;
    target.tvBalance = null;
    target.ipvCurrentStatu = null;
    target.tvPeopleNum = null;
    target.tvQuickBuy = null;
    target.refreshLayout = null;

    // Listeners are removed through this object's own references, because the four listener-only
    // views cannot be reached through the fragment.
    viewTvQuickBuy.setOnClickListener(null);
    viewTvQuickBuy = null;
    viewLlShopDesc.setOnClickListener(null);
    viewLlShopDesc = null;
    viewLlPeopleNum.setOnClickListener(null);
    viewLlPeopleNum = null;
    viewLlSalfBaozheng.setOnClickListener(null);
    viewLlSalfBaozheng = null;
    viewIvOpenCalcu.setOnClickListener(null);
    viewIvOpenCalcu = null;
  }
}
