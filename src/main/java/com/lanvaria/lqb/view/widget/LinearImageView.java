/*
 * Shows a horizontal row of small remote images, each loaded with Glide into a 14dp square
 * ImageView. setImage and setImages can clear the row first, then append views; each appended view
 * after the layout's first child gets marginLeft as its left gap, 6dp unless setMarginLeft changed
 * it. Every setter returns this so calls can be chained.
 */
package com.lanvaria.lqb.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.Dp2PxUtils;

public class LinearImageView extends LinearLayout {

    private int marginLeft;
    private int width;
    private int height;

    public LinearImageView(Context context) {
        this(context, null);
    }

    public LinearImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        marginLeft = (int) Dp2PxUtils.dp2px(6);
        width = (int) Dp2PxUtils.dp2px(14);
        height = (int) Dp2PxUtils.dp2px(14);
    }

    /**
     * Takes dp and stores pixels; only views appended afterwards use the new gap.
     */
    public LinearImageView setMarginLeft(float marginLeft) {
        this.marginLeft = (int) Dp2PxUtils.dp2px(marginLeft);
        return this;
    }

    /**
     * With removeAllView false the image goes after the existing ones; a string that
     * CommonUtils.isEmpty rejects adds nothing.
     */
    public LinearImageView setImage(@NonNull boolean removeAllView, @NonNull String image) {
        if (removeAllView) {
            removeAllViews();
        }
        if (!CommonUtils.isEmpty(image)) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(width, height);
            if (getChildCount() > 0) {
                layoutParams.leftMargin = marginLeft;
            }
            imageView.setLayoutParams(layoutParams);
            Glide.with(getContext()).load(image).into(imageView);
            addView(imageView);
        }
        return this;
    }

    /**
     * Works like setImage for each entry in order; the gap check runs per image, so only the first
     * child of an empty row has no left margin.
     */
    public LinearImageView setImages(@NonNull boolean removeAllView, @NonNull String... images) {
        if (removeAllView) {
            removeAllViews();
        }
        if (!CommonUtils.isEmpty(images)) {
            for (String image :
                    images) {
                ImageView imageView = new ImageView(getContext());
                LayoutParams layoutParams = new LayoutParams(width, height);
                if (getChildCount() > 0) {
                    layoutParams.leftMargin = marginLeft;
                }
                imageView.setLayoutParams(layoutParams);
                Glide.with(getContext()).load(image).into(imageView);
                addView(imageView);
            }
        }
        return this;
    }
}
