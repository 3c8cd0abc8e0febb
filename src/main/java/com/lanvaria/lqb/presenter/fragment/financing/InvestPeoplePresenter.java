/*
 * Requests investor-list data for a financing screen: the caller's map is merged with the public
 * parameters, signed, and posted to the given path. A successful body is parsed into an
 * InvestPeopleBean and passed to the BaseNet view. A parse exception or network error is reported
 * as a failure, and only the network error also shows a toast.
 */
package com.lanvaria.lqb.presenter.fragment.financing;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.InvestPeopleBean;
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

public class InvestPeoplePresenter extends BasePresenter {

    public InvestPeoplePresenter(BaseNet mBase) {
        super(mBase);
    }

    public void getInvestPeopleData(String path, final int requestType, Map<String, String> params) {
        SignMap map = new SignMap()
                .add(new PublicParams())
                .put(params);
        // The signature is taken over the merged map and then sent as an extra "sign" field next
        // to those same parameters.
        HttpParams mParams = new HttpParams()
                .add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(path, mParams, requestType, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int responseType, String json) {
                try {
                    InvestPeopleBean bean = new InvestPeopleBean().toBean(json);
                    mBaseNet.onRequestSuccess(responseType, bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception from toBean is routed to the view as a failure instead of
                    // escaping the callback.
                    mBaseNet.onRequestFaild(responseType, e);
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
}
