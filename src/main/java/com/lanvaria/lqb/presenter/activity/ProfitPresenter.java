/*
 * Fetches paged profit lists, future and historical, from two endpoints using identical signed
 * POST requests. Each parsed response is delivered as a FutrueProfitBean to the view under the
 * caller's request code. An optional time range is sent only when both bounds are given. Parse
 * exceptions and network errors both reach onRequestFaild, and network errors also show a toast.
 */
package com.lanvaria.lqb.presenter.activity;

import android.text.TextUtils;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.personalCorrelation.FutrueProfitBean;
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
 * 收益详情
 */

public class ProfitPresenter extends BasePresenter {
    public ProfitPresenter(BaseNet baseNet) {
        super(baseNet);
    }

    //未来收益
    public void futureProfitList(String cur, String next, int pNumber,int pageNumber, final int requestCode){
        SignMap map=new SignMap().add(new PublicParams())
                .put("pageSize",""+pNumber)
                .put("pageNum",""+pageNumber);
        // The range is all-or-nothing: a non-empty cur with an empty or null next sends neither
        // startTime nor endTime, and the same holds the other way round.
        if(!TextUtils.isEmpty(cur)&&!TextUtils.isEmpty(next)) {
            map.put("startTime",""+cur)
                    .put("endTime",""+next);
        }
        HttpParams params=new HttpParams().add(map.getParams()).put("sign",EncryptUtils.getSign(map));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.app.example/user/userCenter/futureProfitList", params, requestCode, new OkHttpEngine.HttpCallback() {

            @Override
            public void success(int code, String resJsonString) {
                try {
                    FutrueProfitBean bean=new FutrueProfitBean().toBean(resJsonString);
                    mBaseNet.onRequestSuccess(requestCode,bean);
                } catch (Exception e) {
                    // The view is told of the failure before the stack trace is printed, the
                    // reverse of historyProfitList. The order has no effect on what the view
                    // receives.
                    mBaseNet.onRequestFaild(requestCode,e);
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable error) {
                mBaseNet.onRequestFaild(requestCode,error);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }

    //历史收益
    public void historyProfitList(String cur, String next, int pNumber,int pageNumber, final int requestCode){
        SignMap map=new SignMap().add(new PublicParams())
                .put("pageSize",""+pNumber)
                .put("pageNum",""+pageNumber);
        // Same all-or-nothing rule as above: both cur and next must be non-empty for the time
        // range to be sent and signed.
        if(!TextUtils.isEmpty(cur)&&!TextUtils.isEmpty(next)) {
            map.put("startTime",""+cur)
                    .put("endTime",""+next);
        }
        HttpParams params=new HttpParams().add(map.getParams()).put("sign",EncryptUtils.getSign(map));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.app.example/user/userCenter/historyProfitList", params, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String resJsonString) {
                try {
                    FutrueProfitBean bean=new FutrueProfitBean().toBean(resJsonString);
                    mBaseNet.onRequestSuccess(requestCode,bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode,e);
                }
            }

            @Override
            public void error(Throwable error) {
                mBaseNet.onRequestFaild(requestCode,error);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }
}
