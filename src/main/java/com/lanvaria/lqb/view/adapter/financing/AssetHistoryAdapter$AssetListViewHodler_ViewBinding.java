/*
 * Binds an AssetHistoryAdapter.AssetListViewHodler to its item views and later releases them. The
 * constructor looks up four TextViews by id in the source view and stores them in the holder's
 * fields. unbind clears those fields and the stored target, and can succeed only once.
 */
package com.lanvaria.lqb.view.adapter.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class AssetHistoryAdapter$AssetListViewHodler_ViewBinding implements Unbinder {
  private AssetHistoryAdapter.AssetListViewHodler target;

  @UiThread
  public AssetHistoryAdapter$AssetListViewHodler_ViewBinding(AssetHistoryAdapter.AssetListViewHodler target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view is not a
    // TextView, so the layout and the holder must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWaitMoney = Utils.findRequiredViewAsType(source, R.id.tv_wait_money, "field 'tvWaitMoney'", TextView.class);
    target.tvInvestMoney = Utils.findRequiredViewAsType(source, R.id.tv_invest_money, "field 'tvInvestMoney'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetHistoryAdapter.AssetListViewHodler target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvWaitMoney = null;
    target.tvInvestMoney = null;
    target.tvReturnTime = null;
  }
}
