/*
 * Fetches an asset list with a signed POST and gives the parsed result to the view through the
 * BaseNet callbacks held by BasePresenter. The caller's parameters are merged with PublicParams,
 * signed, and posted through mOkHttpEngine. The reply is parsed into an AssetListBean, the same
 * bean the asset-list presenter uses.
 */
package com.lanvaria.lqb.presenter.activity.financing;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.AssetListBean;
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

public class AssetHistoryPresenter extends BasePresenter {
    public AssetHistoryPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * Builds a SignMap of PublicParams plus params and computes the sign over that map. The sign
     * goes only into httpParams, never into the map, so it is not one of its own inputs.
     */
    public void getAssetHistoryData(String url, int requestCode, Map<String, String> params){
        final SignMap map = new SignMap().add(new PublicParams()).put(params);
        HttpParams httpParams = new HttpParams().add(map.getParams()).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(url, httpParams, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int requestCode, String response) {
                // The try covers both the parse and the view's success handler, so an exception
                // from either one is reported through onRequestFaild.
                try{
                    mBaseNet.onRequestSuccess(requestCode, new AssetListBean().toBean(response));
                }catch (Exception e){
                    mBaseNet.onRequestFaild(requestCode, e);
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable e) {
                // The engine passes no request code on error, so the method's requestCode is used
                // here. A network-error toast is shown as well.
                mBaseNet.onRequestFaild(requestCode, e);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }
}
