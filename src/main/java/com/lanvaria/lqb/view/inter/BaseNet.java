/*
 * Callbacks for one request's success object or failure, tagged by what.
 */
package com.lanvaria.lqb.view.inter;

public interface BaseNet {
    void onRequestSuccess(int what, Object object);
    void onRequestFaild(int what, Throwable throwable);
}
