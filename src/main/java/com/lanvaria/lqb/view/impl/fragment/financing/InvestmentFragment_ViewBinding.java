/*
 * Binds InvestmentFragment to its layout. It makes plain lookups for the display views and binds
 * four clickable views (tv_singin, tv_agreement, ll_balance, ll_bank) to one debounced
 * onViewClicked that receives the tapped view. ll_bank is bound only for taps, with no field on
 * the fragment. unbind nulls the thirteen fragment fields, then detaches all four listeners, and
 * it throws if run twice.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.MoneyEditText;

public class InvestmentFragment_ViewBinding implements Unbinder {
  private InvestmentFragment target;

  /**
   * One reference per clickable view. llBankView is the only way unbind can reach ll_bank, since
   * the fragment has no field for it.
   */
  private View tvSinginView;
  private View tvAgreementView;
  private View llBalanceView;
  private View llBankView;

  @UiThread
  public InvestmentFragment_ViewBinding(final InvestmentFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming its field if the id is missing or the view
    // has the wrong type, so a layout change fails at bind time rather than later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'mTvAvailableBalance'", TextView.class);
    // castView requires a MoneyEditText; a plain EditText under et_sum_money would throw.
    target.mEtSumMoney = Utils.findRequiredViewAsType(source, R.id.et_sum_money, "field 'mEtSumMoney'", MoneyEditText.class);
    target.mLlNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'mLlNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_singin, "field 'mTvSingin' and method 'onViewClicked'");
    target.mTvSingin = Utils.castView(view, R.id.tv_singin, "field 'mTvSingin'", TextView.class);
    tvSinginView = view;
    // The listener captures the final target, which is why unbind must remove it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups are interleaved with clickable ones in layout order. Their order changes
    // nothing, except which view is reported when several are missing.
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankQuota = Utils.findRequiredViewAsType(source, R.id.tv_bank_quota, "field 'mTvBankQuota'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'mLlBalance' and method 'onViewClicked'");
    target.mLlBalance = Utils.castView(view, R.id.ll_balance, "field 'mLlBalance'", LinearLayout.class);
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgBalance = Utils.findRequiredViewAsType(source, R.id.img_balance, "field 'mImgBalance'", ImageView.class);
    target.mImgBank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'mImgBank'", ImageView.class);
    // The description mentions only the method, because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'onViewClicked'");
    llBankView = view;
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
    InvestmentFragment target = this.target;
    // Clearing target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRate = null;
    target.mTvDay = null;
    target.mTvAvailableBalance = null;
    target.mEtSumMoney = null;
    target.mLlNull = null;
    target.mTvSingin = null;
    target.mTvAgreement = null;
    target.mTvBankName = null;
    target.mTvBankQuota = null;
    target.mLlBalance = null;
    target.mImgBalance = null;
    target.mImgBank = null;

    // The listeners are detached after the fields are nulled, using the private references, which
    // still hold the views at this point.
    tvSinginView.setOnClickListener(null);
    tvSinginView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    llBankView.setOnClickListener(null);
    llBankView = null;
  }
}
