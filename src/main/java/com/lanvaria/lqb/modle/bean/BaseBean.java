/*
 * Base for response beans: toBean parses JSON text with Gson into the runtime class of the object
 * it is called on.
 */
package com.lanvaria.lqb.modle.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public <T extends BaseBean> T toBean(String jsonStr) throws Exception {
        Gson gson = new Gson();
        // Uses getClass rather than T, so calling it on a subclass instance yields that subclass,
        // and T only sets the caller's static type.
        return (T) gson.fromJson(jsonStr, this.getClass());
    }
}
