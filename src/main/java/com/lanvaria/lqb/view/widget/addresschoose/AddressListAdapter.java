/*
 * Backs a ListView page with a plain list of strings: setStringList swaps the list and refreshes,
 * and getView builds or recycles a styled TextView for each row and puts the name at that position
 * in it.
 */
package com.lanvaria.lqb.view.widget.addresschoose;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the address chooser: a list of names (provinces, cities or districts), one TextView
 * row each.
 */
public class AddressListAdapter extends BaseAdapter {

    /**
     * Used only to create row views and to read display metrics.
     */
    private Context context;
    private List<String> stringList = new ArrayList<>();

    public AddressListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list shows an empty page.
     */
    public void setStringList(List<String> stringList) {
        // The list is kept as given, not copied, so later changes to it show after the next
        // notifyDataSetChanged.
        this.stringList = stringList == null ? new ArrayList<String>() : stringList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public String getItem(int position) {
        return stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views come from the branch below, so they are always TextViews.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            // 12 dp converted to pixels: with density 2 this is 24 px, and the left side gets
            // twice that (48 px).
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            textView.setPadding(padding + padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Style is set only when a view is created; recycled rows keep it, and only their text
            // changes.
            textView.setTextColor(Color.parseColor("#333333"));
        }
        textView.setText(getItem(position));
        return textView;
    }
}
