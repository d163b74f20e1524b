/*
 * Asks the user for a nickname in a full-width, centered, dimmed modal holding a title, message,
 * text field and up to two buttons. Callers fill the public fields (title, message, initial text,
 * hint, button labels, listeners, textLocked) before showing; onCreateView sets up the window,
 * inflates the layout, looks up views and calls config, which copies those fields into the views,
 * wires the handlers and opens the keyboard. Edits run GlobalClass.markValid on the field unless
 * textLocked is set. The action button passes the entered text to confirmListener without closing
 * the dialog, while the secondary button notifies buttonListener and closes it.
 */
package com.jaldara.tw.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jaldara.tw.util.NoiseKey;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.NickNameDialogBtnListener;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

/**
 * Modal dialog that asks the user to enter a nickname
 * 1. button
 * 2. edittext
 */
public class NickNameDialog extends BaseDialogFragment {

    private String tag = getClass().getSimpleName();

    public String title;
    public String message;
    public String text;
    public String actionText; //can be empty
    public String secondaryText; //can be empty

    //this listener is to give the result when the user click the actionButton
    //  only for actionButton only
    public NickNameDialogBtnListener confirmListener;

    //this listener is notified when the user clicks the secondaryButton
    public MsgDialogBtnListener buttonListener;


    public String hint;
    public int requestCode;

    private CustomTextView titleView;
    private CustomTextView messageView;
    private CustomEditText editText;
    private CustomTextView secondaryButton;
    private CustomTextView actionButton;
    private View contentView;
    private int dialogWidth;
    /**
     * Read at each edit and each action click, so changing it while the dialog is open takes
     * effect on the next event; when true, empty input is passed to confirmListener as "".
     */
    public boolean textLocked;
    private TextInputLayout inputLayout;

    public NickNameDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = .70f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity =  Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // Full display width, applied to contentView in config.
        dialogWidth = width;

        View view = inflater.inflate(2131492931, null);
        contentView = view.findViewById(R.id.content_layout);
        titleView = (CustomTextView) view.findViewById(R.id.dialog_title);
        messageView = (CustomTextView) view.findViewById(R.id.dialog_message);
        secondaryButton = (CustomTextView) view.findViewById(R.id.dialog_button_left);
        actionButton = (CustomTextView) view.findViewById(R.id.dialog_button_right);
        editText = (CustomEditText) view.findViewById(R.id.dialog_edit_text);
        inputLayout = (TextInputLayout) view.findViewById(R.id.dialog_input_layout);
        // config dereferences every looked-up view, so it must run after the lookups above.
        config();
        return view;
    }

    @Override
    public void config() {
        super.config();

        contentView.getLayoutParams().width = dialogWidth;

        // An empty hint leaves whatever hint the inflated layout already has.
        if (!TextUtils.isEmpty(hint)) {
            inputLayout.setHint(hint);
        }

        // The field is prefilled only when text is non-empty.
        if (!TextUtils.isEmpty(text)) {
            editText.append("");
            editText.setText(text);
        }

        // An empty title or message leaves that view as inflated rather than hiding it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        // An empty label hides the secondary button, and no handler is attached.
        if (!TextUtils.isEmpty(this.secondaryText)) {
            secondaryButton.setText(secondaryText);

            final NickNameDialog dialog = this;
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.buttonListener != null) {
                        dialog.buttonListener.onConfirm();
                    }

                    // Dismisses after the listener, and also when buttonListener is null.
                    dialog.getDialog().dismiss();
                }
            });
        } else {
            secondaryButton.setVisibility(View.GONE);
        }

        LogUtil.trace();

        // Shared by the text watcher and the action button's handler.
        final NickNameDialog dialog = this;
        // After every edit, unless textLocked, GlobalClass.markValid gets the edit text
        // and its input layout.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!dialog.textLocked) {
                    GlobalClass.markValid(editText, inputLayout);
                }
            }
        });
        // Without actionText the action button is hidden and confirmListener can never be called.
        if (!TextUtils.isEmpty(actionText)) {
            actionButton.setText(actionText);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no confirmListener set, clicks do nothing and the dialog stays open.
                    if (dialog.confirmListener != null) {
                        // TextUtils.isEmpty checks length only, so a single space counts as input
                        // and is passed on; the dialog is not dismissed here, so a listener that
                        // wants it closed must dismiss it.
                        if (!TextUtils.isEmpty(editText.getText().toString())) {
                            dialog.confirmListener.onConfirm(editText.getText().toString());
                        } else {
                            //empty input: the dialog stays open
                            if (!dialog.textLocked) {
                                // With empty input and no lock, confirmListener is not called.
                                // Instead the edit text, input layout, hint, a null and the
                                // context are passed to GlobalClass.dispatch.
                                Object[] args = {editText, inputLayout, hint, null, getContext()};
                                // Java evaluates arguments left to right, so NoiseKey.next() is
                                // drawn for first, then fourth, then the third argument, then the
                                // sixth; reordering these lines changes which drawn value lands in
                                // which argument.
                                int first = NoiseKey.next();
                                int fourth = NoiseKey.next();
                                GlobalClass.dispatch(first, -818730020, NoiseKey.next(), fourth, 818730027,
                                        NoiseKey.next(), args);
                            } else {
                                // When locked, empty input reaches the listener as "" and the
                                // dialog still stays open.
                                dialog.confirmListener.onConfirm("");
                            }
                        }
                    }
                }
            });
        } else {
            actionButton.setVisibility(View.GONE);
        }

        // Runs last, after the field has been prefilled and the watcher attached.
        GeneralUtils.showKeyboard(getActivity(), editText);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
