/*
 * Builds in code a two-line list row whose four TextViews callers fill directly. On each line a
 * weighted view on the left takes the free width and a wrapped view sits at the right end.
 */
package com.lanvaria.lqb.view.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvaria.lqb.utils.Dp2PxUtils;

/**
 * A list row built in code for lists that have no item layout: a dark line (title left, value
 * right) above a grey line (note left, extra right).
 */
public class TextRowHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView value;
    public TextView note;
    public TextView extra;

    public TextRowHolder(Context context) {
        super(new LinearLayout(context));
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        // Set explicitly because the root is built in code rather than inflated with a parent.
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) Dp2PxUtils.dp2px(15);
        // Vertical padding is two thirds of the horizontal, by integer division: 45 px across
        // gives 30 px above and below.
        root.setPadding(padding, padding * 2 / 3, padding, padding * 2 / 3);
        title = addText(addLine(root), 1, 15, "#505452");
        // getParent is the line just added for the title, so value lands to its right.
        value = addText((LinearLayout) title.getParent(), 0, 15, "#505452");
        note = addText(addLine(root), 1, 12, "#A1AFB4");
        extra = addText((LinearLayout) note.getParent(), 0, 12, "#A1AFB4");
    }

    private static LinearLayout addLine(LinearLayout root) {
        LinearLayout line = new LinearLayout(root.getContext());
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return line;
    }

    private static TextView addText(LinearLayout line, float weight, int sp, String color) {
        TextView textView = new TextView(line.getContext());
        textView.setTextSize(sp);
        textView.setTextColor(Color.parseColor(color));
        // A positive weight gets zero width so the weight alone decides it; weight 0 keeps the
        // text's own width.
        line.addView(textView, new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return textView;
    }
}
