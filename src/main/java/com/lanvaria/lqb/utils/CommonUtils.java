/*
 * Shared helpers for the app's screens: empty checks, number and time formatting, image address
 * completion, masking, lenient parsing, window dimming, clearing the stored login and launching
 * outside apps. Login clearing reads and resets static fields on MyApplication and removes keys
 * through SPUtils, so those fields hold no user afterwards.
 */
package com.lanvaria.lqb.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.lanvaria.lqb.MyApplication;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {
    /**
     * 相对路径的图片地址拼在此地址之后
     */
    private static final String IMG_HOST = "https://img.example/";

    public static String getString(int resId) {
        return UIUtils.getContext().getString(resId);
    }

    /**
     * 数组为空或任意一个字符串为空时返回true
     */
    public static boolean isEmpty(String... strings) {
        if (strings == null || strings.length == 0) {
            return true;
        }
        for (String s : strings) {
            if (TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 金额显示：千分位，最多两位小数，去掉末尾的0
     */
    public static String formatNumber(double number) {
        // Grouping and decimal symbols follow the default locale; 1234.567 becomes 1,234.57 in an
        // English locale and 2.0 becomes 2.
        return new DecimalFormat("#,##0.##").format(number);
    }

    /**
     * 金额输入及上传：两位小数，不分组
     */
    public static String formatNumber2(double number) {
        // Locale.US keeps a dot as the decimal mark whatever the device language; 1234.5 becomes
        // 1234.50.
        return String.format(Locale.US, "%.2f", number);
    }

    /**
     * 最多两位小数，去掉末尾的0
     */
    public static String formatDouble(double number) {
        return new DecimalFormat("0.##").format(number);
    }

    public static String formatTime(long time, String pattern) {
        // A new SimpleDateFormat is made per call, using the default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 相对路径补全为图片地址，完整的http(s)地址不变
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        // A leading slash is dropped because the host already ends in one, so /a.png and a.png
        // give the same address.
        return IMG_HOST + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * 隐藏手机号中间四位，如138****1234
     */
    public static String hidePhone(String phone) {
        return hidePhone(phone, 3, 7);
    }

    /**
     * 把[start,end)之间的字符替换为*，长度不足时原样返回
     */
    public static String hidePhone(String phone, int start, int end) {
        // With 13812345678 and 3 to 7, indexes 3 through 6 become stars, giving 138****5678.
        if (phone == null || phone.length() < end) {
            return phone;
        }
        StringBuilder sb = new StringBuilder(phone);
        for (int i = start; i < end; i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }

    /**
     * 解析失败（空串、"."、非数字）时为0，千分位逗号会先去掉
     */
    public static double parseDouble(String s) {
        try {
            // Null input throws inside the try and also yields 0; 1,234.5 parses as 1234.5.
            return Double.parseDouble(s.replace(",", "").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseInteger(String s) {
        try {
            // Decimals such as 12.5 and values beyond the int range are not parsed and give 0.
            return Integer.parseInt(s.replace(",", "").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 设置窗口透明度，弹出PopupWindow时变暗，关闭时恢复
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 清除本地登录信息（退出登录、登录失效、解锁次数用完）
     */
    public static void clearLocationUserInfo(Context context) {
        // The phone is read first because the per-user keys carry it as a suffix; mPhone is reset
        // only after those keys are removed.
        String phone = MyApplication.mPhone;
        SPUtils.remove(context, "phonenumber");
        SPUtils.remove(context, "phonenumber" + phone);
        SPUtils.remove(context, "token_" + phone);
        SPUtils.remove(context, "refreshToken_" + phone);
        MyApplication.loginBean = null;
        MyApplication.mPhone = "";
    }

    /**
     * 打开应用市场的详情页
     */
    public static void goToMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // With no app to handle market links the exception is caught and nothing opens.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面中的链接：与页面同一站点时返回false，由当前WebView处理跳转；其他站点交给系统浏览器并返回true，
     * 不带上页面的H5和Android之间的接口
     */
    public static boolean openOtherSiteInBrowser(Context context, String pageUrl, String url) {
        // Host comparison ignores case; a null page URL has no host, so every link then goes to
        // the browser.
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        if (host != null && host.equalsIgnoreCase(Uri.parse(url).getHost())) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // True even when no browser could start, so the WebView does not load the link itself.
        return true;
    }

    public static void goneView(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public static void showView(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
