/*
 * Shows a full-screen, dimmed dialog with four image buttons and a cancel label. onCreateView
 * first sets up the window, then inflates the layout, finds the views and calls config. config
 * stretches the content container to the display width and wires the clicks. Each button runs its
 * matching public listener, if one has been assigned, and then dismisses the dialog. Cancel only
 * dismisses.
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
import android.widget.ImageView;

import com.jaldara.tw.R;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.view.CustomTextView;

public class ShareDialog extends BaseDialogFragment {
    private String tag = getClass().getSimpleName();
    private ImageView firstButton, secondButton, thirdButton, fourthButton;
    private View container;
    private CustomTextView cancelText;
    /**
     * Display width in pixels, set in onCreateView before config reads it.
     */
    private int containerWidth;
    /**
     * These may stay null. They are read at click time, so a caller can assign them any time
     * before the tap.
     */
    public MsgDialogBtnListener firstListener, secondListener, thirdListener, fourthListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets only the inflated layout draw, over a 0.7 dim of
        // whatever is behind the dialog.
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
        // The no-title feature must be requested before the window gets content. Here that happens
        // before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        display.getHeight();
        containerWidth = width;
        // The layout is inflated without a parent. The lookups below must finish before config
        // runs, because config dereferences every one of these fields.
        View mContentView = inflater.inflate(2131492943, null);
        this.container = mContentView.findViewById(R.id.container);
        this.firstButton = mContentView.findViewById(R.id.firstButton);
        this.secondButton = mContentView.findViewById(R.id.secondButton);
        this.thirdButton = mContentView.findViewById(R.id.thirdButton);
        this.fourthButton = mContentView.findViewById(R.id.fourthButton);
        this.cancelText = mContentView.findViewById(R.id.cancelText);
        config();
        return mContentView;
    }

    @Override
    public void config() {
        super.config();
        // Forces the container's width to the display width, whatever the layout declares. For
        // example, a 1080 px wide display gives a 1080 px container. The change takes effect at
        // the next layout pass.
        this.container.getLayoutParams().width = containerWidth;
        // The anonymous listeners below reach the fragment's dialog through this reference.
        final ShareDialog dialog = this;
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dismiss. Without a listener, the tap still closes
                // the dialog.
                if(firstListener!=null){
                    firstListener.onConfirm();
                }
                dialog.getDialog().dismiss();
            }
        });
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(secondListener!=null){
                    secondListener.onConfirm();
                }
                dialog.getDialog().dismiss();
            }
        });
        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(thirdListener!=null){
                    thirdListener.onConfirm();
                }
                dialog.getDialog().dismiss();
            }
        });
        fourthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fourthListener!=null){
                    fourthListener.onConfirm();
                }
                dialog.getDialog().dismiss();
            }
        });
        // Cancel calls no listener.
        cancelText.setOnClickListener(new View.OnClickListener() {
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
