package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for the ShareSDK result callback (cn.sharesdk.framework), which no registry in reach
 * serves: the outcome of a share.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
