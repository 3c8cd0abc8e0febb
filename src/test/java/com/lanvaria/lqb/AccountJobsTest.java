/*
 * Robolectric tests that walk account flows through the real activities. Each test builds an
 * activity, types and clicks through helpers from AppTestBase, follows the activities each one
 * starts, and waits on the server field, which hands out verification codes and can expire or
 * invalidate a user's tokens. The session under test is the static MyApplication.loginBean,
 * together with what SPUtils and UserDataDao store per phone. Private helpers at the end hand
 * intents and results between activities, reset the lifecycle counters, restart the application
 * and draw gesture patterns at the point centres LocusPassWordView computes.
 */
package com.lanvaria.lqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvaria.lqb.modle.db.UserDataDao;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyLifecycleHandler;
import com.lanvaria.lqb.utils.SPUtils;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.SplashActivity;
import com.lanvaria.lqb.view.impl.activity.account.AccountSafeActivity;
import com.lanvaria.lqb.view.impl.activity.signin.GroupLockActivity;
import com.lanvaria.lqb.view.impl.activity.signin.GroupUnLockActivity;
import com.lanvaria.lqb.view.impl.activity.signin.RegisterActivity;
import com.lanvaria.lqb.view.impl.activity.signin.ResetActivity;
import com.lanvaria.lqb.view.impl.activity.signin.ResetPasswordActivity;
import com.lanvaria.lqb.view.impl.activity.signin.SignInActivity;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;
import com.lanvaria.lqb.view.impl.activity.webview.JsAndroidBannerConnection;
import com.lanvaria.lqb.view.impl.activity.webview.WebViewActivity;
import com.lanvaria.lqb.view.widget.lock.LocusPassWordView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.lang.reflect.Field;

/** Register, sign in and the session, password reset, gesture lock and fingerprint, forced logout. */
public class AccountJobsTest extends AppTestBase {
    /**
     * Top row, then down the right column; more than the four points the lock screen requires, and
     * saved as the string 01258.
     */
    private static final int[] PATTERN = {0, 1, 2, 5, 8};

    @Test
    public void registerFromPersonalTab() {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        // The third bottom tab; while nobody is signed in it opens SignInActivity.
        click(tab(main, 2));
        SignInActivity s = follow(main, SignInActivity.class);
        click(s.findViewById(R.id.tv_quick_registration));
        RegisterActivity r = follow(s, RegisterActivity.class);
        click(r.findViewById(R.id.tv_agreement));
        AllH5WebActivity h5 = follow(r, AllH5WebActivity.class);
        // Waits until the agreement page has loaded a URL before registration continues in r.
        waitUntil(() -> shadowOf((WebView) h5.findViewById(R.id.webview_about)).getLastLoadedUrl() != null);
        String phone = newPhone();
        text(r, R.id.et_name, phone);
        click(r.findViewById(R.id.tv_verification));
        // The code is read from the server rather than fixed in the test, so the test does not
        // depend on its value.
        waitUntil(() -> server.lastCode(phone) != null);
        text(r, R.id.et_verification, server.lastCode(phone));
        text(r, R.id.et_password, "abc123");
        click(r.findViewById(R.id.tv_singin));
        waitUntil(() -> MyApplication.loginBean != null);
        // Registration started MainActivity again; handing that intent to the running main is what
        // shows the red-packet dialog checked next.
        deliver(r, mc);
        assertEquals("30元红包", shown(ShadowDialog.getLatestDialog().findViewById(R.id.tv_regiest_redpackage)));
        // Three pages once signed in; invalidTokenSignsOut expects two after sign-out.
        assertEquals(3, pager(main).getAdapter().getCount());
        GroupLockActivity g = follow(main, GroupLockActivity.class);
        // The first draw sets the pattern and the second confirms it; only then does
        // GroupLockActivity finish.
        draw(g.findViewById(R.id.group_lock_password), PATTERN);
        draw(g.findViewById(R.id.group_lock_password), PATTERN);
        assertTrue(g.isFinishing());
        assertEquals("01258", new UserDataDao(g).findAll(phone).gesturelock_password);
    }

