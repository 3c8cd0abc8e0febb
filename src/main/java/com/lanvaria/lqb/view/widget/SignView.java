/*
 * A sign-in widget that inflates the sign_view layout and shows either a prompt text or a success
 * panel with the points earned. setSignState records the state and switches which of the two is
 * visible; changeState flips that state and getCurrentState reads it. Clicks on the inner
 * fl_click_sign frame reach the SignViewOnClickListener only while canClick is true. The setters
 * return this so calls can be chained.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvaria.lqb.R;

/**
 * 签到控件
 */
public class SignView extends FrameLayout implements View.OnClickListener {

    /**
     *签到状态
     */
    public enum StateSign {
        /**
         * STATU_DEFAULT shows the prompt and hides the success panel; STATE_SUCCEED does the
         * reverse.
         */
        STATU_DEFAULT, STATE_SUCCEED
    }

    private TextView tvClickMe;
    private LinearLayout llSignSucceed;
    private TextView tvIntegral;
    private SignViewOnClickListener signViewOnClickListener; //点击事件
    private boolean canClick = true; //是否允许点击
    private FrameLayout flClickSign; //外层布局
    private StateSign currentState = StateSign.STATU_DEFAULT; //当前的状态

    public SignView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SignView(@NonNull Context context) {
        this(context, null);
    }

    public SignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化
     */
    private void init() {
        // Inflated with no parent, so the root's layout_ attributes in the XML are not used;
        // addView then attaches it as the child of this frame.
        View signView = LayoutInflater.from(getContext()).inflate(R.layout.sign_view, null);
        flClickSign = (FrameLayout) signView.findViewById(R.id.fl_click_sign);
        llSignSucceed = (LinearLayout) signView.findViewById(R.id.ll_sign_succeed);
        tvClickMe = (TextView) signView.findViewById(R.id.tv_click_me);
        tvIntegral = (TextView) signView.findViewById(R.id.tv_integral);
        // Only the inner frame listens for clicks, which is why onClick checks for its id.
        flClickSign.setOnClickListener(this);
        addView(signView);
    }

    /**
     * 设置控件状态
     *
     * @param signState 状态
     */
    public SignView setSignState(StateSign signState) {
        currentState = signState;
        if (StateSign.STATU_DEFAULT == signState) {
            tvClickMe.setVisibility(VISIBLE);
            llSignSucceed.setVisibility(GONE);
        } else {
            llSignSucceed.setVisibility(VISIBLE);
            tvClickMe.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 改变状态
     */
    public boolean changeState() {
        // Flips to the other state and returns true exactly when the new state is STATE_SUCCEED.
        return setSignState(currentState == StateSign.STATU_DEFAULT ? StateSign.STATE_SUCCEED : StateSign.STATU_DEFAULT).getCurrentState() == StateSign.STATE_SUCCEED ? true : false;
    }

    /**
     * 获取当前状态
     */
    public StateSign getCurrentState() {
        return currentState;
    }

    /**
     * 设置点击事件
     */
    public SignView setSignViewOnClickListener(SignViewOnClickListener signViewOnClickListener) {
        this.signViewOnClickListener = signViewOnClickListener;
        return this;
    }

    /**
     * 设置积分具体数量
     *
     * @param integralNum 积分
     */
    public SignView setIntegralNum(int integralNum) {
        // For 10 the text reads "+10积分".
        tvIntegral.setText("+" + integralNum + "积分");
        return this;
    }

    /**
     * 设置是否允许点击
     *
     * @param canClick 是否允许点击
     */
    public SignView canClick(boolean canClick) {
        // Only gates forwarding in onClick; the frame still receives clicks and the view is not
        // disabled.
        this.canClick = canClick;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (canClick && R.id.fl_click_sign == view.getId() && null != signViewOnClickListener) {
            signViewOnClickListener.onClick(this);
        }
    }

    public interface SignViewOnClickListener {
        /**
         * Receives the SignView that was clicked.
         */
        public void onClick(SignView self);
    }
}
