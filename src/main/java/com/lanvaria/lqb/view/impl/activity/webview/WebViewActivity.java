/*
 * Opens the URL passed in the requestUrl extra in a WebView and gives its pages the JavaScript
 * bridge under the name AndroidWebView. The bridge hands out the login token only to pages whose
 * host matches the requested URL, checking pageUrl, which the WebViewClient updates as each page
 * starts. An SSL error or a page title containing error marks the load as failed so the finished
 * page swaps to the network view, and the retry button clears that mark and loads the address
 * again. A login success event from EventBus reloads the page, so the registration in initView
 * must be paired with the unregister in onDestroy.
 */
package com.lanvaria.lqb.view.impl.activity.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.myokhttp.intercepter.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview_about)
    WebView webview;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    @BindView(R.id.progress_webview)
    ProgressBar progressBar;
    /**
     * Both addresses are volatile because bridge methods run on a WebView background thread while
     * these fields are written on the main thread.
     */
    private volatile String requestUrl;
    private volatile String pageUrl;
    /**
     * Set by SSL errors or an error title, cleared only by the retry button.
     */
    private boolean loadError = false;

    @Override
    public int getView() {
        return R.layout.account_aboutme_web_activity;
    }

    /*
   * 此处是服务协议或者关于我们跳转的页面
  * */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {

        Intent intent = getIntent();
        webSetting();
        EventBus.getDefault().register(this);
        if (intent != null) {
            requestUrl = intent.getStringExtra("requestUrl");
            // With no requestUrl extra nothing is loaded until retry.
            if (!CommonUtils.isEmpty(requestUrl)) {
                progressBar.setVisibility(View.VISIBLE);
                webview.loadUrl(requestUrl);
            }
        }
    }

    /*
    * webview基本设置
    * */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void webSetting() {
        WebSettings settings = webview.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //添加js接口
        webview.addJavascriptInterface(new JsAndroidBannerConnection(this) {
            @JavascriptInterface
            @Override
            public String appGetToken() {
                // Example: when the requested host and the current page host differ only in letter
                // case, the token is returned; after navigating to another host, or before any
                // page has started, pageUrl fails the check and an empty string goes back.
                return isRequestedHost(pageUrl) ? super.appGetToken() : "";
            }
        },"AndroidWebView");
        // 设置缓存模式
        boolean isNetwork = NetworkUtils.checkNetwork(this);
        // 根据当前的网络状态,所用不同的缓存方式
        if (isNetwork) {
            // 不使用缓存
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            // 加载缓存否则网络
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records the page being loaded so the token check follows links opened inside
                // this WebView.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // The default handling cancels the load; the flag makes onPageFinished show the
                // network view.
                loadError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                if (loadError) {
                    multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                }
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (100 <= newProgress) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setMax(100);
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Any title containing error in any letter case counts as a failed load; for
                // example, a title of Error 404 sets the flag.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    loadError = true;
                }
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    private boolean isRequestedHost(String url) {
        // Compares hosts only, ignoring scheme, port and path; an empty address on either side or
        // a page URL without a host gives false.
        String home = requestUrl;
        if (CommonUtils.isEmpty(url) || CommonUtils.isEmpty(home)) {
            return false;
        }
        String pageHost = Uri.parse(url).getHost();
        String homeHost = Uri.parse(home).getHost();
        // pageHost is checked for null; a null homeHost simply makes equalsIgnoreCase return
        // false.
        return pageHost != null && pageHost.equalsIgnoreCase(homeHost);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        switch (messageEvent.what) {
            // Reloads only for this what code together with the login success text; all other
            // events are ignored.
            case 65298: {
                if ("loginSucceedMsg".equals(messageEvent.msg)) {
                    progressBar.setVisibility(View.VISIBLE);
                    webview.reload();
                }
            }
            break;
        }
    }


    @OnClick({R.id.ib_back, R.id.tv_reset_loading})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                goPrePage();
                break;
            case R.id.tv_reset_loading:
                // Cleared before loading so a new error can set it again, and the content view
                // returns while the page loads.
                loadError = false;
                progressBar.setVisibility(View.VISIBLE);
                multistateview.setViewState(MultiStateView.ViewState.CONTENT);
                if (!CommonUtils.isEmpty(requestUrl)) {
                    webview.loadUrl(requestUrl);
                } else {
                    // When requestUrl is empty the extra is read again; if it is still empty, the
                    // page stays blank under the content view.
                    Intent intent = getIntent();
                    if (intent != null) {
                        requestUrl = intent.getStringExtra("requestUrl");
                        if (!CommonUtils.isEmpty(requestUrl)) {
                            webview.loadUrl(requestUrl);
                        }
                    }
                }
                break;
        }
    }

    /*
    * 处理返回键,webview自带的方法无法回退到上一级,重写判断回退的方法,同时关闭该页面
    * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled; held-key repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goPrePage();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /*
    * 判断WebView是否可以退到上一级,如果不可以,直接关闭该页面
    * */
    private void goPrePage() {
        // Back walks the WebView history first and closes the activity only when there is no
        // earlier page.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from calling onEvent on a destroyed WebView.
        webview.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
