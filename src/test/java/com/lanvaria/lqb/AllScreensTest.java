package com.lanvaria.lqb;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class AllScreensTest extends AppTestBase {
    @Test
    public void everyActivityOpens() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] acts = pm.getPackageInfo("com.lanvaria.lqb", PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo a : acts) {
            try {
                Robolectric.buildActivity((Class) Class.forName(a.name)).setup();
                passTime(500);
            } catch (Throwable t) {
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().startsWith("com.lanvaria")) { at = e; break; }
                failed.add(a.name + ": " + c + " at " + at);
            }
        }
        for (String f : failed) System.out.println("FAILED " + f);
        if (!failed.isEmpty()) throw new AssertionError(failed.size() + " failed");
    }
}
