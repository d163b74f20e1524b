package com.jaldara.tw.util.biometric;

/** The outcome of a fingerprint/face check. */
public interface BiometricCallback {
    /**
     * Called when the presented biometric is recognised; BiometricManager delivers it on the main
     * thread.
     */
    void onSuccess();

    /** The presented biometric was not recognised. */
    void onFailure();

    /** The check ended with an error (too many tries, no hardware ...). */
    void onError();

    /** A hint for the user while the check runs. */
    void onHelp();

    /** The user dismissed the prompt. */
    void onCancel();
}
