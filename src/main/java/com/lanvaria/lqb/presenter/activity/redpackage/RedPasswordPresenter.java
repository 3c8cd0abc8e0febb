/*
 * Claims a password red package with a signed POST built from the caller's parameters plus
 * PublicParams. The result is parsed into a RedPasswordResultBean and passed to the view through
 * the BaseNet callbacks inherited from BasePresenter. Parse errors and transport errors both go to
 * onRequestFaild, and only transport errors show a toast.
 */
package com.lanvaria.lqb.presenter.activity.redpackage;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.redpackage.RedPasswordResultBean;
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

public class RedPasswordPresenter extends BasePresenter {
    public RedPasswordPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * params is merged into the SignMap after PublicParams, and the sign is then taken over the
     * combined map. Entries added to httpParams afterwards would not be covered by the sign.
     */
    public void pullPasswordRed(String url, int requestCode, Map<String, String> params){
        final SignMap map = new SignMap().add(new PublicParams()).put(params);
        HttpParams httpParams = new HttpParams().add(map.getParams()).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(url, httpParams, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int requestCode, String response) {
                // An exception from toBean or from the view's success handler is turned into a
                // failure callback under the engine-supplied code.
                try{
                    mBaseNet.onRequestSuccess(requestCode, new RedPasswordResultBean().toBean(response));
                }catch (Exception e){
                    mBaseNet.onRequestFaild(requestCode, e);
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable e) {
                // The error callback uses the requestCode passed to this method and adds a
                // network-error toast.
                mBaseNet.onRequestFaild(requestCode, e);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }
}