    @Test
    public void registerRefusesBadInput() {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View go = r.findViewById(R.id.tv_singin);
        text(r, R.id.et_password, "abc123");
        text(r, R.id.et_verification, "123456");
        // The button stays disabled while the phone field is empty.
        assertFalse(go.isEnabled());
        // Seven digits are rejected on the device, before any request.
        text(r, R.id.et_name, "1380013");
        click(go);
        assertEquals("请输入正确的手机号码", lastToast());
        String phone = newPhone();
        text(r, R.id.et_name, phone);
        click(r.findViewById(R.id.tv_verification));
        waitUntil(() -> server.lastCode(phone) != null);
        // Chooses a code that surely differs from the one the server sent.
        text(r, R.id.et_verification, "000000".equals(server.lastCode(phone)) ? "111111" : "000000");
        click(go);
        waitUntil(() -> "验证码错误或已失效".equals(lastToast()));
        assertNull(MyApplication.loginBean);
        // Unticking the agreement box disables the button again even with every field filled.
        click(r.findViewById(R.id.iv_gouxuan));
        assertFalse(go.isEnabled());
    }

    @Test
    public void signInIsKeptAndRefreshed() {
        String phone = signUp("abc123");
        Application app = RuntimeEnvironment.getApplication();
        // Removes the saved sign-in so MainActivity starts signed out although the account exists.
        CommonUtils.clearLocationUserInfo(app);
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        click(tab(main, 2));
        SignInActivity s = follow(main, SignInActivity.class);
        text(s, R.id.et_name, phone);
        text(s, R.id.et_password, "abc999");
        click(s.findViewById(R.id.tv_singin));
        // A wrong password gives this message and leaves loginBean unset.
        waitUntil(() -> "手机号或密码错误".equals(lastToast()));
        assertNull(MyApplication.loginBean);
        ((TextView) s.findViewById(R.id.et_name)).getEditableText().replace(0, 11, phone); // retyped over the selected number
        text(s, R.id.et_password, "abc123");
        click(s.findViewById(R.id.tv_singin));
        waitUntil(() -> MyApplication.loginBean != null);
        assertTrue(s.isFinishing());
        deliver(s, mc);
        // After sign-in, MainActivity is back on the tab the sign-in started from.
        assertEquals(2, pager(main).getCurrentItem());
        String token = MyApplication.loginBean.data.token;
        // The token read back from storage on restart is the same one.
        restart();
        assertEquals(token, MyApplication.loginBean.data.token);

        JsonObject saved = JsonParser.parseString(SPUtils.getString(app, "phonenumber" + phone, null)).getAsJsonObject();
        // An expiry one millisecond in the past, together with the server no longer accepting the
        // old tokens, forces the next start to fetch a new token.
        saved.getAsJsonObject("data").addProperty("expirydate", System.currentTimeMillis() - 1);
        SPUtils.saveString(app, "phonenumber" + phone, saved.toString());
        server.expireTokens(phone);
        restart();
        // Waits for the refreshed token; its expiry must then lie in the future.
        waitUntil(() -> !token.equals(MyApplication.loginBean.data.token));
        String fresh = MyApplication.loginBean.data.token;
        assertTrue(MyApplication.loginBean.data.expirydate > System.currentTimeMillis());
        restart();
        // A third start keeps the refreshed token instead of fetching another.
        assertEquals(fresh, MyApplication.loginBean.data.token);
    }

