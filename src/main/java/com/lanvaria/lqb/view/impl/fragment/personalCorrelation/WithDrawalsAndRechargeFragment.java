/*
 * Drives one screen that either withdraws or recharges money, picked by a mode string from the
 * host activity's intent. initView fills the labels for that mode and asks the presenter for the
 * user's bank card (request 22), whose answer sets the bank icon, the title and the limit text.
 * Typing updates the delete icon, the submit button and the hint through setState. On submit the
 * amount is checked; a recharge goes straight to request 23, while a withdrawal first fetches its
 * fee (24), shows a confirm dialog and sends request 21 only on OK. Both successful requests open
 * DepositoryWebActivity with the returned URL and finish the activity, and the three submit
 * requests share one loading-dialog field.
 */
package com.lanvaria.lqb.view.impl.fragment.personalCorrelation;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.RechargeBean;
import com.lanvaria.lqb.modle.bean.financing.UserBankDetailBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.WithdrawBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.WithdrawFeeBean;
import com.lanvaria.lqb.presenter.fragment.WithDrawalsAndRechargePresenter;
import com.lanvaria.lqb.utils.ArithUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.WithDrawalsAndRechargeActivity;
import com.lanvaria.lqb.view.impl.activity.webview.DepositoryWebActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.MoneyEditText;
import com.lanvaria.lqb.view.widget.dialog.WithDrawalsDialog;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

public class WithDrawalsAndRechargeFragment extends BaseFragment implements BaseNet {

