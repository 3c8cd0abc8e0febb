/*
 * Purchase-result screen on BaseTitleActivity: it names PurchaseResultsFragment as the content,
 * sets a fixed title, and shows the right-hand header text as a "done" label.
 */
package com.lanvaria.lqb.view.impl.activity.financing;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.financing.PurchaseResultsFragment;

public class PurchaseResultsActivity extends BaseTitleActivity {
    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("购买结果");
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return PurchaseResultsFragment.class;
    }

    @Override
    public void setRight(TextView tvRight) {
        // The right header view is made visible before its text is set; no click listener is
        // attached to it in this class.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
    }
}
