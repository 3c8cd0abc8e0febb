/*
 * Backs the add-address screen with two requests: a signed POST that saves an address from the
 * caller's field map, and an unsigned GET that fetches location data. The save path merges the
 * caller's map into the SignMap after PublicParams and parses the reply as NullDataBean. The
 * location path sends the caller's HttpParams as given and parses the reply with Gson into
 * AddressBean. Both report to mBaseNet under the request code.
 */
package com.lanvaria.lqb.presenter.fragment.account;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.NullDataBean;
import com.lanvaria.lqb.modle.bean.account.AddressBean;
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

public class AddAddressPresenter extends BasePresenter{

    public AddAddressPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 保存地址
     * @param requestCode 请求码
     */
    public void saveAddress(String url,final int requestCode,Map<String,String> mapParams) {
        //1.构建请求参数的数据
        SignMap signMap = new SignMap();
        // The caller's fields are merged after PublicParams and before the map is handed to
        // getSign, so they travel in the same map as the signature input.
        signMap.add(new PublicParams()).put(mapParams);
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign",
                EncryptUtils.getSign(signMap));

        mOkHttpEngine.post(url,params,requestCode,new OkHttpEngine.HttpCallback() {

            @Override
            public void success(int requestCode, String result) {
                //2.加载成功
                try {
                    // The reply is parsed as NullDataBean and passed on; nothing here reads its
                    // content.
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
                MyToast.show(UIUtils.getContext(),CommonUtils.getString(R.string.network_error_text), true);
            }
        });

    }

    /**
     * 请求定位数据
     * @param requestCode 请求码
     */
    public void requestLocation(String url, HttpParams httpParams, final int requestCode){

        // Sends a GET with the caller's parameters exactly as given; no PublicParams and no "sign"
        // entry are added, unlike every other request in this class.
        mOkHttpEngine.get(url,httpParams,requestCode,new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int requestCode, String result) {
                AddressBean addressBean = null;
                Gson gson = new Gson();
                try {
                    // Only JsonSyntaxException is caught here. An exception thrown inside the
                    // view's onRequestSuccess is therefore not turned into a failure report,
                    // unlike the toBean paths.
                    addressBean = gson.fromJson(result, AddressBean.class);
                    mBaseNet.onRequestSuccess(requestCode,addressBean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            // There is no toast on this path; the view alone decides how to show a location
            // failure.
            @Override
            public void error(Throwable throwable) {
                //3.加载失败的数据
                mBaseNet.onRequestFaild(requestCode, throwable);
            }
        });
    }
}
