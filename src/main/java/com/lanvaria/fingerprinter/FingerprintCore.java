package com.lanvaria.fingerprinter;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.provider.Settings;

/**
 * Fingerprint authentication on the platform FingerprintManager (Android 6.0 and later; earlier
 * versions count as unsupported). Results arrive on the main thread.
 */
public class FingerprintCore {

    private FingerprintManager mFingerprintManager;
    private CancellationSignal mCancellationSignal;
    private IFingerprintResultListener mResultListener;
    private boolean isAuthenticating;

    public FingerprintCore(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFingerprintManager = context.getSystemService(FingerprintManager.class);
        }
    }

    /**
     * Returns "" when the device has a fingerprint sensor, otherwise the message to show.
     */
    public static String isSupport(Context context) {
        return new FingerprintCore(context).isSupport() ? "" : "该设备不支持指纹识别";
    }

    public static void openFingerPrintSettingPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean isSupport() {
        return mFingerprintManager != null && mFingerprintManager.isHardwareDetected();
    }

    public boolean isHasEnrolledFingerprints() {
        return mFingerprintManager != null && mFingerprintManager.hasEnrolledFingerprints();
    }

    public boolean isAuthenticating() {
        return isAuthenticating;
    }

    /**
     * Sets the listener for the results of startAuthenticate.
     */
    public void setFingerprintManager(IFingerprintResultListener resultListener) {
        mResultListener = resultListener;
    }

    /**
     * Waits for a finger. Reports onStartAuthenticateResult(false) if the sensor cannot be used.
     */
    public void startAuthenticate() {
        mCancellationSignal = new CancellationSignal();
        try {
            mFingerprintManager.authenticate(null, mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    isAuthenticating = false;
                    if (mResultListener != null) {
                        mResultListener.onAuthenticateSuccess();
                    }
                }

                /** A finger that does not match; the sensor keeps waiting. -1 marks "no help code". */
                @Override
                public void onAuthenticationFailed() {
                    if (mResultListener != null) {
                        mResultListener.onAuthenticateFailed(-1);
                    }
                }

                /** A bad read (finger moved, partial, dirty sensor); the sensor keeps waiting. */
                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    if (mResultListener != null) {
                        mResultListener.onAuthenticateFailed(helpMsgId);
                    }
                }

                /** Authentication is over, e.g. after too many attempts (sensor locked out). */
                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    isAuthenticating = false;
                    if (mResultListener != null) {
                        mResultListener.onAuthenticateError(errMsgId);
                    }
                }
            }, null);
            isAuthenticating = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mResultListener != null) {
            mResultListener.onStartAuthenticateResult(isAuthenticating);
        }
    }

    /**
     * Stops a running authentication and drops the listener; safe to call more than once.
     */
    public void onDestroy() {
        mResultListener = null;
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
        isAuthenticating = false;
    }

    public interface IFingerprintResultListener {
        void onAuthenticateSuccess();

        void onAuthenticateFailed(int helpId);

        void onAuthenticateError(int errMsgId);

        void onStartAuthenticateResult(boolean isSuccess);
    }
}
