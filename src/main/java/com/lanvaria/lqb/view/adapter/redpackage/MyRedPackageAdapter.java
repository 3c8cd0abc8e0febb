/*
 * Feeds the indicator view pager. getCount, taken from the fragment list, sets both the number of
 * tabs and the number of pages. getViewForTab fills each tab from the title at the same index, and
 * getFragmentForPage returns the fragment for each page.
 */
package com.lanvaria.lqb.view.adapter.redpackage;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvaria.lqb.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * Tabs and pages of the coupon screen: one fragment per tab, titled from the title list, which
 * setTitleData replaces once the counts are known.
 */
public class MyRedPackageAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context context;
    private List<Fragment> fragments;
    private List<String> titles;

    public MyRedPackageAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * notifyDataSetChanged redraws the tabs with the new titles; the fragment list itself is not
     * changed.
     */
    public void setTitleData(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from fragments alone, so titles needs at least as many entries, or
        // getViewForTab throws an index error.
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // The inflated tab_item is cast to TextView below, so its root must be a TextView.
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_item, container, false);
        }
        ((TextView) convertView).setText(titles.get(position));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
