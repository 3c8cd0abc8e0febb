/*
 * Signs a user in with a phone number and password, then routes them onward according to the
 * extras that launched the screen. Input filters cap the phone field at 11 digits and the password
 * at 20 letters or digits. Text watchers toggle the clear icons, enable the sign-in button and
 * move focus between the fields. A click validates the phone, offers a prompt dialog when the
 * password fails CheckUtils, and calls SignInPresenter with request code 20. A successful reply is
 * stored in MyApplication, UserDataDao and SPUtils, announced on EventBus, and closes the screen;
 * the back button and back key share goBack.
 */
package com.lanvaria.lqb.view.impl.activity.signin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.LoginBean;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.modle.db.UserDataDao;
import com.lanvaria.lqb.presenter.activity.signin.SignInPresenter;
import com.lanvaria.lqb.utils.CheckUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.Dp2PxUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.SPUtils;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.widget.MyTextWatcher;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * "登录注册"模块
 */
public class SignInActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.img_see_password)
    ImageView imgSeePassword;
    @BindView(R.id.forgot_password)
    TextView forgotPassword;
    @BindView(R.id.tv_quick_registration)
    TextView tvQuickRegistration;
    @BindView(R.id.tv_singin)
    TextView tvSingin;
    /**
     * False on creation, so the first tap on the eye icon switches the password to plain text.
     */
    private boolean isShow;
    @BindView(R.id.img_password_delete)
    ImageView mImgDeletePassword;
    private SignInPresenter signInPresenter;
    private LoadingDialog mLoadingDialog;
    /**
     * Holds the "gotopersonal" extra, read once in initView. It is consulted only after a
     * successful login, to decide whether MainActivity receives the same extra.
     */
    private String mGotopersonal;

    @Override
    public int getView() {
        return R.layout.activity_singin;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if(intent!=null){
            mGotopersonal = intent.getStringExtra("gotopersonal");
        }
        signInPresenter = new SignInPresenter(this);
        //页面刚开始 delete 按钮不显示
        imgDelete.setVisibility(View.INVISIBLE);
        mImgDeletePassword.setVisibility(View.INVISIBLE);
        // Starts disabled, and each text watcher calls checkEnable to re-evaluate it.
        tvSingin.setEnabled(false);
        addPhoneInputFilter(etName);
        etName.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    imgDelete.setVisibility(View.VISIBLE);
                } else {
                    imgDelete.setVisibility(View.INVISIBLE);
                }
                checkEnable();
                // Reaching 11 characters, the phone filter's maximum, triggers the format check. A
                // valid number moves focus to the password field, retrying requestFocus up to five
                // more times while it returns false. An invalid number only shows a toast.
                if(s.length() == 11){
                    if(CheckUtils.isPhone(s.toString())){
                        boolean b = etPassword.requestFocus();
                        int i = 0;
                        while (!b&&i<5){
                            b = etPassword.requestFocus();
                            i++;
                        }
                    }else {
                        MyToast.show(UIUtils.getContext(),"请输入正确的手机号",true);
                    }
                }
            }
        });

        addInputFilter(etPassword);
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Entering the password field with an invalid phone pushes focus back to the phone
                // field, with the cursor at its end. The password therefore can't be typed until
                // the phone is valid.
                if(hasFocus){
                    String trim = etName.getText().toString();
                    if(!CheckUtils.isPhone(trim)){
                        MyToast.show(UIUtils.getContext(),"请输入正确的手机号",true);
                        boolean b = etName.requestFocus();
                        int i = 0;
                        while (!b&&i<5){
                            b = etName.requestFocus();
                            i++;
                        }
                        etName.setSelection(etName.length());

                    }
                }
            }
        });
        etPassword.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mImgDeletePassword.setVisibility(View.VISIBLE);
                } else {
                    mImgDeletePassword.setVisibility(View.INVISIBLE);
                }
                checkEnable();
            }
        });

        // Prefills the number saved by the last successful login. setText fires the phone watcher,
        // so a valid 11-digit number also shows the clear icon and moves focus to the password
        // field.
        String phone = MyApplication.mPhone;
        if(phone.length() == 11){
            etName.setText(phone);
        }
    }

    /**
     * 处理可用性
     */
    private void checkEnable() {
        // Requires a non-blank phone, a non-blank password and at least 6 raw password characters.
        // There is no upper bound because the filter already stops at 20. The phone format is
        // checked on click, not here.
        tvSingin.setEnabled(!CommonUtils.isEmpty(etName.getText().toString().trim()) &&
                !CommonUtils.isEmpty(etPassword.getText().toString().trim())&&
                etPassword.getText().toString().length()>=6);
    }

    @OnClick({R.id.forgot_password, R.id.ll_back,
            R.id.tv_quick_registration, R.id.tv_singin, R.id.img_see_password,R.id.img_delete,
            R.id.img_password_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgot_password:
                startActivity(new Intent(this,ResetActivity.class));
                break;
            case R.id.img_delete:
                etName.setText("");
                break;
            case R.id.img_password_delete:
                etPassword.setText("");
                break;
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
                goBack();
                break;
            case R.id.tv_quick_registration:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
            case R.id.tv_singin:
                // An invalid phone blocks the request outright. A password failing
                // CheckUtils.isPassword only opens the prompt dialog, from which the request can
                // still be sent.
                if(!CheckUtils.isPhone(etName.getText().toString())){
                    MyToast.show(UIUtils.getContext(),"请输入正确的手机号码",true);
                    return;
                }

                if(!CheckUtils.isPassword(etPassword.getText().toString())){
                    dialog();
                    return;
                }
                singIn();
                break;
            default:
                break;
        }

    }

    /**
     * Builds the prompt for a password that fails the format check. tv_cancle sends the sign-in
     * request anyway, tv_ok opens ResetActivity, and both dismiss the dialog.
     */
    private void dialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_prompt, null);
        View tv_cancle = view.findViewById(R.id.tv_cancle);
        View tv_ok = view.findViewById(R.id.tv_ok);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singIn();
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignInActivity.this,ResetActivity.class));
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        // A ColorDrawable built with no color is transparent, so only the inflated layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
        // Sizing is applied after show() so that the 260 dp width, converted to pixels by
        // Dp2PxUtils, replaces the window's default width. Height follows the content.
        dialog.getWindow().setLayout((int)Dp2PxUtils.dp2px(260.0F),WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A new loading dialog is created per request and closed in either callback. The raw texts of
     * both fields are sent with request code 20, which onRequestDataSuccess matches.
     */
    private void singIn() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog
                .setLoadingText(CommonUtils.getString(R.string.loading_dailog_text))
                .show();
        signInPresenter.singIn(etName.getText().toString(), etPassword.getText().toString(),20);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 20:
                LoginBean loginBean = (LoginBean) data;
                // Closed before the outcome is checked, so the dialog goes away on both success
                // and refusal.
                mLoadingDialog.close();

                if (loginBean.successFlag) {
                    // The login result and phone are kept in MyApplication, and the phone also
                    // goes into UserDataDao and into SPUtils under "phonenumber". mPhone is what
                    // initView reads to prefill the field next time.
                    MyApplication.loginBean = loginBean;
                    String phone = etName.getText().toString();
                    MyApplication.mPhone = phone;
                    UserDataDao userDataDao = new UserDataDao(this);
                    userDataDao.add(phone, false, false, "", 5, false);
                    SPUtils.saveString(UIUtils.getContext(), "phonenumber", phone);
                    // Navigation depends on how the screen was opened. An "unlock" or
                    // "forgetgesturelock" extra starts MainActivity plainly, and a "gotopersonal"
                    // extra starts it with that extra passed along. Otherwise no activity is
                    // started, and finishing returns to the screen below.
                    if("forgetgesturelock".equals(getIntent().getStringExtra("forgetgesturelock"))||
                            "unlock".equals(getIntent().getStringExtra("unlock"))){
                        Intent intent = new Intent(SignInActivity.this, MainActivity.class);
                        startActivity(intent);
                    }else if("gotopersonal".equals(mGotopersonal)){
                        Intent intent = new Intent(SignInActivity.this, MainActivity.class);
                        intent.putExtra("gotopersonal","gotopersonal");
                        startActivity(intent);
                    }
                    // Posted on every successful login, after any navigation has been started and
                    // before this screen finishes.
                    EventBus.getDefault().post(new MessageEvent(65298, "loginSucceedMsg"));
                    SignInActivity.this.finish();

                } else {
                    // A refused login keeps the screen open and shows the server's message.
                    MyToast.show(UIUtils.getContext(), loginBean.message, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable error) {
        // Only the loading dialog is closed, and no message is shown.
        mLoadingDialog.close();
    }

    /**
     * 限制输入范围的功能方法
     */
    public void addInputFilter(final EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int sourceLen = source.length();
                int desLen = dest.length() - (dend - dstart);
                if (sourceLen == 0 || sourceLen == 1 && source.charAt(0) == '\n') {
                    return null;
                }
                // The current text outside the replaced range counts, and an insertion that would
                // exceed 20 is dropped, not trimmed.
                if ((sourceLen + desLen) > 20) {
                    return "";
                }
                // The whole insertion must be letters or digits. Pasting "ab#1" drops all four
                // characters and shows a toast.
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
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and routed through goBack, so it behaves like the
        // on-screen back button.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // Both lock-related extras start MainActivity with a "logout" extra. Any other launch
        // simply finishes.
        if("unlock".equals(getIntent().getStringExtra("unlock"))){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("logout","logout");
            startActivity(intent);
        }else if ("forgetgesturelock".equals(getIntent().getStringExtra("forgetgesturelock"))){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("logout","logout");
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean checkLock() {
        return false;
    }
    /**
     * 限制输入范围的功能方法
     */
    public void addPhoneInputFilter(final EditText editText) {
        // Follows the password filter's scheme, but with an 11-character cap and digits only.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int sourceLen = source.length();
                int desLen = dest.length() - (dend - dstart);
                if (sourceLen == 0 || sourceLen == 1 && source.charAt(0) == '\n') {
                    return null;
                }
                // The cap counts the existing text outside the replaced range plus the insertion.
                // With 9 digits present, pasting 3 more gives 12, which exceeds 11, so nothing is
                // inserted.
                if ((sourceLen + desLen) > 11) {
                    return "";
                }
                String regExp = "^[0-9]{1,11}$";
                Pattern p = Pattern.compile(regExp);
                Matcher m = p.matcher(source);
                // Any non-digit, such as a typed letter or a pasted "138-0", rejects the whole
                // insertion with a toast.
                if (!m.matches()) {
                    MyToast.show(UIUtils.getContext(),"手机号仅支持数字",true);
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }
}