    @Test
    public void loginReloadsTheWaitingPages() {
        String phone = signUp("abc123");
        CommonUtils.clearLocationUserInfo(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.home_about));
        AllH5WebActivity h5 = follow(main, AllH5WebActivity.class);
        ViewGroup notices = main.findViewById(R.id.home_vertical_viewpager);
        // A one-element array, since the lambda cannot assign a local variable.
        View[] notice = new View[1];
        waitUntil(() -> {
            // Lets 3000 ms pass on each try so the notices can arrive and turn over, then takes a
            // child whose text is not empty.
            passTime(3000);
            for (int i = 0; i < notices.getChildCount(); i++) if (!shown(notices.getChildAt(i)).isEmpty()) notice[0] = notices.getChildAt(i);
            return notice[0] != null;
        });
        click(notice[0]);
        WebViewActivity page = follow(main, WebViewActivity.class);
        WebView w1 = h5.findViewById(R.id.webview_about), w2 = page.findViewById(R.id.webview_about);
        ((JsAndroidBannerConnection) shadowOf(w2).getJavascriptInterface("AndroidWebView")).appLogin();
        SignInActivity s = follow(page, SignInActivity.class);
        text(s, R.id.et_name, phone);
        text(s, R.id.et_password, "abc123");
        click(s.findViewById(R.id.tv_singin));
        waitUntil(s::isFinishing);
        // Both web views, the one opened from the home screen and the notice page, reload exactly
        // once after sign-in.
        assertEquals(1, shadowOf(w1).getReloadInvocations());
        assertEquals(1, shadowOf(w2).getReloadInvocations());
    }

    @Test
    public void resetPasswordFromSignIn() {
        String phone = signUp("abc123");
        CommonUtils.clearLocationUserInfo(RuntimeEnvironment.getApplication());
        SignInActivity s = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(s.findViewById(R.id.forgot_password));
        ResetActivity r = follow(s, ResetActivity.class);
        text(r, R.id.et_name, phone);
        // The code sent at sign-up is remembered so the wait below catches the new one.
        String used = server.lastCode(phone);
        click(r.findViewById(R.id.tv_verification));
        waitUntil(() -> !used.equals(server.lastCode(phone)));
        text(r, R.id.et_verification, server.lastCode(phone));
        click(r.findViewById(R.id.tv_singin));
        waitUntil(r::isFinishing);
        ResetPasswordActivity rp = follow(r, ResetPasswordActivity.class);
        text(rp, R.id.et_password, "new456");
        click(rp.findViewById(R.id.tv_singin));
        waitUntil(rp::isFinishing);
        assertEquals("修改密码成功", lastToast());
        // s is still open below the reset screens; the old password is now refused and the new one
        // accepted.
        text(s, R.id.et_name, phone);
        text(s, R.id.et_password, "abc123");
        click(s.findViewById(R.id.tv_singin));
        waitUntil(() -> "手机号或密码错误".equals(lastToast()));
        text(s, R.id.et_password, "new456");
        click(s.findViewById(R.id.tv_singin));
        waitUntil(() -> MyApplication.loginBean != null);
    }

    @Test
    public void gestureLockAskedOnReturnAndOnStart() {
        String phone = signUp("abc123");
        ActivityController<AccountSafeActivity> ac = Robolectric.buildActivity(AccountSafeActivity.class).setup();
        AccountSafeActivity a = ac.get();
        click(a.findViewById(R.id.fl_finger_password));
        GroupLockActivity g = follow(a, GroupLockActivity.class);
        // Three points are too few, and the screen says so.
        draw(g.findViewById(R.id.group_lock_password), 0, 1, 2);
        assertEquals("至少连接4个点以上", shown(g.findViewById(R.id.group_lock_text2)));
        draw(g.findViewById(R.id.group_lock_password), PATTERN);
        draw(g.findViewById(R.id.group_lock_password), PATTERN);
        returnResult(a, g);
        assertTrue(a.findViewById(R.id.img_finger_toggle).isSelected());

        // Leaving and resuming the app with the lock on brings up GroupUnLockActivity.
        GroupUnLockActivity u = backFromBackground(ac);
        draw(u.findViewById(R.id.group_unlock_password), 0, 1, 2, 3);
        // One wrong pattern leaves four of five tries.
        assertEquals("很抱歉，密码错误，还有4次机会！", shown(u.findViewById(R.id.group_unlock_state)));
        draw(u.findViewById(R.id.group_unlock_password), PATTERN);
        assertTrue(u.isFinishing());

        restart();
        // With the saved guide flag false, SplashActivity leads to MainActivity after a second,
        // and MainActivity then asks for the pattern.
        SPUtils.saveBoolean(RuntimeEnvironment.getApplication(), "guide", false);
        SplashActivity sp = Robolectric.buildActivity(SplashActivity.class).setup().get();
        passTime(1000);
        MainActivity main = follow(sp, MainActivity.class);
        u = follow(main, GroupUnLockActivity.class);
        // The tries are back to five after the earlier successful unlock.
        assertEquals(5, new UserDataDao(u).findAll(phone).gesturelock_times);
        click(u.findViewById(R.id.group_unlock_forget_code));
        // Confirming the forgot-pattern dialog signs out and leads to SignInActivity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertNull(MyApplication.loginBean);
        follow(u, SignInActivity.class);
    }

    @Test
    public void gestureTriesRunOutAndTurningOffAsksForIt() {
        String phone = signUp("abc123");
        ActivityController<AccountSafeActivity> ac = Robolectric.buildActivity(AccountSafeActivity.class).setup();
        AccountSafeActivity a = ac.get();
        click(a.findViewById(R.id.fl_finger_password));
        GroupLockActivity g = follow(a, GroupLockActivity.class);
        draw(g.findViewById(R.id.group_lock_password), PATTERN);
        draw(g.findViewById(R.id.group_lock_password), 0, 3, 6, 7);
        // A confirmation that differs from the first draw is refused with this message.
        assertEquals("与第一次设置手势密码不一致，请重新设置", shown(g.findViewById(R.id.group_lock_text2)));
        // Lets 2000 ms pass before the pattern is set again from the start.
        passTime(2000);
        draw(g.findViewById(R.id.group_lock_password), PATTERN);
        draw(g.findViewById(R.id.group_lock_password), PATTERN);
        returnResult(a, g);

        // With the lock on, the same row now asks for the pattern: one wrong try costs a chance,
        // and the right pattern turns the lock off.
        click(a.findViewById(R.id.fl_finger_password));
        g = follow(a, GroupLockActivity.class);
        draw(g.findViewById(R.id.group_lock_password), 0, 3, 6, 7);
        assertEquals("很抱歉，密码错误，还有4次机会！", shown(g.findViewById(R.id.group_lock_text2)));
        draw(g.findViewById(R.id.group_lock_password), PATTERN);
        returnResult(a, g);
        assertFalse(a.findViewById(R.id.img_finger_toggle).isSelected());
        assertFalse(new UserDataDao(a).findAll(phone).gesturelock_bl);

        click(a.findViewById(R.id.fl_finger_password));
        g = follow(a, GroupLockActivity.class);
        draw(g.findViewById(R.id.group_lock_password), PATTERN);
        draw(g.findViewById(R.id.group_lock_password), PATTERN);
        returnResult(a, g);
        GroupUnLockActivity u = backFromBackground(ac);
        // Five wrong patterns use up every try: the user is signed out and the saved phone number
        // is removed, so reading it gives the default -1.
        for (int i = 0; i < 5; i++) draw(u.findViewById(R.id.group_unlock_password), 0, 3, 6, 7);
        assertEquals("解锁次数已到，请重新登录", lastToast());
        assertNull(MyApplication.loginBean);
        assertEquals("-1", SPUtils.getString(a, "phonenumber", "-1"));
        follow(u, SignInActivity.class);
    }

    @Test
    public void fingerprintUnlocksWhereTurnedOn() {
        // Fake fingerprint hardware with one enrolled finger, set up before the account exists.
        ShadowFingerprintManager fm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(true);
        fm.setDefaultFingerprints(1);
        String phone = signUp("abc123");
        ActivityController<AccountSafeActivity> ac = Robolectric.buildActivity(AccountSafeActivity.class).setup();
        AccountSafeActivity a = ac.get();
        click(a.findViewById(R.id.fl_finger_password));
        GroupLockActivity g = follow(a, GroupLockActivity.class);
        draw(g.findViewById(R.id.group_lock_password), PATTERN);
        draw(g.findViewById(R.id.group_lock_password), PATTERN);
        returnResult(a, g);
        click(a.findViewById(R.id.fl_finger_password2));
        // Turning fingerprint unlock on needs a successful scan; the passTime after it lets the
        // result be handled.
        fm.authenticationSucceeds();
        passTime(1000);
        assertTrue(a.findViewById(R.id.img_finger_toggle2).isSelected());
        assertTrue(new UserDataDao(a).findAll(phone).fingerlock_bl);

        GroupUnLockActivity u = backFromBackground(ac);
        click(u.findViewById(R.id.group_unlock_finger));
        // A failed scan keeps the unlock screen open; a later success closes it.
        fm.authenticationFails();
        passTime(1000);
        assertFalse(u.isFinishing());
        fm.authenticationSucceeds();
        passTime(1000);
        assertTrue(u.isFinishing());
    }

    @Test
    public void invalidTokenSignsOut() {
        String phone = signUp("abc123");
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        // The tab's next request carries a token the server no longer accepts, which signs the
        // user out with a toast.
        server.invalidateTokens(phone);
        click(tab(main, 2));
        waitUntil(() -> MyApplication.loginBean == null);
        deliver(main, mc);
        // Two pages once signed out.
        assertEquals(2, pager(main).getAdapter().getCount());
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("登录信息已失效，请重新登录"));
        follow(main, SignInActivity.class);
    }

    /**
     * Child i of the bottom bar, counted from 0.
     */
    private static View tab(MainActivity main, int i) {
        return ((ViewGroup) main.findViewById(R.id.bottom)).getChildAt(i);
    }

    private static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.home_viewPager);
    }

    private static String shown(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Hands the MainActivity intent that `from` started to the running (singleTask) MainActivity. */
    private static void deliver(Activity from, ActivityController<MainActivity> mc) {
        // Fails unless from's last started activity is MainActivity; newIntent then delivers the
        // intent to the running main, and idle runs what that posts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        mc.newIntent(next);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives the caller the result of an activity it started for a result, once that one finished. */
    private static void returnResult(Activity caller, Activity done) {
        assertTrue(done.isFinishing());
        // Passes the finished activity's intent, its result code and no data to the caller as the
        // result, then runs what the caller posts.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The process starts anew: no activity runs, and MyApplication.onCreate reads the saved login. */
    private static void restart() {
        // The static session fields are reset first so onCreate can only get them from storage.
        MyApplication.loginBean = null;
        MyApplication.mPhone = "-1";
        noActivityStarted();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** The app goes to the background with this activity and comes back to it. */
    private static GroupUnLockActivity backFromBackground(ActivityController<? extends Activity> c) {
        c.pause().stop();
        noActivityStarted();
        c.restart().resume();
        return follow(c.get(), GroupUnLockActivity.class);
    }

    /**
     * Sets MyLifecycleHandler's static int fields started and stopped to 0 through reflection, so
     * its counts show no running activity; a renamed field fails the test as an AssertionError.
     */
    private static void noActivityStarted() {
        try {
            for (String name : new String[]{"started", "stopped"}) {
                Field f = MyLifecycleHandler.class.getDeclaredField(name);
                f.setAccessible(true);
                f.setInt(null, 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws a pattern through the given points (0-8, row by row) on a laid-out gesture view. */
    private static void draw(LocusPassWordView v, int... points) {
        // Same cell and centring as LocusPassWordView, so each event lands on the centre of its
        // point.
        float cell = Math.min(v.getWidth(), v.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        // Sends one event more than there are points: for 0, 1, 2 that is down on 0, move to 1,
        // move to 2 and up on 2, with the last point repeated for the up.
        for (int k = 0; k <= points.length; k++) {
            int i = points[Math.min(k, points.length - 1)];
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t, action, (v.getWidth() - 3 * cell) / 2 + cell * (i % 3 + 0.5f),
                    (v.getHeight() - 3 * cell) / 2 + cell * (i / 3 + 0.5f), 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        // Runs what the touch handling posted to the main looper before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
