/*
 * A three-point progress bar that inflates invest_progress_view into itself at construction and
 * keeps its three point images, two connecting lines and two time labels, with setters that chain.
 * setCurrentStatu redraws all points and lines for the given stage: it marks one, two or all three
 * points as reached with icon_hongdian and highlights the lines between reached points. The time
 * setters only change text and are independent of the stage.
 */
package com.lanvaria.lqb.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaria.lqb.R;

/**
 * 出借还款进度条
 */

public class InvestProgressView extends FrameLayout {


    public enum ProgressState{
        STATE_INVEST, STATE_INTEREST, STATE_REPAYMENT
    }

    private ImageView ivPoint1, ivPoint2, ivPoint3;
    private TextView tvInterestTime, tvRepaymentTime;
    private View viewLine1, viewLine2;

    public InvestProgressView(@NonNull Context context) {
        this(context, null, 0);
    }

    public InvestProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both delegate here, so init runs once.
     */
    public InvestProgressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Requires API 21 because the four-argument FrameLayout constructor it calls exists only from
     * that level; it calls init itself because it does not delegate to the three-argument
     * constructor.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InvestProgressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflated without a parent and added as the only child; the cached views come from this
        // subtree.
        View viewinit = LayoutInflater.from(getContext()).inflate(R.layout.invest_progress_view, null);

        ivPoint1 = (ImageView) viewinit.findViewById(R.id.iv_point1);
        ivPoint2 = (ImageView) viewinit.findViewById(R.id.iv_point2);
        ivPoint3 = (ImageView) viewinit.findViewById(R.id.iv_point3);
        tvInterestTime = (TextView) viewinit.findViewById(R.id.tv_interest_time);
        tvRepaymentTime = (TextView) viewinit.findViewById(R.id.tv_repayment_time);
        viewLine1 = viewinit.findViewById(R.id.view_line1);
        viewLine2 = viewinit.findViewById(R.id.view_line2);

        addView(viewinit);
    }

    /**
     * Each branch sets all three points and both lines, so the earlier state leaves no trace. The
     * stages are compared with ==, so a null stage falls into the else branch and shows the
     * first-stage look.
     */
    public InvestProgressView setCurrentStatu(ProgressState progressStatu) {

        // Interest stage: points 1 and 2 are reached, and only the first line takes the highlight
        // color #FFFF6825.
        if (ProgressState.STATE_INTEREST == progressStatu) {
            ivPoint1.setBackgroundResource(R.drawable.icon_hongdian);
            ivPoint2.setBackgroundResource(R.drawable.icon_hongdian);
            ivPoint3.setBackgroundResource(R.drawable.shape_solid_circle_gray);

            viewLine1.setBackgroundColor(Color.parseColor("#FFFF6825"));
            viewLine2.setBackgroundColor(Color.parseColor("#FFEBEBEB"));
        } else if (ProgressState.STATE_REPAYMENT == progressStatu) {
            ivPoint1.setBackgroundResource(R.drawable.icon_hongdian);
            ivPoint2.setBackgroundResource(R.drawable.icon_hongdian);
            ivPoint3.setBackgroundResource(R.drawable.icon_hongdian);

            viewLine1.setBackgroundColor(Color.parseColor("#FFFF6825"));
            viewLine2.setBackgroundColor(Color.parseColor("#FFFF6825"));
        } else {
            ivPoint1.setBackgroundResource(R.drawable.icon_hongdian);
            ivPoint2.setBackgroundResource(R.drawable.shape_solid_circle_gray);
            ivPoint3.setBackgroundResource(R.drawable.shape_solid_circle_gray);

            viewLine1.setBackgroundColor(Color.parseColor("#FFEBEBEB"));
            viewLine2.setBackgroundColor(Color.parseColor("#FFEBEBEB"));
        }

        return this;
    }

    public InvestProgressView setInterestTime(@NonNull String interestTime) {
        tvInterestTime.setText(interestTime);

        return this;
    }

    public InvestProgressView setRepaymentTime(@NonNull String repaymentTime) {
        tvRepaymentTime.setText(repaymentTime);

        return this;
    }
}
