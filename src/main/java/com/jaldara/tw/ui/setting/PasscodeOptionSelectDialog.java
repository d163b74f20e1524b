package com.jaldara.tw.ui.setting;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jaldara.tw.R;
import com.jaldara.tw.ui.BaseDialogFragment;

/**
 * Asks what to do with the passcode that is set: change it, turn it off, or keep it (cancel).
 * Backing out of the dialog counts as cancel.
 */
public class PasscodeOptionSelectDialog extends BaseDialogFragment {

    public interface PasscodeOptionSelectListener {
        void onCancel();

        void onChangePassCode();

        void onTurnOffPassCode();
    }

    public PasscodeOptionSelectListener listener;
    /**
     * Marks a button answer, so onCancel does not report a second cancel for the same dialog.
     */
    private boolean chosen = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.dialog_passcode_option_select, container, false);
        // The listener is read when a button is tapped. If it is null, the dialog only closes.
        v.findViewById(R.id.passcode_option_change).setOnClickListener(view -> choose(() -> listener.onChangePassCode()));
        v.findViewById(R.id.passcode_option_off).setOnClickListener(view -> choose(() -> listener.onTurnOffPassCode()));
        v.findViewById(R.id.passcode_option_cancel).setOnClickListener(view -> choose(() -> listener.onCancel()));
        return v;
    }

    private void choose(Runnable action) {
        chosen = true;
        dismiss();
        if (listener != null) {
            action.run();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (!chosen && listener != null) {
            listener.onCancel();
        }
    }
}
