/*
 * Copies the recycler view, refresh layout and multi-state view of a MoneyFragment layout into its
 * fields, and sends clicks on the retry view to onViewClicked. The lookups use ids inside the
 * given source view, and each lookup is required. unbind nulls those fields and removes the retry
 * listener, and because it clears target first, a second call throws.
 */
package com.lanvaria.lqb.view.impl.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.lqb.view.widget.RefreshLayout;

public class MoneyFragment_ViewBinding implements Unbinder {
  private MoneyFragment target;

  /**
   * Kept only so that unbind can remove the retry view's click listener.
   */
  private View view7f090295;

  @UiThread
  public MoneyFragment_ViewBinding(final MoneyFragment target, View source) {
    this.target = target;

    View view;
    target.moneyRecyclerview = Utils.findRequiredViewAsType(source, R.id.money_recyclerview, "field 'moneyRecyclerview'", RecyclerView.class);
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swip_refresh, "field 'mSwipRefresh'", RefreshLayout.class);
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_loading, "method 'onViewClicked'");
    view7f090295 = view;
    // The clicked view p0 is not passed on, because onViewClicked takes no argument; the
    // debouncing listener ignores clicks that follow one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyFragment target = this.target;
    // A cleared target means unbind has already run, so the repeat call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyRecyclerview = null;
    target.mSwipRefresh = null;
    target.multistateview = null;

    view7f090295.setOnClickListener(null);
    view7f090295 = null;
  }
}
