/*
 * Shares a title, text, image and link through ShareSDK's OnekeyShare once the storage permission
 * is granted. Share asks for WRITE_EXTERNAL_STORAGE with request code 50. On success it shows
 * either the library's own platform picker or a custom bottom dialog whose buttons choose QQ,
 * WeChat, WeChat Moments or Weibo. A denial only shows a message.
 */
package com.lanvaria.lqb.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanvaria.lqb.R;

/**
 * 分享功能的工具类
 */
public class ShareUtils {
    public static void Share(Activity activity, String title, String content, String imgUrl, String url, PlatformActionListener platformActionListener) {
        // The short overload always uses the library's picker.
        Share(false, activity, title, content, imgUrl, url, platformActionListener);
    }

    /**
     * @param diy:true调用自定义弹出框执行分享   false 显示系统的一键分享的dialog
     */
    public static void Share(final boolean diy, final Activity activity, final String title, final String content, final String imgUrl, final String url, final PlatformActionListener platformActionListener) {
        new PermissionRequestUtils(activity, new PermissionRequestUtils.PermissionCallback() {
            @Override
            public void onSuccessful(int code) {
                // 50 is the request code passed below, so this check matches only that request's
                // callbacks.
                if (code == 50) {
                    if (diy) {
                        showMyShare(activity, title, content, imgUrl, url, platformActionListener);
                    } else {
                        showShare(null, activity, title, content, imgUrl, url, platformActionListener);
                    }
                }
            }

            @Override
            public void onFailure(int code) {
                if (code == 50) {
                    MyToast.show(UIUtils.getContext(), "获取存储权限失败无法进行分享", true);
                }
            }
        }).request("android.permission.WRITE_EXTERNAL_STORAGE", 50, true);
    }

    //自定义作分享弹窗
    private static void showMyShare(final Context activity, final String title, final String content, final String imgUrl, final
    String url, final PlatformActionListener platformActionListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        View view = View.inflate(activity, R.layout.dialog_shear, null);
        LinearLayout llQQ = (LinearLayout) view.findViewById(R.id.ll_qq);
        LinearLayout llWeiXin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        LinearLayout llPengYouQuan = (LinearLayout) view.findViewById(R.id.ll_pengyouquan);
        LinearLayout llWeiBo = (LinearLayout) view.findViewById(R.id.ll_weibo);
        Button btCancel = (Button) view.findViewById(R.id.bt_cancel);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String platform = null;
                // Cancel leaves platform null, so the dialog closes without sharing.
                switch (v.getId()) {
                    case R.id.ll_qq:
                        platform = QQ.NAME;
                        break;
                    case R.id.ll_weixin:
                        platform = Wechat.NAME;
                        break;
                    case R.id.ll_pengyouquan:
                        platform = WechatMoments.NAME;
                        break;
                    case R.id.ll_weibo:
                        platform = SinaWeibo.NAME;
                        break;
                    case R.id.bt_cancel:
                        break;
                }
                alertDialog.dismiss();
                if (!TextUtils.isEmpty(platform))
                    showShare(platform, activity, title, content, imgUrl, url, platformActionListener);
            }
        };
        llQQ.setOnClickListener(onClickListener);
        llWeiXin.setOnClickListener(onClickListener);
        llPengYouQuan.setOnClickListener(onClickListener);
        llWeiBo.setOnClickListener(onClickListener);
        btCancel.setOnClickListener(onClickListener);
        alertDialog.setView(view);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // Full screen width is set after show(), since showing applies the dialog's own size;
        // together with bottom gravity this makes an edge-to-edge bottom sheet.
        window.setLayout(activity.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    //分享功能
    //platform:指定网路社交対象 activity:应该设置当下的activity 各种信息 网络 图片
    private static void showShare(String platform, Context activity, String title, String content, String imgUrl,
                                  String url, PlatformActionListener platformActionListener) {
        final OnekeyShare oks = new OnekeyShare();
        //指定平台时只分享到该平台
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // titleUrl是标题的网络链接，QQ和QQ空间等使用
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(content);
        // The image is passed as a URL for the library to fetch. The storage permission is asked
        // for before any share starts.
        oks.setImageUrl(imgUrl);
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(url);
        // Share completion, error and cancel are delivered to the caller's listener, not handled
        // here.
        oks.setCallback(platformActionListener);
        // 启动分享GUI
        oks.show(activity);
    }
}
