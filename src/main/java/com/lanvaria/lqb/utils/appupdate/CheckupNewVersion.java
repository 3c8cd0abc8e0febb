/*
 * Fetches the current version from a server endpoint and compares its versionCode with the
 * installed one. Only when the server's is higher does it show an update dialog or pass the data
 * to a caller's listener. autoDownloadChcekVersion leads to downloadApp, whose confirm button
 * hands the APK address to AppUpdateService.downloadAndInstall; checkVersion only calls
 * UpdateAppListener.onUpdate. A static closeActivity flag, set by whichever check ran last,
 * decides together with the server's updateForce whether cancel or back finishes the activity.
 * Network errors are ignored, and parse failures only print a stack trace.
 */
package com.lanvaria.lqb.utils.appupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;

import com.lanvaria.lqb.modle.bean.UpdateBean;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.PackageUtils;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.widget.dialog.CustomDialog;
import com.lanvaria.myokhttp.HttpParams;
import com.lanvaria.myokhttp.OkHttpEngine;

/**
 * 在线检查新版本
 */

public class CheckupNewVersion {
    /**
     * Request id passed to OkHttpEngine and returned as the callback's id, which neither callback
     * checks.
     */
    private static final int CHECKUP_CODE = 0;
    /**
     * Static and shared: checkVersion sets it to false and autoDownloadChcekVersion to its
     * argument, and dialog handlers read it when the user acts, so a later check changes an open
     * dialog's behaviour.
     */
    private static boolean closeActivity = true;

    /**
     * 封装自动检查新版本过程，确认更新会自动拉起下载管理器
     */
    public static void autoDownloadChcekVersion(final Activity activity,boolean isClose,final UpdateDialogListener updateDialogListener) {
        closeActivity = isClose;
        OkHttpEngine.getInstance(activity).post("https://user.appupdate.example/user/userHelp/currentVersion", new HttpParams(), CHECKUP_CODE, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int id, String response) {
                try {
                    // Only code "200" counts as success; any other code toasts the server's
                    // message, and null data ends silently.
                    UpdateBean updateBean = (UpdateBean) new UpdateBean().toBean(response);
                    if ("200".equals(updateBean.code)) {
                        UpdateBean.DataEntity dataEntity = updateBean.data;
                        if (dataEntity == null) {
                            return;
                        }
                        int serverVersion = dataEntity.versionCode;
                        int localVersion = PackageUtils.getVersionCode(activity);
                        // Strictly newer only: server 12 against local 11 shows the dialog, while
                        // 11 against 11 does nothing.
                        if (serverVersion > localVersion) {
                            downloadApp(dataEntity, activity, updateDialogListener);
                        }
                    } else {
                        MyToast.show(activity, updateBean.message, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error(Throwable throwable) {

            }
        });
    }

    /**
     * 更新最新版本接口
     */
    public static void checkVersion(final Activity activity, final UpdateAppListener updateAppListener) {
        closeActivity = false;
        OkHttpEngine.getInstance(activity).post("https://user.appupdate.example/user/userHelp/currentVersion", new HttpParams(), CHECKUP_CODE, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int id, String response) {
                try {
                    UpdateBean updateBean = (UpdateBean) new UpdateBean().toBean(response);
                    if ("200".equals(updateBean.code)) {
                        UpdateBean.DataEntity dataEntity = updateBean.data;
                        if (dataEntity == null) {
                            return;
                        }
                        int serverVersion = dataEntity.versionCode;
                        int localVersion = PackageUtils.getVersionCode(activity);
                        // Same comparison as the automatic check; a null listener means a newer
                        // version is silently ignored.
                        if (serverVersion > localVersion && updateAppListener != null) {
                            updateAppListener.onUpdate(dataEntity);
                        }
                    } else {
                        MyToast.show(activity, updateBean.message, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error(Throwable throwable) {

            }
        });
    }

    /**
     * 下载安装App
     */
    public static void downloadApp(final UpdateBean.DataEntity dataEntity, final Activity activity,final UpdateDialogListener updateDialogListener) {
        // Captured once here, so every handler below sees the server's value at the time the
        // dialog was built.
        final boolean updateForce = dataEntity.updateForce;
        final CustomDialog customDialog = new CustomDialog(activity).isShowTitle(true)
                .setTitleContent("版本更新").setCanceledOnTouchOut(false).setContentGravity(Gravity.LEFT)
                .setDialogContent(dataEntity.versionDescribe).setCancleText("取消").setConfirmText("确认").setCustomDialogListener(new CustomDialog.CustomDialogListener() {
                    @Override
                    public void onConfirm(CustomDialog dialog) {
                        // The download starts through the shared service, and the listener hears
                        // false because the activity stays open.
                        AppUpdateService.newInstance(UIUtils.getContext()).downloadAndInstall(dataEntity.apkAddress);
                        if(updateDialogListener != null) {
                            updateDialogListener.onDismiss(dialog, false);
                        }
                    }

                    @Override
                    public void onCancle(CustomDialog dialog) {
                        // Only when both closeActivity and updateForce are true does cancelling
                        // report true and finish the activity.
                        if (closeActivity && updateForce) {
                            if(updateDialogListener != null) {
                                updateDialogListener.onDismiss(dialog, true);
                            }
                            activity.finish();
                        }
                        else {
                            if(updateDialogListener != null) {
                                updateDialogListener.onDismiss(dialog, false);
                            }
                        }
                    }
                });
        customDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up of back is handled, and the dialog is dismissed in both
                // branches. Only the forced branch returns true; otherwise false is returned and
                // the event is not marked as consumed.
                if (KeyEvent.KEYCODE_BACK == keyCode && KeyEvent.ACTION_UP == event.getAction()) {
                    customDialog.dismiss();
                    if (closeActivity && updateForce) {
                        if(updateDialogListener != null) {
                            updateDialogListener.onDismiss(customDialog, true);
                        }
                        activity.finish();
                        return true;
                    }
                    else {
                        if(updateDialogListener != null) {
                            updateDialogListener.onDismiss(customDialog, false);
                        }
                    }
                }
                return false;
            }
        });
        // The listener gets the dialog before show() is called.
        if(updateDialogListener != null) {
            updateDialogListener.onShow(customDialog);
        }
        customDialog.show();
    }

    /**
     * 版本更新监听
     */
    public interface UpdateAppListener {
        void onUpdate(UpdateBean.DataEntity dataEntity);
    }

    /**
     * 弹窗监听
     */
    public interface UpdateDialogListener {
        void onShow(Dialog dialog);

        /**
         * isExitEnable is true only when the activity is about to be finished.
         */
        void onDismiss(Dialog dialog, boolean isExitEnable);
    }
}
