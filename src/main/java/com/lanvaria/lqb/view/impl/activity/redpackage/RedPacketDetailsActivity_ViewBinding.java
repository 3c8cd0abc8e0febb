/*
 * Binds RedPacketDetailsActivity's detail RecyclerView and MultiStateView to its fields. Clicks
 * from tv_back and tv_reset_loading both go to the one onViewClicked handler. The activity does
 * not store either clickable view, so the binding keeps them itself. That lets unbind remove their
 * listeners after it nulls the two fields.
 */
package com.lanvaria.lqb.view.impl.activity.redpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.MultiStateView;

public class RedPacketDetailsActivity_ViewBinding implements Unbinder {
  private RedPacketDetailsActivity target;

  private View view2131296806;
  private View view2131296917;

  @UiThread
  public RedPacketDetailsActivity_ViewBinding(RedPacketDetailsActivity target) {
    // The decor view makes the lookups cover the whole window, so the layout must be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketDetailsActivity_ViewBinding(final RedPacketDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming this field, if the id is absent
    // or the view is of another type.
    target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_loading, "method 'onViewClicked'");
    view2131296917 = view;
    // Both listeners call the same method with the clicked view, so the handler must tell tv_back
    // and tv_reset_loading apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDetail = null;
    target.multistateview = null;

    // Removing the listener lets go of the anonymous class and the activity it captured.
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
  }
}
