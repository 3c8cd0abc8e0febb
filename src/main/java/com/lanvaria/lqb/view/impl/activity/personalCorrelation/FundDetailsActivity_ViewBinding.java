/*
 * Binds the fund-details screen: title bar, state view, refresh layout, a DrawerLayout, seven
 * frames, the detail list and an empty-state layout. Eleven clickable views, all but one also
 * bound to fields, forward their clicks to target.onViewClicked together with the clicked view, so
 * that single method has to tell them apart. The binding keeps its own reference to every clicked
 * view so that unbind can detach the listeners after nulling the activity's fields. unbind may run
 * only once.
 */
package com.lanvaria.lqb.view.impl.activity.personalCorrelation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.lqb.view.widget.RefreshLayout;

public class FundDetailsActivity_ViewBinding implements Unbinder {
  private FundDetailsActivity target;

  /**
   * Each holds a view that was given a click listener, kept so unbind can remove it; nothing else
   * reads them.
   */
  private View view2131296464;
  private View imgTitleRightView;
  private View imgCloseView;
  private View flAllView;
  private View flCongziView;
  private View flGongziView;
  private View flHuankuanView;
  private View flJiangliView;
  private View flTixianView;
  private View flTouziView;
  private View view2131296917;

  @UiThread
  public FundDetailsActivity_ViewBinding(FundDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundDetailsActivity_ViewBinding(final FundDetailsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mIbBack field and its click listener, and the description string
    // names both uses for the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and throws if it is not.
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", LinearLayout.class);
    view2131296464 = view;
    // Every listener here passes the clicked view on, so onViewClicked must branch on that view
    // rather than on which listener fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler use the single combined find-and-cast call.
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
    target.mRlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'mRlRefresh'", RefreshLayout.class);
    // mDlRight is the DrawerLayout; mDlRightView below is bound separately as a plain
    // LinearLayout.
    target.mDlRight = Utils.findRequiredViewAsType(source, R.id.dl_right, "field 'mDlRight'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onViewClicked'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven frames from mFlAll to mFlTouzi repeat one pattern: bind the field, keep the view,
    // and forward clicks with the view.
    view = Utils.findRequiredView(source, R.id.fl_all, "field 'mFlAll' and method 'onViewClicked'");
    target.mFlAll = Utils.castView(view, R.id.fl_all, "field 'mFlAll'", FrameLayout.class);
    flAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_congzi, "field 'mFlCongzi' and method 'onViewClicked'");
    target.mFlCongzi = Utils.castView(view, R.id.fl_congzi, "field 'mFlCongzi'", FrameLayout.class);
    flCongziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_gongzi, "field 'mFlGongzi' and method 'onViewClicked'");
    target.mFlGongzi = Utils.castView(view, R.id.fl_gongzi, "field 'mFlGongzi'", FrameLayout.class);
    flGongziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_huankuan, "field 'mFlHuankuan' and method 'onViewClicked'");
    target.mFlHuankuan = Utils.castView(view, R.id.fl_huankuan, "field 'mFlHuankuan'", FrameLayout.class);
    flHuankuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_jiangli, "field 'mFlJiangli' and method 'onViewClicked'");
    target.mFlJiangli = Utils.castView(view, R.id.fl_jiangli, "field 'mFlJiangli'", FrameLayout.class);
    flJiangliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_tixian, "field 'mFlTixian' and method 'onViewClicked'");
    target.mFlTixian = Utils.castView(view, R.id.fl_tixian, "field 'mFlTixian'", FrameLayout.class);
    flTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_touzi, "field 'mFlTouzi' and method 'onViewClicked'");
    target.mFlTouzi = Utils.castView(view, R.id.fl_touzi, "field 'mFlTouzi'", FrameLayout.class);
    flTouziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRvDetail, mFlNull and mDlRightView are lookups only and get no listener.
    target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
    target.mFlNull = Utils.findRequiredViewAsType(source, R.id.fl_null, "field 'mFlNull'", RelativeLayout.class);
    target.mDlRightView = Utils.findRequiredViewAsType(source, R.id.dl_right_view, "field 'mDlRightView'", LinearLayout.class);
    // This view is bound for its click only and gets no field on the activity, so view2131296917
    // is the only reference to it here.
    view = Utils.findRequiredView(source, R.id.tv_reset_loading, "method 'onViewClicked'");
    view2131296917 = view;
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
    FundDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw at the check above, before any view
    // reference that is already null gets dereferenced.
    this.target = null;

    // Nulls every field the constructor set, seventeen in all, so the activity no longer holds
    // these views.
    target.mIbBack = null;
    target.mTvTitle = null;
    target.mImgTitleRight = null;
    target.multistateview = null;
    target.mRlRefresh = null;
    target.mDlRight = null;
    target.mImgClose = null;
    target.mFlAll = null;
    target.mFlCongzi = null;
    target.mFlGongzi = null;
    target.mFlHuankuan = null;
    target.mFlJiangli = null;
    target.mFlTixian = null;
    target.mFlTouzi = null;
    target.mRvDetail = null;
    target.mFlNull = null;
    target.mDlRightView = null;

    // Each listener captured the activity, so removing it from the view drops that link; the
    // reference is then nulled so the binding lets go of the view too.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    imgTitleRightView.setOnClickListener(null);
    imgTitleRightView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    flAllView.setOnClickListener(null);
    flAllView = null;
    flCongziView.setOnClickListener(null);
    flCongziView = null;
    flGongziView.setOnClickListener(null);
    flGongziView = null;
    flHuankuanView.setOnClickListener(null);
    flHuankuanView = null;
    flJiangliView.setOnClickListener(null);
    flJiangliView = null;
    flTixianView.setOnClickListener(null);
    flTixianView = null;
    flTouziView.setOnClickListener(null);
    flTouziView = null;
    // The reset view was never a field, so this is the only place its listener is cleared.
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
  }
}
