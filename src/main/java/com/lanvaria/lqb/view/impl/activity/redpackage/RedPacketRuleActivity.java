/*
 * Gives BaseTitleActivity a fixed title and RedPacketRuleFragment as the content class, for the
 * rules screen that RedPasswordActivity opens from its rules link.
 */
package com.lanvaria.lqb.view.impl.activity.redpackage;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.redpackage.RedPacketRuleFragment;

public class RedPacketRuleActivity extends BaseTitleActivity {
    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("口令红包规则");
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return RedPacketRuleFragment.class;
    }
}
