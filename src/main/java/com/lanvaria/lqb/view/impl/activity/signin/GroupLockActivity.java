/*
 * Drives a gesture-pattern lock screen in three modes chosen by an intent extra: enabling the lock
 * with a new pattern, verifying the stored pattern to turn the lock off, and a default setup the
 * user may skip. Each finished pattern is echoed to the indicator view and routed by setState
 * according to mState. Setting a pattern takes two matching draws, with the first draw held in the
 * mPassword field. Disabling checks the draw against the stored pattern and spends one of a
 * limited count of attempts. Changes go through UserDataDao and are mirrored into the cached
 * UserDataBean.
 */
package com.lanvaria.lqb.view.impl.activity.signin;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.UserDataBean;
import com.lanvaria.lqb.modle.db.UserDataDao;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.Dp2PxUtils;
import com.lanvaria.lqb.utils.FingerPrinterUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.widget.dialog.CallPhoneDialog;
import com.lanvaria.lqb.view.widget.lock.LocusPassWordView;
import com.lanvaria.lqb.view.widget.lock.LocusView;

public class GroupLockActivity extends BaseActivity {
    /**
     * Mode key read from the "ongesturelock" extra. It is an empty string when the extra is
     * absent, and any value other than the two known keys leads to defaultPassword.
     */
    private String mState;
    /**
     * First draw of a two-draw setup; null or empty means the next pattern counts as the first
     * draw. The handler parameters share this name, so the methods reach the field as
     * this.mPassword.
     */
    private String mPassword;
    /**
     * Bound to the main looper so the delayed resets run on the UI thread, where views may be
     * changed.
     */
    private Handler hd = new Handler(Looper.getMainLooper());

