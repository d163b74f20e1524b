package com.jaldara.tw.ui.dialog.blurDialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldara.tw.R;
import com.jaldara.tw.listener.CustomAmountListener;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;
import com.jaldara.tw.view.blurView.BlurDialogFragment;

/**
 * Blurred dialog for typing an amount by hand. The title names the flow (for example
 * "TRANSFER"); showOtherAmount shows the "other amount" hint above the field. A blank or zero
 * amount shows the inline error and keeps the dialog open.
 */
public class CustomAmountBlurDialogFragment extends BlurDialogFragment {
    private ImageView closeButton;
    private CustomTextView confirmButton;
    private CustomTextView titleText;
    private CustomTextView otherAmountHint;
    CustomEditText amountEdit;
    LinearLayout errorLayout;

    public String title;
    public boolean showOtherAmount;
    public CustomAmountListener listener;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View mContentView = inflater.inflate(R.layout.fragment_custom_amount, null);
        this.closeButton = mContentView.findViewById(R.id.closeButton);
        this.confirmButton = mContentView.findViewById(R.id.confirmButton);
        this.titleText = mContentView.findViewById(R.id.amountTitle);
        this.otherAmountHint = mContentView.findViewById(R.id.otherAmountHint);
        this.amountEdit = mContentView.findViewById(R.id.amountEdit);
        this.errorLayout = mContentView.findViewById(R.id.errorLayout);
        dialog.setContentView(mContentView);
        // config() uses the views bound above, so it must run after them.
        config();
        return dialog;
    }

    @Override
    public void config() {
        GeneralUtils.showKeyboard(getActivity(), amountEdit);
        // An empty or null title keeps the title from the layout.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        otherAmountHint.setVisibility(showOtherAmount ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(v -> getDialog().dismiss());
        confirmButton.setOnClickListener(v -> {
            // Text that is blank or cannot be parsed counts as 0. For example, "" and "abc" both
            // give 0, while "12.5" gives 12.5.
            double amount = 0;
            try {
                amount = Double.parseDouble(amountEdit.getText().toString().trim());
            } catch (NumberFormatException e) {
                amount = 0;
            }
            // Zero and negative amounts are rejected. For example, "-5" shows the error and the
            // dialog stays open.
            if (amount <= 0) {
                errorLayout.setVisibility(View.VISIBLE);
                return;
            }
            // Without a listener, the amount is dropped but the dialog still closes.
            if (listener != null) {
                listener.onAmountSelected(amount);
            }
            getDialog().dismiss();
        });
    }
}
