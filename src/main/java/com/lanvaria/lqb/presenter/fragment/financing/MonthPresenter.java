/*
 * Fetches monthly data with a signed POST to a caller-given path and delivers it to the BaseNet
 * view as a MouthBean. monthInfo merges the public parameters with the caller's map, signs the
 * result and posts it; the callback parses the JSON or reports the failure. Network errors
 * additionally pop a toast, while parse errors are only reported.
 */
package com.lanvaria.lqb.presenter.fragment.financing;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.MouthBean;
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

public class MonthPresenter extends BasePresenter {

    public MonthPresenter(BaseNet base) {
        super(base);
    }

    public void monthInfo(String path, final int requestType, Map<String, String> params) {
        SignMap map = new SignMap()
                .add(new PublicParams())
                .put(params);
        // The signature is computed from the merged map before the HttpParams are built, so it
        // matches exactly the parameters sent.
        HttpParams mParams = new HttpParams()
                .add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(path, mParams, requestType, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int responseType, String json) {
                try {
                    MouthBean bean = new MouthBean().toBean(json);
                    mBaseNet.onRequestSuccess(responseType, bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(responseType, e);
                }
            }

            @Override
            public void error(Throwable error) {
                // On a network error the captured requestType is used because no response type is
                // available.
                mBaseNet.onRequestFaild(requestType, error);
                MyToast.show(UIUtils.getContext(), CommonUtils
                        .getString(R.string.network_error_text), true);
            }
        });
    }
}
