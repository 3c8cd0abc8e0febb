/*
 * Copies the views of an EveryDaySignFragment layout into the fragment's fields and sends clicks
 * on two of its views to the fragment's clickView method. The constructor looks up each required
 * view by id inside the given source view, casting it to the field's type. It keeps the two
 * clickable views in their own fields so that unbind can remove their listeners. unbind then nulls
 * every field it set, and it can run only once, because a second call finds target cleared.
 */
package com.lanvaria.lqb.view.impl.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.lqb.view.widget.MyGridView;
import com.lanvaria.lqb.view.widget.SignView;
import com.lanvaria.lqb.view.widget.canlendar.SignCalendarView;

public class EveryDaySignFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; a null here means unbind has already run.
   */
  private EveryDaySignFragment target;

  /**
   * Kept only so that unbind can detach this view's click listener; view7f090295 below serves the
   * same purpose for the second view.
   */
  private View view7f090256;

  private View view7f090295;

  @UiThread
  public EveryDaySignFragment_ViewBinding(final EveryDaySignFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of another type throws with the quoted
    // field description instead of leaving the field null.
    target.signView = Utils.findRequiredViewAsType(source, R.id.signview, "field 'signView'", SignView.class);
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'tvMyIntegral'", TextView.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.gv_sign_day, "field 'myGridView'", MyGridView.class);
    target.signCalendarView = Utils.findRequiredViewAsType(source, R.id.sign_calendar_view, "field 'signCalendarView'", SignCalendarView.class);
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_exchange, "method 'clickView'");
    view7f090256 = view;
    // Both clickable views call the same clickView and pass the clicked view, so the fragment
    // tells them apart by that argument; the debouncing listener ignores clicks that follow one it
    // has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_loading, "method 'clickView'");
    view7f090295 = view;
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
    EveryDaySignFragment target = this.target;
    // Copying target to a local and nulling the field before clearing makes a repeated unbind fail
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signView = null;
    target.tvMyIntegral = null;
    target.myGridView = null;
    target.signCalendarView = null;
    target.multistateview = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
  }
}
