package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

/**
 * Stand-in for OnTransitionTextListener of the ViewPagerIndicator library
 * (com.shizhefei.view.indicator.transition), which no registry in reach serves. Written from the
 * app's calls: gives TextView tabs the selected or unselected text colour. Until setColor is
 * called it leaves the colours the adapter chose.
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private boolean colorSet;
    private int selectColor;
    private int unSelectColor;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        colorSet = true;
        return this;
    }

    @Override
    public void onTransition(View tabItemView, int position, boolean selected) {
        if (colorSet && tabItemView instanceof TextView) {
            ((TextView) tabItemView).setTextColor(selected ? selectColor : unSelectColor);
        }
    }
}
