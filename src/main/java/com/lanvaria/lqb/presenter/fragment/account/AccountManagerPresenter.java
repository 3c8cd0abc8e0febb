/*
 * Gathers the signed requests behind the account management screen: loading the screen data,
 * fetching bank card details, signing out and checking bank card status. Every method signs only
 * PublicParams and posts through the inherited mOkHttpEngine. Only the first method uses a fixed
 * endpoint; the other three take the URL from the caller. Each reply is parsed into that method's
 * bean and reported to mBaseNet under the request code, so one view can run several of these and
 * tell them apart by code.
 */
package com.lanvaria.lqb.presenter.fragment.account;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.VerifyCodeBean;
import com.lanvaria.lqb.modle.bean.account.AccountManagerBean;
import com.lanvaria.lqb.modle.bean.account.AuthenticationBean;
import com.lanvaria.lqb.modle.bean.account.BankCardInfoBean;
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

public class AccountManagerPresenter extends BasePresenter {


    public AccountManagerPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 账户管理界面数据加载
     * @param requestCode 请求码
     */
    public void checkAuthentication(final int requestCode) {
        //1.构建请求参数的数据
        SignMap signMap = new SignMap();
        signMap.add(new PublicParams());
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign",
                EncryptUtils.getSign(signMap));

        // Posts to the account management endpoint, and the reply below is parsed as
        // AccountManagerBean, not AuthenticationBean.
        mOkHttpEngine.post("https://user.app.example/user/account/manage",params,requestCode,new OkHttpEngine.HttpCallback() {

            @Override
            public void success(int requestCode, String result) {
                //2.加载成功
                try {
                    // An exception from toBean, or from the view's onRequestSuccess, ends in
                    // onRequestFaild with the engine's code.
                    mBaseNet.onRequestSuccess(requestCode,new AccountManagerBean().toBean(result));

                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            // On a transport error this method only informs the view and shows no toast, unlike
            // the other three, so any message is left to the view.
            @Override
            public void error(Throwable throwable) {
                //3.加载失败的数据
                mBaseNet.onRequestFaild(requestCode, throwable);
            }
        });

    }

    /**
     * 获取银行卡数据
     * @param requestCode 请求码
     */
    public void getBankCardInfo(String url, final int requestCode) {
        //1.构建请求参数的数据
        SignMap signMap = new SignMap();
        signMap.add(new PublicParams());
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign",
                EncryptUtils.getSign(signMap));

        // The URL is whatever the caller passes, with no default here, so the caller must supply
        // the bank card endpoint.
        mOkHttpEngine.post(url,params,requestCode,new OkHttpEngine.HttpCallback() {

            @Override
            public void success(int requestCode, String result) {
                //2.加载成功
                try {
                    // A reply that does not parse as BankCardInfoBean is reported through
                    // onRequestFaild rather than onRequestSuccess.
                    mBaseNet.onRequestSuccess(requestCode,new BankCardInfoBean().toBean(result));

                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable throwable) {
                //3.加载失败的数据
                mBaseNet.onRequestFaild(requestCode, throwable);
                MyToast.show(UIUtils.getContext(),CommonUtils.getString(R.string.network_error_text), true);
            }
        });

    }

    /**
     * 退出登录
     * @param requestCode 请求码
     */
    public void siginOut(String url,final int requestCode) {
        //1.构建请求参数的数据
        SignMap signMap = new SignMap();
        signMap.add(new PublicParams());
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign",
                EncryptUtils.getSign(signMap));

        // Posts the sign-out request to the caller's URL; no local session state is touched here,
        // so clearing it is left to the view once the reply arrives.
        mOkHttpEngine.post(url,params,requestCode,new OkHttpEngine.HttpCallback() {

            @Override
            public void success(int requestCode, String result) {
                //2.加载成功
                try {
                    // The sign-out reply is parsed as VerifyCodeBean and handed to the view under
                    // requestCode.
                    mBaseNet.onRequestSuccess(requestCode,new VerifyCodeBean().toBean(result));

                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable throwable) {
                //3.加载失败的数据
                mBaseNet.onRequestFaild(requestCode, throwable);
                MyToast.show(UIUtils.getContext(),CommonUtils.getString(R.string.network_error_text), true);
            }
        });

    }

    /**
     * 检测银行卡状态
     * @param requestCode 请求码
     */
    public void checkBankStatu(String url,final int requestCode) {
        //1.构建请求参数的数据
        SignMap signMap = new SignMap();
        signMap.add(new PublicParams());
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign",
                EncryptUtils.getSign(signMap));

        // Checks bank card status at the caller's URL with the same PublicParams-only parameter
        // set as the other methods.
        mOkHttpEngine.post(url,params,requestCode,new OkHttpEngine.HttpCallback() {

            @Override
            public void success(int requestCode, String result) {
                //2.加载成功
                try {
                    // The bank status reply is parsed into AuthenticationBean, the same type
                    // PersonalPresenter uses for account status, so a view can read both the same
                    // way.
                    mBaseNet.onRequestSuccess(requestCode,new AuthenticationBean().toBean(result));

                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable throwable) {
                //3.加载失败的数据
                mBaseNet.onRequestFaild(requestCode, throwable);
                MyToast.show(UIUtils.getContext(),CommonUtils.getString(R.string.network_error_text), true);
            }
        });

    }

}
