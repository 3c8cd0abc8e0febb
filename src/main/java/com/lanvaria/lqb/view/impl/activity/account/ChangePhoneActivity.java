/*
 * Runs the phone-number change flow across three fragments, which call the public methods; each
 * method starts a presenter request with a request code, and the two callbacks act on the result
 * by code. One route checks an SMS code sent to the old phone (20, 22), and the other checks real
 * name and ID card (24). Both routes then show the new-number page, where a code is sent to the
 * new phone (21) and the change is submitted (25 or 23). isNoVerification records which route was
 * taken so goBack returns to the right page, and tvTitle is retitled at each step.
 */
package com.lanvaria.lqb.view.impl.activity.account;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.VerifyCodeBean;
import com.lanvaria.lqb.presenter.activity.account.ChangePhonePresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.activity.BaseTitleActivity;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.fragment.account.ChangePhoneIdCardFragment;
import com.lanvaria.lqb.view.impl.fragment.account.ChangePhoneNumFragment;
import com.lanvaria.lqb.view.impl.fragment.account.ChangePhoneVerificationFragment;
import com.lanvaria.lqb.view.widget.TimeView;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

/**
 * description: 更换手机号
 */
public class ChangePhoneActivity extends BaseTitleActivity{

    private ChangePhonePresenter mChangePhonePresenter;
    private LoadingDialog mLoadingDialog;
    /**
     * Read by updatePhone and checkIdCard as sent; nothing in this class assigns these two fields,
     * so they have to be filled before those calls.
     */
    public String  relName;
    public String idCard;
    /**
     * Countdowns for the old and new phone, kept so a failed send can stop the matching one.
     */
    private TimeView timeOldView;

