/*
 * Shows a full-screen dimmed dialog that lists order items which cannot be ordered, with a title,
 * a message that depends on the count, and two buttons. onCreateView styles the dialog window,
 * records the display size and looks up the views, then calls config. config sizes the layout,
 * wires both buttons and fills the list. The list comes from the public items field if a caller
 * set it before the view was created; otherwise it is built from OrderUtil.orderItems. Either
 * button calls its optional listener's onConfirm and then dismisses the dialog.
 */
package com.jaldara.tw.ui.order;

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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaldara.tw.R;
import com.jaldara.tw.adapter.OrderUnavailableAdapter;
import com.jaldara.tw.items.OrderItem;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomRecyclerView;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class OrderItemNotAvailableDialog extends BaseDialogFragment {

    /**
     * Display size in pixels, captured in onCreateView and copied onto screenContainer in config
     * so the content covers the whole screen.
     */
    private int screenWidth;
    private int screenHeight;
    private String className = getClass().getSimpleName();
    private View overlayView;
    private CustomTextView titleText;
    private CustomTextView messageText;
    private CustomTextView primaryButton;
    private CustomTextView secondaryButton;
    private View screenContainer;
    /**
     * Both listeners are assigned by the caller; a null listener means its button only dismisses
     * the dialog.
     */
    public MsgDialogBtnListener primaryListener;
    public MsgDialogBtnListener secondaryListener;
    /**
     * Optional list to show. It must be assigned before onCreateView runs, because config reads it
     * only once, there.
     */
    public ArrayList<OrderItem> items;
    private CustomRecyclerView recyclerView;
    private OrderUnavailableAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A transparent window background lets the layout's own views and the window dim be the
        // only things drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.7f;        // 非dialog背景明暗度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.FILL;
        getDialog().getWindow().setAttributes(params);

        // Forces the window to fill the screen in both directions, matching the attributes set
        // above.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(true);


        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); //Remove title Bar


        // Size of the hosting activity's default display; getActivity must not be null at this
        // point.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        screenWidth = width;
        screenHeight = height;

        final View view = inflater.inflate(R.layout.dialog_order_unavailable, null);

        overlayView     = view.findViewById(R.id.overlay);
        messageText     = view.findViewById(R.id.messageText);
        titleText       = view.findViewById(R.id.titleText);
        primaryButton   = view.findViewById(R.id.primaryBtn);
        secondaryButton = view.findViewById(R.id.secondaryBtn);
        recyclerView    = view.findViewById(R.id.recyclerView);
        screenContainer = view.findViewById(R.id.screenContainer);
        // config uses every view found above, so it must run after these lookups.
        config();

        return view;
    }


    @Override
    public void config() {
        super.config();

        screenContainer.getLayoutParams().width  = screenWidth;
        screenContainer.getLayoutParams().height = screenHeight;

        ViewGroup.LayoutParams recyclerViewParams = recyclerView.getLayoutParams();
        // The list is fixed at 290 dp converted to pixels, whatever the number of items.
        recyclerViewParams.height = GeneralUtils.dpToPx(290);
        recyclerView.setLayoutParams(recyclerViewParams);

        // Captured so the anonymous click listeners can reach this fragment's dialog.
        final OrderItemNotAvailableDialog dialog = this;
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (primaryListener != null) {
                    primaryListener.onConfirm();
                }
                // The dismiss runs after the listener, and also when no listener is set.
                dialog.getDialog().dismiss();

            }
        });
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secondaryListener != null) {
                    secondaryListener.onConfirm();
                }
                dialog.getDialog().dismiss();
            }
        });

        // Without a given list, collect the cart items whose status is "0"
        ArrayList<OrderItem> notAvailableItems = new ArrayList<OrderItem>();
        // Walks the shared cart; every item must have a non-null itemResult, result and status, or
        // this loop throws.
        if (items == null) {
            for (int i = 0; i < OrderUtil.orderItems.size(); i++) {
                if (OrderUtil.orderItems.get(i).itemResult.getResult().getStatus().equals("0")) {
                    notAvailableItems.add(OrderUtil.orderItems.get(i));
                }
            }
        } else {
            // The caller's list is used as is, so the adapter ends up holding the same list
            // object.
            notAvailableItems = items;
        }
        // With an empty list no adapter is attached and the list stays blank; the message below
        // then takes the plural branch with a count of 0.
        if (notAvailableItems.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            adapter = new OrderUnavailableAdapter(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            adapter.items = notAvailableItems;
            adapter.notifyDataSetChanged();

        }
        String msg = "";
        // With one item the single-item message is used and the secondary button is hidden. With
        // three items, "%s" in the plural string becomes "3" and the list gets a tinted
        // background.
        if (notAvailableItems.size() == 1) {
            msg = getString(R.string.order_not_available_one);
            secondaryButton.setVisibility(View.GONE);
        } else {
            msg = getString(R.string.order_not_available_some).replace("%s", notAvailableItems.size() + "");
            recyclerView.setBackgroundColor(getResources().getColor(R.color.colorFFFCF9));
        }
        titleText.setText(getString(R.string.order_not_available_title));
        messageText.setText(msg);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
