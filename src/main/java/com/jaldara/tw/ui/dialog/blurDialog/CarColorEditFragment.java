/*
 * Shows a blurred dialog for entering a car colour, stored in the shared static
 * OrderUtil.arrivedCurbside. onCreateDialog builds a title-less, transparent dialog, finds the
 * views and calls config. config wires close and confirm, and pre-fills any saved colour. Confirm
 * checks input in two stages. Blank input shows an inline error. Input with a sensitive word opens
 * a warning dialog. Only other input is saved and then reported through confirmListener. The
 * keyboard is requested in config and again in onResume, after focus is forced onto the field.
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
import android.widget.LinearLayout;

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
 * Blurred dialog for entering the car colour held in OrderUtil.arrivedCurbside.carColor. Blank input
 * or input containing a sensitive word is rejected.
 */
public class CarColorEditFragment extends BlurDialogFragment {
    private ImageView closeButton;
    private CustomTextView confirmButton;
    CustomEditText colorEdit;
    /**
     * Hidden by default in the layout as far as this code goes. It is made visible only for blank
     * input.
     */
    LinearLayout errorLayout;
    /**
     * While this is null, accepted input closes the dialog without saving the colour.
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
            // The dialog is stretched to full screen on each start, once it exists.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View mContentView = inflater.inflate(2131492921, null);
        this.closeButton = mContentView.findViewById(R.id.closeButton);
        this.confirmButton = mContentView.findViewById(R.id.confirmButton);
        this.colorEdit = mContentView.findViewById(R.id.colorEdit);
        this.errorLayout = mContentView.findViewById(R.id.errorLayout);
        dialog.setContentView(mContentView);
        // config must follow the view lookups and setContentView, because it uses every field
        // immediately.
        config();
        return dialog;
    }

    @Override
    public void config() {
        GeneralUtils.showKeyboard(getActivity(), colorEdit);
        final CarColorEditFragment fragment = this;
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getDialog().dismiss();
            }
        });
        // The sensitive-word stage reads OrderUtil.orderIntro, so that must be loaded before
        // confirm is tapped.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as blank. For example, "   " trims to "", so the
                // error shows and the dialog stays open.
                if (colorEdit.getText().toString().toLowerCase().trim().equals("")) {
                    errorLayout.setVisibility(View.VISIBLE);
                } else {
                    // Text with a sensitive word is rejected with a warning dialog
                    if (OrderUtil.containsSensitiveWord(OrderUtil.orderIntro.getSensitiveWords(), colorEdit.getText().toString().toLowerCase().trim())) {
                        // The edit dialog stays open. Confirming the warning reopens the keyboard
                        // on the colour field.
                        OrderUtil.showMessageDialog((MainActivity) getActivity(), 2131755466, new MsgDialogBtnListener() {
                            @Override
                            public void onConfirm() {
                                GeneralUtils.showKeyboard(getActivity(), colorEdit);
                            }
                        });
                    } else {
                        if (confirmListener != null) {
                            // The shared curbside request is created on first use so the colour
                            // has a holder.
                            if (OrderUtil.arrivedCurbside == null) {
                                OrderUtil.arrivedCurbside = new RequestArrivedNotify.Curbside();
                            }
                            // The untrimmed, original-case text is saved. For example, " Red "
                            // passes the checks as "red" but is stored as " Red ".
                            OrderUtil.arrivedCurbside.carColor = colorEdit.getText().toString();
                            confirmListener.onConfirm();
                        }
                        // Reached only for input that passed both checks, whether or not a
                        // listener was set.
                        fragment.getDialog().dismiss();
                    }
                }
            }
        });
        // Comparing with "".equals means a null colour does not throw here. An existing colour is
        // restored with the cursor at its end.
        if (OrderUtil.arrivedCurbside != null && !"".equals(OrderUtil.arrivedCurbside.carColor)) {
            this.colorEdit.setText(OrderUtil.arrivedCurbside.carColor);
            this.colorEdit.setSelection(this.colorEdit.getText().length());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is made focusable and given focus before the keyboard request, so the keyboard
        // targets it.
        this.colorEdit.setFocusable(true);
        this.colorEdit.setFocusableInTouchMode(true);
        this.colorEdit.findFocus();
        this.colorEdit.requestFocus();
        GeneralUtils.showKeyboard(getActivity(), colorEdit);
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
