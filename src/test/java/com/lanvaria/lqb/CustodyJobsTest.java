/*
 * Tests custody operations (activation, recharge, withdrawal, card binding and unbinding, trade
 * password) by driving the app's screens against `StandInServer`. `signUp` and `ready` create a
 * fresh user for each test. `done` posts signed requests straight through `OkHttpEngine` and then
 * completes the custody URL the server recorded, standing in for the outside custody site. When
 * the app opens its custody page, `custody` checks the URL and key it loaded, and `report` calls
 * the JS bridge as that page would. `next` waits for an intent the app starts and then builds that
 * activity, so each screen step is a click followed by `next`.
 */
package com.lanvaria.lqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvaria.lqb.utils.EncryptUtils;
import com.lanvaria.lqb.utils.PublicParams;
import com.lanvaria.lqb.utils.SignMap;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.account.AccountManageActivity;
import com.lanvaria.lqb.view.impl.activity.account.BindBankCardActivity;
import com.lanvaria.lqb.view.impl.activity.account.MyBankCardActivity;
import com.lanvaria.lqb.view.impl.activity.account.PaySettingActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.AccountBalanceActivity;
import com.lanvaria.lqb.view.impl.activity.personalCorrelation.WithDrawalsAndRechargeActivity;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;
import com.lanvaria.lqb.view.impl.activity.webview.DepositoryWebActivity;
import com.lanvaria.lqb.view.impl.activity.webview.JsAndroidConnection;
import com.lanvaria.lqb.view.widget.HideTextView;
import com.lanvaria.myokhttp.HttpParams;
import com.lanvaria.myokhttp.OkHttpEngine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** Recharge, withdraw, custody activation, bank card and trade password through the custody pages. */
public class CustodyJobsTest extends AppTestBase {

    /**
     * A freshly signed-up account is not activated. Bank management therefore shows a dialog
     * first, and confirming it opens the custody page.
     */
    @Test
    public void activationLeadsToTheCustodyPage() {
        String phone = signUp("abc12345");
        MainActivity main = personal();
        click(main.findViewById(R.id.rl_account_management));
        AccountManageActivity account = next(main, AccountManageActivity.class);
        click(account.findViewById(R.id.ll_bank_manage));
        confirm("当前账户未激活");
        // A null key asserts that the intent carries no `depository_key` extra at all.
        DepositoryWebActivity page = custody(account, phone, null);
        report(page);
        assertTrue(page.isFinishing());
        // the page reported back, but nothing was marked done on the server: still not activated
        click(account.findViewById(R.id.ll_bank_manage));
        dialog("当前账户未激活");
    }

    /**
     * Recharging 100 adds to the 100 from `ready`, but only once the server completes the custody
     * URL.
     */
    @Test
    public void rechargeThroughTheCustodyPage() {
        String phone = ready(100);
        MainActivity main = personal();
        WithDrawalsAndRechargeActivity r = moneyScreen(main, R.id.tv_recharge);
        // `ready` binds card 6222021234567890123, whose last four digits, 0123, appear in this
        // title.
        waitUntil(() -> body(r, R.id.tv_title).equals("中国工商银行(尾号0123)"));
        text(r, R.id.et_money, "100");
        click(r.findViewById(R.id.tv_singin));
        DepositoryWebActivity page = custody(r, phone, "recharge");
        report(page);
        // The report closes both the custody page and the recharge screen.
        assertTrue(page.isFinishing() && r.isFinishing());
        // Before completion the balance is still the 100 from `ready`. After `completeCustody` it
        // is 100 + 100 = 200.00.
        balance(main, "100.00");
        server.completeCustody(server.lastCustodyUrl(phone));
        balance(main, "200.00");
        WithDrawalsAndRechargeActivity again = moneyScreen(main, R.id.tv_recharge);
        // The title bar's right button opens the H5 page with type `bankList` on the recharge
        // screen, and `withDraw` on the withdraw screen.
        click(again.findViewById(R.id.tv_right));
        assertEquals("bankList", next(again, AllH5WebActivity.class).getIntent().getStringExtra("eH5Type"));
    }

