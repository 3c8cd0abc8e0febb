/*
 * Connects an AboutMeFragment to its inflated layout. The constructor finds the five view fields
 * by ID and fails with the given description if a view is missing or has the wrong type. It also
 * puts a debouncing click listener on five rows, and each listener passes the tapped view to
 * clickView. The five clicked views are kept in fields so unbind can detach their listeners later.
 * unbind works once; a second call throws IllegalStateException because target is already null.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class AboutMeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    private AboutMeFragment target;

    /**
     * Each of these holds one row that got a listener, so unbind can remove it.
     */
    private View view2131296626;
    private View view2131296567;
    private View view2131296604;
    private View view2131296625;
    private View view2131296598;

    @UiThread
    public AboutMeFragment_ViewBinding(final AboutMeFragment target, View source) {
        this.target = target;

        View view;
        target.tvVersionNum = Utils.findRequiredViewAsType(source, R.id.tv_version_num, "field 'tvVersionNum'", TextView.class);
        target.tvNewNum = Utils.findRequiredViewAsType(source, R.id.tv_new_num, "field 'tvNewNum'", TextView.class);
        target.llHaveNew = Utils.findRequiredViewAsType(source, R.id.ll_have_new, "field 'llHaveNew'", LinearLayout.class);
        target.tvNoNew = Utils.findRequiredViewAsType(source, R.id.tv_no_new, "field 'tvNoNew'", TextView.class);
        // ll_version_new is both a field and a click source. It is found once as a plain View,
        // cast for the field, and kept for its listener.
        view = Utils.findRequiredView(source, R.id.ll_version_new, "field 'llVersionNew' and method 'clickView'");
        target.llVersionNew = Utils.castView(view, R.id.ll_version_new, "field 'llVersionNew'", LinearLayout.class);
        view2131296626 = view;
        // The listener ignores repeated taps that come too close together, then forwards the tap
        // to clickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }

        });
        // The other rows are only click sources, so they are found without a cast or a field.
        view = Utils.findRequiredView(source, R.id.ll_about_lqb, "method 'clickView'");
        view2131296567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }

        });
        view = Utils.findRequiredView(source, R.id.ll_media_speak, "method 'clickView'");
        view2131296604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }

        });
        view = Utils.findRequiredView(source, R.id.ll_version_desc, "method 'clickView'");
        view2131296625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }

        });
        view = Utils.findRequiredView(source, R.id.ll_incite, "method 'clickView'");
        view2131296598 = view;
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
        AboutMeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so any later call fails the check above.
        this.target = null;

        // Drops the fragment's references to views of the layout being released.
        target.tvVersionNum = null;
        target.tvNewNum = null;
        target.llHaveNew = null;
        target.tvNoNew = null;
        target.llVersionNew = null;

        // Each anonymous listener holds target, so removing it keeps the views from holding onto
        // the fragment.
        view2131296626.setOnClickListener(null);
        view2131296626 = null;
        view2131296567.setOnClickListener(null);
        view2131296567 = null;
        view2131296604.setOnClickListener(null);
        view2131296604 = null;
        view2131296625.setOnClickListener(null);
        view2131296625 = null;
        view2131296598.setOnClickListener(null);
        view2131296598 = null;
    }
}
