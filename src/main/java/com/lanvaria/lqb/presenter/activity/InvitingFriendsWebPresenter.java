/*
 * Serves the invite-friends screen with two signed POST requests. getH5 fetches H5 page data of a
 * given type as an H5WebBean, and getShear fetches the invite activity link as an
 * InvitingFriendsBean. Both deliver the parsed bean to the view under the caller's request code
 * and report parse exceptions through onRequestFaild.
 */
package com.lanvaria.lqb.presenter.activity;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.H5WebBean;
import com.lanvaria.lqb.modle.bean.InvitingFriendsBean;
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

/**
 * 邀请好友Presenter
 */
public class InvitingFriendsWebPresenter extends BasePresenter {

    public InvitingFriendsWebPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * Builds the same request as the agreement H5 presenter: type is signed as eH5Type, and the
     * bean is passed on without checking any response code.
     */
    public void getH5(String type, final int requestCode) {
        SignMap signMap = new SignMap().add(new PublicParams()).put("eH5Type", type);
        HttpParams httpParams = new HttpParams().add(signMap.getParams()).put("sign", EncryptUtils.getSign(signMap));
        // The engine is fetched again through OkHttpEngine.getInstance with the application
        // context, the same call BasePresenter uses to set mOkHttpEngine.
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.app.example/user/userh5/type", httpParams, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String resJsonString) {
                try {
                    H5WebBean h5WebBean = new H5WebBean().toBean(resJsonString);
                    mBaseNet.onRequestSuccess(requestCode, h5WebBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable error) {
                mBaseNet.onRequestFaild(requestCode, error);
                // Unlike getShear, a network failure here also shows the network-error toast after
                // notifying the view.
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }

    /**
     * Only the public parameters are signed and sent. There are no request-specific fields.
     */
    public void getShear(final int requestCode) {
        SignMap signMap = new SignMap().add(new PublicParams());
        HttpParams httpParams = new HttpParams().add(signMap.getParams()).put("sign", EncryptUtils.getSign(signMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.app.example/user/userInvite/activityUrl", httpParams, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String resJsonString) {
                try {
                    InvitingFriendsBean invitingFriendsBean = new InvitingFriendsBean().toBean(resJsonString);
                    // A parse failure reaches onRequestFaild; network
                    // errors reach onRequestFaild without a toast.
                    mBaseNet.onRequestSuccess(requestCode, invitingFriendsBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable error) {
                mBaseNet.onRequestFaild(requestCode, error);
            }
        });
    }
}
