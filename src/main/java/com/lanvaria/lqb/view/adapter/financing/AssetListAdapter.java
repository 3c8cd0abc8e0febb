package com.lanvaria.lqb.view.adapter.financing;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Collections;

/**
 * The current asset records: the history rows plus an in-place order switch for when every page
 * is already loaded.
 */
public class AssetListAdapter extends AssetHistoryAdapter {
    public AssetListAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Reverses the loaded rows.
     */
    public void changeSort() {
        Collections.reverse(datas);
        notifyDataSetChanged();
    }
}
