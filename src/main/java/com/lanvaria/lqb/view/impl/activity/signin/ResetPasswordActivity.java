/*
 * Collects a new password for an account whose phone number and verification code arrive as intent
 * extras, and submits all three through ResetPasswordPresenter. An input filter limits the field
 * to letters and digits, at most 20. A text watcher enables the submit button only for lengths 6
 * to 20, and the click handler rechecks the password with CheckUtils before sending. The request
 * carries code 20, and its callbacks close the loading dialog; the screen then finishes on a "200"
 * response code or shows the returned message.
 */
package com.lanvaria.lqb.view.impl.activity.signin;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.VerifyCodeBean;
import com.lanvaria.lqb.presenter.activity.signin.ResetPasswordPresenter;
import com.lanvaria.lqb.utils.CheckUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.widget.MyTextWatcher;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPasswordActivity extends BaseActivity {
    private static final String TAG = "ResetPasswordActivity";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.img_see_password)
    ImageView imgSeePassword;
    @BindView(R.id.tv_singin)
    TextView tvSingin;
    /**
     * Starts false, so the first tap on the eye icon switches the password to plain text.
     */
    private boolean isShow;
    private ResetPasswordPresenter mResetPresenter;
    private LoadingDialog mLoadingDialog;

    @Override
    public int getView() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initView() {
        etPassword.setHint("请设置6-20位数字字母组合新密码");
        // The button starts disabled, and checkEnable re-evaluates it on every text change.
        tvSingin.setEnabled(false);
         mResetPresenter = new ResetPasswordPresenter(this);
        addInputFilter(etPassword);
        etPassword.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkEnable();
            }
        });
    }
    /**
     * Enables submission on length alone, 6 to 20 inclusive. For example, 5 characters keeps the
     * button disabled and 6 enables it. Character rules are left to the input filter and to the
     * click handler.
     */
    private void checkEnable(){
        tvSingin.setEnabled(etPassword.getText().length()>=6&&etPassword.getText().length()<=20);
    }
    @OnClick({R.id.img_see_password, R.id.ll_back,R.id.tv_singin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_see_password:
                if (isShow) { //如果为true,表示已经是显示密码，再次点击应该隐藏密码
                    isShow = false;
                    //   将输入框设置成暗文
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //设置点击之后后显示图片
                    imgSeePassword.setImageResource(R.drawable.icon_yincang);
                } else {
                    isShow = true;
                    // 将输入框设置成可见
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //设置点击之后后显示图片
                    imgSeePassword.setImageResource(R.drawable.icon_xianshi);
                }
                // 切换后将EditText光标置于末尾
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_singin:
                // Length alone enabled the button, so the content is checked again here. On
                // failure a toast is shown and nothing is sent.
                if(!CheckUtils.isPassword(etPassword.getText().toString())){
                    MyToast.show(UIUtils.getContext(),"密码必须是6-20个数字和英文字母组合");
                    return;
                }
                singIn();
                break;
            default:
                break;
        }
    }
    private void singIn(){
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog
                    .setLoadingText(CommonUtils.getString(R.string.loading_dailog_text))
                    .show();
            // Phone and code come from the "mobile" and "verifyCode" extras of the launching
            // intent. If either extra is absent, getStringExtra yields null and null is passed on.
            Intent intent = getIntent();
            String phone = intent.getStringExtra("mobile");
            String password = etPassword.getText().toString();
            String code = intent.getStringExtra("verifyCode");
            // Request code 20 is the value onRequestDataSuccess switches on to recognise this
            // reply.
            mResetPresenter.singIn(phone,password,code,20);


    }
    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode){
            case 20:
                // Closed before the result is inspected, so the dialog disappears whether or not
                // the reset succeeded.
                mLoadingDialog.close();
                VerifyCodeBean verifyCodeBean = (VerifyCodeBean) data;
                // Any code other than "200" keeps the screen open and shows the server's message,
                // so the user can submit again.
                if("200".equals(verifyCodeBean.code)){
                    MyToast.show(UIUtils.getContext(),"修改密码成功");
                    finish();
                }else {
                    MyToast.show(UIUtils.getContext(),verifyCodeBean.message);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable error) {
        // Only the loading dialog is closed. No message is shown and the entered password stays.
        mLoadingDialog.close();
    }
    public void addInputFilter(final EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int sourceLen = source.length();
                int desLen = dest.length();
                // Deletions (empty source) and a lone newline are accepted unchanged by returning
                // null.
                if (sourceLen == 0 || sourceLen == 1 && source.charAt(0) == '\n') {
                    return null;
                }
                // Counts the current text minus the part being replaced, and drops the
                // insertion outright instead of trimming it. For example, 18 chars plus a 3-char
                // paste gives 21, so nothing is inserted.
                if ((sourceLen + desLen - (dend - dstart)) > 20) {
                    return "";
                }
                // The whole inserted text must be letters or digits. Pasting "ab#1" rejects all
                // four characters and shows a toast.
                String regExp = "^[A-Za-z0-9]{1,20}$";
                Pattern p = Pattern.compile(regExp);
                Matcher m = p.matcher(source);
                if (!m.matches()) {
                    MyToast.show(UIUtils.getContext(),"密码只能为数字或字母",true);
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

}
