/*
 * Binds the twelve view fields of the coupon adapter's view holder to views found by id inside one
 * item view, and clears them again on unbind. The constructor is the binding object
 * ButterKnife.bind creates for that holder: it looks up each id in the given view, checks its type
 * and stores it on the holder. unbind may run once per binding; it nulls the holder fields so the
 * holder no longer points at the view tree.
 */
package com.lanvaria.lqb.view.adapter.redpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

import me.grantland.widget.AutofitTextView;

public class UseRedPacketAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it stays set until unbind, and null afterwards marks the bindings as
   * already cleared.
   */
  private UseRedPacketAdapter.ViewHolder target;

  @UiThread
  public UseRedPacketAdapter$ViewHolder_ViewBinding(UseRedPacketAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; the quoted
    // field text only appears in the error raised when the view is missing or of another type.
    target.mTvYuanIcon = Utils.findRequiredViewAsType(source, R.id.tv_yuan_icon, "field 'mTvYuanIcon'", TextView.class);
    target.mTvLeftMoney = Utils.findRequiredViewAsType(source, R.id.tv_left_money, "field 'mTvLeftMoney'", AutofitTextView.class);
    target.mTvLeftType = Utils.findRequiredViewAsType(source, R.id.tv_left_type, "field 'mTvLeftType'", TextView.class);
    target.mTvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'mTvLeftTime'", TextView.class);
    // The requested class must match the view type in the item layout, whatever the field name
    // suggests, or the lookup fails at bind time.
    target.mLlLeftBg = Utils.findRequiredViewAsType(source, R.id.ll_left_bg, "field 'mLlLeftBg'", FrameLayout.class);
    target.mTvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'mTvRightName'", AutofitTextView.class);
    target.mTvRightMoney = Utils.findRequiredViewAsType(source, R.id.tv_right_money, "field 'mTvRightMoney'", TextView.class);
    target.mTvRightDay = Utils.findRequiredViewAsType(source, R.id.tv_right_day, "field 'mTvRightDay'", TextView.class);
    target.mTvRightType = Utils.findRequiredViewAsType(source, R.id.tv_right_type, "field 'mTvRightType'", TextView.class);
    target.mTvRightTime = Utils.findRequiredViewAsType(source, R.id.tv_right_time, "field 'mTvRightTime'", TextView.class);
    target.mImgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'mImgSelect'", ImageView.class);
    target.mFlRightBg = Utils.findRequiredViewAsType(source, R.id.fl_right_bg, "field 'mFlRightBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseRedPacketAdapter.ViewHolder target = this.target;
    // A second unbind lands here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, so this binding object keeps no reference
    // to the holder once unbind returns.
    this.target = null;

    // Nulling every bound field drops the holder's references to the item's views.
    target.mTvYuanIcon = null;
    target.mTvLeftMoney = null;
    target.mTvLeftType = null;
    target.mTvLeftTime = null;
    target.mLlLeftBg = null;
    target.mTvRightName = null;
    target.mTvRightMoney = null;
    target.mTvRightDay = null;
    target.mTvRightType = null;
    target.mTvRightTime = null;
    target.mImgSelect = null;
    target.mFlRightBg = null;
  }
}
