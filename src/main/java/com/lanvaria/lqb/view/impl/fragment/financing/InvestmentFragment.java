/*
 * Drives an investment screen for one loan product: it reads product and bank details from the
 * host activity's "userBank" bundle, loads the account balance, checks the typed amount against
 * the product's limits, and then runs a two-step purchase. Presenter calls are tagged with request
 * codes 21 (balance), 22 (usable coupons) and 23 (purchase), and their replies come back through
 * onRequestSuccess or onRequestFaild. Pressing confirm runs clickNext, whose code-22 reply opens
 * the confirm dialog; coupon choices arrive later as an EventBus MessageEvent, and onEvent
 * recomputes the amount due and the coupon IDs from them. Confirming in the dialog either sends
 * the user to recharge, when the balance is below the amount due, or sends the code-23 purchase,
 * whose reply opens the depository web page.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.modle.bean.financing.InvestmentBean;
import com.lanvaria.lqb.modle.bean.financing.UseRedPackteBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.AccountBalanceBean;
import com.lanvaria.lqb.presenter.fragment.financing.InvestmentPresenter;
import com.lanvaria.lqb.utils.ArithUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.financing.UseRedPacketActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.WithDrawalsAndRechargeActivity;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;
import com.lanvaria.lqb.view.impl.activity.webview.DepositoryWebActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.MoneyEditText;
import com.lanvaria.lqb.view.widget.MyTextWatcher;
import com.lanvaria.lqb.view.widget.dialog.InvestmentConfirmDialog;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @该类的功能 投资
 */

