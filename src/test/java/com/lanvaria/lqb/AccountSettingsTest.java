/*
 * Drives the account-management screens of the app end to end under Robolectric, against the test
 * server and helpers inherited from AppTestBase. Each test starts with hub(), which signs up a
 * fresh user, builds MainActivity from the intent sign-up left queued and walks to the account
 * hub. From there, clicks make the app queue activity intents, and open() pops the newest one and
 * builds that activity, so screens are entered in the order the app asked for them. hub() sets the
 * shared main and phone fields, which later helpers read, so it must run before any of them. The
 * static MyApplication.loginBean going null or non-null is how logout and sign-in are detected.
 */
package com.lanvaria.lqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.utils.CityUpdateUtils;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.account.AboutMeActivity;
import com.lanvaria.lqb.view.impl.activity.account.AccountManageActivity;
import com.lanvaria.lqb.view.impl.activity.account.AccountSafeActivity;
import com.lanvaria.lqb.view.impl.activity.account.AddAddressActivity;
import com.lanvaria.lqb.view.impl.activity.account.AddressListActivity;
import com.lanvaria.lqb.view.impl.activity.account.BindBankCardActivity;
import com.lanvaria.lqb.view.impl.activity.account.ChangePhoneActivity;
import com.lanvaria.lqb.view.impl.activity.account.NotifySettingActivity;
import com.lanvaria.lqb.view.impl.activity.signin.SignInActivity;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;
import com.lanvaria.lqb.view.impl.activity.webview.DepositoryWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/** Account management: each job from Personal -> 账户管理 of a freshly signed-up user. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSettingsTest extends AppTestBase {
    /**
     * Sign-up password for every new user, six characters of letters and digits. The phone-change
     * tests sign in again with it because only the number changes there.
     */
    private static final String PW = "abc123";
    /**
     * Controller of the MainActivity built in hub(). signInAgain and the logout test hand it the
     * next Main intent instead of building a second Main.
     */
    private ActivityController<MainActivity> main;
    /**
     * Number of the user signed up by the latest hub() call. It is null until then.
     */
    private String phone;

    /**
     * The masked number keeps the first three and last four characters of the 11-digit phone, with
     * four stars for positions 3 to 6. The server reports version 1.0.0, so the new-version badge
     * stays hidden.
     */
    @Test
    public void hubShowsTheAccount() {
        AccountManageActivity a = hub();
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), str(a, R.id.tv_user_phone));
        assertEquals("未认证", str(a, R.id.tv_is_safe));
        assertEquals(View.GONE, a.findViewById(R.id.iv_is_vip).getVisibility());
        assertEquals("v 1.0.0", str(a, R.id.tv_version_num));
        assertTrue(str(a, R.id.tv_cache_size).endsWith("B"));
        assertEquals(View.GONE, a.findViewById(R.id.iv_new_version).getVisibility());
    }

    /**
     * Album path: the chooser dialog, then ACTION_PICK, then a crop request, then upload. Each hop
     * is answered by hand through receiveResult.
     */
    @Test
    public void avatarFromTheAlbumReachesTheServer() throws Exception {
        AccountManageActivity a = hub();
        click(a.findViewById(R.id.ll_modify_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dl_select));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 400x300 solid red PNG in the cache dir is returned as a file Uri, as a gallery would
        // return it.
        File pic = new File(a.getCacheDir(), "album.png");
        Bitmap red = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(pic)) { red.compress(Bitmap.CompressFormat.PNG, 100, out); }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent; // the crop app answers 250x250
        // Reading the bitmap back from the crop intent's data Uri shows that the picked file was
        // handed on to the crop step.
        Bitmap cropped = BitmapFactory.decodeStream(a.getContentResolver().openInputStream(crop.getData()));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createScaledBitmap(cropped, 250, 250, true)));
        ImageView img = a.findViewById(R.id.iv_user_img);
        // The test waits until the avatar view holds a bitmap whose centre is red, because the
        // image arrives asynchronously.
        waitUntil(() -> img.getDrawable() instanceof BitmapDrawable && red(((BitmapDrawable) img.getDrawable()).getBitmap()));
        // The server stores the photo under the user id. A width of 250 rather than 400 shows that
        // the cropped bitmap was uploaded, not the album file.
        Bitmap stored = BitmapFactory.decodeStream(new URL(server.baseUrl() + "/photo/" + MyApplication.loginBean.data.user.userId).openStream());
        assertEquals(250, stored.getWidth());
        assertTrue(red(stored));
    }

    /**
     * The SMS-code path: a valid code switches the title to the reset step, and newPassword
     * finishes and re-signs in.
     */
    @Test
    public void loginPasswordBySmsCode() {
        AccountSafeActivity s = accountSafe();
        tap(s, R.id.fl_phone);
        oldPhoneCode(s);
        waitUntil(() -> "重新设置密码".equals(s.tvTitle.getText().toString()));
        newPassword(s, "new456");
    }

    @Test
    public void loginPasswordRefusesAWrongCodeOrOldPassword() {
        // Five refusals on one screen: a wrong code, then back to the choice, a wrong old
        // password, the correct one, and a new password equal to the old one.
        AccountSafeActivity s = accountSafe();
        tap(s, R.id.fl_phone);
        type(s, R.id.et_verification, "000000");
        tap(s, R.id.tv_singin);
        waitUntil(() -> "验证码错误或已失效".equals(lastToast()));
        click(s.findViewById(R.id.ib_back));
        tap(s, R.id.fl_password);
        type(s, R.id.et_password, "wrong1");
        tap(s, R.id.tv_singin);
        waitUntil(() -> "密码错误".equals(lastToast()));
        type(s, R.id.et_password, PW);
        tap(s, R.id.tv_singin);
        // The hint change marks the move from the old-password step to the new-password step.
        waitUntil(() -> "请设置6-20位数字字母组合新密码".contentEquals(((TextView) v(s, R.id.et_password)).getHint()));
        type(s, R.id.et_password, PW);
        tap(s, R.id.tv_singin);
        // This is checked right after the tap with no wait, so the same-as-old rule is enforced
        // without waiting on the server.
        assertEquals("不能与原密码相同", lastToast());
        newPassword(s, "new789");
    }

    @Test
    public void phoneChangeByTheOldPhonesCode() {
        click(hub().findViewById(R.id.ll_change_phone));
        ChangePhoneActivity c = open(ChangePhoneActivity.class);
        oldPhoneCode(c);
        newPhone(c);
    }

    @Test
    public void phoneChangeWithoutTheOldCodeGoesByIdCard() {
        AccountManageActivity hub = hub();
        bindCard(hub);
        click(hub.findViewById(R.id.ll_change_phone));
        ChangePhoneActivity c = open(ChangePhoneActivity.class);
        tap(c, R.id.tv_no_verification);
        type(c, R.id.et_name, "张三");
        type(c, R.id.et_id_card, "110101199001011235");
        tap(c, R.id.tv_singin);
        waitUntil(() -> "姓名或身份证号不正确".equals(lastToast()));
        type(c, R.id.et_id_card, "110101199001011234");
        tap(c, R.id.tv_singin);
        newPhone(c);
    }

    @Test
    public void addressesAddEditDefaultAndDelete() {
        AddressListActivity l = addressList();
        ListView lv = l.findViewById(R.id.listview_address);
        tap(l, R.id.tv_no_add_address);
        // A null mobile keeps the number the form fills in, so the first row shows the user's own
        // phone. Name and phone are joined by two spaces.
        fillAddress(open(AddAddressActivity.class), "张三", null, "深圳市", "南山区", "科技园一路1号");
        waitUntil(() -> lv.getChildCount() == 2);
        assertEquals("张三  " + phone, row(lv, 0, 0));
        assertEquals("广东省 深圳市 南山区 科技园一路1号", row(lv, 0, 1));
        click(find(lv.getChildAt(0), text("编辑")));
        AddAddressActivity edit = open(AddAddressActivity.class);
        assertEquals("广东省 深圳市 南山区", str(edit, R.id.et_choose_address));
        type(edit, R.id.et_detail_address, "科技园二路2号");
        tap(edit, R.id.tv_save_address);
        waitUntil(() -> row(lv, 0, 1).endsWith("科技园二路2号"));
        // The title's add button is found by its text, because it is only reachable inside
        // title_container.
        click(find(l.findViewById(R.id.title_container), text("添加")));
        fillAddress(open(AddAddressActivity.class), "李四", "13912345678", "广州市", "天河区", "天河路8号");
        waitUntil(() -> lv.getChildCount() == 3);
        // The newly added address sits in row 0 unchecked, and the earlier one, in row 1, keeps
        // the default tick.
        assertFalse(box(lv, 0).isChecked());
        assertTrue(box(lv, 1).isChecked());
        // Ticking another row's box must untick the old default, which leaves exactly one default.
        click(box(lv, 0));
        waitUntil(() -> !box(lv, 1).isChecked());
        assertTrue(box(lv, 0).isChecked());
        click(find(lv.getChildAt(1), text("删除")));
        waitUntil(() -> lv.getChildCount() == 2);
        assertEquals("张三  " + phone, row(lv, 0, 0));
    }

    @Test
    public void addressInputRulesAndAtMostTen() {
        AddressListActivity l = addressList();
        tap(l, R.id.tv_no_add_address);
        AddAddressActivity a = open(AddAddressActivity.class);
        waitUntil(() -> CityUpdateUtils.json != null);
        // A Latin name is wiped as it is typed, with a toast, so the check runs on each text
        // change.
        type(a, R.id.et_link_name, "Tom");
        assertEquals("", str(a, R.id.et_link_name));
        assertEquals("姓名不可以包含非法字符", lastToast());
        type(a, R.id.et_link_name, "张");
        type(a, R.id.et_detail_address, "路");
        // Save stays disabled while no region is chosen, even with a name and detail filled in.
        assertFalse(v(a, R.id.tv_save_address).isEnabled());
        click(v(a, R.id.et_choose_address));
        View pop = app().getLatestPopupWindow().getContentView();
        pick(pop, "广东省");
        // Confirming with only a province is refused. The chooser stays open, so city and district
        // can still be picked.
        click(pop.findViewById(R.id.tv_comfirm));
        assertEquals("请将地址选择完整", lastToast());
        pick(pop, "广州市");
        pick(pop, "越秀区");
        click(pop.findViewById(R.id.tv_comfirm));
        // Each row lists name, phone, detail and the expected toast: a one-character name, a badly
        // formed number, and a one-character detail. Each row is saved and refused in turn.
        String[][] refused = {{"张", phone, "路", "请输入正确格式的姓名"}, {"张三", "12345678901", "路", "请输入正确格式的联系电话"},
                {"张三", phone, "路", "详细地址不能少于2个字符"}};
        for (String[] r : refused) {
            type(a, R.id.et_link_name, r[0]);
            type(a, R.id.et_link_phone, r[1]);
            type(a, R.id.et_detail_address, r[2]);
            tap(a, R.id.tv_save_address);
            assertEquals(r[3], lastToast());
        }
        type(a, R.id.et_detail_address, "北京路1号");
        tap(a, R.id.tv_save_address);
        ListView lv = l.findViewById(R.id.listview_address);
        // One address exists at this point. On pass n the list holds n-1 addresses, so adapter
        // count n includes the footer, and each pass adds one more. Passes 2 through 10 add nine,
        // for ten in total.
        for (int n = 2; n <= 10; n++) {
            int rows = n; // the adapter counts the footer too
            waitUntil(() -> lv.getAdapter().getCount() == rows);
            click(find(l.findViewById(R.id.title_container), text("添加")));
            fillAddress(open(AddAddressActivity.class), "张三", null, "深圳市", "福田区", "深南路" + n + "号");
        }
        // A count of 11 means ten addresses plus the footer.
        waitUntil(() -> lv.getAdapter().getCount() == 11);
        // Emptying the queue first means the null peek below shows that the refused add started no
        // screen.
        app().clearNextStartedActivities();
        click(find(l.findViewById(R.id.title_container), text("添加")));
        assertEquals("最多可添加10条收货地址", lastToast());
        assertNull(app().peekNextStartedActivity());
    }

    @Test
    public void notifySwitchesAreSavedOnBack() throws Exception {
        AccountManageActivity hub = hub();
        click(hub.findViewById(R.id.ll_notify_setting));
        NotifySettingActivity n = open(NotifySettingActivity.class);
        waitUntil(() -> on(n, R.id.tb_message) && on(n, R.id.tb_other));
        click(n.findViewById(R.id.tb_message));
        EventBus.getDefault().post(new MessageEvent(3234, "OnlyRefreshMyBankCard")); // another screen's event leaves it open
        assertFalse(n.isFinishing());
        click(n.findViewById(R.id.ib_back));
        assertTrue(n.isFinishing());
        Thread.sleep(500); // the screen drops the switch's reply, so give it time to reach the server
        click(hub.findViewById(R.id.ll_notify_setting));
        NotifySettingActivity again = open(NotifySettingActivity.class);
        waitUntil(() -> on(again, R.id.tb_other));
        // Only the switch that was clicked is off. The other stays on.
        assertFalse(on(again, R.id.tb_message));
    }

    @Test
    public void aboutPagesVersionUpdateCacheAndCall() {
        // The server advertises version 2 as 1.1.0, so the hub shows the update badge. The finally
        // block restores 1.0.0, because other tests expect no update.
        server.setVersion(2, "1.1.0", false);
        try {
            AccountManageActivity hub = hub();
            waitUntil(() -> hub.findViewById(R.id.iv_new_version).getVisibility() == View.VISIBLE);
            click(hub.findViewById(R.id.ll_about_me));
            AboutMeActivity about = open(AboutMeActivity.class);
            // Index i pairs each about-screen row with the h5 path its web page must load from the
            // test server.
            String[] pages = {"aboutLqb", "meidiaReports", "versionIntroduction?environment=ANDROID&version=1.0.0"};
            int[] rows = {R.id.ll_about_lqb, R.id.ll_media_speak, R.id.ll_version_desc};
            for (int i = 0; i < 3; i++) {
                click(about.findViewById(rows[i]));
                WebView web = open(AllH5WebActivity.class).findViewById(R.id.webview_about);
                String page = server.baseUrl() + "/h5/" + pages[i];
                waitUntil(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
            }
            waitUntil(() -> about.findViewById(R.id.ll_have_new).getVisibility() == View.VISIBLE);
            assertEquals("1.1.0", str(about, R.id.tv_new_num));
            // Confirming the update dialog queues the APK with the DownloadManager.
            confirm(() -> click(about.findViewById(R.id.ll_version_new)));
            DownloadManager dm = about.getSystemService(DownloadManager.class);
            Cursor cur = dm.query(new DownloadManager.Query());
            assertTrue(cur.moveToFirst());
            assertEquals(server.baseUrl() + "/download/lqb-1.1.0.apk", cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_URI)));
            long id = cur.getLong(cur.getColumnIndex(DownloadManager.COLUMN_ID));
            shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL); // the platform finishes it
            about.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            // Running the main looper lets the completion receiver react and queue the install
            // intent.
            passTime(0);
            // Null accepts any component, because the install intent is matched by its MIME type
            // and data instead.
            Intent install = next(null);
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(install.getDataString().endsWith("/download/lqb-1.1.0.apk"));
            // The cache must be non-empty before clearing, or reaching 0KB would prove nothing.
            assertFalse(str(hub, R.id.tv_cache_size).equals("0KB"));
            click(hub.findViewById(R.id.ll_clear_cache));
            // Each poll advances the clock 100 ms, so delayed work posted by the clear gets to run
            // before the label is checked again.
            waitUntil(() -> {
                passTime(100);
                return str(hub, R.id.tv_cache_size).equals("0KB");
            });
            // With CALL_PHONE granted, confirming dials directly with ACTION_CALL.
            app().grantPermissions(Manifest.permission.CALL_PHONE);
            confirm(() -> click(hub.findViewById(R.id.tv_call_me)));
            Intent call = next(null);
            assertEquals(Intent.ACTION_CALL, call.getAction());
            // The dialled number is the phone_number resource with its dashes removed.
            assertEquals("tel:" + hub.getString(R.string.phone_number).replace("-", ""), call.getDataString());
        } finally {
            server.setVersion(1, "1.0.0", false);
        }
    }

    @Test
    public void logoutClearsTheLogin() {
        AccountManageActivity a = hub();
        confirm(() -> click(a.findViewById(R.id.tv_login_out)));
        waitUntil(() -> MyApplication.loginBean == null);
        // The intent Main is restarted with is delivered to the existing controller. Without a
        // login, Main no longer shows the account row.
        main.newIntent(next(MainActivity.class));
        assertNull(main.get().findViewById(R.id.rl_account_management));
    }

    /** Signs a new user up, opens Main as the register screen asks, then Personal -> 账户管理. */
    private AccountManageActivity hub() {
        phone = signUp(PW);
        main = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
        // Child 2 of the bottom bar is the Personal tab.
        click(((ViewGroup) main.get().findViewById(R.id.bottom)).getChildAt(2));
        click(main.get().findViewById(R.id.rl_account_management));
        AccountManageActivity a = open(AccountManageActivity.class);
        // Waiting until the verification label is filled means the hub has loaded the account
        // data, which hubShowsTheAccount reads.
        waitUntil(() -> str(a, R.id.tv_is_safe).length() > 0);
        return a;
    }

    private AccountSafeActivity accountSafe() {
        click(hub().findViewById(R.id.ll_account_safe));
        AccountSafeActivity s = open(AccountSafeActivity.class);
        // Opens the login-password entry. Both password tests then pick between the code row and
        // the password row.
        tap(s, R.id.fl_signin_password);
        return s;
    }

    /** Sends a code to the signed-in phone and enters it. */
    private void oldPhoneCode(Activity a) {
        // The previous code is kept so that the wait sees a newly sent one, not a stale one.
        // Objects.equals also covers null when no code has been sent yet.
        String old = server.lastCode(phone);
        tap(a, R.id.tv_verification);
        waitUntil(() -> !Objects.equals(old, server.lastCode(phone)));
        type(a, R.id.et_verification, server.lastCode(phone));
        tap(a, R.id.tv_singin);
    }

    /** The new password twice; success logs out and the new password signs in. */
    private void newPassword(AccountSafeActivity s, String pw) {
        // The first tap moves to the confirm step, and the second submits both entries.
        type(s, R.id.et_password, pw);
        tap(s, R.id.tv_singin);
        type(s, R.id.et_password, pw);
        tap(s, R.id.tv_singin);
        waitUntil(() -> MyApplication.loginBean == null);
        assertEquals("修改密码成功", lastToast());
        // Success logs the user out, so the new password is proven by signing in with it.
        signInAgain(phone, pw);
    }

    /** The new number and its code; success logs out and the new number signs in. */
    private void newPhone(ChangePhoneActivity c) {
        waitUntil(() -> "更换手机号".equals(c.tvTitle.getText().toString()));
        // A fresh number from the base class. The new-number step reuses et_name as its phone
        // field.
        String np = newPhone();
        type(c, R.id.et_name, np);
        tap(c, R.id.tv_verification);
        // Null means no code has been sent to the new number yet.
        waitUntil(() -> server.lastCode(np) != null);
        type(c, R.id.et_verification, server.lastCode(np));
        tap(c, R.id.tv_singin);
        waitUntil(() -> MyApplication.loginBean == null);
        assertEquals("修改手机成功", lastToast());
        signInAgain(np, PW);
    }

    /** Main drops Personal and opens sign-in, where this login now works. */
    private void signInAgain(String mobile, String pw) {
        // The logout queued Main, which drops Personal and queues SignInActivity for open() to
        // start.
        main.newIntent(next(MainActivity.class));
        assertNull(main.get().findViewById(R.id.rl_account_management));
        SignInActivity s = open(SignInActivity.class);
        type(s, R.id.et_name, mobile);
        type(s, R.id.et_password, pw);
        tap(s, R.id.tv_singin);
        waitUntil(() -> MyApplication.loginBean != null);
        // The stored phone must be the one just used, which proves the change took effect.
        assertEquals(mobile, MyApplication.mPhone);
    }

    /** Activates the custody account and binds a card under a real name; the test completes both custody pages. */
    private void bindCard(AccountManageActivity hub) {
        // The first confirmation opens custody activation in a web activity. The test server then
        // completes the step for the page it last issued to this phone.
        confirm(() -> click(hub.findViewById(R.id.ll_bank_manage)));
        waitUntil(() -> app().peekNextStartedActivity() != null);
        next(DepositoryWebActivity.class);
        server.completeCustody(server.lastCustodyUrl(phone));
        // With custody active, the same row now opens the card-binding form.
        confirm(() -> click(hub.findViewById(R.id.ll_bank_manage)));
        BindBankCardActivity b = open(BindBankCardActivity.class);
        type(b, R.id.et_card_num1, "6222021234567890");
        type(b, R.id.et_username1, "张三");
        type(b, R.id.et_id_card1, "110101199001011234");
        type(b, R.id.et_card_phone1, phone);
        tap(b, R.id.tv_bank_next);
        // Submitting the card opens a second custody page, completed the same way.
        waitUntil(() -> app().peekNextStartedActivity() != null);
        next(DepositoryWebActivity.class);
        server.completeCustody(server.lastCustodyUrl(phone));
    }

    private AddressListActivity addressList() {
        click(hub().findViewById(R.id.ll_address_manage));
        AddressListActivity l = open(AddressListActivity.class);
        // The empty-state add view becomes visible only once the list has loaded.
        waitUntil(() -> v(l, R.id.tv_no_add_address) != null);
        return l;
    }

    /** Fills the add/edit screen (mobile null: keep the one filled in) with a region in 广东省 and saves. */
    private static void fillAddress(AddAddressActivity a, String name, String mobile, String city, String district, String detail) {
        // The region chooser lists nothing until the city data is loaded.
        waitUntil(() -> CityUpdateUtils.json != null);
        type(a, R.id.et_link_name, name);
        if (mobile != null) type(a, R.id.et_link_phone, mobile);
        click(v(a, R.id.et_choose_address));
        View pop = app().getLatestPopupWindow().getContentView();
        // Province, city and district in that order. Each pick fills the next list, and pick
        // advances the looper so that happens.
        for (String r : new String[]{"广东省", city, district}) pick(pop, r);
        click(pop.findViewById(R.id.tv_comfirm));
        type(a, R.id.et_detail_address, detail);
        tap(a, R.id.tv_save_address);
        waitUntil(a::isFinishing);
    }

    /** Taps this name in whichever of the chooser's lists holds it. */
    private static void pick(View pop, String name) {
        // Items are compared with String equals against the adapter's items, and the first match
        // in view-tree order is clicked. An AssertionError reports a region that no list holds.
        List<View> lists = new ArrayList<>();
        all(pop, x -> x instanceof ListView, lists);
        for (View x : lists) {
            ListView lv = (ListView) x;
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                if (name.equals(lv.getAdapter().getItem(i))) {
                    // A null view is passed because the listener reads only the position.
                    lv.performItemClick(null, i, i);
                    passTime(0);
                    return;
                }
            }
        }
        throw new AssertionError("no region " + name);
    }

    private static void all(View v, Predicate<View> p, List<View> out) {
        // Searching stops at a match, so lists nested inside a matching ListView are never
        // visited.
        if (p.test(v)) out.add(v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), p, out);
    }

    private static String row(ListView lv, int row, int line) {
        // Row indexes count the ListView's current children, not adapter positions. Line indexes
        // count a row's direct children, with 0 for name and phone and 1 for the address.
        return ((TextView) ((ViewGroup) lv.getChildAt(row)).getChildAt(line)).getText().toString();
    }

    private static CheckBox box(ListView lv, int row) {
        // The first CheckBox in the row, or null if the row is hidden.
        return (CheckBox) find(lv.getChildAt(row), x -> x instanceof CheckBox);
    }

    private static boolean on(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    /** Runs the action, waits for the dialog it brings up and presses that dialog's confirm button. */
    private static void confirm(Runnable action) {
        // The dialog shown before the action is remembered, so an older dialog still on screen is
        // not taken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_click) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_click));
    }

    /** Starts the activity the app asked for last, as the system would. */
    private <T extends Activity> T open(Class<T> c) {
        // Setup runs the full create-start-resume sequence, and passTime(0) lets its posted work
        // run before the activity is returned.
        ActivityController<T> ac = Robolectric.buildActivity(c, next(c)).setup();
        passTime(0);
        return ac.get();
    }

    /** The activity the app started last, which must be of this class (null: any). */
    private static Intent next(Class<? extends Activity> c) {
        // This pops the newest queued start, so each call consumes one intent.
        Intent i = app().getNextStartedActivity();
        if (c != null) assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The visible view with this id (views of hidden fragments are skipped). */
    private static View v(Activity a, int id) {
        // Returns null for a view inside a hidden parent, unlike findViewById, which finds it
        // anyway.
        return find(a.getWindow().getDecorView(), x -> x.getId() == id);
    }

    private static Predicate<View> text(String s) {
        return x -> x instanceof TextView && s.contentEquals(((TextView) x).getText());
    }

    private static View find(View v, Predicate<View> p) {
        // Both GONE and INVISIBLE cut off the whole subtree. The search is depth-first and checks
        // each view before its children.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * setText fires the field's text watchers, just as typing would.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) v(a, id)).setText(s);
    }

    /** Clicks the visible view with this id, which must be enabled. */
    private static void tap(Activity a, int id) {
        // The failure message names the view by its resource entry name, for example tv_singin.
        View x = v(a, id);
        assertTrue("disabled: " + a.getResources().getResourceEntryName(id), x.isEnabled());
        click(x);
    }

    private static boolean red(Bitmap b) {
        // Only the centre pixel is sampled, at (200, 150) for a 400x300 bitmap. The tolerance
        // allows for PNG round trips and scaling.
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Color.red(p) > 240 && Color.green(p) < 16 && Color.blue(p) < 16;
    }

    /**
     * Uses findViewById, so it also reads views that are currently hidden.
     */
    private static String str(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
