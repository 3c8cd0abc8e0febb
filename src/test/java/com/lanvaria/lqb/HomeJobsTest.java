/*
 * Robolectric tests that drive the home screen, the daily sign-in page and the invite-friends web
 * page against the shared test server, and check the screens, dialogs and intents that result.
 * Several tests change the "lqb.server" system property to send the app's requests to an address
 * nothing answers on, and set it back before they expect replies again. The helpers near the end
 * set up server state over plain HTTP. post sends the form, custody checks each reply and
 * completes its custody step, and buy chains four such steps. Others stand in for gestures
 * Robolectric cannot run: pull, header and hasSigned.
 */
package com.lanvaria.lqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.EncryptUtils;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.financing.ShopDetailsActivity;
import com.lanvaria.lqb.view.impl.activity.home.EveryDaySignActivity;
import com.lanvaria.lqb.view.impl.activity.home.InvitingRecordActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.WithDrawalsAndRechargeActivity;
import com.lanvaria.lqb.view.impl.activity.signin.SignInActivity;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;
import com.lanvaria.lqb.view.impl.activity.webview.InvitingFriendsWebActivity;
import com.lanvaria.lqb.view.impl.activity.webview.JsAndroidConnection;
import com.lanvaria.lqb.view.impl.activity.webview.WebViewActivity;
import com.lanvaria.lqb.view.widget.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

