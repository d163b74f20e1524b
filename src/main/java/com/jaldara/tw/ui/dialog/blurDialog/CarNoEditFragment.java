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
 * Blurred dialog for entering the car number: OrderUtil.arrivedOutdoor.carNo when type is the
 * outdoor pickup method, otherwise OrderUtil.arrivedCurbside.carNo. Blank input or input containing
 * a sensitive word is rejected.
 */
public class CarNoEditFragment extends BlurDialogFragment {
    private ImageView closeButton;
    private CustomTextView confirmButton;
    CustomEditText carNoEdit;
    LinearLayout errorLayout;
    public MsgDialogBtnListener confirmListener;
    /**
     * An OrderUtil.PickupMethodType ordinal.
     */
    public int type;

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
            // The window is resized to fill the screen each time the dialog starts.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog and its content view are built here, not taken from a layout passed to the
        // fragment. That is why the view is inflated with no parent.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View mContentView = inflater.inflate(R.layout.fragment_car_no_edit, null);
        this.closeButton = mContentView.findViewById(R.id.closeButton);
        this.confirmButton = mContentView.findViewById(R.id.confirmButton);
        this.carNoEdit = mContentView.findViewById(R.id.carNoEdit);
        this.errorLayout = mContentView.findViewById(R.id.errorLayout);
        dialog.setContentView(mContentView);
        // config() uses the buttons, carNoEdit and errorLayout, so it must run after they are
        // bound above.
        config();
        return dialog;
    }

    @Override
    public void config() {
        // The keyboard is also shown again in onResume, after the field regains focus.
        GeneralUtils.showKeyboard(getActivity(), carNoEdit);
        final CarNoEditFragment fragment = this;
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getDialog().dismiss();
            }
        });
        // The blank check runs first, then the sensitive-word check. Both test the lowercased,
        // trimmed text, so "   " counts as blank.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carNoEdit.getText().toString().toLowerCase().trim().equals("")) {
                    // Blank input shows the inline error and keeps the dialog open.
                    errorLayout.setVisibility(View.VISIBLE);
                } else {
                    // Text with a sensitive word is rejected with a warning dialog
                    if (OrderUtil.containsSensitiveWord(OrderUtil.orderIntro.getSensitiveWords(), carNoEdit.getText().toString().toLowerCase().trim())) {
                        // The warning leaves this dialog open, and its button brings the keyboard
                        // back to the number field.
                        OrderUtil.showMessageDialog((MainActivity) getActivity(), R.string.msg_car_no_invalid, new MsgDialogBtnListener() {
                            @Override
                            public void onConfirm() {
                                GeneralUtils.showKeyboard(getActivity(), carNoEdit);
                            }
                        });
                    } else {
                        // With no confirmListener, the number is not stored, but the dialog is
                        // still dismissed below.
                        if (confirmListener != null) {
                            // Every type other than outdoor writes to the curbside holder,
                            // including values that are not a PickupMethodType ordinal.
                            if (type == OrderUtil.PickupMethodType.outdoor.ordinal()) {
                                // Each holder is created the first time a number is stored in it.
                                if (OrderUtil.arrivedOutdoor == null) {
                                    OrderUtil.arrivedOutdoor = new RequestArrivedNotify.Outdoor();
                                }
                                // The raw text is stored, not the trimmed, lowercased text that
                                // was checked. For example, " AB12 " passes as "ab12" but is saved
                                // as " AB12 ".
                                OrderUtil.arrivedOutdoor.carNo = carNoEdit.getText().toString();
                            } else {
                                if (OrderUtil.arrivedCurbside == null) {
                                    OrderUtil.arrivedCurbside = new RequestArrivedNotify.Curbside();
                                }
                                OrderUtil.arrivedCurbside.carNo = carNoEdit.getText().toString();
                            }
                            confirmListener.onConfirm();
                        }
                        // Dismissal happens only on this path. Blank or rejected input keeps the
                        // dialog open.
                        fragment.getDialog().dismiss();
                    }
                }
            }
        });
        // The prefill reads the same holder that confirm writes to, so reopening the dialog shows
        // the last saved number. A missing holder gives "".
        String carNo = type == OrderUtil.PickupMethodType.outdoor.ordinal()
                ? (OrderUtil.arrivedOutdoor != null ? OrderUtil.arrivedOutdoor.carNo : "")
                : (OrderUtil.arrivedCurbside != null ? OrderUtil.arrivedCurbside.carNo : "");
        if (!"".equals(carNo)) {
            this.carNoEdit.setText(carNo);
            // The cursor goes to the end of the prefilled number.
            this.carNoEdit.setSelection(this.carNoEdit.getText().length());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the field is made focusable again, focused, and the keyboard is shown.
        this.carNoEdit.setFocusable(true);
        this.carNoEdit.setFocusableInTouchMode(true);
        this.carNoEdit.findFocus();
        this.carNoEdit.requestFocus();
        GeneralUtils.showKeyboard(getActivity(), carNoEdit);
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
