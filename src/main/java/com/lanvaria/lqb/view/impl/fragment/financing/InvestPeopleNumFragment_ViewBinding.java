/*
 * Connects InvestPeopleNumFragment to its layout. The constructor stores the list and the state
 * view in the fragment's fields and sends retry-button clicks to clickView. unbind clears those
 * fields and the listener. It must run once, after binding.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.MultiStateView;

public class InvestPeopleNumFragment_ViewBinding implements Unbinder {
  private InvestPeopleNumFragment target;

  /**
   * Kept so unbind can remove the retry button's click listener.
   */
  private View view2131296917;

  @UiThread
  public InvestPeopleNumFragment_ViewBinding(final InvestPeopleNumFragment target, View source) {
    this.target = target;

    View view;
    target.lvInvestNum = Utils.findRequiredViewAsType(source, R.id.lv_invest_num, "field 'lvInvestNum'", ListView.class);
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_loading, "method 'clickView'");
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Reached through the debouncing listener, so rapid repeat taps send one retry request.
        target.clickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestPeopleNumFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvInvestNum = null;
    target.multistateview = null;

    view2131296917.setOnClickListener(null);
    view2131296917 = null;
  }
}