    @Test
    public void withdrawThroughTheCustodyPage() {
        String phone = ready(300);
        MainActivity main = personal();
        WithDrawalsAndRechargeActivity w = moneyScreen(main, R.id.tv_withdrawals);
        // Shows the balance as `String.valueOf(300.0)`, hence "300.0" rather than "300.00".
        assertEquals("可用账户余额300.0", body(w, R.id.tv_context));
        waitUntil(() -> body(w, R.id.tv_body).equals("单次提现无上限"));
        // 300.01 is above the 300 balance, so the click only toasts and no custody page opens.
        text(w, R.id.et_money, "300.01");
        click(w.findViewById(R.id.tv_singin));
        assertEquals("提现金额超限", lastToast());
        text(w, R.id.et_money, "100");
        click(w.findViewById(R.id.tv_singin));
        // The fee shown is one percent of the amount: 1 for 100 here, and 0.3 for 30 in
        // `amountRules`.
        assertEquals("提现金额：100元\n手续费：1元", confirm("提现金额"));
        report(custody(w, phone, "withdraw_cash"));
        // The withdrawal takes effect only when completed: 300.00, then 300 − 100 = 200.00.
        balance(main, "300.00");
        server.completeCustody(server.lastCustodyUrl(phone));
        balance(main, "200.00");
        WithDrawalsAndRechargeActivity again = moneyScreen(main, R.id.tv_withdrawals);
        click(again.findViewById(R.id.tv_right));
        assertEquals("withDraw", next(again, AllH5WebActivity.class).getIntent().getStringExtra("eH5Type"));
    }

    @Test
    public void amountRules() {
        // Recharging 50 and then withdrawing 20 on the server leaves a balance of 30.
        String phone = ready(50);
        done(phone, "/user/money/withdraw", "money", "20");
        MainActivity main = personal();
        WithDrawalsAndRechargeActivity r = moneyScreen(main, R.id.tv_recharge);
        // 49.99 is just under the recharge minimum of 50.
        text(r, R.id.et_money, "49.99");
        click(r.findViewById(R.id.tv_singin));
        assertEquals("最低充值金额为50.00元", lastToast());
        WithDrawalsAndRechargeActivity w = moneyScreen(main, R.id.tv_withdrawals);
        // 1.99 is just under the withdrawal minimum of 2.
        text(w, R.id.et_money, "1.99");
        click(w.findViewById(R.id.tv_singin));
        assertEquals("最小提现金额为2元", lastToast());
        // The warning appears as soon as the text is set, before any click, because 30.01 exceeds
        // 30.
        text(w, R.id.et_money, "30.01");
        assertEquals("金额已超过可提现余额", body(w, R.id.tv_context));
        // A balance under 50 must be withdrawn in one go, so the click toasts and replaces the
        // amount with the whole balance, "30.0".
        click(w.findViewById(R.id.tv_singin));
        assertEquals("账户余额少于50元，须一次性提完", lastToast());
        assertEquals("30.0", body(w, R.id.et_money));
        // `tv_all` fills in the whole balance from an empty field, too.
        text(w, R.id.et_money, "");
        click(w.findViewById(R.id.tv_all));
        assertEquals("30.0", body(w, R.id.et_money));
        click(w.findViewById(R.id.tv_singin));
        // `dialog`, not `confirm`, reads the text without pressing the button.
        assertEquals("提现金额：30元\n手续费：0.3元", dialog("提现金额"));
    }

