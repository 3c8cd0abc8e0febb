/*
 * Connects AccountBalanceFragment's annotated fields to views in the inflated layout and sends
 * clicks on four of them to its onViewClicked. The constructor finds each id in source and fails
 * if a view is missing or has the wrong type. It keeps the four clickable views so unbind can
 * detach their listeners. unbind clears the fragment's fields and those listeners, and calling it
 * a second time throws.
 */
package com.lanvaria.lqb.view.impl.fragment.personalCorrelation;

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
import com.lanvaria.lqb.view.widget.HideTextView;
import com.lanvaria.lqb.view.widget.LineGraphicView;

public class AccountBalanceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already released.
     */
    private AccountBalanceFragment target;

    /**
     * The four views given click listeners, kept only so unbind can remove those listeners.
     */
    private View view2131296498;
    private View view2131296967;
    private View view2131296912;
    private View view2131296898;

    @UiThread
    public AccountBalanceFragment_ViewBinding(final AccountBalanceFragment target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the id is missing from source; the text names both the
        // field and the handler for the error message.
        view = Utils.findRequiredView(source, R.id.img_see_money, "field 'mImgSeeMoney' and method 'onViewClicked'");
        target.mImgSeeMoney = Utils.castView(view, R.id.img_see_money, "field 'mImgSeeMoney'", ImageView.class);
        view2131296498 = view;
        // ButterKnife's debouncing listener filters out rapid repeated clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdrawals, "field 'mTvWithdrawals' and method 'onViewClicked'");
        target.mTvWithdrawals = Utils.castView(view, R.id.tv_withdrawals, "field 'mTvWithdrawals'", TextView.class);
        view2131296967 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
        target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
        view2131296912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that need no click handling are found and cast in one step.
        target.mLgvStatistics = Utils.findRequiredViewAsType(source, R.id.lgv_statistics, "field 'mLgvStatistics'", LineGraphicView.class);
        target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
        target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mTvAllMoney'", HideTextView.class);
        target.mLlProfit = Utils.findRequiredViewAsType(source, R.id.ll_profit, "field 'mLlProfit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_null, "field 'mTvNull' and method 'onViewClicked'");
        target.mTvNull = Utils.castView(view, R.id.tv_null, "field 'mTvNull'", TextView.class);
        view2131296898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'mLlNull'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountBalanceFragment target = this.target;
        // Reading and clearing target first makes a repeated unbind fail at once instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgSeeMoney = null;
        target.mTvWithdrawals = null;
        target.mTvRecharge = null;
        target.mLgvStatistics = null;
        target.mTvProfit = null;
        target.mTvAllMoney = null;
        target.mLlProfit = null;
        target.mTvNull = null;
        target.mLlNull = null;

        // Removing the listeners stops these views from keeping the fragment reachable through the
        // anonymous listeners.
        view2131296498.setOnClickListener(null);
        view2131296498 = null;
        view2131296967.setOnClickListener(null);
        view2131296967 = null;
        view2131296912.setOnClickListener(null);
        view2131296912 = null;
        view2131296898.setOnClickListener(null);
        view2131296898 = null;
    }
}
