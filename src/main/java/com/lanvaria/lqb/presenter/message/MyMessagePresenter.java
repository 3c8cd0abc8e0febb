/*
 * Builds on the SingleNetPresenter base typed with MyMessageBean and adds two marking calls:
 * allReader posts the user id to a fixed read-all endpoint, and oneReader posts a message id plus
 * the user id to a detail endpoint. Both sign the public parameters together with their own
 * fields, post through the inherited engine, and report a ReadMessageBean, not a MyMessageBean, or
 * the failure to the BaseNet view.
 */
package com.lanvaria.lqb.presenter.message;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.message.MyMessageBean;
import com.lanvaria.lqb.modle.bean.message.ReadMessageBean;
import com.lanvaria.lqb.presenter.SingleNetPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.EncryptUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.PublicParams;
import com.lanvaria.lqb.utils.SignMap;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.myokhttp.HttpParams;
import com.lanvaria.myokhttp.OkHttpEngine;

public class MyMessagePresenter extends SingleNetPresenter<MyMessageBean> {

    public MyMessagePresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * Returns 1 as the base's request-method value, as SelectActivityPresenter and
     * SystemMessagePresenter also do.
     */
    @Override
    protected int getRequestMethod() {
        return 1;
    }

    public void allReader(final int requestCode) {
        SignMap signMap = new SignMap().add(new PublicParams());
        // Reads the user id from the static login bean, so this must run after login; a null
        // loginBean, data or user throws NullPointerException before any request is sent.
        signMap.put("userId", MyApplication.loginBean.data.user.userId);
        HttpParams httpParams = new HttpParams()
                .add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        mOkHttpEngine.post("https://user.app.example/user/userMessage/readAll", httpParams, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String data) {
                // The requestCode argument is reported rather than the engine's code, and any
                // exception in parsing or in onRequestSuccess is reported as a failure.
                try {
                    ReadMessageBean readMessageBean = new ReadMessageBean().toBean(data);
                    mBaseNet.onRequestSuccess(requestCode, readMessageBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable t) {
                mBaseNet.onRequestFaild(requestCode, t);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }

    public void oneReader(String messageId,final int requestCode){
        SignMap signMap = new SignMap().add(new PublicParams());
        signMap.put("messageId",messageId);
        // The messageId is signed together with the user id; it is passed through as given, with
        // no null or empty check.
        signMap.put("userId",MyApplication.loginBean.data.user.userId);
        HttpParams httpParams = new HttpParams()
                .add(signMap.getParams())
                .put("sign",EncryptUtils.getSign(signMap));
        mOkHttpEngine.post("https://user.app.example/user/userMessage/getDetail", httpParams, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String data) {
                try {
                    ReadMessageBean readMessageBean = new ReadMessageBean().toBean(data);
                    mBaseNet.onRequestSuccess(requestCode,readMessageBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode,e);
                }
            }

            @Override
            public void error(Throwable t) {
                mBaseNet.onRequestFaild(requestCode, t);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }

}
