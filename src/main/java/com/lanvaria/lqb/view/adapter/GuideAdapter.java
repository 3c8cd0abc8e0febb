/*
 * Pages come from COLORS, one per colour, and are built in code with no layout inflation; the
 * pager adds each page to its container and removes it when destroyed.
 */
package com.lanvaria.lqb.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvaria.lqb.R;

/**
 * The three guide pages, each a FrameLayout as GuideActivity expects, showing the app's name and
 * the page number. The last page carries the enter button, laid out by weights on the same box
 * GuideActivity hit-tests: x from 9.2/26.4 to 17.2/26.4 of the page width, y from 42.8/47 to
 * 45.2/47 of its height.
 */
public class GuideAdapter extends PagerAdapter {
    /**
     * Page backgrounds; the length of this array is both the page count and the total shown in
     * each title.
     */
    private static final int[] COLORS = {0xFFFF6825, 0xFFF29A30, 0xFFFF8C4B};
    private Context mContext;

    public GuideAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return COLORS.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(mContext);
        page.setBackgroundColor(COLORS[position]);
        TextView title = new TextView(mContext);
        title.setText(mContext.getString(R.string.app_name) + "\n" + (position + 1) + " / " + COLORS.length);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setTextSize(28);
        // -1 is MATCH_PARENT, so the title fills the page and centres its text.
        page.addView(title, new FrameLayout.LayoutParams(-1, -1));
        // Only the last position gets the button layer, added after the title so it is drawn above
        // it.
        if (position == COLORS.length - 1) {
            LinearLayout column = new LinearLayout(mContext);
            column.setOrientation(LinearLayout.VERTICAL);
            // Heights of 0 hand all space to the weights: 42.8 above, 2.4 for the button row and
            // 1.8 below, 47 in all.
            column.addView(new View(mContext), new LinearLayout.LayoutParams(-1, 0, 42.8f));
            LinearLayout row = new LinearLayout(mContext);
            column.addView(row, new LinearLayout.LayoutParams(-1, 0, 2.4f));
            column.addView(new View(mContext), new LinearLayout.LayoutParams(-1, 0, 1.8f));
            TextView enter = new TextView(mContext);
            enter.setText("立即体验");
            enter.setGravity(Gravity.CENTER);
            enter.setTextColor(Color.WHITE);
            enter.setBackgroundColor(0x33FFFFFF);
            // Weights 9.2, 8 and 9.2 sum to 26.4 and centre the button horizontally; changing any
            // of them moves the button away from the box GuideActivity hit-tests.
            row.addView(new View(mContext), new LinearLayout.LayoutParams(0, -1, 9.2f));
            row.addView(enter, new LinearLayout.LayoutParams(0, -1, 8f));
            row.addView(new View(mContext), new LinearLayout.LayoutParams(0, -1, 9.2f));
            page.addView(column, new FrameLayout.LayoutParams(-1, -1));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view == object;
    }
}
