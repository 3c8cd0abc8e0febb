/*
 * Shows the lock screen for the user whose phone is in MyApplication.mPhone: it displays today's
 * date and a masked phone number, then lets the user unlock with a gesture pattern, with a
 * fingerprint, or by signing in again. initView loads the user's record once from UserDataDao. The
 * pattern listener and showFinger both read that record, and the count of attempts left is kept in
 * step in three places: the field, the record and the dao. The "unlock" intent extra decides two
 * things: whether success opens MainActivity or simply finishes, and whether Back leaves for the
 * home screen.
 */
package com.lanvaria.lqb.view.impl.activity.signin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.widget.lock.LocusPassWordView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 解锁界面
 */
public class GroupUnLockActivity extends BaseActivity {

    @BindView(R.id.group_unlock_time_day)
    TextView groupUnlockTimeDay;
    @BindView(R.id.group_unlock_time_week)
    TextView groupUnlockTimeWeek;
    @BindView(R.id.group_unlock_time_month)
    TextView groupUnlockTimeMonth;
    @BindView(R.id.group_unlock_phone_number)
    TextView groupUnlockPhoneNumber;
    @BindView(R.id.group_unlock_state)
    TextView groupUnlockState;
    @BindView(R.id.group_unlock_password)
    LocusPassWordView groupUnlockPassword;
    @BindView(R.id.group_unlock_forget_code)
    TextView groupUnlockForgetCode;
    @BindView(R.id.group_unlock_finger)
    TextView mGroupUnlockFinger;

    /**
     * Attempts left for the gesture pattern, loaded from the record. Each wrong pattern lowers it
     * by one, and a correct one sets it back to 5.
     */
    private int times;
    private UserDataDao mUserDao;
    private UserDataBean mUserDataBean;

    @Override
    public boolean checkLock() {
        return false;
    }

    @Override
    public int getView() {
        return R.layout.activity_group_un_lock;
    }

