/*
 * Connects GroupLockActivity's view fields and click handler to its layout. The constructor looks
 * up each view by id, casts it to the field's type and assigns it. It also attaches listeners that
 * forward clicks on the skip, text3 and back views to onViewClicked. unbind reverses this by
 * clearing every field and listener that was set, so nothing still points at the activity.
 */
package com.lanvaria.lqb.view.impl.activity.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.lock.LocusPassWordView;
import com.lanvaria.lqb.view.widget.lock.LocusView;

public class GroupLockActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private GroupLockActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View groupLockSkipView;
  private View groupLockText3View;
  private View mBackView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be
   * set.
   */
  @UiThread
  public GroupLockActivity_ViewBinding(GroupLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the view is missing or has the wrong type, naming the field in the
   * message. The debouncing listeners drop repeated clicks that arrive in quick succession, so
   * onViewClicked runs once per burst.
   */
  @UiThread
  public GroupLockActivity_ViewBinding(final GroupLockActivity target, View source) {
    this.target = target;

    View view;
    target.groupLockState = Utils.findRequiredViewAsType(source, R.id.group_lock_state, "field 'groupLockState'", LocusView.class);
    target.groupLockPassword = Utils.findRequiredViewAsType(source, R.id.group_lock_password, "field 'groupLockPassword'", LocusPassWordView.class);
    view = Utils.findRequiredView(source, R.id.group_lock_skip, "field 'groupLockSkip' and method 'onViewClicked'");
    target.groupLockSkip = Utils.castView(view, R.id.group_lock_skip, "field 'groupLockSkip'", TextView.class);
    groupLockSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupLockText1 = Utils.findRequiredViewAsType(source, R.id.group_lock_text1, "field 'groupLockText1'", TextView.class);
    target.groupLockText2 = Utils.findRequiredViewAsType(source, R.id.group_lock_text2, "field 'groupLockText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_lock_text3, "field 'groupLockText3' and method 'onViewClicked'");
    target.groupLockText3 = Utils.castView(view, R.id.group_lock_text3, "field 'groupLockText3'", TextView.class);
    groupLockText3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.ll_back, "field 'mBack'", LinearLayout.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSafe = Utils.findRequiredViewAsType(source, R.id.group_safe, "field 'mSafe'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupLockState = null;
    target.groupLockPassword = null;
    target.groupLockSkip = null;
    target.groupLockText1 = null;
    target.groupLockText2 = null;
    target.groupLockText3 = null;
    target.mBack = null;
    target.mSafe = null;

    // Removing the listeners drops their references to the activity before the view references
    // themselves are released.
    groupLockSkipView.setOnClickListener(null);
    groupLockSkipView = null;
    groupLockText3View.setOnClickListener(null);
    groupLockText3View = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