    @Test
    public void bindCardThenManageIt() {
        String phone = signUp("abc12345");
        // An activated account with no card yet, so bank management leads to the bind form.
        done(phone, "/user/bankManager/activateAccount");
        MainActivity main = personal();
        click(main.findViewById(R.id.rl_account_management));
        AccountManageActivity account = next(main, AccountManageActivity.class);
        click(account.findViewById(R.id.ll_bank_manage));
        confirm("当前未绑定银行卡");
        BindBankCardActivity bind = next(account, BindBankCardActivity.class);
        text(bind, R.id.et_card_num1, "6217001234567890");
        text(bind, R.id.et_username1, "李四");
        text(bind, R.id.et_id_card1, "110101199001011234");
        text(bind, R.id.et_card_phone1, phone);
        // The next button becomes enabled with all four fields filled while the agreement checkbox
        // keeps its initial state.
        assertTrue(bind.findViewById(R.id.tv_bank_next).isEnabled());
        click(bind.findViewById(R.id.tv_bank_next));
        DepositoryWebActivity page = custody(bind, phone, "account_manager");
        // The server completes the binding before the page reports back, so the card is bound by
        // the time the account screen is used again.
        server.completeCustody(server.lastCustodyUrl(phone));
        report(page);

        click(account.findViewById(R.id.ll_bank_manage));
        MyBankCardActivity card = next(account, MyBankCardActivity.class);
        // From name 李四 and card 6217001234567890: masked name *四, first four 6217, last four 7890.
        assertEquals("中国建设银行 *四 6217 7890 已绑卡", face(card));
        manage(card);
        // `dialog(int)` waits for the menu dialog that holds this row, then returns the row for
        // clicking.
        click(dialog(R.id.lv_update_phone));
        report(custody(card, phone, "mycard_update_phone"));
        waitUntil(() -> "更新成功".equals(lastToast()));

        manage(card);
        click(dialog(R.id.lv_remove_bank));
        // Three unbind requests remain for this fresh user.
        assertTrue(confirm("本月还剩3次").startsWith("本月还剩3次解绑申请"));
        page = custody(card, phone, "mycard_unbind");
        server.completeCustody(server.lastCustodyUrl(phone));
        report(page);
        waitUntil(() -> "解绑成功".equals(lastToast()));
        // Once unbound, the add-card row is visible on the same card screen.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_add_bank).getVisibility());

        click(card.findViewById(R.id.ll_add_bank));
        BindBankCardActivity second = next(card, BindBankCardActivity.class);
        // The second bind form comes pre-filled. The 18-digit ID keeps its first 3 and last 6
        // digits with 9 stars between: 110*********011234.
        assertEquals("*四", body(second, R.id.et_username2));
        assertEquals("110*********011234", body(second, R.id.et_id_card2));
        text(second, R.id.et_card_num2, "6225881234567890");
        text(second, R.id.et_card_phone2, phone);
        click(second.findViewById(R.id.tv_bank_next));
        page = custody(second, phone, "mycard_second_bind");
        server.completeCustody(server.lastCustodyUrl(phone));
        report(page);
        waitUntil(() -> "绑卡成功".equals(lastToast()));
        // Reads the same card screen, which now shows the second card, 6225…7890.
        assertEquals("招商银行 *四 6225 7890 已绑卡", face(card));

        manage(card);
        click(dialog(R.id.tv_support_bank));
        assertEquals("bankList", next(card, AllH5WebActivity.class).getIntent().getStringExtra("eH5Type"));
        // Granting CALL_PHONE beforehand lets the confirmed call start directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(card.findViewById(R.id.ll_call_server));
        confirm("400-000-0000");
        Intent call = shadowOf(card).getNextStartedActivity();
        // The dialog shows 400-000-0000, and the call intent dials it without dashes.
        assertEquals(Intent.ACTION_CALL + " tel:4000000000", call.getAction() + " " + call.getData());
    }

    @Test
    public void bindFormRefusals() {
        String phone = signUp("abc12345");
        done(phone, "/user/bankManager/activateAccount");
        // Records the activation URL. The assertion after the loop shows that no refused form
        // reached the server's custody step.
        String activation = server.lastCustodyUrl(phone);
        MainActivity main = personal();
        click(main.findViewById(R.id.ll_account_balance));
        confirm("当前未绑定银行卡");
        BindBankCardActivity bind = next(main, BindBankCardActivity.class);
        waitUntil(() -> bind.findViewById(R.id.ll_add_bank1).getVisibility() == View.VISIBLE);
        text(bind, R.id.et_card_num1, "6222021234567890");
        text(bind, R.id.et_username1, "张三");
        text(bind, R.id.et_id_card1, "110101199001011234");
        text(bind, R.id.et_card_phone1, phone);
        // The first click unchecks the agreement, which disables next. The second click checks it
        // again.
        click(bind.findViewById(R.id.checkbox));
        assertFalse(bind.findViewById(R.id.tv_bank_next).isEnabled());
        click(bind.findViewById(R.id.checkbox));
        // Each row holds the card, name, ID, phone and expected toast. The rows test a 15-digit
        // card, a bad phone, a one-character name, a 17-digit ID, a birth year 17 years back
        // (under 18 on any date) and an unsupported card prefix.
        String[][] cases = {
                {"622202123456789", "张三", "110101199001011234", phone, "请输入正确格式的银行卡号"},
                {"6222021234567890", "张三", "110101199001011234", "12345678901", "请输入正确格式手机号码"},
                {"6222021234567890", "张", "110101199001011234", phone, "请输入正确格式的姓名"},
                {"6222021234567890", "张三", "11010119900101123", phone, "请输入正确格式的身份证"},
                {"6222021234567890", "张三", "110101" + (java.time.LocalDate.now().getYear() - 17) + "01011234", phone, "投资需满18岁，先了解下吧! "},
                {"6011001234567890", "张三", "110101199001011234", phone, "暂不支持该银行卡"}};
        for (String[] c : cases) {
            text(bind, R.id.et_card_num1, c[0]);
            text(bind, R.id.et_username1, c[1]);
            text(bind, R.id.et_id_card1, c[2]);
            text(bind, R.id.et_card_phone1, c[3]);
            click(bind.findViewById(R.id.tv_bank_next));
            // Consecutive rows expect different toasts, so this waits for the one this row caused.
            waitUntil(() -> c[4].equals(lastToast()));
        }
        assertEquals(activation, server.lastCustodyUrl(phone));
    }

