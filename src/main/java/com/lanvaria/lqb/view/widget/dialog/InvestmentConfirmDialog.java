/*
 * Shows an investment confirmation panel with four fields: the amount, the red packet, the balance
 * payment and the amount still to pay. ButterKnife binds the views in onCreate, so setContext,
 * setRedPacket and setMoney only work after the dialog has been created. Taps either close the
 * dialog, open a web page, or go to the optional dialogItemClick listener.
 */
package com.lanvaria.lqb.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.impl.activity.webview.AllH5WebActivity;

public class InvestmentConfirmDialog extends Dialog {

    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_red_packet)
    TextView mTvRedPacket;
    @BindView(R.id.tv_balance_pay)
    TextView mTvBalancePay;
    @BindView(R.id.tv_have_need_pay)
    TextView mTvHaveNeedPay;
    /**
     * Keeps the red-packet text from setContext so that setRedPacket can fall back to it.
     */
    private SpannableStringBuilder mStyle;
    private dialogItemClick mDialogItemClick;

    public InvestmentConfirmDialog(Context context) {
        super(context, R.style.alert_dialog);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_investment_confirm);
        ButterKnife.bind(this);

        Window window = getWindow();
        // Called after setContentView so the window is set up. Bottom gravity, full width and
        // wrap-content height together give a full-width panel along the bottom edge, as tall as
        // its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({2131296466, 2131296394, 2131296415, 2131296395, 2131296405, 2131296790, 2131296931})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                dismiss();
                break;
            // The sign-in and red-packet cases leave the dialog open; closing it is up to the
            // listener.
            case R.id.tv_singin2:
                if (mDialogItemClick != null) {
                    mDialogItemClick.clickSingIn();
                }
                break;
            case R.id.tv_account:
                AllH5WebActivity.openActivity(getContext(), "personalServe"); //跳转到"个人服务"网页
                break;
            case R.id.fl_red_packet:
                if (mDialogItemClick != null) {
                    mDialogItemClick.clickRedPacket();
                }
        }
    }

    public void setContext(String amount, SpannableStringBuilder redPacket, String balance, String haveNeedPay) {
        mTvAmount.setText(amount);
        mStyle = redPacket;
        mTvRedPacket.setText(redPacket);
        mTvBalancePay.setText(balance);
        mTvHaveNeedPay.setText(haveNeedPay);
    }

    public void setRedPacket(SpannableStringBuilder text) {
        // A null or empty text restores the red-packet text from the last setContext call instead
        // of blanking the field.
        if (text == null || text.length() == 0) {
            mTvRedPacket.setText(mStyle);
        } else {
            mTvRedPacket.setText(text);
        }
    }

    public void setMoney(String text) {
        mTvBalancePay.setText(text);
    }

    public interface dialogItemClick {
        void clickSingIn();
        void clickRedPacket();
    }

    public void setItemClickListener(dialogItemClick dialogItemClickListener) {
        mDialogItemClick = dialogItemClickListener;
    }

}
