/*
 * Exercises the Money tab's products and the screens behind them with Robolectric. It covers the
 * list and its refresh, the failure view while the server address points at a closed port, a
 * product's details and calculator, a full purchase by a new user through activation, card
 * binding, recharge and red packets, and the completed and repaid lists. Purchases move only
 * through custody pages that the tests complete on the server and then leave by the back button.
 * moneyTab() and openMoneyTab() build MainActivity on tab 1, and row(), str() and waitStarted()
 * read views and wait for the activity a click starts.
 */
package com.lanvaria.lqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.account.BindBankCardActivity;
import com.lanvaria.lqb.view.impl.activity.financing.AssetListActivity;
import com.lanvaria.lqb.view.impl.activity.financing.FullRepayActivity;
import com.lanvaria.lqb.view.impl.activity.financing.InvestPeopleNumActivity;
import com.lanvaria.lqb.view.impl.activity.financing.InvestmentActivity;
import com.lanvaria.lqb.view.impl.activity.financing.ShopDetailsActivity;
import com.lanvaria.lqb.view.impl.activity.financing.UseRedPacketActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.WithDrawalsAndRechargeActivity;
import com.lanvaria.lqb.view.impl.activity.signin.SignInActivity;
import com.lanvaria.lqb.view.impl.activity.webview.DepositoryWebActivity;
import com.lanvaria.lqb.view.impl.activity.webview.WebViewActivity;
import com.lanvaria.lqb.view.widget.RefreshLayout;
import com.lanvaria.lqb.view.widget.dialog.CustomDialog;
import com.lanvaria.lqb.view.widget.dialog.InvestmentConfirmDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.List;

/** Product list, product detail, buying with red packets, completed and repaid products. */
public class ProductsTest extends AppTestBase {

    @Test
    public void productListOpensProduct() {
        MainActivity main = moneyTab();
        RecyclerView list = main.findViewById(R.id.money_recyclerview);
        // Row 0 is the newcomer product. Row 1 shows an 8 base rate with a 2 bonus, a 30-day term
        // and a 100 minimum, and row 3 is a 90-day product.
        assertEquals("新手", str(row(list, 0), R.id.tv_type));
        View first = row(list, 1);
        assertEquals("8", str(first, R.id.txt_rate_one));
        assertEquals("+2", str(first, R.id.txt_add));
        assertEquals("期限30天", str(first, R.id.txt_day));
        assertEquals("起投100元", str(first, R.id.txt_invest_min_money));
        assertEquals("精选", str(row(list, 2), R.id.tv_type));
        assertEquals("期限90天", str(row(list, 3), R.id.txt_day));

        RefreshLayout refresh = (RefreshLayout) list.getParent();
        // onRefresh sets the refreshing state at once, and the state clears only when the reload
        // answers, so both sides are checked.
        refresh.onRefresh();
        assertTrue(refresh.isRefreshing());
        waitUntil(() -> !refresh.isRefreshing());

        click(row(list, 3));
        ShopDetailsActivity detail = follow(main, ShopDetailsActivity.class);
        // Row 3 opens the detail screen for asset 201.
        assertEquals("201", detail.getIntent().getStringExtra("assetId"));
    }

    @Test
    public void productListShowsTheNetworkViewWhileTheServerIsDown() throws Exception {
        // Port 0 asks for any free port. Closing the socket at the end of the try leaves nothing
        // listening there, so every request to it is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("lqb.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        MainActivity main = openMoneyTab();
        RecyclerView list = main.findViewById(R.id.money_recyclerview);
        // The list sits in the RefreshLayout, and that layout's parent holds the state views,
        // among them the retry button.
        View states = (View) list.getParent().getParent();
        View retry = states.findViewById(R.id.tv_reset_loading);
        waitUntil(() -> retry.isShown());
        // While the failure view shows, the list's RefreshLayout is gone.
        assertEquals(View.GONE, ((View) list.getParent()).getVisibility());

        // Pointing lqb.server back at the working server before the retry lets that retry load the
        // products.
        System.setProperty("lqb.server", server.baseUrl());
        click(retry);
        waitUntil(() -> list.isShown() && list.getChildCount() > 1);
        // After a good load, the retry view's container is hidden again.
        assertEquals(View.GONE, ((View) retry.getParent()).getVisibility());
    }

