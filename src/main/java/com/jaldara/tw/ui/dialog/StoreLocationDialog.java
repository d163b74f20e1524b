/*
 * Shows a full-screen, dimmed dialog with two text choices and records a screen view for analytics
 * when created. onCreate reports the screen name. onCreateView sets up the window, inflates the
 * layout and then calls config. config sizes the container to the display width and wires each
 * choice. A choice runs its listener, if one is set, and then dismisses the dialog.
 */
package com.jaldara.tw.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jaldara.tw.R;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.view.CustomTextView;

public class StoreLocationDialog extends BaseDialogFragment {
    private String tag = getClass().getSimpleName();
    private CustomTextView firstText, secondText;
    private View container;
    private int containerWidth;
    /**
     * Both may be null, and both are read at click time. With no listener, the choice only
     * dismisses the dialog.
     */
    public MsgDialogBtnListener firstListener, secondListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracking only happens while the fragment is added and not detached, so requireActivity
        // has an activity to return.
        super.onCreate(savedInstanceState);if(isAdded()&&!isDetached()){
    FAManager.trackScreen(
    requireActivity(),
    "Store_Access_Location_popup");
}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams window = getDialog().getWindow().getAttributes();
        window.dimAmount = 0.7f;
        window.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(window);
        getDialog().getWindow().setLayout(window.MATCH_PARENT, window.MATCH_PARENT);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(true);
        // Requested before any content is set on the window, as requestFeature requires.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        display.getHeight();
        // The display's pixel width is kept for config, which applies it to the container.
        containerWidth = width;

        // config needs container, firstText and secondText to be found before it runs.
        View mContentView = inflater.inflate(2131492945, null);
        this.container = mContentView.findViewById(R.id.container);
        this.firstText = mContentView.findViewById(R.id.firstText);
        this.secondText = mContentView.findViewById(R.id.secondText);
        config();
        return mContentView;
    }

    @Override
    public void config() {
        super.config();
        // The container takes the full display width that onCreateView captured.
        this.container.getLayoutParams().width = containerWidth;
        final StoreLocationDialog dialog = this;
        firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss. The dialog closes whether or not a
                // listener is set.
                if (firstListener != null) {
                    firstListener.onConfirm();
                }
                dialog.getDialog().dismiss();
            }
        });
        secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondListener != null) {
                    secondListener.onConfirm();
                }
                dialog.getDialog().dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
