/*
 * A TextView countdown: setTime disables the view, shows the seconds and posts a message to a
 * main-thread Handler once a second. Each message lowers the count until it runs out, then
 * restores the prompt text and re-enables the view. closeDate removes the pending message to stop
 * early.
 */
package com.lanvaria.lqb.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时控件
 */

public class TimeView extends TextView {
    /**
     * 获取倒计时的数据
     */
    private static final int DATA = 0;
    /**
     * 总的时间
     */
    private int time;

    private Handler hd = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DATA) {
                // Post-decrement: starting from 3 the view shows 3s, 2s, 1s, then the prompt after
                // the third tick.
                if (time-- != 1) {
                    setText(time + "s");
                    hd.sendEmptyMessageDelayed(0, 1000);
                } else {
                    setText("获取验证码");
                    setEnabled(true);
                }
            }
        }

    };

    public TimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置倒计时时间
     */
    public void setTime(int time) {
        setEnabled(false);
        this.time = time;
        hd.sendEmptyMessageDelayed(0, 1000);
        setText(time + "s");
    }

    /**
     * 停止倒计时
     */
    public void closeDate() {
        hd.removeMessages(0);
        setText("获取验证码");
        setEnabled(true);
    }

}
