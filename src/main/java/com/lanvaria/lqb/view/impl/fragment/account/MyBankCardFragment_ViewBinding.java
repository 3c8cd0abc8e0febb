/*
 * Generated Butter Knife binder for MyBankCardFragment that assigns fourteen view fields from the
 * inflated layout and routes clicks on two views to the fragment's clickView handler. The
 * constructor finds each id in source, casts it and stores it on the target. The add-bank row is
 * both a field and a click source, while the call-service row is only a click source. unbind
 * clears every field once, then detaches both listeners through the private references kept for
 * that purpose.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.AutoLinearLayout;
import com.lanvaria.lqb.view.widget.RoundImageView;

public class MyBankCardFragment_ViewBinding implements Unbinder {
  private MyBankCardFragment target;

  /**
   * References to the two clickable views, held so unbind can remove their listeners independently
   * of the target's fields.
   */
  private View llAddBankView;
  private View llCallServerView;

  @UiThread
  public MyBankCardFragment_ViewBinding(final MyBankCardFragment target, View source) {
    this.target = target;

    View view;
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_bank, "field 'llAddBank' and method 'clickView'");
    target.llAddBank = Utils.castView(view, R.id.ll_add_bank, "field 'llAddBank'", AutoLinearLayout.class);
    llAddBankView = view;
    // Debouncing listener, so rapid repeated taps on the add-bank row reach clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.llLodingBank = Utils.findRequiredViewAsType(source, R.id.ll_loading_bank, "field 'llLodingBank'", AutoLinearLayout.class);
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", RoundImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvCardPre = Utils.findRequiredViewAsType(source, R.id.tv_card_pre, "field 'tvCardPre'", TextView.class);
    target.tvCardNext = Utils.findRequiredViewAsType(source, R.id.tv_card_next, "field 'tvCardNext'", TextView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tvPeopleName'", TextView.class);
    target.tvAlreadyOk = Utils.findRequiredViewAsType(source, R.id.tv_already_ok, "field 'tvAlreadyOk'", TextView.class);
    target.tvGoNew = Utils.findRequiredViewAsType(source, R.id.tv_go_new, "field 'tvGoNew'", TextView.class);
    target.tvFailInfo = Utils.findRequiredViewAsType(source, R.id.tv_fail_info, "field 'tvFailInfo'", TextView.class);
    target.llShowCard = Utils.findRequiredViewAsType(source, R.id.ll_show_card, "field 'llShowCard'", FrameLayout.class);
    target.alBankBg = Utils.findRequiredViewAsType(source, R.id.al_bank_bg, "field 'alBankBg'", AutoLinearLayout.class);
    // This view has no field on the target, so the private reference below is the only handle
    // unbind has for removing its listener.
    view = Utils.findRequiredView(source, R.id.ll_call_server, "method 'clickView'");
    llCallServerView = view;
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
    MyBankCardFragment target = this.target;
    // One-shot guard: a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollview = null;
    target.llAddBank = null;
    target.llLodingBank = null;
    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvCardType = null;
    target.tvCardPre = null;
    target.tvCardNext = null;
    target.tvPeopleName = null;
    target.tvAlreadyOk = null;
    target.tvGoNew = null;
    target.tvFailInfo = null;
    target.llShowCard = null;
    target.alBankBg = null;

    // Listeners are removed after the field resets, through the private copies, since the target
    // no longer holds these views.
    llAddBankView.setOnClickListener(null);
    llAddBankView = null;
    llCallServerView.setOnClickListener(null);
    llCallServerView = null;
  }
}
