/*
 * Builds the text of a sign-in result dialog from three values held in fields. Each setter stores
 * its values and rebuilds the whole body, so the setters can be called in any order and the last
 * call shows every value set so far. The confirm button is labelled for sharing and, once
 * setShareClickListener is called, forwards to the caller's listener; the cancel handler is empty.
 */
package com.lanvaria.lqb.view.widget.dialog;

import android.content.Context;
import android.view.View;

import com.lanvaria.lqb.R;

/**
 * Shown after a successful sign-in: consecutive days, points earned and the offer for sharing.
 * "分享" goes to the ShareClickListener (with the button), "关闭" only closes.
 */
public class SignSucceedDialog extends CustomDialog {
    private int signDayNum;
    private int integral;
    /**
     * Null leaves the sharing line out of the body.
     */
    private String noSignTime;

    public SignSucceedDialog(Context context) {
        super(context);
        isShowTitle(true).setTitleContent("签到成功").setConfirmText("分享").setCancleText("关闭");
    }

    @Override
    public SignSucceedDialog setCanceledOnTouchOut(boolean isCanceledOnTouchOut) {
        super.setCanceledOnTouchOut(isCanceledOnTouchOut);
        return this;
    }

    //连续签到天数
    public SignSucceedDialog setSignDayNum(int signDayNum) {
        this.signDayNum = signDayNum;
        showBody();
        return this;
    }

    //本次积分, 分享可得的免签时长(如"一周")
    public SignSucceedDialog setIntegral(int integral, String noSignTime) {
        this.integral = integral;
        this.noSignTime = noSignTime;
        showBody();
        return this;
    }

    private void showBody() {
        // With signDayNum 3, integral 10 and noSignTime null the body is 已连续签到3天，获得10积分; a number
        // not yet set shows as 0.
        setDialogContent("已连续签到" + signDayNum + "天，获得" + integral + "积分"
                + (noSignTime == null ? "" : "\n分享给好友，可获得" + noSignTime + "免签机会"));
    }

    public void setShareClickListener(final ShareClickListener shareClickListener) {
        setCustomDialogListener(new CustomDialogListener() {
            @Override
            public void onConfirm(CustomDialog dialog) {
                // Passes the view looked up by R.id.tv_dialog_click, which is null if the dialog's
                // layout has no view with that id.
                shareClickListener.onClick(SignSucceedDialog.this, findViewById(R.id.tv_dialog_click));
            }

            @Override
            public void onCancle(CustomDialog dialog) {
            }
        });
    }

    public interface ShareClickListener {
        void onClick(SignSucceedDialog dialog, View view);
    }
}
