package com.jaldara.tw.util.biometric;

import android.content.Context;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.FragmentActivity;

/** A biometric check through androidx.biometric's prompt, set up from a {@link BiometricBuilder}. */
public class BiometricManager extends BiometricManagerV23 {

    private final BiometricBuilder builder;

    /**
     * The builder is kept, not copied, so its texts are read only when authenticate runs.
     */
    public BiometricManager(BiometricBuilder builder) {
        this.builder = builder;
    }

    /** True when the device can check a biometric now (hardware present and one enrolled). */
    public static boolean isBiometricAvailable(Context context) {
        // BIOMETRIC_WEAK also accepts class 2 sensors, so this answers true on more devices than a
        // BIOMETRIC_STRONG check would.
        return androidx.biometric.BiometricManager.from(context)
                .canAuthenticate(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Shows the androidx prompt over the builder's activity and reports the outcome once through
     * the callback.
     */
    public void authenticate(final BiometricCallback callback) {
        // Cleared at the start of every check.
        cancelled = false;
        // The prompt's callbacks run on the activity's main executor, so the callback may touch
        // views directly.
        final BiometricPrompt prompt = new BiometricPrompt(builder.activity,
                ContextCompat.getMainExecutor(builder.activity), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                callback.onSuccess();
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onFailure();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // A dismissal by the negative button, by the user or by the system is reported as
                // onCancel, not onError.
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED
                        || errorCode == BiometricPrompt.ERROR_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError();
                }
            }
        });
        // A new signal for each check; cancelling it ends this prompt through
        // cancelAuthentication.
        cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(prompt::cancelAuthentication);
        // PromptInfo.build throws on an empty title, hence the single space, and it also throws
        // when the negative button text is empty.
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(android.text.TextUtils.isEmpty(builder.title) ? " " : builder.title)
                .setSubtitle(builder.subtitle)
                .setDescription(builder.description)
                .setNegativeButtonText(builder.negativeButtonText)
                .build();
        // Posted: the passcode dialog asks from onCreateDialog, inside a fragment transaction.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> prompt.authenticate(info));
    }

    /** The prompt's texts and the activity that shows it. */
    public static class BiometricBuilder {
        public final Context context;
        public String title;
        public String subtitle;
        public String description;
        public String negativeButtonText;
        public FragmentActivity activity;

        public BiometricBuilder(Context context) {
            this.context = context;
        }
    }
}
