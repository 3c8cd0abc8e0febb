/*
 * Shows the user's messages in MyMessageFragment3 under a fixed title, with a right-hand title-bar
 * view inflated from message_title_right. Tapping that view posts a MessageEvent with code 101 on
 * the default EventBus, so the click is handled by whichever subscriber listens for that code
 * rather than by this activity.
 */
package com.lanvaria.lqb.view.impl.activity.message;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.message.MyMessageFragment3;

import org.greenrobot.eventbus.EventBus;

public class MyMessageActivity extends BaseTitleActivity {
    /**
     * Keeps the inflated right-hand view; the field is public so code outside the activity can
     * reach it.
     */
    public View rightView;

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return MyMessageFragment3.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("我的消息");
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
                // Code 101 separates this event from the code 100 posted by SystemMessageActivity
                // with the same layout.
                EventBus.getDefault().post(new MessageEvent(101, "MyMessageBean"));
            }
        });
    }
}
