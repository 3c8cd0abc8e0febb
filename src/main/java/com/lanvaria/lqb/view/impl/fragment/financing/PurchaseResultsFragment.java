/*
 * Shows the outcome of a purchase: initView reads the order id, red-packet text, two flags and pay
 * method from the host activity's intent and asks PurchaseResultsPresenter for the order detail
 * with request code 21. onRequestSuccess fills the name, rate, pay method, principal, profit and
 * red-packet views from that response and shows or hides two images by the flags. Taps on the
 * detail and share views go to onViewClicked, which opens AssetDetailsActivity for the same order
 * or starts a share with a toast for each outcome.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.DetialBean;
import com.lanvaria.lqb.presenter.fragment.financing.PurchaseResultsPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.ShareUtils;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.financing.AssetDetailsActivity;
import com.lanvaria.lqb.view.inter.BaseNet;

import java.util.HashMap;

//购买结果
public class PurchaseResultsFragment extends BaseFragment implements BaseNet {


    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_souyi)
    TextView mTvSouyi;
    @BindView(R.id.tv_payMethed)
    TextView mTvPayMethed;
    @BindView(R.id.tv_daisoubenjin)
    TextView mTvDaisoubenjin;
    @BindView(R.id.tv_daisouyi)
    TextView mTvDaisouyi;
    @BindView(R.id.img_fan)
    ImageView mImgFan;
    @BindView(R.id.img_jia)
    ImageView mImgJia;
    @BindView(R.id.tv_red_packet)
    TextView mTvRedPacket;
    private String mOrderId;
    private PurchaseResultsPresenter mPurchaseResultsPresenter;
    private String mRedPacket;
    private boolean mJia, mFan;
    private String mPayMethed;

    @Override
    protected int getLayoutId() {
        return R.layout.view_purchase_results_fragment;
    }

    @Override
    protected void initView() {
        mPurchaseResultsPresenter = new PurchaseResultsPresenter(this);
        // Missing extras leave the strings null and both flags false; a null order id is still
        // passed to the request.
        mOrderId = getActivity().getIntent().getStringExtra("orderId");
        mRedPacket = getActivity().getIntent().getStringExtra("redPacket");
        mJia = getActivity().getIntent().getBooleanExtra("jia", false);
        mFan = getActivity().getIntent().getBooleanExtra("fan", false);
        mPayMethed = getActivity().getIntent().getStringExtra("payMethed");
        // 21 is the request code that onRequestSuccess switches on.
        mPurchaseResultsPresenter.orderDetail(mOrderId, 21);
    }

    @OnClick({R.id.tv_detail, R.id.tv_share})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_detail:
                Intent intent = new Intent(getContext(), AssetDetailsActivity.class);
                // Passes the order id on under the same extra key it was read from.
                intent.putExtra("orderId", mOrderId);
                startActivity(intent);
                break;
            case R.id.tv_share:
                // Each of the three listener callbacks only shows a toast, for success, failure or
                // cancel.
                ShareUtils.Share(getActivity(), "乐钱宝", "给大家分享一个好应用", "https://img.example/share_icon.png", "https://download.example/app", new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        MyToast.show(UIUtils.getContext(), "成功", true);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        MyToast.show(UIUtils.getContext(), "失败", true);

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        MyToast.show(UIUtils.getContext(), "取消", true);

                    }
                });
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object dataBean) {
        // Skips all view updates when the fragment is no longer attached to an activity.
        if (getActivity() == null) {
            return;
        }
        switch (requestCode) {
            case 21:
                DetialBean detialBean = (DetialBean) dataBean;
                DetialBean.DataBean data = detialBean.data;
                // Null data yields a null orderDetail, which sends the response to the message
                // toast below.
                DetialBean.DataBean.OrderDetailBean orderDetail = data != null ? data.orderDetail : null;
                if ("200".equals(detialBean.code) && orderDetail != null) {
                    mTvName.setText(orderDetail.name);
                    // Joins both rates, e.g. 8 and 1 give "8%+1%".
                    mTvSouyi.setText(orderDetail.annualizedReturn + "%+" + orderDetail.raiseRates + "%");
                    mTvPayMethed.setText(mPayMethed);
                    mTvDaisoubenjin.setText(CommonUtils.formatNumber(orderDetail.totalMoney.doubleValue()) + "元");
                    // Profit is moneyAndProfit minus totalMoney, e.g. 10500 minus 10000 gives 500
                    // before formatting.
                    mTvDaisouyi.setText(CommonUtils.formatNumber(orderDetail.moneyAndProfit.subtract(orderDetail.totalMoney).doubleValue()) + "元");
                    // An empty or null red-packet extra shows the not-used text instead.
                    mTvRedPacket.setText(TextUtils.isEmpty(mRedPacket) ? "未使用红包" : mRedPacket);
                    mImgFan.setVisibility(mFan ? View.VISIBLE : View.GONE);
                    mImgJia.setVisibility(mJia ? View.VISIBLE : View.GONE);
                } else {
                    MyToast.show(UIUtils.getContext(), detialBean.message, true);
                }

                break;

        }


    }

    /**
     * A failed request leaves the views unchanged.
     */
    @Override
    public void onRequestFaild(int requestCode, Throwable error) {

    }

}
