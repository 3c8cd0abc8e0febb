/*
 * Base fragment that loads one network resource. initView asks the subclass for the URL, params
 * and request code, then sends the request through a presenter created on first use. If a cached
 * JSON string exists for the URL, it is parsed with Gson into T and bound at once with request
 * code -2. Results arrive through the BaseNet callbacks, which do nothing once the fragment is
 * detached; a null result or a failure shows a network-error toast, and netOk tells subclasses
 * whether the request completed.
 */
package com.lanvaria.lqb.view.base.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.presenter.SingleNetPresenter;
import com.lanvaria.lqb.utils.CacheUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.myokhttp.HttpParams;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 *
 * 带加载网络请求的Fragment
 *
 */

public abstract class BaseNetFragment<T> extends BaseFragment implements BaseNet {
    private String url;
    protected HttpParams params;
    private int requestCode;
    private SingleNetPresenter presenter;

    @Override
    protected void initView() {
        // initDate runs before the getters, so they can read any state it prepares.
        initDate();
        url = getUrl();
        params = getParams();
        requestCode = getRequestCode();
        requestData();

        String json = CacheUtils.getJson(url);
        if (!TextUtils.isEmpty(json)) {
            T bean = parseJson(json);
            // The -2 code lets bindContentViewData tell cached data apart from a live response,
            // which carries the subclass request code.
            bindContentViewData(-2, bean);
        }
    }

    protected T parseJson(String resJsonString) {
        Gson gson = new Gson();
        // T is read from the direct superclass's first type argument, so this works only when the
        // concrete class extends BaseNetFragment with a concrete bean type directly; otherwise the
        // cast to ParameterizedType fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return gson.fromJson(resJsonString, type);
    }

    protected abstract void initDate();

    protected abstract String getUrl();

    protected abstract HttpParams getParams();

    protected abstract SingleNetPresenter createPrestener();

    protected abstract void bindContentViewData(int requestCode, Object data);

    protected abstract int getRequestCode();

    public void netOk(boolean b) {

    }

    protected void requestData() {
        if (presenter == null) {
            // The presenter is created on the first request and reused for every later one.
            presenter = createPrestener();
        }
        presenter.requestData(url, params, requestCode);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        if (getActivity() != null) {
            netOk(true);
            //网络请求完成
            if (data == null) {
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
            } else {
                bindContentViewData(requestCode, data);
            }
        }

    }

    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
        if (getActivity() != null) {
            netOk(false);
            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.network_error_text), true);
        }
    }

}