public class InvestmentFragment extends BaseFragment implements BaseNet {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_rate)
    TextView mTvRate;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    /**
     * Single-transaction bank limit from the bundle, shown in the quota text with the unit 万
     * appended.
     */
    private String mSingleQuota;
    /**
     * Account balance; -1 means the code-21 balance reply has not arrived yet, and the amount
     * listener uses mMoney >= 0 to keep the confirm button disabled until it does.
     */
    private double mMoney = -1;
    @BindView(R.id.tv_available_balance)
    TextView mTvAvailableBalance;
    @BindView(R.id.et_sum_money)
    MoneyEditText mEtSumMoney;
    @BindView(R.id.ll_null)
    LinearLayout mLlNull;
    @BindView(R.id.tv_singin)
    TextView mTvSingin;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_quota)
    TextView mTvBankQuota;
    /**
     * Used only by setPricePoint: set just before its own setText so the re-entrant onTextChanged
     * call skips reformatting and only updates the button.
     */
    private boolean isSet;//当前是否设置文本,避免死循环
    private String mAssetId;//借款标id
    private double mInvestmentAmount;//投资金额
    private double mMinInvestMoney;//最小投资金额
    private double mMaxInvestMoney;//个人可购买金额
    private double mCanInvestMoney;//标的可用金额
    private InvestmentPresenter mInvestmentPresenter;//presenter
    private LoadingDialog mLoadingDialog;//加载对话框
    private UseRedPackteBean mRedPackteBean;//红包bean
    /**
     * Coupon IDs sent with the purchase; onEvent replaces the whole list on each selection.
     */
    private ArrayList<Integer> mCouponIds = new ArrayList<>();
    @BindView(R.id.ll_balance)
    LinearLayout mLlBalance;
    @BindView(R.id.img_balance)
    ImageView mImgBalance;
    @BindView(R.id.img_bank)
    ImageView mImgBank;
    /**
     * Payment choice recorded by balancePay.
     */
    private boolean balance;//true:余额支付

    @Override
    protected int getLayoutId() {
        return R.layout.view_investment_fragment;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onEvent receives coupon selections
        // only while the fragment exists.
        EventBus.getDefault().register(this);
        mTvSingin.setEnabled(false);
        mInvestmentPresenter = new InvestmentPresenter(this);
        // Balance is requested first; its reply (code 21) sets mMoney, which the confirm button
        // and the balance check in the dialog both depend on.
        mInvestmentPresenter.checkBalance(21);
        Intent intent = getActivity().getIntent();
        // The host activity must be started with a "userBank" bundle extra; every value below is
        // read from it.
        Bundle bundle = intent.getBundleExtra("userBank");
        String name = bundle.getString("name");
        String days = bundle.getString("days");
        String bankName = bundle.getString("bankName");
        String account = bundle.getString("account");
        mSingleQuota = bundle.getString("singleQuota");
        String dayQuota = bundle.getString("dayQuota");
        mAssetId = bundle.getString("assetId");
        double annualizedValue = bundle.getDouble("annualizedValue");//年化
        double raiseRatesValue = bundle.getDouble("raiseRatesValue");//加息利率
        mMinInvestMoney = bundle.getDouble("minInvestMoney");//最小投资金额
        mMaxInvestMoney = bundle.getDouble("maxInvestMoney");//个人可购买金额
        mCanInvestMoney = bundle.getDouble("canInvestMoney");//标的可用金额

        mTvTitle.setText(name);
        // Shows the base annual rate and the extra rate, each followed by a percent sign and
        // joined by "+".
        mTvRate.setText(CommonUtils.formatNumber(annualizedValue) + "%+" + CommonUtils.formatNumber(raiseRatesValue) + "%");
        mTvDay.setText(days + "天");
        // Only the last four characters of the account are shown, and only when the account is
        // longer than four characters; otherwise the bank label keeps its layout text.
        if (!CommonUtils.isEmpty(account) && account.length() > 4) {
            mTvBankName.setText(bankName + "(" + account.substring(account.length() - 4, account.length()) + ")");
        }
        mTvBankQuota.setText("单笔限额" + mSingleQuota + "万，单日限额" + dayQuota + "万");
        // Balance payment is the default selection.
        balancePay(true);
        mLlNull.setVisibility(View.GONE);
        setPricePoint2(mEtSumMoney);
        // The compare result 1 means greater, so != 1 means the remaining amount is at most the
        // minimum; for example min 100 and remaining 50 prefills "50" and locks the field so the
        // rest must be bought at once.
        if (ArithUtils.compareTo(mCanInvestMoney, mMinInvestMoney) != 1) {//标的可用金额不超过最小投资金额
            mEtSumMoney.setText(CommonUtils.formatNumber2(mCanInvestMoney));
            mEtSumMoney.setSelection(mEtSumMoney.length());
            mEtSumMoney.setEnabled(false);
            MyToast.show(UIUtils.getContext(), "就这么点儿了，您都收了吧！", true);
        }
    }

    /**
     * Stores the choice and swaps the check icons so exactly one of the two rows appears selected.
     */
    private void balancePay(boolean isbalance) {
        balance = isbalance;
        mImgBalance.setImageResource(isbalance ? R.drawable.icon_gouxuan3 : R.drawable.icon_weigouxuan3);
        mImgBank.setImageResource(isbalance ? R.drawable.icon_weigouxuan3 : R.drawable.icon_gouxuan3);
    }

    @OnClick({R.id.tv_singin, R.id.tv_agreement,R.id.ll_balance,R.id.ll_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                //用户服务协议
                AllH5WebActivity.openActivity(getContext(), "personalServe");
                break;
            case R.id.tv_singin://确定
                clickNext();
                break;
            case R.id.ll_balance:
                balancePay(true);
                break;
            case R.id.ll_bank:
                balancePay(false);
                break;
            default:
                break;
        }
    }

    private InvestmentConfirmDialog mConfirmDialog;//确认对话框

    /**
     * Validates the amount and, if it passes, shows a loading dialog and requests usable coupons
     * (code 22); the confirm dialog opens only from that reply.
     */
    private void clickNext() {
        // Commas are removed because the field text may carry grouping separators.
        String s = mEtSumMoney.getText().toString().trim().replace(",", "");
        mInvestmentAmount = CommonUtils.parseDouble(s);//投资金额

        // Same small-remainder case as in initView: every sub-branch forces the amount to the full
        // remaining amount and requests coupons, differing only in the field reset and the toast.
        if (ArithUtils.compareTo(mCanInvestMoney, mMinInvestMoney) != 1) {//标的可用金额不超过最小投资金额
            int r = ArithUtils.compareTo(mInvestmentAmount, mCanInvestMoney);
            if (r == 1) {//输入金额大于最大可投资金额
                mEtSumMoney.setText(CommonUtils.formatNumber2(mCanInvestMoney));
                mEtSumMoney.setSelection(mEtSumMoney.length());
                mInvestmentAmount = mCanInvestMoney;
                MyToast.show(UIUtils.getContext(), "投资金额大于最大可投资金额，已将您投资金额更改为最大可投资金额", true);
                mLoadingDialog = new LoadingDialog(getContext());
                mLoadingDialog.setLoadingText(CommonUtils.getString(R.string.loading_dailog_text)).show();
                mInvestmentPresenter.getAccessableCoupons(CommonUtils.formatNumber2(mInvestmentAmount), mAssetId, 22);
            } else if (r == 0) {
                mInvestmentAmount = mCanInvestMoney;
                mLoadingDialog = new LoadingDialog(getContext());
                mLoadingDialog.setLoadingText(CommonUtils.getString(R.string.loading_dailog_text)).show();
                mInvestmentPresenter.getAccessableCoupons(CommonUtils.formatNumber2(mInvestmentAmount), mAssetId, 22);
            } else {
                mEtSumMoney.setText(CommonUtils.formatNumber2(mCanInvestMoney));
                mEtSumMoney.setSelection(mEtSumMoney.length());
                mInvestmentAmount = mCanInvestMoney;
                MyToast.show(UIUtils.getContext(), "可购买金额不大于最低投资金额，需全部一次性购买", true);
                mLoadingDialog = new LoadingDialog(getContext());
                mLoadingDialog.setLoadingText(CommonUtils.getString(R.string.loading_dailog_text)).show();
                mInvestmentPresenter.getAccessableCoupons(CommonUtils.formatNumber2(mInvestmentAmount), mAssetId, 22);
            }
            return;
        } else {
            // Normal case, checked in order: below minimum or above the personal limit stops with
            // a toast; above the remaining amount is clamped and continues. Example: min 100,
            // personal max 300, remaining 200: 50 stops, 400 stops, 250 becomes 200 and proceeds.
            if (ArithUtils.compareTo(mInvestmentAmount, mMinInvestMoney) == -1) {//输入金额小于最小投资金额
                MyToast.show(UIUtils.getContext(), "投资金额需大于等于起投金额" + CommonUtils.formatNumber2(mMinInvestMoney), true);
                return;
            } else if (ArithUtils.compareTo(mInvestmentAmount, mMaxInvestMoney) == 1) {//输入金额大于个人可投资金额
                MyToast.show(UIUtils.getContext(), "投资金额已超过单笔投资上限" + CommonUtils.formatNumber2(mMaxInvestMoney), true);
                return;
            } else if (ArithUtils.compareTo(ArithUtils.sub(mCanInvestMoney, mInvestmentAmount), 0) == -1) {//输入金额大于最大可投资金额
                mEtSumMoney.setText(CommonUtils.formatNumber2(mCanInvestMoney));
                mEtSumMoney.setSelection(mEtSumMoney.length());
                mInvestmentAmount = mCanInvestMoney;
                MyToast.show(UIUtils.getContext(), "剩余可投金额不足购买金额，请全部购买", true);
            }
            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setLoadingText(CommonUtils.getString(R.string.loading_dailog_text)).show();
            mInvestmentPresenter.getAccessableCoupons(CommonUtils.formatNumber2(mInvestmentAmount), mAssetId, 22);
        }

    }

    /**
     * Opens the confirm dialog for the current amount; num is the count of usable coupons from the
     * code-22 reply.
     */
    private void showConfirm(int num) {
        mConfirmDialog = new InvestmentConfirmDialog(getContext());
        mConfirmDialog.setCanceledOnTouchOutside(false);
        mConfirmDialog.show();
        SpannableStringBuilder style;
        if (num == 0) {
            style = new SpannableStringBuilder("无可用");
        } else {
            style = new SpannableStringBuilder(num + "张可用");
            // The span ends three characters before the end, so only the count is colored: for num
            // 12 the text "12张可用" has length 5 and the span covers positions 0 to 2, "12".
            style.setSpan(new ForegroundColorSpan(0xFFFF6825), 0, style.length() - 3, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The amount due starts as the full amount; onEvent later lowers it by the chosen coupons.
        mNeedMoney = mInvestmentAmount;
        String s = CommonUtils.formatNumber(mInvestmentAmount);
        mConfirmDialog.setContext(s + "元", style, s + "元", "");

        mConfirmDialog.setItemClickListener(new InvestmentConfirmDialog.dialogItemClick() {

            @Override
            public void clickSingIn() {
                // The balance is compared with the amount due after coupons, not with the typed
                // amount.
                int is = ArithUtils.compareTo(mNeedMoney, mMoney);
                if (is == 1) {
                    MyToast.show(UIUtils.getContext(), "余额不足，请充值", true);
                    Intent intent = new Intent(getActivity(), WithDrawalsAndRechargeActivity.class);
                    intent.putExtra("withdrawals", "recharge");
                    startActivity(intent);
                    // This screen is closed after launching recharge.
                    getActivity().finish();
                } else {
                    mLoadingDialog = new LoadingDialog(getContext());
                    mLoadingDialog.setLoadingText(CommonUtils.getString(R.string.loading_dailog_text)).show();
                    // The typed amount, not the amount after coupons, is sent together with the
                    // selected coupon IDs; concatenation with "" uses Java's double text form, so
                    // 1000 is sent as "1000.0".
                    mInvestmentPresenter.buyAssetProduct(mInvestmentAmount + "", mAssetId, mCouponIds,23);
                }


            }

            @Override
            public void clickRedPacket() {
                // With no coupons the tap does nothing, so the picker opens only when there is
                // something to choose.
                if (mRedPackteBean.data.accessableCoupons == null || mRedPackteBean.data.accessableCoupons.size() == 0) {
                    return;
                }
                Intent intent = new Intent(getContext(), UseRedPacketActivity.class);
                // The list is cast to ArrayList so it can travel as a Serializable intent extra.
                intent.putExtra("bean", (ArrayList) mRedPackteBean.data.accessableCoupons);
                startActivity(intent);
            }
        });


    }

    /**
     * Recomputed from mInvestmentAmount in showConfirm and in each onEvent.
     */
    private double mNeedMoney;//需要支付的金额
    /**
     * Colored coupon amounts shown in the dialog, or null when no coupon is chosen.
     */
    private SpannableStringBuilder mStyle;//StringBuilder

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only events tagged 888 with the message "UserRedPakcage" are handled; this writes into
        // mConfirmDialog, so showConfirm must have run first.
        if (888 == messageEvent.what && "UserRedPakcage".equals(messageEvent.msg)) {
            // The list holds positions into the accessableCoupons list from the latest code-22
            // reply, not coupon IDs.
            ArrayList<Integer> list = (ArrayList<Integer>) messageEvent.obj;
            // Resetting to the full amount first makes each new selection replace the previous one
            // instead of subtracting twice.
            mNeedMoney = mInvestmentAmount;
            mCouponIds = new ArrayList<>();
            if (list == null || list.size() == 0) {
                //无可用
                mConfirmDialog.setRedPacket(null);
                mStyle = null;
            } else {
                //有可用
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    // Each chosen coupon lowers the amount due: an amount of 1000 with coupons
                    // worth 5 and 10 leaves 985.
                    mNeedMoney = ArithUtils.sub(mNeedMoney, mRedPackteBean.data.accessableCoupons.get(list.get(i)).couponMoney);
                    mCouponIds.add(mRedPackteBean.data.accessableCoupons.get(list.get(i)).couponId);
                    builder.append("￥ " + (i == 0 ? "" : "+") + CommonUtils.formatNumber(mRedPackteBean.data.accessableCoupons.get(list.get(i)).couponMoney));
                }
                mStyle = new SpannableStringBuilder(builder);
                mStyle.setSpan(new ForegroundColorSpan(0xFFFF6825), 0, mStyle.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                mConfirmDialog.setRedPacket(mStyle);
            }
            // The amount due is refreshed in both branches, so clearing the selection restores the
            // full amount.
            mConfirmDialog.setMoney(CommonUtils.formatNumber(mNeedMoney) + "元");
        }
    }

    /**
     * 金额格式化
     */
    private void setPricePoint(EditText editText) {
        // Strips commas, parses the digits as a long and writes them back grouped by the default
        // locale's NumberFormat, caret at the end; the text must hold only digits and commas,
        // otherwise Long.parseLong throws NumberFormatException.
        editText.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                if (s.length() == 0) {
                    mTvSingin.setEnabled(false);
                    isSet = false;
                    return;
                }
                if (isSet) {//如果此时是设置文本
                    mTvSingin.setEnabled(!"0".equals(string) && mMoney >= 0);
                    isSet = false;
                    return;
                }
                string = string.replace(",", "");
                // A text made only of commas becomes empty after stripping and is cleared.
                if (string.length() == 0) {
                    editText.setText("");
                    editText.setSelection(0);
                } else {
                    long longNum = Long.parseLong(string);
                    NumberFormat format1 = NumberFormat.getInstance();
                    isSet = true;
                    editText.setText(format1.format(longNum));
                    editText.setSelection(editText.length());
                }
            }
        });
    }

    private void setPricePoint2(MoneyEditText editText) {
        editText.setMoneyEditTextListener(new MoneyEditText.MoneyEditTextListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only for a non-empty amount other than "0" once the balance
                // is known.
                if (s.length() == 0) {
                    mTvSingin.setEnabled(false);
                } else {
                    mTvSingin.setEnabled(!"0".equals(s.toString()) && mMoney >= 0);
                }
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // Replies can arrive after the fragment has left its activity; they are then ignored.
        if (getActivity() != null) {
            switch (requestCode) {
                case 21://检验用户余额

                    AccountBalanceBean accountBalanceBean = (AccountBalanceBean) data;
                    if ("200".equals(accountBalanceBean.code)) {
                        mMoney = accountBalanceBean.data.money;
                        // The field may already hold text, for example the prefilled remaining
                        // amount, before the balance arrives, so the button state is rechecked
                        // here.
                        if (mEtSumMoney.length() != 0) {
                            String s = mEtSumMoney.getText().toString().replace(",", "");
                            double sum = CommonUtils.parseDouble(s);
                            mTvSingin.setEnabled(sum > 0);
                        }
                        mTvAvailableBalance.setText("可用余额" + CommonUtils.formatNumber(mMoney) + "元");
                    } else {
                        MyToast.show(UIUtils.getContext(), accountBalanceBean.message, true);
                    }
                    break;
                case 22://获取可用红包
                    // The loading dialog closed here is the one created in clickNext before the
                    // coupon request.
                    mLoadingDialog.close();
                    mRedPackteBean = (UseRedPackteBean) data;
                    if ("200".equals(mRedPackteBean.code)) {

                        if (mRedPackteBean.data.accessableCoupons == null || mRedPackteBean.data.accessableCoupons.size() == 0) {
                            // A missing coupon list is treated like an empty one.
                            showConfirm(0);
                        } else {
                            showConfirm(mRedPackteBean.data.accessableCoupons.size());
                        }
                    } else {
                        MyToast.show(UIUtils.getContext(), mRedPackteBean.message, true);
                    }
                    break;
                case 23:
                    mLoadingDialog.close();
                    InvestmentBean investmentBean = (InvestmentBean) data;
                    if("200".equals(investmentBean.code)){
                        // On success the purchase continues in the depository web page at the
                        // returned URL, and this screen closes.
                        Intent intent = new Intent(getContext(), DepositoryWebActivity.class);
                        intent.putExtra("requestUrl", investmentBean.data.url);
                        intent.putExtra("depository_key", "buy");
                        startActivity(intent);
                        getActivity().finish();
                    }else{
                        MyToast.show(UIUtils.getContext(), investmentBean.message, true);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
        switch (requestCode) {
            case 21:
            case 22:
            case 23:
                // the balance check runs before any loading dialog exists
                if (mLoadingDialog != null) {
                    mLoadingDialog.close();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
