/*
 * Drives the service centre, the H5 pages and their JavaScript bridge through Robolectric, then
 * checks the clipboard, toasts, started intents and the URLs each WebView loaded. The three
 * helpers work on whichever page is under test: they find its WebView, read the last URL it
 * loaded, and say whether its retry view is showing. The tests that need a user sign up first and
 * reach the pages from the personal tab of MainActivity. Every expected URL is built from
 * server.baseUrl(). One test points the JVM-wide "lqb.server" property at an unreachable address
 * and then sets it back to the test server.
 */
package com.lanvaria.lqb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanvaria.lqb.utils.Config;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.ServiceCenterActivity;
import com.lanvaria.lqb.view.impl.activity.signin.SignInActivity;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;
import com.lanvaria.lqb.view.impl.activity.webview.BannerWebViewActivity;
import com.lanvaria.lqb.view.impl.activity.webview.JsAndroidBannerConnection;
import com.lanvaria.lqb.view.impl.activity.webview.ServiceCenterHelpWebActivity;
import com.lanvaria.lqb.view.impl.activity.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

/** Service centre, feedback and help; web pages and their bridge. */
public class ServiceCenterWebTest extends AppTestBase {

    /**
     * Every activity these tests open is looked up with the same id, webview_about, so each page
     * under test must host its WebView under that id.
     */
    private static WebView web(Activity a) { return a.findViewById(R.id.webview_about); }

