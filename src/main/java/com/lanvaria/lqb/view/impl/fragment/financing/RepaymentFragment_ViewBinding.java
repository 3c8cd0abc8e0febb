/*
 * Connects RepaymentFragment's annotated view fields and its clickView handler to views in the
 * inflated layout, and undoes this in unbind. The constructor looks up each view by id with Butter
 * Knife's required lookups, which throw when a view is missing or has the wrong type.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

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

public class RepaymentFragment_ViewBinding implements Unbinder {
  private RepaymentFragment target;

  /**
   * Held so that unbind can detach the click listener.
   */
  private View view2131296917;

  @UiThread
  public RepaymentFragment_ViewBinding(final RepaymentFragment target, View source) {
    this.target = target;

    View view;
    target.listviewFull = Utils.findRequiredViewAsType(source, R.id.listview_full, "field 'listviewFull'", ListView.class);
    target.relreshLayout = Utils.findRequiredViewAsType(source, R.id.relresh_layout, "field 'relreshLayout'", ListViewRefreshLayout.class);
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_loading, "method 'clickView'");
    view2131296917 = view;
    // The debouncing listener drops rapid repeated clicks before they reach clickView.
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
    RepaymentFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listviewFull = null;
    target.relreshLayout = null;
    target.multistateview = null;

    view2131296917.setOnClickListener(null);
    view2131296917 = null;
  }
}
