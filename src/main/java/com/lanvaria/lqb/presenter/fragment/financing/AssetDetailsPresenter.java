/*
 * Fetches asset details with a signed POST and reports the parsed AssetDetailsBean, or the
 * failure, to the BaseNet view passed to the constructor. getAssetDetailsInfo merges the shared
 * public parameters with the caller's map, signs the merged set and posts it through the inherited
 * engine. The anonymous callback then parses the JSON and reports back under the response type, or
 * reports the transport error and shows a network-error toast.
 */
package com.lanvaria.lqb.presenter.fragment.financing;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.AssetDetailsBean;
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

public class AssetDetailsPresenter extends BasePresenter {

    public AssetDetailsPresenter(BaseNet netResult) {
        super(netResult);
    }

    public void getAssetDetailsInfo(String path, final int requestType, Map<String, String> params) {
        SignMap map = new SignMap()
                .add(new PublicParams())
                .put(params);
        // The sign is computed over the fully merged map, so every caller parameter is covered;
        // the sign itself is added only to the outgoing parameters, not to the signed map.
        HttpParams mParams = new HttpParams()
                .add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(path, mParams, requestType, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int responseType, String json) {
                try {
                    AssetDetailsBean bean = new AssetDetailsBean()
                            .toBean(json);
                    mBaseNet.onRequestSuccess(responseType, bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A JSON parse failure reaches the view as a failed request under the same
                    // response type but, unlike a transport error, shows no toast.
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
