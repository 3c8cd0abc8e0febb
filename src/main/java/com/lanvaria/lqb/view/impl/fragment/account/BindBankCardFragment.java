/*
 * Drives the screen for binding a bank card in one of two modes: a first binding that collects
 * card number, holder name, ID card and phone, or a later binding where only card and phone are
 * typed and the name and ID come from existing real-name data. initView picks the mode from the
 * "userBank" intent extra, or fetches it through the presenter, whose answer returns in
 * onRequestSuccess matched by request code. Text watchers cache each field and switch the next
 * button on or off. The next button validates the fields and posts them, and a "200" reply opens
 * DepositoryWebActivity with the returned URL and finishes the host activity.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.account.BankCardInfoBean;
import com.lanvaria.lqb.modle.bean.account.BankCardWebBean;
import com.lanvaria.lqb.presenter.fragment.account.BindBankCardPresenter;
import com.lanvaria.lqb.utils.CardUtils;
import com.lanvaria.lqb.utils.CheckUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.EditTextFilter;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;
import com.lanvaria.lqb.view.impl.activity.webview.DepositoryWebActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.MyTextWatcher;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定银行卡界面
 */

public class BindBankCardFragment extends BaseFragment implements BaseNet {


    @BindView(R.id.et_card_num1)
    EditText etCardNum1;
    @BindView(R.id.et_username1)
    EditText etUsername1;
    @BindView(R.id.et_id_card1)
    EditText etIdCard1;
    @BindView(R.id.et_card_phone1)
    EditText etCardPhone1;
    @BindView(R.id.tv_see_agreenemt)
    TextView tvSeeAgreenemt;
    @BindView(R.id.ll_add_bank1)
    LinearLayout llAddBank1;
    @BindView(R.id.et_card_num2)
    EditText etCardNum2;
    @BindView(R.id.et_username2)
    EditText etUsername2;
    @BindView(R.id.et_id_card2)
    EditText etIdCard2;
    @BindView(R.id.et_card_phone2)
    EditText etCardPhone2;
    @BindView(R.id.ll_add_bank2)
    LinearLayout llAddBank2;
    @BindView(R.id.tv_bank_next)
    TextView tvBankNext;
    @BindView(R.id.iv_cardnum1)
    ImageView ivCardnum1;
    @BindView(R.id.iv_phone1)
    ImageView ivPhone1;
    @BindView(R.id.iv_username1)
    ImageView ivUsername1;
    @BindView(R.id.iv_idcard1)
    ImageView ivIdcard1;
    @BindView(R.id.iv_cardnum2)
    ImageView ivCardnum2;
    @BindView(R.id.iv_phone2)
    ImageView ivPhone2;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * True shows the first-binding layout llAddBank1, false shows llAddBank2; it also picks which
     * cached fields the checkbox listener and saveBankInfo use.
     */
    private boolean isFirst = true;//界面展示标识
    private BindBankCardPresenter presenter;
    private InputMethodManager imm;//输入控制
    /**
     * The watchers cache the field values here for enabling the button; the save methods overwrite
     * them with trimmed text before sending.
     */
    private String cardNum1;
    private String cardNum2;
    private String cardPhone1;
    private String cardPhone2;
    private String username1;
    /**
     * username2 and idCard2 hold the full unmasked values from the server; only masked copies are
     * put into the second layout's fields.
     */
    private String username2;
    private String idCard1;
    private String idCard2;

    /**
     * Request codes are handed to the presenter and come back unchanged in onRequestSuccess and
     * onRequestFaild to route each reply.
     */
    private final int CODE_BANK_INFO = 6;
    private final int CODE_FIRST_BIND = 8;
    private final int CODE_AGREE_BIND = 9;
    /**
     * bindCardDialog is created on each next click; openDialog is created only when the bank info
     * has to be fetched, so only that reply closes it.
     */
    private LoadingDialog bindCardDialog;
    private LoadingDialog openDialog;

    /**
     * Read from the intent; it picks the depository_key passed to DepositoryWebActivity after a
     * successful bind.
     */
    private boolean isNewOpen = false;//是否是新开户

    @Override
    protected int getLayoutId() {
        return R.layout.bank_bind_fragment;
    }

