/*
 * Shows one message's details in MessageDetailsFragment; unlike its sibling screens, the title is
 * not fixed but read from the starting intent.
 */
package com.lanvaria.lqb.view.impl.activity.message;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.message.MessageDetailsFragment;

public class MessageDetailsActivity extends BaseTitleActivity {
    @Override
    protected void setTitle(TextView tvTitle) {
        // The caller must put a string extra under the key "messagetype", since that text becomes
        // the title.
        tvTitle.setText(getIntent().getStringExtra("messagetype"));
    }


    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return MessageDetailsFragment.class;
    }


}
