/*
 * Builds a horizontal row of small label TextViews in code from strings. The style fields hold the
 * look used for each new label: text size in sp, background resource, color, and padding and gap
 * converted from dp to px. The style setters both store a value and reapply it to labels already
 * present, so they work before or after setText. The setText overloads can clear the row first,
 * then skip empty strings and append one TextView per remaining text, giving every label after the
 * first a left margin; clearView empties the row.
 */
package com.lanvaria.lqb.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.Dp2PxUtils;

public class FinancialLabelView extends LinearLayout {
    /**
     * Size in sp, applied with COMPLEX_UNIT_SP; the default is 10.
     */
    private int textSize = 10;
    private int tvBgResId;
    private int textColor;
    /**
     * Padding and margin are stored in pixels; the constructor and setters convert them from dp.
     */
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private int marginLeft;

    public FinancialLabelView(Context context) {
        this(context, null);
    }

    public FinancialLabelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Default style: 4 dp horizontal and 2 dp vertical padding, a 15 dp gap between labels, and
     * the bg_red_radius2 background.
     */
    public FinancialLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        paddingLeft = (int)Dp2PxUtils.dp2px(4);
        paddingTop = (int)Dp2PxUtils.dp2px(2);
        paddingRight = (int)Dp2PxUtils.dp2px(4);
        paddingBottom = (int)Dp2PxUtils.dp2px(2);
        marginLeft = (int)Dp2PxUtils.dp2px(15);
        textColor = Color.parseColor("#FF6825");
        tvBgResId = R.drawable.bg_red_radius2;
    }

    public FinancialLabelView setTextSize(int textSize) {
        this.textSize = textSize;
        // Every child is cast to TextView, which holds while children are added only through
        // setText; a view added any other way would make this cast throw ClassCastException.
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        return this;
    }

    public FinancialLabelView setTextBgRes(int resId) {
        this.tvBgResId = resId;
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setBackgroundResource(resId);
        }
        return this;
    }

    public FinancialLabelView setTextColor(int textColor) {
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setTextColor(textColor);
        }
        return this;
    }

    /**
     * Arguments are in dp, so setTextPadding(4, 2, 4, 2) restores the constructor default.
     */
    public FinancialLabelView setTextPadding(int left, int top, int right, int bottom) {
        paddingLeft = (int)Dp2PxUtils.dp2px(left);
        paddingTop = (int)Dp2PxUtils.dp2px(top);
        paddingRight = (int)Dp2PxUtils.dp2px(right);
        paddingBottom = (int)Dp2PxUtils.dp2px(bottom);
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        return this;
    }

    /**
     * Changes only the labels after the first, replacing their layout params with wrap_content
     * ones that carry the new margin; the first label keeps no margin.
     */
    public FinancialLabelView setMaginLeft(int left) {
        marginLeft = (int)Dp2PxUtils.dp2px(left);
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            if (i > 0) {
                ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                ((LayoutParams) layoutParams).leftMargin = marginLeft;
                textView.setLayoutParams(layoutParams);
            }
        }
        return this;
    }

    /**
     * With removeAllView false the label is appended, so it gets the gap margin if the row already
     * has a child. An empty text adds nothing, but the clear still happens.
     */
    public FinancialLabelView setText(@NonNull boolean removeAllView, @NonNull String text) {
        if (removeAllView) {
            removeAllViews();
        }

        if (!CommonUtils.isEmpty(text)) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setBackgroundResource(tvBgResId);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            // The first label in the row keeps its default params; each later one gets marginLeft
            // so the labels stay spaced apart.
            if (getChildCount() > 0) {
                ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                ((LayoutParams) layoutParams).leftMargin = marginLeft;
                textView.setLayoutParams(layoutParams);
            }
            addView(textView);
        }

        return this;
    }

    /**
     * The color and background given here apply only to this label and are not stored, so a later
     * setTextColor or setTextBgRes call overwrites them on every label.
     */
    public FinancialLabelView setText(@NonNull boolean removeAllView, @NonNull int resId, @NonNull String text, int textColor) {
        if (removeAllView) {
            removeAllViews();
        }

        if (!CommonUtils.isEmpty(text)) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setTextColor(textColor);
            textView.setBackgroundResource(resId);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            if (getChildCount() > 0) {
                ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                ((LayoutParams) layoutParams).leftMargin = marginLeft;
                textView.setLayoutParams(layoutParams);
            }
            addView(textView);
        }

        return this;
    }

    public FinancialLabelView setText(@NonNull boolean removeAllView, @NonNull String... texts) {
        if (removeAllView) {
            removeAllViews();
        }

        // Each non-empty string becomes one label in array order; empty strings are skipped
        // without leaving a gap.
        if (texts != null && texts.length > 0) {
            for (String text : texts) {
                if (!CommonUtils.isEmpty(text)) {
                    TextView textView = new TextView(getContext());
                    textView.setText(text);
                    textView.setTextColor(textColor);
                    textView.setBackgroundResource(tvBgResId);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    if (getChildCount() > 0) {
                        ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        ((LayoutParams) layoutParams).leftMargin = marginLeft;
                        textView.setLayoutParams(layoutParams);
                    }
                    addView(textView);
                }
            }
        }

        return this;
    }

    /**
     * Adds at most count labels, counting only non-empty strings. For count 2 and texts {"A", "",
     * "B", "C"}, A is added, the empty string is skipped, B is added, and at C tempCount is 2 so
     * the loop breaks. A count of 0 or less adds nothing.
     */
    public FinancialLabelView setText(@NonNull boolean removeAllView, @NonNull int count, @NonNull String... texts) {
        if (removeAllView) {
            removeAllViews();
        }

        if (texts != null && texts.length > 0) {
            int tempCount = 0;
            for (String text : texts) {
                if (!CommonUtils.isEmpty(text)) {
                    if (tempCount >= count) {
                        break;
                    }
                    TextView textView = new TextView(getContext());
                    textView.setText(text);
                    textView.setTextColor(textColor);
                    textView.setBackgroundResource(tvBgResId);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    if (getChildCount() > 0) {
                        ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        ((LayoutParams) layoutParams).leftMargin = marginLeft;
                        textView.setLayoutParams(layoutParams);
                    }

                    tempCount ++;
                    addView(textView);
                }
            }
        }

        return this;
    }

    public FinancialLabelView clearView() {
        removeAllViews();
        return this;
    }
}
