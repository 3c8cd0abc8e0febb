/*
 * Robolectric tests for the message centre, the red-packet list and password red packets, run
 * against the shared test server. Each test signs up a user, seeds the server with messages,
 * coupons or packets, and then opens the screens from the personal page. The helpers read what is
 * on screen back as strings: txt, loaded, tab, rows and details. dialogAfter separates a new
 * red-packet dialog from the one shown before it. toEnd and direct onRefresh calls stand in for
 * scrolling and pulling, which do not run under Robolectric.
 */
package com.lanvaria.lqb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvaria.lqb.view.base.adapter.TextRowHolder;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.message.MessageActivity;
import com.lanvaria.lqb.view.impl.activity.message.MyMessageActivity;
import com.lanvaria.lqb.view.impl.activity.message.SystemMessageActivity;
import com.lanvaria.lqb.view.impl.activity.redpackage.MyRedPackageActivity;
import com.lanvaria.lqb.view.impl.activity.redpackage.RedPacketDetailsActivity;
import com.lanvaria.lqb.view.impl.activity.redpackage.RedPacketRuleActivity;
import com.lanvaria.lqb.view.impl.activity.redpackage.RedPasswordActivity;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;
import com.lanvaria.lqb.view.impl.activity.webview.WebViewActivity;
import com.lanvaria.lqb.view.widget.ListViewRefreshLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Messages, my red packets, password red packets. */
public class MessagesRedPacketsTest extends AppTestBase {

    private static String txt(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    private static String txt(Activity a, int id) { return txt(a.getWindow().getDecorView(), id); }

    /**
     * Returns null until the webview_about view has loaded a URL, so callers wait for a value
     * before comparing.
     */
    private static String loaded(Activity a) { return shadowOf((WebView) a.findViewById(R.id.webview_about)).getLastLoadedUrl(); }

    /** The rows on screen of a list of TextRowHolders, "title|extra". */
    private static List<String> rows(RecyclerView rv, int from) {
        List<String> l = new ArrayList<>();
        // from skips leading children such as a header; only rows now on screen are read, not the
        // whole adapter.
        for (int i = from; i < rv.getChildCount(); i++) {
            TextRowHolder h = (TextRowHolder) rv.getChildViewHolder(rv.getChildAt(i));
            // Each entry is "title|extra", with the value added only when it ends in "元". A read
            // row is "通知1|" and a receiver row is "<masked phone>|8元".
            l.add(h.title.getText() + "|" + h.extra.getText() + (h.value.getText().toString().endsWith("元") ? h.value.getText() : ""));
        }
        return l;
    }

    @Test
    public void messageCentreNoticesAndMyMessages() throws Exception {
        String phone = signUp("abc12345");
        for (int i = 1; i <= 11; i++) { server.message(phone, "通知" + i, "内容" + i); Thread.sleep(2); }
        MainActivity m = personalPage();
        click(m.findViewById(R.id.img_message));
        MessageActivity c = follow(m, MessageActivity.class);
        waitUntil(() -> txt(c, R.id.tv_my_desc).equals("内容11"));
        // Eleven notices plus the registration message make 12 unread.
        assertEquals("12", txt(c, R.id.tv_my_nums));
        assertEquals("节假日期间回款顺延至下一个工作日。", txt(c, R.id.tv_system_desc));
        assertEquals("邀请好友注册投资", txt(c, R.id.tv_xinactivity_desc));
        assertEquals(View.VISIBLE, c.findViewById(R.id.iv_system_point).getVisibility());
        click(c.findViewById(R.id.ll_xinactivity));
        assertEquals(server.baseUrl() + "/h5/selectedActivity", loaded(follow(c, WebViewActivity.class)));

        // system notices: oldest on top, unread dots kept locally until "all read"
        click(c.findViewById(R.id.ll_system));
        SystemMessageActivity s = follow(c, SystemMessageActivity.class);
        RecyclerView sr = s.findViewById(R.id.message_recyclerview);
        // Three system notices are expected; the list is ready once all three rows are laid out.
        waitUntil(() -> sr.getChildCount() == 3);
        assertEquals(List.of("平台上线公告|●", "银行存管升级|●", "节假日回款说明|●"), rows(sr, 0));
        // Tapping "all read" here clears the dots at once, without a reply from the server.
        click(s.rightView);
        assertEquals(List.of("平台上线公告|", "银行存管升级|", "节假日回款说明|"), rows(sr, 0));
        click(sr.getChildAt(2));
        assertEquals(server.baseUrl() + "/h5/notice/3", loaded(follow(s, WebViewActivity.class)));

        // my messages: the newest ten, then the older ones by the cursor; "all read" goes to the server
        click(c.findViewById(R.id.ll_my));
        MyMessageActivity my = follow(c, MyMessageActivity.class);
        RecyclerView mr = my.findViewById(R.id.message_recyclerview);
        // Waiting for all twelve items covers the second load, which fetches the older messages.
        waitUntil(() -> mr.getAdapter().getItemCount() == 12);
        mr.scrollToPosition(0);
        // passTime lets the scroll to the top settle before the rows are read.
        passTime(100);
        assertEquals(List.of("注册成功|●", "通知1|●", "通知2|●"), rows(mr, 0).subList(0, 3));
        click(my.rightView);
        assertEquals("注册成功|", rows(mr, 0).get(0));
        // This waits a full second of wall-clock time, so the read-all reply has arrived before
        // the toast is checked.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end); // the read-all reply comes and is taken quietly
        assertNotEquals(my.getString(R.string.network_error_text), lastToast());
        click(mr.getChildAt(1));
        assertTrue(loaded(follow(my, WebViewActivity.class)).matches(".*/h5/message/\\d+/\\d+"));

        click(m.findViewById(R.id.img_message));
        MessageActivity again = follow(m, MessageActivity.class);
        waitUntil(() -> txt(again, R.id.tv_my_desc).equals("内容11"));
        // After "all read" in both lists, the unread count and the system dot are hidden.
        assertEquals(View.GONE, again.findViewById(R.id.tv_my_nums).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.iv_system_point).getVisibility());
    }

