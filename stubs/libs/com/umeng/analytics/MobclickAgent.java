// Stand-in for the Umeng analytics SDK's MobclickAgent. The served com.umeng.sdk:analytics 7.5.3
// fails bytecode verification under Robolectric (VerifyError in its obfuscated classes), so the app
// gets this plain stand-in: it counts the page sessions it is told about and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType { E_UM_NORMAL }

    private static EScenarioType scenarioType;
    private static int resumedPages;

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void onResume(Context context) {
        resumedPages++;
    }

    public static void onPause(Context context) {
        resumedPages--;
    }
}
