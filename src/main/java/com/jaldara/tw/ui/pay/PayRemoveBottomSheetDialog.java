package com.jaldara.tw.ui.pay;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jaldara.tw.R;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.view.CustomTextView;

/**
 * Bottom sheet that asks whether to remove the card (PayManageFragment's remove row). The
 * confirm button reports true to the listener, cancel and close report false; the sheet closes
 * either way. A null title or message keeps the layout's own text.
 */
public class PayRemoveBottomSheetDialog extends BaseDialogFragment {

    public interface OnRemoveListener {
        void onRemove(boolean isRemoveCard);
    }

    private final String title;
    private final String message;
    private OnRemoveListener onRemoveListener;

    /**
     * The fragment framework recreates the sheet through this constructor. A recreated sheet has
     * no title, message or listener, because none of them is saved.
     */
    public PayRemoveBottomSheetDialog() {
        this(null, null);
    }

    public PayRemoveBottomSheetDialog(String title, String message) {
        this.title = title;
        this.message = message;
    }

    /**
     * Despite its name, this sets the remove listener. Without one, every button only closes the
     * sheet.
     */
    public final void setOnFabClickListener(OnRemoveListener listener) {
        this.onRemoveListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Dims what is behind to 70% and pins the sheet to the bottom at full width.
        params.dimAmount = 0.7f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A window feature must be requested before content is set, so this stays ahead of
        // returning the view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_pay_remove_card, container, false);
        CustomTextView titleText = (CustomTextView) view.findViewById(R.id.tvTitle);
        CustomTextView messageText = (CustomTextView) view.findViewById(R.id.tvMessage);
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        }
        view.findViewById(R.id.tvConfirm).setOnClickListener(v -> answer(true));
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> answer(false));
        view.findViewById(R.id.btn_close).setOnClickListener(v -> answer(false));
        return view;
    }

    private void answer(boolean isRemoveCard) {
        // The sheet closes before the answer is reported, whichever button was pressed.
        dismiss();
        if (onRemoveListener != null) {
            onRemoveListener.onRemove(isRemoveCard);
        }
    }
}