    /**
     * The wait ends as soon as any URL has been loaded, so after a reload this returns whatever
     * was loaded last, which need not be the new load.
     */
    private static String loaded(Activity a) {
        waitUntil(() -> shadowOf(web(a)).getLastLoadedUrl() != null);
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    /**
     * isShown is true only when the view and all its ancestors are visible and attached, so a
     * hidden parent also counts as not shown.
     */
    private static boolean retryShown(Activity a) { return a.findViewById(R.id.tv_reset_loading).isShown(); }

    @Test
    public void serviceCentreFeedbackAndHelp() {
        signUp("abc12345");
        MainActivity m = personalPage();
        click(m.findViewById(R.id.rl_service_center));
        // The controller is kept, not just the activity, because the help step later drives this
        // same instance through its lifecycle.
        ActivityController<ServiceCenterActivity> sc = Robolectric.buildActivity(ServiceCenterActivity.class, shadowOf(m).getNextStartedActivity()).setup();
        ServiceCenterActivity s = sc.get();
        ClipboardManager cb = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
        int[] ids = {R.id.fl_service_qq, R.id.fl_we_chat, R.id.email, R.id.fl_service_group1};
        String[] copied = {"10000001", "13000000000", "service@mail.example", "10000002"};
        for (int i = 0; i < ids.length; i++) {
            click(s.findViewById(ids[i]));
            assertEquals(copied[i], cb.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("复制成功", lastToast());
        }
        // The grant is made on the application ahead of the click, so the call goes through the
        // confirm dialog and no permission request comes first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(s.findViewById(R.id.ll_call_phone));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_click));
        Intent call = shadowOf(s).getNextStartedActivity();
        // Action and data are joined into one string so that a single assert reports both on
        // failure.
        assertEquals(Intent.ACTION_CALL + " tel:4000000000", call.getAction() + " " + call.getData());

        // feedback: text required and cut at 500, phone optional but checked, then back to the menu
        click(s.findViewById(R.id.fl_feedback));
        assertEquals("意见反馈", s.tvTitle.getText().toString());
        click(s.findViewById(R.id.bt_ok));
        assertEquals("内容不能为空", lastToast());
        // "很好用" is 3 characters, so 200 copies make 600, and the counter reading 500/500 shows the
        // box kept only the first 500.
        text(s, R.id.et_body, "很好用".repeat(200));
        assertEquals("500/500", ((TextView) s.findViewById(R.id.tv_size)).getText().toString());
        text(s, R.id.et_contact, "12345");
        click(s.findViewById(R.id.bt_ok));
        assertEquals("请输入正确格式的手机号", lastToast());
        // An empty contact must pass, because the phone is optional and only a non-empty value is
        // format-checked, as "12345" just was.
        text(s, R.id.et_contact, "");
        click(s.findViewById(R.id.bt_ok));
        // Submission goes to the server, so the test waits for the success toast rather than
        // reading it at once.
        waitUntil(() -> "提交成功".equals(lastToast()));
        assertEquals("客户服务", s.tvTitle.getText().toString());
        assertTrue(s.getSupportFragmentManager().findFragmentByTag("ServiceCenterFragment").isVisible());

        // help: the page the server gives; its feedback button brings back the running service centre
        click(s.findViewById(R.id.fl_help));
        ServiceCenterHelpWebActivity h = follow(s, ServiceCenterHelpWebActivity.class);
        assertEquals(server.baseUrl() + "/h5/helpCenter", loaded(h));
        // tv_right is the help page's feedback button, and it must start ServiceCenterActivity
        // again rather than open a page of its own.
        click(h.findViewById(R.id.tv_right));
        Intent back = shadowOf(h).getNextStartedActivity();
        assertEquals(ServiceCenterActivity.class.getName(), back.getComponent().getClassName());
        sc.pause().stop().newIntent(back).restart().resume(); // singleTask: the system brings it to the front
        // The title is read from the same instance s, which shows the intent reached the running
        // activity and switched it to the feedback fragment.
        assertEquals("意见反馈", s.tvTitle.getText().toString());
        assertTrue(s.getSupportFragmentManager().findFragmentByTag("ServiceCenterFeedbackFragment").isVisible());
    }

    @Test
    public void webPagesByType() {
        String[] types = {"aboutLqb", "versionIntroduction"};
        for (String t : types) {
            AllH5WebActivity a = open(t);
            // Only versionIntroduction carries a query; for example it must load base +
            // "/h5/versionIntroduction?environment=ANDROID&version=" + Config.VERSION_NAME, while
            // aboutLqb loads base + "/h5/aboutLqb" bare.
            assertEquals(server.baseUrl() + "/h5/" + t + (t.equals("versionIntroduction") ? "?environment=ANDROID&version=" + Config.VERSION_NAME : ""), loaded(a));
            assertFalse(retryShown(a));
        }
        // two pages opened at once: each keeps its own type
        AllH5WebActivity.openActivity(RuntimeEnvironment.getApplication(), "versionIntroduction");
        Intent version = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        open("aboutLqb");
        // The saved versionIntroduction intent is built only after aboutLqb was opened, so its
        // query proves the type travels in its own intent and not in state left by the last
        // openActivity call.
        assertTrue(loaded(Robolectric.buildActivity(AllH5WebActivity.class, version).setup().get()).endsWith("?environment=ANDROID&version=" + Config.VERSION_NAME));
        // the server out of reach: the retry view; retried once it answers
        System.setProperty("lqb.server", "http://127.0.0.1:9");
        AllH5WebActivity a = open("aboutLqb");
        waitUntil(() -> retryShown(a));
        // The property is JVM-wide, so it is restored before the retry, both for the retry to
        // reach the server and so later tests see the right server.
        System.setProperty("lqb.server", server.baseUrl());
        click(a.findViewById(R.id.tv_reset_loading));
        assertEquals(server.baseUrl() + "/h5/aboutLqb", loaded(a));
        // a linked page that fails to load: the retry view; retried from the page the server gave
        assertFalse(shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), server.baseUrl() + "/h5/nosuch"));
        assertOutsideSiteOpensInTheBrowser(web(a));
        // A failed load is imitated by giving the page the title "Error 404" and then finishing
        // it, the order in which a WebView reports them.
        shadowOf(web(a)).getWebChromeClient().onReceivedTitle(web(a), "Error 404");
        shadowOf(web(a)).getWebViewClient().onPageFinished(web(a), server.baseUrl() + "/h5/nosuch");
        assertTrue(retryShown(a));
        // The retry reloads the page the server first gave, /h5/aboutLqb, and not the failed
        // /h5/nosuch.
        click(a.findViewById(R.id.tv_reset_loading));
        assertEquals(server.baseUrl() + "/h5/aboutLqb", loaded(a));
        assertFalse(retryShown(a));
    }

