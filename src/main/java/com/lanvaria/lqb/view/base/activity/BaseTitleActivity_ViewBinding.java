/*
 * Binds the title-bar views of a BaseTitleActivity to its fields and clears them again. The
 * one-argument constructor searches the window's decor view, so it must run after the activity's
 * content view is set. Each lookup throws if its view is missing or has the wrong type. unbind
 * nulls every field the constructor set, and may be called only once.
 */
package com.lanvaria.lqb.view.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class BaseTitleActivity_ViewBinding implements Unbinder {
  private BaseTitleActivity target;

  @UiThread
  public BaseTitleActivity_ViewBinding(BaseTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTitleActivity_ViewBinding(BaseTitleActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.vsTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'vsTitleContainer'", RelativeLayout.class);
    target.vsTitleRightContainer = Utils.findRequiredViewAsType(source, R.id.vs_title_right_container, "field 'vsTitleRightContainer'", ViewStub.class);
    // mVLine keeps the plain View type, so no cast check is made for it.
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTitleActivity target = this.target;
    // A second unbind finds the target already null and throws here, so a repeated call shows up
    // at once instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.ibBack = null;
    target.flContainer = null;
    target.vsTitleContainer = null;
    target.vsTitleRightContainer = null;
    target.mVLine = null;
  }
}
