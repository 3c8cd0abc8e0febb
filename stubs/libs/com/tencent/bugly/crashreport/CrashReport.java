// Stand-in for Tencent Bugly's crash reporting. The served com.tencent.bugly:crashreport 4.1.9.3
// starts by reaching its own upload hosts and reading /proc, which this machine can't give it (it
// prints failures at every start), so the app gets this plain stand-in: it keeps the app id it is
// given and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }
}
