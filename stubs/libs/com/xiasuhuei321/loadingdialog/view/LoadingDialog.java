package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the LoadingDialog library (com.xiasuhuei321.loadingdialog), which no registry in
 * reach serves. Written from the app's calls: a modal progress dialog showing a text. The back key
 * is swallowed unless setInterceptBack(false), then back cancels and the cancel listener runs.
 * loadSuccess()/loadFailed() show their text and dismiss by themselves; close() may run any time.
 */
public class LoadingDialog {
    /** How long the success or failed text stays before the dialog dismisses itself. */
    private static final long RESULT_SHOW_MS = 1000;

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView textView;
    private String successText;
    private String failedText;
    private LoadingDialogCancleListener cancleListener;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        layout.addView(progressBar);
        layout.addView(textView);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (cancleListener != null) {
                    cancleListener.cancle();
                }
            }
        });
    }

    public LoadingDialog setLoadingText(String text) {
        textView.setText(text);
        return this;
    }

    public LoadingDialog setSuccessText(String text) {
        successText = text;
        return this;
    }

    public LoadingDialog setFailedText(String text) {
        failedText = text;
        return this;
    }

    /** The platform's indeterminate bar has a single speed, so the choice changes nothing here. */
    public LoadingDialog setLoadSpeed(Speed speed) {
        return this;
    }

    /** true (the default) swallows the back key; false lets back cancel the dialog. */
    public LoadingDialog setInterceptBack(boolean interceptBack) {
        dialog.setCancelable(!interceptBack);
        return this;
    }

    public LoadingDialog setLoadingDialogCancleListener(LoadingDialogCancleListener listener) {
        cancleListener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void loadSuccess() {
        showResult(successText);
    }

    public void loadFailed() {
        showResult(failedText);
    }

    private void showResult(String text) {
        progressBar.setVisibility(View.GONE);
        textView.setText(text);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                close();
            }
        }, RESULT_SHOW_MS);
    }

    public enum Speed {
        SPEED_ONE, SPEED_TWO
    }

    public interface LoadingDialogCancleListener {
        void cancle();
    }
}
