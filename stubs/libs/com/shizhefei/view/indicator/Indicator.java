package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the tab indicator interface of the ViewPagerIndicator library
 * (com.shizhefei.view.indicator), which no registry in reach serves. Written from the app's calls:
 * a row of tabs built from an adapter, one of them selected.
 */
public interface Indicator {
    /** Builds the tabs from the adapter; called again, it rebuilds them with the old tab views. */
    void setAdapter(IndicatorAdapter adapter);

    /** Selects a tab; a change of selection is reported to the OnItemSelectedListener. */
    void setCurrentItem(int item, boolean anim);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    interface IndicatorAdapter {
        int getCount();

        View getViewForTab(int position, View convertView, ViewGroup container);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Returning true consumes the click, so the tab is not selected. */
    interface OnIndicatorItemClickListener {
        boolean onItemClick(View clickItemView, int position);
    }

    /** Told the selected state of each tab view whenever the selection or the tabs change. */
    interface OnTransitionListener {
        void onTransition(View tabItemView, int position, boolean selected);
    }
}
