/*
 * Drives the purchase flow for an asset product through three independent signed POSTs to fixed
 * endpoints: reading the account balance, listing coupons usable for an amount and asset, and
 * buying the asset with chosen coupons. Each call signs the public parameters plus its own fields,
 * then parses the reply into its own bean type (AccountBalanceBean, UseRedPackteBean,
 * InvestmentBean). Every success and failure is reported to the BaseNet view under the caller's
 * requestType. The code enforces no call order, so the view decides when each step runs.
 */
package com.lanvaria.lqb.presenter.fragment.financing;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.InvestmentBean;
import com.lanvaria.lqb.modle.bean.financing.UseRedPackteBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.AccountBalanceBean;
import com.lanvaria.lqb.presenter.BasePresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.EncryptUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.PublicParams;
import com.lanvaria.lqb.utils.SignMap;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.myokhttp.HttpParams;
import com.lanvaria.myokhttp.OkHttpEngine;

import java.util.List;

public class InvestmentPresenter extends BasePresenter {

    public InvestmentPresenter(BaseNet base) {
        super(base);
    }


    /**
     * Signs and sends only the public parameters. This method gets its engine from
     * OkHttpEngine.getInstance with the application context instead of the inherited engine field.
     */
    public void checkBalance( final int requestType) {
        SignMap map = new SignMap()
                .add(new PublicParams());
        HttpParams params = new HttpParams()
                .add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.finance-app.example/user/money/money", params, requestType,
                new OkHttpEngine.HttpCallback() {
                    @Override
                    public void success(int responseType, String json) {
                        try {
                            AccountBalanceBean bean = new AccountBalanceBean().toBean(json);
                            // Success is reported under the captured requestType, not the
                            // responseType handed to the callback, so the view sees the same key
                            // it passed in.
                            mBaseNet.onRequestSuccess(requestType, bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mBaseNet.onRequestFaild(requestType, e);
                        }
                    }

                    @Override
                    public void error(Throwable error) {
                        mBaseNet.onRequestFaild(requestType, error);
                        MyToast.show(UIUtils.getContext(), CommonUtils
                                .getString(R.string.network_error_text), true);
                    }
                });
    }

    /**
     * tenderMoney and assetId are passed through as strings without checks here; the server's
     * reply becomes a UseRedPackteBean.
     */
    public void getAccessableCoupons(String tenderMoney, String assetId, final int requestType) {
        SignMap map = new SignMap()
                .add(new PublicParams())
                .put("tenderMoney",tenderMoney)
                .put("assetId",assetId);
        HttpParams params = new HttpParams()
                .add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        // Both extra fields were put into the map before signing, so the sign covers the amount
        // and asset as well as the public parameters.
        mOkHttpEngine.post("https://user.finance-app.example/user/assetProduct/getAccessableCoupons", params, requestType, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int responseType, String json) {
                try {
                    UseRedPackteBean bean = new UseRedPackteBean().toBean(json);
                    mBaseNet.onRequestSuccess(requestType, bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestType, e);
                }
            }

            @Override
            public void error(Throwable error) {
                mBaseNet.onRequestFaild(requestType, error);
                MyToast.show(UIUtils.getContext(), CommonUtils
                        .getString(R.string.network_error_text), true);
            }
        });
    }

    /**
     * couponIdList must not be null, since its size is read at once; an empty list is allowed and
     * sends couponIds as an empty string.
     */
    public void buyAssetProduct(String tenderMoney, String assetId, List<Integer> couponIdList, final int requestType) {
        // coupon ids are sent as a comma-separated list
        StringBuilder sb = new StringBuilder();
        // Only the first id is appended bare and every later id gets a leading comma, so [3, 7,
        // 12] becomes "3,7,12" and [5] becomes "5", with no trailing separator.
        for (int i = 0; i < couponIdList.size(); i++) {
            if(i==0){
                sb.append(couponIdList.get(i));
            }else {
                sb.append(","+couponIdList.get(i));
            }
        }
        // The joined coupon string is part of the signed map, so the sign also covers which
        // coupons are used.
        SignMap map = new SignMap()
                .add(new PublicParams())
                .put("tenderMoney",tenderMoney)
                .put("couponIds",sb.toString())
                .put("assetId",assetId);
        HttpParams params = new HttpParams()
                .add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post("https://user.finance-app.example/user/assetProduct/buyAssetProduct", params, requestType, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int responseType, String json) {
                try {
                    InvestmentBean bean = new InvestmentBean().toBean(json);
                    mBaseNet.onRequestSuccess(requestType, bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestType, e);
                }
            }

            @Override
            public void error(Throwable error) {
                // A failed purchase request shows the same generic network-error toast as the
                // other calls here.
                mBaseNet.onRequestFaild(requestType, error);
                MyToast.show(UIUtils.getContext(), CommonUtils
                        .getString(R.string.network_error_text), true);
            }
        });
    }
}
