/*
 * Assigns RedTimeOutFragment's three view fields from the inflated layout and sends clicks on the
 * retry view to clickView. unbind undoes this and throws if it is called a second time. The retry
 * view is held here so its listener can be removed during unbind.
 */
package com.lanvaria.lqb.view.impl.fragment.redpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.ListViewRefreshLayout;
import com.lanvaria.lqb.view.widget.MultiStateView;

public class RedTimeOutFragment_ViewBinding implements Unbinder {

    private RedTimeOutFragment target;

    @UiThread
    public RedTimeOutFragment_ViewBinding(RedTimeOutFragment target, View
            source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has a different type;
        // the quoted text names the field in that error.
        target.redListView = Utils
                .findRequiredViewAsType(source, R.id.red_listview, "field 'redListView'", ListView.class);
        target.listRefresh = Utils
                .findRequiredViewAsType(source, R.id.list_refresh, "field " +
                        "'listRefresh'", ListViewRefreshLayout.class);
        target.multistateview = Utils.findRequiredViewAsType(source,
                R.id.multistateview, "field 'multistateview'", MultiStateView.class);

        View view = Utils.findRequiredView(source, R.id.tv_reset_loading,
                "method 'clickView'");
        // Held so unbind can clear the click listener later.
        resetLoadingView=view;
        // ButterKnife's debouncing listener filters rapid repeated taps before they reach
        // clickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // clickView takes no argument here, so the clicked view is not passed on.
                target.clickView();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedTimeOutFragment target;
        // Guards against a double unbind: target is nulled on the first call.
        if ((target = this.target) == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Dropping the fragment's view fields releases its references to the bound layout.
        target.redListView = null;
        target.listRefresh = null;
        target.multistateview = null;

        //解绑事件
        resetLoadingView.setOnClickListener(null);
        resetLoadingView=null;
    }

    private View resetLoadingView;
}
