/*
 * Fluent collector of string parameters that merges single pairs, maps and PublicParams into one
 * map; on a duplicate key the later put or add wins.
 */
package com.lanvaria.lqb.utils;

import java.util.HashMap;
import java.util.Map;

public class SignMap {
    private Map<String, String> mParams = new HashMap<>();

    public SignMap put(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public SignMap put(Map<String, String> params) {
        mParams.putAll(params);
        return this;
    }

    /**
     * Example: put("version","x").add(new PublicParams()) leaves version set to
     * Config.VERSION_NAME.
     */
    public SignMap add(PublicParams map) {
        mParams.putAll(map.getParams());
        return this;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

}
