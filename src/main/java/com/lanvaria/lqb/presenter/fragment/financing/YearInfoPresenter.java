/*
 * Loads yearly data for a view by sending only the signed public parameters to a path the caller
 * supplies. The JSON reply is parsed into a YearInfoBean and passed to the BaseNet view; a parse
 * exception is reported as a failed request. A network error is reported under the original
 * request type and also shows a network-error toast.
 */
package com.lanvaria.lqb.presenter.fragment.financing;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.YearInfoBean;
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

public class YearInfoPresenter extends BasePresenter {

    public YearInfoPresenter(BaseNet base) {
        super(base);
    }

    /**
     * There is no parameter map, so the only server inputs are the path and the public parameters.
     */
    public void yearInfo(String path, final int requestType) {
        SignMap map = new SignMap()
                .add(new PublicParams());
        // The signature is computed over the public parameters alone and is then sent as the extra
        // "sign" field.
        HttpParams mParams = new HttpParams()
                .add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(path, mParams, requestType, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int responseType, String json) {
                try {
                    YearInfoBean bean = new YearInfoBean().toBean(json);
                    mBaseNet.onRequestSuccess(responseType, bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures reach the view under the response type, and no toast is
                    // shown.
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
