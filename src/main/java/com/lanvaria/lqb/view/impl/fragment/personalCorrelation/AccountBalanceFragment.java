/*
 * Shows the user's balance with a show/hide toggle and a chart of recent profit, and decides what
 * a withdrawal or recharge tap does from the activation and bank-card statuses. initView reads
 * both status strings from the host activity's intent, restores the saved visibility choice and
 * sends request 22 for profit data. onResume sends request 21 for the balance every time the
 * fragment resumes. Both replies come back through onRequestSuccess, keyed by those codes: the
 * balance reply fills mMoney and mFreeQuota for the withdrawal intent, and the profit reply can
 * swap the empty placeholder for the chart. Button taps pass through withDrawalsAndRecharge, which
 * opens the target screen, shows a toast or starts activation.
 */
package com.lanvaria.lqb.view.impl.fragment.personalCorrelation;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.personalCorrelation.AccountBalanceBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.SixProFitBean;
import com.lanvaria.lqb.presenter.fragment.AccountBalancePresenter;
import com.lanvaria.lqb.utils.ActivationUtils;
import com.lanvaria.lqb.utils.ArithUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.SPUtils;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.account.BindBankCardActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.WithDrawalsAndRechargeActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.HideTextView;
import com.lanvaria.lqb.view.widget.LineGraphicView;

import java.util.ArrayList;
import java.util.List;