    @Test
    public void unbindAtMostThreeTimesIn30Days() {
        // `ready(0)` activates and binds a card without recharging.
        String phone = ready(0);
        // Three completed unbind-and-rebind rounds use up the allowance, so the fourth unbind
        // attempt in the app is refused.
        for (int i = 0; i < 3; i++) {
            done(phone, "/user/bankManager/unbind");
            done(phone, "/user/bankManager/secondBind", "realName", "张三", "idCard", "110101199001011234", "bankCardNo", "6222021234567890123", "mobile", phone);
        }
        MainActivity main = personal();
        click(main.findViewById(R.id.rl_account_management));
        AccountManageActivity account = next(main, AccountManageActivity.class);
        click(account.findViewById(R.id.ll_bank_manage));
        MyBankCardActivity card = next(account, MyBankCardActivity.class);
        manage(card);
        click(dialog(R.id.lv_remove_bank));
        // Only read, not confirmed: the dialog refusing the unbind.
        assertTrue(dialog("30天内仅允许3").startsWith("为保障您的资金安全"));
    }

    @Test
    public void tradePasswordThroughTheCustodyPage() {
        String phone = ready(0);
        MainActivity main = personal();
        click(main.findViewById(R.id.rl_account_management));
        AccountManageActivity account = next(main, AccountManageActivity.class);
        click(account.findViewById(R.id.ll_pay_setting));
        PaySettingActivity pay = next(account, PaySettingActivity.class);
        click(pay.findViewById(R.id.fl_pay_password));
        // The trade password is changed on the custody page with key `modify_password`, and the
        // report closes that page.
        DepositoryWebActivity page = custody(pay, phone, "modify_password");
        report(page);
        assertTrue(page.isFinishing());
    }

    // ---- helpers ----

    /** Text of a view in the screen's fragment (the title bar has ids of its own, e.g. tv_title). */
    private static String body(Activity a, int id) {
        // Throws `ClassCastException` if the view found is not a TextView.
        return ((TextView) a.findViewById(R.id.fl_container).findViewById(id)).getText().toString();
    }

    /** The balance screen's withdraw or recharge button, through personal -> balance. */
    private static WithDrawalsAndRechargeActivity moneyScreen(MainActivity main, int button) {
        click(main.findViewById(R.id.ll_account_balance));
        AccountBalanceActivity b = next(main, AccountBalanceActivity.class);
        // `waitUntil` runs the main looper until the balance screen enables the button, failing
        // after 10 s.
        waitUntil(() -> b.findViewById(button).isEnabled());
        click(b.findViewById(button));
        return next(b, WithDrawalsAndRechargeActivity.class);
    }

    /** Waits for a newly opened balance screen to show this balance. */
    private static void balance(MainActivity main, String shown) {
        // Each call opens a new balance screen, so the shown balance comes from a fresh load. It
        // is compared through `HideTextView.getBody`.
        click(main.findViewById(R.id.ll_account_balance));
        AccountBalanceActivity b = next(main, AccountBalanceActivity.class);
        waitUntil(() -> shown.equals(((HideTextView) b.findViewById(R.id.tv_all_money)).getBody()));
    }

    /** The card face: bank, masked name, first and last four digits, state. */
    private static String face(MyBankCardActivity c) {
        // The card panel becomes visible only after the card data is shown. Reading earlier would
        // return stale text.
        waitUntil(() -> c.findViewById(R.id.ll_show_card).getVisibility() == View.VISIBLE);
        return body(c, R.id.tv_bank_name) + " " + body(c, R.id.tv_people_name) + " " + body(c, R.id.tv_card_pre) + " "
                + body(c, R.id.tv_card_next) + " " + body(c, R.id.tv_already_ok);
    }

