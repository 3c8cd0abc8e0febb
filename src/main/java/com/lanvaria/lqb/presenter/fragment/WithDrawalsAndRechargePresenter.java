/*
 * Sends the signed money requests behind withdrawal and recharge: withdrawing, quoting the
 * withdrawal fee, loading the user's bank card and recharging. Each method puts PublicParams, plus
 * the amount where needed, into a SignMap. It copies them into HttpParams with a "sign" entry from
 * EncryptUtils and posts through OkHttpEngine.getInstance with the application context. Each reply
 * is parsed into its matching bean and reported to mBaseNet under the caller's requestCode.
 * Transport errors are reported to the view and followed by a network-error toast.
 */
package com.lanvaria.lqb.presenter.fragment;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.RechargeBean;
import com.lanvaria.lqb.modle.bean.financing.UserBankDetailBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.WithdrawBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.WithdrawFeeBean;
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
public class WithDrawalsAndRechargePresenter extends BasePresenter{

    public WithDrawalsAndRechargePresenter(BaseNet baseNet) {
        super(baseNet);
    }

    /**
     * 提现
     * @param money 提现金额
     * @param requestCode 请求码
     */
    public void withdraw(String money,final int requestCode) {
        //1.构建请求参数的数据
        SignMap signMap = new SignMap();
        // money is put into the map exactly as the caller's string, with no check of format or
        // emptiness. It goes in before getSign receives the map, so the map being signed already
        // holds the amount.
        signMap.add(new PublicParams()).put("money",money);
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign",EncryptUtils.getSign(signMap));

        // The engine is fetched with getInstance and the application context instead of using the
        // inherited mOkHttpEngine. Whether the two are the same object is decided inside
        // OkHttpEngine.
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.app.example/user/money/withdraw",params,requestCode,new OkHttpEngine.HttpCallback() {

            // The engine's code parameter is ignored; the reply is reported under the requestCode
            // captured from the method call.
            @Override
            public void success(int code, String result) {
                //2.加载成功
                try {
                    // An exception from toBean, or from the view's own onRequestSuccess, is caught
                    // and reported as a failure with the same requestCode.
                    mBaseNet.onRequestSuccess(requestCode,new WithdrawBean().toBean(result));

                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable throwable) {
                //3.加载失败的数据
                mBaseNet.onRequestFaild(requestCode, throwable);
                // The toast follows the failure report, so the view has already been told when the
                // message appears.
                MyToast.show(UIUtils.getContext(),CommonUtils.getString(R.string.network_error_text), true);
            }
        });


    }

    /**
     * 获取提现手续费
     * @param requestCode 请求码
     */
    public void withdrawFee(String money,final int requestCode) {
        //1.构建请求参数的数据
        SignMap signMap = new SignMap();
        // Signs the same keys as withdraw, PublicParams plus money, so a fee quote and a
        // withdrawal for one amount differ only in the endpoint and the reply bean.
        signMap.add(new PublicParams()).put("money",money);
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign",
                EncryptUtils.getSign(signMap));

        // Like withdraw, this posts through the getInstance engine rather than mOkHttpEngine, and
        // it does not depend on any earlier call in this class.
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.app.example/user/money/withdrawFee",params,requestCode,new OkHttpEngine.HttpCallback() {

            @Override
            public void success(int code, String result) {
                //2.加载成功
                try {
                    // The fee reply is parsed into WithdrawFeeBean. Nothing here uses it beyond
                    // passing it to the view.
                    mBaseNet.onRequestSuccess(requestCode,new WithdrawFeeBean().toBean(result));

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
     * 获取银行卡信息
     * @param requestCode 请求码
     */
    public void userBankInfo(final int requestCode) {
        //1.构建请求参数的数据
        SignMap signMap = new SignMap();
        // No amount is needed here, so the map holds PublicParams alone before it is signed.
        signMap.add(new PublicParams());
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign",
                EncryptUtils.getSign(signMap));

        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.app.example/user/bankManager/getUserBank",params,requestCode,new OkHttpEngine.HttpCallback() {

            @Override
            public void success(int code, String result) {
                //2.加载成功
                try {
                    // The reply is parsed into UserBankDetailBean, and a reply that does not fit
                    // it is reported through onRequestFaild instead.
                    mBaseNet.onRequestSuccess(requestCode,new UserBankDetailBean().toBean(result));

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
     * 充值
     * @param money 充值金额
     * @param requestCode 请求码
     */
    public void recharge(String money, final int requestCode) {
        //1.构建请求参数的数据
        SignMap signMap = new SignMap();
        // Has the same shape as withdraw with a different endpoint; the amount string again goes
        // into the map before the map is signed.
        signMap.add(new PublicParams()).put("money",money);
        HttpParams params = new HttpParams().add(signMap.getParams()).put("sign",
                EncryptUtils.getSign(signMap));

        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.app.example/user/money/recharge",params,requestCode,new OkHttpEngine.HttpCallback() {

            @Override
            public void success(int code, String result) {
                //2.加载成功
                try {
                    // RechargeBean holds what the recharge endpoint returns. This presenter only
                    // forwards it, leaving any next step to the view.
                    mBaseNet.onRequestSuccess(requestCode,new RechargeBean().toBean(result));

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
