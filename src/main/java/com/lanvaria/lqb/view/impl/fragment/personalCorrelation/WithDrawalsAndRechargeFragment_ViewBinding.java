/*
 * Connects the fragment's annotated view fields to the views found by id in the given layout, and
 * sends clicks on the delete icon, the "all" label and the submit label to onViewClicked through
 * DebouncingOnClickListener. unbind undoes this: it nulls every bound field, removes the three
 * click listeners and can run only once.
 */
package com.lanvaria.lqb.view.impl.fragment.personalCorrelation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.MoneyEditText;

public class WithDrawalsAndRechargeFragment_ViewBinding implements Unbinder {
  private WithDrawalsAndRechargeFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewImgDelete;
  private View viewTvAll;
  private View viewTvSingin;

  @UiThread
  public WithDrawalsAndRechargeFragment_ViewBinding(final WithDrawalsAndRechargeFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mImgBankIcon = Utils.findRequiredViewAsType(source, R.id.img_bank_icon, "field 'mImgBankIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'mTvBody'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", MoneyEditText.class);
    View view;
    // One lookup serves both the field and the click handler, so the same view is cast and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'mImgDelete' and method 'onViewClicked'");
    target.mImgDelete = Utils.castView(view, R.id.img_delete, "field 'mImgDelete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'mTvContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_singin, "field 'mTvSingin' and method 'onViewClicked'");
    target.mTvSingin = Utils.castView(view, R.id.tv_singin, "field 'mTvSingin'", TextView.class);
    viewTvSingin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAmountMoney = Utils.findRequiredViewAsType(source, R.id.tv_amount_money, "field 'mTvAmountMoney'", TextView.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawalsAndRechargeFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBankIcon = null;
    target.mTvTitle = null;
    target.mTvBody = null;
    target.mEtMoney = null;
    target.mImgDelete = null;
    target.mTvContext = null;
    target.mTvAll = null;
    target.mTvSingin = null;
    target.mTvAmountMoney = null;
    target.mTvExplain = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // fragment.
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvSingin.setOnClickListener(null);
    viewTvSingin = null;
  }
}