public class AccountBalanceFragment extends BaseFragment implements BaseNet {
    @BindView(R.id.img_see_money)
    ImageView mImgSeeMoney;
    @BindView(R.id.lgv_statistics)
    LineGraphicView mLgvStatistics;
    @BindView(R.id.tv_withdrawals)
    TextView mTvWithdrawals;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.tv_all_money)
    HideTextView mTvAllMoney;
    @BindView(R.id.ll_profit)
    LinearLayout mLlProfit;
    @BindView(R.id.tv_null)
    TextView mTvNull;
    @BindView(R.id.ll_null)
    LinearLayout mLlNull;
    /**
     * Bank-card binding status from the intent, compared in withDrawalsAndRecharge against BIND,
     * BINDING, UNBIND and UNBINDING; null or any other value makes an activated user's tap do
     * nothing.
     */
    private String mUNBIND;
    /**
     * Activation status from the intent; ACTIVATED and ACTIVATING are handled, and any other
     * value, null included, sends the user to activation.
     */
    private String activateStatus;
    /**
     * Last balance from a successful request-21 reply; it stays 0 until one arrives and is sent as
     * the "money" extra.
     */
    private double mMoney;
    /**
     * Created in initView; onResume reaches it through initData, so it relies on initView having
     * run first.
     */
    private AccountBalancePresenter mAccountBalancePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.view_account_balance_fragment;
    }

    @Override
    protected void initView() {
        // Both statuses are read once per view creation, so a status change made in another screen
        // is not seen on resume.
        activateStatus = getActivity().getIntent().getStringExtra("activateStatus");
        mUNBIND = getActivity().getIntent().getStringExtra("bankCardBindStatus");
        // Withdrawal stays disabled until a balance reply shows a nonzero amount.
        mTvWithdrawals.setEnabled(false);
        // The key appends the logged-in phone number, so each account keeps its own choice; true
        // (show) is the default.
        boolean displayBalance = SPUtils.getBoolean(UIUtils.getContext(), "displaybalance" + MyApplication.mPhone, true);
        // Hiding is the inverse of displaying, while the eye icon's selected state matches
        // displaying.
        mTvAllMoney.setHide(!displayBalance);
        mImgSeeMoney.setSelected(displayBalance);
        mAccountBalancePresenter = new AccountBalancePresenter(this);
        // 22 is the code the profit branch of onRequestSuccess matches; profit is fetched once per
        // view creation, not on resume.
        mAccountBalancePresenter.sixProfit(22);
        // Tapping a chart point puts the text supplied by the chart into mTvProfit.
        mLgvStatistics.setOnclickListener(new LineGraphicView.OnclickListener() {
            @Override
            public void click(SpannableStringBuilder str) {
                mTvProfit.setText(str);
            }
        });
    }

    @Override
    public void onResume() {
        // Refreshes the balance on every resume, for example when returning from the withdrawal
        // screen; this happens before super.onResume.
        initData();
        super.onResume();
    }

    public void initData() {
        // 21 is the code the balance branch of onRequestSuccess matches.
        mAccountBalancePresenter.checkBalance(21);
    }

    @OnClick({R.id.img_see_money, R.id.tv_withdrawals, R.id.tv_recharge, R.id.tv_null})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_see_money:
                // The icon state, the stored preference and the hidden flag are flipped together,
                // so initView later restores the same state.
                if (mImgSeeMoney.isSelected()) {
                    mImgSeeMoney.setSelected(false);
                    SPUtils.saveBoolean(UIUtils.getContext(), "displaybalance" + MyApplication.mPhone, false);
                    mTvAllMoney.setHide(true);
                } else {
                    SPUtils.saveBoolean(UIUtils.getContext(), "displaybalance" + MyApplication.mPhone, true);
                    mImgSeeMoney.setSelected(true);
                    mTvAllMoney.setHide(false);
                }
                break;
            case R.id.tv_withdrawals:
                intent = new Intent(getContext(), WithDrawalsAndRechargeActivity.class);
                // Both values come from the last successful balance reply and are 0 before one
                // arrives; the "withdrawals" extra picks the screen's mode.
                intent.putExtra("money", mMoney);
                intent.putExtra("freeQuota", mFreeQuota);
                intent.putExtra("withdrawals", "withdrawals");
                withDrawalsAndRecharge(intent);
                break;
            case R.id.tv_recharge:
                intent = new Intent(getContext(), WithDrawalsAndRechargeActivity.class);
                // Recharge sends only the mode, not the balance or quota.
                intent.putExtra("withdrawals", "recharge");
                withDrawalsAndRecharge(intent);
                break;
            case R.id.tv_null:
                // The empty-state link returns to MainActivity with a "gotomoney" extra.
                intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("gotomoney", "gotomoney");
                startActivity(intent);
                break;
        }
    }

    /**
     * The given intent is started only when the status is ACTIVATED and the card status is BIND;
     * every other combination shows a toast, opens another screen or does nothing.
     */
    private void withDrawalsAndRecharge(Intent intent) {
        if ("ACTIVATED".equals(activateStatus)) {
            if (!CommonUtils.isEmpty(mUNBIND)) {
                // Unknown bind states are ignored
                switch (mUNBIND) {
                    case "BIND":
                        startActivity(intent);
                        break;
                    case "BINDING":
                        MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_binding), true);
                        break;
                    case "UNBIND":
                        MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_gobind), true);
                        // The caller's intent is dropped; the bind-card screen opens instead and
                        // the host activity is finished.
                        intent = new Intent(getActivity(), BindBankCardActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                        break;
                    case "UNBINDING":
                        MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_unbinding), true);
                        break;
                }
            }
        } else if ("ACTIVATING".equals(activateStatus)) {
            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.activitys_statusing), true);
        } else {
            // Reached for any status other than ACTIVATED or ACTIVATING, including a missing
            // extra.
            ActivationUtils.activitionAccount(getActivity());
        }
    }

    /**
     * Free quota from the balance reply, forwarded as the "freeQuota" extra.
     */
    private double mFreeQuota;

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // A reply can arrive after the fragment detaches; with no activity it is dropped before
        // any view or context is touched.
        if (getActivity() == null) {
            return;
        }
        switch (requestCode) {
            case 21:
                AccountBalanceBean balanceBean = (AccountBalanceBean) data;
                // The code is compared as the string "200"; any other code shows the server
                // message and keeps the previous balance.
                if ("200".equals(balanceBean.code)) {
                    mMoney = balanceBean.data.money;
                    mFreeQuota = balanceBean.data.freeQuota;
                    mTvAllMoney.setBody(CommonUtils.formatNumber2(mMoney));
                    // Any nonzero amount enables withdrawal: 0.00 keeps it disabled, and 12.5
                    // enables it.
                    mTvWithdrawals.setEnabled(ArithUtils.compareTo(mMoney, 0.0) != 0);
                } else {
                    MyToast.show(UIUtils.getContext(), balanceBean.message);
                }
                break;
            case 22:
                SixProFitBean sixProFitBean = (SixProFitBean) data;
                if ("200".equals(sixProFitBean.code)) {
                    double money = 0;
                    ArrayList<String> xRawDatas = new ArrayList<>();
                    ArrayList<Double> yList = new ArrayList<>();
                    List<SixProFitBean.DataBean.NearSixMonthProfitBean> nearSixMonthProfit;
                    // Missing data or a missing list is treated as an empty list, so the loop is
                    // skipped and the total stays 0.
                    if (null != sixProFitBean.data && null != sixProFitBean.data.nearSixMonthProfit) {
                        nearSixMonthProfit = sixProFitBean.data.nearSixMonthProfit;
                    } else {
                        nearSixMonthProfit = new ArrayList<>();
                    }
                    for (SixProFitBean.DataBean.NearSixMonthProfitBean profitHistoryBean : nearSixMonthProfit) {
                        double money1 = profitHistoryBean.money;
                        money += money1;
                        // Each label is the entry's two-digit month plus 月 (a March timestamp
                        // gives "03月"), paired with that month's amount in list order.
                        xRawDatas.add(CommonUtils.formatTime(profitHistoryBean.timestamp, "MM") + "月");
                        yList.add(money1);
                    }
                    // The chart replaces the placeholder only when the summed profit is nonzero;
                    // entries 5 and -5 sum to 0, so visibility is left unchanged.
                    if (0 != money) {
                        mLlNull.setVisibility(View.GONE);
                        mLlProfit.setVisibility(View.VISIBLE);
                        mLgvStatistics.setData(yList, xRawDatas, 3);
                        // Forces a redraw so the chart shows the new data.
                        mLgvStatistics.invalidate();
                    }
                } else {
                    MyToast.show(UIUtils.getContext(), sixProFitBean.message);
                }
                break;
        }
    }

    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {

    }
}
