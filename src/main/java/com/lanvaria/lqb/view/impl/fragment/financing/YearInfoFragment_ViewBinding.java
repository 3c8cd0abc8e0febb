/*
 * Binds YearInfoFragment's list view from the source view by id and clears it again on unbind; a
 * second unbind throws IllegalStateException because target is already null.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class YearInfoFragment_ViewBinding implements Unbinder {
  private YearInfoFragment target;

  @UiThread
  public YearInfoFragment_ViewBinding(YearInfoFragment target, View source) {
    this.target = target;

    // Throws if listview_year is absent or is not a ListView.
    target.listviewYear = Utils.findRequiredViewAsType(source, R.id.listview_year, "field 'listviewYear'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listviewYear = null;
  }
}