    @Override
    protected void initView() {
        // Loads the current user's lock settings, keyed by the phone number held in MyApplication;
        // later changes update both the DAO and this bean.
        mUserDao = new UserDataDao(this);
        mUserDataBean = mUserDao.findAll(MyApplication.mPhone);
        mState = getIntent().getStringExtra("ongesturelock");
        if (!TextUtils.isEmpty(mState)) {
            switch (mState) {
                // Enable mode offers back navigation only, with no skip and no bottom link.
                case "ongesturelock":

                    groupLockText1.setText("绘制新解锁图案");
                    mBack.setVisibility(View.VISIBLE);
                    groupLockSkip.setVisibility(View.GONE);
                    mSafe.setVisibility(View.GONE);
                    groupLockText3.setVisibility(View.GONE);
                    break;
                // Disable mode loads the stored pattern and the remaining attempts. If the count
                // is already zero or below, haveTimes leaves for sign-in at once.
                case "offgesturelock":
                    groupLockText1.setText("验证手势密码");
                    mPsw = mUserDataBean.gesturelock_password;
                    times = mUserDataBean.gesturelock_times;
                    haveTimes();
                    mBack.setVisibility(View.VISIBLE);
                    groupLockSkip.setVisibility(View.GONE);
                    groupLockText3.setText("忘记手势密码");
                    break;
            }
        } else {
            // Without this, the switch on mState in setState would throw on null.
            mState = "";
        }
        groupLockPassword.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
            @Override
            public void onComplete(String mPassword) {
                groupLockState.setShow(mPassword);
                setState(mPassword);
            }
        });
    }

    @Override
    public int getView() {
        return R.layout.activity_group_lock;
    }

    /**
     * Patterns shorter than four characters only get a hint, and no state changes. Longer ones are
     * dispatched on mState.
     */
    private void setState(String mPassword) {
        System.out.println(Thread.currentThread().getName());
        if (mPassword.length() < 4) {
            groupLockText2.setText("至少连接4个点以上");
            groupLockText2.setVisibility(View.VISIBLE);
        } else {
            switch (mState) {
                case "ongesturelock":
                    onPassword(mPassword);
                    break;
                case "offgesturelock":
                    offPassword(mPassword);
                    break;
                default:
                    defaultPassword(mPassword);
                    break;
            }
        }
    }

    /**
     * Enable mode. The first draw is stored and the user is asked to repeat it. A matching second
     * draw is saved with the gesture flag on and the attempt count reset to 5, then result 1 is
     * returned. On a mismatch, touch is disabled and the first draw is discarded until the delayed
     * reset runs.
     */
    private void onPassword(String mPassword) {
        if (TextUtils.isEmpty(this.mPassword)) {
            groupLockText2.setVisibility(View.INVISIBLE);
            this.mPassword = mPassword;
            groupLockText1.setText("再次绘制解锁图案");

        } else if (this.mPassword.equals(mPassword)) {
            groupLockText2.setVisibility(View.INVISIBLE);
            // The values passed mirror the bean fields set below: existing fingerlock_bl, gesture
            // flag, pattern, count 5 and existing fingerpay_bl.
            mUserDao.update(MyApplication.mPhone, mUserDataBean.fingerlock_bl, true, mPassword, 5, mUserDataBean.fingerpay_bl);
            mUserDataBean.gesturelock_bl = true;
            mUserDataBean.gesturelock_password = mPassword;
            mUserDataBean.gesturelock_times = 5;
            setResult(1);
            finish();
        } else {
            groupLockPassword.canTouch(false);
            this.mPassword = "";
            groupLockText2.setText("与第一次设置手势密码不一致，请重新设置");
            groupLockText2.setVisibility(View.VISIBLE);
            hd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // unbind clears the bound view fields, so this skips the reset if the views
                    // were released during the delay.
                    if (groupLockPassword != null) {
                        groupLockPassword.canTouch(true);
                        groupLockText2.setVisibility(View.INVISIBLE);
                        groupLockText1.setText("绘制新解锁图案");
                        // this.mPassword is empty by now, so this clears the indicator.
                        groupLockState.setShow(GroupLockActivity.this.mPassword);
                    }
                }
            }, 2000);

        }
    }

    /**
     * Does nothing while times is above zero. Otherwise it clears the stored login info, opens
     * SignInActivity with the forgetgesturelock extra and finishes.
     */
    private void haveTimes() {
        if (times <= 0) {
            CommonUtils.clearLocationUserInfo(this);
            Intent intent = new Intent(this, SignInActivity.class);
            intent.putExtra("forgetgesturelock", "forgetgesturelock");
            startActivity(intent);
            MyToast.show(UIUtils.getContext(), "解锁次数已到，请重新登录", true);
            finish();
        }
    }

    /**
     * Remaining verification attempts and the stored pattern, loaded only in disable mode.
     */
    private int times;
    private String mPsw;

    /**
     * The counter is decremented and persisted before comparing, so every draw costs an attempt,
     * though success resets it to 5. Example: with times at 1, a wrong draw makes it 0, haveTimes
     * sends the user to sign-in, and the error text still reads 0 chances. A match turns off both
     * the gesture and fingerprint locks, clears the pattern and returns result 1.
     */
    private void offPassword(String mPassword) {
        mUserDao.updateGestureLockTimes(MyApplication.mPhone, --times);
        mUserDataBean.gesturelock_times = times;
        if (mPassword.equals(mPsw)) {
            mUserDao.update(MyApplication.mPhone, false, false, "", 5, mUserDataBean.fingerpay_bl);

            mUserDataBean.fingerlock_bl = false;
            mUserDataBean.gesturelock_bl = false;
            mUserDataBean.gesturelock_password = "";
            mUserDataBean.gesturelock_times = 5;
            setResult(1);
            finish();
        } else {
            haveTimes();//检查是否还有机会
            groupLockText2.setText("很抱歉，密码错误，还有" + times + "次机会！");
            groupLockText2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same two-draw confirmation as onPassword, but success finishes without setting a
     * result. The bottom text also switches between a re-set hint and its initial wording.
     */
    private void defaultPassword(String mPassword) {
        if (TextUtils.isEmpty(this.mPassword)) {
            groupLockText2.setVisibility(View.INVISIBLE);
            this.mPassword = mPassword;
            groupLockText1.setText("再次绘制解锁图案");
            groupLockText3.setText("再次设置");
        } else if (this.mPassword.equals(mPassword)) {
            groupLockText2.setVisibility(View.INVISIBLE);
            mUserDao.update(MyApplication.mPhone, mUserDataBean.fingerlock_bl, true, mPassword, 5, mUserDataBean.fingerpay_bl);
            mUserDataBean.gesturelock_bl = true;
            mUserDataBean.gesturelock_password = mPassword;
            mUserDataBean.gesturelock_times = 5;
            finish();
        } else {
            groupLockPassword.canTouch(false);
            this.mPassword = "";
            groupLockText2.setText("与第一次设置手势密码不一致，请重新设置");
            groupLockText2.setVisibility(View.VISIBLE);
            hd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    groupLockPassword.canTouch(true);
                    groupLockText2.setVisibility(View.INVISIBLE);
                    groupLockText1.setText("绘制解锁图案");
                    groupLockText3.setText("每次进入即可使用手势密码");
                    groupLockState.setShow(GroupLockActivity.this.mPassword);
                }
            }, 2000);
        }
    }


    /**
     * groupLockState shows the drawn pattern and groupLockPassword takes input. text1 holds the
     * prompt, text2 the error hint, and text3 a link that depends on the mode.
     */
    @BindView(R.id.group_lock_state)
    LocusView groupLockState;
    @BindView(R.id.group_lock_password)
    LocusPassWordView groupLockPassword;
    @BindView(R.id.group_lock_skip)
    TextView groupLockSkip;
    @BindView(R.id.group_lock_text1)
    TextView groupLockText1;
    @BindView(R.id.group_lock_text2)
    TextView groupLockText2;
    @BindView(R.id.group_lock_text3)
    TextView groupLockText3;
    private UserDataDao mUserDao;
    private UserDataBean mUserDataBean;
    @BindView(R.id.ll_back)
    LinearLayout mBack;
    @BindView(R.id.group_safe)
    FrameLayout mSafe;

    private void showOnDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        }).create();
        View view = View.inflate(this, R.layout.dialog_on_finger, null);
        View cancle = view.findViewById(R.id.tv_cancle);
        View ok = view.findViewById(R.id.tv_ok);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = FingerPrinterUtils.confirmFinger(GroupLockActivity.this);
                if (TextUtils.isEmpty(s)) {
                    FingerPrinterUtils.showFingerPrinter(GroupLockActivity.this, new FingerPrinterUtils.FingerListener() {
                        @Override
                        public void cancle() {
                            finish();
                        }

                        @Override
                        public void succeeded() {
                            mUserDao.updateFingerLockSate(MyApplication.mPhone, true);
                            mUserDataBean.fingerlock_bl = true;
                            finish();
                        }

                        @Override
                        public void failed() {
                        }

                        @Override
                        public void lock() {
                            MyToast.show(UIUtils.getContext(), "指纹已禁用，请稍后再试", true);
                            finish();
                        }
                    });
                    dialog.dismiss();
                } else {
                    MyToast.show(UIUtils.getContext(), s, true);
                }
            }
        });
        dialog.setView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setLayout((int) Dp2PxUtils.dp2px(260), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Skip and back finish without setting a result. The text3 link acts only in disable mode,
     * where it asks before signing in again. Confirming clears the login info, starts
     * SignInActivity with request code 20 and finishes; cancelling does nothing.
     */
    @OnClick({R.id.group_lock_skip, R.id.group_lock_text3, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.group_lock_skip:
                finish();
                break;
            case R.id.group_lock_text3:
                if ("offgesturelock".equals(mState)) {
                    CallPhoneDialog callPhoneDialog = new CallPhoneDialog(this).setCanceledOnTouchOut(false).setPhoneNumber("是否重新登录").setConfirmText("确定").setCancelText("取消").setCallPhoneListener(new CallPhoneDialog.CallPhoneListener() {
                        @Override
                        public void onConfirm(CallPhoneDialog dialog) {
                            CommonUtils.clearLocationUserInfo(GroupLockActivity.this);
                            Intent intent = new Intent(GroupLockActivity.this, SignInActivity.class);
                            intent.putExtra("forgetgesturelock", "forgetgesturelock");
                            startActivityForResult(intent, 20);
                            finish();
                        }

                        @Override
                        public void onCancle(CallPhoneDialog dialog) {

                        }
                    });
                    callPhoneDialog.show();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Passes result 1 from the sign-in request (code 20) on to this activity's caller, then
     * closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }
}
