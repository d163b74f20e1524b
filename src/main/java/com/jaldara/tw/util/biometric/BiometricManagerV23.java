package com.jaldara.tw.util.biometric;

import android.app.Dialog;

import androidx.core.os.CancellationSignal;

/** State of a running biometric check: its cancel signal and, where one is shown, the app's own dialog. */
public class BiometricManagerV23 {
    /** The app's own prompt dialog; null while the platform prompt is used. */
    public Dialog biometricDialog;
    /** Cancels the running check; null when none runs. */
    public CancellationSignal cancellationSignal;
    /**
     * Set back to false by BiometricManager.authenticate whenever a new check starts.
     */
    public boolean cancelled;
}
