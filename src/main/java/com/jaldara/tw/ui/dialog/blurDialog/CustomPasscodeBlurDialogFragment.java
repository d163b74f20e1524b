/*
 * Shows a full-screen blurred dialog with a ten-key pad that collects a four-digit passcode and,
 * depending on the PassCodeType passed under the "Type" argument, creates, changes, turns off or
 * verifies the passcode stored per account through SharedPreferencesHelper. onCreateDialog binds
 * the views and runs config, which sets the title and links, starts a biometric prompt for the
 * verify types, and routes each key tap through onClick to onDigitPressed. The fourth digit hands
 * the joined entry to checkPasscode. A wrong entry lowers the stored attempt count, which opens a
 * locked dialog at one and logs out at zero. The forgot-passcode link verifies a code with the web
 * service and, on success, feeds checkPasscode a forced match. On dismissal, onDismiss reports the
 * passed flag to PassCodePageListener.
 */
package com.jaldara.tw.ui.dialog.blurDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.os.CancellationSignal;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.ForgotPasscodeDialogBtnListener;
import com.jaldara.tw.listener.LogoutDoneListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.LoginResult;
import com.jaldara.tw.ui.dialog.ForgotPasscodeDialog;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.util.biometric.BiometricCallback;
import com.jaldara.tw.util.biometric.BiometricManager;
import com.jaldara.tw.util.biometric.BiometricManagerV23;
import com.jaldara.tw.view.CustomTextView;
import com.jaldara.tw.view.blurView.BlurDialogFragment;

import java.util.ArrayList;

/**
 * Extends BlurDialogFragment so the screen behind is blurred with the settings returned by the
 * getters at the end, and acts as the click listener for the digit keys, delete, the cancel button
 * and the forgot link.
 */
