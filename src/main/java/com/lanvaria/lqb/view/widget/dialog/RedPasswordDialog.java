/*
 * Shows a red-packet password dialog in one of two states: a layout for when a red packet is
 * available and another for when it is not, plus the password text. setRedPassword and setRedState
 * store their values and update the views once they exist. onCreate finds the views and applies
 * both values. onStart plays the modal-in animation. The close icon only dismisses the dialog; the
 * open icon and the watch-luck text report to the listener with a flag that says which was tapped,
 * and neither of them dismisses.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvaria.lqb.R;

public class RedPasswordDialog extends Dialog implements View.OnClickListener {
    private AnimationSet mModalInAnim;
    private View mDialogView;

    //最外层对应的Listener
    private RedPasswordDialogListener redPasswordDialogListener;

    //内部控件
    private ImageView ivCai;
    private ImageView ivClose;
    private TextView tvWatchLuck;
    private LinearLayout llHaveRed;
    private LinearLayout llNoRed;
    private TextView tvPasswordText;


    //初始化属性值
    private String redPassword = "";
    /**
     * With these defaults, a dialog shown without calling any setter shows the no-red layout and
     * an empty password.
     */
    private RedPasswordState currentState = RedPasswordState.STATE_NO_REDPACKAGE;


    //定义枚举，有红包/无红包
    public enum RedPasswordState {
        STATE_HAVE_REDPACKAGE,
        /**
         * setRedState picks the have-red layout only for STATE_HAVE_REDPACKAGE; any other value,
         * null included, shows the no-red layout.
         */
        STATE_NO_REDPACKAGE,
    }

    public RedPasswordDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
    }

    public RedPasswordDialog setRedPasswordDialogListener(RedPasswordDialogListener redPasswordDialogListener){
        this.redPasswordDialogListener = redPasswordDialogListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_password);

        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mModalInAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_in);

        llHaveRed = (LinearLayout) findViewById(R.id.ll_get_red);
        llNoRed = (LinearLayout) findViewById(R.id.ll_no_red);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivCai = (ImageView) findViewById(R.id.iv_cai);
        tvWatchLuck = (TextView) findViewById(R.id.tv_watch_luck);
        tvPasswordText = (TextView) findViewById(R.id.tv_password_text);


        //对应监听器的处理
        ivClose.setOnClickListener(this);
        ivCai.setOnClickListener(this);
        tvWatchLuck.setOnClickListener(this);


        //设置状态复位
        setRedPassword(redPassword);
        setRedState(currentState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDialogView.startAnimation(mModalInAnim);
    }

    /**
     * 设置点击屏幕dialog不消失,默认可以消失的
     */
    public RedPasswordDialog setCanceledOnTouch(boolean isCanceledOnTouch) {
        setCanceledOnTouchOutside(isCanceledOnTouch);
        return this;
    }

    //设置红包口令
    public RedPasswordDialog setRedPassword(String password){
        this.redPassword = password;
        if (tvPasswordText != null){
            tvPasswordText.setText(redPassword);
        }
        return this;
    }

    //设置状态
    public RedPasswordDialog setRedState(RedPasswordState state){
        this.currentState = state;
        // Changes the views only when both layouts exist, and always makes one visible and the
        // other gone; before onCreate only the state is stored.
        if (llHaveRed != null && llNoRed != null){
            if (RedPasswordState.STATE_HAVE_REDPACKAGE == currentState){
                llHaveRed.setVisibility(View.VISIBLE);
                llNoRed.setVisibility(View.GONE);
            }else{
                llHaveRed.setVisibility(View.GONE);
                llNoRed.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close: //关闭当前dialog
                // Closes without calling the listener, so the listener is not told about this way
                // of closing.
                dismiss();
                break;
            case R.id.iv_cai: //拆开红包执行点击事件
                if (redPasswordDialogListener != null){
                    // true marks a tap on the open-packet icon and false a tap on the watch-luck
                    // text; the listener also gets the dialog and the view.
                    redPasswordDialogListener.onClick(this, view, true);
                }
                break;
            case R.id.tv_watch_luck: //执行点击事件
                if (redPasswordDialogListener != null){
                    redPasswordDialogListener.onClick(this, view, false);
                }
                break;
        }
    }


    //回调事件
    public interface RedPasswordDialogListener{
        /**
         * isHaveRed comes from which view was tapped, not from currentState.
         */
        void onClick(RedPasswordDialog dialog, View view, boolean isHaveRed);
    }
}
