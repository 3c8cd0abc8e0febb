/*
 * Shows the invite-friends page, whose URL comes from the server rather than the intent, and
 * offers sharing and a QR code dialog when the page asks for them. initView sets up the WebView,
 * then asks the presenter for the page URL (request code 23) and preloads share data (code 20).
 * onRequestDataSuccess loads the page for 23. For the other codes it caches the share data and,
 * for codes 21 and 22, shares it or opens the QR dialog. The page's "goback" value picks the
 * invite records, sharing or the QR dialog.
 */
package com.lanvaria.lqb.view.impl.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.H5WebBean;
import com.lanvaria.lqb.modle.bean.InvitingFriendsBean;
import com.lanvaria.lqb.presenter.activity.InvitingFriendsWebPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.FileUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.PermissionRequestUtils;
import com.lanvaria.lqb.utils.QRCodeUtils;
import com.lanvaria.lqb.utils.ShareUtils;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.activity.BaseActivity;
import com.lanvaria.lqb.view.impl.activity.home.InvitingRecordActivity;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.myokhttp.intercepter.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitingFriendsWebActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview_about)
    WebView webview;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    @BindView(R.id.progress_webview)
    ProgressBar progressBar;

    /**
     * Set only by an SSL error (titles are not checked here). onPageFinished reads it to show the
     * error view, and refresh reads it to choose between reloading and fetching the URL again.
     */
    private boolean loadError;
    /**
     * Results come back through onRequestDataSuccess and onRequestDataFaild, tagged with the
     * request code passed in.
     */
    private InvitingFriendsWebPresenter mFriendsWebPresenter;
    /**
     * Stays null until a share-data reply succeeds with a non-empty inviteUrl. The bridge actions
     * use it directly when set, and otherwise request it.
     */
    private InvitingFriendsBean mBean;
    /**
     * Assigned only from a successful code-23 reply. It is the reload target for refresh and the
     * reference URL for openOtherSiteInBrowser.
     */
    private String mUrl;

    @Override
    public int getView() {
        return R.layout.depository_web_activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        webSetting();
        multistateview.setViewState(MultiStateView.ViewState.CONTENT);
        mFriendsWebPresenter = new InvitingFriendsWebPresenter(this);
        // Code 23 asks for the page URL. Code 20 fetches share data only to cache it, with no
        // follow-up action.
        mFriendsWebPresenter.getH5("inviteFriend", 23);
        mFriendsWebPresenter.getShear(20);
    }

    @Override
    public void onRequestDataSuccess(int requestCode, Object result) {
        // Code 23 carries an H5WebBean, and every other code is cast to InvitingFriendsBean. A
        // "200" reply whose url is empty changes nothing, so neither the page nor an error
        // appears.
        if (requestCode == 23) {
            H5WebBean h5WebBean = (H5WebBean) result;
            if ("200".equals(h5WebBean.code) &&
                    h5WebBean.data != null && h5WebBean.data.h5VO != null) {
                if (!CommonUtils.isEmpty(h5WebBean.data.h5VO.url)) {
                    mUrl = h5WebBean.data.h5VO.url;
                    webview.loadUrl(mUrl);
                    progressBar.setVisibility(View.VISIBLE);
                }
            } else {
                progressBar.setVisibility(View.GONE);
                multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);

                MyToast.show(UIUtils.getContext(), h5WebBean.message);
            }
        } else {
            // Codes 20, 21 and 22 all land here.
            InvitingFriendsBean h5WebBean = (InvitingFriendsBean) result;
            if ("200".equals(h5WebBean.code) &&
                    h5WebBean.data != null && h5WebBean.data.InviteFriend != null && !CommonUtils.isEmpty(h5WebBean.data.InviteFriend.inviteUrl)) {
                // Cached only when inviteUrl is present, so later bridge calls can skip the
                // request.
                mBean = h5WebBean;
                // Code 20 only caches. Code 21 shares and code 22 opens the QR dialog, because
                // those requests came from a bridge call made while nothing was cached.
                switch (requestCode) {
                    case 21:
                        ShareUtils.Share(true, this, mBean.data.InviteFriend.title, mBean.data.InviteFriend.text, mBean.data.InviteFriend.photoUrl, mBean.data.InviteFriend.inviteUrl, null);
                        break;
                    case 22:
                        showShearQRCode(this, CommonUtils.hidePhone(MyApplication.mPhone), mBean.data.InviteFriend.inviteCode, mBean.data.InviteFriend.inviteUrl);
                        break;
                }

            } else {
                MyToast.show(UIUtils.getContext(), h5WebBean.message);
            }
        }
    }

    private void refresh() {
        // After an SSL failure the known mUrl is reloaded directly. Otherwise the URL is assumed
        // never to have arrived and is requested again. Both paths clear the flag and restore the
        // content view.
        if (loadError) {
            webview.loadUrl(mUrl);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            mFriendsWebPresenter.getH5("inviteFriend", 23);
        }
        loadError = false;
        multistateview.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) {
        // A failed background preload (code 20) is ignored. A failure of 23, 21 or 22 replaces the
        // page with the network view.
        if (requestCode == 20) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void webSetting() {
        WebSettings webSettings = webview.getSettings();
        // Required for the page's scripts and for its calls into the AndroidWebView bridge.
        webSettings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webview.addJavascriptInterface(new JsAndroidConnection(new JsAndroidConnection.JsAndroidListener() {
            @Override
            public void jsMethod(JSONObject jsonObject) {
                try {
                    // The integer "goback" chooses the action in jumpManager. If it is missing or
                    // not an integer, the exception is printed and nothing happens.
                    jumpManager(jsonObject.getInt("goback"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }), "AndroidWebView");

        // Online loads skip the cache. Offline loads use a cached copy when one exists.
        if (NetworkUtils.checkNetwork(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps url out of the WebView. mUrl is the reference, and it is
                // null until the server reply arrives.
                return CommonUtils.openOtherSiteInBrowser(InvitingFriendsWebActivity.this, mUrl, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // The default handling cancels the load, and the flag turns the next page finish
                // into the error view.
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
                // At 100 or more the bar hides. Below that, with the max at 100, a value of 65
                // shows 65%.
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
                // The title is shown as is. Unlike the depository screen, the title does not mark
                // a load as failed.
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // The first back press is always consumed: it steps back in page history or closes the
        // screen. Key repeats and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goPrePage();
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    private void goPrePage() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }

    private void jumpManager(int jump) {
        // Code 100 opens the invite records. Code 200 shares and 300 shows the QR dialog, each
        // using the cached bean or requesting it with code 21 or 22, which onRequestDataSuccess
        // then completes. Other values do nothing, and the screen stays open.
        switch (jump) {
            case 100: //跳转至邀请记录
                Intent intent = new Intent(this, InvitingRecordActivity.class);
                startActivity(intent);
                break;
            case 200:
                if (mBean == null) {
                    mFriendsWebPresenter.getShear(21);
                } else {
                    ShareUtils.Share(true, this, mBean.data.InviteFriend.title, mBean.data.InviteFriend.text, mBean.data.InviteFriend.photoUrl, mBean.data.InviteFriend.inviteUrl, null);
                }
                break;
            case 300:
                if (mBean != null) {
                    showShearQRCode(this, CommonUtils.hidePhone(MyApplication.mPhone), mBean.data.InviteFriend.inviteCode, mBean.data.InviteFriend.inviteUrl);
                } else {
                    mFriendsWebPresenter.getShear(22);
                }
                break;
        }
    }

    public void showShearQRCode(Context context, String phoneNum, String code, String url) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_shear_qrcode, null);
        // Measuring with zero specs (unspecified size) gives the layout's natural width before the
        // dialog is shown. The QR side is 58% of it, so a 500 px width gives a 290 px code.
        view.measure(0, 0);

        ImageView imgCode = view.findViewById(R.id.img_qr_code);
        int qrSize = (int) (view.getMeasuredWidth() * 0.58);
        Bitmap logo = BitmapFactory.decodeResource(this.getResources(), R.drawable.qr_logo);
        final Bitmap bitmap = QRCodeUtils.createQRCode(url, qrSize, qrSize, logo);
        imgCode.setImageBitmap(bitmap);
        imgCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                saveBitmap(MyApplication.mPhone + "_lqb.png", bitmap);
                // Returning false leaves the long click unconsumed after the save starts.
                return false;
            }
        });

        ImageView imgClose = view.findViewById(R.id.img_delete);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tvPhoneNum = view.findViewById(R.id.tv_phone_num);
        TextView tvCode = view.findViewById(R.id.tv_code);
        // Concatenating with "" turns a null phone or code into the text "null".
        tvPhoneNum.setText("" + phoneNum);
        tvCode.setText("" + code);

        dialog.setView(view);
        // A ColorDrawable with no color is transparent, so only the inflated layout is visible,
        // not the dialog's default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // The dialog closes only through img_delete or the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Asks for storage permission with request code 50. If it is granted and the card is
     * available, the PNG is written to the external storage root as picName, replacing any
     * existing file. Any exception shows a failure toast.
     */
    public void saveBitmap(final String picName, final Bitmap bitmap) {
        new PermissionRequestUtils(this, new PermissionRequestUtils.PermissionCallback() {
            @Override
            public void onSuccessful(int code) {
                try {
                    // 50 matches the request code passed to request below, so callbacks for other
                    // codes are ignored.
                    if (code == 50 && FileUtils.isSDCardAvailable()) {
                        File f = new File(Environment.getExternalStorageDirectory(), picName);
                        if (!(f == null)) {
                            if (f.exists()) {
                                f.delete();
                            }
                            FileOutputStream fOut = new FileOutputStream(f);

                            try {
                                // PNG is lossless, so the quality value 90 has no effect.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                                fOut.flush();
                            } finally {
                                // The stream is closed even if compress throws, and the exception
                                // still reaches the outer catch.
                                fOut.close();
                            }

                            // Let the media scanner pick up the saved image
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                            Uri uri = Uri.fromFile(f);
                            intent.setData(uri);

                            // Sent only after the stream is closed, so the scan sees the complete
                            // file.
                            sendBroadcast(intent);

                            MyToast.show(UIUtils.getContext(), "\u4e8c\u7ef4\u7801\u4fdd\u5b58\u6210\u529f");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.show(UIUtils.getContext(), "保存失败");
                }
            }

            @Override
            public void onFailure(int code) {
                // A permission refusal gets a toast only for code 50.
                if (code == 50) {
                    MyToast.show(UIUtils.getContext(), "获取存储权限失败");
                }
            }
        }).request("android.permission.WRITE_EXTERNAL_STORAGE", 50, true);
    }

    @OnClick({R.id.ib_back, R.id.tv_reset_loading})
    public void onViewClicked(View view) {
        // The back button follows the same path as the back key: page history first, then closing.
        // Retry calls refresh.
        switch (view.getId()) {
            case R.id.ib_back:
                goPrePage();
                break;
            case R.id.tv_reset_loading:
                refresh();
                break;
        }
    }
}
