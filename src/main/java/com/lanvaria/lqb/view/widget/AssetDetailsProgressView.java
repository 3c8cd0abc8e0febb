/*
 * A three-step horizontal progress widget that inflates asset_details_progress_view into itself
 * once at construction and caches its point images, connecting lines and labels. Callers fill the
 * time and money labels and pick a BuyState, which recolors every step. The text setters and
 * setCurrpentState touch separate views, so they can be called in any order and repeated, and each
 * returns this so calls chain. The state sets how many steps show as reached: none, the first, the
 * first two, or all three.
 */
package com.lanvaria.lqb.view.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaria.lqb.R;

public class AssetDetailsProgressView extends FrameLayout {
    /**
     * Step markers from left to right; only their background drawable changes with the state.
     */
    private ImageView ivPoint1, ivPoint2, ivPoint3;
    /**
     * Connectors between points 1 and 2 and between points 2 and 3; their background color shows
     * whether the next step is reached.
     */
    private View lineView1, lineView2;
    /**
     * The first step's labels are tvTime1, tvSucceed and tvMoney1, tvJoining belongs to the middle
     * step, and tvTime2, tvArrive and tvMoney2 belong to the last step, as the color groups in
     * setCurrpentState show.
     */
    private TextView tvTime1, tvTime2;
    private TextView tvSucceed, tvArrive, tvJoining;
    private TextView tvMoney1, tvMoney2;

    public enum BuyState {
        STATE_NO_BUY, STATE_BUY_SUCCEED, STATE_JOIN_ING, STATE_ARRIVE
    }



    public AssetDetailsProgressView(@NonNull Context context) {
        this(context, null);
    }

    public AssetDetailsProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs once per instance.
     */
    public AssetDetailsProgressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without a parent, then added as the only child; every field is looked up in
        // this subtree, so an id missing from the layout leaves a null field and the later setters
        // throw NullPointerException.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.asset_details_progress_view, null);
        ivPoint1 = (ImageView) view.findViewById(R.id.iv_point1);
        ivPoint2 = (ImageView) view.findViewById(R.id.iv_point2);
        ivPoint3 = (ImageView) view.findViewById(R.id.iv_point3);
        lineView1 = view.findViewById(R.id.line_view1);
        lineView2 = view.findViewById(R.id.line_view2);
        tvTime1 = (TextView) view.findViewById(R.id.tv_time1);
        tvTime2 = (TextView) view.findViewById(R.id.tv_time2);
        tvSucceed = (TextView) view.findViewById(R.id.tv_succeed);
        tvArrive = (TextView) view.findViewById(R.id.tv_arrive);
        tvJoining = (TextView) view.findViewById(R.id.tv_joining);
        tvMoney1 = (TextView) view.findViewById(R.id.tv_money1);
        tvMoney2 = (TextView) view.findViewById(R.id.tv_money2);

        addView(view);
    }

    /**
     * Each case sets every label, point and line, so the result never depends on the previous
     * state. For example, STATE_JOIN_ING gives the first-step labels and tvJoining the active
     * color, sets points 1 and 2 to the _green drawable and highlights only the first line. A null
     * argument throws NullPointerException from the switch, and default shares the STATE_NO_BUY
     * branch.
     */
    public AssetDetailsProgressView setCurrpentState(@NonNull BuyState buyState) {
        switch (buyState) {
            case STATE_BUY_SUCCEED:
                setTextColor(0xFF505452, tvTime1, tvSucceed, tvMoney1);
                setTextColor(0xFFE0E0E0, tvTime2, tvArrive, tvMoney2, tvJoining);
                setPointColor(R.drawable.shape_solid_circle_green, ivPoint1);
                setPointColor(R.drawable.shape_solid_circle_gray, ivPoint2, ivPoint3);
                lineView1.setBackgroundColor(0xFFEBEBEB);
                lineView2.setBackgroundColor(0xFFEBEBEB);
                break;

            case STATE_JOIN_ING :
                setTextColor(0xFF505452, tvTime1, tvSucceed, tvMoney1,tvJoining);
                setTextColor(0xFFE0E0E0, tvTime2, tvArrive, tvMoney2);
                setPointColor(R.drawable.shape_solid_circle_green, ivPoint1 , ivPoint2);
                setPointColor(R.drawable.shape_solid_circle_gray, ivPoint3);
                lineView1.setBackgroundColor(0xFF26CF7E);
                lineView2.setBackgroundColor(0xFFEBEBEB);
                break;

            case STATE_ARRIVE :
                setTextColor(0xFF505452, tvTime1, tvSucceed, tvMoney1,tvJoining, tvTime2, tvArrive, tvMoney2);
                setPointColor(R.drawable.shape_solid_circle_green, ivPoint1 , ivPoint2, ivPoint3);
                lineView1.setBackgroundColor(0xFF26CF7E);
                lineView2.setBackgroundColor(0xFF26CF7E);
                break;

            case STATE_NO_BUY:
            default:
                setTextColor(0xFFE0E0E0, tvTime1, tvSucceed, tvMoney1,tvJoining, tvTime2, tvArrive, tvMoney2);
                setPointColor(R.drawable.shape_solid_circle_gray, ivPoint1, ivPoint2, ivPoint3);
                lineView1.setBackgroundColor(0xFFEBEBEB);
                lineView2.setBackgroundColor(0xFFEBEBEB);
                break;
        }

        return this;
    }

    public AssetDetailsProgressView setBuyTime(@NonNull String time) {
        tvTime1.setText(time);

        return this;
    }

    public AssetDetailsProgressView setArriveTime(@NonNull String time) {
        tvTime2.setText(time);

        return this;
    }


    public AssetDetailsProgressView setBuyMoney(@NonNull String money) {
        tvMoney1.setText(money);

        return this;
    }

    public AssetDetailsProgressView setArriveMoney(@NonNull String money) {
        tvMoney2.setText(money);

        return this;
    }


    /**
     * Applies one color to each given label; every state branch uses it to color a whole group at
     * once.
     */
    private void setTextColor(int color, @NonNull TextView... textViews) {
        for (TextView view : textViews) {
            view.setTextColor(color);
        }
    }

    /**
     * Sets the point drawable as the background, not the image source.
     */
    private void setPointColor(int resId, ImageView... imageViews) {
        for (ImageView view : imageViews) {
            view.setBackgroundResource(resId);
        }
    }
}