    @BindView(R.id.img_bank_icon)
    ImageView mImgBankIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_body)
    TextView mTvBody;
    @BindView(R.id.et_money)
    MoneyEditText mEtMoney;
    @BindView(R.id.img_delete)
    ImageView mImgDelete;
    @BindView(R.id.tv_context)
    TextView mTvContext;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_singin)
    TextView mTvSingin;
    @BindView(R.id.tv_amount_money)
    TextView mTvAmountMoney;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;

    /**
     * Each call passes an int request code, and the result comes back to onRequestSuccess or
     * onRequestFaild under that same code.
     */
    private WithDrawalsAndRechargePresenter mWithDrawalsAndRechargePresenter;

    /**
     * Replaced by a new dialog before each of requests 21, 23 and 24, and closed when that request
     * answers.
     */
    private LoadingDialog mLoadingDialog;
    private WithDrawalsAndRechargeActivity mActivity;
    //总的可用金额
    private double mAllMoney;
    //免费提现额度
    private double mFreeQuota;
    //单笔限额
    private double mSingleQuota = Double.MAX_VALUE;
    /**
     * Either "withdrawals" or "recharge"; every mode branch in this class switches on it.
     */
    private String mExtra;

    @Override
    protected int getLayoutId() { return R.layout.view_withdrawals_recharge_fragment; }

    @Override
    protected void initView() {
        // The cast needs the fragment to be hosted by WithDrawalsAndRechargeActivity; any other
        // host throws ClassCastException here.
        mActivity = (WithDrawalsAndRechargeActivity) getActivity();
        // Stays disabled until the text listener or the bank-info answer enables it.
        mTvSingin.setEnabled(false);
        setPricePoint(mEtMoney);
        mWithDrawalsAndRechargePresenter = new WithDrawalsAndRechargePresenter(this);
        mImgDelete.setVisibility(View.GONE);
        // The mode comes from the extra keyed "withdrawals"; it must be present, since a switch on
        // a null String throws NullPointerException.
        mExtra = mActivity.getIntent().getStringExtra("withdrawals");
        switch (mExtra) {
            case "withdrawals":
                // Both values fall back to -1 when the intent lacks the extra.
                mAllMoney = mActivity.getIntent().getDoubleExtra("money", -1);
                mFreeQuota = mActivity.getIntent().getDoubleExtra("freeQuota", -1);
                mTvAmountMoney.setText("提现金额(元)");
                // The balance is joined to the text unformatted, so 100.0 shows as "可用账户余额100.0",
                // while the quota below goes through formatNumber.
                mTvContext.setText("可用账户余额" + mAllMoney);
                mTvExplain.setText("本月免费提现额度剩余" + CommonUtils.formatNumber(mFreeQuota) +
                        "元\n1、用户投资后的回款（本金+利息），此部分金额在提现时不收取手续费；\n2、充值但未经过投资部分金额，用户在提现时，平台将收取1%的通道手续费。");
                break;
            case "recharge":
                mTvAmountMoney.setText("充值金额(元)");
                mTvContext.setText("充值金额需≥50元");
                // Recharge has no balance to fill in, so the "all" shortcut is hidden.
                mTvAll.setVisibility(View.GONE);
                mTvExplain.setText("当日充值的资金，下个工作日方可提现\n单笔最低50元");
                break;
        }
        // Bank info is fetched in both modes; its answer is handled under case 22.
        mWithDrawalsAndRechargePresenter.userBankInfo(22);
    }

    /**
     * 设置显示状态
     */
    private void setState(boolean state) {
        // true shows the normal hint and clears selection; false selects the hint and shows the
        // over-limit text for the mode.
        mTvContext.setSelected(!state);
        switch (mExtra) {
            //提现
            case "withdrawals":
                mTvContext.setText(state ? "可用账户余额" + mAllMoney : "金额已超过可提现余额");
                break;
            case "recharge":
                mTvContext.setText(state ? "充值金额需≥50元" : "充值金额超限");
                break;
        }
    }

    @OnClick({R.id.img_delete, R.id.tv_all, R.id.tv_singin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                // Clearing the field fires the text listener, which hides this icon and disables
                // submit.
                mEtMoney.setText("");
                break;
            case R.id.tv_all:
                // Fills in the whole balance, which re-runs the listener's checks, then puts the
                // cursor at the end.
                mEtMoney.setText(Double.toString(mAllMoney));
                mEtMoney.setSelection(mEtMoney.length());
                break;
            case R.id.tv_singin:
                double inputMoney = CommonUtils.parseDouble(mEtMoney.getText().toString());
                //提现
                if ("withdrawals".equals(mExtra)) {
                    // The checks below read -1 from ArithUtils.compareTo as "first argument
                    // smaller" and 0 as equal.
                    int moneyMax1 = ArithUtils.compareTo(inputMoney, 2);
                    int moneyMax2 = ArithUtils.compareTo(mAllMoney, 2);
                    int moneyMax3 = ArithUtils.compareTo(mAllMoney, 50);
                    int moneyMax4 = ArithUtils.compareTo(mAllMoney, inputMoney);

                    if (moneyMax1 == -1) {
                        MyToast.show(UIUtils.getContext(), "最小提现金额为2元", true);
                        return;
                    }
                    // Forces a full withdrawal when the balance is at least 2 but under 50:
                    // balance 30 and input 10 give 1, -1, 1, so the toast shows and the field is
                    // set to 30; an input of 30 gives moneyMax4 0 and passes.
                    if (moneyMax2 != -1 && moneyMax3 <= -1 && moneyMax4 != 0) {
                        MyToast.show(UIUtils.getContext(), "账户余额少于50元，须一次性提完", true);
                        mEtMoney.setText("" + mAllMoney);
                        mEtMoney.setSelection(mEtMoney.length());
                        return;
                    }


                    // Balance 100 with input 150 compares as -1, so the request is refused here.
                    if (moneyMax4 == -1) {
                        MyToast.show(UIUtils.getContext(), "提现金额超限", true);
                        return;
                    }
                    mLoadingDialog = new LoadingDialog(getContext());
                    mLoadingDialog.setLoadingText(CommonUtils.getString(R.string.loading_dailog_text)).show();
                    // The raw field text is sent; the fee comes back under case 24 and leads to
                    // the confirm dialog.
                    mWithDrawalsAndRechargePresenter.withdrawFee(mEtMoney.getText().toString(), 24);
                } else {
                    // The 50 minimum for recharge is enforced only here; the text listener does
                    // not flag smaller amounts.
                    if (ArithUtils.compareTo(inputMoney, 50) == -1) {
                        MyToast.show(UIUtils.getContext(), "最低充值金额为50.00元", true);
                        return;
                    }
                    mLoadingDialog = new LoadingDialog(getContext());
                    mLoadingDialog.setLoadingText(CommonUtils.getString(R.string.loading_dailog_text)).show();
                    mWithDrawalsAndRechargePresenter.recharge(mEtMoney.getText().toString(), 23);
                }
                break;
        }
    }

    /**
     * 弹出确认提现界面
     */
    private void showConfirm(String cost) {
        // Shows the typed amount next to the fee string from case 24, and sends the withdrawal
        // only when OK is pressed.
        WithDrawalsDialog dialog = new WithDrawalsDialog(getContext());
        dialog.show();
        double inCoume = CommonUtils.parseDouble(mEtMoney.getText().toString());
        dialog.setBody(CommonUtils.formatNumber(inCoume) + "元", cost + "元");
        // Touching outside does not dismiss it, so the user must choose a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDialogClickListener(new WithDrawalsDialog.DialogClickListener() {
            @Override
            public void clickOk() {
                mLoadingDialog = new LoadingDialog(getContext());
                mLoadingDialog.setLoadingText(CommonUtils.getString(R.string.loading_dailog_text)).show();
                // The amount is read again from the field at OK time; the answer is handled under
                // case 21.
                mWithDrawalsAndRechargePresenter.withdraw(mEtMoney.getText().toString(), 21);
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode, Object success) {
        // A fragment no longer attached to an activity has no views to update, so the result is
        // dropped.
        if (getActivity() == null) {
            return;
        }
        switch (requestCode) {
            //提现
            case 21:
                // Closes the dialog opened in clickOk before request 21.
                mLoadingDialog.close();
                WithdrawBean balanceBean = (WithdrawBean) success;
                if ("200".equals(balanceBean.code)) {
                    Intent intent = new Intent(getContext(), DepositoryWebActivity.class);
                    intent.putExtra("requestUrl", balanceBean.data.url);
                    intent.putExtra("depository_key", "withdraw_cash");
                    startActivity(intent);
                    // Finishing the host means going back from the web page does not return to
                    // this form.
                    getActivity().finish();
                } else {
                    MyToast.show(UIUtils.getContext(), balanceBean.message, true);
                }
                break;
            //查询银行卡
            case 22:
                // No loading dialog is opened for request 22, so none is closed here.
                UserBankDetailBean rechargeBean = (UserBankDetailBean) success;
                if ("200".equals(rechargeBean.code) && getContext() != null) {
                    if (rechargeBean.data != null && rechargeBean.data.userBank != null) {
                        UserBankDetailBean.DataBean.UserBankBean bank = rechargeBean.data.userBank;
                        Glide.with(getContext())
                                .load(CommonUtils.formatUrl(bank.iconImageUrl))
                                .into(mImgBankIcon);
                        String bankCardNumber = bank.bankCardNumber;
                        // Only the last four digits are shown: a number ending in 6789 becomes
                        // "openBankName(尾号6789)".
                        if (!CommonUtils.isEmpty(bankCardNumber) && bankCardNumber.length() > 4) {
                            mTvTitle.setText(bank.openBankName + "(尾号" + bankCardNumber.substring(bankCardNumber.length() - 4, bankCardNumber.length()) + ")");
                        }
                    }
                    // With the quota at Double.MAX_VALUE, the check on the next lines passes for
                    // any finite amount, and the withdrawal text reads "单次提现无上限".
                    mSingleQuota = Double.MAX_VALUE;
                    // Re-checks an amount the user typed before the bank info arrived.
                    if (mEtMoney.length() != 0) {
                        double money = CommonUtils.parseDouble(mEtMoney.getText().toString());
                        setState(money <= mSingleQuota);
                        mTvSingin.setEnabled(true);
                    }
                    switch (mExtra) {
                        case "withdrawals":
                            // In withdrawal mode this overrides the enabling above: submit is on
                            // only while the field has text.
                            mTvSingin.setEnabled(mEtMoney.length() != 0);
                            mTvBody.setText(mSingleQuota == Double.MAX_VALUE ? "单次提现无上限" : "单次提现上限" + mSingleQuota + "万");
                            break;
                        case "recharge":
                            if (mEtMoney.length() != 0) {
                                double money = CommonUtils.parseDouble(mEtMoney.getText().toString());
                                setState(!(ArithUtils.compareTo(money, mSingleQuota) == 1));
                                mTvSingin.setEnabled(true);
                            }
                            break;
                    }
                } else {
                    MyToast.show(UIUtils.getContext(), rechargeBean.message, true);
                }
                break;
            //充值
            case 23:
                mLoadingDialog.close();
                RechargeBean bean = (RechargeBean) success;
                if ("200".equals(bean.code)) {
                    Intent intent = new Intent(getContext(), DepositoryWebActivity.class);
                    intent.putExtra("requestUrl", bean.data.url);
                    intent.putExtra("depository_key", "recharge");
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    MyToast.show(UIUtils.getContext(), bean.message, true);
                }
                break;
            //提现手续费
            case 24:
                mLoadingDialog.close();
                WithdrawFeeBean withdrawFeeBean = (WithdrawFeeBean) success;
                if ("200".equals(withdrawFeeBean.code)) {
                    // The server's actualMoney is formatted and shown as the fee in the confirm
                    // dialog.
                    String cost = CommonUtils.formatNumber(withdrawFeeBean.data.actualMoney);
                    showConfirm(cost);
                } else {
                    MyToast.show(UIUtils.getContext(), withdrawFeeBean.message, true);
                }
                break;
        }
    }

    @Override
    public void onRequestFaild(int errorType, Throwable error) {
        // Only the submit requests opened a loading dialog; a failed bank lookup (22) changes
        // nothing.
        switch (errorType) {
            case 23:
            case 24:
                if (mLoadingDialog != null) {
                    mLoadingDialog.close();
                }
                break;
            case 21:
                if (mLoadingDialog != null) {
                    mLoadingDialog.close();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 输入金额变化时更新删除按钮、提交按钮和提示状态
     */
    private void setPricePoint(MoneyEditText editText) {
        editText.setMoneyEditTextListener(new MoneyEditText.MoneyEditTextListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." counts as empty, so no amount is parsed from it.
                if (s.length() == 0 || ".".equals(s.toString())) {
                    mImgDelete.setVisibility(View.GONE);
                    setState(true);
                    mTvSingin.setEnabled(false);
                } else {
                    mImgDelete.setVisibility(View.VISIBLE);
                    double inputMoney = CommonUtils.parseDouble(s.toString());
                    mTvSingin.setEnabled(true);
                    switch (mExtra) {
                        case "withdrawals":
                            // A quota of zero or less turns off the over-limit hint.
                            if (mSingleQuota <= 0) {
                                setState(true);
                                return;
                            }
                            // Balance 100 with input 100.01 compares as 1, so setState(false)
                            // shows "金额已超过可提现余额".
                            int moneyMax = ArithUtils.compareTo(inputMoney, mAllMoney);
                            setState(moneyMax != 1);
                            break;
                        case "recharge":
                            int moneyMax1 = ArithUtils.compareTo(inputMoney, 50);
                            int moneyMax2 = ArithUtils.compareTo(inputMoney, mSingleQuota);
                            // Amounts under 50 keep the normal hint here; the minimum is rejected
                            // only on submit.
                            if (moneyMax1 == -1 || mSingleQuota <= 0) {
                                setState(true);
                                return;
                            }
                            setState(moneyMax2 != 1);
                            break;
                    }
                }
            }
        });
    }
}
