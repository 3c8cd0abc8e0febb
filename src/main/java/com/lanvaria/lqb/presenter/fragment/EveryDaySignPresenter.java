/*
 * Sends sign-in related requests and an invite-activity lookup, each time signing the public
 * parameters, posting them and parsing the reply into a bean chosen per method before passing it
 * to the view. Three methods take the URL from the caller and send through the inherited
 * mOkHttpEngine, while getShear posts to a fixed URL through OkHttpEngine.getInstance. Results
 * reach the view through onRequestSuccess or onRequestFaild. On a network error each method shows
 * a toast and reports failure.
 */
package com.lanvaria.lqb.presenter.fragment;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.EveryDaySignBean;
import com.lanvaria.lqb.modle.bean.InvitingFriendsBean;
import com.lanvaria.lqb.modle.bean.NullDataBean;
import com.lanvaria.lqb.modle.bean.SignSuceedBean;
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

import java.util.Map;

public class EveryDaySignPresenter extends BasePresenter {

    public EveryDaySignPresenter(BaseNet BaseView) {
        super(BaseView);
    }

    public void getSignInfo(String url, final int code, Map<String, String> params) {
        // Caller-supplied params are added after the public parameters and before signing, so they
        // are covered by the signature and sent in the same body; how a key already present in
        // PublicParams is treated depends on SignMap.put.
        SignMap sortedMap = new SignMap().add(new PublicParams()).put(params);
        HttpParams httpParams = new HttpParams().add(sortedMap.getParams()).put("sign", EncryptUtils.getSign(sortedMap));
        mOkHttpEngine.post(url, httpParams, code, new OkHttpEngine.HttpCallback() {
            // Inside success the parameter code hides the outer code argument, so the view
            // receives whatever code the engine passes back here, while error below uses the
            // argument given to getSignInfo.
            @Override
            public void success(int code, String json) {
                try {
                    EveryDaySignBean bean = new EveryDaySignBean();
                    mBaseNet.onRequestSuccess(code, bean.toBean(json));
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(code, e);
                }
            }

            @Override
            public void error(Throwable e) {
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);

                mBaseNet.onRequestFaild(code, e);
            }
        });
    }

    public void todaySign(String url, final int code) {
        // Unlike getSignInfo, no extra parameters are accepted; only the public parameters and
        // their sign are posted.
        SignMap sortedMap = new SignMap().add(new PublicParams());
        HttpParams httpParams = new HttpParams().add(sortedMap.getParams()).put("sign", EncryptUtils.getSign(sortedMap));
        mOkHttpEngine.post(url, httpParams, code, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String json) {
                try {
                    SignSuceedBean bean = new SignSuceedBean();
                    mBaseNet.onRequestSuccess(code, bean.toBean(json));
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(code, e);
                }
            }

            @Override
            public void error(Throwable e) {
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
                mBaseNet.onRequestFaild(code, e);
            }
        });
    }

    /**
     * 获取邀请好友活动地址
     *
     * @param requestCode
     */
    public void getShear(int requestCode) {
        SignMap signMap = new SignMap().add(new PublicParams());
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign", EncryptUtils.getSign(signMap));
        // Fixed endpoint, sent through the engine returned by getInstance rather than
        // mOkHttpEngine; the reply is parsed into InvitingFriendsBean.
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.lender.example/user/userInvite/activityUrl", params, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String json) {
                try {
                    InvitingFriendsBean back = new InvitingFriendsBean();
                    // requestCode here is the method argument, not shadowed, because the
                    // callback's own parameter is named code.
                    mBaseNet.onRequestSuccess(requestCode, back.toBean(json));
                } catch (Exception e) {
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
     * Posts only the signed public parameters to the caller's URL and parses the reply into
     * NullDataBean.
     */
    public void weekNoSign(String url, final int code) {
        SignMap sortedMap = new SignMap().add(new PublicParams());
        HttpParams httpParams = new HttpParams().add(sortedMap.getParams()).put("sign", EncryptUtils.getSign(sortedMap));
        mOkHttpEngine.post(url, httpParams, code, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String json) {
                try {
                    NullDataBean bean = new NullDataBean();
                    mBaseNet.onRequestSuccess(code, bean.toBean(json));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is reported with the callback's code, which hides
                    // weekNoSign's own code argument.
                    mBaseNet.onRequestFaild(code, e);
                }
            }

            @Override
            public void error(Throwable e) {
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
                mBaseNet.onRequestFaild(code, e);
            }
        });
    }
}
