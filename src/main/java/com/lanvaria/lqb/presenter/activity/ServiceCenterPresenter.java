/*
 * Submits user feedback by signed POST and reports the outcome to the view under the caller's
 * request code, parsing the response as a VerifyCodeBean.
 */
package com.lanvaria.lqb.presenter.activity;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.VerifyCodeBean;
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

public class ServiceCenterPresenter extends BasePresenter {
    public ServiceCenterPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    //提交意见反馈
    public void submitOpinion(String id, String phone, String content,final int requestCode){
        // userId, mobile and content are signed together with the public parameters. They are sent
        // exactly as given, so null or empty values are not filtered here.
        final SignMap map=new SignMap().add(new PublicParams())
                .put("userId",id)
                .put("mobile",phone)
                .put("content",content);
        HttpParams params= new HttpParams().add(map.getParams()).put("sign", EncryptUtils.getSign(map));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.app.example/user/userHelp/suggest", params, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code,String resJsonString) {
                try {
                    // The response is read with the same bean type as verification-code results.
                    // No status in it is checked here, so the view must decide whether the
                    // submission succeeded.
                    VerifyCodeBean bean=new VerifyCodeBean().toBean(resJsonString);
                    mBaseNet.onRequestSuccess(requestCode,bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse exceptions reach the view without a toast. Only the network path in
                    // error() adds one.
                    mBaseNet.onRequestFaild(requestCode,e);
                }
            }

            @Override
            public void error(Throwable error){
                mBaseNet.onRequestFaild(requestCode,error);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }
}
