/*
 * Loads one page of the user's account flow records by signed POST, optionally filtered by
 * business type. It delivers the parsed FundDetailsBean to the view under the caller's request
 * code. Parse and network failures both go to onRequestFaild, and network failures also show a
 * toast.
 */
package com.lanvaria.lqb.presenter.activity;

import android.text.TextUtils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.personalCorrelation.FundDetailsBean;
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

/**
 * 资金明细请求类
 */

public class FundDetailsPresenter extends BasePresenter {


    public FundDetailsPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * pNumber is sent as pageSize and page as pageNum, both as the strings given. For example,
     * request(null, "20", "1", c) asks for pageNum "1" with pageSize "20" and no businessType.
     */
    public void request(String record_type,String pNumber,String page,final int requestCode){
        SignMap map=new SignMap().add(new PublicParams())
                .put("pageSize",pNumber)
                .put("pageNum",page);
        // When record_type is null or empty, businessType is left out of both the request and the
        // signature.
        if (!TextUtils.isEmpty(record_type)) {
            map.put("businessType",record_type);
        }
        HttpParams params=new HttpParams().add(map.getParams()).put("sign",EncryptUtils.getSign(map));
        // Uses the engine held by BasePresenter rather than fetching the singleton again.
        mOkHttpEngine.post("https://user.app.example/user/money/userAccountFlow",params,requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String resJsonString) {
                try {
                    FundDetailsBean bean=new FundDetailsBean().toBean(resJsonString);
                    mBaseNet.onRequestSuccess(requestCode,bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode,e);
                }
            }

            @Override
            public void error(Throwable error) {
                mBaseNet.onRequestFaild(requestCode,error);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }
}
