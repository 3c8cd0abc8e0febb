/*
 * Daily sign-in screen that shows EveryDaySignFragment; its header title can be replaced at run
 * time through EventBus. setTitle keeps the header TextView in a field, the right-hand label opens
 * a sign-guide dialog, and onEvent rewrites the title when a matching message arrives. The bus
 * subscription lasts from initView to onDestroy.
 */
package com.lanvaria.lqb.view.impl.activity.home;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.home.EveryDaySignFragment;
import com.lanvaria.lqb.view.widget.dialog.SignRaidersDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EveryDaySignActivity extends BaseTitleActivity {
    private TextView tvTitle;
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        super.initView();
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
        tvTitle.setText("每日签到");
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return EveryDaySignFragment.class;
    }

    @Override
    public void setRight(TextView tvRight) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("签到攻略");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap and shown at once, with false passed to
                // setCanceledOnTouchOut.
                SignRaidersDialog signRaidersDialog=new SignRaidersDialog(EveryDaySignActivity.this).setCanceledOnTouchOut(false);
                signRaidersDialog.show();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

        // Acts only when what is 108 and msg is "EveryDaySignTitle". obj is turned into text by
        // string concatenation, so a null obj shows as "null".
        if (108 == messageEvent.what && "EveryDaySignTitle".equals(messageEvent.msg)) {
           tvTitle.setText(messageEvent.obj+"");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, the reverse of initView, where registration comes
        // before the base setup.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
