/*
 * Drives the account-security requests to the user service: asking for a password-change code,
 * checking the old password or a code, and changing the password by old password or by code. Every
 * method builds a SignMap from the public parameters plus its own fields, signs it, copies the
 * signed fields and the sign into HttpParams, and POSTs. Each reply is parsed into a
 * VerifyCodeBean and passed to the BaseNet view with the caller's requestCode. A parse failure and
 * a transport error both reach onRequestFaild, and only the transport error also shows a toast.
 */
package com.lanvaria.lqb.presenter.activity.account;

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

public class AccountSafePresenter extends BasePresenter {

    public AccountSafePresenter(BaseNet baseNet) {
        super(baseNet);
    }

    //根据token获取验证码
    public void getVerifyCodeByToken(final int requestCode){
        // Only the public parameters and the CHANGE_PASSWORD template type are signed, and no
        // mobile number is sent with this request.
        SignMap signMap = new SignMap().add(new PublicParams())
                .put("msgTemplateType", "CHANGE_PASSWORD");
        // The sign is taken over signMap before it goes into httpParams, so any field put into
        // httpParams after this point would be sent unsigned.
        HttpParams httpParams = new HttpParams().add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.api.example/user/verify/getVerifyCodeByToken", httpParams, requestCode, new OkHttpEngine.HttpCallback() { @Override
        public void success(int code, String json) {
            try {
                VerifyCodeBean bean = new VerifyCodeBean().toBean(json);
                mBaseNet.onRequestSuccess(requestCode, bean);
            } catch (Exception e) {
                e.printStackTrace();
                mBaseNet.onRequestFaild(requestCode, e);
            }
        }

        @Override
        public void error(Throwable msg) {
            mBaseNet.onRequestFaild(requestCode, msg);
            // Only a transport error shows check_code_fail. A reply that fails to parse reaches
            // the view through the catch above and shows no toast.
            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.check_code_fail),true);
        }
        });

    }

    //根据token校验密码
    public void checkOldPassword(String oldPassword, final int requestCode){
        // The old password passes through EncryptUtils.getPassword before it is put in the map, so
        // both the signature and the request carry the transformed value, not the typed text.
        SignMap signMap = new SignMap().add(new PublicParams())
                .put("password", EncryptUtils.getPassword(oldPassword));
        HttpParams httpParams = new HttpParams().add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.api.example/user/userInfo/checkPassword", httpParams, requestCode, new OkHttpEngine.HttpCallback() { @Override
        public void success(int code, String json) {
            try {
                // The password check reuses VerifyCodeBean for its reply, so the view can tell
                // this result from the other calls here only by requestCode.
                VerifyCodeBean bean = new VerifyCodeBean().toBean(json);
                mBaseNet.onRequestSuccess(requestCode, bean);
            } catch (Exception e) {
                e.printStackTrace();
                mBaseNet.onRequestFaild(requestCode, e);
            }
        }

        @Override
        public void error(Throwable msg) {
            mBaseNet.onRequestFaild(requestCode, msg);
            // Unlike the code request, this method falls back to the generic network error text.
            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text),true);
        }
        });
    }

    //根据token校验验证码
    public void checkVerifyCode(String verifyCode, final int requestCode){
        // The code is sent as given, with no transform and no null or empty check, next to the
        // public parameters.
        SignMap signMap = new SignMap().add(new PublicParams())
                .put("verifyCode", verifyCode);
        HttpParams httpParams = new HttpParams().add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.api.example/user/verify/checkVerifyCodeByToken", httpParams, requestCode, new OkHttpEngine.HttpCallback() { @Override
        public void success(int code, String json) {
            try {
                VerifyCodeBean bean = new VerifyCodeBean().toBean(json);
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

    //根据token修改密码
    public void updatePassword(String oldPassword, String newPassword, final int requestCode){
        // Both passwords go through the same transform. The old one is keyed oldPassword here,
        // while checkOldPassword sends it under password.
        SignMap signMap = new SignMap().add(new PublicParams())
                .put("oldPassword", EncryptUtils.getPassword(oldPassword))
                .put("password", EncryptUtils.getPassword(newPassword));
        HttpParams httpParams = new HttpParams().add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.api.example/user/userInfo/updatePassword", httpParams, requestCode, new OkHttpEngine.HttpCallback() { @Override
        public void success(int code, String json) {
            try {
                VerifyCodeBean bean = new VerifyCodeBean().toBean(json);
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

    //根据验证码修改密码
    public void updatePasswordByCode(String verifyCode, String newPassword, final int requestCode){
        // This path proves the user with a verifyCode instead of the old password. Nothing in this
        // class makes checkVerifyCode run first, so the caller sets the order of steps.
        SignMap signMap = new SignMap().add(new PublicParams())
                .put("verifyCode", verifyCode)
                .put("password",EncryptUtils.getPassword(newPassword));
        HttpParams httpParams = new HttpParams().add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.api.example/user/userInfo/updatePasswordByCode", httpParams, requestCode, new OkHttpEngine.HttpCallback() { @Override
        public void success(int code, String json) {
            try {
                VerifyCodeBean bean = new VerifyCodeBean().toBean(json);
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
