package com.lanvaria.lqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvaria.lqb.view.impl.activity.signin.RegisterActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Runs the app under Robolectric against the stand-in server on 127.0.0.1, which the
 * lqb.server setting points the network engine at. The server keeps its state for the whole
 * run, so each test signs up its own phone number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    protected static StandInServer server;
    private static long nextPhone = 13800000000L + (System.currentTimeMillis() % 100000) * 1000;

    /** The screens of this test, each with the last lifecycle step it went through. */
    private final java.util.Map<Activity, String> screens = new java.util.LinkedHashMap<>();

    /** Closes every screen the test left open, so none of them answers the next test's events. */
    @org.junit.After
    public void closeScreens() {
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (java.util.Map.Entry<Activity, String> e : screens.entrySet()) {
            Activity a = e.getKey();
            String state = e.getValue();
            try {
                a.finish();
                if (state.equals("resumed")) in.callActivityOnPause(a);
                if (!state.equals("stopped") && !state.equals("created")) in.callActivityOnStop(a);
                if (!state.equals("destroyed")) in.callActivityOnDestroy(a);
            } catch (RuntimeException ignored) {
                // a screen that can't close cleanly is dropped all the same
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, android.os.Bundle b) { screens.put(a, "created"); }
            public void onActivityStarted(Activity a) { screens.put(a, "started"); }
            public void onActivityResumed(Activity a) { screens.put(a, "resumed"); }
            public void onActivityPaused(Activity a) { screens.put(a, "paused"); }
            public void onActivityStopped(Activity a) { screens.put(a, "stopped"); }
            public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
            public void onActivityDestroyed(Activity a) { screens.put(a, "destroyed"); }
        });
        // A new app run: screens that other tests left open keep their EventBus subscriptions.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("lqb.server", server.baseUrl());
        MyApplication.loginBean = null;
        MyApplication.mPhone = "-1";
    }

    protected static String newPhone() {
        return String.valueOf(nextPhone++);
    }

    /** Runs the main looper until the condition holds; replies arrive from OkHttp's threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's own delayed work run, as time passes on a device. */
    protected static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Starts the activity the app itself asked for last, the way the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        ActivityController<T> c = Robolectric.buildActivity(expected, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Signs a new user up through the register screen, which also signs them in; returns the phone. */
    protected static String signUp(String password) {
        String phone = newPhone();
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        text(r, R.id.et_name, phone);
        click(r.findViewById(R.id.tv_verification));
        waitUntil(() -> server.lastCode(phone) != null);
        text(r, R.id.et_verification, server.lastCode(phone));
        text(r, R.id.et_password, password);
        click(r.findViewById(R.id.tv_singin));
        waitUntil(() -> MyApplication.loginBean != null);
        return phone;
    }

    protected ActivityController<com.lanvaria.lqb.view.impl.activity.MainActivity> main;

    /** MainActivity as the splash starts it after sign-up, turned to the Personal page. */
    protected com.lanvaria.lqb.view.impl.activity.MainActivity personalPage() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // left from sign-up
        main = Robolectric.buildActivity(com.lanvaria.lqb.view.impl.activity.MainActivity.class).setup();
        click(((android.view.ViewGroup) main.get().findViewById(R.id.bottom)).getChildAt(2));
        return main.get();
    }

    protected static void text(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A link to another site leaves the page's WebView (and its bridge) for the browser. */
    protected static void assertOutsideSiteOpensInTheBrowser(WebView v) {
        String url = "http://other.example/page";
        assertTrue(shadowOf(v).getWebViewClient().shouldOverrideUrlLoading(v, url));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }
}
