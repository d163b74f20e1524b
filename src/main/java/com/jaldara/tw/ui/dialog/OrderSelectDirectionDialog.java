/*
 * Presents a full-screen dimmed picker for one of three travel modes (driving, transit or
 * walking), backed by the shared static OrderUtil.directionType. onCreateView sets up the window,
 * inflates the layout and caches the option views before calling config. config highlights the
 * current mode and gives each option a click handler. A tap writes the chosen mode to
 * OrderUtil.directionType, dismisses the dialog and then notifies the optional listener, so the
 * listener sees the new value.
 */
package com.jaldara.tw.ui.dialog;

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
import com.jaldara.tw.listener.SelectDirectionListener;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.util.OrderUtil;

public class OrderSelectDirectionDialog extends BaseDialogFragment {
    private String className = getClass().getSimpleName();

    /**
     * Public and assigned by the caller; when it is null, a selection still updates the shared
     * mode and closes the dialog.
     */
    public SelectDirectionListener listener;

    private int screenWidth, screenHeight;
    private View drivingView, transitView, walkingView;
    private ImageView drivingIcon, transitIcon, walkingIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent background and 0.7 dim show the centered layout over a darkened screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0.7F;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;

        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Unlike NonCancellableDialog, a touch outside cancels this picker, which closes it
        // without changing directionType or calling the listener.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        screenWidth = width;
        screenHeight = height;

        // The views must be found before config runs, since config dereferences all three option
        // views.
        View v = inflater.inflate(2131492932, null);
        drivingView = v.findViewById(R.id._drivingView);
        drivingIcon = v.findViewById(R.id._drivingIcon);
        transitView = v.findViewById(R.id._transitView);
        transitIcon = v.findViewById(R.id._transitIcon);
        walkingView = v.findViewById(R.id._walkingView);
        walkingIcon = v.findViewById(R.id._walkingIcon);

        config();
        return v;
    }

    @Override
    public void config() {
        super.config();

        // Only the option matching the current directionType gets the highlight color from the
        // color resource; a value matching none of the three leaves every option unhighlighted.
        int selectColor = getActivity().getResources().getColor(2131099692);
        if (OrderUtil.directionType == OrderUtil.DirectionType.driving) {
            drivingView.setBackgroundColor(selectColor);
        }
        else if (OrderUtil.directionType == OrderUtil.DirectionType.transit) {
            transitView.setBackgroundColor(selectColor);
        }
        else if (OrderUtil.directionType == OrderUtil.DirectionType.walking) {
            walkingView.setBackgroundColor(selectColor);
        }

        // One captured reference serves all three click handlers.
        final OrderSelectDirectionDialog dialog = this;
        drivingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is stored first, so onDirectionSelected, called after dismiss, reads
                // the new value: tapping transit while driving is set leaves directionType as
                // transit when the listener runs.
                OrderUtil.directionType = OrderUtil.DirectionType.driving;
                dialog.getDialog().dismiss();
                if (listener != null) {
                    listener.onDirectionSelected();
                }
            }
        });
        transitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderUtil.directionType = OrderUtil.DirectionType.transit;
                dialog.getDialog().dismiss();
                if (listener != null) {
                    listener.onDirectionSelected();
                }
            }
        });
        walkingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderUtil.directionType = OrderUtil.DirectionType.walking;
                dialog.getDialog().dismiss();
                if (listener != null) {
                    listener.onDirectionSelected();
                }
            }
        });
    }
}
