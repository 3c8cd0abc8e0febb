/*
 * Connects the system-notice fragment to its layout. The constructor fills the fragment's four
 * view fields by id and wires the reset-loading view so a click calls onViewClicked. unbind clears
 * those fields and removes the click listener, and a second call throws IllegalStateException.
 */
package com.lanvaria.lqb.view.impl.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.lqb.view.widget.RefreshLayout;

public class SystemMessageFragment3_ViewBinding implements Unbinder {
  private SystemMessageFragment3 target;

  /**
   * Holds the reset-loading view so unbind can remove the listener this binding set on it.
   */
  private View view2131296917;

  @UiThread
  public SystemMessageFragment3_ViewBinding(final SystemMessageFragment3 target, View source) {
    this.target = target;

    target.messageRecyclerview = Utils.findRequiredViewAsType(source, R.id.message_recyclerview, "field 'messageRecyclerview'", RecyclerView.class);
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swip_refresh, "field 'mSwipRefresh'", RefreshLayout.class);
    target.mLlEmptyMessage = Utils.findRequiredViewAsType(source, R.id.ll_empty_message, "field 'mLlEmptyMessage'", LinearLayout.class);
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_reset_loading, "method 'onViewClicked'");
    view2131296917 = view;
    // The debouncing listener ignores a click that arrives too soon after another, so
    // onViewClicked is not run twice for one rapid double tap.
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
    SystemMessageFragment3 target = this.target;
    // target is the "still bound" marker; clearing it first makes a repeat unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRecyclerview = null;
    target.mSwipRefresh = null;
    target.mLlEmptyMessage = null;
    target.multistateview = null;

    // The listener references target, so removing it keeps the view from calling the unbound
    // fragment.
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
  }
}
