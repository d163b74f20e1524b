/*
 * Shows a blurred dialog where the user edits a free-text message stored in the shared static
 * OrderUtil.arrivedOutdoor. onCreateDialog builds the dialog by hand, finds the views and calls
 * config. config wires close and confirm, and pre-fills any saved message. The keyboard is
 * requested in config and again in onResume, after focus is forced onto the field. Confirm checks
 * a lowercased, trimmed copy of the text but saves the text exactly as typed.
 */
package com.jaldara.tw.ui.dialog.blurDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.jaldara.tw.R;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.net.request.RequestArrivedNotify;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;
import com.jaldara.tw.view.blurView.BlurDialogFragment;

/**
 * Blurred dialog for editing the free-text message held in OrderUtil.arrivedOutdoor.message. Confirm
 * rejects text that contains a sensitive word.
 */
public class AdditionalMessageEditFragment extends BlurDialogFragment {
    private ImageView closeButton;
    private CustomTextView confirmButton;
    CustomEditText messageEdit;
    /**
     * While this is null, confirm closes the dialog without saving the message.
     */
    public MsgDialogBtnListener confirmListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog is stretched to full screen on every start. getDialog is null-checked
            // because it may not exist.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built with no title bar and a transparent background, so the inflated layout is all that
        // shows.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View mContentView = inflater.inflate(2131492919, null);
        this.closeButton = mContentView.findViewById(R.id.closeButton);
        this.confirmButton = mContentView.findViewById(R.id.confirmButton);
        this.messageEdit = mContentView.findViewById(R.id.messageEdit);
        dialog.setContentView(mContentView);
        // config runs only after the views are found and set as content, because it dereferences
        // them immediately.
        config();
        return dialog;
    }

    @Override
    public void config() {
        GeneralUtils.showKeyboard(getActivity(), messageEdit);
        final AdditionalMessageEditFragment fragment = this;
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getDialog().dismiss();
            }
        });
        // The sensitive-word check reads OrderUtil.orderIntro, so that must be loaded before
        // confirm is tapped.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text with a sensitive word is rejected with a warning dialog
                if (OrderUtil.containsSensitiveWord(OrderUtil.orderIntro.getSensitiveWords(), messageEdit.getText().toString().toLowerCase().trim())) {
                    // This dialog stays open. Confirming the warning reopens the keyboard so the
                    // user can correct the text.
                    OrderUtil.showMessageDialog((MainActivity) getActivity(), 2131755475, new MsgDialogBtnListener() {
                        @Override
                        public void onConfirm() {
                            GeneralUtils.showKeyboard(getActivity(), messageEdit);
                        }
                    });
                } else {
                    if (confirmListener != null) {
                        // The shared outdoor request is created on first use so the message has
                        // somewhere to go.
                        if (OrderUtil.arrivedOutdoor == null) {
                            OrderUtil.arrivedOutdoor = new RequestArrivedNotify.Outdoor();
                        }
                        // The raw text is stored, not the checked form. For example, "  Hi " is
                        // checked as "hi" but saved as "  Hi ".
                        OrderUtil.arrivedOutdoor.message = messageEdit.getText().toString();
                        confirmListener.onConfirm();
                    }
                    // Reached only for text that passed the check. It closes the dialog even if no
                    // listener was set.
                    fragment.getDialog().dismiss();
                }
            }
        });
        // Pre-fills only when a saved message exists and is non-empty. The message field must be
        // non-null here. The cursor goes to the end, so a 12-character message puts the selection
        // at 12.
        if (OrderUtil.arrivedOutdoor != null && !OrderUtil.arrivedOutdoor.message.equals("")) {
            this.messageEdit.setText(OrderUtil.arrivedOutdoor.message);
            this.messageEdit.setSelection(this.messageEdit.getText().length());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is made focusable and focused before the keyboard is requested, so the
        // keyboard attaches to it.
        this.messageEdit.setFocusable(true);
        this.messageEdit.setFocusableInTouchMode(true);
        this.messageEdit.findFocus();
        this.messageEdit.requestFocus();
        GeneralUtils.showKeyboard(getActivity(), messageEdit);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
