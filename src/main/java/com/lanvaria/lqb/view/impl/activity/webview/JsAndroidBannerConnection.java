/*
 * Exposes methods that page JavaScript can call on the hosting activity: reading the login token
 * and the version name, opening the main screen or the sign-in screen, and sharing a link. Every
 * Intent and the share call go through the activity given to the constructor, so an instance is
 * tied to that activity's lifetime.
 */
package com.lanvaria.lqb.view.impl.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.Config;
import com.lanvaria.lqb.utils.JsonUtils;
import com.lanvaria.lqb.utils.ShareUtils;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.signin.SignInActivity;

public class JsAndroidBannerConnection
{
    /**
     * Context for every Intent this bridge starts and for the share call.
     */
    private Activity activity;

    public JsAndroidBannerConnection(Activity activity)
    {
        this.activity = activity;
    }

    @JavascriptInterface
    public String appGetToken()
    {
        // Gives an empty string instead of a token when no login is held.
        return MyApplication.loginBean != null?MyApplication.loginBean.data.token:"";
    }

    @JavascriptInterface
    public String appGetVerison()
    {
        return Config.VERSION_NAME;
    }

    @JavascriptInterface
    public void appGoInvestment()
    {
        Intent intent = new Intent(activity, MainActivity.class);
        // The extra is the only thing that marks this Intent for MainActivity; its key and value
        // are the same text.
        intent.putExtra("gotomoney","gotomoney");
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void appLogin()
    {
        Intent loginIntent = new Intent(activity, SignInActivity.class);
        activity.startActivity(loginIntent);
    }

    @JavascriptInterface
    public void appShare(String jsonObject)
    {
        String shareTitle = "老伙计帮帮忙！我的226元无门槛红包就靠你了！";
        String shareContent = "乐钱宝一周年盛典，大额红包送送送，每次助力可帮我抢周年红包，考验友谊的时刻到了！";
        String shareImg = CommonUtils.formatUrl("img/icon_leqianbao@3x.png");
        // Only the url field of the JSON argument is used; the title, text and image are fixed
        // here.
        String shareLink = (String) JsonUtils.jsonObject2Map(jsonObject).get("url");
        // A missing or empty url skips sharing without telling the page.
        if (!CommonUtils.isEmpty(shareLink)) {
            ShareUtils.Share(true, activity, shareTitle, shareContent, shareImg, shareLink, null);
        }
    }
}
