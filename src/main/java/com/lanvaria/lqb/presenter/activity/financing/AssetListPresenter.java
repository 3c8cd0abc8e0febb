/*
 * Requests the asset list with a signed POST and reports the outcome to the view through
 * BasePresenter's BaseNet callbacks. The flow runs from caller parameters and PublicParams,
 * through the sign, to mOkHttpEngine. A successful reply becomes an AssetListBean, and a failure
 * becomes onRequestFaild.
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

public class AssetListPresenter extends BasePresenter {

    public AssetListPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * The sign is computed from the finished SignMap, so every caller parameter has to be in
     * params before this call. Keys in params are put after PublicParams.
     */
    public void getAssetListData(String url, int requestCode, Map<String, String> params){
        final SignMap map = new SignMap().add(new PublicParams()).put(params);
        HttpParams httpParams = new HttpParams().add(map.getParams()).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(url, httpParams, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int requestCode, String response) {
                // success receives the request code from the engine. A parse failure, or an
                // exception thrown by the view's success handler, is passed on as a failure under
                // that code.
                try{
                    mBaseNet.onRequestSuccess(requestCode, new AssetListBean().toBean(response));
                }catch (Exception e){
                    mBaseNet.onRequestFaild(requestCode, e);
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable e) {
                // The caller's requestCode is captured here because error has no code argument.
                mBaseNet.onRequestFaild(requestCode, e);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }


}