    /**
     * Row 4 is product 202: a 10 rate, 20,000 in all (shown as 2万元), 180 days and a 1,000 minimum.
     * The buy button stays enabled while signed out.
     */
    @Test
    public void productDetailShowsTheServersProduct() {
        MainActivity main = moneyTab();
        click(row(main.findViewById(R.id.money_recyclerview), 4));
        ShopDetailsActivity detail = follow(main, ShopDetailsActivity.class);
        waitUntil(() -> str(detail, R.id.txt_rate_one).equals("10"));
        assertEquals("+0", str(detail, R.id.txt_add));
        assertEquals("2万元", str(detail, R.id.tv_total_money));
        assertEquals("180天", str(detail, R.id.tv_total_days));
        assertEquals("1000元", str(detail, R.id.tv_start_money));
        double remaining = Double.parseDouble(str(detail, R.id.tv_balance).replace(",", "").replace("元", ""));
        // The invested share is (20,000 − remaining) / 200 percent, since 200 is one percent of
        // 20,000; 14,000 remaining gives 30%.
        assertEquals("已投" + Math.round((20000 - remaining) / 200) + "%", str(detail, R.id.tv_current));
        ViewGroup tags = detail.findViewById(R.id.flv);
        assertEquals("到期还本付息", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("稳健", ((TextView) tags.getChildAt(1)).getText().toString());
        // Interest starts the day after today, and repayment falls 180 days after that, which is
        // 181 days from today.
        assertEquals(LocalDate.now().plusDays(1).toString(), str(detail, R.id.tv_interest_time));
        assertEquals(LocalDate.now().plusDays(181).toString(), str(detail, R.id.tv_repayment_time));
        TextView buy = detail.findViewById(R.id.tv_quick_buy);
        assertEquals("登录后购买", buy.getText().toString());
        assertTrue(buy.isEnabled());

        // the calculator: rate x amount x days / 365
        click(detail.findViewById(R.id.iv_open_calcu));
        Dialog calc = ShadowDialog.getLatestDialog();
        ((TextView) calc.findViewById(R.id.et_invest_money)).setText("10000");
        // At a 10% rate, 10,000 over the product's 180 days gives 10,000 × 0.10 × 180 / 365 =
        // 493.15, and setting 30 days gives 82.19.
        assertEquals("493.15", str(calc.findViewById(R.id.tv_time_money)));
        ((TextView) calc.findViewById(R.id.et_invest_days)).setText("30");
        assertEquals("82.19", str(calc.findViewById(R.id.tv_time_money)));
        calc.dismiss();

        click(detail.findViewById(R.id.ll_people_num));
        InvestPeopleNumActivity people = follow(detail, InvestPeopleNumActivity.class);
        ListView investors = people.findViewById(R.id.lv_invest_num);
        // The investor list must hold as many rows as the count on the detail screen.
        waitUntil(() -> investors.getAdapter().getCount() == Integer.parseInt(str(detail, R.id.tv_people_num)));

        click(detail.findViewById(R.id.ll_shop_desc));
        WebViewActivity desc = follow(detail, WebViewActivity.class);
        // The description opens the server's /h5/product/202 page.
        assertEquals(server.baseUrl() + "/h5/product/202", desc.getIntent().getStringExtra("requestUrl"));

        // While signed out, the buy button leads to sign-in instead of buying.
        click(buy);
        follow(detail, SignInActivity.class);
    }

    /**
     * A new user buys 5,000 of product 201. Activation and card binding come from the buy button,
     * a short balance leads to recharge, and the product's remaining amount falls only once the
     * custody payment is completed.
     */
    @Test
    public void buyWithRedPacketsPaysOnlyThroughCustody() {
        String phone = signUp("abc123");
        MainActivity main = moneyTab();
        click(row(main.findViewById(R.id.money_recyclerview), 3));
        ShopDetailsActivity detail = follow(main, ShopDetailsActivity.class);
        // The button reads 立即购买 once the signed-in state has loaded.
        waitUntil(() -> str(detail, R.id.tv_quick_buy).equals("立即购买"));
        String remaining = str(detail, R.id.tv_balance);
        custodyAccount(detail, phone);

        // the amount against the minimum and the personal limit; no balance yet
        InvestmentActivity invest = investment(detail);
        assertEquals("可用余额0元", str(invest, R.id.tv_available_balance));
        assertEquals("中国工商银行(7890)", str(invest, R.id.tv_bank_name));
        text(invest, R.id.et_sum_money, "500");
        click(invest.findViewById(R.id.tv_singin));
        // 500 is below the 1,000 minimum and 200,001 is above the 200,000 single-order limit, and
        // each shows its own toast.
        assertEquals("投资金额需大于等于起投金额1000.00", lastToast());
        text(invest, R.id.et_sum_money, "200001");
        click(invest.findViewById(R.id.tv_singin));
        assertEquals("投资金额已超过单笔投资上限200000.00", lastToast());
        // paying by balance or by bank card
        click(invest.findViewById(R.id.ll_bank));
        // Clicking a payment row checks its icon and unchecks the other. Balance is chosen last,
        // so the balance pays.
        assertEquals(R.drawable.icon_gouxuan3, drawable(invest, R.id.img_bank));
        assertEquals(R.drawable.icon_weigouxuan3, drawable(invest, R.id.img_balance));
        click(invest.findViewById(R.id.ll_balance));
        assertEquals(R.drawable.icon_gouxuan3, drawable(invest, R.id.img_balance));

        Dialog confirm = confirm(invest, "5000");
        assertEquals("2张可用", str(confirm.findViewById(R.id.tv_red_packet)));
        pickRedPackets(invest, 0, 1); // the single NEW20 replaces the stackable NEW10
        assertEquals("￥ 20", str(confirm.findViewById(R.id.tv_red_packet)));
        // 5,000 less the 20 packet leaves 4,980 to pay from a zero balance, so submitting asks for
        // a recharge.
        assertEquals("4,980元", str(confirm.findViewById(R.id.tv_balance_pay)));
        click(confirm.findViewById(R.id.tv_singin2));
        assertEquals("余额不足，请充值", lastToast());
        WithDrawalsAndRechargeActivity recharge = follow(invest, WithDrawalsAndRechargeActivity.class);
        text(recharge, R.id.et_money, "5000");
        click(recharge.findViewById(R.id.tv_singin));
        // The recharge is completed on its custody page, which gives the 5,000 balance the second
        // attempt pays with.
        custody(recharge);

        resume(detail);
        waitUntil(() -> detail.findViewById(R.id.tv_quick_buy).isEnabled());
        invest = investment(detail);
        confirm = confirm(invest, "5000");
        // This time only row 0 is picked, the 10 packet, so the balance pays 4,990.
        pickRedPackets(invest, 0);
        assertEquals("4,990元", str(confirm.findViewById(R.id.tv_balance_pay)));
        click(confirm.findViewById(R.id.tv_singin2));
        waitStarted(invest);
        DepositoryWebActivity pay = follow(invest, DepositoryWebActivity.class);
        String url = pay.getIntent().getStringExtra("requestUrl");
        // The payment page opens the exact URL the server last issued for this user.
        assertEquals(server.lastCustodyUrl(phone), url);
        // Leaving by the back button without completing leaves the order unpaid.
        click(pay.findViewById(R.id.ib_back));

        // unpaid: nothing is sold until the custody side completes the payment
        resume(detail);
        waitUntil(() -> detail.findViewById(R.id.tv_quick_buy).isEnabled());
        // While the payment is still open on the server, the remaining amount has not moved.
        assertEquals(remaining, str(detail, R.id.tv_balance));
        server.completeCustody(url);
        double before = Double.parseDouble(remaining.replace(",", "").replace("元", ""));
        resume(detail);
        waitUntil(() -> !str(detail, R.id.tv_balance).equals(remaining));
        // The remaining amount falls by the full 5,000, though the balance paid only 4,990.
        assertEquals(CommonUtils.formatNumber(before - 5000) + "元", str(detail, R.id.tv_balance));
        click(detail.findViewById(R.id.ll_people_num));
        InvestPeopleNumActivity people = follow(detail, InvestPeopleNumActivity.class);
        ListView investors = people.findViewById(R.id.lv_invest_num);
        waitUntil(() -> investors.getAdapter().getCount() > 0);
        View newest = investors.getAdapter().getView(0, null, investors);
        // The newest investor's phone is masked to 138, five asterisks and the digits from index 8
        // on.
        assertEquals("138*****" + phone.substring(8), str(newest, R.id.tv_invest_phone));
        assertEquals("5,000元", str(newest, R.id.tv_invest_money));

        // and the holdings
        click(((ViewGroup) main.findViewById(R.id.bottom)).getChildAt(2));
        click(main.findViewById(R.id.fl_hold_regularly));
        AssetListActivity holdings = follow(main, AssetListActivity.class);
        ListView held = holdings.findViewById(R.id.lv_asset);
        waitUntil(() -> held.getAdapter().getCount() == 1);
        View order = held.getAdapter().getView(0, null, held);
        assertEquals("精选90天", str(order, R.id.tv_title));
        assertEquals("5,000", str(order, R.id.tv_invest_money));
    }

    /**
     * The last item of the money list opens the completed and repaid lists, two fragments switched
     * by the segment control.
     */
    @Test
    public void completedAndRepaidProductsOpenFromTheMoneyList() {
        MainActivity main = moneyTab();
        RecyclerView list = main.findViewById(R.id.money_recyclerview);
        click(row(list, list.getAdapter().getItemCount() - 1));
        FullRepayActivity lists = follow(main, FullRepayActivity.class);
        List<Fragment> pages = lists.getSupportFragmentManager().getFragments();
        // Page 0 lists completed products, and its first has a 60-day term.
        ListView completed = pages.get(0).getView().findViewById(R.id.listview_full);
        waitUntil(() -> completed.getAdapter().getCount() > 0);
        assertEquals("期限60天", str(completed.getAdapter().getView(0, null, completed), R.id.txt_day));
        completed.performItemClick(null, 0, 0);
        ShopDetailsActivity full = follow(lists, ShopDetailsActivity.class);
        // A completed product shows 已售罄 and 100% invested, with the buy button disabled.
        waitUntil(() -> str(full, R.id.tv_quick_buy).equals("已售罄"));
        assertFalse(full.findViewById(R.id.tv_quick_buy).isEnabled());
        assertEquals("已投100%", str(full, R.id.tv_current));

        ViewGroup segments = lists.findViewById(R.id.segment_control);
        click(segments.getChildAt(1));
        // The second segment shows page 1 and hides page 0 in one step, checked without waiting.
        assertTrue(pages.get(1).isVisible() && pages.get(0).isHidden());
        ListView repaid = pages.get(1).getView().findViewById(R.id.listview_full);
        waitUntil(() -> repaid.getAdapter().getCount() > 0);
        repaid.performItemClick(null, 0, 0);
        ShopDetailsActivity back = follow(lists, ShopDetailsActivity.class);
        // A repaid product shows 已回款 and the repaid flag.
        waitUntil(() -> str(back, R.id.tv_quick_buy).equals("已回款"));
        assertTrue(back.findViewById(R.id.iv_yihuanflag).isShown());
    }

    // ---- helpers ----

    /** Makes the account active with a bound card, from the product's buy button as the pre-check leads. */
    private static void custodyAccount(ShopDetailsActivity detail, String phone) {
        // On a new account the first tap brings an activation CustomDialog, and its confirm opens
        // the custody page.
        click(detail.findViewById(R.id.tv_quick_buy));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_click));
        custody(detail);

