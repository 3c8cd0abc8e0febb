/*
 * Shows the message centre screen: the base activity is given MessageFragment as its content
 * fragment and a fixed title string for its title bar.
 */
package com.lanvaria.lqb.view.impl.activity.message;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.message.MessageFragment;

public class MessageActivity extends BaseTitleActivity {
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return MessageFragment.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("消息中心");
    }
}
