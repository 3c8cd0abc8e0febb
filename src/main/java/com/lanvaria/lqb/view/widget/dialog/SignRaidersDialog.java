/*
 * Presets an IKnowDialog with a visible title, a fixed text of three sign-in rules and one button
 * label, so a caller only creates and shows it.
 */
package com.lanvaria.lqb.view.widget.dialog;

import android.content.Context;

/**
 * Sign-in rules ("签到攻略") with one close button.
 */
public class SignRaidersDialog extends IKnowDialog {

    public SignRaidersDialog(Context context) {
        super(context);
        isShowTitle(true).setTitleContent("签到攻略");
        setDialogContent("1. 每天可签到一次，签到即可获得积分；\n"
                + "2. 连续签到天数越多，获得的积分越多，中断后重新计算；\n"
                + "3. 签到成功后分享给好友，可获得一周免签机会。");
        setButtonText("我知道了");
    }

    /**
     * Returns this dialog's own type so the call can be chained with its other methods.
     */
    @Override
    public SignRaidersDialog setCanceledOnTouchOut(boolean isCanceledOnTouchOut) {
        super.setCanceledOnTouchOut(isCanceledOnTouchOut);
        return this;
    }
}
