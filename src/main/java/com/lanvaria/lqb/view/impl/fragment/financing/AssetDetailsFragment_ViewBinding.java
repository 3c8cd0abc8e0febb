/*
 * Connects AssetDetailsFragment to its layout. The constructor looks up each annotated view in the
 * given root and stores it in the matching fragment field. It also routes clicks on the contract
 * row to clickView. unbind reverses all of this so the fragment stops holding views. The two
 * methods must run in order: bind once, then unbind once.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.AssetDetailsProgressView;
import com.lanvaria.lqb.view.widget.LinearImageView;

public class AssetDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the bindings as cleared.
   */
  private AssetDetailsFragment target;

  /**
   * Keeps the clickable row so unbind can remove its listener.
   */
  private View view2131296582;

  @UiThread
  public AssetDetailsFragment_ViewBinding(final AssetDetailsFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the id is missing or the view has another type, so a
    // layout mismatch fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvExpectRate = Utils.findRequiredViewAsType(source, R.id.tv_expect_rate, "field 'tvExpectRate'", TextView.class);
    target.tvArrveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrve_time, "field 'tvArrveTime'", TextView.class);
    target.invectProgress = Utils.findRequiredViewAsType(source, R.id.invect_progress, "field 'invectProgress'", AssetDetailsProgressView.class);
    target.tvUserRed = Utils.findRequiredViewAsType(source, R.id.tv_user_red, "field 'tvUserRed'", TextView.class);
    target.livUserFlag = Utils.findRequiredViewAsType(source, R.id.liv_user_flag, "field 'livUserFlag'", LinearImageView.class);
    target.tvUserMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_money, "field 'tvUserMoney'", TextView.class);
    target.tvFanPathname = Utils.findRequiredViewAsType(source, R.id.tv_fan_pathname, "field 'tvFanPathname'", TextView.class);
    target.tvFanPathvalue = Utils.findRequiredViewAsType(source, R.id.tv_fan_pathvalue, "field 'tvFanPathvalue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_contract, "method 'clickView'");
    view2131296582 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps reaches clickView
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetDetailsFragment target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvExpectRate = null;
    target.tvArrveTime = null;
    target.invectProgress = null;
    target.tvUserRed = null;
    target.livUserFlag = null;
    target.tvUserMoney = null;
    target.tvFanPathname = null;
    target.tvFanPathvalue = null;

    // Removing the listener stops the row's anonymous listener from keeping the fragment alive.
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
  }
}
