/*
 * Asks the user service to start a trade-password change. The single method sends only the signed
 * public parameters by POST. It hands the parsed PayPasswordChangeBean to the BaseNet view, or
 * hands it any parse or transport failure, under the caller's requestCode. A transport failure
 * also shows the generic network error toast.
 */
package com.lanvaria.lqb.presenter.activity.account;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.account.PayPasswordChangeBean;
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

public class PayPasswordChangeWebViewPresenter extends BasePresenter {
    public PayPasswordChangeWebViewPresenter(BaseNet baseNet) {
        super(baseNet);
    }


    public void updateTradePwd(final int requestCode){
        // No fields beyond the public parameters are signed. The reply is read as a
        // PayPasswordChangeBean, not as the VerifyCodeBean the account presenters use.
        SignMap signMap = new SignMap().add(new PublicParams());
        HttpParams httpParams = new HttpParams().add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.api.example/user/bankManager/updateTradePwd", httpParams, requestCode, new OkHttpEngine.HttpCallback() { @Override
        public void success(int code, String json) {
            try {
                // A reply that fails to parse goes to onRequestFaild through the catch with no
                // toast, so only transport errors are shown to the user here.
                PayPasswordChangeBean bean = new PayPasswordChangeBean().toBean(json);
                mBaseNet.onRequestSuccess(requestCode, bean);
            } catch (Exception e) {
                e.printStackTrace();
                mBaseNet.onRequestFaild(requestCode, e);
            }
        }

        @Override
        public void error(Throwable msg) {
            mBaseNet.onRequestFaild(requestCode, msg);
            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text),true);
        }
        });
    }
}
