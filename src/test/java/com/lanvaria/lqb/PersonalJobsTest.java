/*
 * Drives the personal centre and the screens it opens through Robolectric against a live server
 * object, and reads the text each screen shows once its replies arrive. Each test signs a user in,
 * builds MainActivity with main(), which puts it on its third tab, and then clicks rows and waits
 * on view texts. The static investor field is shared across tests: the first investor() call signs
 * up, funds and buys through the presenters and has the server repay one product, while later
 * calls only sign in. net() turns a presenter's callback into a blocking return, and fund,
 * bindCard and buy use it before handing each custody URL to server.completeCustody.
 */
package com.lanvaria.lqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanvaria.lqb.modle.bean.account.BankCardWebBean;
import com.lanvaria.lqb.modle.bean.financing.InvestmentBean;
import com.lanvaria.lqb.modle.bean.financing.RechargeBean;
import com.lanvaria.lqb.modle.bean.financing.UseRedPackteBean;
import com.lanvaria.lqb.modle.bean.personalCorrelation.PersonalPresenterBean;
import com.lanvaria.lqb.presenter.fragment.WithDrawalsAndRechargePresenter;
import com.lanvaria.lqb.presenter.fragment.account.BindBankCardPresenter;
import com.lanvaria.lqb.presenter.fragment.financing.InvestmentPresenter;
import com.lanvaria.lqb.utils.ActivationUtils;
import com.lanvaria.lqb.view.base.adapter.TextRowHolder;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.account.AccountManageActivity;
import com.lanvaria.lqb.view.impl.activity.account.BindBankCardActivity;
import com.lanvaria.lqb.view.impl.activity.financing.AssetDetailsActivity;
import com.lanvaria.lqb.view.impl.activity.financing.AssetHistoryActivity;
import com.lanvaria.lqb.view.impl.activity.financing.AssetListActivity;
import com.lanvaria.lqb.view.impl.activity.financing.RefundActivity;
import com.lanvaria.lqb.view.impl.activity.message.MessageActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.AccountBalanceActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.FundDetailsActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.FundDetailsResultActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.MyAssetsActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.ProfitActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.ServiceCenterActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.WithDrawalsAndRechargeActivity;
import com.lanvaria.lqb.view.impl.activity.redpackage.MyRedPackageActivity;
import com.lanvaria.lqb.view.impl.activity.redpackage.RedPasswordActivity;
import com.lanvaria.lqb.view.impl.activity.signin.SignInActivity;
import com.lanvaria.lqb.view.impl.activity.webview.WebViewActivity;
import com.lanvaria.lqb.view.impl.fragment.home.PersonalFragment;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.HideTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** The personal centre and the screens it leads to. */
public class PersonalJobsTest extends AppTestBase {
    /**
     * Every account in this class is made and signed in with this password, so on later calls
     * investor() can sign back in with only the stored phone.
     */
    private static final String PW = "abc12345";
    /**
     * A user with eleven held orders of product 201 (the first with a cash-back red packet) and one of 202, which the
     * operator has repaid. Made once: the server keeps its state for the run and a product is repaid only once.
     */
    private static String investor;

