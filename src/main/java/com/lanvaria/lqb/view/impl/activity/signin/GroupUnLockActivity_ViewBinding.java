/*
 * Fills the activity's view fields by id and routes clicks on the forget-code and fingerprint
 * views to onViewClicked; unbind undoes both. The one-argument constructor searches the window's
 * decor view, so the content view must already be set. Each required lookup fails at bind time if
 * its id is missing or the view has the wrong type.
 */
package com.lanvaria.lqb.view.impl.activity.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.lock.LocusPassWordView;

public class GroupUnLockActivity_ViewBinding implements Unbinder {
  private GroupUnLockActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f0900bb;

  private View view7f0900ba;

  @UiThread
  public GroupUnLockActivity_ViewBinding(GroupUnLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupUnLockActivity_ViewBinding(final GroupUnLockActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup assigns straight to the activity's package-visible fields, which is why they
    // cannot be private.
    target.groupUnlockTimeDay = Utils.findRequiredViewAsType(source, R.id.group_unlock_time_day, "field 'groupUnlockTimeDay'", TextView.class);
    target.groupUnlockTimeWeek = Utils.findRequiredViewAsType(source, R.id.group_unlock_time_week, "field 'groupUnlockTimeWeek'", TextView.class);
    target.groupUnlockTimeMonth = Utils.findRequiredViewAsType(source, R.id.group_unlock_time_month, "field 'groupUnlockTimeMonth'", TextView.class);
    target.groupUnlockPhoneNumber = Utils.findRequiredViewAsType(source, R.id.group_unlock_phone_number, "field 'groupUnlockPhoneNumber'", TextView.class);
    target.groupUnlockState = Utils.findRequiredViewAsType(source, R.id.group_unlock_state, "field 'groupUnlockState'", TextView.class);
    target.groupUnlockPassword = Utils.findRequiredViewAsType(source, R.id.group_unlock_password, "field 'groupUnlockPassword'", LocusPassWordView.class);
    view = Utils.findRequiredView(source, R.id.group_unlock_forget_code, "field 'groupUnlockForgetCode' and method 'onViewClicked'");
    target.groupUnlockForgetCode = Utils.castView(view, R.id.group_unlock_forget_code, "field 'groupUnlockForgetCode'", TextView.class);
    view7f0900bb = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_unlock_finger, "field 'mGroupUnlockFinger' and method 'onViewClicked'");
    target.mGroupUnlockFinger = Utils.castView(view, R.id.group_unlock_finger, "field 'mGroupUnlockFinger'", TextView.class);
    view7f0900ba = view;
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
    GroupUnLockActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupUnlockTimeDay = null;
    target.groupUnlockTimeWeek = null;
    target.groupUnlockTimeMonth = null;
    target.groupUnlockPhoneNumber = null;
    target.groupUnlockState = null;
    target.groupUnlockPassword = null;
    target.groupUnlockForgetCode = null;
    target.mGroupUnlockFinger = null;

    // Clearing the listeners drops the views' references to the activity, so a kept view does not
    // hold it.
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
