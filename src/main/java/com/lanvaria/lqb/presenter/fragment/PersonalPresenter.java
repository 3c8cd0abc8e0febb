/*
 * Issues two signed POST requests for the personal page. One fetches account status into
 * AuthenticationBean; the other fetches user-center info into PersonalPresenterBean. Both build
 * the same parameter set from PublicParams alone and add a "sign" entry from EncryptUtils over
 * that SignMap. Both report through the shared mBaseNet under the caller's request code, so a view
 * that fires both must tell the replies apart by code.
 */
package com.lanvaria.lqb.presenter.fragment;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.account.AuthenticationBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.PersonalPresenterBean;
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
 * 通过Presenter来获取网络数据，分离UI和数据，这是MVP的精髓，有助于代码解耦，减少文件之间的逻辑依赖
 * 处理逻辑的地方
 *
 */
public class PersonalPresenter extends BasePresenter{

    public PersonalPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 检测认证情况（获取账户状态）
     * @param requestCode 请求码
     */
    public void checkAuthentication(final int requestCode) {
        //1.构建请求参数的数据
        SignMap signMap = new SignMap();
        signMap.add(new PublicParams());
        // The signature is taken from the same SignMap whose parameters were just copied into
        // HttpParams. Nothing is added to the map afterwards, so what is sent and what getSign
        // received stay in step.
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign",
                EncryptUtils.getSign(signMap));
        mOkHttpEngine.post("https://user.app.example/user/userInfo/getAccountStatus",params,requestCode,new OkHttpEngine.HttpCallback() {

            @Override
            public void success(int requestCode, String result) {
                //2.加载成功
                try {
                    // An exception from toBean, or from the view's own onRequestSuccess, is caught
                    // below and reported as onRequestFaild for the same code.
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
                // Both methods show the same network-error toast after reporting the failure to
                // the view.
                MyToast.show(UIUtils.getContext(),CommonUtils.getString(R.string.network_error_text), true);
            }
        });

    }

    /**
     * Has the same request shape as checkAuthentication and carries nothing beyond PublicParams;
     * only the endpoint and the bean the reply is parsed into differ.
     */
    public void userCenterInfo(final int requestCode) {
        //1.构建请求参数的数据
        SignMap signMap = new SignMap();
        signMap.add(new PublicParams());
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign",
                EncryptUtils.getSign(signMap));
        mOkHttpEngine.post("https://user.app.example/user/userCenter/info",params,requestCode,new OkHttpEngine.HttpCallback() {

            @Override
            public void success(int requestCode, String result) {
                //2.加载成功
                try {
                    mBaseNet.onRequestSuccess(requestCode,new PersonalPresenterBean().toBean(result));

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
