/*
 * Reuses IKnowDialog's setup and button handling while swapping in a layout with a cancel button.
 * The constructor registers an IKnowDialog listener that routes the one button to onConfirm;
 * onCreate finds the content and cancel views and wires up the cancel button. Content gravity and
 * cancel text are kept in fields, so values set before show() are applied in onCreate and values
 * set later go straight to the views.
 */
package com.lanvaria.lqb.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanvaria.lqb.R;

/**
 * IKnowDialog with a second (cancel) button: its one button is the confirm button. Both buttons
 * dismiss the dialog, then call the listener. Setters can be chained before or after show().
 */
public class CustomDialog extends IKnowDialog {
    /**
     * Null until onCreate runs; until then the setters only store their values.
     */
    private TextView dialogContent;
    private TextView dialogCancle;
    private int contentGravity = Gravity.CENTER;
    private String cancleText;
    /**
     * Separate from IKnowDialog's listener, which the constructor fills with its own adapter; this
     * one receives both confirm and cancel.
     */
    private CustomDialogListener customDialogListener;

    public CustomDialog(Context context) {
        super(context);
        // super is needed because this class's own setCustomDialogListener takes the two-method
        // listener; customDialogListener is read at click time, so it can be set after
        // construction.
        super.setCustomDialogListener(new IKnowDialog.CustomDialogListener() {
            @Override
            public void onClick(IKnowDialog dialog) {
                if (customDialogListener != null) {
                    customDialogListener.onConfirm(CustomDialog.this);
                }
            }
        });
    }

    /**
     * IKnowDialog.onCreate asks for its one-button layout; dialog_custom has the same ids plus the
     * cancel button.
     */
    @Override
    public void setContentView(int layoutResID) {
        // The requested id is ignored, so any setContentView(int) call on this dialog loads
        // dialog_custom.
        super.setContentView(R.layout.dialog_custom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: it sets the layout through the override above, so the findViewById calls
        // below find their views.
        super.onCreate(savedInstanceState);
        dialogContent = (TextView) findViewById(R.id.tv_dailog_content);
        dialogCancle = (TextView) findViewById(R.id.tv_dialog_cancle);
        // Applies the values set before the views existed.
        setContentGravity(contentGravity);
        setCancleText(cancleText);
        dialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before the callback, so this dialog is already closing when the
                // listener runs.
                dismiss();
                if (customDialogListener != null) {
                    customDialogListener.onCancle(CustomDialog.this);
                }
            }
        });
    }

    @Override
    public CustomDialog isShowTitle(boolean show) {
        super.isShowTitle(show);
        return this;
    }

    @Override
    public CustomDialog setTitleContent(String title) {
        super.setTitleContent(title);
        return this;
    }

    @Override
    public CustomDialog setDialogContent(String content) {
        super.setDialogContent(content);
        return this;
    }

    @Override
    public CustomDialog setContentSize(int content_size) {
        super.setContentSize(content_size);
        return this;
    }

    @Override
    public CustomDialog setContentColor(int content_color) {
        super.setContentColor(content_color);
        return this;
    }

    //设置文案对齐, Gravity值
    public CustomDialog setContentGravity(int gravity) {
        this.contentGravity = gravity;
        if (dialogContent != null) {
            dialogContent.setGravity(gravity);
        }
        return this;
    }

    //设置确定按钮文字
    public CustomDialog setConfirmText(String confirmText) {
        // Goes to IKnowDialog's single button, which this layout uses as the confirm button.
        setButtonText(confirmText);
        return this;
    }

    //设置取消按钮文字
    public CustomDialog setCancleText(String cancleText) {
        this.cancleText = cancleText;
        if (dialogCancle != null) {
            dialogCancle.setText(cancleText);
        }
        return this;
    }

    @Override
    public CustomDialog setCanceledOnTouchOut(boolean isCanceledOnTouchOut) {
        super.setCanceledOnTouchOut(isCanceledOnTouchOut);
        return this;
    }

    public CustomDialog setCustomDialogListener(CustomDialogListener customDialogListener) {
        // Replaces any earlier listener; with null, both buttons still dismiss but nothing is
        // reported.
        this.customDialogListener = customDialogListener;
        return this;
    }

    /*自定义点击事件*/
    public interface CustomDialogListener {
        void onConfirm(CustomDialog dialog);

        void onCancle(CustomDialog dialog);
    }
}
