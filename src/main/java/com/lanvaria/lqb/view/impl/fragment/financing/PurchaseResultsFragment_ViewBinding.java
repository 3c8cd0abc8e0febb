/*
 * Connects PurchaseResultsFragment's eight view fields to its layout and routes clicks on the
 * detail and share views to onViewClicked, undoing both on unbind. Lookups use
 * Utils.findRequiredViewAsType and findRequiredView, which throw when a required view is absent.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class PurchaseResultsFragment_ViewBinding implements Unbinder {
  private PurchaseResultsFragment target;

  /**
   * Kept so unbind can remove the click listeners set on these views.
   */
  private View tvDetailView;
  private View tvShareView;

  @UiThread
  public PurchaseResultsFragment_ViewBinding(final PurchaseResultsFragment target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSouyi = Utils.findRequiredViewAsType(source, R.id.tv_souyi, "field 'mTvSouyi'", TextView.class);
    target.mTvPayMethed = Utils.findRequiredViewAsType(source, R.id.tv_payMethed, "field 'mTvPayMethed'", TextView.class);
    target.mTvDaisoubenjin = Utils.findRequiredViewAsType(source, R.id.tv_daisoubenjin, "field 'mTvDaisoubenjin'", TextView.class);
    target.mTvDaisouyi = Utils.findRequiredViewAsType(source, R.id.tv_daisouyi, "field 'mTvDaisouyi'", TextView.class);
    target.mImgFan = Utils.findRequiredViewAsType(source, R.id.img_fan, "field 'mImgFan'", ImageView.class);
    target.mImgJia = Utils.findRequiredViewAsType(source, R.id.img_jia, "field 'mImgJia'", ImageView.class);
    target.mTvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'mTvRedPacket'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    tvDetailView = view;
    // DebouncingOnClickListener drops a click arriving right after another, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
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
    PurchaseResultsFragment target = this.target;
    // Throws on a second call since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvSouyi = null;
    target.mTvPayMethed = null;
    target.mTvDaisoubenjin = null;
    target.mTvDaisouyi = null;
    target.mImgFan = null;
    target.mImgJia = null;
    target.mTvRedPacket = null;

    // Removing the listeners stops these views from calling back into the fragment after
    // unbinding.
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
