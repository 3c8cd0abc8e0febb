/*
 * Looks up a single order's details after a purchase. orderDetail signs the public parameters
 * together with the order id, posts them to a fixed order-detail endpoint and parses the reply
 * into a DetialBean for the BaseNet view. Parse failures and network errors both come back through
 * onRequestFaild, and only the network error shows a toast.
 */
package com.lanvaria.lqb.presenter.fragment.financing;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.DetialBean;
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

public class PurchaseResultsPresenter extends BasePresenter {
    public PurchaseResultsPresenter(BaseNet base) {
        super(base);
    }

    /**
     * 根据订单id获取订单详情
     * @param orderId
     * @param requestType
     */
    public void orderDetail(String orderId, final int requestType) {
        // orderId is included in the signed map, so the sign covers it; the value is sent as
        // given, with no null or empty check here.
        SignMap map = new SignMap()
                .add(new PublicParams())
                .put("orderId",orderId);
        HttpParams params = new HttpParams()
                .add(map.getParams())
                .put("sign", EncryptUtils.getSign(map));
        // The endpoint is fixed in this method, unlike the path-taking presenters in this package.
        mOkHttpEngine.post("https://user.finance-app.example/user/userAsset/orderDetail", params, requestType, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int responseType, String json) {
                try {
                    DetialBean bean = new DetialBean().toBean(json);
                    mBaseNet.onRequestSuccess(responseType,bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that fails to parse is reported as a failure under the response type,
                    // and no toast is shown.
                    mBaseNet.onRequestFaild(responseType,e);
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

}
