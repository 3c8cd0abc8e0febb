/*
 * Fetches data from two fixed money endpoints and hands the parsed result to the view through the
 * BaseNet callbacks inherited from BasePresenter. Both methods take the same path: build a SignMap
 * from the public parameters, sign it, post it, then on success parse the JSON into a bean. The
 * caller's requestCode is passed to post and is used in every callback, so one view can tell the
 * two replies apart. Network errors show a toast and also report failure, while parse errors only
 * report failure.
 */
package com.lanvaria.lqb.presenter.fragment;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.personalCorrelation.AccountBalanceBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.SixProFitBean;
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

public class AccountBalancePresenter extends BasePresenter {

    public AccountBalancePresenter(BaseNet BaseView) {
        super(BaseView);
    }

    public void checkBalance(int requestCode) {
        // The signature is taken over the SignMap before "sign" is added, so the sign value is not
        // part of its own input; HttpParams then carries the same entries plus sign.
        SignMap signMap = new SignMap().add(new PublicParams());
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.lender.example/user/money/money", params, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String json) {
                try {
                    AccountBalanceBean bean = new AccountBalanceBean();
                    // Any exception from toBean or from the view's onRequestSuccess lands in the
                    // catch below, so a view whose success handler throws also receives
                    // onRequestFaild for the same requestCode.
                    mBaseNet.onRequestSuccess(requestCode, bean.toBean(json));
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable e) {
                mBaseNet.onRequestFaild(requestCode, e);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }

    public void sixProfit(int requestCode) {
        SignMap signMap = new SignMap().add(new PublicParams());
        // Same request shape as checkBalance; only the URL and the bean used for parsing differ.
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.lender.example/user/money/sixProfit", params, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String json) {
                try {
                    SixProFitBean bean = new SixProFitBean();
                    mBaseNet.onRequestSuccess(requestCode, bean.toBean(json));
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable e) {
                mBaseNet.onRequestFaild(requestCode, e);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }
}