public class CustomPasscodeBlurDialogFragment
        extends BlurDialogFragment
        implements View.OnClickListener {

    /**
     * Receives onPassCodeResult from onDismiss with the passed flag, and onPassCodeCancel after
     * the logout forced at zero attempts; when null, both calls are skipped.
     */
    public PassCodePageListener listener;
    /**
     * Static, so one value is shared by every instance; dismiss and onDismiss both set it to
     * false.
     */
    public static boolean isShowing = false;
    /**
     * Current biometric prompt for the verify types; config dismisses and drops any earlier one
     * before building a new one, and onDismiss closes its dialog.
     */
    private BiometricManager biometricManager;
    /**
     * Stays PASS_CODE_CREATE when no arguments were set; config overwrites it from the "Type"
     * argument, and checkPasscode switches CHANGE to CREATE once the old passcode matches.
     */
    private GlobalClass.PassCodeType passCodeType = GlobalClass.PassCodeType.PASS_CODE_CREATE;
    private ImageView cancelButton;
    private CustomTextView titleText;
    private LinearLayout dotsContainer;
    /**
     * Filled by config; index j here pairs with index j in digitViews, and onDigitPressed and
     * resetDigits walk both lists by that shared index.
     */
    private ArrayList<ImageView> dotViews;
    private ImageView dot2;
    private CustomTextView digit1;
    private ImageView dot4;
    private CustomTextView digit2;
    private ImageView dot3;
    private CustomTextView digit3;
    private ImageView dot1;
    private CustomTextView digit4;
    private CustomTextView attemptsText;
    private CustomTextView errorText;
    private CustomTextView forgotText;

    private ImageView key0;
    private ImageView key1;
    private ImageView key2;
    private ImageView key3;
    private ImageView key4;
    private ImageView key5;
    private ImageView key6;
    private ImageView key7;
    private ImageView key8;
    private ImageView key9;
    private ImageView keyDelete;

    private Dialog dialog;
    private ArrayList<CustomTextView> digitViews;
    /**
     * Index of the last filled slot: -1 with nothing typed, 3 once all four digits are in, which
     * triggers checkPasscode.
     */
    private int digitCount = -1;
    /**
     * Holds the first entry while creating a passcode; empty means the next full entry is the
     * first one, otherwise it is the confirmation.
     */
    private String firstInput = "";
    /**
     * Set by a matching verify entry or by biometric success; onDismiss passes it to the listener,
     * so any other way of closing reports false.
     */
    private boolean passed = false;
    private boolean verifying;
    /**
     * Kept so the forgot dialog's confirm callback can dismiss it before calling the web service.
     */
    private ForgotPasscodeDialog forgotPasscodeDialog;

    /**
     * onPassCodeResult arrives on each dismissal while a listener is set; onPassCodeCancel comes
     * only after the logout triggered at zero attempts.
     */
    public interface PassCodePageListener {
        void onPassCodeResult(boolean userPssed);

        void onPassCodeCancel();
    }

    public CustomPasscodeBlurDialogFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A plain title-less Dialog with a transparent background, so the blurred backdrop shows
        // through the layout.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the view becomes the dialog's content below.
        View root = inflater.inflate(R.layout.fragment_dialog_passcode_page, null);
        // config must follow bindViews because it touches the bound views and the dialog field;
        // the pair runs before the root is attached and again after.
        bindViews(root);
        config();

        dialog.setContentView(root);
        bindViews(root);
        config();


        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stretches the window to match the parent in both directions so the passcode page covers the
     * screen; getDialog can return null, hence the check.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            int dialogWidth = LinearLayout.LayoutParams.MATCH_PARENT;
            int dialogHeight = LinearLayout.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(dialogWidth, dialogHeight);

        }
    }

    /**
     * config runs again on every resume, so the typed digits are cleared, the title and attempts
     * line are redone and, for the verify types, any open biometric prompt is dismissed and a new
     * one started.
     */
    @Override
    public void onResume() {

        Display display = getActivity().getWindowManager().getDefaultDisplay();

        config();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Looks up every widget in the inflated root; the casts assume the layout declares these ids
     * with these widget types, and the later methods rely on these fields being set.
     */
    private void bindViews(View root) {
        cancelButton = (ImageView) root.findViewById(R.id.popup_cancel_button);
        titleText = (CustomTextView) root.findViewById(R.id.lbl_passcode_title);
        dotsContainer = (LinearLayout) root.findViewById(R.id.root_passcode_dot);
        dot2 = (ImageView) root.findViewById(R.id.dot_passcode_2);
        digit1 = (CustomTextView) root.findViewById(R.id.lbl_passcode_1);
        dot4 = (ImageView) root.findViewById(R.id.dot_passcode_4);
        digit2 = (CustomTextView) root.findViewById(R.id.lbl_passcode_2);
        dot3 = (ImageView) root.findViewById(R.id.dot_passcode_3);
        digit3 = (CustomTextView) root.findViewById(R.id.lbl_passcode_3);
        dot1 = (ImageView) root.findViewById(R.id.dot_passcode_1);
        digit4 = (CustomTextView) root.findViewById(R.id.lbl_passcode_4);
        attemptsText = (CustomTextView) root.findViewById(R.id.textView_attemptsleft);
        errorText = (CustomTextView) root.findViewById(R.id.textView_errorMsg);
        forgotText = (CustomTextView) root.findViewById(R.id.txv_forgot_passcode);
        key0 = (ImageView) root.findViewById(R.id.button_0);
        key1 = (ImageView) root.findViewById(R.id.button_1);
        key2 = (ImageView) root.findViewById(R.id.button_2);
        key3 = (ImageView) root.findViewById(R.id.button_3);
        key4 = (ImageView) root.findViewById(R.id.button_4);
        key5 = (ImageView) root.findViewById(R.id.button_5);
        key6 = (ImageView) root.findViewById(R.id.button_6);
        key7 = (ImageView) root.findViewById(R.id.button_7);
        key8 = (ImageView) root.findViewById(R.id.button_8);
        key9 = (ImageView) root.findViewById(R.id.button_9);
        keyDelete = (ImageView) root.findViewById(R.id.button_delete);
    }

    /**
     * Can run more than once: each call rereads the type, redoes the texts, rebuilds both slot
     * lists, rewires the listeners and clears the entry.
     */
    @Override
    public void config() {
        LogUtil.trace();
        Bundle bundle = getArguments();
        // Without arguments the current passCodeType is kept; a bundle lacking "Type" yields null,
        // which matches none of the type branches below.
        if (bundle != null) {
            passCodeType = (GlobalClass.PassCodeType) bundle.getSerializable("Type");
        }
        // Both lines start hidden; the attempts line returns below only when the stored count
        // differs from the maximum.
        attemptsText.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        if (passCodeType == GlobalClass.PassCodeType.PASS_CODE_CREATE) {
            // Creating has no stored passcode to forget, so the forgot link is hidden.
            forgotText.setVisibility(View.GONE);
            titleText.setText(getString(R.string.iot_txt_passcode_setup_title));
        } else if (passCodeType == GlobalClass.PassCodeType.PASS_CODE_OFF
                || passCodeType == GlobalClass.PassCodeType.PASS_CODE_CHANGE
                || passCodeType == GlobalClass.PassCodeType.PASS_CODE_VERIFY
                || passCodeType == GlobalClass.PassCodeType.PASS_CODE_OPEN_APP_VERIFY) {
            // The link text is an HTML string from resources, rendered through Html.fromHtml.
            forgotText.setText(Html.fromHtml(getString(R.string.iot_btn_forget_passcode)));
            forgotText.setVisibility(View.VISIBLE);

            // An analytics event is logged each time a type that asks for the existing passcode is
            // configured.
            FAManager.logItemEvent(FAEvent.passcodeLabel, FAEvent.passcodeLockLabel);

            if (passCodeType == GlobalClass.PassCodeType.PASS_CODE_VERIFY || passCodeType == GlobalClass.PassCodeType.PASS_CODE_OPEN_APP_VERIFY) {
                titleText.setText(getString(R.string.iot_txt_passcode_change_title));
                LogUtil.trace();
                verifying = true;

                // Closes the prompt left from an earlier config call and drops its manager, so the
                // null check below always builds a fresh one.
                if (biometricManager != null) {
                    BiometricManagerV23 biometricManagerV23 = biometricManager;
                    if (biometricManagerV23.biometricDialog != null) {
                        biometricManagerV23.biometricDialog.dismiss();
                    }
                    biometricManager = null;
                }

                LogUtil.trace();
                // No prompt is started when biometrics are unavailable; the keypad is then the
                // only way in.
                if (BiometricManager.isBiometricAvailable(getContext())) {

                    if (biometricManager == null) {

                        // initialize the builder

                        BiometricManager.BiometricBuilder builder = new BiometricManager.BiometricBuilder(getContext());


                        // The title is left empty; the prompt shows the subtitle, description and
                        // a close button.
                        builder.title = "";


                        builder.negativeButtonText = getContext().getString(R.string.close);


                        builder.subtitle = getContext().getString(R.string.biometric_subtitle);


                        builder.description = getContext().getString(R.string.biometric_description_text);


                        builder.activity = getActivity();

                        biometricManager = new BiometricManager(builder);
                        // Failure, error, help and cancel all do the same: mark the manager
                        // cancelled, cancel its signal and clear it, so the prompt stops and the
                        // keypad stays in use; the null check keeps a later callback from
                        // cancelling again.
                        biometricManager.authenticate(new BiometricCallback() {
                            @Override
                            public final void onFailure() {
                                BiometricManagerV23 biometricManagerV23 = getBiometricManager(CustomPasscodeBlurDialogFragment.this);
                                CancellationSignal cancellationSignal = biometricManagerV23.cancellationSignal;
                                if (null != cancellationSignal) {
                                    biometricManagerV23.cancelled = true;
                                    cancellationSignal.cancel();
                                    biometricManagerV23.cancellationSignal = null;
                                }

                            }

                            @Override
                            public final void onError() {
                                BiometricManagerV23 biometricManagerV23 = getBiometricManager(CustomPasscodeBlurDialogFragment.this);
                                CancellationSignal cancellationSignal = biometricManagerV23.cancellationSignal;
                                if (null != cancellationSignal) {
                                    biometricManagerV23.cancelled = true;
                                    cancellationSignal.cancel();
                                    biometricManagerV23.cancellationSignal = null;
                                }

                            }

                            @Override
                            public final void onHelp() {
                                BiometricManagerV23 biometricManagerV23 = getBiometricManager(CustomPasscodeBlurDialogFragment.this);
                                CancellationSignal cancellationSignal = biometricManagerV23.cancellationSignal;
                                if (null != cancellationSignal) {
                                    biometricManagerV23.cancelled = true;
                                    cancellationSignal.cancel();
                                    biometricManagerV23.cancellationSignal = null;
                                }

                            }

                            @Override
                            public final void onCancel() {
                                BiometricManagerV23 biometricManagerV23 = getBiometricManager(CustomPasscodeBlurDialogFragment.this);
                                CancellationSignal cancellationSignal = biometricManagerV23.cancellationSignal;
                                if (null != cancellationSignal) {
                                    biometricManagerV23.cancelled = true;
                                    cancellationSignal.cancel();
                                    biometricManagerV23.cancellationSignal = null;
                                }

                            }

                            @Override
                            public final void onSuccess() {
                                // 指紋辨識成功
                                setPassed(CustomPasscodeBlurDialogFragment.this);
                                getDialog().dismiss();
                            }
                        });
                    }


                }
            } else {

                // OFF and CHANGE first ask for the current passcode under the generic title.
                titleText.setText(getString(R.string.iot_txt_passcode_title));

            }
            // remaining passcode attempts
            Object obj = SharedPreferencesHelper.getInstance();
            // The value returned by dispatch is used as the stored attempt count; NoiseKey
            // supplies the varying arguments and the fixed ones are passed as they stand, the same
            // call pattern used in checkPasscode and showAttemptsLeft.
            int i = NoiseKey.next();
            int i2 = NoiseKey.next();
            int i3 = NoiseKey.next();
            Object attempts = SharedPreferencesHelper.dispatch(NoiseKey.next(), i, 1701463024, i3, new Object[]{obj}, -1701463017, i2);
            // The remaining count is shown only when it differs from passcodeMaxAttempts, that is
            // after a wrong entry lowered it.
            if (((Integer) attempts).intValue() != GlobalClass.passcodeMaxAttempts) {
                showAttemptsLeft();
            }
        }
        // Rebuilt on each config call so both lists hold exactly four entries referring to the
        // views just bound.
        dotViews = new ArrayList<ImageView>();
        dotViews.add(dot2);
        dotViews.add(dot4);
        dotViews.add(dot3);
        dotViews.add(dot1);
        digitViews = new ArrayList<CustomTextView>();
        digitViews.add(digit1);
        digitViews.add(digit2);
        digitViews.add(digit3);
        digitViews.add(digit4);
        // Every key, delete, cancel and the forgot link go to onClick.
        key0.setOnClickListener(this);
        key1.setOnClickListener(this);
        key2.setOnClickListener(this);
        key3.setOnClickListener(this);
        key4.setOnClickListener(this);
        key5.setOnClickListener(this);
        key6.setOnClickListener(this);
        key7.setOnClickListener(this);
        key8.setOnClickListener(this);
        key9.setOnClickListener(this);
        keyDelete.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        forgotText.setOnClickListener(this);
        // Starts with four inactive dots and digitCount at -1.
        resetDigits();

        // When verifying on app open, the cancel button is hidden and the back key is consumed,
        // since onKey returns true for KEYCODE_BACK, so only the passcode or biometric prompt
        // closes the dialog.
        if (passCodeType == GlobalClass.PassCodeType.PASS_CODE_OPEN_APP_VERIFY) {
            cancelButton.setVisibility(View.INVISIBLE);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return (keyCode == KeyEvent.KEYCODE_BACK);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; digits go to onDigitPressed with their value and delete with -1.
        int clickId = v.getId();
        switch (clickId) {
            case R.id.popup_cancel_button:
                // Closing here leaves passed false, so onDismiss reports a failed result.
                getDialog().dismiss();
                break;
            case R.id.txv_forgot_passcode:
                // fragment captures this for the nested callbacks, which reach the forgot dialog
                // through the static accessor.
                final CustomPasscodeBlurDialogFragment fragment = this;
                fragment.forgotPasscodeDialog = DialogUtil.showForgotPasscodeDialog(
                        (BaseActivity) getActivity(),
                        getString(R.string.iot_msg_forget_passcode_title),
                        getString(R.string.iot_msg_forget_passcode_content),
                        getString(R.string.close),
                        new MsgDialogBtnListener() {
                            // Closing the forgot dialog needs no further action here.
                            @Override
                            public final void onConfirm() {

                            }
                        },
                        getString(R.string.iot_btn_forget_passcode_apply_start),
                        new ForgotPasscodeDialogBtnListener() {
                            @Override
                            public final void onConfirm(String verifyCode) {
                                // Closes the forgot dialog before the request, then hides the soft
                                // keyboard used to type the code.
                                if (getForgotPasscodeDialog(fragment) != null) {
                                    getForgotPasscodeDialog(fragment).dismiss();
                                }

                                GeneralUtils.hideKeyboard(getActivity());
                                // Stops if the fragment is detached, since the activity is needed
                                // for the message, loading view and web service.
                                if (getActivity() == null) {
                                    return;
                                }

                                // Without a network a message is shown and no request is sent; the
                                // loading view is not shown in that case.
                                if(!NetUtil.isNetworkAvailable(getActivity())){
                                    ((BaseActivity) getActivity()).showMessage(getString(R.string.iot_ttl_ohno));
                                    return;
                                }

                                ((BaseActivity) getActivity()).showLoading();

                                String username = SharedPreferencesHelper.getInstance().getAccount();
                                String verificationCode = verifyCode;

                                // Both the account name and the entered code are trimmed before
                                // being sent.
                                WebServiceModel.getInstance(getActivity()).verifyForgotPasscode(username.trim(), verificationCode.trim(),
                                        new ResponseListener() {
                                            @Override
                                            public final void onSuccess(Object obj) {
                                                LoginResult loginResult = (LoginResult) obj;


                                                if (getActivity() != null) {
                                                    ((BaseActivity) getActivity()).hideLoading();
                                                }

                                                // A verified code restores the attempt count to the
                                                // maximum and stores the returned access token, user
                                                // id and refresh token before unlocking.
                                                SharedPreferencesHelper.getInstance().saveCount(GlobalClass.passcodeMaxAttempts);

                                                SharedPreferencesHelper.getInstance().setAccessToken(loginResult.AccessToken);
                                                SharedPreferencesHelper.getInstance().setAppUserId(loginResult.APPUserId);
                                                SharedPreferencesHelper.getInstance().setRefreshToken(loginResult.RefreshToken);

                                                if (getActivity() == null) {
                                                    return;
                                                }
                                                // A null output with pushClose true counts as a
                                                // match in checkPasscode, so the type's success
                                                // branch runs, e.g. VERIFY sets passed and
                                                // dismisses; in CREATE mode a null output just
                                                // returns.
                                                checkPasscode(null, true);
                                            }

                                            @Override
                                            public final void onFailure(BaseResult result, Throwable e) {
                                                if (getActivity() == null) {
                                                    return;
                                                }
                                                ((BaseActivity) getActivity()).hideLoading();
                                                // A rejected code goes through checkPasscode with no
                                                // output and no force, which counts as a wrong entry
                                                // and lowers the attempt count.
                                                checkPasscode(null, false);

                                            }
                                        });
                            }
                        });
                break;
            case R.id.button_0:
                onDigitPressed(0);
                break;
            case R.id.button_1:
                onDigitPressed(1);
                break;
            case R.id.button_2:
                onDigitPressed(2);
                break;
            case R.id.button_3:
                onDigitPressed(3);
                break;
            case R.id.button_4:
                onDigitPressed(4);
                break;
            case R.id.button_5:
                onDigitPressed(5);
                break;
            case R.id.button_6:
                onDigitPressed(6);
                break;
            case R.id.button_7:
                onDigitPressed(7);
                break;
            case R.id.button_8:
                onDigitPressed(8);
                break;
            case R.id.button_9:
                onDigitPressed(9);
                break;
            case R.id.button_delete:
                onDigitPressed(-1);
                break;
        }
    }

    /**
     * Besides closing, sets GlobalClass.passcodeDialogDismissed and clears isShowing; the listener
     * is told from onDismiss, not here.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        GlobalClass.passcodeDialogDismissed = true;
        LogUtil.trace();
        isShowing = false;

    }

    /**
     * Hides every digit label, clears its text and shows four inactive dots, then sets digitCount
     * to -1 so the next digit fills slot 0.
     */
    private void resetDigits() {

        for (int i = 0; i < dotViews.size(); i++) {
            digitViews.get(i).setVisibility(View.GONE);
            digitViews.get(i).setText("");
            dotViews.get(i).setVisibility(View.VISIBLE);
            dotViews.get(i).getBackground()
                    .setColorFilter(getResources().getColor(R.color.passcode_dot_inactive), PorterDuff.Mode.SRC_ATOP);
        }
        digitCount = -1;
    }

    /**
     * Takes a digit 0 to 9, or -1 for delete, moves digitCount and redraws all four slots: slots
     * before digitCount show an active dot, the slot at digitCount shows its digit, later slots an
     * inactive dot.
     */
    private void onDigitPressed(int i) {

        // Delete stops at -1 and a digit stops at 3, so digitCount stays within -1 to 3.
        if (i == -1) {
            if (digitCount >= 0)
                digitCount--;
        } else {
            if (digitCount < 3)
                digitCount++;
        }

        // Typing 5 then 7: after 5, digitCount is 0 and slot 0 shows "5"; after 7, digitCount is
        // 1, slot 0 becomes an active dot with its text "5" kept, and slot 1 shows "7".
        for (int j = 0; j < dotViews.size(); j++) {
            if (j < digitCount) {
                digitViews.get(j).setVisibility(View.GONE);
                dotViews.get(j).setVisibility(View.VISIBLE);
                dotViews.get(j).getBackground()
                        .setColorFilter(getResources().getColor(R.color.passcode_dot_active), PorterDuff.Mode.SRC_ATOP);
            } else if (j == digitCount) {
                dotViews.get(j).setVisibility(View.GONE);
                digitViews.get(j).setVisibility(View.VISIBLE);
                // On delete the text is left alone, so the slot at the new digitCount shows the
                // digit typed there before; deleting after 5 and 7 shows "5" again.
                if (i != -1)
                    digitViews.get(j).setText(Integer.toString(i));
            } else if (j > digitCount && digitCount < dotViews.size()) {
                digitViews.get(j).setVisibility(View.GONE);
                dotViews.get(j).setVisibility(View.VISIBLE);
                dotViews.get(j).getBackground()
                        .setColorFilter(getResources().getColor(R.color.passcode_dot_inactive), PorterDuff.Mode.SRC_ATOP);
            }
        }

        // On the fourth digit the texts of all four labels are joined in slot order, e.g. "5703";
        // this works because a label keeps its text while its slot shows as a dot.
        if (digitCount == 3) {
            String output = "";
            for (int j = 0; j < digitViews.size(); j++) {
                output += digitViews.get(j).getText().toString();
            }
            checkPasscode(output, false);
        }
    }

    /**
     * Checks a four-digit entry, or with output null a result from the forgot flow, against the
     * current type; pushClose forces a match outside CREATE mode.
     */
    final void checkPasscode(String output, boolean pushClose) {

        errorText.setVisibility(View.GONE);
        // Creating takes two entries: the first is kept in firstInput and the second must equal
        // it.
        if (passCodeType == GlobalClass.PassCodeType.PASS_CODE_CREATE) {
            if (output == null)
                return;
            if (TextUtils.isEmpty(firstInput)) {
                firstInput = output;
                titleText.setText(getString(R.string.iot_txt_passcode_retry));

                resetDigits();
                return;
            }
            // Matching entries store the passcode for the current account, restore the attempt
            // count to the maximum and close the dialog; passed stays false on this path.
            if (firstInput.equals(output)) {
                String account = SharedPreferencesHelper.getInstance().getAccount();
                SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                String output2 = firstInput;
                Context context = getActivity();
                helper.setPasscode(account, output2);

                SharedPreferencesHelper.getInstance().saveCount(GlobalClass.passcodeMaxAttempts);

                getDialog().dismiss();
            } else {
                // A mismatch shakes the dots, forgets the first entry and restarts setup with the
                // error line shown.
                Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                dotsContainer.setAnimation(shake);
                shake.start();
                firstInput = "";
                titleText.setText(getString(R.string.iot_txt_passcode_setup_title));

                errorText.setVisibility(View.VISIBLE);

                resetDigits();
            }

        } else {
            boolean matched;
            if (output == null) {
                // With no output, only pushClose decides, as set by the forgot flow on success or
                // failure.
                matched = pushClose;
            } else {
                String check = SharedPreferencesHelper.getInstance().getAccount();
                if (check == null) {
                    // no account: close the dialog, then still count it as a failed attempt
                    getDialog().dismiss();
                    matched = false;
                } else {
                    SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                    Context context = getActivity();
                    // pushClose forces a match even when the digits differ.
                    matched = output.equals(helper.getPassCode(check)) || pushClose;
                }
            }

            if (matched) {
                // Any match restores the attempt count to the maximum before acting on the type.
                SharedPreferencesHelper.getInstance().saveCount(GlobalClass.passcodeMaxAttempts);

                // Turning off stores an empty passcode for the account and closes.
                if (passCodeType == GlobalClass.PassCodeType.PASS_CODE_OFF) {
                    String account = SharedPreferencesHelper.getInstance().getAccount();
                    SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                    Context context = getActivity();
                    String str = "";
                    helper.setPasscode(account, str);

                    getDialog().dismiss();
                } else if (passCodeType == GlobalClass.PassCodeType.PASS_CODE_CHANGE) {
                    // Changing continues in the same dialog: the type becomes CREATE and the entry
                    // is cleared, so the next two entries set the new passcode through the CREATE
                    // branch.
                    forgotText.setVisibility(View.GONE);
                    attemptsText.setVisibility(View.GONE);
                    passCodeType = GlobalClass.PassCodeType.PASS_CODE_CREATE;
                    firstInput = "";
                    titleText.setText(getString(R.string.iot_txt_passcode_setup_title));
                    resetDigits();
                } else if (passCodeType == GlobalClass.PassCodeType.PASS_CODE_VERIFY || passCodeType == GlobalClass.PassCodeType.PASS_CODE_OPEN_APP_VERIFY) {
                    // Verification sets passed before dismissing so onDismiss reports success.
                    passed = true;
                    getDialog().dismiss();
                }
                return;
            }

            // A wrong entry reads the stored count and saves it one lower, e.g. a read of 3 saves
            // 2; the entry is then cleared with a shake and the remaining count shown.
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
            Object obj = SharedPreferencesHelper.getInstance();
            int i = NoiseKey.next();
            int i2 = NoiseKey.next();
            int i3 = NoiseKey.next();
            Object attempts = SharedPreferencesHelper.dispatch(NoiseKey.next(),
                    i,
                    1701463024,
                    i3,
                    new Object[]{obj},
                    -1701463017,
                    i2);

            helper.saveCount(((Integer) attempts).intValue() - 1);
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            dotsContainer.setAnimation(shake);
            shake.start();

            resetDigits();
            showAttemptsLeft();

            // The count is read again after saving: a value of 1 opens the locked dialog and 0
            // logs the user out.
            Object obj1 = SharedPreferencesHelper.getInstance();
            int i22 = NoiseKey.next();
            int i4 = NoiseKey.next();
            int i5 = NoiseKey.next();
            Object attempts1 = SharedPreferencesHelper.dispatch(NoiseKey.next(),
                    i22,
                    1701463024,
                    i5,
                    new Object[]{obj1},
                    -1701463017,
                    i4);

            if (((Integer) attempts1).intValue() == 1) {
                showErrorDialog();
            } else {
                Object obj2 = SharedPreferencesHelper.getInstance();
                int i16 = NoiseKey.next();
                int i17 = NoiseKey.next();
                int i18 = NoiseKey.next();
                Object attempts2 = SharedPreferencesHelper.dispatch(NoiseKey.next(),
                        i16,
                        1701463024,
                        i18,
                        new Object[]{obj2},
                        -1701463017,
                        i17);

                // The logout is given the activity cast to MainActivity; the listener hears
                // onPassCodeCancel once logout finishes, and the dialog closes right away with
                // passed false.
                if (((Integer) attempts2).intValue() == 0) {
                    // land back to the login page.

                    GlobalClass.logout((MainActivity) getActivity(), new LogoutDoneListener() {
                        @Override
                        public final void onLogoutDone() {
                            if (listener != null) {
                                listener.onPassCodeCancel();
                            }
                        }
                    });

                    getDialog().dismiss();
                }
            }
        }
    }


    /**
     * Shows the two-button message only while the activity is attached and not finishing; Close
     * logs an event and dismisses the passcode dialog, which reports a failed result, while Help
     * only logs an event.
     */
    private void showErrorDialog() {
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            final CustomPasscodeBlurDialogFragment fragment = this;
            if (!activity.isFinishing()) {
                MessageDialogUtil.showTwoButtonDialog(
                        activity,
                        getString(R.string.iot_ttl_passcode),
                        getString(R.string.iot_txt_passcode_zero_remove_message),
                        getString(R.string.close),
                        new MsgDialogBtnListener() {
                            @Override
                            public final void onConfirm() {
                                FAManager.logItemEvent(FAEvent.passcodeLabel, "Locked_close");
                                fragment.getDialog().dismiss();
                            }
                        },
                        getString(R.string.btn_help),
                        new MsgDialogBtnListener() {
                            @Override
                            public final void onConfirm() {
                                FAManager.logItemEvent(FAEvent.passcodeLabel, "Locked_help");
                            }
                        });
            }
        }


    }

    /**
     * Reads the stored count the same way as config and checkPasscode, formats it into the
     * reminder string and makes the line visible.
     */
    private void showAttemptsLeft() {
        Object obj = SharedPreferencesHelper.getInstance();
        int i = NoiseKey.next();
        int i2 = NoiseKey.next();
        int i3 = NoiseKey.next();
        Object attempts = SharedPreferencesHelper.dispatch(NoiseKey.next(),
                i,
                1701463024,
                i3,
                new Object[]{obj},
                -1701463017,
                i2);

        attemptsText.setText(String.format(getString(R.string.iot_txt_passcode_zero_remind), String.valueOf(((Integer) attempts).intValue())));
        attemptsText.setVisibility(View.VISIBLE);
    }

    /**
     * Runs for every way of closing: reports passed to the listener, closes any biometric dialog
     * still showing and clears isShowing before the base class handles the rest.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            LogUtil.trace();
            listener.onPassCodeResult(passed);
        }
        if (biometricManager != null) {
            LogUtil.trace();
            if (biometricManager.biometricDialog != null) {
                biometricManager.biometricDialog.dismiss();
            }
        }
        isShowing = false;
        super.onDismiss(dialog);
    }

    /**
     * Copied from the BlurDialogFragment static defaults when the fragment is constructed; the
     * overrides below return these copies, so later changes to the statics do not reach an
     * existing instance.
     */
    private boolean dimming = BlurDialogFragment.dimming;
    private boolean debug = BlurDialogFragment.debug;
    private int radius = BlurDialogFragment.radius;
    private float downScale = BlurDialogFragment.downScaleFactor;

    @Override
    public boolean isDimmingEnable() {
        return dimming;
    }

    @Override
    public boolean isActionBarBlurred() {
        // The action bar is always part of the blurred area.
        return true;
    }

    @Override
    public boolean isDebugEnable() {
        return debug;
    }

    @Override
    public float getDownScaleFactor() {
        return downScale;
    }

    @Override
    public int getBlurRadius() {
        return radius;
    }

    /**
     * These static accessors let the anonymous callbacks set or read this fragment's private
     * fields.
     */
    static void setPassed(CustomPasscodeBlurDialogFragment dialogFragment) {
        dialogFragment.passed = true;
    }

    static ForgotPasscodeDialog getForgotPasscodeDialog(CustomPasscodeBlurDialogFragment fragment) {
        return fragment.forgotPasscodeDialog;
    }

    static BiometricManager getBiometricManager(CustomPasscodeBlurDialogFragment fragment) {
        return fragment.biometricManager;
    }
}