    /**
     * A new user starts unverified at 0.00. Funding 100 makes them verified with 100.00, the eye
     * toggle masks the amounts, and every row must start its own activity.
     */
    @Test
    public void personalCentreShowsAmountsHidesThemAndOpensEachRow() throws Exception {
        signUp(PW);
        MainActivity m = main();
        View p = personal(m);
        // Both texts are awaited together because the page fills only after its requests answer;
        // asserting earlier would read whatever the views held before.
        waitUntil(() -> "未认证".equals(shown(p, R.id.tv_authentication)) && "可用2张".equals(shown(p, R.id.txt_red_packet_num)));
        assertEquals("0.00", shown(p, R.id.tv_total_money));
        assertEquals(View.GONE, p.findViewById(R.id.img_vip).getVisibility());

        fund(m, "100");
        // Leaving for the first tab and coming back to the third makes the page load again, and
        // that is how the funded balance and the verified status reach it.
        tab(m, 0);
        tab(m, 2);
        waitUntil(() -> "已认证".equals(shown(p, R.id.tv_authentication)) && "100.00".equals(shown(p, R.id.tv_balance)));
        assertEquals("100.00", shown(p, R.id.tv_total_money));

        // The first tap shows four asterisks. A MainActivity built anew by main() shows the
        // balance masked too, so the choice outlives the activity, and a second tap brings 100.00
        // back.
        click(p.findViewById(R.id.img_show));
        assertEquals("****", shown(p, R.id.tv_total_money));
        assertEquals("****", shown(personal(main()), R.id.tv_balance));
        click(p.findViewById(R.id.img_show));
        assertEquals("100.00", shown(p, R.id.tv_balance));

        // Each pair is a view to click and the activity class that click must start. The profit
        // and account-management screens each appear twice because two rows lead to each.
        Object[][] rows = {{R.id.tv_total_money, MyAssetsActivity.class}, {R.id.fl_hold_regularly, AssetListActivity.class},
                {R.id.ll_will_profit, ProfitActivity.class}, {R.id.ll_cumulative_profit, ProfitActivity.class},
                {R.id.ll_account_balance, AccountBalanceActivity.class}, {R.id.rl_calendar, RefundActivity.class},
                {R.id.rl_fund_details, FundDetailsActivity.class}, {R.id.rl_red_packet, MyRedPackageActivity.class},
                {R.id.rl_password_red_envelope, RedPasswordActivity.class}, {R.id.rl_service_center, ServiceCenterActivity.class},
                {R.id.img_message, MessageActivity.class}, {R.id.img_header, AccountManageActivity.class},
                {R.id.rl_account_management, AccountManageActivity.class}, {R.id.ll_joinvip, WebViewActivity.class}};
        for (Object[] r : rows) {
            click(p.findViewById((Integer) r[0]));
            // getNextStartedActivity removes the intent it returns, so each row is checked against
            // what its own click started. A click that started nothing gives null, and the next
            // line then fails.
            Intent next = shadowOf(m).getNextStartedActivity();
            assertEquals(((Class<?>) r[1]).getName(), next.getComponent().getClassName());
        }
        // yesterday's earnings come with the centre's other amounts
        personalFragment(m).onRequestSuccess(24, new PersonalPresenterBean().toBean(
                "{\"code\":\"200\",\"data\":{\"personInfoVO\":{},\"myCouponStatistic\":{},\"userMoney\":{\"yesterdayMoney\":0.25}}}"));
        // The parsed reply goes straight into the fragment's success callback, and its 0.25 must
        // come out with two decimals.
        assertEquals("0.25", shown(p, R.id.tv_earnings_yesterday));
    }

    /**
     * The investor holds eleven orders of product 201 worth 10 × 1,000 + 40,000 = 50,000. The
     * balance is 60,000 funded less 51,000 spent, plus the repaid 1,000 with 49.32 interest and
     * the 10 cash-back, which gives 10,059.32.
     */
    @Test
    public void myAssetsShowsTheBreakdownAndItsRing() {
        investor();
        MainActivity m = main();
        View p = personal(m);
        // The VIP badge is gone for a new user but shown for the investor, so its visibility tells
        // that the investor's data has reached the page.
        waitUntil(() -> p.findViewById(R.id.img_vip).getVisibility() == View.VISIBLE);
        click(p.findViewById(R.id.tv_total_money));
        MyAssetsActivity a = follow(m, MyAssetsActivity.class);
        waitUntil(() -> shown(a, R.id.tv_assets_hold).equals("持有资产：50,000元"));
        assertEquals("可用余额：10,059.32元", shown(a, R.id.tv_assets_balance));
        assertEquals("累计收益：49.32元", shown(a, R.id.tv_assets_accumulate));
        Canvas canvas = new Canvas();
        a.findViewById(R.id.rpv_assets).draw(canvas);
        // Three arcs are drawn and the third is the balance: 10,059.32 of about 60,100 in all is
        // roughly a sixth of 360 degrees, which rounds to 60.
        assertEquals(3, shadowOf(canvas).getArcPaintHistoryCount());
        assertEquals(60, Math.round(shadowOf(canvas).getDrawnArc(2).sweepAngle)); // the balance's share of the ring
    }

