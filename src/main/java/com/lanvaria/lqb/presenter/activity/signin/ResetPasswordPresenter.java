/*
 * Sets a new password for an account identified by its mobile number and a verification code,
 * using a signed POST. The password passes through EncryptUtils.getPassword before it is signed
 * and sent. The reply is parsed into a VerifyCodeBean and given to the view through the BaseNet
 * callbacks inherited from BasePresenter. Network errors also show a toast.
 */
package com.lanvaria.lqb.presenter.activity.signin;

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

public class ResetPasswordPresenter extends BasePresenter {
    public ResetPasswordPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * mobile, an empty token, verifyCode and the encoded password are added after PublicParams.
     * The sign is then computed over all of them.
     */
    public void singIn(final String name, String password, String verifyCode, final int requestCode){

        SignMap map = new SignMap().add(new PublicParams())
                .put("mobile", name)
                .put("token", "")
                .put("verifyCode", verifyCode)
                .put("password", EncryptUtils.getPassword(password));
        HttpParams params = new HttpParams().add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post("https://user.api.example/user/userInfo/forgetPassword", params, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String response) {
                // The reply is read with the same VerifyCodeBean used for verification-code calls.
                // A parse error or an error from the view's handler becomes a failure under the
                // caller's requestCode.
                try{
                    mBaseNet.onRequestSuccess(requestCode, new VerifyCodeBean().toBean(response));
                }catch (Exception e){
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }

            }

            @Override
            public void error(Throwable e) {
                // The network-error toast is shown after the view has been told of the failure.
                mBaseNet.onRequestFaild(requestCode, e);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });

    }
}
