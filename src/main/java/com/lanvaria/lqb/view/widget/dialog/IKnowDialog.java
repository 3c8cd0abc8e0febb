/*
 * Shows a notice dialog with an optional title, a content text and a single confirm button. Each
 * setter stores its value in a field and also applies it straight away if the views exist, so
 * callers can chain setters before or after show. onCreate inflates the layout, finds the views
 * and applies every stored value. onStart plays the modal-in animation on the content view. A tap
 * on the button dismisses the dialog and then notifies the optional listener.
 */
package com.lanvaria.lqb.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lanvaria.lqb.R;

public class IKnowDialog extends Dialog implements View.OnClickListener {
    /**
     * Loaded in onCreate and started by onStart each time the dialog starts, so it is null until
     * the dialog has been created.
     */
    private AnimationSet mModalInAnim;
    /**
     * The window's content container, so the animation moves the whole layout rather than one
     * child view.
     */
    private View mDialogView;

    //默认参数
    private final int DEFAULT_TITLE_SIZE = 18;
    /**
     * Sizes are applied in sp by the size setters, so 15 follows the user's font scale; the colors
     * go straight to setTextColor as ARGB ints.
     */
    private final int DEFAULT_CONTENT_SIZE = 15;
    private final int DEFAULT_TITLE_COLOR = 0xff505452;
    private final int DEFAULT_CONTENT_COLOR = 0xff505452;

    //显示控件
    private TextView dialogTitle;
    private TextView dialogContent;
    private TextView iKnow;

    /**
     * 设置参数
     */
    private boolean showTitle = false; //默认不显示标题
    private int titleColor = DEFAULT_TITLE_COLOR;
    private int contentColor = DEFAULT_CONTENT_COLOR;
    private int titleSize = DEFAULT_TITLE_SIZE;
    private int contentSize = DEFAULT_CONTENT_SIZE;
    private String title; //标题
    private String dialogContentText; //文案内容
    private String buttonText; //按钮文字


    //回调
    private CustomDialogListener customDialogListener;


    public IKnowDialog(Context context){
        super(context, R.style.alert_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_iknow);

        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mModalInAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_in);


        dialogTitle = (TextView) findViewById(R.id.tv_title_dialog);
        dialogContent = (TextView) findViewById(R.id.tv_dailog_content);
        iKnow = (TextView) findViewById(R.id.tv_dialog_click);

        // Applies the values recorded before show; until this point the views were null and the
        // setters only stored them in fields.
        setTitleContent(title);
        isShowTitle(showTitle);
        setDialogContent(dialogContentText);
        setButtonText(buttonText);

        setTitleSize(titleSize);
        setTitleColor(titleColor);
        setContentSize(contentSize);
        setContentColor(contentColor);

        // Only the button gets a click listener, so onClick never sees taps on the title or
        // content.
        iKnow.setOnClickListener(this);


    }

    //显示隐藏
    public IKnowDialog isShowTitle(boolean show){
        this.showTitle = show;
        // A null view means onCreate has not run yet; the flag is kept and applied when onCreate
        // calls this method again.
        if (dialogTitle != null){
            if (this.showTitle){
                dialogTitle.setVisibility(View.VISIBLE);
            }else{
                // GONE rather than INVISIBLE, so a hidden title takes no space in the layout.
                dialogTitle.setVisibility(View.GONE);
            }
        }
        return this;
    }

    //设置标题
    public IKnowDialog setTitleContent(String title){
        this.title = title;
        if (dialogTitle != null){
            dialogTitle.setText(title);
        }
        return this;
    }

    //设置标题颜色
    public IKnowDialog setTitleColor(int title_color){
        this.titleColor = title_color;
        if (dialogTitle != null){
            dialogTitle.setTextColor(title_color);
        }
        return this;
    }

    //设置标题大小
    public IKnowDialog setTitleSize(int title_size){
        this.titleSize = title_size;
        if (dialogTitle != null){
            // The explicit unit makes a value of 18 mean 18sp, scaled by the system font size, not
            // raw pixels.
            dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, title_size);
        }
        return this;
    }

    //设置文案内容
    public IKnowDialog setDialogContent(String content){
        this.dialogContentText = content;
        if (dialogContent != null){
            dialogContent.setText(content);
        }
        return this;
    }

    //设置文案大小
    public IKnowDialog setContentSize(int content_size){
        this.contentSize = content_size;
        if (dialogContent != null){
            dialogContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, content_size);
        }
        return this;
    }

    //设置文案颜色
    public IKnowDialog setContentColor(int content_color){
        this.contentColor = content_color;
        if (dialogContent != null){
            dialogContent.setTextColor(content_color);
        }
        return this;
    }

    //设置按钮文字
    public IKnowDialog setButtonText(String button_text){
        this.buttonText = button_text;
        if (iKnow != null){
            iKnow.setText(button_text);
        }
        return this;
    }

    /**
     * 设置点击屏幕dialog不消失,默认可以消失的
     */
    public IKnowDialog setCanceledOnTouchOut(boolean isCanceledOnTouchOut) {
        // Wraps the platform method only so the call can be chained with the other setters.
        setCanceledOnTouchOutside(isCanceledOnTouchOut);
        return this;
    }

    /**
     * 自定义点击事件
     * @param customDialogListener
     */
    public IKnowDialog setCustomDialogListener(CustomDialogListener customDialogListener){
        this.customDialogListener = customDialogListener;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so showing a dismissed instance again replays the entrance
        // animation.
        mDialogView.startAnimation(mModalInAnim);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_dialog_click:
                // The dialog is dismissed before the listener runs, and the listener receives this
                // dialog as its argument.
                dismiss();
                if (customDialogListener != null){
                    customDialogListener.onClick(this);
                }

                break;
        }
    }

    /*自定义点击事件*/
    public interface CustomDialogListener{
        void onClick(IKnowDialog dialog);

    }

}
