/*
 * Builds the shared request parameters: platform, version, a fixed platformId and, when a login
 * exists, the session token.
 */
package com.lanvaria.lqb.utils;

import com.lanvaria.lqb.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class PublicParams {
    private Map<String, String> mParams = new HashMap<>();

    public PublicParams() {
        mParams.put("environment", "ANDROID");
        mParams.put("version", Config.VERSION_NAME);
        mParams.put("platformId", "0");
        // The token is added only if MyApplication.loginBean is set when the constructor runs;
        // later logins need a new instance.
        if (MyApplication.loginBean != null) {
            mParams.put("token", MyApplication.loginBean.data.token);
        }
    }

    public Map<String, String> getParams() {
        // Returns the live map, so changes by the caller change this object.
        return mParams;
    }
}
