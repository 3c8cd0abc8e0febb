/*
 * Response shape where data is typed Object, so Gson fills it with generic maps, lists or
 * primitives.
 */
package com.lanvaria.lqb.modle.bean;

public class NullDataBean extends BaseBean{

    public String code;
    public Object data;
    public String message;
    public boolean successFlag;
}
