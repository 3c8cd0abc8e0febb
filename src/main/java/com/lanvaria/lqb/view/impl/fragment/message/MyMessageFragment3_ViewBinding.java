/*
 * Binds MyMessageFragment3 to its layout. The constructor assigns the four view fields from the
 * source view and routes clicks on tv_reset_loading to onViewClicked. unbind clears those fields
 * and that listener, and throws if called a second time.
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

public class MyMessageFragment3_ViewBinding implements Unbinder {
  private MyMessageFragment3 target;

  private View tvResetLoadingView;

  @UiThread
  public MyMessageFragment3_ViewBinding(final MyMessageFragment3 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so these ids and types
    // must match the layout.
    target.messageRecyclerview = Utils.findRequiredViewAsType(source, R.id.message_recyclerview, "field 'messageRecyclerview'", RecyclerView.class);
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swip_refresh, "field 'mSwipRefresh'", RefreshLayout.class);
    target.mLlEmptyMessage = Utils.findRequiredViewAsType(source, R.id.ll_empty_message, "field 'mLlEmptyMessage'", LinearLayout.class);
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_loading, "method 'onViewClicked'");
    tvResetLoadingView = view;
    // The debouncing listener ignores a repeat click that arrives before its reset runs, so a
    // double tap on retry calls onViewClicked once.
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
    MyMessageFragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRecyclerview = null;
    target.mSwipRefresh = null;
    target.mLlEmptyMessage = null;
    target.multistateview = null;

    // Detaching the listener stops the view from keeping the fragment reachable after unbind.
    tvResetLoadingView.setOnClickListener(null);
    tvResetLoadingView = null;
  }
}
