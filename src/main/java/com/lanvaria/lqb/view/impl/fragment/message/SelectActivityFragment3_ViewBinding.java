/*
 * Connects the selected-activity fragment to its layout. The constructor finds the recycler view
 * and refresh layout by id and stores them in the fragment's fields, throwing if either is
 * missing. unbind nulls those fields, and it may run only once per binding because a second call
 * throws IllegalStateException.
 */
package com.lanvaria.lqb.view.impl.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.RefreshLayout;

public class SelectActivityFragment3_ViewBinding implements Unbinder {
  private SelectActivityFragment3 target;

  @UiThread
  public SelectActivityFragment3_ViewBinding(SelectActivityFragment3 target, View source) {
    this.target = target;

    target.messageRecyclerview = Utils.findRequiredViewAsType(source, R.id.message_recyclerview, "field 'messageRecyclerview'", RecyclerView.class);
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swip_refresh, "field 'mSwipRefresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectActivityFragment3 target = this.target;
    // target doubles as the "still bound" marker, so clearing it first makes any repeat call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRecyclerview = null;
    target.mSwipRefresh = null;
  }
}