    @Override
    protected void initView() {
        // The presenter must exist before initIntent, which may start a request at once.
        presenter = new BindBankCardPresenter(this);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initIntent();
        //设置输入框监听
        setEditTextListener();
    }

    private void initIntent() {
        Intent intent = getActivity().getIntent();
        // When the caller passes the user's bank data, the mode is decided locally; otherwise it
        // is fetched from the server.
        BankCardInfoBean.DataEntity.UserBankEntity userbank = intent.getParcelableExtra("userBank");
        isNewOpen = intent.getBooleanExtra("isNewOpen", false);
        if (userbank != null) {
            // A real-name-checked user goes to the later-binding flow, and the name and ID are
            // kept for the request and the masked display.
            if (userbank.realCheck) {
                isFirst = false;
                username2 = userbank.userName;
                idCard2 = userbank.idCard;
            } else {
                isFirst = true;
            }
            showDiffLayout();
        } else {
            openDialog = new LoadingDialog(getActivity()).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
            openDialog.show();
            // The reply comes back as CODE_BANK_INFO and goes through handlerData, which applies
            // the same rules as the branch above.
            presenter.getBankCardInfo("https://user.finance.example/user/bankManager/getUserBank", CODE_BANK_INFO);
        }
    }

    /**
     * Exactly one of the two input layouts is visible; the later-binding layout also gets the
     * masked name and ID filled in.
     */
    private void showDiffLayout() {
        if (isFirst) {
            llAddBank1.setVisibility(View.VISIBLE);
            llAddBank2.setVisibility(View.GONE);
        } else {
            llAddBank1.setVisibility(View.GONE);
            llAddBank2.setVisibility(View.VISIBLE);
            setUserInfo();
        }
    }

    /**
     * Each input gets two watchers: one here that toggles its clear icon, and one in textListener
     * that caches the value and updates the next button.
     */
    private void setEditTextListener() {
        addTextChangeListener(etCardNum1, ivCardnum1);
        addTextChangeListener(etCardPhone1, ivPhone1);
        addTextChangeListener(etUsername1, ivUsername1);
        addTextChangeListener(etIdCard1, ivIdcard1);
        addTextChangeListener(etCardNum2, ivCardnum2);
        addTextChangeListener(etCardPhone2, ivPhone2);
        textListener();
    }

