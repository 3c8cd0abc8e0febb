/*
 * Drives the mobile-number change requests to the user service: getting a code for the current
 * account or for a given mobile, checking a code or identity details, and rebinding the mobile by
 * token, by code or by ID card. Each method builds a SignMap from the public parameters plus its
 * own fields, signs it, sends the signed fields and the sign in HttpParams by POST, and parses any
 * reply into a VerifyCodeBean for the BaseNet view under the caller's requestCode. No state is
 * kept between calls, so the order of steps is left to the caller.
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

public class ChangePhonePresenter extends BasePresenter {
    public ChangePhonePresenter(BaseNet baseNet) {
        super(baseNet);
    }

    //根据token获取验证码
    public void getVerifyCodeByToken(final int requestCode){
        // This is the same endpoint as the password flow's code request; only the CHANGE_MOBILE
        // template type differs.
        SignMap signMap = new SignMap().add(new PublicParams())
                .put("msgTemplateType","CHANGE_MOBILE");
        HttpParams httpParams = new HttpParams().add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.api.example/user/verify/getVerifyCodeByToken", httpParams, requestCode, new OkHttpEngine.HttpCallback() { @Override
        public void success(int code, String json) {
            try {
                // Any reply that parses goes to onRequestSuccess. This method does not look at the
                // bean's content, so the view must.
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
            // Code requests show check_code_fail on a transport error, and the other methods here
            // show the generic network error text. A parse failure shows no toast in either case.
            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.check_code_fail),true);
        }
        });
    }

    ///根据token校验验证码
    public void checkVerifyCodeByToken(String verifyCode, final int requestCode){
        // Only the code and the public parameters are sent, with no mobile number.
        SignMap signMap = new SignMap().add(new PublicParams())
                .put("verifyCode", verifyCode);
        HttpParams httpParams = new HttpParams().add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.api.example/user/verify/checkVerifyCodeByToken", httpParams, requestCode, new OkHttpEngine.HttpCallback() { @Override
        public void success(int code, String json) {
            try {
                VerifyCodeBean bean = new VerifyCodeBean().toBean(json);
                // Checking a code reuses VerifyCodeBean, so the view tells this result from a code
                // request only by requestCode.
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

    //获取验证码
    public void getVerifyCode(String mobile ,String msgTemplateType,String verifyType,final int requestCode){
        // Unlike getVerifyCodeByToken, the caller chooses the mobile, the template type and the
        // verify type. All three are signed and passed to SignMap as given, with no check here.
        SignMap signMap = new SignMap().add(new PublicParams())
                .put("mobile",mobile)
                .put("msgTemplateType",msgTemplateType)
                .put("verifyType",verifyType);
        HttpParams httpParams = new HttpParams().add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.api.example/user/verify/getVerifyCode", httpParams, requestCode, new OkHttpEngine.HttpCallback() { @Override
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
            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.check_code_fail),true);
        }
        });
    }

    //根据token更改绑定手机号
    public void updatePhone(String userId, String newName ,String verifyCode,final int requestCode){
        // The argument newName is sent under the key mobile, so the new number belongs in that
        // argument. userId is sent explicitly as well as the public parameters.
        SignMap signMap = new SignMap().add(new PublicParams())
                .put("userId",userId)
                .put("mobile",newName)
                .put("verifyCode",verifyCode);
        // The sign covers userId, mobile and verifyCode as well as the public parameters, because
        // all of them are in signMap before getSign runs.
        HttpParams httpParams = new HttpParams().add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.api.example/user/userInfo/updateMobile", httpParams, requestCode, new OkHttpEngine.HttpCallback() { @Override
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

    //根据验证码更改绑定手机号
    public void updatePasswordByCode(String mobile ,String verifyCode,final int requestCode){
        // This posts to updateMobileByCode with only the new mobile and the code; no password is
        // sent.
        SignMap signMap = new SignMap().add(new PublicParams())
                .put("mobile",mobile)
                .put("verifyCode",verifyCode);
        HttpParams httpParams = new HttpParams().add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.api.example/user/userInfo/updateMobileByCode", httpParams, requestCode, new OkHttpEngine.HttpCallback() { @Override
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

    //验证身份
    public void checkIdCard(String name ,String relName,String idCard,final int requestCode){
        // The argument name is sent under mobile and relName under name, and the endpoint is
        // checkMobile. The real name is keyed name here, while updatePasswordByIdCard and
        // checkMobileRealInfo key it realName.
        SignMap signMap = new SignMap().add(new PublicParams())
                .put("mobile",name)
                .put("name",relName)
                .put("idCard",idCard);
        HttpParams httpParams = new HttpParams().add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.api.example/user/userInfo/checkMobile", httpParams, requestCode, new OkHttpEngine.HttpCallback() { @Override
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

    //根据身份证修改绑定手机号
    public void updatePasswordByIdCard(String mobile ,String verifyCode, String relName ,String idCard,final int requestCode){
        // The new mobile, a code, relName (sent as realName) and idCard all go in one signed
        // request. None of them is checked for null or empty before sending.
        SignMap signMap = new SignMap().add(new PublicParams())
                .put("mobile",mobile)
                .put("verifyCode",verifyCode)
                .put("realName",relName)
                .put("idCard",idCard);
        HttpParams httpParams = new HttpParams().add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.api.example/user/userInfo/updateMobileByIdCard", httpParams, requestCode, new OkHttpEngine.HttpCallback() { @Override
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

    //校验身份证
    public void checkMobileRealInfo(String relName ,String idCard,final int requestCode){
        // Only realName and idCard are signed with the public parameters; no mobile or code is
        // sent.
        SignMap signMap = new SignMap().add(new PublicParams())
                .put("realName",relName)
                .put("idCard",idCard);
        HttpParams httpParams = new HttpParams().add(signMap.getParams())
                .put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.api.example/user/userInfo/checkMobileRealInfo", httpParams, requestCode, new OkHttpEngine.HttpCallback() { @Override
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