    /**
     * The list is paged at ten, its sort toggle flips the order by amount, and the history screen
     * lists only the repaid order.
     */
    @Test
    public void holdingsSortPageShowHistoryAndOpenTheOrder() {
        investor();
        MainActivity m = main();
        click(personal(m).findViewById(R.id.fl_hold_regularly));
        AssetListActivity l = follow(m, AssetListActivity.class);
        ListView lv = l.findViewById(R.id.lv_asset);
        // Only the first page of ten is loaded here; the eleventh order comes after scrolling to
        // the end.
        waitUntil(() -> lv.getCount() == 10);
        assertEquals("1,000", rowText(lv, 0, R.id.tv_invest_money));
        click(l.findViewById(R.id.iv_change_sort));
        // Once the order is reversed, the 40,000 order leads the first page.
        waitUntil(() -> "40,000".equals(rowText(lv, 0, R.id.tv_invest_money)));
        scrollToEnd(lv);
        waitUntil(() -> lv.getCount() == 11);
        click(l.findViewById(R.id.iv_change_sort));
        // This is asserted without waiting: the second toggle reorders the eleven rows already
        // held, so 1,000 leads and 40,000 sits last at index 10.
        assertEquals("1,000", rowText(lv, 0, R.id.tv_invest_money));
        assertEquals("40,000", rowText(lv, 10, R.id.tv_invest_money));

        // The top row opens an order bought with the red packet, and its details name the ten-yuan
        // cash-back coupon.
        lv.performItemClick(null, 0, 0);
        AssetDetailsActivity d = follow(l, AssetDetailsActivity.class);
        waitUntil(() -> "￥10返现券".equals(shown(d, R.id.tv_user_money)));

        // The history screen holds only the repaid 180-day order of product 202.
        click(l.findViewById(R.id.iv_right));
        AssetHistoryActivity h = follow(l, AssetHistoryActivity.class);
        ListView hv = h.findViewById(R.id.lv_asset);
        waitUntil(() -> hv.getCount() == 1);
        assertEquals("精选180天", rowText(hv, 0, R.id.tv_title));
    }

    /**
     * Pending profits come in pages of ten and can be narrowed to a day or a month from a picker
     * dialog. The cumulative row lists the repaid order with its 49.32.
     */
    @Test
    public void profitFiltersByDayOrMonthPagesAndOpensTheOrder() {
        investor();
        MainActivity m = main();
        View p = personal(m);
        waitUntil(() -> !"0.00".equals(((HideTextView) p.findViewById(R.id.tv_earnings_pending)).getBody())); // the row waits for the data
        click(p.findViewById(R.id.ll_will_profit));
        ProfitActivity a = follow(m, ProfitActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_detail);
        waitUntil(() -> rows(rv) == 10);
        scrollToEnd(rv);
        waitUntil(() -> rows(rv) == 11);
        // The text is read as a date: characters 0 to 3 give the year and 5 to 6 the month, so a
        // value shaped yyyy-MM-dd sets the month wheel to MM.
        String due = row(rv, 1).extra.getText().toString();

        click(a.findViewById(R.id.img_title_right));
        // Confirming the picker as it opens filters to its preset day, on which none of these
        // orders falls due, so the list empties. Cancelling below drops the filter and the first
        // page of ten returns.
        click(picker("确定"));
        waitUntil(() -> rows(rv) == 0);
        click(a.findViewById(R.id.img_title_right));
        click(picker("取消"));
        waitUntil(() -> rows(rv) == 10);
        click(a.findViewById(R.id.img_title_right));
        click(picker("按月"));
        // wheels() lists the dialog's number pickers in tree order, and the first two are set as
        // year and month.
        wheels().get(0).setValue(Integer.parseInt(due.substring(0, 4)));
        wheels().get(1).setValue(Integer.parseInt(due.substring(5, 7)));
        click(picker("确定"));
        waitUntil(() -> rows(rv) == 10);

        click(row(rv, 1).itemView);
        follow(a, AssetDetailsActivity.class);

        // p still belongs to the first MainActivity, so the cumulative row's click is followed
        // from m.
        click(p.findViewById(R.id.ll_cumulative_profit));
        ProfitActivity h = follow(m, ProfitActivity.class);
        RecyclerView hv = h.findViewById(R.id.rv_detail);
        waitUntil(() -> rows(hv) == 1);
        assertEquals("精选180天", row(hv, 1).title.getText().toString());
        assertEquals("+49.32", row(hv, 1).value.getText().toString());
    }

