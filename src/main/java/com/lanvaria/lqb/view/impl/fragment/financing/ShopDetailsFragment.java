/*
 * Shows one financing product's details for the asset id passed in the host activity's intent, and
 * lets the user start a purchase or estimate earnings. On each resume and on pull-to-refresh it
 * asks ShopDetailsPresenter for the details, and the presenter answers through onRequestSuccess or
 * onRequestFaild, which tell the two request kinds apart by request code. setPageAllData fills the
 * views, keeps rates, term and limits in fields, and writes product values into a shared Bundle. A
 * later purchase check adds bank-card fields to that Bundle and hands it to InvestmentActivity. A
 * calculator dialog, built on first use, turns the stored rates into estimated interest as the
 * user types.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.RequestBuyBean;
import com.lanvaria.lqb.modle.bean.financing.ShopDetailsBean;
import com.lanvaria.lqb.presenter.fragment.financing.ShopDetailsPresenter;
import com.lanvaria.lqb.utils.ActivationUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.account.BindBankCardActivity;
import com.lanvaria.lqb.view.impl.activity.financing.InvestPeopleNumActivity;
import com.lanvaria.lqb.view.impl.activity.financing.InvestmentActivity;
import com.lanvaria.lqb.view.impl.activity.financing.ShopDetailsActivity;
import com.lanvaria.lqb.view.impl.activity.signin.SignInActivity;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;
import com.lanvaria.lqb.view.impl.activity.webview.WebViewActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.FinancialLabelView;
import com.lanvaria.lqb.view.widget.InvestProgressView;
import com.lanvaria.lqb.view.widget.MoneyEditText;
import com.lanvaria.lqb.view.widget.MyTextWatcher;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 理财商品详情
 */
public class ShopDetailsFragment extends BaseFragment implements BaseNet {

