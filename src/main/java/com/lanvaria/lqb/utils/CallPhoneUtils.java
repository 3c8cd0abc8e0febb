/*
 * Requests the CALL_PHONE permission and then places a call, either directly or after a
 * confirmation dialog. Three public overloads accept an Activity, a platform Fragment or a support
 * Fragment. Each builds the permission request from its host and funnels into the private
 * callPhone, which wires the grant, denial and rationale handlers. On grant, either showCallDialog
 * or startCallPhone runs. dialogRight is stripped from the number only right before dialing, so
 * the dialog shows the number as passed in. startCallPhone checks the permission again before
 * firing ACTION_CALL.
 */
package com.lanvaria.lqb.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.lanvaria.lqb.view.widget.dialog.CallPhoneDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.yanzhenjie.permission.RationaleRequest;

import java.util.List;

public class CallPhoneUtils {
    /**
     * 申请权限后拨打电话
     *
     * @param activity    上下文
     * @param phone       电话号码
     * @param isDialog    是否弹出 Dialog 提示打电话，否则则直接打电话
     * @param dialogRight 拨打前从电话号码中去掉的字符串
     */
    public static void callPhone(@NonNull final Activity activity, @NonNull final String phone, final boolean isDialog, final String dialogRight) {
        RationaleRequest with = AndPermission.with(activity);
        callPhone(activity, phone, isDialog, dialogRight, with);
    }

    /**
     * 申请权限后拨打电话
     *
     * @param fragment    fragment
     * @param phone       电话号码
     * @param isDialog    是否弹出 Dialog 提示打电话，否则则直接打电话
     * @param dialogRight 拨打前从电话号码中去掉的字符串
     */
    public static void callPhone(@NonNull final Fragment fragment, @NonNull final String phone, final boolean isDialog, final String dialogRight) {
        RationaleRequest with = AndPermission.with(fragment);
        // The request is tied to the fragment, but dialogs and the call intent use its host from
        // getActivity(), so the fragment must be attached when this is called.
        callPhone(fragment.getActivity(), phone, isDialog, dialogRight, with);
    }

    /**
     * 申请权限后拨打电话
     *
     * @param fragment    fragment
     * @param phone       电话号码
     * @param isDialog    是否弹出 Dialog 提示打电话，否则则直接打电话
     * @param dialogRight 拨打前从电话号码中去掉的字符串
     */
    public static void callPhone(@NonNull final android.support.v4.app.Fragment fragment, @NonNull final String phone, final boolean isDialog, final String dialogRight) {
        RationaleRequest with = AndPermission.with(fragment);
        // Same as the platform fragment overload: the support fragment must be attached so
        // getActivity() returns its host.
        callPhone(fragment.getActivity(), phone, isDialog, dialogRight, with);
    }

    private static void callPhone(final Activity activity, final String phone, final boolean isDialog, final String dialogRight, RationaleRequest with) {
        with.
                // 要申请的权限。
                        permission(Manifest.permission.CALL_PHONE)
                // 申请权限的结果回调，用于是否拥有了权限。
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (isDialog) {
                            showCallDialog(activity, phone, dialogRight);
                        } else {
                            // replace removes every occurrence of dialogRight, e.g. "400-800-1234"
                            // with "-" dials "4008001234"; dialogRight must be non-null, since
                            // String.replace throws NullPointerException on a null target.
                            startCallPhone(activity, phone.replace(dialogRight, ""));
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // A denial always shows a toast; when a permission was denied with "don't
                        // ask again", the library's settings dialog is shown so the user can
                        // enable it there.
                        MyToast.show(UIUtils.getContext(), "获取拨打电话权限失败", true);
                        // 是否有某些权限被用户拒绝并且又勾选了不再提示。
                        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {

                            AndPermission.defaultSettingDialog(activity).show();
                        }
                    }
                })
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                //这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // 这里使用一个Dialog询问用户是否继续授权。
                        AndPermission.rationaleDialog(activity, rationale).show();
                    }
                })
                // 开始申请权限。
                .start();
    }

    /**
     * 弹出 Dialog 拨打电话
     *
     * @param activity      上下文
     * @param phone         电话号码
     * @param replaceString 替换 phone 里面的字符串
     */
    private static void showCallDialog(final Activity activity, final String phone, final String replaceString) {
        final CallPhoneDialog callPhoneDialog = new CallPhoneDialog(activity)
                .setCanceledOnTouchOut(false)
                .setPhoneNumber(phone)
                .setConfirmText("呼叫")
                .setCancelText("取消")
                .setCallPhoneListener(new CallPhoneDialog.CallPhoneListener() {
                    @Override
                    public void onConfirm(CallPhoneDialog dialog) {
                        // The dialog displays the unmodified number; the replacement string is
                        // removed only when the user confirms.
                        startCallPhone(activity, phone.replace(replaceString, ""));
                    }

                    @Override
                    public void onCancle(CallPhoneDialog dialog) {
                    }
                });
        callPhoneDialog.show();
    }

    private static void startCallPhone(Activity activity, String phone) {
        // 0 is the value of PackageManager.PERMISSION_GRANTED; any other result shows a toast
        // instead of calling, which also covers the permission being revoked between grant and
        // confirm.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != 0) {
            MyToast.show(activity, "拨打电话权限被禁止了", true);
        } else {
            // ACTION_CALL dials at once without the dialer's own confirmation, which is why the
            // CALL_PHONE permission is required.
            Intent mIntent = new Intent(Intent.ACTION_CALL);
            mIntent.setData(Uri.parse("tel:" + phone));
            activity.startActivity(mIntent);
        }
    }
}
