/*
 * Connects MyRedPackageActivity to its layout. The constructor finds the title, right-hand text,
 * indicator and view pager by id and stores them in the activity's fields. It also sends clicks on
 * tv_right and ib_back to the activity's clickView. unbind reverses all of this and can succeed
 * only once per binding object.
 */
package com.lanvaria.lqb.view.impl.activity.redpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MyRedPackageActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and the null also marks the binding as already cleared.
   */
  private MyRedPackageActivity target;

  private View tvRightView;
  /**
   * Holds the ib_back view only so unbind can detach its listener; the activity has no field for
   * this view.
   */
  private View view2131296464;

  @UiThread
  public MyRedPackageActivity_ViewBinding(MyRedPackageActivity target) {
    // The lookups search the whole window, so the activity's content view must already be set.
    // Otherwise the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRedPackageActivity_ViewBinding(final MyRedPackageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'clickView'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops rapid repeat clicks. The anonymous class captures target,
    // which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollIndicatorView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'clickView'");
    view2131296464 = view;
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
    MyRedPackageActivity target = this.target;
    // A second call ends here, because the first call already nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.indicator = null;
    target.viewpager = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
