/*
 * Passes each string the page sends through sendData to a listener as a parsed JSONObject, logging
 * the raw text first; text that is not a JSON object ends in a printed JSONException and never
 * reaches the listener.
 */
package com.lanvaria.lqb.view.impl.activity.webview;

import android.webkit.JavascriptInterface;

import com.lanvaria.lqb.utils.MyLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class JsAndroidConnection
{
    private JsAndroidListener jsAndroidListener;

    public JsAndroidConnection(JsAndroidListener jsAndroidListener)
    {
        this.jsAndroidListener = jsAndroidListener;
    }

    @JavascriptInterface
    public void sendData(String data)
    {
        MyLogger.e("Android JS 交互", "返回结果："+data);
        // With no listener the data is only logged.
        if ( jsAndroidListener != null )
        {
            try
            {
                jsAndroidListener.jsMethod(new JSONObject(data));
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

    }

    public interface JsAndroidListener
    {
        void jsMethod(JSONObject jsonObject);
    }
}
