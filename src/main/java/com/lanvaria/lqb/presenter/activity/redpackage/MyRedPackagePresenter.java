/*
 * Asks for the user's red-package count with a signed POST that carries only the public
 * parameters. The reply is parsed into a RedNumberBean and given to the view through
 * BasePresenter's BaseNet callbacks. A parse error or a network error goes to onRequestFaild, and
 * a network error also shows a toast.
 */
package com.lanvaria.lqb.presenter.activity.redpackage;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.redpackage.RedNumberBean;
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

public class MyRedPackagePresenter extends BasePresenter {
    public MyRedPackagePresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * Takes no extra parameters, so the signed map holds only PublicParams. requestCode is final
     * so the error callback can use it.
     */
    public void getRedPackageNum(String url, final int requestCode){
        final SignMap map = new SignMap().add(new PublicParams());
        HttpParams httpParams = new HttpParams().add(map.getParams()).put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(url, httpParams, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int requestCode, String response) {
                // The stack trace is printed before the failure callback here.
                try{
                    mBaseNet.onRequestSuccess(requestCode, new RedNumberBean().toBean(response));
                }catch (Exception e){
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable e) {
                // Network failures are reported under the caller's requestCode and also shown to
                // the user as a toast.
                mBaseNet.onRequestFaild(requestCode, e);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }
}
