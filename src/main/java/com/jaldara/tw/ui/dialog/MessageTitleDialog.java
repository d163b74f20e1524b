/*
 * Shows a full-width dimmed modal with an optional title, message, up to two buttons, an optional
 * checkbox row and a dismiss control, all set from public fields or setters before the dialog is
 * shown. onCreateView sets up the window, inflates the layout, looks up each view and then calls
 * config, which copies the stored strings into the views, hides buttons whose label is empty and
 * wires the click handlers. The checked field is shared by the checkbox listener and both button
 * handlers, so a checkbox-aware listener gets the box's state at the moment of the click. Either
 * button and the dismiss control close the dialog, and onDismiss then calls dismissListener.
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
import android.widget.CompoundButton;

import com.jaldara.tw.R;
import com.jaldara.tw.listener.DialogDismissListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.MsgDialogBtnWithCheckBoxListener;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.TextViewFontUtil;
import com.jaldara.tw.view.CustomCheckBox;
import com.jaldara.tw.view.CustomTextView;

/**
 * Dialog with title and message
 */
public class MessageTitleDialog extends BaseDialogFragment {

    private String tag = getClass().getSimpleName();

    public String title;
    public String message;
    public String leftText;
    public String subtitle;
    public String rightText;
    /**
     * Each button has a plain listener and a checkbox-aware one in separate fields, so both may be
     * set at once and both fire on one click.
     */
    public MsgDialogBtnListener rightListener;
    public MsgDialogBtnListener leftListener;
    public MsgDialogBtnWithCheckBoxListener rightCheckListener;
    public MsgDialogBtnWithCheckBoxListener leftCheckListener;
    public DialogDismissListener dismissListener;
    private CustomTextView titleView;
    private CustomTextView messageView;
    private CustomTextView subtitleView;
    private View contentView;
    private CustomTextView leftButton;
    private CustomTextView rightButton;
    /**
     * Set from the display width in onCreateView and applied to the container in config, so config
     * only works after onCreateView has run.
     */
    private int dialogWidth;
    private View container;
    private View dismissView;
    private CustomCheckBox checkBox;
    private boolean enabled;
    private View innerView;
    private View subtitleContainer;
    /**
     * Mirrors the checkbox through its change listener and starts false; the button handlers read
     * it when clicked.
     */
    private boolean checked;

    public MessageTitleDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background leaves the inflated layout to draw the dialog's shape,
        // and the 0.70 dim darkens the screen behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = .70f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.FILL_HORIZONTAL;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(true);
        // Android requires window features to be requested before content is set, which is why
        // this happens before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        int padding = (int) getActivity().getResources().getDimension(2131165285);
        // The dialog spans the whole display width; on a 1080-pixel-wide screen the container
        // becomes 1080 pixels wide.
        dialogWidth = width ;

        View view = inflater.inflate(2131492930, null);
        contentView = view.findViewById(R.id.content_layout);
        titleView = (CustomTextView) view.findViewById(R.id.dialog_title);
        messageView = (CustomTextView) view.findViewById(R.id.dialog_message);
        leftButton = (CustomTextView) view.findViewById(R.id.dialog_button_left);
        rightButton = (CustomTextView) view.findViewById(R.id.dialog_button_right);

        this.container = view.findViewById(R.id.dialog_container);
        dismissView = view.findViewById(R.id.btn_dismiss);

        innerView = view.findViewById(R.id.dialog_inner_view);
        subtitleContainer = view.findViewById(R.id.dialog_subtitle_container);
        checkBox = (CustomCheckBox) view.findViewById(R.id.dialog_box);
        subtitleView = (CustomTextView) view.findViewById(R.id.dialog_subtitle);
        // config reads every view field, so it must follow all the lookups above; fields are read
        // only here, so setters called after the dialog is created change nothing on screen.
        config();
        return view;
    }

    /**
     * These setters only store values; call them before the dialog is shown for them to take
     * effect.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitleMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public void setConfirmText(String text) {
        this.rightText = text;
    }

    public void setCancelText(String text) {
        this.leftText = text;
    }

    /**
     * The checkbox's label, shown in the subtitle row.
     */
    public void setCheckBoxText(String text) {
        this.subtitle = text;
    }

    public void setConfirmListener(MsgDialogBtnListener listener) {
        this.rightListener = listener;
    }

    public void setConfirmListener(MsgDialogBtnWithCheckBoxListener listener) {
        this.rightCheckListener = listener;
    }

    public void setCancelListener(MsgDialogBtnListener listener) {
        this.leftListener = listener;
    }

    public void setCancelListener(MsgDialogBtnWithCheckBoxListener listener) {
        this.leftCheckListener = listener;
    }

    public void setDismissListener(DialogDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void config() {
        super.config();
        container.getLayoutParams().width = dialogWidth;
        LogUtil.trace();
        LogUtil.trace();
        LogUtil.trace();
        LogUtil.trace();

        // With no title the title row is hidden and the message takes its place with its own text
        // size and a semi-bold typeface; an empty message leaves the view blank.
        if (TextUtils.isEmpty(this.title)) {
            titleView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131165682));
                messageView.setTypeface(TextViewFontUtil.getSemiBoldFont(getContext()));
            } else {
                messageView.setText("");
            }
        }

        // Title and message receive text here whenever the title is non-empty.
        if (!TextUtils.isEmpty(this.title)) {
            titleView.setText(this.title);
            messageView.setText(this.message);
        }

        // An empty label hides the button and attaches no handler, so neither listener for that
        // side can fire.
        if (!TextUtils.isEmpty(this.leftText)) {
            leftButton.setText(this.leftText);

            final MessageTitleDialog dialog = this;
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order per click: plain listener, then checkbox-aware listener, then
                    // dismissal; e.g. with the box ticked and both set, onConfirm() runs, then
                    // onConfirm(true), then the dialog closes.
                    if (dialog.leftListener != null) {
                        dialog.leftListener.onConfirm();
                    }

                    if (leftCheckListener != null) {
                        leftCheckListener.onConfirm(checked);
                    }

                    // Dismissing the dialog reaches onDismiss below, so dismissListener always
                    // fires after the button listeners.
                    dialog.getDialog().dismiss();
                }
            });
        } else {
            leftButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.rightText)) {
            rightButton.setText(this.rightText);

            final MessageTitleDialog dialog = this;
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.rightListener != null) {
                        dialog.rightListener.onConfirm();
                    }

                    if (rightCheckListener != null) {
                        rightCheckListener.onConfirm(checked);
                    }

                    dialog.getDialog().dismiss();
                }
            });
        } else {
            rightButton.setVisibility(View.GONE);
        }

        //show subtitle when exist.
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleContainer.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        } else {
            subtitleContainer.setVisibility(View.GONE);
        }

        // Reused by the dismiss control's handler further down.
        final MessageTitleDialog dialog = this;
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked = isChecked;
            }
        });

        subtitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label toggles the box; setChecked fires the change listener above,
                // which updates checked, so no direct write is needed here.
                checkBox.setChecked(!checked);
            }
        });

        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling either button listener; onDismiss still runs.
                dialog.getDialog().dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including a button, the dismiss control or a touch outside,
        // since outside touches cancel the dialog.
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
