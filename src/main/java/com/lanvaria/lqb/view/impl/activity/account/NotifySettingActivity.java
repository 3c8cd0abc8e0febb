/*
 * Hosts the notification settings fragment; both back routes post an event on the default EventBus
 * instead of closing the screen.
 */
package com.lanvaria.lqb.view.impl.activity.account;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.account.NotifySettingFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能: 通知设置(接受消息通知)
 */

public class NotifySettingActivity extends BaseTitleActivity {

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return NotifySettingFragment.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("通知设置");
    }

    @Override
    protected void goBack() {
        clickBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is consumed; repeats from a held key fall to the default
        // handling.
        if(KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount()==0) {
            clickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void clickBack() {
        // Code 107 with this tag goes to MessageEvent subscribers; nothing here calls finish, so
        // closing depends on what handles the event.
        EventBus.getDefault().post(new MessageEvent(107,"netifysetting_back"));
    }
}
