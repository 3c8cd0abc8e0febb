package com.shizhefei.view.indicator.slidebar;

/**
 * Stand-in for the scroll bar type of the ViewPagerIndicator library
 * (com.shizhefei.view.indicator.slidebar), which no registry in reach serves: the bar a
 * ScrollIndicatorView draws centred under the selected tab.
 */
public interface ScrollBar {
    int getColor();

    int getWidth(int tabWidth);

    int getHeight(int tabHeight);
}
