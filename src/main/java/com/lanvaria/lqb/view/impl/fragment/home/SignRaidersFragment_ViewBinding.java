/*
 * Binds SignRaidersFragment's content TextView for ButterKnife. The constructor finds the required
 * view by id in the given root and stores it on the fragment. unbind clears that field and the
 * target reference, and may run only once, since a second call throws IllegalStateException.
 */
package com.lanvaria.lqb.view.impl.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class SignRaidersFragment_ViewBinding implements Unbinder {
  private SignRaidersFragment target;

  @UiThread
  public SignRaidersFragment_ViewBinding(SignRaidersFragment target, View source) {
    this.target = target;

    // Fails if the id is absent or the view is not a TextView, and the field name is put in the
    // error message.
    target.tvRadiersContent = Utils.findRequiredViewAsType(source, R.id.tv_raiders_content, "field 'tvRadiersContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRaidersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the field makes the guard above reject any later unbind.
    this.target = null;

    target.tvRadiersContent = null;
  }
}