    /**
     * Views bound by ButterKnife from shop_details_fragment; they are usable from initView onward.
     */
    @BindView(R.id.txt_rate_one)
    TextView tvRateOne;
    @BindView(R.id.txt_add)
    TextView tvAdd;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_total_days)
    TextView tvTotalDays;
    @BindView(R.id.tv_start_money)
    TextView tvStartMoney;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_quick_buy)
    TextView tvQuickBuy;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.pb_current)
    ProgressBar pbCurrent;
    @BindView(R.id.ipv_current_statu)
    InvestProgressView ipvCurrentStatu;
    @BindView(R.id.flv)
    FinancialLabelView flv;
    @BindView(R.id.iv_yihuanflag)
    ImageView ivYihuanflag;
    @BindView(R.id.swip_refresh_details)
    SwipeRefreshLayout refreshLayout;

    /**
     * Calculator dialog, built once on first open and then reused, so its child views below stay
     * null until the calculator is first shown.
     */
    private AlertDialog dialog;
    private TextView tvTimeMoney;
    private MoneyEditText etInvestMoney;
    private EditText etInvestDays;
    /**
     * Set false by btStateChange when the server reports click == 0; quickBuy then sends the user
     * to sign-in even if a local login exists.
     */
    private boolean isLogin = true;
    //constant value
    private final int DAY_OF_YEAR = 365;
    private final int RATE_OF_YEAY = 100;
    //request code（详情、购买）
    private final int CODE_REQUEST_DETAILS = 0xff21;
    /**
     * Request codes let the shared success and failure callbacks tell a details load apart from a
     * purchase check.
     */
    private final int CODE_REQUEST_BUY = 0xff22;
    /**
     * Read from the host activity's "assetId" intent extra; while it is empty no details request
     * is sent.
     */
    private String assetId = "";
    private String assetProductDescUrl;
    private ShopDetailsPresenter presenter;

    //解析数据
    private BigDecimal annualizedReturn;
    /**
     * Rates from the last details response, in percent; the calculator adds them together, so it
     * cannot compute before the first successful load.
     */
    private BigDecimal raiseRates;
    private int collectDays;
    private Window window;
    private BigDecimal constantValue;
    private InputMethodManager imm;
    private LoadingDialog sendDialog;
    /**
     * Set when the user cancels the loading dialog, so a purchase response that arrives later is
     * ignored instead of acting on the screen.
     */
    private boolean mIsCancle;
    private BigDecimal minInvestMoney;
    private BigDecimal maxInvestMoney;
    /**
     * One Bundle shared by setPageAllData and checkUserBankInfo: product values written on each
     * load are later sent, together with the bank fields, to InvestmentActivity.
     */
    private Bundle bundle = new Bundle();

    @Override
    protected int getLayoutId() {
        return R.layout.shop_details_fragment;
    }

    @Override
    protected void initView() {
        // Stays disabled until a details response lets btStateChange decide whether buying is
        // possible.
        tvQuickBuy.setEnabled(false);
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        presenter = new ShopDetailsPresenter(this);
        Intent intent = getActivity().getIntent();
        if (intent != null)
            assetId = intent.getStringExtra("assetId");
        /**
         * refresh
         */
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh sends the same request as onResume; the spinner is stopped in
                // either callback.
                if (!CommonUtils.isEmpty(assetId)) {
                    Map<String, String> params1 = new HashMap<>();
                    params1.put("assetId", assetId);
                    presenter.getDetailsData("https://api.shop.example/user/assetProduct/getDetail", CODE_REQUEST_DETAILS, params1);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the intent again if initView found no id, then reloads on every resume. Returning
        // from sign-in, card binding or a purchase therefore refreshes the button state, and the
        // button is enabled again after checkUserBankInfo disabled it.
        if (CommonUtils.isEmpty(assetId)) {
            Intent intent = getActivity().getIntent();
            if (intent != null)
                assetId = intent.getStringExtra("assetId");
        }
        if (!CommonUtils.isEmpty(assetId)) {
            Map<String, String> params1 = new HashMap<>();
            params1.put("assetId", assetId);
            presenter.getDetailsData("https://api.shop.example/user/assetProduct/getDetail", CODE_REQUEST_DETAILS, params1);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // A response can arrive after the fragment has been detached; touching views or the
        // activity then would fail, so the result is dropped.
        if (getActivity() == null)
            return;
        if (CODE_REQUEST_DETAILS == requestCode) {
            refreshLayout.setRefreshing(false);
            ShopDetailsBean shopDetailsBean = (ShopDetailsBean) data;
            if ("200".equals(shopDetailsBean.code)) {
                ShopDetailsBean.DataEntity dataEntity = shopDetailsBean.data;
                // A "200" reply without an asset detail changes nothing on screen, and the button
                // stays as it was.
                if (dataEntity == null || dataEntity.assetDetail == null)
                    return;
                setPageAllData(dataEntity);
            } else {
                MyToast.show(UIUtils.getContext(), shopDetailsBean.message, true);
            }
        } else if (CODE_REQUEST_BUY == requestCode) {
            // If the user cancelled the loading dialog, the result is skipped and the dialog is
            // not closed a second time.
            if (mIsCancle)
                return;
            sendDialog.close();
            RequestBuyBean requestBuyBean = (RequestBuyBean) data;
            if ("200".equals(requestBuyBean.code)) {
                checkUserBankInfo(requestBuyBean);
            } else {
                MyToast.show(UIUtils.getContext(), requestBuyBean.message, true);
            }
        }
    }

    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
        // Failures only stop the refresh spinner and close the purchase dialog; no message is
        // shown, and a failed details load leaves the earlier data in place.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (CODE_REQUEST_BUY == requestCode) {
            if (mIsCancle)
                return;
            sendDialog.close();
        }
    }

    /**
     * 设置页面数据
     */
    private void setPageAllData(ShopDetailsBean.DataEntity dataEntity) {
        // Saves the values the calculator and purchase flow need into fields, then fills the
        // views. It casts the host to ShopDetailsActivity to set the title, so this fragment must
        // live in that activity.
        ShopDetailsBean.DataEntity.AssetDetailEntity assetDetail = dataEntity.assetDetail;
        String name = assetDetail.name;
        annualizedReturn = assetDetail.annualizedReturn;
        raiseRates = assetDetail.raiseRates;
        BigDecimal assetTotal = assetDetail.assetTotal;
        String tagDescriptions = assetDetail.tagDescriptions;
        int alreadyBuyQuantity = assetDetail.alreadyBuyQuantity;
        collectDays = assetDetail.collectDays;
        minInvestMoney = assetDetail.investMinMoney;
        maxInvestMoney = assetDetail.investLimitMoney;
        assetProductDescUrl = assetDetail.assetProductDescUrl;
        setInvestRatio(assetDetail.projectPercent, tagDescriptions);
        repaymentFalg(assetDetail);
        btStateChange(dataEntity);
        double annualizedValue = annualizedReturn.doubleValue();
        double raiseRatesValue = raiseRates.doubleValue();
        tvRateOne.setText(CommonUtils.formatNumber(annualizedValue));
        tvAdd.setText("+" + CommonUtils.formatNumber(raiseRatesValue));
        ((ShopDetailsActivity) getActivity()).setTitleContent(assetDetail.name);
        // The total is shown in units of ten thousand yuan: 1,500,000 becomes 150 before
        // formatting and gets the 万元 suffix.
        tvTotalMoney.setText(CommonUtils.formatNumber(assetTotal.doubleValue() / 10000) + "万元");
        tvTotalDays.setText(collectDays + "天");
        tvStartMoney.setText(minInvestMoney.intValue() + "元");
        tvPeopleNum.setText("" + alreadyBuyQuantity);
        tvBalance.setText(CommonUtils.formatNumber(assetDetail.canTenderMoney.doubleValue()) + "元");
        ipvCurrentStatu.setInterestTime(CommonUtils.formatTime(assetDetail.collectBeginTime, "yyyy-MM-dd")).
                setRepaymentTime(CommonUtils.formatTime(assetDetail.collectEndTime, "yyyy-MM-dd"));
        // Only the product side of the Bundle is set here; bank-card fields and the asset id are
        // added at purchase time.
        bundle.putString("name", name);
        bundle.putString("days", collectDays + "");
        bundle.putDouble("annualizedValue", annualizedValue);
        bundle.putDouble("raiseRatesValue", raiseRatesValue);
        bundle.putDouble("minInvestMoney", minInvestMoney.doubleValue());
        bundle.putDouble("maxInvestMoney", maxInvestMoney.doubleValue());
        bundle.putDouble("canInvestMoney", assetDetail.canTenderMoney.doubleValue());
    }

    /**
     * 计算器-数据初始化
     */
    private void initCalculator(BigDecimal rate, BigDecimal rateAdd) {
        BigDecimal one = rate.add(rateAdd).divide(new BigDecimal(100), 8, BigDecimal.ROUND_HALF_UP);
        BigDecimal two = new BigDecimal(collectDays).divide(new BigDecimal(365), 8, BigDecimal.ROUND_HALF_UP);
        constantValue = one.multiply(two);
    }

    /**
     * 设置投资比例
     */
    private void setInvestRatio(double raiseRatio, String tagDescriptions) {
        // The server percentage is rounded to a whole number for both the bar and the label, so
        // 66.6 shows as 67%.
        int tempValue = (int) Math.round(raiseRatio);
        pbCurrent.setProgress(tempValue);
        tvCurrent.setText("已投" + tempValue + "%");
        if (tagDescriptions != null) {
            // Comma-separated tags become separate labels, and a single tag is wrapped in a
            // one-element array. With null tags the labels are left as they were.
            if (tagDescriptions.contains(",")) {
                String[] split = tagDescriptions.split(",");
                flv.setText(true, 2, split);
            } else {
                String[] split = {tagDescriptions};
                flv.setText(true, 2, split);
            }
        }

    }

    /**
     * 生息时间|回款时间状态的切换
     */
    private void repaymentFalg(ShopDetailsBean.DataEntity.AssetDetailEntity assetDetail) {
        // Only the BUYABLE state shows the progress view, set to the interest stage; every other
        // state hides it.
        if ("BUYABLE".equals(assetDetail.buyable)) {
            ipvCurrentStatu.setVisibility(View.VISIBLE);
            ipvCurrentStatu.setCurrentStatu(InvestProgressView.ProgressState.STATE_INTEREST);
        } else {
            ipvCurrentStatu.setVisibility(View.GONE);
        }
    }

    /**
     * 购买按钮-状态切换（0 需登录 1 可点击 其他 不可点击）
     */
    private void btStateChange(ShopDetailsBean.DataEntity dataEntity) {
        // Reset on every load so that a click == 0 from an earlier response does not keep forcing
        // sign-in.
        isLogin = true;
        ShopDetailsBean.DataEntity.AssetDetailEntity assetDetail = dataEntity.assetDetail;
        tvQuickBuy.setText(assetDetail.text + "");
        // click 0 keeps the button tappable but routes it to sign-in, 1 allows a purchase check,
        // and any other value disables the button. The server's text is shown either way.
        if (assetDetail.click == 0) {
            isLogin = false;
            tvQuickBuy.setEnabled(true);
        } else if (1 == assetDetail.click) {
            tvQuickBuy.setEnabled(true);
        } else {
            tvQuickBuy.setEnabled(false);
        }
        // The REPAYMENT state shows the repaid flag image, whatever the button state is.
        if ("REPAYMENT".equals(assetDetail.buyable)) {
            ivYihuanflag.setVisibility(View.VISIBLE);
        } else {
            ivYihuanflag.setVisibility(View.GONE);
        }
    }

    /**
     * 购买之前用户信息验证
     *
     * @param requestBuyBean
     */
    private void checkUserBankInfo(RequestBuyBean requestBuyBean) {
        // Checks run in order: account activation first, then bank-card status. Only an activated
        // account with a bound card goes on to InvestmentActivity.
        RequestBuyBean.DataEntity entity = requestBuyBean.data;
        //activate account
        if ("ACTIVATED".equals(entity.activateStatus)) {
            //check bank card
            if ("BINDING".equals(entity.bankCardBindStatus)) {
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_binding), true);
            } else if ("UNBINDING".equals(entity.bankCardBindStatus)) {
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_unbinding), true);
            } else if ("BIND".equals(entity.bankCardBindStatus)) {
                // Disabled so a second tap cannot launch another investment screen; the reload in
                // onResume enables it again.
                tvQuickBuy.setEnabled(false);
                Intent intent = new Intent(getContext(), InvestmentActivity.class);
                RequestBuyBean.DataEntity.UserBankEntity userBank = entity.userBank;
                // Card details and limits are added to the same Bundle that already holds the
                // product values, and the Bundle is passed as one "userBank" extra.
                bundle.putString("bankName", userBank.bankName);
                bundle.putString("account", userBank.account);
                bundle.putString("iconImageUrl", userBank.iconImageUrl);
                bundle.putString("singleQuota", userBank.singleQuota + "");
                bundle.putString("dayQuota", userBank.dayQuota + "");
                bundle.putString("assetId", assetId + "");
                intent.putExtra("userBank", bundle);
                startActivity(intent);
            } else {
                // Any card status other than BINDING, UNBINDING or BIND is taken as no card and
                // opens the card-binding screen.
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_gobind), true);
                startActivity(new Intent(getContext(), BindBankCardActivity.class));
            }
        } else if ("ACTIVATING".equals(entity.activateStatus)) {
            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.activitys_statusing), true);
        } else {
            //activate
            ActivationUtils.activitionAccount(getActivity());
        }
    }

    /**
     * One handler routes every clickable area: safety info, product description page, buy button,
     * investor list and calculator.
     */
    @OnClick({R.id.ll_salf_baozheng, R.id.ll_shop_desc, R.id.tv_quick_buy, R.id.ll_people_num, R.id.iv_open_calcu})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ll_salf_baozheng:
                AllH5WebActivity.openActivity(getActivity(), "safetyGuarantee");
                break;
            case R.id.tv_quick_buy:
                quickBuy();
                break;
            case R.id.ll_shop_desc:
                Intent intent1 = new Intent(getContext(), WebViewActivity.class);
                // Uses the description URL from the last details load, which is null before the
                // first successful response.
                intent1.putExtra("requestUrl", assetProductDescUrl);
                startActivity(intent1);
                break;
            case R.id.ll_people_num:
                Intent intent = new Intent(getContext(), InvestPeopleNumActivity.class);
                intent.putExtra("assetId", assetId);
                startActivity(intent);
                break;
            case R.id.iv_open_calcu:
                showCalculatorDialog();
                break;
        }
    }

    private void quickBuy() {
        // Goes to sign-in either when the server asked for login or when no local login data
        // exists; only otherwise does it send the purchase check.
        if (!isLogin || MyApplication.loginBean == null) {
            startActivity(new Intent(getActivity(), SignInActivity.class));
        } else {
            presenter.requestBuyProduct("https://api.shop.example/user/assetProduct/toBuyAssetProduct", CODE_REQUEST_BUY);
            // The cancel flag is cleared before the new dialog appears, so a cancel from an
            // earlier attempt does not suppress this response.
            mIsCancle = false;
            sendDialog = new LoadingDialog(getActivity()).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
            sendDialog.setInterceptBack(false);
            // Cancelling only sets the flag; the request keeps running and its result is dropped
            // in the callbacks.
            sendDialog.setLoadingDialogCancleListener(new LoadingDialog.LoadingDialogCancleListener() {
                @Override
                public void cancle() {
                    mIsCancle = true;
                }
            });
            sendDialog.show();
        }
    }

    private void showCalculatorDialog() {
        // The first call inflates the layout and wires the listeners once. Later calls only reset
        // the inputs: days go back to the product term (blank if no term is known yet) and the
        // amount is cleared.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getContext()).create();
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.shop_details_calculator, null);
            ImageView ivClose = (ImageView) inflate.findViewById(R.id.iv_close);
            tvTimeMoney = (TextView) inflate.findViewById(R.id.tv_time_money);
            etInvestMoney = (MoneyEditText) inflate.findViewById(R.id.et_invest_money);
            etInvestDays = (EditText) inflate.findViewById(R.id.et_invest_days);
            etInvestDays.setText(collectDays > 0 ? collectDays + "" : "");
            initListener(ivClose);
            dialog.setView(inflate);

            window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            etInvestDays.setText(collectDays > 0 ? collectDays + "" : "");
            etInvestMoney.setText("");
        }
        dialog.show();
        // Sized after show() so the bottom sheet takes the full screen width with a height that
        // fits its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initListener(ImageView ivClose) {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before dismissing, since the dialog shows it on open.
                imm.hideSoftInputFromWindow(etInvestMoney.getApplicationWindowToken(), 0); //强制隐藏键盘
                dialog.dismiss();
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // 显示软键盘
                etInvestMoney.requestFocus();
                // Focuses the amount field on every show and asks for the keyboard with the
                // SHOW_IMPLICIT flag (value 1).
                imm.showSoftInput(etInvestMoney, 1);
            }
        });
        etInvestMoney.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isconsume = false;
                // Enter on either field closes the calculator and consumes the key, so the key
                // does not insert a line break.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    dialog.dismiss();
                    isconsume = true;
                }
                return isconsume;
            }
        });
        etInvestDays.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isconsume = false;
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    dialog.dismiss();
                    isconsume = true;
                }
                return isconsume;
            }
        });
        etInvestMoney.setMoneyEditTextListener(new MoneyEditText.MoneyEditTextListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty, "null" or a lone "." amount cannot be parsed, so the result shows 0.00;
                // otherwise it recalculates with the current days.
                if (TextUtils.isEmpty(editable.toString().trim()) || "null".equals(editable.toString().trim()) || ".".equals(editable.toString().trim())) {
                    tvTimeMoney.setText("0.00");
                } else {
                    calculatorProfit(editable.toString().trim(), etInvestDays.getText().toString().trim());
                }
            }
        });
        etInvestDays.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // A change in days recalculates with the current amount text; calculatorProfit
                // shows 0.00 when either value is empty.
                if (TextUtils.isEmpty(editable.toString().trim()) || "null".equals(editable.toString().trim())) {
                    tvTimeMoney.setText("0.00");
                } else {
                    calculatorProfit(etInvestMoney.getText().toString().trim(), editable.toString().trim());
                }
            }
        });
    }

    /**
     * 计算器利润
     *
     * @param investMoney
     * @param investDays
     */
    private void calculatorProfit(String investMoney, String investDays) {
        try {
            // Simple interest: (annual rate + raise rate) / 100 × amount × days / 365, rounded
            // half-up to two places. For example, 8 and 1 percent on 10000 for 30 days gives 0.09
            // × 10000 × 30 = 27000, and 27000 / 365 = 73.97.
            if (CommonUtils.isEmpty(investMoney, investDays)) {
                //Invalid params
                tvTimeMoney.setText("0.00");
            } else {
                double investMoneyDouble = CommonUtils.parseDouble(investMoney);
                BigDecimal one = annualizedReturn.add(raiseRates).divide(new BigDecimal(100));
                BigDecimal two = one.multiply(new BigDecimal(investMoneyDouble));
                BigDecimal three = two.multiply(new BigDecimal(CommonUtils.parseInteger(investDays)));
                BigDecimal result = three.divide(new BigDecimal(365), 2, BigDecimal.ROUND_HALF_UP);
                tvTimeMoney.setText(result.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvTimeMoney.setText("0.00");
        }
    }

}
