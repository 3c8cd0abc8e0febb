/*
 * Narrows CustomDialog's chained setters so they return this type, and adapts the confirm/cancel
 * listener to one that receives the CallPhoneDialog, so callers can chain calls and get the
 * concrete dialog back.
 */
package com.lanvaria.lqb.view.widget.dialog;

import android.content.Context;

/**
 * Two-button dialog showing a phone number (or a short question) as its content.
 */
public class CallPhoneDialog extends CustomDialog {

    public CallPhoneDialog(Context context) {
        super(context);
        // Runs before any setter the caller chains, so a later setContentSize overrides it.
        setContentSize(16);
    }

    public CallPhoneDialog setPhoneNumber(String phoneNumber) {
        setDialogContent(phoneNumber);
        return this;
    }

    @Override
    public CallPhoneDialog setConfirmText(String confirmText) {
        super.setConfirmText(confirmText);
        return this;
    }

    public CallPhoneDialog setCancelText(String cancelText) {
        // Bridges this name to the parent's setCancleText.
        setCancleText(cancelText);
        return this;
    }

    @Override
    public CallPhoneDialog setCanceledOnTouchOut(boolean isCanceledOnTouchOut) {
        super.setCanceledOnTouchOut(isCanceledOnTouchOut);
        return this;
    }

    /**
     * Replaces any earlier listener; callPhoneListener must not be null, because both callbacks
     * call it directly.
     */
    public CallPhoneDialog setCallPhoneListener(final CallPhoneListener callPhoneListener) {
        setCustomDialogListener(new CustomDialogListener() {
            @Override
            public void onConfirm(CustomDialog dialog) {
                // The dialog's button handling has already dismissed it when this runs.
                callPhoneListener.onConfirm(CallPhoneDialog.this);
            }

            @Override
            public void onCancle(CustomDialog dialog) {
                callPhoneListener.onCancle(CallPhoneDialog.this);
            }
        });
        return this;
    }

    public interface CallPhoneListener {
        void onConfirm(CallPhoneDialog dialog);

        void onCancle(CallPhoneDialog dialog);
    }
}
