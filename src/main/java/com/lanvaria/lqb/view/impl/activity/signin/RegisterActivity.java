/*
 * Drives the sign-up screen: phone, password, SMS code and optional invitation code fields feed a
 * RegisterPresenter, and results come back through onRequestDataSuccess and onRequestDataFaild
 * keyed by request code, 20 for sign-up and 21 for sending the code. Text watchers and focus
 * listeners keep the clear icons, the get-code button and the submit button in step with the
 * input, and checkEnable recomputes whether submit is allowed after each change. initView must run
 * before any input arrives because it creates the presenter and installs the filters and
 * listeners. A successful sign-up stores the login result and phone in MyApplication, a
 * UserDataDao row and shared preferences before MainActivity opens.
 */
package com.lanvaria.lqb.view.impl.activity.signin;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.LoginBean;
import com.lanvaria.lqb.modle.bean.VerifyCodeBean;
import com.lanvaria.lqb.modle.db.UserDataDao;
import com.lanvaria.lqb.presenter.activity.signin.RegisterPresenter;
import com.lanvaria.lqb.utils.CheckUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.SPUtils;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;
import com.lanvaria.lqb.view.widget.MyTextWatcher;
import com.lanvaria.lqb.view.widget.TimeView;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_see_password)
    ImageView imgSeePassword;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_verification)
    TimeView tvVerification;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_singin)
    TextView tvSingin;
    @BindView(R.id.iv_gouxuan)
    ImageView ivGouxuan;
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;




    /**
     * Whether the password is currently shown as plain text; the see-password icon flips it.
     */
    private boolean isShow;
    /**
     * Agreement state starts as true, so initView draws the ticked icon and submit depends only on
     * the three fields until the user unticks it.
     */
    private boolean isAgree = true;
    private RegisterPresenter registerPresenter;
    /**
     * Created anew on each submit in singIn and closed by both result callbacks for request 20; it
     * stays null until the first submit.
     */
    private LoadingDialog loadingDialog;
    @BindView(R.id.img_delete_invitation_code)
    ImageView mImgDeleteInvitationCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.img_password_delete)
    ImageView mImgDeletePassword;
    @BindView(R.id.tv_change_singin)
    TextView tvChangeSingin;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @Override
    public int getView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // The presenter is handed this activity and reports back through the two onRequestData
        // callbacks.
        registerPresenter = new RegisterPresenter(this);
        // Get-code and submit start disabled; the text watchers and checkEnable turn them on once
        // the input qualifies.
        tvVerification.setEnabled(false);
        ivGouxuan.setImageResource(isAgree ? R.drawable.icon_gouxuan : R.drawable.icon_weigouxuan);
        imgDelete.setVisibility(View.INVISIBLE);
        mImgDeletePassword.setVisibility(View.INVISIBLE);
        tvSingin.setEnabled(false);
        // Limits the phone field to digits, 11 characters in all.
        addPhoneInputFilter(etName);
        etName.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(s)) {
                    imgDelete.setVisibility(View.VISIBLE);
                }else {
                    imgDelete.setVisibility(View.INVISIBLE);
                }
                checkEnable();
                // At exactly 11 characters the number is complete: a valid one moves focus to the
                // password field, an invalid one raises a toast.
                if(s.length() == 11){
                    if(CheckUtils.isPhone(s.toString())){
                        // requestFocus can return false; the loop retries up to five more times
                        // and stops as soon as one call succeeds.
                        boolean b = etPassword.requestFocus();
                        for (int j = 0;!b && j < 5; j++) {
                            b=etPassword.requestFocus();
                        }
                    }else{
                        MyToast.show(UIUtils.getContext(), "请输入正确的手机号", true);
                    }
                }
                // Get-code is enabled only when the text is a valid phone and the countdown view
                // still shows its idle label, so typing while a countdown runs does not re-enable
                // it.
                tvVerification.setEnabled((!CheckUtils.isPhone(s.toString()) || !tvVerification.getText().equals("获取验证码")) ? false : true);
            }
        });
        addInputFilter(etPassword);
        // Entering the password field with an invalid phone sends focus back to the phone field
        // with a toast and the cursor at its end; the verification field below does the same.
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
        etPassword.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if(!TextUtils.isEmpty(s)){
                    mImgDeletePassword.setVisibility(View.VISIBLE);
                }else {
                    mImgDeletePassword.setVisibility(View.INVISIBLE);
                }
                checkEnable();
            }
        });
        etVerification.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
        etInvitationCode.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The invitation clear icon uses GONE rather than INVISIBLE, so it gives up its
                // layout space when the field is empty.
                mImgDeleteInvitationCode.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Submit needs the agreement ticked and phone, password and code all non-blank after trimming;
     * format checks happen only on click, and the invitation code plays no part here.
     */
    private void checkEnable() {
        tvSingin.setEnabled(isAgree &&
                !CommonUtils.isEmpty(etName.getText().toString().trim()) &&
                !CommonUtils.isEmpty(etPassword.getText().toString().trim()) &&
                !CommonUtils.isEmpty(etVerification.getText().toString().trim()));
    }

    @OnClick({R.id.ll_back,R.id.img_delete, R.id.img_see_password, R.id.tv_verification,R.id.img_delete_invitation_code, R.id.iv_gouxuan, R.id.tv_singin,R.id.img_password_delete, R.id.tv_change_singin,R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_delete:
                etName.setText("");
                break;
            case R.id.img_delete_invitation_code:
                etInvitationCode.setText("");
                break;
            case R.id.img_password_delete:
                etPassword.setText("");
                break;
            case R.id.img_see_password:
                if (isShow) {
                    isShow = false;
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgSeePassword.setImageResource(R.drawable.icon_yincang);
                } else {
                    isShow = true;
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgSeePassword.setImageResource(R.drawable.icon_xianshi);
                }
                // Changing the transformation method moves the cursor; this puts it back after the
                // last character.
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.tv_verification:
                // The countdown is started with 120 before the request is sent; a rejected or
                // failed response calls closeDate on it.
                tvVerification.setTime(120);
                sedVerification();
                break;
            case R.id.tv_agreement:     //协议
                AllH5WebActivity.openActivity(this, "registerAgreement");
                break;
            case R.id.iv_gouxuan:
                // Re-running checkEnable disables submit at once when the agreement is unticked.
                isAgree = !isAgree;
                checkEnable();
                ivGouxuan.setImageResource(isAgree ? R.drawable.icon_gouxuan : R.drawable.icon_weigouxuan);
                break;
            case R.id.tv_singin:
                // Checks run in order and stop at the first failure: phone, then password format,
                // then invitation code, which must be empty or exactly 6 characters; a 4-character
                // code is refused with a toast while 0 or 6 passes.
                if (!CheckUtils.isPhone(etName.getText().toString())) {
                    MyToast.show(UIUtils.getContext(), "请输入正确的手机号码", true);
                } else if (!CheckUtils.isPassword(etPassword.getText().toString())) {
                    MyToast.show(UIUtils.getContext(), "密码必须是6-20个数字和英文字母组合", true);
                } else if (etInvitationCode.length() != 6 && etInvitationCode.length()!=0) {
                    MyToast.show(UIUtils.getContext(), "邀请码格式错误", true);
                } else {
                    singIn();
                }
                break;
            case R.id.tv_change_singin:
                finish();
                break;
        }
    }

    private void singIn() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText(CommonUtils.getString(R.string.loading_dailog_text))
                .show();
        // An empty invitation code is sent as null rather than an empty string; request code 20
        // routes the reply to the sign-up branch of both callbacks.
        if(etInvitationCode.length()==0){
            registerPresenter.singIn(etName.getText().toString(),etPassword.getText().toString(), etVerification.getText().toString(),null,20);
        }else{
            String invitationcode = etInvitationCode.getText().toString();
            registerPresenter.singIn(etName.getText().toString(),etPassword.getText().toString(), etVerification.getText().toString(),invitationcode,20);
       }
    }

    private void sedVerification() {
        // Request code 21 routes the reply to the verification branch of both callbacks.
        registerPresenter.sedVerification(etName.getText().toString(), 21);
    }

    @Override
    protected void onDestroy() {
        // Ends the countdown view's run before the activity goes away.
        tvVerification.closeDate();
        super.onDestroy();
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 20:
                loadingDialog.close();
                LoginBean loginBean = (LoginBean) data;
                // Only the exact code string "200" counts as success; anything else shows the
                // server message and leaves the user on this screen.
                if ("200".equals(loginBean.code)) {
                    MyApplication.loginBean = loginBean;
                    // The phone as typed at reply time is what goes into memory, the database and
                    // preferences, so all three hold the same number.
                    String mobile = etName.getText().toString();
                    MyApplication.mPhone = mobile;
                    UserDataDao userDataDao = new UserDataDao(this);
                    userDataDao.add(mobile, false, false, "", 5, false);
                    SPUtils.saveString(UIUtils.getContext(), "phonenumber", mobile);
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("registrationsunccessful", "registrationsunccessful");
                    startActivity(intent);
                } else {
                    MyToast.show(UIUtils.getContext(), loginBean.message, true);
                }
                break;
            case 21:
                VerifyCodeBean verifyCodeBean = (VerifyCodeBean) data;
                if ("200".equals(verifyCodeBean.code)) {
                    MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.check_code_succeed), true);
                } else {
                    MyToast.show(UIUtils.getContext(), verifyCodeBean.message, true);
                    // A rejected send calls closeDate on the countdown, as the failure callback
                    // does.
                    tvVerification.closeDate();
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) {
        // Failures only undo UI state, closing the sign-up dialog or the countdown, and show no
        // message.
        switch (requestCode) {
            case 20:
                loadingDialog.close();
                break;
            case 21:
                tvVerification.closeDate();
                break;
        }
    }

    /**
     * Installs a single filter on the field; setFilters replaces any filters the EditText had,
     * including a maxLength set in the layout.
     */
    public void addInputFilter(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int srcLen=source.length();
                int dstLen = dest.length() - (dend - dstart);
                // Returning null keeps the edit as typed; an empty source is a deletion and always
                // passes.
                if (srcLen == 0) {
                    return null;
                }
                // A lone newline is let through before the length and character checks.
                if(srcLen == 1){
                    if (source.charAt(0) == '\n') {
                        return null;
                    }
                }
                // Counts the current text without the span being replaced. With 18 characters
                // present and nothing selected, inserting 3 gives 21 and is rejected.
                if (srcLen + dstLen > 20) {
                    //EditText的长度大于多少不允许输入
                    return "";
                }
                // The whole inserted text must be letters or digits; pasting "ab1" passes while
                // "ab 1" is rejected with a toast and nothing is inserted.
                Pattern p = Pattern.compile( "^[A-Za-z0-9]{1,20}$");
                Matcher m = p.matcher(source);
                if(!m.matches()){
                    MyToast.show(UIUtils.getContext(), "密码只能为数字或字母", true);
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }
    /**
     * Same flow as addInputFilter but capped at 11 characters and digits only; with 9 digits
     * present and nothing selected, pasting 3 gives 12 and is rejected.
     */
    public void addPhoneInputFilter(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int srcLen=source.length();
                int dstLen = dest.length() - (dend - dstart);
                if (srcLen == 0) {
                    return null;
                }
                if(srcLen == 1){
                    if (source.charAt(0) == '\n') {
                        return null;
                    }
                }
                if (srcLen + dstLen > 11) {
                    //EditText的长度大于多少不允许输入
                    return "";
                }
                // The pattern is matched against the inserted text only, so each insertion is
                // checked on its own.
                Pattern p = Pattern.compile("^[0-9]{1,11}$");
                Matcher m = p.matcher(source);
                if(!m.matches()){
                    MyToast.show(UIUtils.getContext(), "手机号仅支持数字", true);
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }
}
