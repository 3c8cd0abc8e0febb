/*
 * Fetches red package data for a view: getRedNotUsedData merges the public parameters with the
 * caller's map, signs them, posts them through the inherited OkHttp engine, and reports either the
 * parsed RedPackageBean or the failure to the BaseNet view under the given request code.
 */
package com.lanvaria.lqb.presenter.fragment.redpackage;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.redpackage.RedPackageBean;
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

import java.util.Map;

public class RedNotUsedPresenter extends BasePresenter {
    public RedNotUsedPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    public void getRedNotUsedData(String url, final int code, Map<String, String> params) {
        SignMap signMap = new SignMap()
                .add(new PublicParams())
                .put(params);
        // The sign is computed from signMap alone, so it covers the public and caller parameters
        // but not the sign entry added beside them.
        HttpParams httpParams = new HttpParams()
                .add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        mOkHttpEngine.post(url, httpParams, code, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String data) {
                // Here code is the value the engine hands back, shadowing the outer parameter; a
                // parse error, or an exception thrown by onRequestSuccess itself, ends up in
                // onRequestFaild.
                try {
                    RedPackageBean redPackageBean = new RedPackageBean().toBean(data);
                    mBaseNet.onRequestSuccess(code, redPackageBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(code, e);
                }
            }

            @Override
            public void error(Throwable t) {
                // error gets no code argument, so the outer final code is reported, followed by a
                // network-error toast.
                mBaseNet.onRequestFaild(code, t);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }
}