    private static String tab(ScrollIndicatorView tabs, int i) { return ((TextView) tabs.getItemView(i)).getText().toString(); }

    @Test
    public void myRedPackets() {
        String phone = signUp("abc12345");
        for (int i = 0; i < 9; i++) server.grantCoupon(phone, "CMD8", 0);
        server.grantCoupon(phone, "NEW10", 40);
        MainActivity m = personalPage();
        click(m.findViewById(R.id.rl_red_packet));
        MyRedPackageActivity r = follow(m, MyRedPackageActivity.class);
        ScrollIndicatorView tabs = r.findViewById(R.id.indicator);
        List<Fragment> fs = r.getSupportFragmentManager().getFragments();
        // Fragment 0 holds the unused list, 1 the used list and 2 the expired list; the indexes
        // follow the tab order.
        ListView unused = fs.get(0).getView().findViewById(R.id.red_listview);
        ListView expired = fs.get(2).getView().findViewById(R.id.red_listview);
        // The first tab reports 11, but the list holds 10 until a second page is loaded.
        waitUntil(() -> tab(tabs, 0).equals("未使用(11)") && unused.getCount() == 10 && expired.getCount() == 1);
        assertEquals("已使用", tab(tabs, 1));
        assertEquals("已过期(1)", tab(tabs, 2));
        // The used tab shows its view tagged "empty", and that view has no go-invest button.
        assertEquals(View.VISIBLE, fs.get(1).getView().findViewWithTag("empty").getVisibility());
        assertEquals(View.GONE, fs.get(1).getView().findViewById(R.id.tv_go_invest).getVisibility());

        // the end of the list loads the next page, then there is no more
        ListViewRefreshLayout pull = fs.get(0).getView().findViewById(R.id.list_refresh);
        // With the server out of reach the next-page request fails; the next toEnd must ask for
        // the same page again.
        System.setProperty("lqb.server", "http://127.0.0.1:9"); // a failed page is asked for again
        toEnd(unused, pull);
        waitUntil(() -> r.getString(R.string.network_error_text).equals(lastToast()));
        System.setProperty("lqb.server", server.baseUrl());
        toEnd(unused, pull);
        waitUntil(() -> unused.getCount() == 11);
        toEnd(unused, pull);
        // A third request finds nothing more and only shows the no-more toast.
        assertEquals(r.getString(R.string.no_more), lastToast());

        // a pull starts again at page 1 and counts again
        server.grantCoupon(phone, "CMD8", 0);
        // onRefresh reloads from page 1, so the list is back to 10 rows and the tab count takes in
        // the new coupon.
        pull.onRefresh();
        waitUntil(() -> unused.getCount() == 10 && tab(tabs, 0).equals("未使用(12)"));

        click(r.findViewById(R.id.tv_right));
        AllH5WebActivity h5 = follow(r, AllH5WebActivity.class);
        waitUntil(() -> loaded(h5) != null);
        assertEquals(server.baseUrl() + "/h5/couponExplain", loaded(h5));
        click(fs.get(0).getView().findViewById(R.id.tv_go_invest));
        // The intent started by go-invest is handed to main's newIntent, which switches the home
        // pager to page 1.
        main.newIntent(shadowOf(r).getNextStartedActivity());
        assertEquals(1, ((ViewPager) m.findViewById(R.id.home_viewPager)).getCurrentItem());
    }

