/*
 * Issues seven independent requests to fixed endpoints, each posting only the signed public
 * parameters through OkHttpEngine.getInstance and handing a parsed bean to the view under the
 * caller's requestCode. The methods keep no state of their own, and nothing here ties them to a
 * call order. Replies arrive through onRequestSuccess or onRequestFaild, which the view separates
 * by requestCode. advertisement and systemNotice also write the raw reply JSON into CacheUtils
 * before parsing, and every error path except signDay's also shows the network-error toast.
 */
package com.lanvaria.lqb.presenter.fragment;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.HomeBean;
import com.lanvaria.lqb.modle.bean.home.BannerBean;
import com.lanvaria.lqb.modle.bean.home.HomeMessageBean;
import com.lanvaria.lqb.modle.bean.home.HomeSystemNoticesBean;
import com.lanvaria.lqb.modle.bean.home.PushBean;
import com.lanvaria.lqb.modle.bean.home.SignInDayBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.AccountBalanceBean;
import com.lanvaria.lqb.presenter.BasePresenter;
import com.lanvaria.lqb.utils.CacheUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.EncryptUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.PublicParams;
import com.lanvaria.lqb.utils.SignMap;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.myokhttp.HttpParams;
import com.lanvaria.myokhttp.OkHttpEngine;

public class HomePresenter extends BasePresenter {

    public HomePresenter(BaseNet BaseView) {
        super(BaseView);
    }


    public void getLast(int requestCode) {
        SignMap sortedMap = new SignMap().add(new PublicParams());
        // The sign is computed over the SignMap before it is added, so HttpParams ends up with the
        // public parameters plus their signature.
        HttpParams post = new HttpParams().add(sortedMap.getParams()).put("sign", EncryptUtils.getSign(sortedMap));
        // requestCode is read inside the anonymous callback, which Java allows because the
        // parameter is never reassigned and so is effectively final.
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.lender.example/user/assetProduct/getLast", post, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String json) {
                try {
                    // A failure in toBean or in the view's success handler is caught and reported
                    // as onRequestFaild with the same requestCode.
                    HomeBean bean = new HomeBean();
                    mBaseNet.onRequestSuccess(requestCode, bean.toBean(json));
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable e) {
                // Failure goes to the view first, then the toast with the network-error string
                // resource is shown.
                mBaseNet.onRequestFaild(requestCode, e);
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            }
        });
    }

    public void signDay(int requestCode) {
        SignMap sortedMap = new SignMap().add(new PublicParams());
        HttpParams post = new HttpParams().add(sortedMap.getParams()).put("sign", EncryptUtils.getSign(sortedMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.lender.example/user/userSign/sign", post, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String json) {
                try {
                    SignInDayBean signInDayBean = new SignInDayBean();
                    mBaseNet.onRequestSuccess(requestCode, signInDayBean.toBean(json));
                } catch (Exception e) {
                    e.printStackTrace();
                    mBaseNet.onRequestFaild(requestCode, e);
                }
            }

            @Override
            public void error(Throwable e) {
                // This is the only error path in the class that reports failure without showing
                // the network-error toast, so any message is left to the view.
                mBaseNet.onRequestFaild(requestCode, e);
            }
        });
    }

    public void push(int requestCode) {
        SignMap sortedMap = new SignMap().add(new PublicParams());
        HttpParams post = new HttpParams().add(sortedMap.getParams()).put("sign", EncryptUtils.getSign(sortedMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.lender.example/user/admin/push", post, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String json) {
                try {
                    PushBean bean = new PushBean();
                    mBaseNet.onRequestSuccess(requestCode, bean.toBean(json));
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

    /**
     * 获取轮播图
     *
     * @param requestCode
     */
    public void advertisement(int requestCode) {
        SignMap sortedMap = new SignMap().add(new PublicParams());
        HttpParams post = new HttpParams().add(sortedMap.getParams()).put("sign", EncryptUtils.getSign(sortedMap));
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.lender.example/user/advertisement/getReleased", post, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String json) {
                try {
                    // The raw JSON is cached under "banner" before parsing, so the cache is
                    // written even when toBean then fails and the view receives onRequestFaild.
                    CacheUtils.setJson("banner", json);
                    BannerBean bannerBean = new BannerBean();
                    mBaseNet.onRequestSuccess(requestCode, bannerBean.toBean(json));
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

    //系统通知
    public void systemNotice(int requestCode) {
        SignMap sortedMap = new SignMap().add(new PublicParams());
        HttpParams post = new HttpParams().add(sortedMap.getParams()).put("sign", EncryptUtils.getSign(sortedMap));
        // Both this reply and advertisement's are cached, but under different keys, "notices" here
        // and "banner" there, so one does not overwrite the other.
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.lender.example/user/systemNotice/getReleased", post, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String json) {
                try {
                    // Cached first, so a reply that later fails to parse is still written to the
                    // cache.
                    CacheUtils.setJson("notices", json);
                    HomeSystemNoticesBean noticesBean = new HomeSystemNoticesBean();
                    // toBean's result is cast to HomeSystemNoticesBean; a ClassCastException would
                    // be caught below and reported as failure like a parse error.
                    noticesBean = (HomeSystemNoticesBean) noticesBean.toBean(json);
                    mBaseNet.onRequestSuccess(requestCode, noticesBean);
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

    public void getHintMessage(int requestCode) {
        SignMap sortedMap = new SignMap().add(new PublicParams());
        HttpParams post = new HttpParams().add(sortedMap.getParams()).put("sign", EncryptUtils.getSign(sortedMap));
        // Posts no parameters beyond the public ones and their sign; the reply is parsed into
        // HomeMessageBean.
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.lender.example/user/userWindowMessage/readNew", post, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String json) {
                try {
                    HomeMessageBean back = new HomeMessageBean();
                    mBaseNet.onRequestSuccess(requestCode, back.toBean(json));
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

    //账户余额
    public void checkBalance(int requestCode) {
        SignMap sortedMap = new SignMap().add(new PublicParams());
        HttpParams post = new HttpParams().add(sortedMap.getParams()).put("sign", EncryptUtils.getSign(sortedMap));
        // Same endpoint and bean as AccountBalancePresenter.checkBalance, so callers of this
        // presenter get an AccountBalanceBean without holding that presenter.
        OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.lender.example/user/money/money", post, requestCode, new OkHttpEngine.HttpCallback() {
            @Override
            public void success(int code, String json) {
                try {
                    AccountBalanceBean bean = new AccountBalanceBean();
                    mBaseNet.onRequestSuccess(requestCode, bean.toBean(json));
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
