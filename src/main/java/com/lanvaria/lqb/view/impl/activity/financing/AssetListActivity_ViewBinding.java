/*
 * Binds AssetListActivity's views in ButterKnife's generated style. The sort icon, list, refresh
 * layout and state view go into the activity's fields. The sort icon, back, right-hand and retry
 * views all send their clicks to clickView, which tells them apart by id. unbind clears those
 * fields and listeners, and a second call throws.
 */
package com.lanvaria.lqb.view.impl.activity.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.ListViewRefreshLayout;
import com.lanvaria.lqb.view.widget.MultiStateView;

public class AssetListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private AssetListActivity target;

  /**
   * Holds the same view as target.ivChangeSort, kept separately so unbind can remove its listener
   * after the field is cleared.
   */
  private View ivChangeSortView;

  private View tvBackView;

  private View ivRightView;

  private View tvResetLoadingView;

  @UiThread
  public AssetListActivity_ViewBinding(AssetListActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetListActivity_ViewBinding(final AssetListActivity target, View source) {
    this.target = target;

    View view;
    // The sort icon is both a bound field and a click target, so it is looked up once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_change_sort, "field 'ivChangeSort' and method 'clickView'");
    // castView throws if the found view is not an ImageView; the quoted text names the field in
    // that error.
    target.ivChangeSort = Utils.castView(view, R.id.iv_change_sort, "field 'ivChangeSort'", ImageView.class);
    ivChangeSortView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on the sort icon flips
    // the order only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Each required lookup throws if its id is absent from the layout.
    target.lvAsset = Utils.findRequiredViewAsType(source, R.id.lv_asset, "field 'lvAsset'", ListView.class);
    target.lvRefresh = Utils.findRequiredViewAsType(source, R.id.lv_refresh, "field 'lvRefresh'", ListViewRefreshLayout.class);
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickView'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // iv_right has no field, only a click route; clickView opens the history screen for it.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'clickView'");
    ivRightView = view;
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
    AssetListActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChangeSort = null;
    target.lvAsset = null;
    target.lvRefresh = null;
    target.multistateview = null;

    // Listeners are removed so the views stop calling clickView on an activity whose fields are
    // now null.
    ivChangeSortView.setOnClickListener(null);
    ivChangeSortView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvResetLoadingView.setOnClickListener(null);
    tvResetLoadingView = null;
  }
}
