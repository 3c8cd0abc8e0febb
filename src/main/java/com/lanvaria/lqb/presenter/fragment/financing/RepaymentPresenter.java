/*
 * Retrieves repayment data by posting the caller's parameters, merged with the public parameters
 * and signed, to the path supplied. The reply is parsed into a RepaymentBean and given to the
 * BaseNet view; a parse exception is reported as a failure. A network error is reported under the
 * original request type and also shows a toast.
 */
package com.lanvaria.lqb.presenter.fragment.financing;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.RepaymentBean;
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

public class RepaymentPresenter extends BasePresenter {

    public RepaymentPresenter(BaseNet base) {
        super(base);
    }

    public void getRepaymentData(String path, final int requestType, Map<String, String> params) {
        SignMap map = new SignMap()
                .add(new PublicParams())
                .put(params);
        // The signature is taken over the full merged map and is then sent as a separate "sign"
        // field next to those parameters.
        HttpParams mParams = new HttpParams()
                .add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(path, mParams, requestType, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int responseType, String json) {
                try {
                    RepaymentBean bean = new RepaymentBean()
                            .toBean(json);
                    mBaseNet.onRequestSuccess(responseType, bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(responseType, e);
                }
            }

            @Override
            public void error(Throwable error) {
                // requestType is final so this callback can read it; it is the only way to tag a
                // transport failure for the view.
                mBaseNet.onRequestFaild(requestType, error);
                MyToast.show(UIUtils.getContext(), CommonUtils
                        .getString(R.string.network_error_text), true);
            }
        });

    }
}
