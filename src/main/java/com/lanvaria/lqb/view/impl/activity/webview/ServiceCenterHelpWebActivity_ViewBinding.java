/*
 * Binds ServiceCenterHelpWebActivity's title, right-hand text, WebView, MultiStateView and
 * ProgressBar into its fields. Clicks on three views (tv_right, ib_back and tv_reset_loading) all
 * go to onViewClicked. tv_right is also stored on the activity as mTvRight; the other two
 * clickable views are held only by the binding. unbind nulls the five activity fields, then
 * detaches all three listeners.
 */
package com.lanvaria.lqb.view.impl.activity.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.MultiStateView;

public class ServiceCenterHelpWebActivity_ViewBinding implements Unbinder {
  private ServiceCenterHelpWebActivity target;

  /**
   * This keeps tv_right reachable after mTvRight on the activity is nulled, so unbind can still
   * remove its listener.
   */
  private View tvRightView;
  private View view2131296464;
  private View view2131296917;

  @UiThread
  public ServiceCenterHelpWebActivity_ViewBinding(ServiceCenterHelpWebActivity target) {
    // The decor view is searched, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCenterHelpWebActivity_ViewBinding(final ServiceCenterHelpWebActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names the field mTvRight, not the id, so a lookup failure reports the Java
    // field.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview_about, "field 'webview'", WebView.class);
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressBar'", ProgressBar.class);
    // ib_back is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_loading, "method 'onViewClicked'");
    view2131296917 = view;
    // All three listeners forward the clicked view to one method, which has to tell them apart by
    // id.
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
    ServiceCenterHelpWebActivity target = this.target;
    // The first unbind nulls target, so a second one always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mTvRight = null;
    target.webview = null;
    target.multistateview = null;
    target.progressBar = null;

    // Detaching the listeners releases each anonymous class and the activity it captured.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
  }
}
