/*
 * Callback receiving a clicked item's view, its data object and position.
 */
package com.lanvaria.lqb.view.inter;

import android.view.View;

public interface RecycleViewItemClick {
    void clickItem(View v, Object object, int position);
}
