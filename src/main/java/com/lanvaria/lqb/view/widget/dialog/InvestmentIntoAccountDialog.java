/*
 * Tells the user that investments have arrived, showing how many and the returned amount, with
 * buttons to keep investing, to withdraw, or to close. The setters store the count and the amount
 * in fields and update the views once they exist. onCreate finds the views and applies both stored
 * values. onStart plays the modal-in animation. Only the close icon dismisses the dialog; the
 * other two buttons just report to the event listener.
 */
package com.lanvaria.lqb.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaria.lqb.R;

import me.grantland.widget.AutofitTextView;

public class InvestmentIntoAccountDialog extends Dialog implements View.OnClickListener {
    private AnimationSet mModalInAnim;
    private View mDialogView;
    /**
     * Receives taps on the two action buttons; when it is null those taps do nothing.
     */
    private DialogEventListener dialogEventListener;
    /**
     * Notified only after the close icon has dismissed the dialog.
     */
    private DialogCloseListener dialogCloseListener;

    ImageView ivInvestClose;
    TextView tvInvestCount;
    /**
     * An autofit view, so a long amount shrinks its text size to fit instead of wrapping.
     */
    AutofitTextView tvReturnMoney;
    TextView tvContinueMoney, tvGoWithdrawal;

    private String investCount;//新的投资到帐笔数
    private String returnMoney;//返金



    public InvestmentIntoAccountDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_investment_into_account);

        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mModalInAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(),R.anim.modal_in);

        tvInvestCount = (TextView)findViewById(R.id.tv_invest_count);
        tvReturnMoney = (AutofitTextView)findViewById(R.id.tv_return_money);

        tvContinueMoney = (TextView)findViewById(R.id.tv_continue_money);
        tvGoWithdrawal = (TextView)findViewById(R.id.tv_go_withdrawal);

        ivInvestClose = (ImageView)findViewById(R.id.iv_invest_close);

        tvContinueMoney.setOnClickListener(this);
        tvGoWithdrawal.setOnClickListener(this);
        ivInvestClose.setOnClickListener(this);

        //调用setxxx，实现对应的UI改变
        setInvestCount(investCount);
        // Applies the values set before show, since the setters skip the views while they are
        // still null.
        setReturnMoney(returnMoney);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDialogView.startAnimation(mModalInAnim);
    }

    /**
     * 设置点击dialog外部区域是否关闭dialog
     */
    public InvestmentIntoAccountDialog setCanceledOnTouchOut(boolean cancelOnTouchOuside){
        setCanceledOnTouchOutside(cancelOnTouchOuside);
        return this;
    }

    public InvestmentIntoAccountDialog setInvestCount(@NonNull String investCount){
        this.investCount = investCount;
        if(tvInvestCount != null){
            // The count is placed inside a fixed sentence, so "3" shows as "您有3笔投资到帐啦".
            tvInvestCount.setText("您有" + investCount + "笔投资到帐啦");
        }
        return this;
    }

    public InvestmentIntoAccountDialog setReturnMoney(@NonNull String returnMoney){
        this.returnMoney = returnMoney;
        if(tvReturnMoney != null){
            tvReturnMoney.setText("" + returnMoney);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId){
            case R.id.iv_invest_close:
                // The dialog is dismissed first, then the close listener gets the dialog and the
                // tapped view.
                dismiss();
                if (dialogCloseListener != null) {
                    dialogCloseListener.onClose(this, v);
                }
                break;
            // This branch and the next do not dismiss the dialog; the listener must close it if
            // needed.
            case R.id.tv_go_withdrawal:
                if (dialogEventListener != null) {
                    dialogEventListener.onGoWithdrawal(this, v);
                }
                break;
            case R.id.tv_continue_money:
                if (dialogEventListener != null) {
                    dialogEventListener.onContinueMoney(this, v);
                }
                break;
        }
    }

    public InvestmentIntoAccountDialog setDialogEventListener(DialogEventListener eventListener){
        this.dialogEventListener = eventListener;
        return this;
    }

    public InvestmentIntoAccountDialog setDialogCloseListener(DialogCloseListener closeListener) {
        this.dialogCloseListener = closeListener;
        return this;
    }

    /**
     * 主要用于点击事件的监听
     */
    public interface DialogEventListener{
        void onContinueMoney(InvestmentIntoAccountDialog dialog, View view);
        void onGoWithdrawal(InvestmentIntoAccountDialog dialog, View view);
    }

    public interface DialogCloseListener {
        void onClose(InvestmentIntoAccountDialog dialog, View view);
    }
}