/** Home page, daily sign-in and invite friends. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest extends AppTestBase {

    @Test
    public void homePageLoggedOut() {
        // setup() runs create, start and resume, but the product rows arrive from the server
        // later, so the test waits for the first child.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup items = main.findViewById(R.id.ll_item);
        waitUntil(() -> items.getChildCount() > 0);
        // Row 0 must carry the newcomer type label; row 1 is then expected to open the details of
        // product 101.
        assertEquals("新手", ((TextView) items.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        click(items.getChildAt(1));
        assertEquals("101", follow(main, ShopDetailsActivity.class).getIntent().getStringExtra("assetId"));
        // shortcuts: the two H5 pages open for everyone, invite and sign-in ask for sign-in first
        click(main.findViewById(R.id.home_about));
        // Each shortcut's destination is read from the eH5Type extra of the started
        // AllH5WebActivity, which follow takes from the queue of started intents.
        assertEquals("selectedActivity", follow(main, AllH5WebActivity.class).getIntent().getStringExtra("eH5Type"));
        click(main.findViewById(R.id.home_safe));
        assertEquals("safetyGuarantee", follow(main, AllH5WebActivity.class).getIntent().getStringExtra("eH5Type"));
        click(main.findViewById(R.id.home_friends));
        follow(main, SignInActivity.class);
        click(main.findViewById(R.id.home_day_signin));
        follow(main, SignInActivity.class);

        // the next start shows the banners and notices cached by the first one, even with the server out of reach
        System.setProperty("lqb.server", "http://127.0.0.1:9");
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> opened = new ArrayList<>();
        ViewGroup banners = offline.findViewById(R.id.home_banner_viewPager);
        for (int i = 0; i < banners.getChildCount(); i++) {
            click(banners.getChildAt(i));
            Intent next = shadowOf(offline).getNextStartedActivity();
            // Each entry reads "ShortClassName key", with the package stripped by the regex.
            // Product screens give their assetId, and web screens give requestUrl minus the base
            // URL, so a banner for product 201 becomes "ShopDetailsActivity 201".
            opened.add(next.getComponent().getShortClassName().replaceAll(".*\\.", "") + " "
                    + (next.hasExtra("assetId") ? next.getStringExtra("assetId") : next.getStringExtra("requestUrl").replace(server.baseUrl(), "")));
        }
        // A null comparator sorts by natural String order, so the assertion does not depend on the
        // order of the banner pages.
        opened.sort(null);
        assertEquals("[BannerWebViewActivity /h5/safetyGuarantee, BannerWebViewActivity /h5/selectedActivity, ShopDetailsActivity 201]", opened.toString());
        ViewGroup notices = offline.findViewById(R.id.home_vertical_viewpager);
        TextView notice = (TextView) notices.getChildAt(0);
        assertFalse(notice.getText().toString().isEmpty());
        click(notice);
        assertTrue(follow(offline, WebViewActivity.class).getIntent().getStringExtra("requestUrl").contains("/h5/notice/"));
        // the products did not load: the retry reloads the page once the server answers again
        waitUntil(() -> offline.findViewById(R.id.tv_reset_loading).isShown());
        // The property is restored before the retry click, so the reload reaches the server.
        System.setProperty("lqb.server", server.baseUrl());
        click(offline.findViewById(R.id.tv_reset_loading));
        ViewGroup items2 = offline.findViewById(R.id.ll_item);
        waitUntil(() -> items2.getChildCount() > 0 && items2.isShown());
    }

    @Test
    public void homePageReturnMoney() throws Exception {
        // two buyers of one product; the operator repays it while the second has the app open
        String first = signUp("abc123");
        buy(202);
        // Clearing the stored login lets the second signUp create a separate user instead of
        // reusing the first one.
        CommonUtils.clearLocationUserInfo(RuntimeEnvironment.getApplication());
        signUp("abc123");
        buy(202);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.text_sign);
        // The badge text only appears once the signed-in home data has loaded; the test waits for
        // it before it repays.
        waitUntil(() -> "每日签到".equals(badge.getText().toString()));
        assertTrue(main.findViewById(R.id.img_sign).isShown());
        // The repayment happens while main is already open, so only the refresh in pull can make
        // the return-money dialog appear.
        server.repay(202);
        pull(main.findViewById(R.id.swip_refresh));
        Dialog hint = dialogWith(R.id.tv_go_withdrawal);
        assertEquals("您有1笔投资到帐啦", ((TextView) hint.findViewById(R.id.tv_invest_count)).getText().toString());
        // The amount is what the server reports for the 1000 bought.
        assertEquals("1049.32", ((TextView) hint.findViewById(R.id.tv_return_money)).getText().toString());
        click(hint.findViewById(R.id.tv_continue_money));
        // "Continue" closes the hint and moves the home pager to page index 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.home_viewPager)).getCurrentItem());
        // the first buyer signs in and starts the app: the hint's withdraw opens the withdraw screen with the balance
        signIn(first, "abc123");
        while (shadowOf(main).getNextStartedActivity() != null) ; // the screens started before this run
        MainActivity main2 = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new activity shows the same hint for the first buyer; its withdraw button is found
        // inside the dialog dialogWith returns.
        click(dialogWith(R.id.tv_go_withdrawal).findViewById(R.id.tv_go_withdrawal));
        waitUntil(() -> shadowOf(main2).peekNextStartedActivity() != null);
        WithDrawalsAndRechargeActivity w = follow(main2, WithDrawalsAndRechargeActivity.class);
        assertEquals("withdrawals", w.getIntent().getStringExtra("withdrawals"));
        // The balance travels as a double extra; the delta of 0.001 absorbs rounding.
        assertEquals(1049.32, w.getIntent().getDoubleExtra("money", 0), 0.001);
    }

    @Test
    public void dailySignIn() {
        signUp("abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.text_sign);
        waitUntil(() -> "每日签到".equals(badge.getText().toString()));
        click(main.findViewById(R.id.home_day_signin));
        // peek leaves the intent queued for follow; the request is kept so a result can be
        // returned for it near the end.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        EveryDaySignActivity a = follow(main, EveryDaySignActivity.class);
        TextView integral = a.findViewById(R.id.tv_my_integral);
        // Points of "0" show that the sign page has loaded for a user who has not yet signed in.
        waitUntil(() -> "0".equals(integral.getText().toString()));
        View calendar = a.findViewById(R.id.sign_calendar_view);
        assertFalse(hasSigned(calendar));
        click(a.findViewById(R.id.fl_click_sign));
        Dialog ok = dialogWith(R.id.tv_dailog_content);
        // startsWith is used because the dialog text goes on after the one-day, one-point message.
        assertTrue(((TextView) ok.findViewById(R.id.tv_dailog_content)).getText().toString().startsWith("已连续签到1天，获得1积分"));
        assertEquals("1", integral.getText().toString());
        // The calendar redraws after the sign; hasSigned checks its pixels until the signed colour
        // appears.
        waitUntil(() -> hasSigned(calendar));
        // previous month: nothing signed there; back: today's sign again
        header(calendar, 0.1f);
        waitUntil(() -> !hasSigned(calendar));
        header(calendar, 0.9f);
        waitUntil(() -> hasSigned(calendar));
        // share from the success dialog: a completed share earns the no-sign week
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // SHARES only grows, so its size now is the index the share made below will take.
        int shares = OnekeyShare.SHARES.size();
        // the share data fetched with the page is used at once: the platform picker shows, no loading dialog
        int shown = ShadowDialog.getShownDialogs().size();
        click(ok.findViewById(R.id.tv_dialog_click));
        click(dialogWith(R.id.ll_weixin).findViewById(R.id.ll_weixin));
        // Exactly one more dialog means only the platform picker opened, with no loading dialog in
        // between.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        waitUntil(() -> "已获取一周免签机会".equals(lastToast()));
        assertEquals(shares + 1, OnekeyShare.SHARES.size());
        // get(shares) reads the entry this share added; its url must point at an invite page.
        assertTrue(OnekeyShare.SHARES.get(shares).get("url").toString().contains("/h5/invite/"));
        // the strategy dialog
        click(a.findViewById(R.id.tv_right));
        assertEquals("签到攻略", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_dialog)).getText().toString());
        // back on Home the badge is checked again
        shadowOf(main).receiveResult(request, android.app.Activity.RESULT_CANCELED, null);
        waitUntil(() -> "今日已签".equals(badge.getText().toString()));
    }

    @Test
    public void inviteFriends() throws Exception {
        String phone = signUp("abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.home_friends));
        InvitingFriendsWebActivity a = follow(main, InvitingFriendsWebActivity.class);
        WebView web = a.findViewById(R.id.webview_about);
        // The URL is loaded after the activity starts, so the test waits for it before comparing.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "/h5/inviteFriend", shadowOf(web).getLastLoadedUrl());
        // The page talks to the app through the object registered as "AndroidWebView"; sendData
        // stands in for the page's JavaScript calls, with the "goback" number choosing the action.
        JsAndroidConnection page = (JsAndroidConnection) shadowOf(web).getJavascriptInterface("AndroidWebView");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Saving the QR image needs both the write permission and mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 300: the QR code of the invite url with the invite code; a long press saves it
        page.sendData("{\"goback\":300}");
        Dialog qr = dialogWith(R.id.tv_code);
        String code = ((TextView) qr.findViewById(R.id.tv_code)).getText().toString();
        assertEquals(6, code.length());
        assertEquals(CommonUtils.hidePhone(phone), ((TextView) qr.findViewById(R.id.tv_phone_num)).getText().toString());
        qr.findViewById(R.id.img_qr_code).performLongClick();
        waitUntil(() -> "二维码保存成功".equals(lastToast()));
        // The saved file is named from the phone number and must be non-empty.
        assertTrue(new File(Environment.getExternalStorageDirectory(), phone + "_lqb.png").length() > 0);
        // 200: share the invite
        int shares = OnekeyShare.SHARES.size();
        page.sendData("{\"goback\":200}");
        click(dialogWith(R.id.ll_qq).findViewById(R.id.ll_qq));
        // The shared url is the invite path followed by the six-character code shown in the QR
        // dialog.
        assertEquals(server.baseUrl() + "/h5/invite/" + code, OnekeyShare.SHARES.get(shares).get("url"));
        // 100: the invite records, 20 a page
        for (int i = 0; i < 21; i++) {
            String m = newPhone();
            post("/user/verify/getVerifyCode", "mobile", m);
            // Each user registers straight through the server with the verify code it just issued,
            // bypassing the app's screens.
            post("/user/register/toRegister", "mobile", m, "password", EncryptUtils.getPassword("abc123"), "verifyCode", server.lastCode(m), "inviteCode", code);
        }
        page.sendData("{\"goback\":100}");
        InvitingRecordActivity records = follow(a, InvitingRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_recycleview);
        // 20 records plus the footer make 21 items.
        waitUntil(() -> list.getAdapter().getItemCount() == 21); // a full page and the footer
        list.scrollToPosition(19);
        // Scrolling near the end fetches page two with its single record, so the count becomes 22:
        // 21 records and the footer.
        waitUntil(() -> list.getAdapter().getItemCount() == 22);
    }

    // ---- helpers ----

    /** Waits for the app to show a dialog holding the view id. */
    private static Dialog dialogWith(int id) {
        // The latest dialog must be showing and hold the id; an older dialog that is still open is
        // not considered.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void signIn(String phone, String password) {
        SignInActivity s = Robolectric.buildActivity(SignInActivity.class).setup().get();
        text(s, R.id.et_name, phone);
        text(s, R.id.et_password, password);
        click(s.findViewById(R.id.tv_singin));
        // MyApplication.mPhone takes the phone number only when the sign-in reply has been
        // handled, so waiting on it orders the later steps after the login.
        waitUntil(() -> phone.equals(MyApplication.mPhone));
    }

    /**
     * A pull ends in RefreshLayout.onRefresh, called when the spinner's view animation ends; view
     * animations don't run under Robolectric, so the pull is reported directly.
     */
    private static void pull(RefreshLayout v) {
        v.onRefresh();
        // Idling the main looper runs the reload tasks that onRefresh posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the calendar header at a fraction of its width (the arrows sit at the ends). */
    private static void header(View calendar, float x) {
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, which the calendar handles as the tap. y of 10 lands in the
        // header row, and x is the given fraction of the width.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, calendar.getWidth() * x, 10, 0));
    }

    /** Whether the calendar shows a day filled in the signed colour. */
    private static boolean hasSigned(View calendar) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888);
        calendar.draw(new Canvas(b));
        // Every pixel is compared with the exact ARGB value; the first match returns true, and a
        // day drawn with any other shade does not count.
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, y) == 0xffe8453c) return true;
        return false;
    }

    /** Buys 1000 of a product through the server as the signed-in user: card, custody account, recharge, buy. */
    private static void buy(int assetId) throws Exception {
        // The token and phone come from the app's static login state, so the user signed up last
        // is the buyer.
        String t = MyApplication.loginBean.data.token, phone = MyApplication.mPhone;
        // Each step follows the same pattern: the server reply must be code 200, and then the
        // custody page that step opened is completed on the server.
        custody(phone, post("/user/bankManager/firstBind", "token", t, "realName", "张三", "idCard", "11010119900101123X",
                "bankCardNo", "6222020000000001", "mobile", phone));
        custody(phone, post("/user/bankManager/activateAccount", "token", t));
        custody(phone, post("/user/money/recharge", "token", t, "money", "1000"));
        custody(phone, post("/user/assetProduct/buyAssetProduct", "token", t, "assetId", String.valueOf(assetId), "tenderMoney", "1000"));
    }

    private static void custody(String phone, JsonObject reply) {
        // The reply text is the assertion message, so a failed step shows the server's answer.
        assertEquals(reply.toString(), "200", reply.get("code").getAsString());
        server.completeCustody(server.lastCustodyUrl(phone));
    }

    private static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder b = new StringBuilder();
        // kv alternates keys and values; only values are URL-encoded. ("token","t","money","1000")
        // gives "token=t&money=1000", and an odd count throws on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) {
            b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // Turning on output makes HttpURLConnection send a POST with the form as its body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(b.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a failed request ends the test here instead
        // of returning a JSON object.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
