package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the SegmentControl widget (com.sevenheaven.segmentcontrol), which no registry in
 * reach serves. Written from the app's calls: a row of segments taken from the layout attribute
 * texts ("A|B", declared in res/values/attrs_segmentcontrol.xml). A tap, like setSelectedIndex,
 * selects the segment and reports its index to the listener.
 */
public class SegmentControl extends LinearLayout {
    /**
     * The colour is fixed in this stub for the border, the selected fill and the text, while the
     * library reads its colours from the colors layout attribute.
     */
    private static final int COLOR = Color.parseColor("#FF6825");
    private OnSegmentControlClickListener onSegmentControlClickListener;

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), COLOR);
        setBackground(border);
        // Only the texts attribute is read here; the library also takes layout attributes such as
        // cornerRadius and the horizontal and vertical gaps, which this stub ignores.
        int textsAttr = getResources().getIdentifier("texts", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{textsAttr});
        String texts = a.getString(0);
        a.recycle();
        if (texts != null) {
            for (String text : texts.split("\\|")) {
                addSegment(text);
            }
        }
        setSelectedIndex(0);
    }

    private void addSegment(String text) {
        final int index = getChildCount();
        TextView segment = new TextView(getContext());
        segment.setText(text);
        segment.setGravity(Gravity.CENTER);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        segment.setPadding(padding, padding, padding, padding);
        segment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedIndex(index);
            }
        });
        addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setSelectedIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            segment.setSelected(i == index);
            segment.setBackgroundColor(i == index ? COLOR : Color.TRANSPARENT);
            segment.setTextColor(i == index ? Color.WHITE : COLOR);
        }
        if (onSegmentControlClickListener != null) {
            onSegmentControlClickListener.onSegmentControlClick(index);
        }
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        onSegmentControlClickListener = listener;
    }

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }
}
