/*
 * Wires a BindBankCardFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it to the expected widget type and stores it in the fragment's fields. It also
 * attaches debounced click listeners to eight of those views, all of which forward to the
 * fragment's clickView. The clicked views are kept in this object's own fields so unbind can
 * detach their listeners later. Construction and unbind form a single-use pair: unbind nulls the
 * fragment's fields and the listener views, and refuses to run a second time.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class BindBankCardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value here as proof that it has
   * already run.
   */
  private BindBankCardFragment target;

  /**
   * Holds the clickable views apart from the fragment's fields, so unbind still has a reference
   * for removing listeners after those fields are nulled.
   */
  private View ivCardnum1View;
  private View ivUsername1View;
  private View ivIdcard1View;
  private View ivPhone1View;
  private View ivCardnum2View;
  private View ivPhone2View;
  private View tvSeeAgreenemtView;
  private View tvBankNextView;

  /**
   * Binds against source, the root of the fragment's inflated layout. Any id missing below it
   * makes the Utils lookup throw with the quoted description in its message, so the layout and
   * these fields must stay in step.
   */
  @UiThread
  public BindBankCardFragment_ViewBinding(final BindBankCardFragment target, View source) {
    this.target = target;

    View view;
    target.etCardNum1 = Utils.findRequiredViewAsType(source, R.id.et_card_num1, "field 'etCardNum1'", EditText.class);
    // A view that carries both a field and a click handler is fetched untyped first. castView then
    // checks its widget type before the field is assigned, and the same instance receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_cardnum1, "field 'ivCardnum1' and method 'clickView'");
    target.ivCardnum1 = Utils.castView(view, R.id.iv_cardnum1, "field 'ivCardnum1'", ImageView.class);
    ivCardnum1View = view;
    // Every listener calls the same clickView, so that method has to tell the eight sources apart
    // from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.etUsername1 = Utils.findRequiredViewAsType(source, R.id.et_username1, "field 'etUsername1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_username1, "field 'ivUsername1' and method 'clickView'");
    target.ivUsername1 = Utils.castView(view, R.id.iv_username1, "field 'ivUsername1'", ImageView.class);
    ivUsername1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.etIdCard1 = Utils.findRequiredViewAsType(source, R.id.et_id_card1, "field 'etIdCard1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_idcard1, "field 'ivIdcard1' and method 'clickView'");
    target.ivIdcard1 = Utils.castView(view, R.id.iv_idcard1, "field 'ivIdcard1'", ImageView.class);
    ivIdcard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.etCardPhone1 = Utils.findRequiredViewAsType(source, R.id.et_card_phone1, "field 'etCardPhone1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_phone1, "field 'ivPhone1' and method 'clickView'");
    target.ivPhone1 = Utils.castView(view, R.id.iv_phone1, "field 'ivPhone1'", ImageView.class);
    ivPhone1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Containers and text fields bound without a listener only need to be nulled in unbind.
    target.llAddBank1 = Utils.findRequiredViewAsType(source, R.id.ll_add_bank1, "field 'llAddBank1'", LinearLayout.class);
    target.etCardNum2 = Utils.findRequiredViewAsType(source, R.id.et_card_num2, "field 'etCardNum2'", EditText.class);
    target.etIdCard2 = Utils.findRequiredViewAsType(source, R.id.et_id_card2, "field 'etIdCard2'", EditText.class);
    target.etUsername2 = Utils.findRequiredViewAsType(source, R.id.et_username2, "field 'etUsername2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cardnum2, "field 'ivCardnum2' and method 'clickView'");
    target.ivCardnum2 = Utils.castView(view, R.id.iv_cardnum2, "field 'ivCardnum2'", ImageView.class);
    ivCardnum2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.etCardPhone2 = Utils.findRequiredViewAsType(source, R.id.et_card_phone2, "field 'etCardPhone2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_phone2, "field 'ivPhone2' and method 'clickView'");
    target.ivPhone2 = Utils.castView(view, R.id.iv_phone2, "field 'ivPhone2'", ImageView.class);
    ivPhone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.llAddBank2 = Utils.findRequiredViewAsType(source, R.id.ll_add_bank2, "field 'llAddBank2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_see_agreenemt, "field 'tvSeeAgreenemt' and method 'clickView'");
    target.tvSeeAgreenemt = Utils.castView(view, R.id.tv_see_agreenemt, "field 'tvSeeAgreenemt'", TextView.class);
    tvSeeAgreenemtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_next, "field 'tvBankNext' and method 'clickView'");
    target.tvBankNext = Utils.castView(view, R.id.tv_bank_next, "field 'tvBankNext'", TextView.class);
    tvBankNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The checkbox is bound last and only as a field; no click handler is attached to it here.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  /**
   * Callable once; the CallSuper mark obliges any override to call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    BindBankCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so a repeated call fails on the check above even if a
    // later step throws.
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from holding its old view hierarchy;
    // fragment code must not use these fields after unbind.
    target.etCardNum1 = null;
    target.ivCardnum1 = null;
    target.etUsername1 = null;
    target.ivUsername1 = null;
    target.etIdCard1 = null;
    target.ivIdcard1 = null;
    target.etCardPhone1 = null;
    target.ivPhone1 = null;
    target.llAddBank1 = null;
    target.etCardNum2 = null;
    target.etIdCard2 = null;
    target.etUsername2 = null;
    target.ivCardnum2 = null;
    target.etCardPhone2 = null;
    target.ivPhone2 = null;
    target.llAddBank2 = null;
    target.tvSeeAgreenemt = null;
    target.tvBankNext = null;
    target.checkbox = null;

    // Detaching each listener releases the anonymous object that captures the fragment; the stored
    // view reference is dropped afterwards.
    ivCardnum1View.setOnClickListener(null);
    ivCardnum1View = null;
    ivUsername1View.setOnClickListener(null);
    ivUsername1View = null;
    ivIdcard1View.setOnClickListener(null);
    ivIdcard1View = null;
    ivPhone1View.setOnClickListener(null);
    ivPhone1View = null;
    ivCardnum2View.setOnClickListener(null);
    ivCardnum2View = null;
    ivPhone2View.setOnClickListener(null);
    ivPhone2View = null;
    tvSeeAgreenemtView.setOnClickListener(null);
    tvSeeAgreenemtView = null;
    tvBankNextView.setOnClickListener(null);
    tvBankNextView = null;
  }
}
