/*
 * Shows the details of one purchased order. It reads the order id from the host activity's intent
 * and asks AssetDetailsPresenter for that order's details. The reply comes back through the
 * BaseNet callbacks. onRequestSuccess fills in the title, the repayment path, the expected rate,
 * the repayment date and the progress widget. setRedPackageInfo then turns the coupon list into
 * icons and one summary line. The contract row only shows a toast. The bound views must exist
 * before initView runs, because the request is sent from there.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.AssetDetailsBean;
import com.lanvaria.lqb.presenter.fragment.financing.AssetDetailsPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.AssetDetailsProgressView;
import com.lanvaria.lqb.view.widget.LinearImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 金融理财-资产详情的界面
 */
public class AssetDetailsFragment extends BaseFragment implements BaseNet {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_expect_rate)
    TextView tvExpectRate;
    @BindView(R.id.tv_arrve_time)
    TextView tvArrveTime;
    @BindView(R.id.invect_progress)
    AssetDetailsProgressView invectProgress;
    @BindView(R.id.tv_user_red)
    TextView tvUserRed;
    @BindView(R.id.liv_user_flag)
    LinearImageView livUserFlag;
    @BindView(R.id.tv_user_money)
    TextView tvUserMoney;
    @BindView(R.id.tv_fan_pathname)
    TextView tvFanPathname;
    @BindView(R.id.tv_fan_pathvalue)
    TextView tvFanPathvalue;
    /**
     * Tags the detail request so onRequestSuccess handles only the reply that carries this same
     * code.
     */
    private final int CODE_ASSET_DETAILS = 0xff02;
    private AssetDetailsPresenter presenter;//网络请求的控制器
    private String orderId = "";
    /**
     * Holds the coupon summary that setRedPackageInfo last built. That method resets it to empty
     * on each call, so texts never pile up across replies.
     */
    private String redPackageString = "";


    @Override
    protected int getLayoutId() {
        return R.layout.asset_details_fragment;
    }

    @Override
    protected void initView() {

        // The presenter is given this fragment as its BaseNet, so results return through
        // onRequestSuccess and onRequestFaild.
        presenter = new AssetDetailsPresenter(this);
        //获取传递过来的数据
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, so the "" default is replaced
            // by null in that case.
            orderId = intent.getStringExtra("orderId");
        }

        //进行网络数据的请求
        if (!CommonUtils.isEmpty(orderId)) {
            Map<String, String> params = new HashMap<>();
            // The id read under "orderId" is sent to the server under the key "orderNo".
            params.put("orderNo", orderId);
            presenter.getAssetDetailsInfo("https://user.lending.example/user/userAsset/orderDetail", CODE_ASSET_DETAILS, params);
        }


    }

    /**
     * Tapping the contract row only shows a toast and opens nothing.
     */
    @OnClick({R.id.ll_buy_contract})
    public void clickView() {
        MyToast.show(getActivity(), "购买合同", true);
    }


    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // A reply can arrive after the fragment has left its activity. Touching the views then
        // would act on a screen that is gone, so the reply is dropped.
        if (getActivity() == null) {
            return;
        }
        if (CODE_ASSET_DETAILS == requestCode) {
            //获取返回的数据
            AssetDetailsBean assetDetailsBean = (AssetDetailsBean) data;
            // Only the code "200" counts as success, and any other code toasts the server's
            // message. If data or orderDetail is null, the views stay as they were.
            String code = assetDetailsBean.code;
            if ("200".equals(code)) {
                //网络请求成功
                AssetDetailsBean.DataEntity dataEntity = assetDetailsBean.data;
                if (dataEntity != null) {
                    AssetDetailsBean.DataEntity.OrderDetailEntity orderDetail = dataEntity.orderDetail;
                    if (orderDetail != null) {

                        tvTitle.setText(orderDetail.name);
                        tvFanPathvalue.setText(orderDetail.repaymentType);  //获取还款的路径
                        // Joins two formatted rates. For example, annualizedReturn 8 and
                        // raiseRates 1 give the prefix, then the formatted 8, then "%+", then the
                        // formatted 1, then "%".
                        tvExpectRate.setText("预期年化收益率：" + CommonUtils.formatNumber(orderDetail.annualizedReturn) + "%" + "+" + CommonUtils.formatNumber(orderDetail.raiseRates) + "%");

                        // collectEndTime feeds both this repayment date and the progress view's
                        // arrive time, so the two always show the same day.
                        tvArrveTime.setText("还款时间：" + CommonUtils.formatTime(orderDetail.collectEndTime, "yyyy-MM-dd"));

                        //设置显示的时间状态
                        invectProgress
                                .setBuyTime(CommonUtils.formatTime(orderDetail.createTime, "yyyy-MM-dd"))  //购买的时间
                                .setArriveTime(CommonUtils.formatTime(orderDetail.collectEndTime, "yyyy-MM-dd")) //到账的时间
                                .setBuyMoney("￥" + CommonUtils.formatNumber(orderDetail.totalMoney)) //购买金额
                                .setArriveMoney("￥" + CommonUtils.formatNumber(orderDetail.moneyAndProfit));  //到账金额

                        // A true status puts the progress view at the arrived stage. False leaves
                        // it at the joining stage.
                        if (orderDetail.status) {
                            //已还款
                            invectProgress.setCurrpentState(AssetDetailsProgressView.BuyState.STATE_ARRIVE);  //已还款的状态
                        } else {
                            //没有还款
                            invectProgress.setCurrpentState(AssetDetailsProgressView.BuyState.STATE_JOIN_ING);
                        }


                        //设置红包的个数
                        List<AssetDetailsBean.DataEntity.OrderDetailEntity.OrderCouponInfoEntity> orderCouponInfo = orderDetail.orderCouponInfo;
                        // A null or empty coupon list shows 未使用 and skips the icon and summary
                        // step.
                        if (orderCouponInfo != null && orderCouponInfo.size() > 0) {
                            setRedPackageInfo(orderCouponInfo);
                        } else {
                            //没有红包
                            tvUserMoney.setText("未使用");
                        }
                    }
                }

            } else {
                //网络请求失败
                MyToast.show(UIUtils.getContext(), assetDetailsBean.message, true);
            }
        }
    }


    /**
     * A transport failure leaves every view as it is.
     */
    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {

    }


    /**
     * 根据红包的信息进行设置
     *
     * @param orderCouponInfo
     */
    private void setRedPackageInfo(List<AssetDetailsBean.DataEntity.OrderDetailEntity.OrderCouponInfoEntity> orderCouponInfo) {

        // fan collects the money of RETURN_MONEY coupons and xi collects the money of
        // CASH_DEDUCTION coupons.
        double fan = 0.00;
        double xi = 0.00;

        // Old icons are cleared first, so a second successful reply does not stack its icons onto
        // the earlier ones.
        livUserFlag.removeAllViews();  //先去除一下数据
        for (AssetDetailsBean.DataEntity.OrderDetailEntity.OrderCouponInfoEntity orderCoup : orderCouponInfo) {

            String typePhoto = orderCoup.typePhoto;
            // Adds one icon per coupon entry, whatever its type.
            livUserFlag.setImage(false, CommonUtils.formatUrl(typePhoto));

            List<AssetDetailsBean.DataEntity.OrderDetailEntity.OrderCouponInfoEntity.RedDetailListGroupByTypeEntity> redDetailListGroupByType = orderCoup.redDetailListGroupByType;

            for (AssetDetailsBean.DataEntity.OrderDetailEntity.OrderCouponInfoEntity.RedDetailListGroupByTypeEntity redpackege : redDetailListGroupByType) {

                // The category comes from the outer coupon's redType and the amounts from its
                // inner grouped list. Any other redType still gets its icon but adds no money.
                if ("RETURN_MONEY".equals(orderCoup.redType)) {
                    fan += redpackege.money;

                } else if ("CASH_DEDUCTION".equals(orderCoup.redType)) {
                    xi += redpackege.money;
                }

            }

        }


        //判断当前的数据个数
        String fanString = "";
        String xiString = "";
        redPackageString = "";
        // Only a positive total produces text, so a category that sums to 0 is left out of the
        // summary.
        if (fan > 0) {
            fanString += CommonUtils.formatNumber(fan) + "返现券";
        }
        if (xi > 0) {
            xiString += CommonUtils.formatNumber(xi) + "抵扣券";
        }
        // With fan 8 and xi 10 the text is "￥", the formatted 8 with 返现券, "+", then the formatted
        // 10 with 抵扣券. With only one total, it is "￥" plus that part alone.
        if (!CommonUtils.isEmpty(fanString)) {

            if (!CommonUtils.isEmpty(xiString)) {
                redPackageString += "￥" + fanString + "+" + xiString;
            } else {
                redPackageString += "￥" + fanString;
            }
        } else {
            if (!CommonUtils.isEmpty(xiString)) {
                redPackageString += "￥" + xiString;
            }
        }

        // When both totals are 0, this sets an empty string.
        tvUserMoney.setText(redPackageString);
    }


}
