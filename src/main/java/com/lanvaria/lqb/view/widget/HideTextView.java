/*
 * A TextView that shows either a stored value or the mask "****": body keeps the real text and
 * hide picks which one is displayed. Calling setBody while hidden only updates what setHide(false)
 * will reveal. It starts hidden, with body "0.00".
 */
package com.lanvaria.lqb.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class HideTextView extends TextView {
    private String body = "0.00";
    private boolean hide = true;

    public HideTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setText("****");
    }

    public void setHide(boolean hide) {
        this.hide = hide;
        setText(this.hide ? "****" : this.body);
    }

    public boolean getHide(){
        return hide;
    }

    public void setBody(String body) {
        this.body = body;
        setText(hide ? "****" : body);
    }

    public String getBody(){
        return body;
    }
}
