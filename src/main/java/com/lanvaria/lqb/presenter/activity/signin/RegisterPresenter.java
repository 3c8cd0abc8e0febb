/*
 * Handles registration and registration verification codes, each through a signed POST. singIn
 * sends the mobile, the password from EncryptUtils.getPassword, the verification code, the device
 * ID and the IP, with an optional invite code. On success it saves the raw reply per phone number.
 * sedVerification asks the server to send a REGISTER code. Both methods report to the view through
 * BasePresenter's BaseNet callbacks and show a toast on network errors.
 */
package com.lanvaria.lqb.presenter.activity.signin;

import android.text.TextUtils;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.LoginBean;
import com.lanvaria.lqb.modle.bean.VerifyCodeBean;
import com.lanvaria.lqb.presenter.BasePresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.Config;
import com.lanvaria.lqb.utils.DeviceIDUtils;
import com.lanvaria.lqb.utils.EncryptUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.PublicParams;
import com.lanvaria.lqb.utils.SPUtils;
import com.lanvaria.lqb.utils.SignMap;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.myokhttp.HttpParams;
import com.lanvaria.myokhttp.OkHttpEngine;

public class RegisterPresenter extends BasePresenter {
    public RegisterPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * The map starts from PublicParams. The password is passed through EncryptUtils.getPassword,
     * and device serial and MyApplication.ip are added before signing.
     */
    public void singIn(final String name, String password, String verification, String invitationCode, final int requestCode){

        SignMap map = new SignMap().add(new PublicParams())
                .put("mobile", name)
                .put("password", EncryptUtils.getPassword(password))
                .put("verifyCode", verification)
                .put("token", "")
                .put("serialNum", DeviceIDUtils.getDeviceID(UIUtils.getContext()))
                .put("ipAddress", MyApplication.ip);
        // The invite code is added only when it is non-empty and before the sign is computed, so
        // it is covered by the sign when present and left out of the request otherwise.
        if(!TextUtils.isEmpty(invitationCode))
            map.put("inviteCode", invitationCode);
        HttpParams params = new HttpParams().add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post("https://user.api.example/user/register/toRegister", params, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String response) {
                try{
                    // toBean's result is cast to LoginBean. A ClassCastException or a parse error
                    // falls into the catch and becomes a failure.
                    LoginBean loginBean = (LoginBean) new LoginBean().toBean(response);
                    // Only a reply whose successFlag is set is stored, under the key "phonenumber"
                    // plus the mobile. For example, name "x" gives the key "phonenumberx", and a
                    // later success for the same number replaces it.
                    if(loginBean.successFlag)
                        SPUtils.saveString(UIUtils.getContext(), "phonenumber"+name,response);
                    mBaseNet.onRequestSuccess(requestCode, loginBean);
                }catch (Exception e){
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }

            }

            @Override
            public void error(Throwable e) {
                mBaseNet.onRequestFaild(requestCode, e);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });

    }

    /**
     * Unlike singIn, this map is not built from PublicParams. It lists environment and version
     * (Config.VERSION_NAME) explicitly, then marks both the template and the verify type as
     * REGISTER.
     */
    public void sedVerification(String name, final int requestCode){

        SignMap map = new SignMap()
                .put("environment", "ANDROID")
                .put("version", Config.VERSION_NAME)
                .put("mobile", name)
                .put("token", "")
                .put("msgTemplateType", "REGISTER")
                .put("verifyType", "REGISTER");
        HttpParams params = new HttpParams().add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        // The engine is given 21 as its request code, but the view callbacks use the requestCode
        // captured from this method, so the view sees the caller's code.
        mOkHttpEngine.post("https://user.api.example/user/verify/getVerifyCode", params, 21, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String response) {
                try{
                    mBaseNet.onRequestSuccess(requestCode, new VerifyCodeBean().toBean(response));
                }catch (Exception e){
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable e) {
                mBaseNet.onRequestFaild(requestCode, e);
                // A transport failure here shows the check_code_fail text rather than the generic
                // network error.
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.check_code_fail), true);
            }
        });

    }
}