        // Once the account is active but has no card, the second tap starts the bind-card screen.
        click(detail.findViewById(R.id.tv_quick_buy));
        waitStarted(detail);
        BindBankCardActivity bind = follow(detail, BindBankCardActivity.class);
        waitUntil(() -> bind.findViewById(R.id.ll_add_bank1).isShown());
        text(bind, R.id.et_card_num1, "6222021234567890");
        text(bind, R.id.et_username1, "张三");
        text(bind, R.id.et_id_card1, "110101199001011234");
        text(bind, R.id.et_card_phone1, phone);
        ((CheckBox) bind.findViewById(R.id.checkbox)).setChecked(true);
        // The agreement box is ticked before next, and the custody page next opens completes the
        // binding.
        click(bind.findViewById(R.id.tv_bank_next));
        custody(bind);
    }

    /** Follows the custody page the app opened, completes it on the server and goes back. */
    private static void custody(Activity from) {
        waitStarted(from);
        DepositoryWebActivity page = follow(from, DepositoryWebActivity.class);
        server.completeCustody(page.getIntent().getStringExtra("requestUrl"));
        // Back returns to from, so the caller goes on from the screen that started the page.
        click(page.findViewById(R.id.ib_back));
    }

    /** Buy, as far as the investment screen with the balance loaded. */
    private static InvestmentActivity investment(ShopDetailsActivity detail) {
        click(detail.findViewById(R.id.tv_quick_buy));
        waitStarted(detail);
        InvestmentActivity invest = follow(detail, InvestmentActivity.class);
        // The available-balance text is empty until its request answers, so a non-empty text marks
        // the screen ready.
        waitUntil(() -> str(invest, R.id.tv_available_balance).length() > 0);
        return invest;
    }

    /** The amount and its usable red packets: the confirm dialog. */
    private static Dialog confirm(InvestmentActivity invest, String amount) {
        text(invest, R.id.et_sum_money, amount);
        click(invest.findViewById(R.id.tv_singin));
        // Both checks are needed because the latest dialog may still be an earlier one, such as
        // the activation CustomDialog or one already dismissed.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof InvestmentConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static int drawable(Activity a, int id) {
        // Returns the resource id the image's drawable was made from, so icons compare as ints.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void pickRedPackets(InvestmentActivity invest, int... rows) {
        // Opens the red-packet picker from the confirm dialog. Rows are clicked in the order
        // given, and that order decides which packets stay chosen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.fl_red_packet));
        UseRedPacketActivity use = follow(invest, UseRedPacketActivity.class);
        RecyclerView list = use.findViewById(R.id.rv_red_packet);
        for (int r : rows) click(row(list, r));
        click(use.findViewById(R.id.tv_ok));
    }

    private static void waitStarted(Activity from) {
        // A start may be recorded on the activity's own queue or on the application's, so either
        // one ends the wait; peek leaves the intent queued.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** The user comes back to this screen. */
    private static void resume(Activity a) {
        // Pausing then resuming through the instrumentation runs the activity's onPause and
        // onResume, and idling the main looper runs what they posted.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Main as Splash starts it (screens left over from signing up are dropped), on its Money tab. */
    private static MainActivity openMoneyTab() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Intents left queued on the application from signing up are drained first, so waitStarted
        // and follow see only what this screen starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Tab 1 is the Money tab.
        click(((ViewGroup) main.findViewById(R.id.bottom)).getChildAt(1));
        return main;
    }

    /** The Money tab with its products shown. */
    private static MainActivity moneyTab() {
        MainActivity main = openMoneyTab();
        RecyclerView list = main.findViewById(R.id.money_recyclerview);
        // Waits until the adapter has more than one item and more than one row is laid out, so
        // row() reads products and not only the first item.
        waitUntil(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        return main;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first and then waits until the holder is bound, since rows off screen have none
        // until then.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String str(View v, int id) {
        return str(v.findViewById(id));
    }

    private static String str(Activity a, int id) {
        return str(a.findViewById(id));
    }

    /**
     * Casts to TextView, so a view of any other kind throws ClassCastException.
     */
    private static String str(View v) {
        return ((TextView) v).getText().toString();
    }
}
