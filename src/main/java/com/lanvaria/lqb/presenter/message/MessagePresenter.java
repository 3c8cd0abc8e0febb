/*
 * Loads the message-center summary: getMessageCenter signs only the public parameters, posts them,
 * and delivers a parsed MessageCenter or the failure to the BaseNet view.
 */
package com.lanvaria.lqb.presenter.message;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.message.MessageCenter;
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

public class MessagePresenter extends BasePresenter {
    public MessagePresenter(BaseNet baseNet) {
        super(baseNet);
    }

    public void getMessageCenter(String url, final int requestCode){
        // No caller map is accepted, so the signed body holds the public parameters only.
        SignMap signMap = new SignMap().add(new PublicParams());
        HttpParams httpParams = new HttpParams()
                .add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        mOkHttpEngine.post(url, httpParams, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String data) {
                // success reports the code handed back by the engine, while error below uses
                // requestCode; a parse error or an exception from onRequestSuccess goes to
                // onRequestFaild.
                try {
                    MessageCenter messageCenter = new MessageCenter().toBean(data);
                    mBaseNet.onRequestSuccess(code, messageCenter);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(code, e);
                }
            }

            @Override
            public void error(Throwable t) {
                // Unlike the red package presenters, this one shows the toast before the failure
                // is reported to the view.
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
                mBaseNet.onRequestFaild(requestCode,t);
            }
        });
    }


}
