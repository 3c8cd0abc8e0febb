package com.lanvaria.lqb;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Opens every activity of the manifest signed in, with the extras its callers put. */
public class AllScreensTest extends AppTestBase {
    private static final Map<String, Object[]> EXTRAS = new HashMap<>();

    private static void extras(String activity, Object... keysAndValues) {
        EXTRAS.put(activity, keysAndValues);
    }

    static {
        Bundle buy = new Bundle(); // ShopDetailsFragment: product 101 of the seed, paid from a bound card
        buy.putString("name", "新手专享30天");
        buy.putString("days", "30");
        buy.putDouble("annualizedValue", 8);
        buy.putDouble("raiseRatesValue", 2);
        buy.putDouble("minInvestMoney", 100);
        buy.putDouble("maxInvestMoney", 10000);
        buy.putDouble("canInvestMoney", 100000);
        buy.putString("bankName", "中国工商银行");
        buy.putString("account", "6222020000001234");
        buy.putString("iconImageUrl", "");
        buy.putString("singleQuota", "5.0");
        buy.putString("dayQuota", "20.0");
        buy.putString("assetId", "101");
        extras("InvestmentActivity", "userBank", buy);
        extras("UseRedPacketActivity", "bean", new ArrayList<>());
        extras("ShopDetailsActivity", "assetId", "101");
        extras("InvestPeopleNumActivity", "assetId", "101");
        extras("AssetDetailsActivity", "orderId", "1");
        extras("PurchaseResultsActivity", "orderId", "1", "redPacket", "", "jia", false, "fan", false, "payMethed", "balance");
        extras("FundDetailsResultActivity", "type", "GRCZ", "businessType", "GRCZ", "accountRequestNo", "1");
        extras("WithDrawalsAndRechargeActivity", "withdrawals", "withdrawals", "money", 0.0, "freeQuota", 0.0);
        extras("AccountBalanceActivity", "activateStatus", "UNACTIVATED", "bankCardBindStatus", "UNBIND");
        extras("ProfitActivity", "type", 2, "money", 0.0);
        extras("RedPacketDetailsActivity", "redPassword", "LQB888", "GetRedpackage", false, "commandId", "T1");
        extras("GroupLockActivity", "ongesturelock", "ongesturelock");
        extras("GroupUnLockActivity", "unlock", "unlock");
        extras("ResetPasswordActivity", "mobile", "13800000000", "verifyCode", "000000");
        extras("MessageDetailsActivity", "messagetype", "消息详情");
        extras("AllH5WebActivity", "eH5Type", "aboutLqb");
        extras("DepositoryWebActivity", "requestUrl", "about:blank", "depository_key", "recharge");
        extras("BannerWebViewActivity", "requestUrl", "about:blank");
        extras("WebViewActivity", "requestUrl", "about:blank");
    }

    @Test
    public void everyActivityOpens() throws Exception {
        signUp("abc12345");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] acts = pm.getPackageInfo("com.lanvaria.lqb", PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo a : acts) {
            try {
                Class<?> c = Class.forName(a.name);
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
                Object[] kv = EXTRAS.getOrDefault(c.getSimpleName(), new Object[0]);
                for (int i = 0; i < kv.length; i += 2) {
                    String k = (String) kv[i];
                    Object v = kv[i + 1];
                    if (v instanceof String) intent.putExtra(k, (String) v);
                    else if (v instanceof Double) intent.putExtra(k, (double) v);
                    else if (v instanceof Integer) intent.putExtra(k, (int) v);
                    else if (v instanceof Boolean) intent.putExtra(k, (boolean) v);
                    else if (v instanceof Bundle) intent.putExtra(k, (Bundle) v);
                    else intent.putParcelableArrayListExtra(k, (ArrayList) v);
                }
                Robolectric.buildActivity((Class) c, intent).setup();
                AppStart.settle(); // its replies are handled too
                passTime(500);
            } catch (Throwable t) {
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().startsWith("com.lanvaria")) { at = e; break; }
                failed.add(a.name + ": " + c + " at " + at);
            }
        }
        for (String f : failed) System.out.println("FAILED " + f);
        if (!failed.isEmpty()) throw new AssertionError(failed.size() + " failed");
    }
}
