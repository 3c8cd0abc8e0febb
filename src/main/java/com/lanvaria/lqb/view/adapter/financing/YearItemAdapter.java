package com.lanvaria.lqb.view.adapter.financing;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvaria.lqb.utils.Dp2PxUtils;

import java.util.List;

/**
 * The twelve month cells of one year row. Items are the "yyyy-MM" labels, which YearAdapter posts
 * on a click; a cell shows the month number, highlighted when the month is among the year's
 * statistic months (null means none).
 */
public class YearItemAdapter extends BaseAdapter {
    private Context context;
    private List<String> months;
    private List<Integer> statisticMonths;

    public YearItemAdapter(Context context, List<String> months, List<Integer> statisticMonths) {
        this.context = context;
        this.months = months;
        this.statisticMonths = statisticMonths;
    }

    @Override
    public int getCount() {
        return months.size();
    }

    @Override
    public String getItem(int position) {
        return months.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            int padding = (int) Dp2PxUtils.dp2px(8);
            textView.setPadding(0, padding, 0, padding);
            textView.setGravity(Gravity.CENTER);
        }
        // Month number taken from the label, so "2018-03" shows "3月".
        int month = Integer.parseInt(getItem(position).substring(5));
        textView.setText(month + "月");
        boolean marked = statisticMonths != null && statisticMonths.contains(month);
        textView.setTextColor(Color.parseColor(marked ? "#FF6825" : "#505452"));
        return textView;
    }
}
