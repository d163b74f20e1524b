/*
 * Shows a full-screen, dimmed message dialog that the back key and outside touches cannot close,
 * with at most one live button plus a close view. Callers set the message and button label through
 * the setters before the dialog is shown. onCreateView configures the window, inflates the layout
 * and caches its views, then calls config, which reads those fields to fill and wire the views.
 * The button and the close view both end by dismissing the dialog.
 */
package com.jaldara.tw.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jaldara.tw.R;
import com.jaldara.tw.listener.DialogDismissListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.TextViewFontUtil;
import com.jaldara.tw.view.CustomTextView;

public class NonCancellableDialog extends BaseDialogFragment {
    public String message;
    public String secondaryButtonText;
    private String className = getClass().getSimpleName();

    private int screenWidth;
    private boolean flag;
    private View backgroundView, closeView, contentView, footerView;
    private CustomTextView titleView, messageView, primaryButton, secondaryButton;
    private String subtitle, defaultText;
    private MsgDialogBtnListener positiveListener, secondaryListener;

    private DialogDismissListener dismissListener;

    /**
     * Only stored here; config reads it when the view is built, so it must be set before the
     * dialog is shown.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The label of the one button shown.
     */
    public void setConfirmText(String text) {
        // A non-empty label makes config show the secondary button with this text; null or empty
        // hides it.
        this.secondaryButtonText = text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent window background lets the inflated layout define the visible shape,
        // while dimAmount 0.7 darkens whatever lies behind.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0.7F;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.FILL_HORIZONTAL;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // These calls come after the earlier setCanceledOnTouchOutside(true), so the later false
        // wins: neither a back press nor a touch outside closes the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Only the display width is kept, so config can stretch the content view to the full
        // screen width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        float titleHeight = getActivity().getResources().getDimension(2131165285);
        screenWidth = width;
        View v = inflater.inflate(2131492930, null);
        backgroundView = v.findViewById(R.id._backgroundView);
        titleView = v.findViewById(R.id._titleView);
        messageView = v.findViewById(R.id._messageView);
        primaryButton = v.findViewById(R.id._primaryButton);
        secondaryButton = v.findViewById(R.id._secondaryButton);
        contentView = v.findViewById(R.id._contentView);
        closeView = v.findViewById(R.id._closeView);
        footerView = v.findViewById(R.id._footerView);
        // config dereferences every view found above, so it must run after all the lookups and
        // before the view is returned.
        config();
        return v;
    }

    @Override
    public void config() {
        super.config();
        // Content view spans the screen width captured in onCreateView.
        contentView.getLayoutParams().width = screenWidth;

        LogUtil.trace();
        LogUtil.trace();
        LogUtil.trace();
        LogUtil.trace();


        // TextUtils.isEmpty(null) is true, so this branch always runs: the title is hidden and a
        // present message is shown in the semibold font at a size taken from a dimension resource.
        if (TextUtils.isEmpty(null)) {
            titleView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131165685));
                messageView.setTypeface(TextViewFontUtil.getSemiBoldFont(
                        getContext()
                ));
            }
            else {
                // An empty or null message clears the text rather than leaving whatever the layout
                // holds.
                messageView.setText("");
            }
        }

        if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(message)) {
            titleView.setText(null);
            messageView.setText(message);
        }


        // The same null test is false here, so the else branch hides the primary button and the
        // secondary button is the only one that can appear.
        if (!TextUtils.isEmpty(null)) {
            primaryButton.setText(null);
            final NonCancellableDialog dialog = this;
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onConfirm();
                    }
                    dialog.getDialog().dismiss();
                }
            });
        }
        else {
            primaryButton.setVisibility(View.GONE);
        }
        // The label decides visibility: setConfirmText("OK") shows the button reading OK, while
        // null or "" sets it GONE so it takes no space.
        if (!TextUtils.isEmpty(secondaryButtonText)) {
            secondaryButton.setText(secondaryButtonText);
            final NonCancellableDialog dialog = this;
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, and with a null listener the button still
                    // closes the dialog.
                    if (secondaryListener != null) {
                        secondaryListener.onConfirm();
                    }
                    dialog.getDialog().dismiss();
                }
            });
        }
        else {
            secondaryButton.setVisibility(View.GONE);
        }

        final NonCancellableDialog dialog = this;
        // The close view dismisses without calling any listener and is the only way out when no
        // button label is set.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getDialog().dismiss();
            }
        });
    }




    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
