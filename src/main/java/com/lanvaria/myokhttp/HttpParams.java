/*
 * Ordered key-value store for request parameters, filled by chained put and add calls and read by
 * OkHttpEngine through the package-visible map.
 */
package com.lanvaria.myokhttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数，按加入顺序保存；POST时为表单，GET时为查询串
 */
public class HttpParams {
    /**
     * LinkedHashMap keeps first insertion order, and a repeated key replaces the value in its old
     * place; OkHttpEngine skips null values.
     */
    final Map<String, String> mParams = new LinkedHashMap<>();

    public HttpParams put(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public HttpParams add(Map<String, String> params) {
        mParams.putAll(params);
        return this;
    }
}
