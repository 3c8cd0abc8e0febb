/*
 * Converts between a flat JSON object string and a Map, and between a Map and a JSONObject, using
 * org.json. Parse and build errors are printed rather than thrown, so callers get an empty map or
 * null instead of an exception.
 */
package com.lanvaria.lqb.utils;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * json字符串转map
     *
     * @param jsonObjectString
     * @return
     */
    @CheckResult(suggest = "结果从未使用过")
    public static Map<String, Object> jsonObject2Map(@NonNull String jsonObjectString) {
        // Every branch assigns a new HashMap, so the result is never null. Empty, non-brace or
        // unparsable input gives an empty map.
        Map<String, Object> map = null;

        if (CommonUtils.isEmpty(jsonObjectString)) {
            map = new HashMap<String, Object>();
        } else if (jsonObjectString.startsWith("{") && jsonObjectString.endsWith("}")) {
            map = new HashMap<String, Object>();
            try {
                JSONObject jsonObject = new JSONObject(jsonObjectString);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Only top-level keys are copied. Nested values stay as JSONObject or
                    // JSONArray, and JSON null becomes JSONObject.NULL. Example:
                    // {"a":1,"b":{"c":2}} gives a→Integer 1 and b→JSONObject.
                    map.put(key, jsonObject.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            map = new HashMap<String, Object>();
        }
        return map;
    }


    /**
     * map转JSONObject对象
     *
     * @param map
     * @return
     */
    @CheckResult(suggest = "结果从未使用过")
    @Nullable
    public static JSONObject map2JsonObject(@NonNull Map<String, Object> map) {
        JSONObject jsonObject = null;
        if (map != null) {
            jsonObject = new JSONObject();
            Set<String> keys = map.keySet();
            try {
                for (String key : keys) {
                    // A null value removes the key instead of storing it. A NaN or infinite
                    // number, or a null key, throws, and the whole result becomes null.
                    jsonObject.put(key, map.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                jsonObject = null;
            }
        }
        return jsonObject;
    }
}
