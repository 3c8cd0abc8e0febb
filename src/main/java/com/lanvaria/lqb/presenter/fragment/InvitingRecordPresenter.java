/*
 * Requests one page of invite records: pageSize and pageNum are added to the public parameters,
 * signed, and posted to a fixed endpoint, and the reply is parsed into InvitingRecordBean for the
 * view.
 */
package com.lanvaria.lqb.presenter.fragment;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.InvitingRecordBean;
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

public class InvitingRecordPresenter extends BasePresenter {

    public InvitingRecordPresenter(BaseNet BaseView) {
        super(BaseView);
    }


    public void inviteRecords(int pageSize, int pageNum, final int code) {
        // Both numbers are turned into strings with + "", so pageSize 10 and pageNum 2 are signed
        // and sent as "10" and "2"; no range check is made here.
        SignMap sortedMap = new SignMap().add(new PublicParams()).put("pageSize", pageSize + "").put("pageNum", pageNum + "");
        HttpParams post = new HttpParams().add(sortedMap.getParams()).put("sign", EncryptUtils.getSign(sortedMap));
        mOkHttpEngine.post("https://user.lender.example/user/userInvite/inviteRecords", post, code, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String json) {
                try {
                    InvitingRecordBean bean = new InvitingRecordBean();
                    mBaseNet.onRequestSuccess(code, bean.toBean(json));
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(code, e);
                }
            }

            @Override
            public void error(Throwable e) {
                mBaseNet.onRequestFaild(code, e);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }
}