    /** Scrolls to the last row and lets the list come to rest there. */
    private static void toEnd(ListView lv, ListViewRefreshLayout pull) {
        lv.setSelection(lv.getCount() - 1);
        passTime(100);
        // Reporting the idle state is what makes the refresh layout check whether the last row is
        // showing and load the next page.
        pull.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Personal -> password red packet, says the command. */
    private RedPasswordActivity say(String command) {
        MainActivity m = personalPage();
        click(m.findViewById(R.id.rl_password_red_envelope));
        RedPasswordActivity p = follow(m, RedPasswordActivity.class);
        again(p, command);
        return p;
    }

    private static void again(RedPasswordActivity p, String command) {
        text(p, R.id.et_red_psw, command);
        click(p.findViewById(R.id.tv_quick_get));
    }

    private static Dialog dialogAfter(Dialog before) {
        // Both dialog outcomes share a layout that holds ll_get_red, so a new dialog is told apart
        // only by identity with the one passed in; null accepts any.
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.ll_get_red) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The details page: header texts, then the receivers. */
    private static List<String> details(RedPacketDetailsActivity d) {
        RecyclerView rv = d.findViewById(R.id.rv_detail);
        // More than one child means the header and at least one receiver row are laid out.
        waitUntil(() -> rv.getChildCount() > 1);
        ViewGroup h = (ViewGroup) rv.getChildAt(0);
        List<String> l = new ArrayList<>();
        // Header children 1 to 3 hold the texts; child 0 is skipped.
        for (int i = 1; i < 4; i++) l.add(((TextView) h.getChildAt(i)).getText().toString());
        l.addAll(rows(rv, 1));
        return l;
    }

    /**
     * The first three and last four digits of an 11-digit number are kept: "12345678901" becomes
     * "123****8901".
     */
    private static String mask(String phone) { return phone.substring(0, 3) + "****" + phone.substring(7); }

    @Test
    public void passwordRedPacket() {
        String a = signUp("abc12345");
        // A blank command is caught in the app and gives only a toast, with no dialog.
        RedPasswordActivity p = say(" ");
        assertEquals("请填写红包口令", lastToast());
        again(p, "NOSUCH");
        Dialog none = dialogAfter(null);
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_no_red).getVisibility());
        click(none.findViewById(R.id.iv_close));
        again(p, "lqb888");
        Dialog got = dialogAfter(none);
        assertEquals(View.VISIBLE, got.findViewById(R.id.ll_get_red).getVisibility());
        assertEquals("lqb888", ((TextView) got.findViewById(R.id.tv_password_text)).getText().toString());
        click(got.findViewById(R.id.iv_cai));
        List<String> first = details(follow(p, RedPacketDetailsActivity.class));
        assertEquals(List.of("口令：lqb888", "8.0元"), first.subList(0, 2));

        // a second user: their share on top, every receiver below, newest first
        MyApplication.loginBean = null; // the first user is gone; signUp waits for the new one
        String b = signUp("abc12345");
        // The upper-case command finds the same packet, since its details list both users.
        RedPasswordActivity q = say("LQB888");
        click(dialogAfter(got).findViewById(R.id.tv_watch_luck));
        List<String> d = details(follow(q, RedPacketDetailsActivity.class));
        assertEquals("8.0元", d.get(1));
        // The last two rows are the receivers, newest first: b above a, each with 8元.
        assertEquals(List.of(mask(b) + "|8元", mask(a) + "|8元"), d.subList(d.size() - 2, d.size()));
        // said again: straight to the details
        again(q, "LQB888");
        // Saying the command a second time starts the details screen directly, without the packet
        // dialog.
        waitUntil(() -> shadowOf(q).peekNextStartedActivity() != null);
        // Index 0 is left out of the comparison, and the rest must match the earlier details.
        assertEquals(d.subList(1, d.size()), details(follow(q, RedPacketDetailsActivity.class)).subList(1, d.size()));
        // a password not found after that: the details are not the earlier packet's
        Dialog seen = ShadowDialog.getLatestDialog();
        again(q, "NOSUCH");
        click(dialogAfter(seen).findViewById(R.id.tv_watch_luck));
        // After a password that is not found, the details intent carries no commandId, so the
        // earlier packet is not shown.
        assertNull(shadowOf(q).getNextStartedActivity().getStringExtra("commandId"));

        click(q.findViewById(R.id.ll_pswred_rules));
        follow(q, RedPacketRuleActivity.class);
    }
}
