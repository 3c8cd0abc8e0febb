/*
 * Generated Butter Knife binder that assigns the two toggle buttons of NotifySettingFragment from
 * the inflated layout and clears them in unbind. No click listeners are wired here; the fragment
 * attaches its own checked-change listeners.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class NotifySettingFragment_ViewBinding implements Unbinder {
  private NotifySettingFragment target;

  @UiThread
  public NotifySettingFragment_ViewBinding(NotifySettingFragment target, View source) {
    this.target = target;

    target.tbMessage = Utils.findRequiredViewAsType(source, R.id.tb_message, "field 'tbMessage'", ToggleButton.class);
    target.tbOther = Utils.findRequiredViewAsType(source, R.id.tb_other, "field 'tbOther'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifySettingFragment target = this.target;
    // One-shot guard: calling unbind again after the target was cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbMessage = null;
    target.tbOther = null;
  }
}
