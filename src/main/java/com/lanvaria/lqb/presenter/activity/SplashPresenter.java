/*
 * Asks the user service for a refreshed token. A SignMap holding only the public parameters is
 * signed and sent by POST. The reply is parsed into a SplashBean and handed to the BaseNet view
 * under the caller's requestCode, and a transport error is passed to the view as it arrives.
 */
package com.lanvaria.lqb.presenter.activity;

import com.lanvaria.lqb.modle.bean.SplashBean;
import com.lanvaria.lqb.presenter.BasePresenter;
import com.lanvaria.lqb.utils.EncryptUtils;
import com.lanvaria.lqb.utils.PublicParams;
import com.lanvaria.lqb.utils.SignMap;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.myokhttp.HttpParams;
import com.lanvaria.myokhttp.OkHttpEngine;

public class SplashPresenter extends BasePresenter{

    public SplashPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    //刷新token
    public void refreshToken(final int requestCode){
        // The map holds nothing but the public parameters, so the signature is computed over those
        // alone.
        SignMap signMap = new SignMap()
                .add(new PublicParams());
        // The sign is computed from signMap before it is placed in httpParams and never goes into
        // signMap, so it is not part of its own input.
        HttpParams httpParams = new HttpParams().add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
       OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.api.example/user/login/refreshToken", httpParams, requestCode, new OkHttpEngine.HttpCallback() { @Override
        public void success(int code, String json) {
            try {
                // If toBean throws, the exception is printed and reported as a failure.
                // onRequestSuccess is reached only after the bean parses.
                SplashBean bean = new SplashBean().toBean(json);
                mBaseNet.onRequestSuccess(requestCode, bean);
            } catch (Exception e) {
                e.printStackTrace();
                mBaseNet.onRequestFaild(requestCode, e);
            }
        }

        @Override
        public void error(Throwable msg) {
            // No toast is shown here on a transport error, unlike in the account presenters, so
            // the view alone decides what the user sees.
            mBaseNet.onRequestFaild(requestCode, msg);
        }
        });

    }
}
