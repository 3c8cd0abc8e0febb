/*
 * Posts a signed request for the user's asset information. It then hands the parsed MyAssetsBean,
 * or the failure, to the BaseNet view under the caller's request code. The parameters are built in
 * a SignMap and copied into HttpParams. Before the post, an extra "sign" entry computed by
 * EncryptUtils from that same map is added.
 */
package com.lanvaria.lqb.presenter.fragment;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.account.MyAssetsBean;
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
public class MyAssetsFragmentPresenter extends BasePresenter{

    public MyAssetsFragmentPresenter(BaseNet baseNet) {
        super(baseNet);
    }


    /**
     * requestCode is final because the error callback receives no code of its own and must report
     * failures under this captured value.
     */
    public void infoVO(final int requestCode) {
        //1.构建请求参数的数据
        SignMap signMap = new SignMap();
        signMap.add(new PublicParams());
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign",
                EncryptUtils.getSign(signMap));
        mOkHttpEngine.post("https://user.app.example/user/userCenter/infoVO",params,requestCode,new OkHttpEngine.HttpCallback() {

            @Override
            public void success(int requestCode, String result) {
                //2.加载成功
                try {
                    // The code reported here is the one the engine passes back, which shadows the
                    // method's requestCode. The try also covers onRequestSuccess, so an exception
                    // thrown by the view's own handler ends in onRequestFaild too.
                    mBaseNet.onRequestSuccess(requestCode,new MyAssetsBean().toBean(result));

                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable throwable) {
                //3.加载失败的数据
                mBaseNet.onRequestFaild(requestCode, throwable);
                // The network-error toast is shown only after the view has been told of the
                // failure.
                MyToast.show(UIUtils.getContext(),CommonUtils.getString(R.string.network_error_text), true);
            }
        });

    }

}
