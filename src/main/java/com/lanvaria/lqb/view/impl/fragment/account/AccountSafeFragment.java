/*
 * Shows the account security screen with three rows: one opens the login-password fragment in the
 * host AccountSafeActivity, one turns the gesture lock on or off through GroupLockActivity, and
 * one turns the fingerprint lock on or off after a fingerprint check. initView loads the user's
 * record and sets both toggles. Clicks then start an activity for a result or open a fingerprint
 * dialog, and onActivityResult or the dialog's success callback updates the toggles and the cached
 * UserDataBean.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.UserDataBean;
import com.lanvaria.lqb.modle.db.UserDataDao;
import com.lanvaria.lqb.utils.FingerPrinterUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.account.AccountSafeActivity;
import com.lanvaria.lqb.view.impl.activity.signin.GroupLockActivity;

public class AccountSafeFragment extends BaseFragment {
    @BindView(R.id.fl_signin_password)
    FrameLayout mFlSigninPassword;
    @BindView(R.id.img_finger_toggle)
    ImageView mImgFingerToggle;
    @BindView(R.id.fl_finger_password)
    FrameLayout mFlFingerPassword;
    @BindView(R.id.img_finger_toggle2)
    ImageView mImgFingerToggle2;
    @BindView(R.id.fl_finger_password2)
    FrameLayout mFlFingerPassword2;
    private UserDataDao mUserDao;
    private UserDataBean mUserDataBean;
    /**
     * Result of FingerPrinterUtils.confirmFinger: empty means the fingerprint toggle may be used,
     * otherwise the text is shown to the user as the reason it cannot.
     */
    private String mHaveFinger;

    @Override
    protected int getLayoutId() {
        return R.layout.view_account_safe_fragment;
    }

    @Override
    protected void initView() {
        mUserDao = new UserDataDao(getContext());
        // Loads the signed-in user's record by MyApplication.mPhone; the click handlers read and
        // update this cached copy.
        mUserDataBean = mUserDao.findAll(MyApplication.mPhone);
        mImgFingerToggle.setSelected(mUserDataBean.gesturelock_bl);
        mHaveFinger = FingerPrinterUtils.confirmFinger(getContext());
        // The fingerprint toggle shows on only when both stored flags are true and confirmFinger
        // returned empty, so a stored fingerlock_bl of true still shows off when confirmFinger
        // reports a problem.
        mImgFingerToggle2.setSelected(mUserDataBean.gesturelock_bl && mUserDataBean.fingerlock_bl && TextUtils.isEmpty(mHaveFinger));
    }

    @OnClick({R.id.fl_signin_password, R.id.fl_finger_password, R.id.fl_finger_password2})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Casts the host to AccountSafeActivity, so this fragment must be attached to that
            // activity.
            case R.id.fl_signin_password:
                ((AccountSafeActivity) getActivity()).addFragment(AccountSafeCheckFragment.class);
                ((AccountSafeActivity) getActivity()).tvTitle.setText("修改登录密码");
                break;
            case R.id.fl_finger_password:
                // One row both enables and disables: the toggle state picks the mode extra and the
                // request code (21 to turn off, 20 to turn on) that onActivityResult matches.
                if (mImgFingerToggle.isSelected() == true) {
                    intent = new Intent(getContext(), GroupLockActivity.class);
                    intent.putExtra("ongesturelock", "offgesturelock");
                    startActivityForResult(intent, 21);
                } else {
                    intent = new Intent(getContext(), GroupLockActivity.class);
                    intent.putExtra("ongesturelock", "ongesturelock");
                    startActivityForResult(intent, 20);
                }
                break;
            case R.id.fl_finger_password2:
                if (mImgFingerToggle2.isSelected() == true) {
                    /*true：开启。false：关闭*/
                    showFingerDialog(false);
                } else if (TextUtils.isEmpty(mHaveFinger)) {
                    if (mUserDataBean.gesturelock_bl) {
                        showFingerDialog(true);
                    } else {
                        MyToast.show(UIUtils.getContext(), "请先开启手势锁");
                    }
                } else {
                    MyToast.show(UIUtils.getContext(), mHaveFinger);
                }
                break;
        }
    }

    /**
     * select is the state to apply once the fingerprint is verified; only succeeded changes
     * anything, updating the toggle, the stored record and the bean together.
     */
    private void showFingerDialog(final boolean select) {
        FingerPrinterUtils.showFingerPrinter(getContext(), new FingerPrinterUtils.FingerListener() {
            @Override
            public void lock() {
                MyToast.show(UIUtils.getContext(), "指纹已禁用，请稍后再试", true);
            }

            @Override
            public void succeeded() {
                mImgFingerToggle2.setSelected(select);
                mUserDao.updateFingerLockSate(MyApplication.mPhone, select);
                mUserDataBean.fingerlock_bl = select;
            }

            @Override
            public void failed() {
            }

            @Override
            public void cancle() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //开启
            case 20:
                // A result code of 1 counts as success; any other code leaves the toggle
                // unchanged.
                if (resultCode == 1) {
                    mImgFingerToggle.setSelected(true);
                    //更新数据
                    mUserDataBean.gesturelock_bl = true;

                }
                break;
            //关闭
            case 21:
                // Turning gesture lock off also turns the fingerprint toggle and flag off, because
                // fingerprint lock can only be enabled while gesture lock is on.
                if (resultCode == 1) {
                    mImgFingerToggle.setSelected(false);
                    mImgFingerToggle2.setSelected(false);
                    //更新用户数据
                    mUserDataBean.gesturelock_bl = false;
                    mUserDataBean.fingerlock_bl = false;
                }
                break;
        }

    }
}
