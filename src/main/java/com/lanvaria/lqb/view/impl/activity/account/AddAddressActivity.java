/*
 * Hosts the address form. Both the title back button and the hardware back key open a confirm
 * dialog, and only confirming finishes the activity.
 */
package com.lanvaria.lqb.view.impl.activity.account;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.fragment.account.AddAddressFragment;
import com.lanvaria.lqb.view.widget.dialog.CustomDialog;

/**
 * 功能: 填写收货地址
 */
public class AddAddressActivity extends BaseTitleActivity{

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return AddAddressFragment.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("收货地址");
    }

    @Override
    protected void goBack() {
        // Tapping outside does not dismiss the dialog, and cancel does nothing, leaving the form
        // as it is.
        CustomDialog customDialog = new CustomDialog(this)
                .isShowTitle(false)
                .setTitleContent("提示")
                .setCancleText("取消")
                .setConfirmText("确定")
                .setDialogContent("确定放弃此次编辑？")
                .setCanceledOnTouchOut(false)
                .setCustomDialogListener(new CustomDialog.CustomDialogListener() {
                    @Override
                    public void onConfirm(CustomDialog dialog) {
                        finish();
                    }

                    @Override
                    public void onCancle(CustomDialog dialog) {

                    }
                });
        customDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, and it is also consumed; repeats from a held key
        // and all other keys go to the default handling, so one press opens one dialog.
        if(KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount()==0) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
