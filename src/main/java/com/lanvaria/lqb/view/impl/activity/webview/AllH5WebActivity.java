/*
 * Shows an H5 page whose address is first fetched from the server by page type. getUrl asks
 * AllH5WebPresenter for the address, and onRequestDataSuccess or onRequestDataFaild receives the
 * answer. A good answer loads the page into the WebView; anything else switches MultiStateView to
 * its network error view. The WebView clients report progress, title and failures through the
 * shared loadError flag, which together with getUrlSucceed decides in clickView whether a retry
 * reloads the page or fetches the address again. A login-success event on the EventBus reloads the
 * page, and the back key walks WebView history before closing the screen.
 */
package com.lanvaria.lqb.view.impl.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.lanvaria.lqb.modle.bean.H5WebBean;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.presenter.activity.AllH5WebPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.Config;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.myokhttp.intercepter.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通过接口获取地址并展示的h5页面
 */

public class AllH5WebActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview_about)
    WebView webview;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    @BindView(R.id.progress_webview)
    ProgressBar progressBar;

    /**
     * True only after the server returned a non-empty address and its load was started; getUrl
     * clears it, and clickView reads it to choose the retry path.
     */
    private boolean getUrlSucceed = false;
    /**
     * Address being shown; shouldOverrideUrlLoading also uses it as the reference site that
     * clicked links are compared against.
     */
    private String requestUrl;

    /**
     * Set by an SSL error or by a page title containing "error"; onPageFinished shows the error
     * view while it is set, and only a retry click in clickView clears it.
     */
    private boolean loadError = false;

    /**
     *
     * @param type 请求H5页面的类型
     */
    public static void openActivity(Context context, String type) {
        // FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity; the
        // type travels as the "eH5Type" extra, which getUrl and onRequestDataSuccess read back.
        Intent intent = new Intent(context, AllH5WebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("eH5Type", type);
        context.startActivity(intent);
    }

    @Override
    public int getView() {
        return R.layout.depository_web_activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        //先获取url
        getUrl();
        //再设置webSetting
        webSetting();
        EventBus.getDefault().register(this);

    }

    @Override
    public void onRequestDataSuccess(int method, Object t) {
        // The page loads only when the code is "200", data and h5VO are non-null and the url is
        // non-empty. Any other answer hides the progress bar and shows the network error view, and
        // a bad code or missing data also shows the server message as a toast.
        H5WebBean h5WebBean = (H5WebBean)t;
        if ("200".equals(h5WebBean.code) &&h5WebBean.data != null && h5WebBean.data.h5VO != null) {
             if(!CommonUtils.isEmpty(h5WebBean.data.h5VO.url)) {
                 //请求成功
                 getUrlSucceed = true;
                 progressBar.setVisibility(View.VISIBLE);
                 requestUrl = h5WebBean.data.h5VO.url;
                 // For the version introduction page the separator depends on the url: "page?id=3"
                 // becomes "page?id=3&environment=ANDROID&version=" plus Config.VERSION_NAME,
                 // while "page" gets "?environment=ANDROID&version=..." instead.
                 if("versionIntroduction".equals(getIntent().getStringExtra("eH5Type"))) {
                     //如果是版本介绍页面，需要拼接环境和版本号
                     requestUrl = requestUrl+(requestUrl.contains("?") ? "&" : "?")+"environment=ANDROID&version="+ Config.VERSION_NAME;
                 }
                 webview.loadUrl(requestUrl);
                 if(multistateview != null) {
                     multistateview.setViewState(MultiStateView.ViewState.CONTENT);
                 }

             } else {
                 //请求成功，但是url地址为空
                 getUrlSucceed = false;
                 progressBar.setVisibility(View.GONE);
                 if(multistateview != null) {
                     multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                 }
             }
        } else {
            //返回码错误或者数据为空
            getUrlSucceed = false;
            progressBar.setVisibility(View.GONE);
            MyToast.show(UIUtils.getContext(), h5WebBean.message, true);
            if(multistateview != null) {
                multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
            }
        }
    }

    /**
     * With no address received, getUrlSucceed is false, so a retry from the error view goes back
     * through getUrl rather than reloading requestUrl.
     */
    @Override
    public void onRequestDataFaild(int method, Throwable e) {
        //隐藏加载进度条
        getUrlSucceed = false;
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if(multistateview != null) {
            multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void webSetting() {
        // These settings are applied once at startup, so the cache mode follows the network state
        // at that moment and does not change if connectivity changes later.
        WebSettings settings = webview.getSettings();
        //允许js，http/https混合内容使用兼容模式
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //H5和Android之间调用接口
        webview.addJavascriptInterface(new JsAndroidBannerConnection(this),
                "AndroidWebView");

        //设置缓存模式
        if (NetworkUtils.checkNetwork(this)) {
            //有网络时，不使用缓存，直接从网络上取数据
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            //无网络时，优先使用缓存，缓存不存在时才从网络获取
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        //扩展浏览器的功能
        webview.setWebViewClient(new WebViewClient() {
            /**
             * 同一站点的跳转在当前WebView中处理，其他站点交给系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Delegates to CommonUtils with requestUrl as the reference site; the returned
                // value tells the WebView whether the load was taken over instead of handled in
                // place.
                return CommonUtils.openOtherSiteInBrowser(AllH5WebActivity.this, requestUrl, url);
            }

            //证书错误时按默认方式处理，并标记加载失败
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the load, so the failure is recorded
                // in loadError and surfaces in onPageFinished.
                super.onReceivedSslError(view, handler, error);

                loadError = true;
            }

            //页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                //关闭加载进度条
                progressBar.setVisibility(View.GONE);
                // The error view is switched on only here, once the load ends, so a failure
                // flagged earlier by the SSL or title callbacks shows at this point.
                if(loadError) {
                    //显示加载错误视图
                    multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
                }

            }

        });

        //辅助WebView处理Javascript的对话框，网站图标，网站title，加载进度等
        webview.setWebChromeClient(new WebChromeClient() {
            /**
             * 加载进度回调
             * @param newProgress 0-100
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A progress of 100 or more hides the bar. For example, 45 sets a bar with maximum
                // 100 to 45 and keeps it visible.
                super.onProgressChanged(view, newProgress);
                //显示加载进度条
                if (100 <= newProgress) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setMax(100);
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            /**
             * 通过页面的标题判断是否加载错误，并显示标题
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title such as "404 Error" lowercases to contain "error" and marks the load as
                // failed; the title is shown either way.
                if(!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    loadError = true;
                }

                if(tvTitle != null) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    /**
     * 接收登录成功事件后重新加载页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only an event whose what is 65298 and whose msg is "loginSucceedMsg" reloads the current
        // page; all other events are ignored.
        if (65298 == event.what && "loginSucceedMsg".equals(event.msg)) {
            //显示加载进度条并重新加载
            progressBar.setVisibility(View.VISIBLE);
            webview.reload();
        }
    }

    @OnClick({R.id.ib_back, R.id.tv_reset_loading})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                goPrePage();
                break;
            case R.id.tv_reset_loading:
                // Only an address that was fetched successfully and whose page then failed is
                // reloaded directly. Every other case, including one where no failure was flagged,
                // requests the address again.
                if(getUrlSucceed && loadError) {
                    //加载错误
                    loadError = false;
                    //显示加载进度条
                    progressBar.setVisibility(View.VISIBLE);
                    multistateview.setViewState(MultiStateView.ViewState.CONTENT);
                    webview.loadUrl(requestUrl);
                } else {
                    //重新请求url
                    getUrl();
                }
                break;
            default:
                break;
        }
    }
    /**
     * 通过接口获取url
     */
    private void getUrl() {
        // Cleared before each request, so until a new address arrives a retry click fetches the
        // address again instead of reloading requestUrl.
        getUrlSucceed =false;

        Intent intent = this.getIntent();
        multistateview.setViewState(MultiStateView.ViewState.LOADING);
        // With no intent, no request is sent and the view stays in its loading state.
        if (null != intent) {
            String type = intent.getStringExtra("eH5Type");
            //发起请求h5页面的url地址
            new AllH5WebPresenter(this).getH5(type, 20);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first press is handled here; repeats of a held key (repeat count above 0) fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            goPrePage();
            result = true;
        }else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void goPrePage() {
        // Steps back through WebView history first and closes the screen only when no earlier page
        // is left.
        if (webview != null && webview.canGoBack()){
            webview.goBack();
        }else {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        // Destroys the WebView and unregisters from the EventBus before the base teardown,
        // balancing the register call in initView.
        webview.destroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
