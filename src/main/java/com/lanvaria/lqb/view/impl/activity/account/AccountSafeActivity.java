/*
 * Drives the login-password change flows. Fragments call the public methods, and each method
 * starts a presenter request tagged with a request code. onRequestDataSuccess or
 * onRequestDataFaild then handles the result by that code: 20 sends an SMS code, 21 checks it, 22
 * checks the old password and 23 saves the new password by either route. Shared fields carry state
 * between calls: the stored verify code, the password box, the countdown view and the loading
 * dialog. The times counter and the current fragment's tag decide where back goes in goBack.
 */
package com.lanvaria.lqb.view.impl.activity.account;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.VerifyCodeBean;
import com.lanvaria.lqb.presenter.activity.account.AccountSafePresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.fragment.account.AccountSafeCheckFragment;
import com.lanvaria.lqb.view.impl.fragment.account.AccountSafeCheckPasswordFragment;
import com.lanvaria.lqb.view.impl.fragment.account.AccountSafeFragment;
import com.lanvaria.lqb.view.widget.TimeView;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

/**
 * 功能: 更改登录密码
 */
public class AccountSafeActivity extends BaseTitleActivity {

    private AccountSafePresenter mAccountSafePresenter;
    private LoadingDialog mLoadingDialog;
    /**
     * Saved by checkVerifyCode and sent again by updatePasswordByCode; until the first check it is
     * null.
     */
    private String mVerifyCode;
    //设置密码EdiText
    public EditText mEtPassword;
    //验证次数
    public int times;
    public static boolean isClearCode = false;
    /**
     * Set true once the SMS code passes, and false when back returns to the check page.
     */
    public boolean isMessage;
    /**
     * The countdown passed to sendVerification, stopped with closeDate when sending the code
     * fails.
     */
    private TimeView timeView;
    public TextView tvTitle;

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return AccountSafeFragment.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        // Kept so later steps can retitle the screen as the flow moves between fragments.
        this.tvTitle = tvTitle;
        tvTitle.setText("账户安全");
    }

    @Override
    public void initData() {
        mAccountSafePresenter = new AccountSafePresenter(this);
    }

    /***
     * 发送验证码
     * @param timeView
     */
    public void sendVerification(TimeView timeView){
        // Stored before the request because both callbacks for code 20 can stop this countdown.
        this.timeView = timeView;
        mAccountSafePresenter.getVerifyCodeByToken(20);
    }

    /***
     * 验证验证码
     * @param verifyCode
     */
    public void checkVerifyCode(String verifyCode) {
        // Each call makes a fresh dialog and overwrites the field, so a callback closes only the
        // most recent one.
        mLoadingDialog = new LoadingDialog(this).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
        mLoadingDialog.show();
        this.mVerifyCode = verifyCode;
        mAccountSafePresenter.checkVerifyCode(mVerifyCode,21);
    }

    /***
     * 验证旧密码
     * @param oldPassword
     */
    public void checkOldPassword(String oldPassword,EditText edPassword) {
        // The box is kept so that a correct old password clears it and switches its hint to ask
        // for the new password.
        this.mEtPassword = edPassword;
        mLoadingDialog = new LoadingDialog(this).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
        mLoadingDialog.show();
        mAccountSafePresenter.checkOldPassword(oldPassword,22);
    }

    /***
     * 更改密码
     * @param oldPassword
     * @param newPassword
     */
    public void updatePassword(String oldPassword,String newPassword) {
        mLoadingDialog = new LoadingDialog(this).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
        mLoadingDialog.show();
        mAccountSafePresenter.updatePassword(oldPassword,newPassword,23);
    }

    /***
     * 忘记登录密码
     * @param newPassword
     */
    public void updatePasswordByCode(String newPassword) {
        mLoadingDialog = new LoadingDialog(this).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
        mLoadingDialog.show();
        // Uses the code stored by the last checkVerifyCode call, and shares request code 23 with
        // updatePassword so both end in the same result handling.
        mAccountSafePresenter.updatePasswordByCode(mVerifyCode,newPassword,23);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 20://获取验证码
                // A null or other code falls to the else branch, which shows the server message
                // and stops the countdown so the user can ask again.
                if ("200".equals(((VerifyCodeBean) data).code)) {
                    MyToast.show(UIUtils.getContext(),CommonUtils.getString(R.string.check_code_succeed),true);
                }else{
                    MyToast.show(UIUtils.getContext(),((VerifyCodeBean) data).message,true);
                    timeView.closeDate();
                }
                break;
            case 21://验证验证码
                mLoadingDialog.close();
                if ("200".equals(((VerifyCodeBean) data).code)) {
                    tvTitle.setText("重新设置密码");
                    isMessage = true;
                    addFragment(AccountSafeCheckPasswordFragment.class);
                }else{
                    MyToast.show(UIUtils.getContext(),((VerifyCodeBean) data).message,true);
                }
                break;
            case 22://验证旧密码
                mLoadingDialog.close();
                VerifyCodeBean bean = (VerifyCodeBean) data;
                // Both the 200 code and a true checkResult are needed; otherwise times becomes 0,
                // so a later back press leaves the password page for the check page.
                if ("200".equals(bean.code)&&bean.data.checkResult) {
                    tvTitle.setText("重新设置密码");
                    mEtPassword.setText("");
                    mEtPassword.setHint("请设置6-20位数字字母组合新密码");
                }else{
                    times = 0;
                    MyToast.show(UIUtils.getContext(),"密码错误",true);
                }
                break;
            case 23://更新密码
                mLoadingDialog.close();
                if ("200".equals(((VerifyCodeBean) data).code)) {
                    MyToast.show(UIUtils.getContext(), "修改密码成功", true);
                    // On success the stored user info is cleared and MainActivity starts with a
                    // logout extra, then this screen finishes.
                    CommonUtils.clearLocationUserInfo(this);
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("logout", "cheangphone");
                    startActivity(intent);
                    finish();
                } else {
                    MyToast.show(UIUtils.getContext(), ((VerifyCodeBean) data).message, true);
                    // Setting 2 keeps goBack in the password fragment: for example, after a
                    // rejected new password, back runs backPress rather than returning to the
                    // check page.
                    times = 2;
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) {
        switch (requestCode) {
            case 20:
                timeView.closeDate();
                break;
            case 21:
                mLoadingDialog.close();
                break;
            case 22:
                times = 0;
                mLoadingDialog.close();
                break;
            case 23:
                times = 2;
                mLoadingDialog.close();
                break;
        }
    }

    @Override
    protected void goBack() {
        // The cases compare the current fragment's tag with fragment class names; an unknown tag
        // is handled like the first page and finishes.
        String fragmentTag = currentFragment.getTag();
        switch (fragmentTag){
            case "AccountSafeFragment":
            default:
                finish();
                break;
            case "AccountSafeCheckFragment":
                addFragment(AccountSafeFragment.class);
                tvTitle.setText("账户安全");
                break;
            case "AccountSafeCheckPasswordFragment":
                // With times at 2 the fragment's backPress runs; with times at 0 control drops
                // into the next case.
                if (times>0) {
                    ((AccountSafeCheckPasswordFragment)currentFragment).backPress();
                    break;
                }
                // 没有剩余次数时按验证页面处理
            case "AccountSafeCheckPhoneFragment":
                isMessage = false;
                // The keyboard is hidden using the current fragment's view before that fragment is
                // replaced.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(currentFragment.getView().getApplicationWindowToken(), 0);
                addFragment(AccountSafeCheckFragment.class);
                tvTitle.setText("修改登录密码");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same route as the title back button.
        goBack();
    }
}
