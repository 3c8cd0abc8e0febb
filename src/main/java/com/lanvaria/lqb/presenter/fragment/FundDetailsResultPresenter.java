/*
 * Loads flow detail for a businessType and accountRequestNo, which are signed with the public
 * parameters and posted to one fixed endpoint. The reply is then parsed into one of five bean
 * types chosen by the caller's type string. That string is never sent to the server, so the same
 * endpoint's JSON is read differently per flow kind. Parse errors, unknown types and network
 * errors all end in onRequestFaild with the caller's requestCode.
 */
package com.lanvaria.lqb.presenter.fragment;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.personalCorrelation.FundDetailsGRCZBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.FundDetailsGRTXBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.FundDetailsGRTZBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.FundDetailsHKBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.FundDetailsXZDFBean;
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

public class FundDetailsResultPresenter extends BasePresenter {
    public FundDetailsResultPresenter(BaseNet BaseView) {
        super(BaseView);
    }

    //页面所有流水类型
    public void request(final String type, String businessType,
                        String accountRequestNo, final int requestCode) {
        // type and requestCode are final because the anonymous callback reads them; only
        // businessType and accountRequestNo join the signed parameters.
        SignMap result = new SignMap().add(new PublicParams()).
                put("businessType", businessType)
                .put("accountRequestNo", accountRequestNo);
        HttpParams post = new HttpParams().add(result.getParams()).put("sign", EncryptUtils.getSign(result));
        // The success handler ignores the callback's code argument and always reports with
        // requestCode.
        mOkHttpEngine.post("https://user.lender.example/user/money/userAccountFlowDetail", post, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String json) {
                try {
                    // If type is empty or matches no case below, the view receives a failure
                    // callback.
                    if (!CommonUtils.isEmpty(type)) {
                        switch (type) {
                            case "GRCZ":
                                FundDetailsGRCZBean grczBean = new FundDetailsGRCZBean();
                                mBaseNet.onRequestSuccess(requestCode, grczBean.toBean(json));
                                break;
                            case "HK":
                                FundDetailsHKBean hkBean = new FundDetailsHKBean();
                                mBaseNet.onRequestSuccess(requestCode, hkBean.toBean(json));
                                break;
                            case "GRTZ":
                            // "GRTZ" and "3" fall through to the same bean; for example type "3"
                            // parses the reply as FundDetailsGRTZBean and delivers it under
                            // requestCode.
                            case "3":
                                FundDetailsGRTZBean grtzBean = new FundDetailsGRTZBean();
                                mBaseNet.onRequestSuccess(requestCode, grtzBean.toBean(json));
                                break;
                            case "GRTX":
                                FundDetailsGRTXBean grtxBean = new FundDetailsGRTXBean();
                                mBaseNet.onRequestSuccess(requestCode, grtxBean.toBean(json));
                                break;
                            case "XZDF":
                                FundDetailsXZDFBean xzdfBean = new FundDetailsXZDFBean();
                                mBaseNet.onRequestSuccess(requestCode, xzdfBean.toBean(json));
                                break;
                            default:
                                // Thrown inside the try, so it is caught below and turned into
                                // onRequestFaild rather than escaping the network callback; for
                                // example type "XY" yields a failure whose message is "Unsupported
                                // flow type: XY".
                                throw new IllegalArgumentException("Unsupported flow type: " + type);
                        }
                    } else {
                        throw new IllegalArgumentException("Empty flow type");
                    }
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
}
