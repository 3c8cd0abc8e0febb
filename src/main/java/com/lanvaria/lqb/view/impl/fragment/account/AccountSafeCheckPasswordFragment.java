/*
 * Runs a password change on one input field, with the current step kept in the host activity's
 * times counter. In step one the user checks the old password; this step is skipped when isMessage
 * shows the user verified by SMS. Step two takes the new password and step three confirms it and
 * submits it. signIn moves the step forward, backPress moves it back and restores the earlier
 * entry, and hiding the fragment resets the step to zero. An input filter limits the field to 20
 * letters or digits per insertion.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.utils.CheckUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.account.AccountSafeActivity;
import com.lanvaria.lqb.view.widget.MyTextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户输入原密码及设置新密码的界面
 *
 */
public class AccountSafeCheckPasswordFragment extends BaseFragment {

    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.img_see_password)
    ImageView mImgSeePassword;
    @BindView(R.id.img_password_delete)
    ImageView imgPasswordDelete;
    @BindView(R.id.tv_singin)
    TextView mTvSingin;
    /**
     * True while the password is shown as plain text; the eye icon toggles it.
     */
    private boolean isShow;
    /**
     * Host activity, set in initView; the step counter and the submit calls all go through it, so
     * initView must run before any other method here.
     */
    private AccountSafeActivity mAccountSafeActivity;
    /**
     * Kept after step one so that step two can reject an identical new password and backPress can
     * put it back in the field.
     */
    private String oldPassword = "";
    private String newPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.view_account_safe_check_password_fragment;
    }

    /**
     * 隐藏时清空输入，展示时判断输的哪次密码
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment discards the typed text and resets the step, so the next showing
        // starts from the beginning.
        if (hidden) {
            mEtPassword.setText("");
            mAccountSafeActivity.times = 0;
        } else {
            checkMessage();
        }
    }

    /**
     * When isMessage is set, the step counter starts at 1, so the next signIn moves straight to
     * entering a new password and the old-password check is skipped.
     */
    private void checkMessage() {
        mEtPassword.requestFocus();
        if ((mAccountSafeActivity).isMessage) {
            mAccountSafeActivity.times = 1;
            mEtPassword.setHint("请设置6-20位数字字母组合新密码");
        } else {
            mEtPassword.setHint("请输入原登录密码");
        }
    }

    @Override
    protected void initView() {
        mAccountSafeActivity = (AccountSafeActivity) getActivity();
        checkMessage();
        // Stays disabled until the text watcher sees at least six characters.
        mTvSingin.setEnabled(false);

        addInputFilter(mEtPassword);

        mEtPassword.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six is also the minimum that signIn checks, so the button cannot submit input
                // that is too short.
                mTvSingin.setEnabled(s.length() >= 6);
                imgPasswordDelete.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.img_see_password, R.id.tv_singin, R.id.img_password_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_see_password:
                if (isShow) {
                    isShow = false;
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImgSeePassword.setImageResource(R.drawable.icon_yincang);
                } else {
                    isShow = true;
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImgSeePassword.setImageResource(R.drawable.icon_xianshi);
                }
                // Changing the transformation method moves the cursor, so it is moved back to the
                // end here.
                mEtPassword.setSelection(mEtPassword.getText().length());//切换后将光标设置到最后面
                break;
            case R.id.img_password_delete://清空密码
                mEtPassword.setText("");
                break;
            case R.id.tv_singin:
                signIn();
                break;
        }
    }

    /**
     * Before the increment, times 0 means the old password is being entered and only its length is
     * checked. Any later step requires CheckUtils.isPassword.
     */
    private void signIn() {
        String password = mEtPassword.getText().toString();
        if (mAccountSafeActivity.times == 0) {
            if (password.length() < 6) {
                MyToast.show(UIUtils.getContext(), "密码长度低于6位", true);
                return;
            }
        } else {
            if (!CheckUtils.isPassword(password)) {
                MyToast.show(UIUtils.getContext(), "密码必须是6-20个数字和英文字母组合", true);
                return;
            }
        }
        // The counter is raised before the switch, so each case is the step just finished. For
        // example, in the SMS path times starts at 1, and the first tap makes it 2, which is the
        // new-password case.
        mAccountSafeActivity.times++;
        switch (mAccountSafeActivity.times) {
            case 1:
                oldPassword = password;
                (mAccountSafeActivity).checkOldPassword(password, mEtPassword);
                break;
            case 2:
                // Only the old-password path has an old password to compare with.
                if (!(mAccountSafeActivity).isMessage) {
                    if (oldPassword.equals(password)) {
                        MyToast.show(UIUtils.getContext(), "不能与原密码相同", true);
                        mEtPassword.setText("");
                        // Undoes the increment so that the next tap is again handled as the first
                        // new-password entry.
                        mAccountSafeActivity.times--;
                        break;
                    }
                }
                newPassword = password;
                mEtPassword.setText("");
                mEtPassword.setHint("请再次设置6-20位数字字母组合新密码");
                break;
            case 3:
                // For example, entering "abc123" and then "abc124" fails this check and sends the
                // user back to step two with the field cleared.
                if (newPassword.equals(password)) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getView().getApplicationWindowToken(), 0);
                    if (mAccountSafeActivity.isMessage) {
                        (mAccountSafeActivity).updatePasswordByCode(newPassword);
                    } else {
                        (mAccountSafeActivity).updatePassword(oldPassword, newPassword);
                    }
                } else {
                    // A mismatch makes the next entry the first new-password entry again, not a
                    // second confirmation.
                    mAccountSafeActivity.times = 1;
                    newPassword = "";
                    mEtPassword.setText("");
                    mEtPassword.setHint("请设置6-20位数字字母组合新密码");
                    MyToast.show(UIUtils.getContext(), "两次密码不同", true);
                }
                break;
        }
    }

    /**
     * 后退
     */
    public void backPress() {
        // Moves the counter back one step and restores that step's earlier input; the flag 2
        // passed to showSoftInput is InputMethodManager.SHOW_FORCED. Other counter values only
        // lower the counter.
        mAccountSafeActivity.times--;
        switch (mAccountSafeActivity.times) {
            case 1:
                mEtPassword.setText(newPassword);
                mEtPassword.setSelection(newPassword.length());
                mEtPassword.setHint("请设置6-20位数字字母组合新密码");
                InputMethodManager imm1 = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(mEtPassword, 2);
                break;
            case 0:
                // In the SMS path there is no old-password step to return to, so going back shows
                // the code verification fragment again.
                if ((mAccountSafeActivity).isMessage) {
                    mAccountSafeActivity.tvTitle.setText("填写验证码");
                    mAccountSafeActivity.addFragment(AccountSafeCheckPhoneFragment.class);
                } else {
                    mAccountSafeActivity.tvTitle.setText("密码验证");
                    mEtPassword.setText(oldPassword);
                    mEtPassword.setSelection(oldPassword.length());
                    mEtPassword.setHint("请输入原登录密码");
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mEtPassword, 2);
                }
                break;
        }
    }

    /**
     * 密码输入框限制
     */
    public void addInputFilter(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "";
                int sourceLength = source.length();
                // Length of the current text after removing the range that this insertion
                // replaces.
                int destLength = dest.length() - (dend - dstart);
                // Deletions, which have an empty source, and a single newline pass through without
                // any checks.
                if (sourceLength != 0 && (sourceLength != 1 || source.charAt(0) != '\n')) {

                    // Counts the current text without any selection being replaced: with 18
                    // characters, 3 selected and 5 pasted, the result is 20 and the paste is
                    // accepted.
                    if (sourceLength + destLength > 20) return speChat;
                    // Only the inserted chunk is tested, so one bad character rejects it all. For
                    // example, pasting "ab_1" inserts nothing.
                    String regExp = "^[A-Za-z0-9]{1,20}$";
                    Pattern pattern = Pattern.compile(regExp);
                    Matcher matcher = pattern.matcher(source);
                    if (!matcher.matches()) {
                        MyToast.show(UIUtils.getContext(), "密码只能为数字或字母", true);
                        return speChat;
                    }
                }
                return null;
            }
        };
        InputFilter[] inputFilters = new InputFilter[]{filter};
        // setFilters replaces any filters the field already had, so this filter is the only one on
        // the field.
        editText.setFilters(inputFilters);
    }
}
