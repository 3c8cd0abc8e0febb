/*
 * Binds AddressListFragment's three view fields to views found by id under a given root view, and
 * later clears them. The constructor fills listViewAddress, tvNoAddAddress and multistateview, and
 * unbind sets all three to null.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.MultiStateView;

public class AddressListFragment_ViewBinding implements Unbinder {
  private AddressListFragment target;

  @UiThread
  public AddressListFragment_ViewBinding(AddressListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.listViewAddress = Utils.findRequiredViewAsType(source, R.id.listview_address, "field 'listViewAddress'", ListView.class);
    target.tvNoAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_add_address, "field 'tvNoAddAddress'", TextView.class);
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListFragment target = this.target;
    // Clearing target makes unbind a one-time call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewAddress = null;
    target.tvNoAddAddress = null;
    target.multistateview = null;
  }
}
