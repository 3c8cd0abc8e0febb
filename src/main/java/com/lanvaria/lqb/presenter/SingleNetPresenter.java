/*
 * Generic presenter that sends a request by GET or POST, as the subclass chooses. It deserializes
 * the response body with Gson into the subclass's type argument T and passes it to the view with
 * the caller's request code. Engine failures go to onRequestFaild with the same code.
 */
package com.lanvaria.lqb.presenter;

import com.google.gson.Gson;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.myokhttp.HttpParams;
import com.lanvaria.myokhttp.OkHttpEngine;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 通用网络BasePresenter
 */
public abstract class SingleNetPresenter<T> extends BasePresenter {
    public static final int GET = 0; // 默认请求方式
    public static final int POST = 1;

    public SingleNetPresenter(BaseNet base) {
        super(base);
    }
    /**
     * Any value other than POST, GET included, falls to the default branch and sends a GET.
     */
    protected abstract int getRequestMethod(); // 子类重写设置请求方式

    /**
     * get/post请求
     */
    public void requestData(String url,HttpParams httpParams,int requestCode) {
        switch (getRequestMethod()){
            case POST:
                mOkHttpEngine.post(url, httpParams, requestCode, new OkHttpEngine.HttpCallback() {
                    @Override
                    public void success(int code, String response) {
                        // parseJson is not wrapped in a try here, so a Gson exception propagates
                        // out of success instead of being reported through onRequestFaild.
                        T t = parseJson(response);
                        // The code reported is requestData's requestCode argument, not the
                        // callback's code parameter.
                        mBaseNet.onRequestSuccess(requestCode,t);
                    }

                    @Override
                    public void error(Throwable error) {
                        mBaseNet.onRequestFaild(requestCode,error);
                    }
                });
                break;
            default:
                mOkHttpEngine.get(url, httpParams, requestCode, new OkHttpEngine.HttpCallback() {
                    @Override
                    public void success(int code, String response) {
                        T t = parseJson(response);
                        mBaseNet.onRequestSuccess(requestCode,t);

                    }
                    @Override
                    public void error(Throwable error) {
                        mBaseNet.onRequestFaild(requestCode,error);
                    }
                });
                break;
        }

    }

    @SuppressWarnings("unchecked")
    protected T parseJson(String resJsonString){
        Gson gson = new Gson();
        /*该方法会返回Type的实体类型的Type对象，通过ParameterizedType中的getActualTypeArguments可获取泛型
        * 数组，此类只有一个泛型参数所以取[0]*/
        Type type=((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return gson.fromJson(resJsonString, type);//根据给出的类型进行反序列化（客户端需指明带有泛型的Type）
    }

}
