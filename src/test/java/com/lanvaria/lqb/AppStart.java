/*
 * Drives the whole app from its launcher entry, one screen after another, and saves a PNG of each
 * screen. `launchServer` starts `StandInServer` before `AppTestBase`'s `@Before` runs, which then
 * finds `server` set and reuses it. `run` moves the app forward in a fixed order: `passTime` and
 * `look` advance the main looper's clock, `settle` waits for OkHttp calls in flight, and `follow`
 * builds the activity the app last asked to start. Touches go through `touch`, which idles the
 * main looper after each event so that any click work the event posts runs at once.
 */
package com.lanvaria.lqb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvaria.lqb.view.impl.activity.GuideActivity;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.financing.FullRepayActivity;
import com.lanvaria.lqb.view.impl.activity.signin.SignInActivity;
import com.lanvaria.myokhttp.OkHttpEngine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

import standin.server.StandInServer;

/**
 * The program: `mvn -B test -Dtest=AppStart`. Starts the stand-in server, points the app at it
 * with the lqb.server setting and launches the manifest's LAUNCHER activity (Robolectric has made
 * MyApplication from the manifest), then follows what the app starts while time passes and a user
 * pages the guide and taps the bottom bar. Prints each screen and writes target/screens/n-Name.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    /**
     * Counts saved screenshots. It is pre-incremented, so the first file is numbered 1.
     */
    private int shots;

    @BeforeClass
    public static void launchServer() {
        server = StandInServer.start(0);
        System.setProperty("lqb.server", server.baseUrl());
    }

    @Test
    public void run() throws Exception {
        // Builds the launch intent from the manifest's LAUNCHER entry rather than from a named
        // class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // `asSubclass` throws `ClassCastException` if the launcher component is not an Activity.
        Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // `setup()` takes the activity through create, start, resume and making it visible.
        Activity splash = Robolectric.buildActivity(first, launch).setup().get();
        shot(splash, "");
        // One second of looper time lets the first screen's delayed work run, so that `follow`
        // finds the `GuideActivity` it started.
        passTime(1000);
        GuideActivity guide = follow(splash, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Page 0 is shot as it opens and each later page needs one swipe. With three pages the
        // files are 2-GuideActivity-1, 3-GuideActivity-2 and 4-GuideActivity-3.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            if (page > 0) swipe(guide, pager);
            shot(guide, "-" + (page + 1));
        }
        // Searches the pager's last child view for a TextView with this exact text. `findText`
        // returns null if it is absent.
        View enter = findText((ViewGroup) pager.getChildAt(pager.getChildCount() - 1), "立即体验");
        tap(guide, enter);
        MainActivity main = follow(guide, MainActivity.class);
        // Waits for the home screen's requests to finish before the six seconds of looking.
        settle();
        look(6000); // the notice bar moves on every 3 s, to notices fetched after its first pages
        shot(main, "-Home");
        ViewGroup bottom = main.findViewById(R.id.bottom);
        // Bottom-bar child 1 is the tab shot as Money. Child 2, clicked later, is expected to
        // start `SignInActivity`, since `AppTestBase` clears `loginBean` before each test.
        click(bottom.getChildAt(1));
        shot(main, "-Money");
        click(findText(main.findViewById(R.id.money_recyclerview), "查看满标/还款项目 >"));
        Activity full = follow(main, FullRepayActivity.class);
        shot(full, "");
        // Closes the full-repay screen so that the next clicks go to the main screen's bar.
        click(full.findViewById(R.id.iv_back));
        click(bottom.getChildAt(2));
        shot(follow(main, SignInActivity.class), "");
    }

    private void shot(Activity a, String page) throws Exception {
        settle();
        look(1000);
        // The bitmap matches the decor view's laid-out size, which follows the
        // `w360dp-h640dp-xhdpi` qualifiers.
        View decor = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b)); // a first frame starts the pictures' fade-in
        passTime(400);
        // Clears the first frame to transparent so that the second drawing is not laid over it.
        b.eraseColor(0);
        decor.draw(new Canvas(b));
        // Builds the file name from the count, the activity's simple name and the suffix, e.g.
        // 6-MainActivity-Home.png.
        File f = new File("target/screens/" + (++shots) + "-" + a.getClass().getSimpleName() + page + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + a.getClass().getSimpleName() + page + " -> " + f);
    }

    /** Lets time pass while the user looks; pictures arrive meanwhile on Glide's threads. */
    private static void look(long millis) throws InterruptedException {
        // Each 100 ms of looper time costs 50 ms of real sleep, so that Glide's threads can
        // deliver. `look(1000)` makes 10 rounds: 500 ms real and 1000 ms virtual.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(50);
            passTime(100);
        }
    }

    /** A finger drags from right to left across most of the pager. */
    static void swipe(Activity a, View pager) {
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // Vertical middle, from 90% of the width to 10%, in window coordinates, as
        // `dispatchTouchEvent` expects.
        float y = at[1] + pager.getHeight() / 2f, x0 = at[0] + pager.getWidth() * 0.9f, x1 = at[0] + pager.getWidth() * 0.1f;
        long down = SystemClock.uptimeMillis();
        touch(a, down, down, MotionEvent.ACTION_DOWN, x0, y);
        // Ten moves, 16 ms apart, each covering a tenth of the distance. At i = 5 the finger is at
        // the pager's middle.
        for (int i = 1; i <= 10; i++) {
            passTime(16);
            touch(a, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y);
        }
        touch(a, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y);
        // Gives the pager's settling scroll a second to finish before the next shot.
        passTime(1000);
    }

    static void tap(Activity a, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        tap(a, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
    }

    /**
     * Down and up 100 ms apart, at the same point.
     */
    static void tap(Activity a, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(a, down, down, MotionEvent.ACTION_DOWN, x, y);
        passTime(100);
        touch(a, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
    }

    static void touch(Activity a, long down, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
        a.dispatchTouchEvent(e);
        e.recycle();
        // Runs whatever the dispatched event posted to the main looper before the next event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app's requests in flight have been answered and their replies handled. */
    static void settle() throws Exception {
        // `mClient` is private, so reflection reads the client of the engine's shared instance.
        Field f = OkHttpEngine.class.getDeclaredField("mClient");
        f.setAccessible(true);
        OkHttpClient client = (OkHttpClient) f.get(OkHttpEngine.getInstance(RuntimeEnvironment.getApplication()));
        // `waitUntil` idles the main looper between checks and fails after 10 s if calls are still
        // running.
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals `text` char for char,
     * or null when there is none.
     */
    private static View findText(ViewGroup g, String text) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof TextView && text.contentEquals(((TextView) c).getText())) return c;
            View inner = c instanceof ViewGroup ? findText((ViewGroup) c, text) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
