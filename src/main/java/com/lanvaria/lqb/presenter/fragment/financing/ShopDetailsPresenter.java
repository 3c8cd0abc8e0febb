/*
 * Serves a product detail screen with two signed POSTs to caller-given paths: one loads the
 * product details into a ShopDetailsBean, and one asks to buy and yields a RequestBuyBean. Both
 * merge in the public parameters, sign them, and report results to the same BaseNet view, so the
 * view tells the replies apart by the request type it passed. Parse exceptions become failures;
 * network errors become failures and also show a toast.
 */
package com.lanvaria.lqb.presenter.fragment.financing;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.RequestBuyBean;
import com.lanvaria.lqb.modle.bean.financing.ShopDetailsBean;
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

public class ShopDetailsPresenter extends BasePresenter {

    public ShopDetailsPresenter(BaseNet base) {
        super(base);
    }

    public void getDetailsData(String path, final int requestType, Map<String, String> params) {
        SignMap map = new SignMap()
                .add(new PublicParams())
                .put(params);
        // Signing happens after the caller's map is merged in, so the signature covers the detail
        // query's own parameters.
        HttpParams mParams = new HttpParams()
                .add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(path, mParams, requestType, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int responseType, String json) {
                try {
                    ShopDetailsBean bean = new ShopDetailsBean()
                            .toBean(json);
                    mBaseNet.onRequestSuccess(responseType, bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure for the details reply is reported without a toast.
                    mBaseNet.onRequestFaild(responseType, e);
                }
            }

            @Override
            public void error(Throwable error) {
                mBaseNet.onRequestFaild(requestType, error);
                MyToast.show(UIUtils.getContext(), CommonUtils
                        .getString(R.string.network_error_text), true);
            }
        });
    }

    /**
     * Only the public parameters are signed and sent, so anything identifying the product has to
     * be carried in the path.
     */
    public void requestBuyProduct(String path, final int requestType) {
        SignMap map = new SignMap()
                .add(new PublicParams());
        HttpParams params = new HttpParams()
                .add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        mOkHttpEngine.post(path, params, requestType, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int responseType, String json) {
                try {
                    RequestBuyBean bean = new RequestBuyBean()
                            .toBean(json);
                    // The buy reply uses the callback's responseType, matching getDetailsData.
                    mBaseNet.onRequestSuccess(responseType, bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(responseType, e);
                }
            }

            @Override
            public void error(Throwable error) {
                // A network error for the buy request is tagged with the caller's requestType and
                // shows the generic network-error toast.
                mBaseNet.onRequestFaild(requestType, error);
                MyToast.show(UIUtils.getContext(), CommonUtils
                        .getString(R.string.network_error_text), true);
            }
        });


    }
}
