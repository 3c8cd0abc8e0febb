/*
 * Shows a fingerprint prompt in a dialog and reports the outcome through FingerListener. A
 * FingerprintCore drives the sensor, and a FingerPrinterView inside the AlertDialog shows its
 * state. Each ending path (success, error, start failure, cancel, no enrolled fingerprints,
 * unsupported device) destroys the core, dismisses the dialog and calls one listener method. The
 * static time field is shared by every call: an authentication error stamps it, and any call
 * within the next 30 seconds calls lock() without building a dialog.
 */
package com.lanvaria.lqb.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.lanvaria.fingerprinter.FingerprintCore;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.widget.FingerPrinterView;

public class FingerPrinterUtils {
    /**
     * Millisecond timestamp of the last authentication error. It starts at 0, so the first call is
     * never inside the lock window.
     */
    private static long time;

    /* 验证设备是否支持指纹 */
    public static String confirmFinger(Context context) {
        // Passes FingerprintCore's answer through unchanged and builds no dialog, so callers can
        // check support before calling showFingerPrinter.
        return FingerprintCore.isSupport(context);
    }

    /**
     * cancle() is reported for a user cancel, a failed start, missing enrolled fingerprints and an
     * unsupported device; lock() is reported for an authentication error and for calls inside the
     * 30-second window.
     */
    public interface FingerListener {
        void succeeded();

        void failed();

        void cancle();

        void lock();
    }

    public static void showFingerPrinter(final Context context, final FingerListener fingerListener) {
        if (fingerListener == null) {
            return;
        }
        //锁定30s检测
        if (time + 30 * 1000 > System.currentTimeMillis()) {
            // Example: an error at 100000 ms makes every call before 130000 ms end here, with no
            // dialog and no FingerprintCore created.
            fingerListener.lock();
            return;
        }
        //指纹--------------------------------
        final FingerprintCore mFingerprintCore = new FingerprintCore(context);

        // The cancel listener covers back-key dismissal. Touches outside the dialog are turned off
        // below, so back and the cancel view are the only user exits.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mFingerprintCore != null) {
                            mFingerprintCore.onDestroy();
                        }
                        fingerListener.cancle();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.view_fingerprinterview, null);
        final FingerPrinterView fingerPrinterView = (FingerPrinterView) view.findViewById(R.id.fpv);
        View viewCancle = view.findViewById(R.id.tv_cancle);
        viewCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFingerprintCore != null) {
                    mFingerprintCore.onDestroy();
                }
                dialog.dismiss();
                fingerListener.cancle();
            }
        });
        // succeeded() is called only from this view listener, when the view state becomes 2, and
        // not directly from onAuthenticateSuccess. The dialog is dismissed after the caller has
        // been notified.
        fingerPrinterView.setOnStateChangedListener(new FingerPrinterView.OnStateChangedListener() {
            @Override
            public void onChange(int state) {
                // 2：识别成功
                if (state == 2) {
                    fingerListener.succeeded();
                    if (mFingerprintCore != null) {
                        mFingerprintCore.onDestroy();
                    }
                    dialog.dismiss();
                }
                // 1：识别失败，恢复为默认状态
                if (state == 1) {
                    fingerPrinterView.setState(0);
                }
            }
        });
        dialog.setView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
        // The width is set after show(), because the dialog applies its own window size when it is
        // shown and would replace an earlier setting.
        dialog.getWindow().setLayout((int) Dp2PxUtils.dp2px(260.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

        //默认准备，等待输入
        fingerPrinterView.setState(3);

        //指纹识别核心操作回调
        mFingerprintCore.setFingerprintManager(new FingerprintCore.IFingerprintResultListener() {
            @Override
            public void onAuthenticateSuccess() {
                fingerPrinterView.setState(2);
            }

            @Override
            public void onAuthenticateFailed(int helpId) {
                fingerPrinterView.setState(1);
                // A failed match leaves the core running and the dialog open, so the user can try
                // again; only the caller is told.
                fingerListener.failed();//不用显示对话框失败了就一直等待
            }

            @Override
            public void onAuthenticateError(int errMsgId) {
                // Stamping time here starts the 30-second lock that later calls check.
                time = System.currentTimeMillis();
                fingerListener.lock();
                if (mFingerprintCore != null) {
                    mFingerprintCore.onDestroy();
                }
                dialog.dismiss();
            }

            @Override
            public void onStartAuthenticateResult(boolean isSuccess) {
                // If the sensor could not start, nothing would ever finish the prompt, so it is
                // closed and reported as cancelled.
                if (!isSuccess) {
                    if (mFingerprintCore != null) {
                        mFingerprintCore.onDestroy();
                    }
                    dialog.dismiss();
                    fingerListener.cancle();
                }
            }
        });

        //创建对话框开始
        if (mFingerprintCore.isSupport()) {
            if (mFingerprintCore.isHasEnrolledFingerprints()) {
                if (!mFingerprintCore.isAuthenticating()) {
                    //开始验证指纹
                    mFingerprintCore.startAuthenticate();
                }
            } else {//请先录入指纹
                MyToast.show(UIUtils.getContext(), "请先录入指纹", true);
                FingerprintCore.openFingerPrintSettingPage(context);
                if (mFingerprintCore != null) {
                    mFingerprintCore.onDestroy();
                }
                dialog.dismiss();
                fingerListener.cancle();
            }
        } else {
            MyToast.show(UIUtils.getContext(), "该设备不支持指纹识别", true);
            if (mFingerprintCore != null) {
                mFingerprintCore.onDestroy();
            }
            dialog.dismiss();
            fingerListener.cancle();
        }
        //创建对话框结束----------------------------------------------------------------------------
    }

}
