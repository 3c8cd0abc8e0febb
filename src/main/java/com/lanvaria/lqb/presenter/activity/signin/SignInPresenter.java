/*
 * Logs a user in by mobile number and password with a signed POST that also carries the device ID
 * and the client IP. A reply whose successFlag is set is saved to SPUtils under a key built from
 * the phone number, and then passed to the view. Parse errors and network errors reach the view
 * through onRequestFaild on the BaseNet held by BasePresenter, and network errors also show a
 * toast.
 */
package com.lanvaria.lqb.presenter.activity.signin;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.LoginBean;
import com.lanvaria.lqb.presenter.BasePresenter;
import com.lanvaria.lqb.utils.CommonUtils;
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

public class SignInPresenter extends BasePresenter {
    public SignInPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * name is final because the success callback uses it to build the storage key. The password
     * passes through EncryptUtils.getPassword before it is signed.
     */
    public void singIn(final String name, String password, final int requestCode){

        SignMap map = new SignMap().add(new PublicParams())
                .put("mobile", name)
                .put("token", "")
                .put("password", EncryptUtils.getPassword(password))
                .put("serialNum", DeviceIDUtils.getDeviceID(UIUtils.getContext()))
                .put("ipAddress", MyApplication.ip);
        // The sign is computed over the finished SignMap, and the sign is placed only in
        // httpParams.
        HttpParams params = new HttpParams().add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post("https://user.api.example/user/login/toLogin", params, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String response) {
                try{
                    // The cast to LoginBean sits inside the try, so a reply that does not parse
                    // into a LoginBean is reported as a failure.
                    LoginBean loginBean = (LoginBean) new LoginBean().toBean(response);
                    // A failed login leaves any stored reply for this number untouched. A
                    // successful one overwrites the entry under "phonenumber" plus name, so name
                    // "x" gives the key "phonenumberx".
                    if(loginBean.successFlag)
                        SPUtils.saveString(UIUtils.getContext(), "phonenumber"+name, response);
                    // The view is told of success after the reply has been saved, whether or not
                    // successFlag is set.
                    mBaseNet.onRequestSuccess(requestCode, loginBean);
                }catch (Exception e){
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }

            }

            @Override
            public void error(Throwable e) {
                // The failure goes to the view under the caller's requestCode, and then the
                // network-error toast is shown.
                mBaseNet.onRequestFaild(requestCode, e);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });

    }
}
