/*
 * Builds a detail screen for one fund record. initView passes three intent extras to
 * FundDetailsResultPresenter, and the reply reaches onRequestSuccess as one of five bean types.
 * Each type adds its own label/value rows to ll_body, and then showCommon sets the status text and
 * adds the serial-number and time rows last. isOk lets each type through only on a "200" code and
 * toasts the server message otherwise; addRow builds every row the same way.
 */
package com.lanvaria.lqb.view.impl.fragment.personalCorrelation;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.personalCorrelation.FundDetailsGRCZBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.FundDetailsGRTXBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.FundDetailsGRTZBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.FundDetailsHKBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.FundDetailsXZDFBean;
import com.lanvaria.lqb.presenter.fragment.FundDetailsResultPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.Dp2PxUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.inter.BaseNet;

import java.math.BigDecimal;

/**
 * Detail of one account flow record, hosted by FundDetailsResultActivity. The record is named by
 * the "businessType" and "accountRequestNo" extras; "type" picks the reply's shape. The status
 * goes under the logo and the record's fields fill ll_body as label/value lines.
 */
public class ResultFragment extends BaseFragment implements BaseNet {
    /**
     * Request code passed to the presenter; the callbacks here branch on the bean's class, not on
     * this code.
     */
    private static final int CODE_DETAIL = 21;
    @BindView(R.id.tv_type_succeful)
    TextView mTvTypeSucceful;
    @BindView(R.id.ll_body)
    LinearLayout mLlBody;
    @BindView(R.id.iv_result_logo)
    ImageView ivResultLogo;

    @Override
    protected int getLayoutId() {
        return R.layout.result_fragment;
    }

    @Override
    protected void initView() {
        // Reads the host activity's intent, so the fragment must be attached when initView runs; a
        // missing extra is passed on as null.
        Intent intent = getActivity().getIntent();
        new FundDetailsResultPresenter(this).request(intent.getStringExtra("type"), intent.getStringExtra
                ("businessType"), intent.getStringExtra("accountRequestNo"), CODE_DETAIL);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // A reply after the views are unbound is dropped.
        if (getActivity() == null || mLlBody == null) {
            return;
        }
        // Clearing first means a second reply replaces the rows instead of adding to them.
        mLlBody.removeAllViews();
        // The bean class decides which rows appear; a class not listed here leaves ll_body empty
        // and changes neither the status text nor the logo.
        if (data instanceof FundDetailsGRCZBean) {
            FundDetailsGRCZBean bean = (FundDetailsGRCZBean) data;
            // A "200" reply that lacks data or detail shows nothing and raises no toast; only a
            // non-200 code toasts.
            if (isOk(bean.code, bean.message) && bean.data != null && bean.data.detail != null) {
                FundDetailsGRCZBean.DataBean.DetailBean detail = bean.data.detail;
                addRow("充值金额", money(detail.money));
                addRow("银行卡", detail.bankName + " " + detail.bankCard);
                // Called after the type's own rows in every branch, so the serial number and time
                // always come last.
                showCommon(detail.tenderStatus, detail.serialNo, detail.createTime);
            }
        } else if (data instanceof FundDetailsHKBean) {
            FundDetailsHKBean bean = (FundDetailsHKBean) data;
            if (isOk(bean.code, bean.message) && bean.data != null && bean.data.detail != null) {
                FundDetailsHKBean.DataEntity.FeeDetailBaseVOEntity detail = bean.data.detail;
                addRow("项目名称", detail.projectName);
                addRow("回款本金", money(detail.principalMoney));
                addRow("回款收益", money(detail.profitsMoney));
                addRow("红包", money(detail.redEnvelopeMoney));
                addRow("订单号", detail.orderNo);
                showCommon(detail.tenderStatus, detail.serialNo, detail.createTime);
            }
        } else if (data instanceof FundDetailsGRTZBean) {
            FundDetailsGRTZBean bean = (FundDetailsGRTZBean) data;
            if (isOk(bean.code, bean.message) && bean.data != null && bean.data.detail != null) {
                FundDetailsGRTZBean.DataBean.DetailBean detail = bean.data.detail;
                addRow("项目名称", detail.projectName);
                addRow("投资金额", money(detail.investMoney));
                addRow("红包抵扣", money(detail.redEnvelopeMoney));
                addRow("实付金额", money(detail.actualPaymentMoney));
                showCommon(detail.tenderStatus, detail.serialNo, detail.createTime);
            }
        } else if (data instanceof FundDetailsGRTXBean) {
            FundDetailsGRTXBean bean = (FundDetailsGRTXBean) data;
            if (isOk(bean.code, bean.message) && bean.data != null && bean.data.detail != null) {
                FundDetailsGRTXBean.DataBean.DetailBean detail = bean.data.detail;
                addRow("提现金额", money(detail.totalMoney));
                addRow("手续费", money(detail.serviceChargeFee));
                addRow("到账金额", money(detail.arrivalMoney));
                addRow("银行卡", detail.bankName + " " + detail.bankCard);
                showCommon(detail.tenderStatus, detail.serialNo, detail.createTime);
            }
        } else if (data instanceof FundDetailsXZDFBean) {
            FundDetailsXZDFBean bean = (FundDetailsXZDFBean) data;
            if (isOk(bean.code, bean.message) && bean.data != null && bean.data.detail != null) {
                FundDetailsXZDFBean.DataEntity.DetailEntity detail = bean.data.detail;
                addRow("工资月份", detail.salaryMonth);
                addRow("金额", money(detail.money));
                showCommon(detail.tenderStatus, detail.serialNo, detail.createTime);
            }
        }
    }

    /**
     * The presenter already shows the network error.
     */
    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
    }

    /**
     * Returns true only for code "200"; any other code, null included, shows message as a toast
     * and returns false.
     */
    private boolean isOk(String code, String message) {
        if ("200".equals(code)) {
            return true;
        }
        MyToast.show(UIUtils.getContext(), message, true);
        return false;
    }

    /**
     * The status goes to the line under the logo rather than into a row; createTime is formatted
     * with the fixed pattern below.
     */
    private void showCommon(String status, String serialNo, long createTime) {
        mTvTypeSucceful.setText(status);
        addRow("流水号", serialNo);
        addRow("时间", CommonUtils.formatTime(createTime, "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Appends the fixed unit suffix to what CommonUtils.formatNumber returns.
     */
    private static String money(double money) {
        return CommonUtils.formatNumber(money) + "元";
    }

    /**
     * A null amount is shown as the formatting of 0 instead of failing; Java picks this overload
     * or the double one from the field's declared type.
     */
    private static String money(BigDecimal money) {
        return money(money == null ? 0 : money.doubleValue());
    }

    /**
     * Rows appear in ll_body in the order addRow is called.
     */
    private void addRow(String label, String value) {
        LinearLayout row = new LinearLayout(getContext());
        // 8 dp above and below each row, converted to pixels for the current screen density.
        int padding = (int) Dp2PxUtils.dp2px(8);
        row.setPadding(0, padding, 0, padding);
        TextView tvLabel = new TextView(getContext());
        tvLabel.setTextColor(Color.parseColor("#A1AFB4"));
        tvLabel.setText(label);
        // Width 0 with weight 1 lets the label take all the width the value does not need, which
        // pushes the value to the row's right end.
        row.addView(tvLabel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvValue = new TextView(getContext());
        tvValue.setTextColor(Color.parseColor("#505452"));
        tvValue.setText(value);
        // Added with default parameters, which for a horizontal LinearLayout wrap the value's
        // content.
        row.addView(tvValue);
        mLlBody.addView(row);
    }
}
