/*
 * Invitation-record screen on BaseTitleActivity: getFragmentClass picks InvitingRecordFragment for
 * the content, and setTitle fills the header with a fixed title.
 */
package com.lanvaria.lqb.view.impl.activity.home;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.home.InvitingRecordFragment;

public class InvitingRecordActivity extends BaseTitleActivity {

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("邀请记录");
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return InvitingRecordFragment.class;
    }
}
