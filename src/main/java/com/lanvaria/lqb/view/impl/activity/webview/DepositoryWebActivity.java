/*
 * Shows a remote page in a WebView, loaded from the "requestUrl" intent extra, and closes itself
 * once the page calls back through a JavaScript bridge. initView runs webSetting before loading,
 * so the bridge, cache mode and clients are in place for the first request. The loadError flag
 * links the WebView callbacks: an SSL error or an error-like title sets it, onPageFinished then
 * switches to the network view, and the retry button clears it and reloads. Leaving by the back
 * button, the back key or the bridge posts a MessageEvent on the EventBus, and the
 * "depository_key" extra picks which event the bridge path posts.
 */
package com.lanvaria.lqb.view.impl.activity.webview;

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
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.account.MyBankCardActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.AccountBalanceActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.WithDrawalsAndRechargeActivity;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.myokhttp.intercepter.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositoryWebActivity extends BaseActivity {

    /**
     * URL from the intent. It is loaded on start and on retry, and it is passed to
     * openOtherSiteInBrowser as the reference for every navigation the page tries.
     */
    private String requestUrl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview_about)
    WebView webview;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    @BindView(R.id.progress_webview)
    ProgressBar progressBar;

    /**
     * Value of the "depository_key" extra. It may be null, and in that case jumpAppManager and
     * jumpManager fall through to their default branches.
     */
    private String formPage;
    /**
     * Set by onReceivedSslError or by an error-like title, and read by onPageFinished. Only the
     * retry button sets it back to false.
     */
    private boolean loadError = false;

    @Override
    public int getView() {
        return R.layout.depository_web_activity;
    }

    /**
     * Needs LOLLIPOP because webSetting does. The content state is shown first, so a missing or
     * empty URL leaves a blank page with no error view and no progress bar.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        Intent intent = getIntent();
        webSetting();
        multistateview.setViewState(MultiStateView.ViewState.CONTENT);

        if (intent != null) {
            requestUrl = intent.getStringExtra("requestUrl");
            formPage = intent.getStringExtra("depository_key");
            if (!CommonUtils.isEmpty(requestUrl)) {
                progressBar.setVisibility(View.VISIBLE);
                webview.loadUrl(requestUrl);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void webSetting() {
        WebSettings webSettings = webview.getSettings();
        // Required both for the page's own scripts and for calls into the AndroidWebView bridge.
        webSettings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets a secure page load some insecure subresources instead of
            // blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The page reports its result through window.AndroidWebView
        webview.addJavascriptInterface(new JsAndroidConnection(new JsAndroidConnection.JsAndroidListener() {
            @Override
            public void jsMethod(JSONObject jsonObject) {
                try {
                    // The page must send an integer "goback". jumpAppManager ignores its value, so
                    // any number closes the screen. A missing or non-integer key throws
                    // JSONException, which is printed, and the screen stays open.
                    jumpAppManager(jsonObject.getInt("goback"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }), "AndroidWebView");

        // When online, every load bypasses the cache. When offline, a cached copy is used if one
        // exists, so the page may still show.
        if (NetworkUtils.checkNetwork(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading url itself. The decision rests on
                // the helper, which is given both the starting requestUrl and the new url.
                return CommonUtils.openOtherSiteInBrowser(DepositoryWebActivity.this, requestUrl, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load, and the flag makes the next
                // onPageFinished show the network view instead of the half-loaded page.
                super.onReceivedSslError(view, handler, error);
                loadError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is hidden on every finish. The error state is shown only when a callback
                // flagged a failure during this load.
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
                // 100 or more hides the bar. Below that, the max is fixed at 100, so newProgress
                // maps directly: 40 fills 40% of the bar.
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
                // The check ignores case, so a title such as "404 Error" marks the load as failed.
                // The title is still shown either way.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    loadError = true;
                }
                // Guarded because unbind sets tvTitle to null.
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    @OnClick({R.id.ib_back, R.id.tv_reset_loading})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                EventBus.getDefault().post(new MessageEvent(3234, "OnlyRefreshMyBankCard"));
                finish();
                break;
            case R.id.tv_reset_loading:
                loadError = false;
                progressBar.setVisibility(View.VISIBLE);
                multistateview.setViewState(MultiStateView.ViewState.CONTENT);
                if (!CommonUtils.isEmpty(requestUrl)) {
                    webview.loadUrl(requestUrl);
                    return;
                }
                Intent intent = getIntent();
                if (intent != null) {
                    requestUrl = intent.getStringExtra("requestUrl");
                    formPage = intent.getStringExtra("depository_key");
                    if (!CommonUtils.isEmpty(requestUrl)) {
                        webview.loadUrl(requestUrl);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press (repeat count 0) posts the event, so holding the key does not post
        // it many times. super still performs the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            EventBus.getDefault().post(new MessageEvent(3234, "OnlyRefreshMyBankCard"));
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps back through the WebView's page history while there is any. Otherwise it posts the
     * refresh event and closes, the same as the back button.
     */
    private void goPrePage() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            EventBus.getDefault().post(new MessageEvent(3234, "OnlyRefreshMyBankCard"));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the base class finishes its teardown, while the bound
        // reference is still set.
        webview.destroy();
        super.onDestroy();
    }

    /**
     * The goback value is not used for branching. Bind pages (first or second) post code 108,
     * unbind posts 2234, phone update posts 109, and any other formPage, including null, posts
     * 3234. Each path then finishes.
     */
    private void jumpAppManager(int goback) {
        if ("mycard_first_bind".equals(formPage) ||
                "mycard_second_bind".equals(formPage)) {
            EventBus.getDefault().post(new MessageEvent(108, "refreshMyBankCard"));
        } else if ("mycard_unbind".equals(formPage)) {
            EventBus.getDefault().post(new MessageEvent(2234, "UnbindBankSucceed"));
        } else if ("mycard_update_phone".equals(formPage)) {
            EventBus.getDefault().post(new MessageEvent(109, "updateMyBankCard"));
        } else {
            EventBus.getDefault().post(new MessageEvent(3234, "OnlyRefreshMyBankCard"));
        }
        finish();
    }

    private void jumpManager(int jump) {
        // Code 601 branches on formPage: "account_manager" or any unlisted value opens
        // MyBankCardActivity with refreshData true, and the bind, unbind and phone-update pages
        // post their events. Codes 602, 603 and 604 post 3234 and open recharge, balance or the
        // main screen with "gotomoney". Code 300 only posts 3234. Every code, unknown ones
        // included, reaches finish.
        switch (jump) {
            case 601:
                if ("account_manager".equals(formPage)) {
                    Intent intent = new Intent(this, MyBankCardActivity.class);
                    intent.putExtra("refreshData", true);
                    startActivity(intent);
                } else if ("mycard_first_bind".equals(formPage) ||
                        "mycard_second_bind".equals(formPage)) {
                    EventBus.getDefault().post(new MessageEvent(108, "refreshMyBankCard"));
                } else if ("mycard_unbind".equals(formPage)) {
                    EventBus.getDefault().post(new MessageEvent(2234, "UnbindBankSucceed"));
                } else if ("mycard_update_phone".equals(formPage)) {
                    EventBus.getDefault().post(new MessageEvent(109, "updateMyBankCard"));
                } else {
                    Intent intent = new Intent(this, MyBankCardActivity.class);
                    intent.putExtra("refreshData", true);
                    startActivity(intent);
                }
                break;
            case 604:
                EventBus.getDefault().post(new MessageEvent(3234, "OnlyRefreshMyBankCard"));
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("gotomoney", "gotomoney");
                startActivity(intent);
                break;
            case 602:
                EventBus.getDefault().post(new MessageEvent(3234, "OnlyRefreshMyBankCard"));
                Intent intent1 = new Intent(this, WithDrawalsAndRechargeActivity.class);
                intent1.putExtra("withdrawals", "recharge");
                startActivity(intent1);
                break;
            case 603:
                EventBus.getDefault().post(new MessageEvent(3234, "OnlyRefreshMyBankCard"));
                Intent intent2 = new Intent(this, AccountBalanceActivity.class);
                startActivity(intent2);
                break;
            case 300:
                EventBus.getDefault().post(new MessageEvent(3234, "OnlyRefreshMyBankCard"));
                break;
        }
        finish();
    }
}
