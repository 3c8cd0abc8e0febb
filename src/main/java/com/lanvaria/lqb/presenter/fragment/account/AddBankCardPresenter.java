/*
 * Saves a new bank card by posting the caller's field map, together with PublicParams and a "sign"
 * entry from EncryptUtils, to a URL the caller supplies. The reply is parsed into NullDataBean and
 * reported to mBaseNet under the request code. Transport errors are reported to the view and then
 * shown as a network-error toast.
 */
package com.lanvaria.lqb.presenter.fragment.account;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.NullDataBean;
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

public class AddBankCardPresenter extends BasePresenter{

    public AddBankCardPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 添加银行卡
     * @param requestCode 请求码
     */
    public void saveBankCard(String url, final int requestCode, Map<String,String> mapParams) {
        //1.构建请求参数的数据
        SignMap signMap = new SignMap();
        // The card fields are merged into the SignMap before getSign receives it, so the signed
        // map holds them along with the public parameters; no field is checked here.
        signMap.add(new PublicParams()).put(mapParams);
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign",
                EncryptUtils.getSign(signMap));

        mOkHttpEngine.post(url,params,requestCode,new OkHttpEngine.HttpCallback() {

            @Override
            public void success(int requestCode, String result) {
                //2.加载成功
                try {
                    // NullDataBean carries no card data; a parse failure or an exception from the
                    // view's handler is reported as onRequestFaild with the same code.
                    mBaseNet.onRequestSuccess(requestCode,new NullDataBean().toBean(result));

                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable throwable) {
                //3.加载失败的数据
                mBaseNet.onRequestFaild(requestCode, throwable);
                // The toast comes after the view has been told of the failure.
                MyToast.show(UIUtils.getContext(),CommonUtils.getString(R.string.network_error_text), true);
            }
        });

    }

}
