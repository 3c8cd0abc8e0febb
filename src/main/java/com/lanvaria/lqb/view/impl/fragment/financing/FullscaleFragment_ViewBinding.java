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

/**
 * Binding for FullscaleFragment. It fills the list, refresh layout and state view, and wires
 * tv_reset_loading to clickView.
 */
public class FullscaleFragment_ViewBinding implements Unbinder {
  private FullscaleFragment target;

  private View view2131296917;

  @UiThread
  public FullscaleFragment_ViewBinding(final FullscaleFragment target, View source) {
    this.target = target;

    View view;
    target.listviewFull = Utils.findRequiredViewAsType(source, R.id.listview_full, "field 'listviewFull'", ListView.class);
    target.relreshLayout = Utils.findRequiredViewAsType(source, R.id.relresh_layout, "field 'relreshLayout'", ListViewRefreshLayout.class);
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
    // The layout must contain tv_reset_loading, or binding throws. The view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_reset_loading, "method 'clickView'");
    view2131296917 = view;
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
    FullscaleFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null checks on relreshLayout and multistateview are what keep
    // late responses from touching cleared views.
    target.listviewFull = null;
    target.relreshLayout = null;
    target.multistateview = null;

    view2131296917.setOnClickListener(null);
    view2131296917 = null;
  }
}
