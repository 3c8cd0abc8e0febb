/*
 * Preset confirm dialog for a withdrawal whose body shows two caller-given strings on separate
 * lines; setDialogClickListener maps the confirm button to clickOk and gives cancel an empty
 * handler.
 */
package com.lanvaria.lqb.view.widget.dialog;

import android.content.Context;

/**
 * Withdrawal confirmation: amount and fee, "确认提现" calls clickOk, "取消" only closes.
 */
public class WithDrawalsDialog extends CustomDialog {

    public WithDrawalsDialog(Context context) {
        super(context);
        isShowTitle(true).setTitleContent("确认提现").setConfirmText("确认提现").setCancleText("取消");
    }

    public void setBody(String money, String fee) {
        // money and fee are shown exactly as given, so the caller formats them, units included.
        setDialogContent("提现金额：" + money + "\n手续费：" + fee);
    }

    public void setDialogClickListener(final DialogClickListener dialogClickListener) {
        setCustomDialogListener(new CustomDialogListener() {
            @Override
            public void onConfirm(CustomDialog dialog) {
                dialogClickListener.clickOk();
            }

            @Override
            public void onCancle(CustomDialog dialog) {
            }
        });
    }

    public interface DialogClickListener {
        void clickOk();
    }
}
