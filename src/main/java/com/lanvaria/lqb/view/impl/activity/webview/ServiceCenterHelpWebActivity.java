/*
 * Shows a help-center page in a WebView whose address is fetched first rather than fixed: initView
 * configures the WebView and asks AllH5WebPresenter for the help-center entry, and the success
 * callback loads the returned URL. Load problems switch the MultiStateView to its network view,
 * and its retry button goes through refresh, which either reloads the known URL or fetches the
 * address again. The right title button opens the feedback screen, and back walks the WebView
 * history before closing the activity.
 */
package com.lanvaria.lqb.view.impl.activity.webview;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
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
import com.lanvaria.lqb.presenter.activity.AllH5WebPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.ServiceCenterActivity;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.myokhttp.intercepter.NetworkUtils;

/**
 * 此页面是service页面在帮助中心跳转的的页面
 *  get H5的时候要传Type="helpCenter"  code="20"
 */
public class ServiceCenterHelpWebActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.webview_about)
    WebView webview;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    @BindView(R.id.progress_webview)
    ProgressBar progressBar;
    /**
     * Set only by an SSL error; it tells refresh that the URL is already known and only the page
     * needs reloading, and it makes onPageFinished show the network view.
     */
    private boolean loadError;
    /**
     * Address from the last successful presenter response; null until one arrives.
     */
    private String mUrl;
    private AllH5WebPresenter mAllH5WebPresenter;

    @Override
    public int getView() {
        return R.layout.view_service_center_help_web_activity;
    }

    /*
    * 此页面是service页面在帮助中心跳转的的页面
     *  get H5的时候要传Type="helpCenter"  code="20"
    * */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        // Shows the right title button, which opens the feedback screen.
        mTvRight.setVisibility(View.VISIBLE);
        // Settings and clients are installed before the request so the WebView is ready when the
        // URL arrives.
        webSetting();
        mAllH5WebPresenter = new AllH5WebPresenter(this);
        // The type and code select the help-center entry in the H5 request.
        mAllH5WebPresenter.getH5("helpCenter", 20);
    }

    /*
    * V层接口回调
    * */
    @Override
    public void onRequestDataSuccess(int requestCode, Object data) {
        H5WebBean h5WebBean = (H5WebBean) data;
        // The URL is used only when code is the text 200 and every nested level down to a
        // non-empty url is present; any other response shows its message and the network view.
        if ("200".equals(h5WebBean.code) && h5WebBean.data != null && h5WebBean.data.h5VO != null && !CommonUtils.isEmpty(h5WebBean.data.h5VO.url)) {
            mUrl = h5WebBean.data.h5VO.url;
            webview.loadUrl(mUrl);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            MyToast.show(UIUtils.getContext(), h5WebBean.message, true);
            multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
        }
    }

    /**
     * A failed request only shows the network view; mUrl keeps any earlier value.
     */
    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) {
        progressBar.setVisibility(View.GONE);
        multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
    }

    /*
    * 刷新方法,重新加载接口或者页面，检查加载是否有错误
    * */
    private void refresh() {
        // Example: an SSL error after a URL was received takes the first branch and reloads that
        // URL, while a failed request leaves loadError false and asks the presenter again.
        if (loadError) {
            webview.loadUrl(mUrl);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            mAllH5WebPresenter.getH5("helpCenter", 20);
        }
        // Cleared after the branch is chosen so the next error report starts fresh; the content
        // view shows while loading runs.
        loadError = false;
        multistateview.setViewState(MultiStateView.ViewState.CONTENT);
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
            // Lets pages served over HTTPS load some HTTP content instead of blocking all of it.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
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
        // Returning false keeps every link inside this WebView instead of handing it to another
        // app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load; the flag then drives the network view in
                // onPageFinished.
                super.onReceivedSslError(view, handler, error);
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
                // At 100 the bar hides; below that it shows the value on a 0 to 100 scale.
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
                // The page title becomes the screen title when the view is bound.
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            }
        });

    }

    /*
    * 跳转反馈意见
    * */
    private void lunchFreeBack() {
        Intent intent = new Intent(this, ServiceCenterActivity.class);
        intent.putExtra("help", "help");
        startActivity(intent);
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

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity's own teardown.
        webview.destroy();
        super.onDestroy();
    }

    /**
     * Handles back, feedback and retry taps from the layout.
     */
    @OnClick({R.id.ib_back, R.id.tv_right, R.id.tv_reset_loading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                goPrePage();
                break;
            case R.id.tv_right:
                lunchFreeBack();
                break;
            case R.id.tv_reset_loading:
                refresh();
                break;
        }
    }


    /*
    * 判断WebView是否可以退到上一级,如果不可以,直接关闭该页面
    * */
    private void goPrePage() {
        // Back walks the WebView history first; the activity closes only when no earlier page
        // exists or the WebView is gone.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }
}
