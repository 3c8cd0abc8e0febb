/*
 * Runs the first step of a password reset: the user enters a phone number and SMS code,
 * ResetPresenter sends the code (request 21) or checks it (request 20), and on success
 * ResetPasswordActivity opens with both values while this screen closes. Text and focus listeners
 * keep the clear icon, the get-code button and the next button in step with the input. The phone
 * field is prefilled from MyApplication.mPhone when that holds exactly 11 characters.
 */
package com.lanvaria.lqb.view.impl.activity.signin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.VerifyCodeBean;
import com.lanvaria.lqb.presenter.activity.signin.ResetPresenter;
import com.lanvaria.lqb.utils.CheckUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.widget.MyTextWatcher;
import com.lanvaria.lqb.view.widget.TimeView;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

public class ResetActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_verification)
    TimeView tvVerification;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_singin)
    TextView tvSingin;
    @BindView(R.id.img_delete)
    ImageView imgDelete;

    private ResetPresenter resetPresenter;
    private LoadingDialog loadingDialog;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @Override
    public int getView() {
        return R.layout.activity_reset;
    }

    @Override
    protected void initView() {

        resetPresenter = new ResetPresenter(this);
        // Both buttons start disabled; the phone watcher and checkEnable turn them on.
        tvVerification.setEnabled(false);
        imgDelete.setVisibility(View.INVISIBLE);
        tvSingin.setEnabled(false);
        etName.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(s)) {
                    imgDelete.setVisibility(View.VISIBLE);
                }else {
                    imgDelete.setVisibility(View.INVISIBLE);
                }
                checkEnable();
                // At 11 characters focus jumps to the code field if the number is valid, otherwise
                // a toast appears; the loop makes at most six requestFocus calls in all.
                if(s.length() == 11){
                    if(CheckUtils.isPhone(s.toString())){
                        boolean b = etVerification.requestFocus();
                        for (int j = 0;!b && j < 5; j++) {
                            b=etVerification.requestFocus();
                        }
                    }else{
                        MyToast.show(UIUtils.getContext(), "请输入正确的手机号", true);
                    }
                }
                // Get-code is enabled only for a valid phone while the countdown view shows its
                // idle label.
                tvVerification.setEnabled((!CheckUtils.isPhone(s.toString()) || !tvVerification.getText().equals("获取验证码")) ? false : true);
            }
        });
        etVerification.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the code field with an invalid phone returns focus to the phone field
                // with its cursor at the end.
                if (hasFocus&&!CheckUtils.isPhone(etName.getText().toString())){
                    MyToast.show(UIUtils.getContext(), "请输入正确的手机号", true);
                    boolean b = etName.requestFocus();
                    for (int j = 0;!b && j < 5; j++) {
                        b=etName.requestFocus();
                    }
                    etName.setSelection(etName.length());
                }
            }
        });

        etVerification.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                checkEnable();
            }
        });
        String mPhone = MyApplication.mPhone;
        // setText runs after the watcher is added, so a prefilled valid number also shows the
        // clear icon, enables get-code and moves focus to the code field.
        etName.setText(mPhone.length() == 11 ? mPhone : "");
    }

    private void checkEnable() {
        // Only lengths are checked here: 11 characters of phone and exactly 6 of code, so a
        // 5-digit code keeps the button disabled.
        tvSingin.setEnabled(etName.getText().length() == 11 && etVerification.length() == 6 );
    }

    @OnClick({R.id.ll_back,R.id.img_delete, R.id.tv_verification, R.id.tv_singin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                etName.setText("");
                break;
            case R.id.tv_verification:
                tvVerification.setTime(120);
                sedVerification();
                break;
            case R.id.tv_singin:
                // The phone is fully validated only at click time; the code is sent as typed.
                if (!CheckUtils.isPhone(etName.getText().toString())) {
                    MyToast.show(UIUtils.getContext(), "请输入正确的手机号码", true);
                } else {
                    singIn();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void singIn() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText(CommonUtils.getString(R.string.loading_dailog_text))
                .show();
        // Request 20 checks the phone and code together; the reply lands in the first branch of
        // onRequestDataSuccess.
        resetPresenter.singIn(etName.getText().toString(), etVerification.getText().toString(), 20);
    }

    private void sedVerification() {
        // Request 21 asks for a code; its reply lands in the second branch.
        resetPresenter.sedVerification(etName.getText().toString(), 21);
    }

    @Override
    protected void onDestroy() {
        tvVerification.closeDate();
        super.onDestroy();
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 20:
                loadingDialog.close();
                VerifyCodeBean verifyCodeBean2 = (VerifyCodeBean) data;
                if ("200".equals(verifyCodeBean2.code)) {
                    // The Intent is built from the application context with
                    // FLAG_ACTIVITY_NEW_TASK; phone and code travel as extras, and finish removes
                    // this screen so back does not return to it.
                    Intent intent = new Intent(UIUtils.getContext(), ResetPasswordActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("mobile", etName.getText().toString());
                    intent.putExtra("verifyCode", etVerification.getText().toString());
                    startActivity(intent);
                    finish();
                } else {
                    MyToast.show(UIUtils.getContext(), verifyCodeBean2.message, true);
                }
                break;
            case 21:
                VerifyCodeBean verifyCodeBean = (VerifyCodeBean) data;
                if ("200".equals(verifyCodeBean.code)) {
                    MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.check_code_succeed), true);
                } else {
                    MyToast.show(UIUtils.getContext(), verifyCodeBean.message, true);
                    // A rejected send calls closeDate on the countdown, matching the failure path.
                    tvVerification.closeDate();
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) {
        // Failures close the dialog for request 20 or the countdown for 21, without any message.
        switch (requestCode) {
            case 20:
                loadingDialog.close();
                break;
            case 21:
                tvVerification.closeDate();
                break;
        }
    }
}
