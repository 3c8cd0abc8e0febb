/*
 * Shows the splash layout for one second, then routes once and finishes: to the guide while the
 * stored "guide" flag is true, otherwise to MainActivity. For a logged-in user with gesture lock
 * on, it first checks the stored unlock attempts, sending the user to sign-in when none remain and
 * otherwise passing "firstopen" so MainActivity opens the unlock screen.
 */
package com.lanvaria.lqb.view.impl.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.UserDataBean;
import com.lanvaria.lqb.modle.db.UserDataDao;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.SPUtils;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.impl.activity.signin.SignInActivity;

public class SplashActivity extends BaseActivity {

    /**
     * Posts to the main looper so goHome runs on the UI thread; onDestroy removes pending
     * callbacks so routing never runs after the activity is gone.
     */
    private Handler hd   = new Handler(Looper.getMainLooper());
    private boolean guide;

    @Override
    public int getView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // Defaults to true, so the guide shows when no value has been saved yet.
        guide = SPUtils.getBoolean(UIUtils.getContext(), "guide", true);
        hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                goHome();
            }
        }, 1000);

    }

    @Override
    public boolean checkLock() {
        return false;
    }

    @Override
    protected void onDestroy() {
        hd.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void goHome() {
        if (guide) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            Intent intentMain = new Intent(this, MainActivity.class);
            if (MyApplication.loginBean == null) {
                startActivity(intentMain);
            } else {

                UserDataDao mUserDao=new UserDataDao(this);
                UserDataBean mUserDataBean = mUserDao.findAll(MyApplication.mPhone);
                if (mUserDataBean.gesturelock_bl) {
                    // Zero or fewer remaining attempts forces a fresh login instead of unlocking.
                    if (mUserDataBean.gesturelock_times <= 0) {
                        MyToast.show(UIUtils.getContext(), "解锁次数已到，请重新登录", true);
                        Intent intent = new Intent(this, SignInActivity.class);
                        intent.putExtra("forgetgesturelock", "forgetgesturelock");
                        startActivity(intent);
                    } else {
                        intentMain.putExtra("firstopen", "firstopen");
                        startActivity(intentMain);
                    }
                } else {
                    startActivity(intentMain);
                }
            }

        }
        // Reached on every branch, so pressing back on the next screen does not return to the
        // splash.
        finish();
    }


}
