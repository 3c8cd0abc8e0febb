/*
 * Connects AllH5WebActivity to its layout. The one-argument constructor uses the window's decor
 * view as the root, and the two-argument one looks up the four required views into the activity's
 * fields. It also routes clicks on the back button and the retry view to clickView through
 * debouncing listeners. The two clickable views are kept so that unbind can detach their
 * listeners. unbind clears every reference and may be called only once; a second call throws
 * IllegalStateException.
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

public class AllH5WebActivity_ViewBinding implements Unbinder {
  private AllH5WebActivity target;

  private View ibBackView;
  private View resetLoadingView;

  @UiThread
  public AllH5WebActivity_ViewBinding(AllH5WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllH5WebActivity_ViewBinding(final AllH5WebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another type, so the layout must
    // contain all four views with exactly these types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview_about, "field 'webview'", WebView.class);
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'clickView'");
    ibBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on back or retry
    // reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_loading, "method 'clickView'");
    resetLoadingView = view;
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
    AllH5WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webview = null;
    target.multistateview = null;
    target.progressBar = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
    resetLoadingView.setOnClickListener(null);
    resetLoadingView = null;
  }
}
