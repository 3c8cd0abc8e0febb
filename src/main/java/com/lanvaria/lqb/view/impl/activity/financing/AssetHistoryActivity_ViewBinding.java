/*
 * Wires AssetHistoryActivity to its layout in ButterKnife's generated style. The constructor looks
 * up the list, refresh layout and state view into the activity's fields, and routes clicks on the
 * back and retry views to clickView. unbind reverses this by clearing the fields and listeners,
 * and it can run only once.
 */
package com.lanvaria.lqb.view.impl.activity.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.ListViewRefreshLayout;
import com.lanvaria.lqb.view.widget.MultiStateView;

public class AssetHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the binding has already been cleared.
   */
  private AssetHistoryActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvBackView;

  private View tvResetLoadingView;

  @UiThread
  public AssetHistoryActivity_ViewBinding(AssetHistoryActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetHistoryActivity_ViewBinding(final AssetHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.lvAsset = Utils.findRequiredViewAsType(source, R.id.lv_asset, "field 'lvAsset'", ListView.class);
    target.lvRefresh = Utils.findRequiredViewAsType(source, R.id.lv_refresh, "field 'lvRefresh'", ListViewRefreshLayout.class);
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickView'");
    tvBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap runs clickView
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_loading, "method 'clickView'");
    tvResetLoadingView = view;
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
    AssetHistoryActivity target = this.target;
    // A second unbind fails here instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAsset = null;
    target.lvRefresh = null;
    target.multistateview = null;

    // Listeners are removed so these views stop calling into an activity whose fields are now
    // null.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvResetLoadingView.setOnClickListener(null);
    tvResetLoadingView = null;
  }
}
