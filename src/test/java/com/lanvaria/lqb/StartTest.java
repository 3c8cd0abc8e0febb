/*
 * Tests the app's start: the manifest's launcher activity is launched, the clock is moved past the
 * splash delay, and started intents are followed to the guide or to the main screen. The saved
 * "guide" flag decides which; main() sets it to false so that later runs skip the guide. The tests
 * also cover the login that MyApplication.onCreate restores, the update dialog held in the static
 * MainActivity.dialogList, and the double back press that leaves the app.
 */
package com.lanvaria.lqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.lanvaria.lqb.utils.CacheUtils;
import com.lanvaria.lqb.utils.SPUtils;
import com.lanvaria.lqb.view.impl.activity.GuideActivity;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.SplashActivity;
import com.lanvaria.lqb.view.impl.activity.signin.SignInActivity;
import com.lanvaria.lqb.view.impl.fragment.home.PersonalFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start: splash, first-run guide, the main screen's tabs, version check, back. */
public class StartTest extends AppTestBase {
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the manifest's LAUNCHER activity, as the system does. */
    private static Activity launch() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The class is resolved from the manifest's launch intent rather than named here;
        // asSubclass throws ClassCastException if that component is not an Activity.
        Class<? extends Activity> c = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, launch).setup().get();
    }

    /** A later run: the guide was seen, so the splash leads straight to the main screen. */
    private static MainActivity main() throws Exception {
        // false means the guide was already seen; the first test shows the guide writing false
        // once it is done.
        SPUtils.saveBoolean(app(), "guide", false);
        Activity splash = launch();
        passTime(1000);
        MainActivity main = follow(splash, MainActivity.class);
        AppStart.settle();
        return main;
    }

    @Test
    public void firstRunGoesThroughTheGuideToMain() throws Exception {
        // The banner cache starts as "", so the later check proves the start itself fetched and
        // cached the banners.
        assertEquals("", CacheUtils.getJson("banner"));
        Activity splash = launch();
        passTime(900); // the splash waits 1 s
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // 900 + 100 ms reaches the 1 s delay, so the next activity must start now and not before.
        passTime(100);
        GuideActivity guide = follow(splash, GuideActivity.class);
        assertTrue(splash.isFinishing());
        AppStart.settle(); // the banners are fetched and cached for the home page
        assertTrue(CacheUtils.getJson("banner").contains("新手福利"));
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // the enter box (x 9.2..17.2 of 26.4, y 42.8..45.2 of 47) does nothing before the last page
        float x = pager.getWidth() * 13.2f / 26.4f, y = pager.getHeight() * 44f / 47f;
        // Pages 0 and 1 each get a tap that must start nothing, then a swipe; after two swipes the
        // pager is on page 2.
        for (int page = 0; page < 2; page++) {
            AppStart.tap(guide, x, y);
            assertNull(shadowOf(guide).peekNextStartedActivity());
            AppStart.swipe(guide, pager);
        }
        assertEquals(2, pager.getCurrentItem());
        AppStart.tap(guide, x, y);
        MainActivity main = follow(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
        // It is read with true as the default, so false proves the guide wrote the flag.
        assertFalse(SPUtils.getBoolean(app(), "guide", true));
        // signed out: Home and Money only; the third tab asks to sign in
        ViewPager pages = main.findViewById(R.id.home_viewPager);
        assertEquals(2, pages.getAdapter().getCount());
        click(((ViewGroup) main.findViewById(R.id.bottom)).getChildAt(2));
        // peek leaves the intent queued for follow while its extra is read here.
        Intent signIn = shadowOf(main).peekNextStartedActivity();
        follow(main, SignInActivity.class);
        assertEquals("gotopersonal", signIn.getStringExtra("gotopersonal"));
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void laterRunWithSavedLoginGoesStraightToMain() throws Exception {
        String phone = signUp("abc12345");
        // Intents left over from the sign-up are cleared, so a later peek sees only what the start
        // opens.
        shadowOf((Application) app()).clearNextStartedActivities();
        // a new process: MyApplication restores the saved login
        MyApplication.loginBean = null;
        MyApplication.mPhone = "-1";
        ((MyApplication) app()).onCreate();
        assertEquals(phone, MyApplication.mPhone);
        assertTrue(MyApplication.loginBean != null);
        MainActivity main = main(); // gesture lock off: no unlock screen on top
        assertNull(shadowOf(main).peekNextStartedActivity());
        ViewPager pages = main.findViewById(R.id.home_viewPager);
        // Signed in, the pager has three pages against two when signed out.
        assertEquals(3, pages.getAdapter().getCount());
        ViewGroup bottom = main.findViewById(R.id.bottom);
        click(bottom.getChildAt(1));
        assertEquals(1, pages.getCurrentItem());
        click(bottom.getChildAt(2));
        assertEquals(2, pages.getCurrentItem());
        assertTrue(((FragmentPagerAdapter) pages.getAdapter()).getItem(2) instanceof PersonalFragment);
        assertTrue(((ViewGroup) bottom.getChildAt(2)).getChildAt(0).isSelected());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void updateDialogOnlyForANewerVersion() throws Exception {
        main();
        // With the server at version 1, "1.0.0", no update dialog is registered.
        assertNull(MainActivity.dialogList.get(MainActivity.DIALOG_UPDATE_APP));
        // Version 2 is newer but not forced; the finally block puts the server back to version 1
        // for the other tests.
        server.setVersion(2, "1.0.1", false);
        try {
            MainActivity main = main();
            Dialog update = MainActivity.dialogList.get(MainActivity.DIALOG_UPDATE_APP);
            assertTrue(update.isShowing());
            click(update.findViewById(R.id.tv_dialog_cancle));
            assertFalse(update.isShowing());
            assertFalse(main.isFinishing());
            // Cancelling also removes the dialog from dialogList, not just hides it.
            assertNull(MainActivity.dialogList.get(MainActivity.DIALOG_UPDATE_APP));
            server.setVersion(3, "1.0.2", true); // a forced update: cancelling it leaves the app
            main = main();
            click(MainActivity.dialogList.get(MainActivity.DIALOG_UPDATE_APP).findViewById(R.id.tv_dialog_cancle));
            assertTrue(main.isFinishing());
        } finally {
            server.setVersion(1, "1.0.0", false);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = main();
        back(main);
        assertEquals("再按一次退出乐钱宝", lastToast());
        Thread.sleep(2100); // the app reads the wall clock
        // After 2.1 s the first press has expired, so this press only starts a new window and the
        // next one, within two seconds, finishes.
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnTheSplashOpensNothing() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        back(c.get());
        c.pause().stop().destroy(); // the system ends the finished splash
        // After the splash is destroyed, passing its 1 s delay must start nothing.
        passTime(1000);
        assertNull(shadowOf(c.get()).peekNextStartedActivity());
    }

    /**
     * Activity's default handling calls onBackPressed only on an up event that follows a tracked
     * down event, so both are sent.
     */
    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
