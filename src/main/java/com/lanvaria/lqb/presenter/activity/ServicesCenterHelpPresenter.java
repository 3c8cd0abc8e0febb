/*
 * Posts signed public parameters to a caller-supplied URL and delivers the response, parsed as a
 * SixProFitBean, to the view under the caller's code. Parse exceptions and network errors both go
 * to onRequestFaild, and network errors also show a toast.
 */
package com.lanvaria.lqb.presenter.activity;

import com.lanvaria.lqb.R;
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

/**
 * 服务中心help界面请求
 */

public class ServicesCenterHelpPresenter extends BasePresenter {

    public ServicesCenterHelpPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * url is used as given, and whatever it returns is parsed as SixProFitBean. No
     * request-specific fields are added to the signed parameters.
     */
    public void requestIndex(String url, final int code){
        SignMap map=new SignMap().add(new PublicParams());
        HttpParams params=new HttpParams().add(map.getParams()).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(url, params, code, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int requestCode,String resJsonString) {
                try {
                    SixProFitBean profitBean=new SixProFitBean().toBean(resJsonString);
                    // The captured code is reported rather than the callback's requestCode
                    // parameter. The engine was handed the same value when the request was posted.
                    mBaseNet.onRequestSuccess(code,profitBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(code,e);
                }
            }

            @Override
            public void error(Throwable error){
                mBaseNet.onRequestFaild(code,error);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }
}