    @Override
    protected void initView() {
        mUserDao = new UserDataDao(this);
        // The record is loaded once here and shared by the pattern listener and showFinger, so
        // both must run after initView.
        mUserDataBean = mUserDao.findAll(MyApplication.mPhone);
        mGroupUnlockFinger.setVisibility(mUserDataBean.fingerlock_bl ? View.VISIBLE : View.INVISIBLE);

        long time = System.currentTimeMillis();
        Date date = new Date(time);
        // The pattern gives the month without padding, the day padded to two digits and the full
        // weekday name in the default locale. Splitting on "-" yields indices 0, 1 and 2, which
        // only holds while the weekday name has no hyphen.
        SimpleDateFormat format = new SimpleDateFormat("M-dd-EEEE");
        String format1 = format.format(date); //  实例化时候的日期时间
        String[] spl = format1.split("-");
        groupUnlockTimeDay.setText(spl[1]);
        groupUnlockTimeMonth.setText(spl[0] + "月");
        groupUnlockTimeWeek.setText(spl[2]);
        String phoneNum = MyApplication.mPhone;
        // Only 11-character numbers are masked: the first three characters, four stars, then
        // substring(7), which is the last four. Numbers of any other length leave the field as the
        // layout set it.
        if (phoneNum.length() == 11) {
            String s = phoneNum.substring(7);
            String s1 = phoneNum.substring(0, 3);
            groupUnlockPhoneNumber.setText("欢迎，" + s1 + "****" + s);
        }
        // Captured as final so the anonymous listener below can compare each drawn pattern against
        // it.
        final String psw = mUserDataBean.gesturelock_password;
        times = mUserDataBean.gesturelock_times;
        groupUnlockState.setVisibility(View.INVISIBLE);
        groupUnlockPassword.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
            @Override
            public void onComplete(String str) {
                // An empty pattern is ignored and costs no attempt.
                if (str.length() > 0) {
                    if (psw.equals(str)) {
                        mUserDao.updateGestureLockTimes(MyApplication.mPhone, 5);
                        mUserDataBean.gesturelock_times = 5;
                        // Without the "unlock" extra, success opens MainActivity. With it, the
                        // screen only finishes and returns to whatever started it.
                        if (!"unlock".equals(getIntent().getStringExtra("unlock"))) {
                            startActivity(new Intent(GroupUnLockActivity.this, MainActivity.class));
                        }
                        finish();
                    } else {
                        // The pre-decrement stores the new count. For example, with times at 5 a
                        // wrong pattern stores 4 and shows "还有4次机会！". At 1 it drops to 0 and the
                        // branch below runs.
                        mUserDao.updateGestureLockTimes(MyApplication.mPhone, --times);
                        mUserDataBean.gesturelock_times = times;
                        // Once no attempts remain, local user info is cleared and SignInActivity
                        // starts with the "unlock" extra, the same route as confirming the forget
                        // dialog.
                        if (times <= 0) {
                            CommonUtils.clearLocationUserInfo(GroupUnLockActivity.this);
                            Intent intent = new Intent(GroupUnLockActivity.this, SignInActivity.class);
                            intent.putExtra("unlock", "unlock");
                            startActivity(intent);
                            MyToast.show(UIUtils.getContext(), "解锁次数已到，请重新登录", true);
                            finish();
                        } else {
                            groupUnlockState.setText("很抱歉，密码错误，还有" + times + "次机会！");
                            groupUnlockState.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Offers the fingerprint prompt only when confirmFinger returns null or empty and the record
     * has fingerprint lock enabled. Success follows the same "unlock" rule as a correct pattern
     * but leaves the gesture counter unchanged. Failure and cancel do nothing.
     */
    private void showFinger() {
        String s = FingerPrinterUtils.confirmFinger(this);
        if (TextUtils.isEmpty(s) && mUserDataBean.fingerlock_bl) {
            FingerPrinterUtils.showFingerPrinter(this, new FingerPrinterUtils.FingerListener() {
                @Override
                public void lock() {
                    MyToast.show(UIUtils.getContext(), "指纹已禁用，请稍后再试", true);
                }

                @Override
                public void succeeded() {
                    if (!"unlock".equals(GroupUnLockActivity.this.getIntent().getStringExtra("unlock"))) {
                        startActivity(new Intent(GroupUnLockActivity.this, MainActivity.class));
                    }
                    finish();
                }

                @Override
                public void failed() {

                }

                @Override
                public void cancle() {

                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the "unlock" extra, Back launches the home screen and consumes the key, so this
            // screen is not finished. Without it, the default handling applies.
            if ("unlock".equals(getIntent().getStringExtra("unlock"))) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                onKeyDown = true;
            } else {
                onKeyDown = super.onKeyDown(keyCode, event);
            }
        } else {
            onKeyDown = super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }

    /**
     * Both views are wired to this method through the view binding.
     */
    @OnClick({R.id.group_unlock_forget_code, R.id.group_unlock_finger})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.group_unlock_forget_code:
                showOnDialog();
                break;
            case R.id.group_unlock_finger:
                showFinger();
                break;
        }
    }

    /**
     * The cancel view only dismisses. The OK view clears local user info and opens SignInActivity
     * with the "unlock" extra. Touching outside does not close the dialog.
     */
    private void showOnDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_on_finger, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_phone);
        textView.setText("是否重新登录?");
        View viewById = view.findViewById(R.id.tv_cancle);
        TextView viewById1 = (TextView) view.findViewById(R.id.tv_ok);
        viewById1.setText("确定");
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        viewById1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CommonUtils.clearLocationUserInfo(GroupUnLockActivity.this);
                Intent intent = new Intent(GroupUnLockActivity.this, SignInActivity.class);
                intent.putExtra("unlock", "unlock");
                startActivity(intent);
                finish();
            }
        });
        dialog.setView(view);
        // A ColorDrawable with no color is transparent, so only the inflated layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setCanceledOnTouchOutside(false);
        // The window size is set on the next line, after show().
        dialog.show();
        //自定义宽高
        dialog.getWindow().setLayout((int) Dp2PxUtils.dp2px(260), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
