package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * Stand-in for ScrollIndicatorView of the ViewPagerIndicator library
 * (com.shizhefei.view.indicator), which no registry in reach serves. Written from the app's calls:
 * a horizontally scrolling row of tabs; a tap selects a tab unless the item click listener consumes
 * it, and the scroll bar is drawn under the selected tab.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout tabs;
    private final Paint barPaint = new Paint();
    private int currentItem;
    private OnItemSelectedListener onItemSelectedListener;
    private OnIndicatorItemClickListener onIndicatorItemClickListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = tabs.getChildAt(i);
            View tab = adapter.getViewForTab(i, old, tabs);
            if (tab != old) {
                if (old != null) {
                    tabs.removeViewAt(i);
                }
                tabs.addView(tab, i);
                final int position = i;
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onIndicatorItemClickListener == null || !onIndicatorItemClickListener.onItemClick(v, position)) {
                            setCurrentItem(position, true);
                        }
                    }
                });
            }
        }
        if (tabs.getChildCount() > count) {
            tabs.removeViews(count, tabs.getChildCount() - count);
        }
        updateTabs();
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int preSelect = currentItem;
        currentItem = item;
        updateTabs();
        View tab = getItemView(item);
        if (tab != null) {
            int x = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
            if (anim) {
                smoothScrollTo(x, 0);
            } else {
                scrollTo(x, 0);
            }
        }
        if (preSelect != item && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(tab, item, preSelect);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public View getItemView(int position) {
        return tabs.getChildAt(position);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        onIndicatorItemClickListener = listener;
    }

    public void setOnTransitionListener(OnTransitionListener listener) {
        onTransitionListener = listener;
        updateTabs();
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == currentItem);
            if (onTransitionListener != null) {
                // The listener gets only a selected flag in this stub, so tab colours switch at
                // once; the library passes a fraction instead, so colours change gradually during
                // a swipe.
                onTransitionListener.onTransition(tab, i, i == currentItem);
            }
        }
        invalidate();
    }

    /**
     * The bar jumps straight to the selected tab in this stub; the library slides it between tabs
     * as the pager scrolls.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getItemView(currentItem);
        if (scrollBar == null || tab == null) {
            return;
        }
        int width = scrollBar.getWidth(tab.getWidth());
        int height = scrollBar.getHeight(tab.getHeight());
        int left = tabs.getLeft() + tab.getLeft() + (tab.getWidth() - width) / 2;
        int bottom = getHeight() - getPaddingBottom();
        barPaint.setColor(scrollBar.getColor());
        canvas.drawRect(left, bottom - height, left + width, bottom, barPaint);
    }
}
