/*
 * Requests the receive records for one coupon command by signed POST and delivers the parsed
 * RedPacketDetailsBean to the view under the caller's request code. Parse exceptions go to
 * onRequestFaild. Network errors go there too and also show a network-error toast.
 */
package com.lanvaria.lqb.presenter.activity;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.redpackage.RedPacketDetailsBean;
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

/**
 * 红包详情
 */

public class RedPacketDetailsPresenter extends BasePresenter {

    public RedPacketDetailsPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    public void couponReceiveRecord(String id,final int requestCode){
        // The id is sent as commandId and is part of the signed map, so the signature covers it. A
        // null id is passed straight to SignMap without a check.
        final SignMap signMap = new SignMap().add(new PublicParams()).put("commandId", id);
        HttpParams execParams = new HttpParams().add(signMap.getParams()).put("sign", EncryptUtils.getSign(signMap));
        // Uses the engine held by BasePresenter, obtained when this presenter was constructed.
        mOkHttpEngine.post("https://user.app.example/user/coupon/couponReceiveRecord", execParams, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code,String resJsonString) {
                try {
                    RedPacketDetailsBean bean=new RedPacketDetailsBean().toBean(resJsonString);
                    // The bean is passed on without inspecting any response code or status field,
                    // so the view must judge success from its content.
                    mBaseNet.onRequestSuccess(requestCode,bean);
                } catch (Exception e) {
                    e.printStackTrace();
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
