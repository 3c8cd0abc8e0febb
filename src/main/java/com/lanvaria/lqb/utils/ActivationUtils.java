/*
 * Asks the user whether to activate the unactivated account and, on confirm, posts a signed
 * request for an activation address, then opens that address in the depository web activity.
 * Control passes from the confirm callback in activitionAccount to getActivitionUrl. That method
 * shows a loading dialog, builds parameters signed over the public parameters and handles the
 * asynchronous response. Both the success and the error callback close the loading dialog, and
 * every failure path ends in a toast.
 */
package com.lanvaria.lqb.utils;

import android.app.Activity;
import android.content.Intent;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.ActivationBean;
import com.lanvaria.lqb.view.impl.activity.webview.DepositoryWebActivity;
import com.lanvaria.lqb.view.widget.dialog.CustomDialog;
import com.lanvaria.myokhttp.HttpParams;
import com.lanvaria.myokhttp.OkHttpEngine;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

public class ActivationUtils {
    /**
     * 弹出未激活提示框，确认后调用接口获取激活地址并跳转
     */
    public static void activitionAccount(final Activity activity) {
        // The dialog can't be dismissed by touching outside, and cancel does nothing, so only
        // confirm starts the request.
        CustomDialog customDialog = new CustomDialog(activity)
                .isShowTitle(false)
                .setTitleContent("提示")
                .setCancleText("取消")
                .setConfirmText("去激活")
                .setDialogContent("当前账户未激活，是否去激活？")
                .setCanceledOnTouchOut(false)
                .setCustomDialogListener(new CustomDialog.CustomDialogListener() {
                    @Override
                    public void onConfirm(CustomDialog dialog) {
                        getActivitionUrl(activity);
                    }

                    @Override
                    public void onCancle(CustomDialog dialog) {

                    }
                });
        customDialog.show();
    }

    /**
     * 调取接口获取url 待跳转的数据
     */
    private static void getActivitionUrl(final Activity activity) {
        final LoadingDialog loadingDialog = new LoadingDialog(activity).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
        loadingDialog.show();
        // The sign is computed over the same map whose params are posted, so the signed fields and
        // the sent fields match.
        final SignMap signMap = new SignMap().add(new PublicParams());
        HttpParams params = new HttpParams()
                .add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.app.example/user/bankManager/activateAccount", params, 1, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String info) {
                // Closing the loading dialog before parsing means it disappears even when parsing
                // throws.
                if (loadingDialog != null) loadingDialog.close();
                try {
                    ActivationBean asset = (ActivationBean) new ActivationBean().toBean(info);
                    // Only the code string "200" counts as success; any other code shows the
                    // server's message text as the toast.
                    if ("200".equals(asset.code)) {
                        ActivationBean.DataEntity data = asset.data;
                        // A "200" response without data or a url is still treated as a failure and
                        // gets the retry toast.
                        if (data != null && data.url != null) {
                            Intent intent = new Intent(activity, DepositoryWebActivity.class);
                            intent.putExtra("requestUrl", data.url);
                            activity.startActivity(intent);
                        } else {
                            MyToast.show(UIUtils.getContext(), "跳转激活页面失败，请重试", true);
                        }
                    } else {
                        MyToast.show(UIUtils.getContext(), asset.message, true);
                    }
                } catch (Exception e) {
                    // Exceptions from toBean or from reading a missing field land here and show
                    // the same retry toast as the other failures.
                    e.printStackTrace();
                    MyToast.show(UIUtils.getContext(), "跳转激活页面失败，请重试", true);
                }
            }

            @Override
            public void error(Throwable e) {
                // A network or engine failure also closes the loading dialog before the toast, so
                // it never stays on screen.
                if (loadingDialog != null) loadingDialog.close();
                MyToast.show(UIUtils.getContext(), "跳转激活页面失败，请重试", true);
            }
        });
    }


}
