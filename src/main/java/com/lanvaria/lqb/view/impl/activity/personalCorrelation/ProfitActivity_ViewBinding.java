/*
 * Binds the profit screen's detail list, refresh layout, title, title-right image and state view
 * to fields, and wires three views to onViewClicked. The binding keeps each clicked view so that
 * unbind can remove its listener after nulling the five fields. A second unbind throws.
 */
package com.lanvaria.lqb.view.impl.activity.personalCorrelation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.lqb.view.widget.RefreshLayout;

public class ProfitActivity_ViewBinding implements Unbinder {
  private ProfitActivity target;

  private View imgTitleRightView;
  private View view2131296464;
  private View ivRegPwdView;

  @UiThread
  public ProfitActivity_ViewBinding(ProfitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitActivity_ViewBinding(final ProfitActivity target, View source) {
    this.target = target;

    View view;
    target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
    // The refresh layout is looked up by the id named refreshlayout, not rl_refresh as in the
    // fund-details binding.
    target.mRlRefresh = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRlRefresh'", RefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'mImgTitleRight' and method 'onViewClicked'");
    target.mImgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'mImgTitleRight'", ImageView.class);
    imgTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
    // The back view gets a click handler only; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reg_pwd, "method 'onViewClicked'");
    ivRegPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener calls the no-argument onViewClicked while the other two pass the clicked
        // view, so ProfitActivity must provide both overloads.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes a repeat call fail at the check instead of on
    // the view references, which are already null.
    this.target = null;

    target.mRvDetail = null;
    target.mRlRefresh = null;
    target.mTvTitle = null;
    target.mImgTitleRight = null;
    target.multistateview = null;

    // Listeners are removed after the fields are nulled; each one captured the activity, so
    // clearing it ends that reference.
    imgTitleRightView.setOnClickListener(null);
    imgTitleRightView = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    ivRegPwdView.setOnClickListener(null);
    ivRegPwdView = null;
  }
}
