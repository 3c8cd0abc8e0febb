/*
 * Red-packet screen that shows UseRedPacketFragment under a fixed title. The right-hand header
 * text becomes a visible label that opens an explanation page in the web screen.
 */
package com.lanvaria.lqb.view.impl.activity.financing;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;
import com.lanvaria.lqb.view.impl.fragment.financing.UseRedPacketFragment;

/**
 * 使用红包
 */

public class UseRedPacketActivity extends BaseTitleActivity {
    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("我的红包");
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return UseRedPacketFragment.class;
    }

    @Override
    public void setRight(TextView tvRight) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the right label opens the web screen for the "couponExplain" key,
                // with this activity as the caller.
                AllH5WebActivity.openActivity(UseRedPacketActivity.this,
                        "couponExplain");
            }
        });
        tvRight.setText("红包说明");
    }
}