    /** Waits for a dialog holding the given view. */
    private static View dialog(int id) {
        // Only the latest dialog is checked, so an older dialog that is still open does not count.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Waits for a dialog whose text contains the given part; returns its whole text. */
    private static String dialog(String part) {
        // Matches when the latest showing dialog's `tv_dailog_content` contains `part`. A dialog
        // without that view never matches.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dailog_content) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dailog_content)).getText().toString().contains(part));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dailog_content)).getText().toString();
    }

    /** Confirms the dialog whose text contains the given part; returns its whole text. */
    private static String confirm(String part) {
        String t = dialog(part);
        // Clicks the latest dialog's `tv_dialog_click`, the same dialog `dialog(part)` just
        // matched.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_click));
        return t;
    }

    /** Taps the card screen's title-bar "管理", which opens the card menu. */
    private static void manage(MyBankCardActivity c) {
        ViewGroup bar = c.findViewById(R.id.title_container);
        // Relies on the "管理" button being the title container's last child.
        click(bar.getChildAt(bar.getChildCount() - 1));
    }

    /** Signs a user up and, through the server as the custody side would, activates, binds a card and recharges. */
    private static String ready(double money) {
        String phone = signUp("abc12345");
        done(phone, "/user/bankManager/activateAccount");
        // The bound card ends in 0123, which `rechargeThroughTheCustodyPage` expects to see in its
        // title.
        done(phone, "/user/bankManager/firstBind", "realName", "张三", "idCard", "110101199001011234", "bankCardNo", "6222021234567890123", "mobile", phone);
        // A zero or negative amount skips recharging, so `ready(0)` leaves the balance at zero.
        if (money > 0) done(phone, "/user/money/recharge", "money", String.valueOf(money));
        return phone;
    }

    /** Starts a custody operation as the app would and marks it done on the server. */
    private static void done(String phone, String path, String... kv) {
        // `kv` is read as alternating key and value pairs. An odd length throws
        // `ArrayIndexOutOfBoundsException` at `kv[i + 1]`.
        SignMap m = new SignMap().add(new PublicParams());
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        // A one-element array lets the anonymous callback store the reply, since locals it
        // captures must be effectively final.
        String[] reply = new String[1];
        OkHttpEngine.getInstance(RuntimeEnvironment.getApplication()).post("https://user.app.example" + path,
                new HttpParams().add(m.getParams()).put("sign", EncryptUtils.getSign(m)), 0, new OkHttpEngine.HttpCallback() {
                    @Override
                    public void success(int code, String info) { reply[0] = info; }

                    @Override
                    public void error(Throwable e) { reply[0] = e.toString(); }
                });
        waitUntil(() -> reply[0] != null);
        // Fails, with the whole reply as the message, unless the reply contains the quoted string
        // "200".
        assertTrue(reply[0], reply[0].contains("\"200\""));
        // Completes the custody URL that the server recorded last for this phone, i.e. the one
        // this request just produced.
        server.completeCustody(server.lastCustodyUrl(phone));
    }

    /** The main screen registration opened, on its personal tab. */
    private static MainActivity personal() {
        // Takes the MainActivity intent that sign-up left on the application, rather than starting
        // a fresh one.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class, i));
        // Bottom-bar child 2 is the personal tab.
        click(((ViewGroup) main.findViewById(R.id.bottom)).getChildAt(2));
        return main;
    }

    /** Waits for the activity the app starts, then starts it as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> c) {
        // `peek` leaves the intent queued while waiting. The next line consumes it. If a different
        // activity is at the head, this times out after 10 s.
        waitUntil(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && c.getName().equals(i.getComponent().getClassName());
        });
        return open(Robolectric.buildActivity(c, shadowOf(from).getNextStartedActivity()));
    }

    private static <T extends Activity> T open(ActivityController<T> c) {
        c.setup();
        // `passTime(0)` runs main-looper tasks that are already due, without moving the clock.
        passTime(0);
        return c.get();
    }

    /** The custody page the app opens: the url the server returned and the given depository_key. */
    private static DepositoryWebActivity custody(Activity from, String phone, String key) {
        DepositoryWebActivity page = next(from, DepositoryWebActivity.class);
        // The page must load exactly the custody URL the server last issued for this phone.
        assertEquals(server.lastCustodyUrl(phone), shadowOf((WebView) page.findViewById(R.id.webview_about)).getLastLoadedUrl());
        assertEquals(key, page.getIntent().getStringExtra("depository_key"));
        // Also checks that a link to another site leaves this WebView and goes to the browser.
        assertOutsideSiteOpensInTheBrowser(page.findViewById(R.id.webview_about));
        return page;
    }

    /** What the stand-in custody page's button does: report {"goback":601} through the JS bridge. */
    private static void report(DepositoryWebActivity page) {
        ((JsAndroidConnection) shadowOf((WebView) page.findViewById(R.id.webview_about)).getJavascriptInterface("AndroidWebView"))
                .sendData("{\"goback\":601}");
        // Runs main-looper tasks that are due, so that the page's reaction to the report has
        // happened before the caller checks, for example, `isFinishing`.
        passTime(0);
    }
}
