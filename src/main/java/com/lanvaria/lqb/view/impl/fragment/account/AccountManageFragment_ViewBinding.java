/*
 * Binds an AccountManageFragment to its layout views. The constructor finds seven display widgets
 * in the source view and stores them in the fragment's fields. It then finds eleven clickable rows
 * and sends each one's clicks to the fragment's single clickView handler. Each clickable view is
 * also kept in a field of this object so that unbind can later detach its listener. unbind may
 * succeed only once after construction; a second call throws IllegalStateException.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.RoundImageView;

public class AccountManageFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled and cleared; it is set to null by unbind, and that null
     * marks the bindings as already cleared.
     */
    private AccountManageFragment target;

    /**
     * One field per clickable row, holding only what unbind needs to remove that row's click
     * listener. These fields are not exposed to the fragment.
     */
    private View view2131296605;
    private View view2131296568;
    private View view2131296586;
    private View view2131296875;
    private View view2131296815;
    private View view2131296585;
    private View view2131296570;
    private View view2131296580;
    private View view2131296611;
    private View view2131296609;
    private View view2131296574;

    @UiThread
    public AccountManageFragment_ViewBinding(final AccountManageFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class fails here with an error naming the field, so
        // the layout and the fragment's field types must agree.
        target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", RoundImageView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.tvIsSafe = Utils.findRequiredViewAsType(source, R.id.tv_is_safe, "field 'tvIsSafe'", TextView.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        target.ivNewVersion = Utils.findRequiredViewAsType(source, R.id.iv_new_version, "field 'ivNewVersion'", ImageView.class);
        target.tvVersionNum = Utils.findRequiredViewAsType(source, R.id.tv_version_num, "field 'tvVersionNum'", TextView.class);
        target.ivIsVip = Utils.findRequiredViewAsType(source, R.id.iv_is_vip, "field 'ivIsVip'", ImageView.class);
        // Unlike the widget lookups, this view is not cast; its description names the handler
        // method for the error message.
        view = Utils.findRequiredView(source, R.id.ll_modify_img, "method 'clickView'");
        view2131296605 = view;
        // The debouncing listener drops a repeat click that arrives before the previous click has
        // been released, so a fast double tap does not run clickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every row calls the same method, so clickView must tell the rows apart by the
                // view passed in.
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_me, "method 'clickView'");
        view2131296568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'clickView'");
        view2131296586 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'clickView'");
        view2131296875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call_me, "method 'clickView'");
        view2131296815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_phone, "method 'clickView'");
        view2131296585 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_safe, "method 'clickView'");
        view2131296570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bank_manage, "method 'clickView'");
        view2131296580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pay_setting, "method 'clickView'");
        view2131296611 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notify_setting, "method 'clickView'");
        view2131296609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address_manage, "method 'clickView'");
        view2131296574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeps the fragment in a local variable so the field can be cleared first while the
        // fragment's widget fields are still reachable.
        AccountManageFragment target = this.target;
        // Stops a second unbind from calling setOnClickListener on views that the first call
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's widget references lets the old view hierarchy be released even
        // while the fragment instance lives on.
        target.ivUserImg = null;
        target.tvUserPhone = null;
        target.tvIsSafe = null;
        target.tvCacheSize = null;
        target.ivNewVersion = null;
        target.tvVersionNum = null;
        target.ivIsVip = null;

        // The listener is removed before the field is nulled; after that this object holds no
        // reference through which to detach it.
        view2131296605.setOnClickListener(null);
        view2131296605 = null;
        view2131296568.setOnClickListener(null);
        view2131296568 = null;
        view2131296586.setOnClickListener(null);
        view2131296586 = null;
        view2131296875.setOnClickListener(null);
        view2131296875 = null;
        view2131296815.setOnClickListener(null);
        view2131296815 = null;
        view2131296585.setOnClickListener(null);
        view2131296585 = null;
        view2131296570.setOnClickListener(null);
        view2131296570 = null;
        view2131296580.setOnClickListener(null);
        view2131296580 = null;
        view2131296611.setOnClickListener(null);
        view2131296611 = null;
        view2131296609.setOnClickListener(null);
        view2131296609 = null;
        view2131296574.setOnClickListener(null);
        view2131296574 = null;
    }
}
