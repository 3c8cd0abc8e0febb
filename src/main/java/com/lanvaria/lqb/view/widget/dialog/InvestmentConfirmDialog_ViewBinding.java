/*
 * Connects an InvestmentConfirmDialog to its inflated views. The constructor writes four TextViews
 * into the dialog's fields. It also gives seven clickable views a click listener that forwards the
 * tapped view to the dialog's onViewClicked, which must tell them apart by id. Each clickable view
 * is kept in a field of its own so that unbind can detach its listener. unbind is meant to run
 * once after binding: it clears the dialog's fields and the listeners, and a second call throws.
 */
package com.lanvaria.lqb.view.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class InvestmentConfirmDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it
   * already ran.
   */
  private InvestmentConfirmDialog target;

  private View view2131296466;
  private View view2131296394;
  private View view2131296415;
  private View view2131296395;
  private View view2131296405;
  private View view2131296790;
  private View view2131296931;

  @UiThread
  public InvestmentConfirmDialog_ViewBinding(final InvestmentConfirmDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes findRequiredViewAsType throw, and the quoted
    // text names the field in the message, so the layout must contain all four views.
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'mTvRedPacket'", TextView.class);
    target.mTvBalancePay = Utils.findRequiredViewAsType(source, R.id.tv_balance_pay, "field 'mTvBalancePay'", TextView.class);
    target.mTvHaveNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_have_need_pay, "field 'mTvHaveNeedPay'", TextView.class);
    // findRequiredView throws if the id is absent, and the quoted text names the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    view2131296466 = view;
    // DebouncingOnClickListener ignores clicks that come before it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's target parameter, not the field, so the call does not depend on
        // unbind's nulling; unbind removes these listeners instead.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_amount, "method 'onViewClicked'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_red_packet, "method 'onViewClicked'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_balance_pay, "method 'onViewClicked'");
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_have_need_pay, "method 'onViewClicked'");
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'onViewClicked'");
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_singin2, "method 'onViewClicked'");
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestmentConfirmDialog target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.mTvRedPacket = null;
    target.mTvBalancePay = null;
    target.mTvHaveNeedPay = null;

    // Removing each listener drops the view's reference to the anonymous listener and, with it,
    // the captured dialog; the field is then nulled too.
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
  }
}
