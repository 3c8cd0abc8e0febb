/*
 * Connects RedNotUsedFragment's four view fields to the views in the inflated layout and routes
 * clicks on the go-invest and retry views to clickView. unbind reverses all of it. The two
 * clickable views are kept in fields so their listeners can still be removed after the fragment's
 * own references are cleared.
 */
package com.lanvaria.lqb.view.impl.fragment.redpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.ListViewRefreshLayout;
import com.lanvaria.lqb.view.widget.MultiStateView;

public class RedNotUsedFragment_ViewBinding implements Unbinder {

    private RedNotUsedFragment target;

    @UiThread
    public RedNotUsedFragment_ViewBinding(RedNotUsedFragment target, View
            source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // and uses the quoted text to name the field in the error.
        target.redListView = Utils
                .findRequiredViewAsType(source, R.id.red_listview, "field 'redListView'", ListView.class);

        View view;
        view = Utils
                .findRequiredView(source, R.id.tv_go_invest, "field 'goInvest' and " +
                        "method 'clickView'");
        target.goInvest = Utils.castView(view, R.id.tv_go_invest, "field 'goInvest'"
                , TextView.class);
        // Kept here because unbind nulls the fragment's goInvest field but still needs this view
        // to detach its listener.
        goInvestView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before they reach
        // clickView, which receives the clicked view and switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.listRefresh = Utils
                .findRequiredViewAsType(source, R.id.list_refresh, "field " +
                        "'listRefresh'", ListViewRefreshLayout.class);
        target.multistateview = Utils.findRequiredViewAsType(source,
                R.id.multistateview, "field 'multistateview'", MultiStateView.class);

        view = Utils.findRequiredView(source, R.id.tv_reset_loading,
                "method 'clickView'");
        resetLoadingView=view;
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
        RedNotUsedFragment target;
        // A second call throws, because the first call sets target to null just below.
        if ((target = this.target) == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Clearing the fragment's view fields drops its references to the layout that was bound.
        target.redListView = null;
        target.goInvest = null;
        target.listRefresh = null;
        target.multistateview = null;

        //解绑事件
        goInvestView.setOnClickListener(null);
        goInvestView=null;
        resetLoadingView.setOnClickListener(null);
        resetLoadingView=null;
    }

    private View goInvestView,resetLoadingView;
}
