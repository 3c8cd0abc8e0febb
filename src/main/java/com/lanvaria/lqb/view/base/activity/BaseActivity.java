/*
 * Base activity that sets up the screen, guards it with a gesture-lock check and filters network
 * callbacks. onCreate runs a fixed order: white window background, the layout returned by getView,
 * view binding, then initView and initData. Each onStart can redirect to the gesture unlock screen
 * or to sign-in when the stored unlock attempts are used up, and subclasses can opt out through
 * checkLock. Network results arrive through onRequestSuccess and onRequestFaild and reach the
 * subclass hooks only while the activity is not finishing.
 */
package com.lanvaria.lqb.view.base.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.modle.bean.UserDataBean;
import com.lanvaria.lqb.modle.db.UserDataDao;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyLifecycleHandler;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.impl.activity.signin.GroupUnLockActivity;
import com.lanvaria.lqb.view.impl.activity.signin.SignInActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements BaseNet {
    /**
     * Binding handle created in onCreate and released in onDestroy.
     */
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window shows white while the content is still loading.
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        super.onCreate(savedInstanceState);
        setContentView(getView());
        // Binding must come after setContentView so the annotated views exist, and before initView
        // so subclasses can use them there.
        bind = ButterKnife.bind(this);
        initView();
        initData();
    }
    @Override
    protected void onStart() {
        // The lock check runs before super.onStart; returning false from checkLock skips it for
        // that screen.
        if (!MyLifecycleHandler.isApplicationVisible() && checkLock()) {//解锁  app是否在前台
            System.out.println("加锁");
            // The lock only applies to a logged-in user, whose stored record is looked up by the
            // current phone number.
            if (MyApplication.loginBean != null) {
                UserDataDao mUserDao = new UserDataDao(this);
                UserDataBean mUserDataBean = mUserDao.findAll(MyApplication.mPhone);
                if (mUserDataBean.gesturelock_bl) {
                    // With no unlock attempts left, the local user info is cleared and the user is
                    // sent to sign in instead of to the unlock screen.
                    if (mUserDataBean.gesturelock_times <= 0) {
                        CommonUtils.clearLocationUserInfo(this);
                        MyToast.show(UIUtils.getContext(), "解锁次数已到，请重新登录", true);
                        Intent intent = new Intent(this, SignInActivity.class);
                        intent.putExtra("unlock", "unlock");
                        startActivity(intent);
                    } else {
                        // The unlock screen is itself a subclass, so this check stops it from
                        // launching another copy of itself.
                        if (this instanceof GroupUnLockActivity) {
                        } else {
                            Intent intent = new Intent(this, GroupUnLockActivity.class);
                            intent.putExtra("unlock", "unlock");
                            startActivity(intent);
                        }
                    }
                }
            }
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind is set in onCreate, so it is non-null here for any activity that finished onCreate.
        bind.unbind();
    }

    @Override
    public Resources getResources() {
        // A fresh default Configuration is applied on every call, so font scale is reset to its
        // default value each time resources are requested.
        Resources res = super.getResources();
        Configuration config = new Configuration();//防止系统字体影响界面
        config.setToDefaults();//防止系统字体影响界面
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    public abstract int getView();

    protected abstract void initView();

    /**
     * Default is true, so every screen is lock-checked unless a subclass overrides this.
     */
    public boolean checkLock() {
        return true;
    }

    /**
     * Optional hook called after initView in onCreate.
     */
    public void initData() {
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        if (!isFinishing()) {//添加判断，如果界面销毁就不再刷新了
            onRequestDataSuccess(requestCode, data);
        }
    }

    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
        if (!isFinishing()) {
            onRequestDataFaild(requestCode, throwable);
        }
    }

    //做容错,子类有需要请求网络的情况，可以不实现下面的两个方法
    public void onRequestDataSuccess(int requestCode, Object data) {
    }

    /**
     * Empty default, so subclasses that make no requests need not override it.
     */
    public void onRequestDataFaild(int requestCode, Throwable throwable) {
    }

}