    private TimeView timeNewView;
    //是否没有验证码
    public boolean isNoVerification;
    public TextView tvTitle;

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return ChangePhoneVerificationFragment.class;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        // Kept so each step can retitle the screen as fragments are swapped.
        this.tvTitle = tvTitle;
        tvTitle.setText("填写验证码");
    }

    @Override
    protected void goBack() {
        String fragmentTag = currentFragment.getTag();
        // Tags are compared with fragment class names; the first page and any unknown tag finish
        // the activity.
        switch (fragmentTag) {
            case "ChangePhoneVerificationFragment":
            default:
                finish();
                break;
            case "ChangePhoneIdCardFragment":
                // Leaving the ID page clears the flag, so the code route is the default again.
                isNoVerification = false;
                addFragment(ChangePhoneVerificationFragment.class);
                tvTitle.setText("填写验证码");
                break;
            case "ChangePhoneNumFragment":
                // True only when the new-number page was reached through the ID check (code 24);
                // for example, after code 22 the flag stays false and back returns to the code
                // page.
                if (isNoVerification) {
                    isNoVerification = false;
                    addFragment(ChangePhoneIdCardFragment.class);
                    tvTitle.setText("身份验证");
                }else{
                    addFragment(ChangePhoneVerificationFragment.class);
                    tvTitle.setText("填写验证码");
                }
                break;
        }
    }

    @Override
    public void initData() {
        mChangePhonePresenter = new ChangePhonePresenter(this);
    }

    /***
     * 验证原手机号
     * @param timeOldView
     */
    public void sendOldVerification(String oldPhone,TimeView timeOldView){
        this.timeOldView = timeOldView;
        mChangePhonePresenter.getVerifyCodeByToken(20);
    }

    /****
     * 验证新手机
     * @param number
     * @param timeNewView
     */
    public void sendNewVerification(String number,TimeView timeNewView){
        this.timeNewView = timeNewView;
        // Sends the code to the given new number, with CHANGE_MOBILE and REGISTER as the
        // presenter's other arguments.
        mChangePhonePresenter.getVerifyCode(number,"CHANGE_MOBILE","REGISTER",21);

    }

    /***
     * 验证原手机验证码
     * @param mobile
     * @param verification
     */
    public void checkVerifyCode(String mobile,String verification) {
        mLoadingDialog = new LoadingDialog(this).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
        mLoadingDialog.show();
        // The loading dialog is shown before the request and closed in either callback for code
        // 22.
        mChangePhonePresenter.checkVerifyCodeByToken(verification,22);
    }

    /***
     * 通过真实信息(真实姓名、身份证)更换手机号
     * @param mobile
     * @param verification
     */
    public void updatePhone(String mobile,String verification) {
        mLoadingDialog = new LoadingDialog(this).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
        mLoadingDialog.show();
        // Submits the new number and its code along with relName and idCard, for the ID route.
        mChangePhonePresenter.updatePasswordByIdCard(mobile,verification,relName,idCard,23);
    }

    /***
     * 更换手机号提交
     * @param mobile
     * @param verifyCode
     */
    public void updatePasswordByCode(String mobile,String verifyCode) {
        mLoadingDialog = new LoadingDialog(this).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
        mLoadingDialog.show();
        // Submits the new number with its code under request code 25, which is handled the same
        // way as 23 on success.
        mChangePhonePresenter.updatePasswordByCode(mobile,verifyCode,25);
    }

    /***
     * 验证实名
     */
    public void checkIdCard() {
        mLoadingDialog = new LoadingDialog(this).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
        mLoadingDialog.show();
        // The result is handled under 24 using successFlag rather than the 200 code.
        mChangePhonePresenter.checkMobileRealInfo(relName, idCard,24);
    }


    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 20://验证旧手机号
                // A code other than 200, null included, shows the server message and stops the
                // old-phone countdown.
                if ("200".equals(((VerifyCodeBean) data).code)) {
                    MyToast.show(UIUtils.getContext(),CommonUtils.getString(R.string.check_code_succeed),true);
                }else{
                    MyToast.show(UIUtils.getContext(),((VerifyCodeBean) data).message,true);
                    timeOldView.closeDate();
                }
                break;
            case 21://验证新手机
                if ("200".equals(((VerifyCodeBean) data).code)) {
                    MyToast.show(UIUtils.getContext(),CommonUtils.getString(R.string.check_code_succeed),true);
                }else{
                    MyToast.show(UIUtils.getContext(),((VerifyCodeBean) data).message,true);
                    timeNewView.closeDate();
                }
                break;
            case 22://原手机验证码验证
                mLoadingDialog.close();
                if ("200".equals(((VerifyCodeBean) data).code)) {
                    // A correct old-phone code moves on to the new-number page, with
                    // isNoVerification left as it was.
                    addFragment(ChangePhoneNumFragment.class);
                    tvTitle.setText("更换手机号");
                }else{
                    MyToast.show(UIUtils.getContext(),((VerifyCodeBean) data).message,true);
                }
                break;
            case 23://新手机提交
                mLoadingDialog.close();
                VerifyCodeBean registerBeanBean = (VerifyCodeBean) data;
                if ("200".equals(registerBeanBean.code)) {
                    MyToast.show(UIUtils.getContext(),"修改手机成功",true);
                    // After a change is accepted, the stored user info is cleared, MainActivity is
                    // started with a logout extra, and this screen finishes.
                    CommonUtils.clearLocationUserInfo(this);
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("logout", "cheangphone");
                    startActivity(intent);
                    finish();
                }else{
                    MyToast.show(UIUtils.getContext(),registerBeanBean.message,true);
                }
                break;
            case 25:
                mLoadingDialog.close();
                VerifyCodeBean mVerifyCodeBean = (VerifyCodeBean) data;
                if ("200".equals(mVerifyCodeBean.code)) {
                    MyToast.show(UIUtils.getContext(),"修改手机成功",true);
                    CommonUtils.clearLocationUserInfo(this);
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("logout", "cheangphone");
                    startActivity(intent);
                    finish();
                }else{
                    MyToast.show(UIUtils.getContext(),mVerifyCodeBean.message,true);
                }
                break;
            case 24://真实信息验证
                mLoadingDialog.close();
                VerifyCodeBean verifyCodeBean = (VerifyCodeBean) data;
                // This step checks successFlag; when it is true the flag is set, so back from the
                // new-number page returns to the ID page.
                if (verifyCodeBean.successFlag) {
                    isNoVerification = true;
                    addFragment(ChangePhoneNumFragment.class);
                    tvTitle.setText("更换手机号");
                }else {
                    MyToast.show(UIUtils.getContext(),verifyCodeBean.message,true);
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) {
        // On a request failure the matching countdown stops or the loading dialog closes; no
        // message is shown here.
        switch (requestCode) {
            case 20:
                timeOldView.closeDate();
                break;
            case 21:
                timeNewView.closeDate();
                break;
            case 22:
                mLoadingDialog.close();
                break;
            case 23:
                mLoadingDialog.close();
                break;
            case 24:
                mLoadingDialog.close();
                break;
            case 25:
                mLoadingDialog.close();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same fragment-based steps as the title back button.
        goBack();
    }
}
