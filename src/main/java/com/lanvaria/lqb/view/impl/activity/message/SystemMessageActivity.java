/*
 * Shows system notices in SystemMessageFragment3 under a fixed title, adding the
 * message_title_right view to the title bar. A tap on it posts MessageEvent code 100 on the
 * default EventBus, so the action is done by a subscriber, not here.
 */
package com.lanvaria.lqb.view.impl.activity.message;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.message.SystemMessageFragment3;

import org.greenrobot.eventbus.EventBus;

public class SystemMessageActivity extends BaseTitleActivity {
    /**
     * Holds the right-hand title view; public so it can be used from outside this activity.
     */
    public View rightView;

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return SystemMessageFragment3.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("系统公告");
    }


    @Override
    protected int getTitleRightViewResLayout() {
        return R.layout.message_title_right;
    }

    @Override
    protected void initTitleRightView(View view) {
        rightView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent(100, "SystemMessagebean"));
            }
        });
    }
}
