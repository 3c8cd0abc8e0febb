/*
 * Looks up the fragment's six TextViews and its RoundProportionView in the inflated layout and
 * stores them in the fragment's fields. unbind sets them back to null, and MyAssetsFragment tests
 * for that null before it touches views from a late reply.
 */
package com.lanvaria.lqb.view.impl.fragment.personalCorrelation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.RoundProportionView;

/**
 * Binds the six amount lines and the ring of MyAssetsFragment; unbind only clears the fields.
 */
public class MyAssetsFragment_ViewBinding implements Unbinder {
  private MyAssetsFragment target;

  @UiThread
  public MyAssetsFragment_ViewBinding(MyAssetsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view is not of the given class;
    // the quoted field name goes into that message.
    target.mTvAssetsTotal = Utils.findRequiredViewAsType(source, R.id.tv_assets_total, "field 'mTvAssetsTotal'", TextView.class);
    target.mTvAssetsBalance = Utils.findRequiredViewAsType(source, R.id.tv_assets_balance, "field 'mTvAssetsBalance'", TextView.class);
    target.mTvAssetsHold = Utils.findRequiredViewAsType(source, R.id.tv_assets_hold, "field 'mTvAssetsHold'", TextView.class);
    target.mTvAssetsTomorrow = Utils.findRequiredViewAsType(source, R.id.tv_assets_tomorrow, "field 'mTvAssetsTomorrow'", TextView.class);
    target.mTvAssetsAccumulate = Utils.findRequiredViewAsType(source, R.id.tv_assets_accumulate, "field 'mTvAssetsAccumulate'", TextView.class);
    target.mTvAssetsFrozen = Utils.findRequiredViewAsType(source, R.id.tv_assets_frozen, "field 'mTvAssetsFrozen'", TextView.class);
    target.mRpvAssets = Utils.findRequiredViewAsType(source, R.id.rpv_assets, "field 'mRpvAssets'", RoundProportionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssetsFragment target = this.target;
    // A second unbind is an error rather than a no-op, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no view references, so any code that runs later
    // must test its fields for null.
    target.mTvAssetsTotal = null;
    target.mTvAssetsBalance = null;
    target.mTvAssetsHold = null;
    target.mTvAssetsTomorrow = null;
    target.mTvAssetsAccumulate = null;
    target.mTvAssetsFrozen = null;
    target.mRpvAssets = null;
  }
}
