/*
 * Covers the two steps before a password reset, each as a signed POST built on PublicParams.
 * sedVerification asks for a code with the CHANGE_PASSWORD template and the PWDRESET verify type.
 * singIn then sends the mobile, that code, the device ID and the IP to have the code checked. Both
 * replies are parsed into VerifyCodeBean and sent to the view through BasePresenter's BaseNet
 * callbacks under the caller's requestCode.
 */
package com.lanvaria.lqb.presenter.activity.signin;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.VerifyCodeBean;
import com.lanvaria.lqb.presenter.BasePresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.DeviceIDUtils;
import com.lanvaria.lqb.utils.EncryptUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.PublicParams;
import com.lanvaria.lqb.utils.SignMap;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.myokhttp.HttpParams;
import com.lanvaria.myokhttp.OkHttpEngine;

public class ResetPresenter extends BasePresenter {
    public ResetPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * Only checks the code and sends no password. The device serial and MyApplication.ip are added
     * before the sign, so both are covered by it.
     */
    public void singIn(final String name, String verification, final int requestCode){

        SignMap map = new SignMap().add(new PublicParams())
                .put("mobile", name)
                .put("verifyCode", verification)
                .put("token", "")
                .put("serialNum", DeviceIDUtils.getDeviceID(UIUtils.getContext()))
                .put("ipAddress", MyApplication.ip);
        HttpParams params = new HttpParams().add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post("https://user.api.example/user/verify/checkVerifyCode", params, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String response) {
                // Any exception in parsing or in the view's success handler is reported as a
                // failure under requestCode, not under the code the engine passes in.
                try{
                    mBaseNet.onRequestSuccess(requestCode, new VerifyCodeBean().toBean(response));
                }catch (Exception e){
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable e) {
                // A network failure during the check shows the generic network-error toast.
                mBaseNet.onRequestFaild(requestCode, e);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });

    }

    /**
     * Unlike the registration flow, this map includes PublicParams and passes the caller's
     * requestCode to the engine. The template and verify types mark the code as meant for a
     * password reset.
     */
    public void sedVerification(String name, final int requestCode){

        SignMap map = new SignMap().add(new PublicParams())
                .put("mobile", name)
                .put("token", "")
                .put("msgTemplateType", "CHANGE_PASSWORD")
                .put("verifyType", "PWDRESET");
        HttpParams params = new HttpParams().add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post("https://user.api.example/user/verify/getVerifyCode", params, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String response) {
                // The send result is parsed into the same VerifyCodeBean that the check step uses.
                try{
                    mBaseNet.onRequestSuccess(requestCode, new VerifyCodeBean().toBean(response));
                }catch (Exception e){
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable e) {
                // A failure to send the code shows check_code_fail instead of the generic
                // network-error text.
                mBaseNet.onRequestFaild(requestCode, e);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.check_code_fail), true);
            }
        });

    }
}