    private void textListener() {
        // The card number filter has a maximum length of 19 and a digits-only pattern; the same
        // rules are repeated for the second layout's card field.
        EditTextFilter.Builder filter = new EditTextFilter.Builder().editText(etCardNum1).maxLength(19, "请输入正确格式的银行卡号").putReg("[\\d]+", null);
        filter.build().startFilter();//过滤规则
        etCardNum1.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                cardNum1 = s.toString();
                changeNextBtState(cardNum1, cardPhone1, username1, idCard1);
                // At 19 characters focus moves on to the name field, following the first layout's
                // order of card, name, ID and phone.
                if (cardNum1.length() == 19) {
                    etUsername1.requestFocus();
                }
            }
        });
        filter = new EditTextFilter.Builder().editText(etCardPhone1).maxLength(11, "请输入正确格式的联系电话");
        filter.build().startFilter();//过滤规则
        etCardPhone1.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                cardPhone1 = s.toString();
                changeNextBtState(cardNum1, cardPhone1, username1, idCard1);
                // At 11 characters a valid phone hides the keyboard, and an invalid one shows a
                // toast without clearing the field.
                if (cardPhone1.length() == 11) {
                    if (CheckUtils.isPhone(cardPhone1)) {
                        imm.hideSoftInputFromWindow(etCardPhone1.getWindowToken(), 0);
                    } else {
                        MyToast.show(getActivity(), "请输入正确格式的联系电话", true);
                    }
                }
            }
        });
        // The name filter allows at most 15 characters of Chinese characters or the middle dot,
        // which matches the 2 to 15 length check in pageEmpty.
        filter = new EditTextFilter.Builder().editText(etUsername1).maxLength(15, "请输入正确格式的姓名").putReg("[\\u4e00-\\u9fa5·]+", "姓名不可以包含非法字符");
        filter.build().startFilter();//过滤规则
        etUsername1.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                username1 = s.toString();
                changeNextBtState(cardNum1, cardPhone1, username1, idCard1);
            }
        });
        filter = new EditTextFilter.Builder().editText(etIdCard1).maxLength(18, "请输入正确格式的身份证号");
        filter.build().startFilter();//过滤规则
        etIdCard1.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                idCard1 = s.toString();
                changeNextBtState(cardNum1, cardPhone1, username1, idCard1);
                // An 18-character ID card moves focus to the phone field.
                if (idCard1.length() == 18) {
                    etCardPhone1.requestFocus();
                }
            }
        });

        filter = new EditTextFilter.Builder().editText(etCardNum2).maxLength(19, "请输入正确格式的银行卡号").putReg("[\\d]+", null);
        filter.build().startFilter();//过滤规则
        etCardNum2.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                cardNum2 = s.toString();
                // Only card and phone are checked here because the name and ID for this mode come
                // from the server.
                changeNextBtState(cardNum2, cardPhone2);
                if (cardNum2.length() == 19) {
                    etCardPhone2.requestFocus();
                }
            }
        });
        filter = new EditTextFilter.Builder().editText(etCardPhone2).maxLength(11, "请输入正确格式的联系电话");
        filter.build().startFilter();//过滤规则
        etCardPhone2.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                cardPhone2 = s.toString();
                changeNextBtState(cardNum2, cardPhone2);
                if (cardPhone2.length() == 11) {
                    if (CheckUtils.isPhone(cardPhone2)) {
                        imm.hideSoftInputFromWindow(etCardPhone2.getWindowToken(), 0);
                    } else {
                        MyToast.show(getActivity(), "请输入正确格式的联系电话", true);
                    }
                }
            }
        });

        // Toggling the agreement box re-runs the button check with the current mode's fields, so
        // unchecking it always disables the next button.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isFirst) {
                    changeNextBtState(cardNum1, cardPhone1, username1, idCard1);
                } else {
                    changeNextBtState(cardNum2, cardPhone2);
                }
            }
        });
    }

    /**
     * The clear icon is visible only while its field has text; tapping it is handled in clickView,
     * which empties the field and triggers these watchers again.
     */
    private void addTextChangeListener(final EditText editTextView, final ImageView clearView) {
        editTextView.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 切换下一步按钮状态
     */
    public void changeNextBtState(String... strings) {
        // The button is enabled only when CommonUtils.isEmpty reports the given values as not
        // empty and the agreement box is checked.
        if (!CommonUtils.isEmpty(strings) && checkbox.isChecked()) {
            tvBankNext.setEnabled(true);
        } else {
            tvBankNext.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_cardnum1, R.id.iv_phone1, R.id.tv_see_agreenemt, R.id.iv_username1,
            R.id.iv_idcard1, R.id.tv_bank_next, R.id.iv_cardnum2, R.id.iv_phone2})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_cardnum1:
                etCardNum1.setText("");
                break;
            case R.id.iv_phone1:
                etCardPhone1.setText("");
                break;
            case R.id.iv_username1:
                etUsername1.setText("");
                break;
            case R.id.iv_idcard1:
                etIdCard1.setText("");
                break;
            case R.id.iv_cardnum2:
                etCardNum2.setText("");
                break;
            case R.id.iv_phone2:
                etCardPhone2.setText("");
                break;
            case R.id.tv_see_agreenemt:
                // Opens the user agreement page by the key "userProtocol".
                AllH5WebActivity.openActivity(getActivity(), "userProtocol");
                break;
            case R.id.tv_bank_next:
                //保存银行卡信息
                saveBankInfo();
                break;
        }
    }

    /**
     * 保存银行卡信息
     */
    private void saveBankInfo() {
        // The dialog must be assigned before the request starts because both result callbacks
        // close it through this field.
        bindCardDialog = new LoadingDialog(getActivity());
        if (isFirst) {
            firstBindCard();
        } else {
            unFirstBindCard();
        }
    }

    /**
     * 非首次绑定走这个流程
     */
    private void unFirstBindCard() {
        // The values are read again and trimmed instead of using the watcher cache, which holds
        // the raw text.
        cardNum2 = etCardNum2.getText().toString().trim();
        cardPhone2 = etCardPhone2.getText().toString().trim();
        // cardNumUserPhone returns true when a check fails, so the negation means the card and
        // phone are valid.
        if (!cardNumUserPhone(cardNum2, cardPhone2)) {
            bindCardDialog.setLoadingText("正在更新银行卡信息");
            bindCardDialog.show();

            Map<String, String> params = new HashMap<>();
            // The full name and ID from the server are sent, not the masked text shown in
            // etUsername2 and etIdCard2.
            params.put("realName", username2);
            params.put("idCard", idCard2);
            params.put("bankCardNo", cardNum2);
            params.put("mobile", cardPhone2);

            presenter.saveBankCard("https://user.finance.example/user/bankManager/secondBind", CODE_AGREE_BIND, params);
        }
    }

    /**
     * 首次绑定走这个流程
     */
    private void firstBindCard() {
        cardNum1 = etCardNum1.getText().toString().trim();
        username1 = etUsername1.getText().toString().trim();
        idCard1 = etIdCard1.getText().toString().trim();
        cardPhone1 = etCardPhone1.getText().toString().trim();

        // pageEmpty also returns true on failure and has already shown the first failing message
        // as a toast, so nothing is sent.
        if (!pageEmpty(cardNum1, username1, idCard1, cardPhone1)) {
            bindCardDialog.setLoadingText("正在保存银行卡信息");
            bindCardDialog.show();

            Map<String, String> params = new HashMap<>();
            params.put("realName", username1);
            params.put("idCard", idCard1);
            params.put("bankCardNo", cardNum1);
            params.put("mobile", cardPhone1);

            presenter.saveBankCard("https://user.finance.example/user/bankManager/firstBind", CODE_FIRST_BIND, params);
        }
    }

    /**
     * 判断页面输入是否为空1
     */
    private boolean pageEmpty(String cardNum, String userName, String idCard, String userPhone) {
        // Returns true if any check fails, in the order card, phone, name present, name length,
        // name characters, ID present, ID format, age; e.g. a one-character name shows
        // "请输入正确格式的姓名" and returns true.
        boolean isEmpty = true;
        if (!cardNumUserPhone(cardNum, userPhone)) {
            if (CommonUtils.isEmpty(userName)) {
                MyToast.show(getActivity(), "请填写持卡人姓名", true);
            } else {
                int nameLen = userName.length();
                if (nameLen >= 2 && nameLen <= 15) {
                    if (!CheckUtils.isChineseName(userName)) {
                        MyToast.show(getActivity(), "姓名不可以包含非法字符", true);
                    } else if (CommonUtils.isEmpty(idCard)) {
                        MyToast.show(getActivity(), "请填写持卡人身份证", true);
                    } else if (!CheckUtils.isIdCard(idCard)) {
                        MyToast.show(getActivity(), "请输入正确格式的身份证", true);
                    } else if (CardUtils.getAgeByIdCard(idCard) < 18) {
                        MyToast.show(getActivity(), "投资需满18岁，先了解下吧! ", true);
                    } else {
                        isEmpty = false;
                    }
                } else {
                    MyToast.show(getActivity(), "请输入正确格式的姓名", true);
                }
            }
        }
        return isEmpty;
    }

    /**
     * 判断银行卡号和预留号码是否符合规则
     */
    private boolean cardNumUserPhone(String cardNum, String userPhone) {
        // Returns true on the first failed check (empty card, bad card format, empty phone, bad
        // phone) after showing its toast, and false only when all four pass.
        boolean isEmpty = true;
        if (CommonUtils.isEmpty(cardNum)) {
            MyToast.show(getActivity(), "请填写银行卡号", true);
        } else if (!CheckUtils.isBankCard(cardNum)) {
            MyToast.show(getActivity(), "请输入正确格式的银行卡号", true);
        } else if (CommonUtils.isEmpty(userPhone)) {
            MyToast.show(getActivity(), "请输入银行预留手机号码", true);
        } else if (!CheckUtils.isPhone(userPhone)) {
            MyToast.show(getActivity(), "请输入正确格式手机号码", true);
        } else {
            isEmpty = false;
        }
        return isEmpty;
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // A reply that arrives after the fragment is detached is ignored entirely, including
        // closing its dialog.
        if (getActivity() != null) {
            if (CODE_FIRST_BIND == requestCode) {//首次绑卡
                bindCardDialog.close();
                BankCardWebBean bankCardWebBean = (BankCardWebBean) data;
                // Only code "200" counts as success; data.url is the page that
                // DepositoryWebActivity loads, and any other code shows the server message.
                if ("200".equals(bankCardWebBean.code)) {
                    Intent intent = new Intent(getActivity(), DepositoryWebActivity.class);
                    intent.putExtra("requestUrl", bankCardWebBean.data.url);
                    if (isNewOpen) {//如果是新开户
                        intent.putExtra("depository_key", "account_manager");
                    } else {
                        intent.putExtra("depository_key", "mycard_first_bind");
                    }
                    startActivity(intent);
                    // The host activity is finished so that going back does not return to the
                    // filled form.
                    getActivity().finish();
                } else {
                    MyToast.show(UIUtils.getContext(), bankCardWebBean.message, true);
                }
            } else if (CODE_AGREE_BIND == requestCode) {//非首次绑卡
                bindCardDialog.close();
                BankCardWebBean bankCardWebBean = (BankCardWebBean) data;
                if ("200".equals(bankCardWebBean.code)) {
                    Intent intent = new Intent(getActivity(), DepositoryWebActivity.class);
                    intent.putExtra("requestUrl", bankCardWebBean.data.url);

                    if (isNewOpen) {//如果是新开户
                        intent.putExtra("depository_key", "account_manager");
                    } else {
                        intent.putExtra("depository_key", "mycard_second_bind");
                    }

                    startActivity(intent);
                    getActivity().finish();
                } else {
                    MyToast.show(UIUtils.getContext(), bankCardWebBean.message, true);
                }
            } else if (CODE_BANK_INFO == requestCode) {//获取绑卡情况
                // openDialog is always non-null here, since CODE_BANK_INFO is only requested right
                // after it is created.
                openDialog.close();
                BankCardInfoBean bankCardInfoBean = (BankCardInfoBean) data;
                if ("200".equals(bankCardInfoBean.code)) {
                    handlerData(bankCardInfoBean.data);
                } else {
                    MyToast.show(UIUtils.getContext(), bankCardInfoBean.message, true);
                }
            }
        }
    }

    /**
     * A missing userBank only shows a toast and leaves both layouts as they are.
     */
    private void handlerData(BankCardInfoBean.DataEntity data) {
        BankCardInfoBean.DataEntity.UserBankEntity userBank = data.userBank;
        if (userBank != null) {
            if (userBank.realCheck) {
                isFirst = false;
                username2 = userBank.userName;
                idCard2 = userBank.idCard;
            } else {
                isFirst = true;
            }
            showDiffLayout();
        } else {
            MyToast.show(UIUtils.getContext(), "获取实名信息失败", true);
        }
    }

    /**
     * A failed request only closes its loading dialog; no message is shown to the user.
     */
    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
        if (CODE_FIRST_BIND == requestCode) {
            bindCardDialog.close();
        } else if (CODE_AGREE_BIND == requestCode) {
            bindCardDialog.close();
        } else if (CODE_BANK_INFO == requestCode) {
            openDialog.close();
        }
    }

    /**
     * Masks the later-binding user's data: the name keeps only its last character, so "张三丰"
     * becomes "**丰", and a null or empty name gives an empty field.
     */
    private void setUserInfo() {
        String name = "";
        String idCard = "";
        if (username2 != null && username2.length() > 0) {
            int nameLength = username2.length();
            for (int i = 0; i < nameLength - 1; i++) {
                name += "*";
            }
            name += username2.charAt(nameLength - 1);
        }
        // The ID keeps its first 3 and last 6 characters with a star for each of the rest, so 18
        // characters give 3 + 9 stars + 6; IDs of 9 characters or fewer show an empty field.
        if (idCard2 != null && idCard2.length() > 9) {
            int cardLength = idCard2.length();
            idCard = idCard2.substring(0, 3);
            for (int i = 0; i < cardLength - 9; i++) {
                idCard += "*";
            }
            idCard += idCard2.substring(cardLength - 6);
        }
        etUsername2.setText(name);
        etIdCard2.setText(idCard);
    }
}
