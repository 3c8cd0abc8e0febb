/*
 * Application subclass that holds process-wide static state (context, main-thread handler and id,
 * public IP, restored login data and phone number) for other classes to read through static fields
 * and getters. onCreate sets up analytics, vibration and crash reporting, starts a background IP
 * lookup, then restores the saved login from preferences and either refreshes the token or reuses
 * a stored one. The IP thread and onTerminate share the isOn flag and the ip field: onTerminate
 * stops the lookup loop and resets ip so a later onCreate fetches it again.
 */
package com.lanvaria.lqb;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanvaria.lqb.modle.bean.LoginBean;
import com.lanvaria.lqb.presenter.RefreshTokenPresenter;
import com.lanvaria.lqb.utils.CityUpdateUtils;
import com.lanvaria.lqb.utils.IpUtils;
import com.lanvaria.lqb.utils.MyLifecycleHandler;
import com.lanvaria.lqb.utils.SPUtils;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.myokhttp.NetConfig;
import com.mob.MobApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

/**
 * 项目主Application，这是一个含有共同变量的Application
 */

public class MyApplication extends MobApplication {

    //定义全局的context
    private static Context mContext;
    private static Handler mMainThreadHandler;
    private static int mMainThreadId;
    /**
     * 当前位置的ip
     */
    public static String ip = "0";
    /**
     * 登录后得到的用户信息
     */
    public static LoginBean loginBean;
    /**
     * 当前登录的用户的手机号码
     */
    public static String mPhone;
    /**
     * 消息震动
     */
    public Vibrator mVibrator;

    /**
     * 获取全局的context变量
     */
    public static Context getContext() {
        return mContext;
    }

    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    @Override
    public void onCreate() {
        //初始化全局的context变量
        mContext = getApplicationContext();
        //统计API场景设置接口
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //消息震动
        mVibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
        //腾讯Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //判断是否运行中
        isOn = true;
        //获取当前ip
        if (!"-1".equals(ip)) {
            ip = "-1";
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Retries until the result has at least four characters; the "-1" marker (two)
                    // and the "0" default (one) both keep the loop going until a real address
                    // arrives or isOn turns false.
                    while (ip.length() < 4 && isOn) {
                        ip = IpUtils.GetNetIp();
                    }
                }
            }).start();
        }

        // Created on the thread running onCreate, which is the main thread, so posts from this
        // handler run on the main looper.
        mMainThreadHandler = new Handler();
        mMainThreadId = android.os.Process.myTid();
        //为Token验做准备
        mPhone = SPUtils.getString(UIUtils.getContext(), "phonenumber", "-1");
        // The "-1" default has two characters, so only a stored 11-character number goes on to the
        // login restore.
        if (mPhone.length() == 11) {
            String dataTemp = SPUtils.getString(UIUtils.getContext(), "phonenumber" + mPhone, "-1");
            if (!"-1".equals(dataTemp)) {
                try {
                    Gson gson = new Gson();
                    LoginBean temp = gson.fromJson(dataTemp, LoginBean.class);
                    if (temp.successFlag) {
                        loginBean = temp;
                        // The token has expired, so the stored refresh time decides between a
                        // network refresh and the locally saved token.
                        if (loginBean.data.expirydate < System.currentTimeMillis()) { //超时
                            // A missing key gives "0", which parses to 0 and is always below the
                            // current time, so a refresh is requested.
                            String timeTemp = SPUtils.getString(UIUtils.getContext(), "refreshToken_" + mPhone, "0");
                            long time = Long.parseLong(timeTemp);
                            if (time < System.currentTimeMillis()) { //允许刷新
                                RefreshTokenPresenter.refreshToken();
                            } else { //不到刷新时间，正常
                                String token = SPUtils.getString(UIUtils.getContext(), "token_" + mPhone, "0");
                                // The stored time becomes the new expiry and the stored token
                                // replaces the expired one.
                                loginBean.data.expirydate = time;
                                loginBean.data.token = token;
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }
            }
        }
        //注册生命周期回调
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());
        super.onCreate();
    }

    /**
     * Read by the IP thread on each loop pass; set in onCreate and cleared in onTerminate.
     */
    private static boolean isOn;

    /**
     * https证书
     */
    private void addHttps() {
        String[] certificates = null;
        try {
            // Each file in the assets "certs" folder is opened and handed to NetConfig as a
            // certificate.
            certificates = getAssets().list("certs");
            if (certificates != null) {
                for (String certName : certificates) {
                    InputStream is = getAssets().open("certs/" + certName);
                    NetConfig.addCertificate(is);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存全国的所有城市名
     */
    private void saveCityDataToLocation() {
        CityUpdateUtils.saveCityToLocation(this);
    }

    @Override
    public void onTerminate() {
        //标记没有运行
        isOn = false;
        ip = "0"; //下次运行再获取ip
        super.onTerminate();
    }
}
