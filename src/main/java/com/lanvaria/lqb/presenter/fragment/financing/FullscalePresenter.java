/*
 * Loads full-scale data for a view by posting the caller's parameters, merged with the public
 * parameters and signed, to a path the caller chooses. The response JSON becomes a FullScaleBean
 * handed to the BaseNet view through onRequestSuccess. Parse errors and transport errors both
 * arrive at onRequestFaild, and a transport error also shows a network-error toast.
 */
package com.lanvaria.lqb.presenter.fragment.financing;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.FullScaleBean;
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

public class FullscalePresenter extends BasePresenter {

    public FullscalePresenter(BaseNet base) {
        super(base);
    }

    public void getFullScaleData(String path, final int requestType, Map<String, String> params) {
        SignMap map = new SignMap()
                .add(new PublicParams())
                .put(params);
        // The merged map is complete before EncryptUtils.getSign runs, so the signature covers the
        // public parameters and the caller's entries alike.
        HttpParams mParams = new HttpParams()
                .add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(path, mParams, requestType, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int responseType, String json) {
                try {
                    FullScaleBean bean = new FullScaleBean()
                            .toBean(json);
                    mBaseNet.onRequestSuccess(responseType, bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(responseType, e);
                }
            }

            @Override
            public void error(Throwable error) {
                // A transport error carries no response type, so the captured requestType (final
                // for that reason) tags the failure for the view.
                mBaseNet.onRequestFaild(requestType, error);
                MyToast.show(UIUtils.getContext(), CommonUtils
                        .getString(R.string.network_error_text), true);
            }
        });

    }
}
