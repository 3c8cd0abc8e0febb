/*
 * Binds the segment control to a field, wires the back view's clicks to target.back(), and undoes
 * both on unbind. The back view is not a field of the activity, so the binding keeps it itself in
 * ivBackView.
 */
package com.lanvaria.lqb.view.impl.activity.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

import com.sevenheaven.segmentcontrol.SegmentControl;

public class FullRepayActivity_ViewBinding implements Unbinder {
  private FullRepayActivity target;

  private View ivBackView;

  @UiThread
  public FullRepayActivity_ViewBinding(FullRepayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullRepayActivity_ViewBinding(final FullRepayActivity target, View source) {
    this.target = target;

    View view;
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segment_control, "field 'segmentControl'", SegmentControl.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    // The debouncing listener ignores clicks that come right after one it accepted, so a quick
    // double tap runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullRepayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentControl = null;

    // Removing the listener drops its captured reference to the activity before the view itself is
    // released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
