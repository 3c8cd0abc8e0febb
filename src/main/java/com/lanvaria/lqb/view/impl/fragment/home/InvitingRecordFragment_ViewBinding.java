/*
 * Copies the recycler view, refresh layout and multi-state view of an InvitingRecordFragment
 * layout into its fields, and sends clicks on the retry view to onViewClicked. Each lookup is by
 * id inside the given source view and fails if the view is missing or of the wrong type. unbind
 * clears those fields and the retry view's listener, and it throws if it is called a second time.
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

public class InvitingRecordFragment_ViewBinding implements Unbinder {
  private InvitingRecordFragment target;

  /**
   * Kept only so that unbind can detach the retry view's click listener.
   */
  private View view7f090295;

  @UiThread
  public InvitingRecordFragment_ViewBinding(final InvitingRecordFragment target, View source) {
    this.target = target;

    View view;
    target.mRvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'mRvRecycleview'", RecyclerView.class);
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'mSwipRefresh'", RefreshLayout.class);
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_loading, "method 'onViewClicked'");
    view7f090295 = view;
    // onViewClicked takes no argument, so the clicked view p0 is discarded; the debouncing
    // listener ignores clicks that follow one it has just handled.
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
    InvitingRecordFragment target = this.target;
    // Nulling target first makes any later unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecycleview = null;
    target.mSwipRefresh = null;
    target.multistateview = null;

    view7f090295.setOnClickListener(null);
    view7f090295 = null;
  }
}
