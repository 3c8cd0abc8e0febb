package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for OnekeyShare of ShareSDK (cn.sharesdk.onekeyshare), which no registry in reach
 * serves. There is no share service here: show() records the share in SHARES (platform, title,
 * titleUrl, text, imageUrl, url; platform null when none was set) and then, on the main thread,
 * reports it complete to the callback with the same values.
 */
public class OnekeyShare {
    /** Every share shown, oldest first, for tests to read. */
    public static final List<HashMap<String, Object>> SHARES = new ArrayList<>();

    private final HashMap<String, Object> params = new HashMap<>();
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    /** Authorization is never done here, so there is no single sign-on to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final HashMap<String, Object> share = new HashMap<>(params);
        SHARES.add(share);
        final PlatformActionListener listener = callback;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(new Platform((String) share.get("platform")), Platform.ACTION_SHARE, new HashMap<>(share));
                }
            });
        }
    }
}
