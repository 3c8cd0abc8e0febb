package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Stand-in for TextWidthColorBar of the ViewPagerIndicator library
 * (com.shizhefei.view.indicator.slidebar), which no registry in reach serves. Written from the
 * app's calls: a bar of one colour and height, as wide as the text of the selected tab (the whole
 * tab when the tab is not a TextView). getWidth may be overridden.
 */
public class TextWidthColorBar implements ScrollBar {
    private final ScrollIndicatorView indicatorView;
    private final int color;
    private final int height;

    public TextWidthColorBar(Context context, ScrollIndicatorView indicatorView, int color, int height) {
        this.indicatorView = indicatorView;
        this.color = color;
        this.height = height;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public int getWidth(int tabWidth) {
        View tab = indicatorView.getItemView(indicatorView.getCurrentItem());
        if (tab instanceof TextView) {
            TextView textView = (TextView) tab;
            return (int) textView.getPaint().measureText(textView.getText().toString());
        }
        return tabWidth;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height;
    }
}
