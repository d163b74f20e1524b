/*
 * Shows a full-screen, dimmed dialog that asks for a passcode and hands the typed text to a
 * ForgotPasscodeDialogBtnListener. Callers fill the public fields (title, hint, button texts,
 * listeners) before the view is created. onCreateView sizes the window, binds the views and calls
 * config once, and config reads those fields that one time. config wires the positive button, a
 * right-drawable toggle that switches between masked and plain text, a text watcher and the
 * keyboard's Done action. The Done action and the negative button both go through submit, which
 * checks for empty input before calling the listener.
 */
package com.jaldara.tw.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jaldara.tw.util.NoiseKey;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.listener.ForgotPasscodeDialogBtnListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.RightDrawableListener;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

public class ForgotPasscodeDialog extends BaseDialogFragment {

    /**
     * Display width in pixels, captured in onCreateView and applied to the root view in config, so
     * config relies on onCreateView having set it first.
     */
    private int screenWidth;

    private View root;
    private CustomTextView titleView, actionView, cancelView;
    private CustomEditText passcodeEditText;
    private TextInputLayout inputLayout;

    public String title;
    public String actionText, cancelText;
    public MsgDialogBtnListener dialogListener;
    /**
     * Receives the passcode from submit; dialogListener instead fires from the positive button and
     * gets no text.
     */
    public ForgotPasscodeDialogBtnListener confirmListener;
    private RightDrawableListener toggleListener;
    public String hint;

    private String simpleName = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent background and match-parent width and height let the inflated layout draw
        // its own card over a 70% dim of the screen behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.dimAmount = 0.7F;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);

        getDialog().getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Display display = getActivity().getWindowManager().getDefaultDisplay();

        screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        View v = inflater.inflate(R.layout.dialog_forgot_passcode, null);
        root = v.findViewById(R.id.confirm_root);
        titleView = v.findViewById(R.id.titleView);
        actionView = v.findViewById(R.id.positiveAction);
        cancelView = v.findViewById(R.id.negativeAction);
        passcodeEditText = v.findViewById(R.id.passcodeEditText);
        inputLayout = v.findViewById(R.id.inputEditText_layout);

        // config reads the public fields now, so values assigned after the view is created do not
        // reach the views.
        config();
        return v;
    }

    @Override
    public void config() {
        super.config();

        final ForgotPasscodeDialog dialogFragment = this;

        // 計算長寬
        root.getLayoutParams().width = screenWidth;

        // 文字設定
        if (!TextUtils.isEmpty(hint)) {
            // An empty or null hint or title leaves whatever the layout already shows, whereas an
            // empty actionText hides the positive button entirely.
            inputLayout.setHint(hint);
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(actionText)) {
            actionView.setText(this.actionText);

            // 關閉按鈕
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((dialogListener != null)) {
                        dialogListener.onConfirm();
                    }
                    // Dismisses after the listener runs, and also when no listener is set.
                    dialogFragment.getDialog().dismiss();
                }
            });
        } else {
            actionView.setVisibility(View.GONE);
        }

        // toggle password visible
        toggleListener = new RightDrawableListener() {
            @Override
            public void onRightDrawableClick() {
                // A non-null transformation means the passcode is masked: the press unmasks it and
                // passes the visibility icon, while the else branch masks it again and passes the
                // visibility-off icon.
                if (passcodeEditText.getTransformationMethod() != null) {
                    passcodeEditText.setTransformationMethod(null);
                    // toggleListener is read from the field at click time, when it is already
                    // assigned, so the array carries this same listener object.
                    Object[] args = {passcodeEditText, R.drawable.ic_baseline_visibility_24px, toggleListener};
                    int firstArg = NoiseKey.next();
                    int fourthArg = NoiseKey.next();
                    GlobalClass.dispatch(firstArg, 1542414168, NoiseKey.next(), fourthArg, -1542414165,
                            NoiseKey.next(), args);
                } else {
                    passcodeEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Object[] args = {passcodeEditText, R.drawable.ic_baseline_visibility_off_24px, toggleListener};
                    int firstArg = NoiseKey.next();
                    int fourthArg = NoiseKey.next();
                    GlobalClass.dispatch(firstArg, 1542414168, NoiseKey.next(), fourthArg, -1542414165,
                            NoiseKey.next(), args);
                }
            }
        };
        // indirect call through GlobalClass; the call's arguments are packed into the array
        Object[] args = {passcodeEditText, R.drawable.ic_baseline_visibility_off_24px, toggleListener};
        // The setup call passes the visibility-off icon, the same one the masking branch of the
        // toggle uses.
        int firstArg = NoiseKey.next();
        int fourthArg = NoiseKey.next();
        GlobalClass.dispatch(firstArg, 1542414168, NoiseKey.next(), fourthArg, -1542414165,
                NoiseKey.next(), args);

        // 設定密碼輸入框
        passcodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing clears a shown error through markValid, but only while the layout has
                // errors enabled, so a field that never showed an error skips that call.
                if (inputLayout.isErrorEnabled()) {
                    GlobalClass.markValid(passcodeEditText, inputLayout);
                }

                // toggle
                if (passcodeEditText.getTransformationMethod() != null) {
                    // After every edit the icon that matches the current mask state is applied
                    // again: visibility-off while masked, visibility while plain.
                    Object[] args = {passcodeEditText, R.drawable.ic_baseline_visibility_off_24px, toggleListener};
                    int firstArg = NoiseKey.next();
                    int fourthArg = NoiseKey.next();
                    GlobalClass.dispatch(firstArg, 1542414168, NoiseKey.next(), fourthArg, -1542414165,
                            NoiseKey.next(), args);
                } else {
                    Object[] args = {passcodeEditText, R.drawable.ic_baseline_visibility_24px, toggleListener};
                    int firstArg = NoiseKey.next();
                    int fourthArg = NoiseKey.next();
                    GlobalClass.dispatch(firstArg, 1542414168, NoiseKey.next(), fourthArg, -1542414165,
                            NoiseKey.next(), args);
                }
            }
        });
        passcodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits and is consumed; any other action returns false so
                // default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    return true;
                }
                return false;
            }
        });
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(this.cancelText);
            // The negative button also runs submit, so it checks and forwards the passcode instead
            // of closing the dialog.
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        } else {
            cancelView.setVisibility(View.GONE);
        }

        // Opens the soft keyboard on the passcode field as the last setup step, after its
        // listeners are attached.
        GeneralUtils.showKeyboard(getActivity(), passcodeEditText);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * submit does not dismiss the dialog; on empty input it passes the field, the layout, the
     * hint, a null and the context to GlobalClass.dispatch, then returns without calling the
     * listener.
     */
    private void submit() {
        // TextUtils.isEmpty only checks for null or zero length, so input of a single space counts
        // as non-empty and reaches the listener.
        if (TextUtils.isEmpty(passcodeEditText.getText().toString())) {
            Object[] args = {passcodeEditText, inputLayout, hint, null, getContext()};
            int firstArg = NoiseKey.next();
            int fourthArg = NoiseKey.next();
            GlobalClass.dispatch(firstArg, -818730020, NoiseKey.next(), fourthArg, 818730027,
                    NoiseKey.next(), args);
            return;
        }
        // With no listener set, non-empty input is dropped without any effect; the text is read
        // from the field again here.
        if (confirmListener != null) {
            confirmListener.onConfirm(passcodeEditText.getText().toString());
        }
    }
}
