/*
 * Connects RefundActivity's annotated fields and its click handler to views in the layout, and
 * releases them again. The constructor looks up the segment control and the pager by id, and fails
 * if either is missing or of the wrong type. It also gives the back button a debounced click
 * listener that calls back(). unbind clears every reference the constructor set, and a second call
 * throws IllegalStateException.
 */
package com.lanvaria.lqb.view.impl.activity.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.NoScrollViewPager;
import com.sevenheaven.segmentcontrol.SegmentControl;

public class RefundActivity_ViewBinding implements Unbinder {
    private RefundActivity target;

    private View view2131296464;

    @UiThread
    public RefundActivity_ViewBinding(RefundActivity target) {
        // With no explicit root, views are searched from the activity window's decor view, so the
        // layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundActivity_ViewBinding(final RefundActivity target, View source) {
        this.target = target;

        target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segment_control, "field 'segmentControl'", SegmentControl.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_refunview, "field 'viewPager'", NoScrollViewPager.class);
        view2131296464 = Utils.findRequiredView(source, R.id.ib_back, "method 'back'");
        view2131296464.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.segmentControl = null;
        target.viewPager = null;

        // The listener is removed before the view reference is dropped, so the button no longer
        // holds the activity through that listener.
        view2131296464.setOnClickListener(null);
        view2131296464 = null;
    }
}
