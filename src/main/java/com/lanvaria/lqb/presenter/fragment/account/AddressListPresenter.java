/*
 * Handles the address list screen: fetching the list, deleting an address and marking one as
 * default. All three methods share one shape. Each merges the caller's map into a SignMap after
 * PublicParams and adds a "sign" entry. It then posts to the caller's URL through mOkHttpEngine
 * and reports to mBaseNet under the request code. Only the list fetch parses a content bean
 * (AddressListBean); delete and set-default parse NullDataBean, so the view must call
 * getAddressList again to see their effect.
 */
package com.lanvaria.lqb.presenter.fragment.account;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.NullDataBean;
import com.lanvaria.lqb.modle.bean.account.AddressListBean;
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

public class AddressListPresenter extends BasePresenter{

    public AddressListPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 地址 列表
     * @param requestCode 请求码
     */
    public void getAddressList(String url, final int requestCode, Map<String,String> mapParams) {
        //1.构建请求参数的数据
        SignMap signMap = new SignMap();
        // Whatever keys the caller puts in mapParams are merged before the map is handed to
        // getSign; nothing here adds or checks keys.
        signMap.add(new PublicParams()).put(mapParams);
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign",
                EncryptUtils.getSign(signMap));

        mOkHttpEngine.post(url,params,requestCode,new OkHttpEngine.HttpCallback() {

            @Override
            public void success(int requestCode, String result) {
                //2.加载成功
                try {
                    // The reply is parsed into AddressListBean, and an unparseable reply goes to
                    // onRequestFaild instead.
                    mBaseNet.onRequestSuccess(requestCode,new AddressListBean().toBean(result));

                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable throwable) {
                //3.加载失败的数据
                mBaseNet.onRequestFaild(requestCode, throwable);
                // Only the list fetch shows a network-error toast; delete and set-default leave
                // any failure message to the view.
                MyToast.show(UIUtils.getContext(),CommonUtils.getString(R.string.network_error_text), true);
            }
        });

    }

    /**
     * 地址 删除
     * @param requestCode 请求码
     */
    public void deleteAddress(String url, final int requestCode, Map<String,String> mapParams) {
        //1.构建请求参数的数据
        SignMap signMap = new SignMap();
        // The address to delete is identified only by what the caller put in mapParams, together
        // with the URL.
        signMap.add(new PublicParams()).put(mapParams);
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign",
                EncryptUtils.getSign(signMap));

        mOkHttpEngine.post(url,params,requestCode,new OkHttpEngine.HttpCallback() {

            @Override
            public void success(int requestCode, String result) {
                //2.加载成功
                try {
                    // The delete reply is parsed as NullDataBean, so the view gets no updated list
                    // from it.
                    mBaseNet.onRequestSuccess(requestCode,new NullDataBean().toBean(result));

                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            // The failure is reported without a toast.
            @Override
            public void error(Throwable throwable) {
                //3.加载失败的数据
                mBaseNet.onRequestFaild(requestCode, throwable);
            }
        });

    }

    /**
     * 设为默认地址
     * @param requestCode 请求码
     */
    public void setDefauleAddress(String url, final int requestCode, Map<String,String> mapParams) {
        //1.构建请求参数的数据
        SignMap signMap = new SignMap();
        // Has the same parameter handling as deleteAddress; which address becomes the default
        // depends only on mapParams and the URL.
        signMap.add(new PublicParams()).put(mapParams);
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign",
                EncryptUtils.getSign(signMap));

        mOkHttpEngine.post(url,params,requestCode,new OkHttpEngine.HttpCallback() {

            @Override
            public void success(int requestCode, String result) {
                //2.加载成功
                try {
                    // NullDataBean carries no list, so the view must reload the list to show the
                    // new default.
                    mBaseNet.onRequestSuccess(requestCode,new NullDataBean().toBean(result));

                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            // As with delete, a transport error is only passed to the view, and no toast is shown.
            @Override
            public void error(Throwable throwable) {
                //3.加载失败的数据
                mBaseNet.onRequestFaild(requestCode, throwable);
            }
        });

    }

}