    /**
     * The repaid 1,049.32 falls in the current month, so it shows for the month, for today and in
     * the current year's row, while another month shows 0.00.
     */
    @Test
    public void repaymentCalendarMarksDaysAndYearMonthsMoveTheMonthView() {
        investor();
        MainActivity m = main();
        click(personal(m).findViewById(R.id.rl_calendar));
        RefundActivity r = follow(m, RefundActivity.class);
        waitUntil(() -> "1,049.32".equals(shown(r, R.id.tv_month_yi)));
        assertEquals("1,049.32", shown(r, R.id.tv_today_money));

        Calendar now = Calendar.getInstance();
        // Tapping today's cell splits the month's 1,049.32 into 1,000 and 49.32 in the two month
        // fields.
        tapDay(r.findViewById(R.id.calendar_view), now);
        assertEquals("当日还款(元)", shown(r, R.id.tv_today_text));
        assertEquals("1,000", shown(r, R.id.tv_month_dai));
        assertEquals("49.32", shown(r, R.id.tv_month_yi));

        ViewGroup segments = r.findViewById(R.id.segment_control);
        click(segments.getChildAt(1));
        ListView years = r.findViewById(R.id.listview_year);
        waitUntil(() -> "1,049.32".equals(rowText(years, 0, R.id.tv_yi_money)));
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), rowText(years, 0, R.id.tv_year));
        // The chosen month is never the current one. In January it is February (2, grid index 1);
        // in any other month it is January (1, grid index 0). Grid positions are month numbers
        // less one.
        int other = now.get(Calendar.MONTH) == 0 ? 2 : 1;
        AdapterView<?> grid = years.getChildAt(0).findViewById(R.id.gv_year_item);
        grid.performItemClick(null, other - 1, other - 1);
        // passTime(0) runs what the grid click posted, after which the pager must be back on its
        // month page, index 0.
        passTime(0);
        assertEquals(0, ((ViewPager) r.findViewById(R.id.vp_refunview)).getCurrentItem());
        assertEquals("预计" + other + "月待收本息(元)", shown(r, R.id.tv_txt_dai));
        assertEquals("0.00", shown(r, R.id.tv_month_yi));

        // back to last December (a request for last year), on to January (this year again), then February
        View cal = r.findViewById(R.id.calendar_view);
        // Each tap at a tenth of the width steps one month back, so it takes other taps to reach
        // December from month other: two taps from February, one from January.
        for (int i = other; i > 0; i--) flip(cal, 0.1f);
        waitUntil(() -> "预计12月待收本息(元)".equals(shown(r, R.id.tv_txt_dai)));
        flip(cal, 0.9f);
        waitUntil(() -> "预计1月待收本息(元)".equals(shown(r, R.id.tv_txt_dai)));
        flip(cal, 0.9f);
        // The today figure keeps its 1,049.32 through all the flips.
        assertEquals("1,049.32", shown(r, R.id.tv_today_money));
    }

    /** Taps the calendar header at a fraction of its width (the month arrows sit at the ends). */
    private static void flip(View cal, float x) {
        // A lone ACTION_UP with equal down and event times is sent 10 px from the top. The month
        // changes the test waits on show that the calendar takes it as a tap.
        long t = SystemClock.uptimeMillis();
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cal.getWidth() * x, 10, 0));
    }

    /**
     * The balance row first asks to activate the account, then to bind a card, and only then opens
     * the balance screen, with withdrawal disabled at 0.00. The investor sees 10059.32 and can
     * open withdrawal, recharge and the fund details.
     */
    @Test
    public void accountBalanceNeedsActivationAndACardThenShowsBalanceAndChart() throws Exception {
        signUp(PW);
        MainActivity m = main();
        View p = personal(m);
        waitUntil(() -> "未认证".equals(shown(p, R.id.tv_authentication)));
        click(p.findViewById(R.id.ll_account_balance));
        assertEquals("当前账户未激活，是否去激活？", dialogText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_click));
        waitUntil(() -> shadowOf(m).peekNextStartedActivity() != null);
        // The activation dialog's confirm starts the custody page, and the server completes the
        // URL it was given, as if the user had finished there.
        server.completeCustody(shadowOf(m).getNextStartedActivity().getStringExtra("requestUrl"));
        Thread.sleep(500); // the first load asked for the status twice: the later, older reply lands before the reload's
        passTime(0);
        ((TextView) p.findViewById(R.id.tv_authentication)).setText("");
        // The status text was blanked just above, so the wait below passes only once the reload
        // writes it again. It still reads unverified after activation, and the balance row now
        // asks for a card.
        tab(m, 0);
        tab(m, 2); // reloads the account status
        waitUntil(() -> "未认证".equals(shown(p, R.id.tv_authentication)));
        click(p.findViewById(R.id.ll_account_balance));
        waitUntil(() -> "当前未绑定银行卡，是否去绑定银行卡？".equals(dialogText()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_click));
        Intent bind = shadowOf(m).getNextStartedActivity();
        assertEquals(BindBankCardActivity.class.getName(), bind.getComponent().getClassName());
        bindCard();
        // Returns RESULT_OK for the bind intent to MainActivity, as the bind screen would on
        // finishing, after bindCard() has done the binding on the server.
        shadowOf(m).receiveResult(bind, Activity.RESULT_OK, null);
        click(p.findViewById(R.id.ll_account_balance));
        waitUntil(() -> shadowOf(m).peekNextStartedActivity() != null);
        AccountBalanceActivity b = follow(m, AccountBalanceActivity.class);
        waitUntil(() -> "0.00".equals(shown(b, R.id.tv_all_money)));
        assertFalse(b.findViewById(R.id.tv_withdrawals).isEnabled());

        // Dropping the session matters because investor() waits for loginBean to be set; left in
        // place, that wait would pass at once with the new user still signed in.
        MyApplication.loginBean = null;
        investor();
        MainActivity m2 = main();
        click(personal(m2).findViewById(R.id.ll_account_balance));
        waitUntil(() -> shadowOf(m2).peekNextStartedActivity() != null);
        AccountBalanceActivity a = follow(m2, AccountBalanceActivity.class);
        // Here the balance is shown without grouping, unlike the centre's 10,059.32, and the
        // profit row becomes visible for an account with earnings.
        waitUntil(() -> "10059.32".equals(shown(a, R.id.tv_all_money)) && a.findViewById(R.id.ll_profit).getVisibility() == View.VISIBLE);
        click(a.findViewById(R.id.img_see_money));
        assertEquals("****", shown(a, R.id.tv_all_money));
        // A second screen built from the same intent also shows asterisks, so the hidden state
        // outlives the screen that set it.
        AccountBalanceActivity again = Robolectric.buildActivity(AccountBalanceActivity.class, a.getIntent()).setup().get();
        assertEquals("****", shown(again, R.id.tv_all_money));
        click(a.findViewById(R.id.tv_withdrawals));
        // Both buttons open the same screen, which tells them apart by the "withdrawals" extra,
        // set to withdrawals or recharge.
        assertEquals("withdrawals", follow(a, WithDrawalsAndRechargeActivity.class).getIntent().getStringExtra("withdrawals"));
        click(a.findViewById(R.id.tv_recharge));
        assertEquals("recharge", follow(a, WithDrawalsAndRechargeActivity.class).getIntent().getStringExtra("withdrawals"));
        click(a.findViewById(R.id.tv_right));
        follow(a, FundDetailsActivity.class);
    }

    /**
     * The investor has 14 flows: one recharge, twelve purchases and one repayment. That is why the
     * list grows from a first page of ten to 14 after scrolling.
     */
    @Test
    public void fundFlowFiltersByTypePagesAndShowsAFlowsDetail() {
        investor();
        MainActivity m = main();
        click(personal(m).findViewById(R.id.rl_fund_details));
        FundDetailsActivity f = follow(m, FundDetailsActivity.class);
        RecyclerView rv = f.findViewById(R.id.rv_detail);
        waitUntil(() -> rows(rv) >= 10);
        scrollToEnd(rv);
        waitUntil(() -> rows(rv) == 14);

        click(f.findViewById(R.id.img_title_right));
        click(f.findViewById(R.id.fl_congzi));
        waitUntil(() -> rows(rv) == 1);
        assertEquals("充值", row(rv, 0).title.getText().toString());
        click(f.findViewById(R.id.img_title_right));
        click(f.findViewById(R.id.fl_jiangli)); // rewards ("3"): this user has none
        waitUntil(() -> rows(rv) == 0 && f.findViewById(R.id.fl_null).getVisibility() == View.VISIBLE);
        click(f.findViewById(R.id.img_title_right));
        click(f.findViewById(R.id.fl_huankuan));
        waitUntil(() -> rows(rv) == 1 && "回款".equals(row(rv, 0).title.getText().toString()));
        click(row(rv, 0).itemView);
        FundDetailsResultActivity d = follow(f, FundDetailsResultActivity.class);
        ViewGroup body = d.findViewById(R.id.ll_body);
        waitUntil(() -> body.getChildCount() > 0);
        assertEquals("回款详细", shown(d, R.id.tv_title));
        // The body's second child row holds the repayment's principal, 1,000, in its second
        // column.
        assertEquals("1,000元", ((TextView) ((ViewGroup) body.getChildAt(1)).getChildAt(1)).getText().toString());
    }

    // ---- helpers ----

    /** Builds MainActivity as the splash screen does for a signed-in user and selects the Personal tab. */
    private static MainActivity main() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // what sign-up or sign-in opened
        // setup() takes the activity through create, start and resume; the intent is the plain one
        // the splash screen uses, with no extras.
        MainActivity m = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Index 2 of the bottom bar is the personal page, which personal() then looks up.
        tab(m, 2);
        return m;
    }

    private static void tab(MainActivity m, int i) {
        // Clicks the i-th child of the bottom bar. 0, 1 and 2 are the tabs these tests use, and 2
        // is the personal page.
        click(((ViewGroup) m.findViewById(R.id.bottom)).getChildAt(i));
    }

    private static View personal(MainActivity m) {
        return personalFragment(m).getView();
    }

    private static PersonalFragment personalFragment(MainActivity m) {
        // Fails the test with an AssertionError when no PersonalFragment is attached, rather than
        // returning null.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (f instanceof PersonalFragment) return (PersonalFragment) f;
        throw new AssertionError("no personal page");
    }

    private static String shown(View root, int id) {
        // Casts the found view, so an id that is not a TextView throws ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown, so the "text".equals(dialogText()) waits
        // stay false instead of throwing.
        return d == null ? null : ((TextView) d.findViewById(R.id.tv_dailog_content)).getText().toString();
    }

    private static String rowText(ListView lv, int position, int id) {
        // Asks the adapter for a fresh row view with no view to reuse, so rows far off screen,
        // such as index 10, can be read.
        return shown(lv.getAdapter().getView(position, null, lv), id);
    }

    private static int rows(RecyclerView rv) {
        int n = 0;
        // Counts only items of view type 0, so items of any other type in the adapter are left out
        // of the totals the tests wait on.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) if (rv.getAdapter().getItemViewType(i) == 0) n++;
        return n;
    }

    private static TextRowHolder row(RecyclerView rv, int position) {
        // Scrolls first so the holder gets bound, and passTime(100) lets the layout run. A
        // position still not laid out gives null, and callers then fail on it.
        rv.scrollToPosition(position);
        passTime(100);
        return (TextRowHolder) rv.findViewHolderForAdapterPosition(position);
    }

    /** Brings the last row into view as a user would: a recycler scrolls there, a list is flung and comes to rest. */
    private static void scrollToEnd(View list) {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        } else {
            ((ListView) list).fling(20000);
        }
        // Two seconds of simulated time lets a fling come to rest and any load of the next page
        // start.
        passTime(2000);
    }

    /** A button of the date picker dialog. */
    private static View picker(String label) {
        for (TextView t : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            // The visible label must match exactly. With no match the method returns null and the
            // caller's click fails.
            if (label.equals(t.getText().toString())) return t;
        }
        return null;
    }

    private static List<NumberPicker> wheels() {
        return views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
    }

    /**
     * Walks depth-first from v and adds each view of class c before its children, so the returned
     * order follows the tree. found is both filled and returned.
     */
    private static <T extends View> List<T> views(View v, Class<T> c, List<T> found) {
        if (c.isInstance(v)) found.add(c.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), c, found);
        return found;
    }

    /** Taps the day on the calendar grid (48dp header, 32dp week row, 44dp day rows, weeks from Sunday). */
    private static void tapDay(View cal, Calendar day) {
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // pos is the day's cell index counted from the first row. For a month starting on a
        // Wednesday (DAY_OF_WEEK 4), day 10 gives 3 + 9 = 12, which is column 5 of row 1.
        int pos = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1;
        float d = cal.getResources().getDisplayMetrics().density;
        // The 80dp offset is the 48dp header plus the 32dp week row, and rows are tapped at their
        // middle: row 1 is 80 + 44 × 1.5 = 146dp down.
        float x = cal.getWidth() / 7f * (pos % 7 + 0.5f), y = 80 * d + 44 * d * (pos / 7 + 0.5f);
        long t = SystemClock.uptimeMillis();
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Signs the investor in (making them on first use) through the app's own screens and presenters. */
    private static void investor() {
        // Later calls sign in through the sign-in screen with the stored phone and wait until
        // loginBean is set.
        if (investor != null) {
            SignInActivity s = Robolectric.buildActivity(SignInActivity.class).setup().get();
            text(s, R.id.et_name, investor);
            text(s, R.id.et_password, PW);
            click(s.findViewById(R.id.tv_singin));
            waitUntil(() -> MyApplication.loginBean != null);
            return;
        }
        String phone = signUp(PW);
        // Funds 60,000, which covers the 51,000 of purchases below.
        fund(main(), "60000");
        // Asks which coupons a 1,000 purchase of product 201 may use and buys the first order with
        // the first of them; that order's details later show the cash-back coupon.
        UseRedPackteBean coupons = (UseRedPackteBean) net(n -> new InvestmentPresenter(n).getAccessableCoupons("1000", "201", 1));
        buy("1000", "201", coupons.data.accessableCoupons.get(0).couponId);
        for (int i = 0; i < 9; i++) buy("1000", "201");
        buy("40000", "201");
        buy("1000", "202");
        // Product 202 is repaid only after all twelve orders are paid, so its 1,000 plus interest
        // return to the balance and it becomes the one history and repayment entry.
        server.repay(202);
        // Set last, so a failure part way through leaves investor null and the next call starts
        // over with a new user.
        investor = phone;
    }

    /** Activates the custody account, binds a card and recharges, each finished on the custody page. */
    private static void fund(Activity a, String money) {
        // Opens the activation dialog, whose confirm starts the custody page; its URL is completed
        // on the server rather than in a browser.
        ActivationUtils.activitionAccount(a);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_click));
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        server.completeCustody(shadowOf(a).getNextStartedActivity().getStringExtra("requestUrl"));
        bindCard();
        // The recharge reply carries the custody URL, and completing it credits the amount.
        server.completeCustody(((RechargeBean) net(n -> new WithDrawalsAndRechargePresenter(n).recharge(money, 1))).data.url);
    }

    private static void bindCard() {
        Map<String, String> card = new HashMap<>();
        card.put("realName", "张三");
        card.put("idCard", "110105199001011234");
        card.put("bankCardNo", "6222020000000000001");
        // The card's phone is the signed-in user's, read from MyApplication.mPhone.
        card.put("mobile", MyApplication.mPhone);
        server.completeCustody(((BankCardWebBean) net(n -> new BindBankCardPresenter(n)
                .saveBankCard("https://user.finance.example/user/bankManager/firstBind", 1, card))).data.url);
    }

    private static void buy(String money, String assetId, Integer... coupons) {
        // With no coupons the varargs array is empty and an empty list is sent. The reply's URL is
        // the custody page the order is paid on.
        InvestmentBean b = (InvestmentBean) net(n -> new InvestmentPresenter(n).buyAssetProduct(money, assetId,
                new ArrayList<>(Arrays.asList(coupons)), 1));
        server.completeCustody(b.data.url);
    }

    /** Runs one presenter call and returns its reply. */
    private static Object net(Consumer<BaseNet> send) {
        // A one-element array lets the anonymous callback hand its value out to this method.
        Object[] got = new Object[1];
        send.accept(new BaseNet() {
            @Override
            public void onRequestSuccess(int what, Object object) {
                got[0] = object;
            }

            @Override
            public void onRequestFaild(int what, Throwable throwable) {
                // Both callbacks fill the same slot, so a failure comes back as its Throwable and
                // the caller's cast throws ClassCastException. A null reply leaves the slot empty
                // and the wait goes on.
                got[0] = throwable;
            }
        });
        waitUntil(() -> got[0] != null);
        return got[0];
    }
}
