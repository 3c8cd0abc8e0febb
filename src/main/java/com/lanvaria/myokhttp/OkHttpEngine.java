/*
 * Sends asynchronous GET and POST requests through one shared OkHttpClient and delivers every
 * outcome on the main thread. get and post turn HttpParams into a query string or a form body,
 * both pass the URL through serverUrl, and enqueue runs the call. Network errors, non-2xx statuses
 * and unreadable bodies go to error; other replies go to success with the caller's requestCode.
 * Before success, a reply whose JSON code is 401 also sends the logout broadcast.
 */
package com.lanvaria.myokhttp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp封装：异步请求，结果在主线程回调。
 * 系统属性lqb.server（如http://127.0.0.1:8089）设置后，所有请求发往该地址，保留原路径和查询串。
 * 返回的code为"401"（token失效）时发送退出登录广播，回调照常。
 */
public class OkHttpEngine {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static OkHttpEngine mInstance;
    private final Context mContext;
    private final OkHttpClient mClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface HttpCallback {
        void success(int requestCode, String body);

        void error(Throwable e);
    }

    private OkHttpEngine(Context context) {
        // Keeps the application context so the singleton does not hold on to an activity passed
        // in.
        mContext = context.getApplicationContext();
        // The client and its TLS setup are fixed here, so certificates must be added to NetConfig
        // before the first getInstance call.
        mClient = NetConfig.buildClient();
    }

    /**
     * synchronized so two threads cannot create two engines; a context passed after the first call
     * is ignored.
     */
    public static synchronized OkHttpEngine getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new OkHttpEngine(context);
        }
        return mInstance;
    }

    public void get(String url, HttpParams params, int requestCode, HttpCallback callback) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, on the caller's thread;
        // parameters are appended after any query the URL already has.
        HttpUrl.Builder builder = HttpUrl.get(serverUrl(url)).newBuilder();
        for (Map.Entry<String, String> entry : params.mParams.entrySet()) {
            // Null values are left out rather than sent as empty; post does the same.
            if (entry.getValue() != null) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).build(), requestCode, callback);
    }

    public void post(String url, HttpParams params, int requestCode, HttpCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.mParams.entrySet()) {
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(serverUrl(url)).post(builder.build()).build(), requestCode, callback);
    }

    /**
     * 设置了lqb.server时换成该地址，保留路径和查询串
     */
    private static String serverUrl(String url) {
        String server = System.getProperty("lqb.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl httpUrl = HttpUrl.get(url);
        String query = httpUrl.encodedQuery();
        // Trailing slashes of the server are removed before the path is appended, so the path's
        // leading slash is not doubled. For example, path /api/list and query page=2 give the
        // server followed by /api/list?page=2.
        return server.replaceAll("/+$", "") + httpUrl.encodedPath() + (query == null ? "" : "?" + query);
    }

    private void enqueue(Request request, final int requestCode, final HttpCallback callback) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.error(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // A non-2xx status becomes an IOException so it takes the same error path as a
                    // network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + request.url());
                    }
                    body = response.body().string();
                } catch (IOException e) {
                    // Reuses onFailure so this error also reaches callback.error on the main
                    // thread; the return keeps success from being posted.
                    onFailure(call, e);
                    return;
                } finally {
                    // Runs after the body is read or the error handled, releasing the response on
                    // both paths.
                    response.close();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A body like {"code":"401"} sends the logout broadcast and then still
                        // calls success with it; a numeric 401 matches too, since optString
                        // converts it to text.
                        if ("401".equals(code(body))) {
                            mContext.sendBroadcast(new Intent("sendLogOutBroadcast"));
                        }
                        callback.success(requestCode, body);
                    }
                });
            }
        });
    }

    /**
     * 返回JSON中的code，不是JSON时为null
     */
    private static String code(String body) {
        try {
            // A body that is not a JSON object, such as an array or plain text, makes the
            // constructor throw and gives null.
            return new JSONObject(body).optString("code", null);
        } catch (Exception e) {
            return null;
        }
    }
}