    /** The page of a type, opened the way every caller opens it. */
    private static AllH5WebActivity open(String type) {
        AllH5WebActivity.openActivity(RuntimeEnvironment.getApplication(), type);
        // The page is built from the intent openActivity started on the application, so its extras
        // are exactly what the app's callers produce.
        return Robolectric.buildActivity(AllH5WebActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void webViewsAndTheirBridge() {
        signUp("abc12345");
        MainActivity m = personalPage();
        // The VIP label is filled once the member data has arrived, and only then is the join-VIP
        // row clicked.
        waitUntil(() -> ((TextView) m.findViewById(R.id.tv_vip)).getText().length() > 0);
        click(m.findViewById(R.id.ll_joinvip));
        WebViewActivity w = follow(m, WebViewActivity.class);
        String url = server.baseUrl() + "/h5/vipLevel";
        assertEquals(url, loaded(w));
        WebView v = web(w);
        WebViewClient client = shadowOf(v).getWebViewClient();
        JsAndroidBannerConnection js = (JsAndroidBannerConnection) shadowOf(v).getJavascriptInterface("AndroidWebView");
        client.onPageStarted(v, url, null);
        // While the page started is on the test server, the bridge hands the page the login token.
        assertEquals(MyApplication.loginBean.data.token, js.appGetToken());
        assertFalse(client.shouldOverrideUrlLoading(v, "http://other.example/page")); // the WebView itself follows the link
        client.onPageStarted(v, "http://other.example/page", null);
        // Once a page from another host has started, the bridge returns "" instead of the token.
        assertEquals("", js.appGetToken());
        assertEquals(Config.VERSION_NAME, js.appGetVerison());
        js.appGoInvestment();
        // appGoInvestment starts an intent for the main screen, which is delivered to the running
        // main controller and turns the home pager to page 1.
        main.newIntent(shadowOf(w).getNextStartedActivity());
        assertEquals(1, ((ViewPager) m.findViewById(R.id.home_viewPager)).getCurrentItem());
        js.appLogin();
        follow(w, SignInActivity.class);
        // The share needs storage permission granted, and the 100 ms lets the share dialog appear
        // before its WeChat row is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        js.appShare("{\"url\":\"http://share.example/a\"}");
        passTime(100);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin));
        // SHARES is static and grows across tests, so only its last entry is read.
        assertEquals(Wechat.NAME, OnekeyShare.SHARES.get(OnekeyShare.SHARES.size() - 1).get("platform"));
        assertEquals("http://share.example/a", OnekeyShare.SHARES.get(OnekeyShare.SHARES.size() - 1).get("url"));

        // the home banner's page: the same bridge; another site's page opens in the browser
        click(((ViewGroup) m.findViewById(R.id.bottom)).getChildAt(0));
        ViewPager banners = m.findViewById(R.id.home_banner_viewPager);
        passTime(8500); // the banner turns twice, to a page made after the banners arrived
        banners.computeScroll(); // as a drawn frame would
        View shown = null;
        // ViewPager keeps its children in no page order, so the shown page is the child whose left
        // edge equals the scroll offset; if none matches, shown stays null and the click fails.
        for (int i = 0; i < banners.getChildCount(); i++) if (banners.getChildAt(i).getLeft() == banners.getScrollX()) shown = banners.getChildAt(i);
        click(shown);
        BannerWebViewActivity b = follow(m, BannerWebViewActivity.class);
        assertEquals(server.baseUrl() + "/h5/safetyGuarantee", loaded(b));
        JsAndroidBannerConnection bjs = (JsAndroidBannerConnection) shadowOf(web(b)).getJavascriptInterface("AndroidWebView");
        // The banner page uses the same bridge class, so it also hands the page the login token.
        assertEquals(MyApplication.loginBean.data.token, bjs.appGetToken());
        assertOutsideSiteOpensInTheBrowser(web(b));
    }
}
