/*
 * Supplies the tabs and pages for the address picker: each page is a view taken as-is from a list,
 * and each of the three tabs is a TextView showing the province, city or area title held here.
 * Callers change titles with the chained setters and then call refreshPageAdapter. Because
 * getItemPosition reports every page as changed, each refresh makes the pager fetch its views
 * again with the current titles.
 */
package com.lanvaria.lqb.view.widget.addresschoose;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.utils.Dp2PxUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * 类似于ViewPager的PageAdapter，对内容进行适配
 */
public class AddressPageAdapter<T extends View> extends IndicatorViewPager.IndicatorViewPagerAdapter {

    private List<T> listViews;
    private Context context;
    /**
     * Tab titles; a title equal to its placeholder (省份, 城市, 区县) is drawn grey, any other in the
     * darker colour.
     */
    private String provide;

    public String getProvide() {
        return provide;
    }

    public AddressPageAdapter setProvide(String provide) {
        this.provide = provide;
        return this;
    }

    public String getCity() {
        return city;
    }

    public AddressPageAdapter setCity(String city) {
        this.city = city;
        return this;
    }

    public String getArea() {
        return area;
    }

    public AddressPageAdapter setArea(String area) {
        this.area = area;
        return this;
    }

    private String city;
    private String area;

    public AddressPageAdapter refreshPageAdapter() {
        notifyDataSetChanged();
        return this;
    }

    public AddressPageAdapter(Context context, List<T> listViews) {
        this.context = context;
        this.listViews = listViews;
    }

    public void setListViews(List<T> listViews) {
        this.listViews = listViews;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Page count follows the list, three for the address picker.
        return listViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-request every page on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused; otherwise tab_item is inflated, and its root is cast to
        // TextView below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_item, container, false);
        }
        TextView textView = (TextView) convertView;
        if (position == 0) {
            textView.setText(provide);
            textView.setTextColor("省份".equals(provide) ? Color.parseColor("#A1AFB4") : Color.parseColor("#505452"));
        }
        if (position == 1) {
            textView.setText(city);
            textView.setTextColor("城市".equals(city) ? Color.parseColor("#A1AFB4") : Color.parseColor("#505452"));
        }
        if (position == 2) {
            textView.setText(area);
            textView.setTextColor("区县".equals(area) ? Color.parseColor("#A1AFB4") : Color.parseColor("#505452"));
        }
        int witdh = getTextWidth(textView);
        // The tab is sized to its text plus 6dp of slack.
        textView.setWidth((int) (witdh + Dp2PxUtils.dp2px(6)));
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        // Pages are never inflated here; the same view object is returned for a position each
        // time.
        return listViews.get(position);
    }

    /**
     * 获取TextView相应的文字长度
     */
    public int getTextWidth(TextView textView) {
        int i = 0;
        if (textView != null) {
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // Left plus width gives the right edge of the text bounds; with no TextView or empty
            // text the result is 0.
            i = bounds.left + bounds.width();
        }
        return i;
    }

}
