package com.lanvaria.lqb;

import org.junit.Test;
import org.robolectric.Robolectric;
import com.lanvaria.lqb.view.impl.activity.*;

public class SmokeTest extends AppTestBase {
    @Test
    public void splash() {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        passTime(1100);
        GuideActivity g = follow(s, GuideActivity.class);
    }
}
