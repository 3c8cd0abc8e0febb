/*
 * Wraps AndPermission to request one runtime permission and route the outcome to a
 * PermissionCallback. The request code given to request() is echoed back to the callback, so one
 * callback can handle several requests. On denial it can also open the system settings dialog.
 */
package com.lanvaria.lqb.utils;

import android.app.Activity;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

/*安卓6.0动态权限操作的工具类（权限动态请求、权限请求失败、成功回调）*/
public class PermissionRequestUtils {

    private Activity mActivity;
    private PermissionCallback mCallback;

    public PermissionRequestUtils(Activity activity, PermissionCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /*权限请求失败、成功回调处理*/
    public interface PermissionCallback {
        void onSuccessful(int code);

        void onFailure(int code);
    }

    /**
     * The callbacks report the captured code rather than the library's requestCode argument.
     * goSeting only adds the settings dialog after a permanent denial; onFailure is called either
     * way, before that dialog appears.
     */
    public void request(String permission, final int code, final boolean goSeting) {
        AndPermission.with(mActivity)
                .requestCode(code)
                .permission(permission)
                .callback(new PermissionListener() {
                    //权限请求成功的回调
                    @Override
                    public void onSucceed(int requestCode, List<String> grantedPermissions) {
                        mCallback.onSuccessful(code);
                    }

                    //权限请求失败的回调
                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        mCallback.onFailure(code);
                        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                        if (goSeting && AndPermission.hasAlwaysDeniedPermission(mActivity, deniedPermissions)) {
                            // 用默认的提示语。
                            AndPermission.defaultSettingDialog(mActivity, code).show();
                        }
                    }
                }).rationale(new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请.
                AndPermission.rationaleDialog(mActivity, rationale).show();
            }
        }).start();
    }
}
