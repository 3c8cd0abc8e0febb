/*
 * Binds three views of ResultFragment's layout to its fields by id and type; unbind nulls them
 * again and throws if called a second time.
 */
package com.lanvaria.lqb.view.impl.fragment.personalCorrelation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.lqb.R;

public class ResultFragment_ViewBinding implements Unbinder {
    private ResultFragment target;

    @UiThread
    public ResultFragment_ViewBinding(ResultFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type, naming the
        // field in the message.
        target.mTvTypeSucceful = Utils.findRequiredViewAsType(source, R.id.tv_type_succeful, "field 'mTvTypeSucceful'", TextView.class);
        target.mLlBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'mLlBody'", LinearLayout.class);
        target.ivResultLogo = Utils.findRequiredViewAsType(source, R.id.iv_result_logo, "field 'ivResultLogo'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ResultFragment target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTypeSucceful = null;
        target.mLlBody = null;
        target.ivResultLogo = null;
    }
}
