/*
 * Shows one integer-valued free customization of an order item as a single row with minus and add
 * buttons, and keeps its chosen value in the order state shared through OrderUtil. onCreateView
 * reads the fragment arguments, picks the order item, and sets up the header, remark and clear
 * button. onResume calls refreshOptions, which rebuilds the row from the first option of the
 * category at catIndex. Each minus click, and each add click below the maximum, stores the new
 * value, reports it through UpdateCountCallback and rebuilds the row. The main button reports the
 * stored value and navigates back.
 */
package com.jaldara.tw.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.items.OrderItem;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.OrderItemResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class OrderItemDetailSelectIntOptionFragment extends BaseFragment {
    private String tag = this.getClass().getSimpleName();

    /**
     * Receives each new count from the buttons and the main button; every use checks it for null
     * first, so it may stay unassigned.
     */
    UpdateCountCallback updateCountCallback;

    private CollapsingToolbarLayout collapsingToolbar;

    private View headerView;
    private View clearButton;
    private CustomTextView titleView;

    private LinearLayout optionsContainer;

    /**
     * Index into the item's free customizations list; it is -1 when the argument is absent.
     */
    private int catIndex;
    private String sizeType;
    /**
     * Selects the order item: -1 means OrderUtil.currentOrderItem, any other value indexes
     * OrderUtil.orderItems.
     */
    private int position;
    private int payListIndex;
    private boolean firstResume = true;
    private String optionName;
    private View containerView;
    private CustomTextView remarkView;
    private CustomTextView subtitleView;
    private View divider;
    private OrderItem orderItem;
    private OrderItemResult orderItemResult;

    private String freeCustomizationsJson;
    private OrderUtil.OptionType optionType;

    /**
     * Value recorded on the first resume, alongside freeCustomizationsJson.
     */
    private int currentValue;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {


        View mainView = layoutInflater.inflate(R.layout.fragment_order_item_detail_int_options, viewGroup, false);

        collapsingToolbar = mainView.findViewById(R.id.collapsing_toolbar);

        headerView = mainView.findViewById(R.id.order_option_group_header_view);
        clearButton = mainView.findViewById(R.id.order_option_group_clear_btn);
        titleView = mainView.findViewById(R.id.order_option_group_header_title_txt);

        optionsContainer = mainView.findViewById(R.id.osm_option_group_options_container);
        containerView = mainView.findViewById(R.id.order_option_group_content);

        remarkView = mainView.findViewById(R.id.order_option_group_remark_text_view);
        subtitleView = mainView.findViewById(R.id.order_option_group_header_title_txt);
        divider = mainView.findViewById(R.id.order_option_group_divider);
        if (getArguments() != null) {
            position = getArguments().getInt("position", -1);
            payListIndex = getArguments().getInt("payListIndex", -1);
            catIndex = getArguments().getInt("catIndex", -1);
            optionType = (OrderUtil.OptionType) getArguments()
                    .getSerializable("optionTypeEnum");
            optionName = getArguments().getString("optionName", "").toUpperCase();
            sizeType = getArguments().getString("sizeTypeStr", "");


            String title = optionName;
            GlobalClass.setupTopBar(headerView, (BaseActivity) getActivity(), null, 0, null, null, 0, null);
            GlobalClass.setToolbarTitle(collapsingToolbar, title);

            divider.setVisibility(View.GONE);

            // A non-negative position must be a valid index, because get is called here without a
            // range check.
            if (position == -1) {
                orderItem = OrderUtil.currentOrderItem;
            } else {

                orderItem = OrderUtil.orderItems.get(position);

            }

            optionsContainer.removeAllViews();

            // refreshOptions reads options through this field, so it is usable only after
            // onCreateView has run with arguments.
            orderItemResult = orderItem.orderResult;

            String optionTitle = getString(R.string.select_options);

            titleView.setText(optionTitle);


            String remark = "";

            // Guarded because any step can fail, such as catIndex out of range or an empty options
            // list; on failure remark stays empty and the remark view keeps its layout text.
            try {
                remark = ((OrderItemResult.Option) orderItem.orderResult.getResult()
                        .getFreeCustomizations().get(catIndex).getOptions().get(0)).getRemark();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(remark)) {
                remarkView.setText(remark);
            }

            // Clearing stores -1, which refreshOptions shows as the size default, and then leaves
            // the screen without calling the callback.
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OrderItemResult.Option) orderItem.orderResult.getResult()
                            .getFreeCustomizations().get(catIndex).getOptions().get(0))
                            .setCurrentDataRnageFree(-1);
                    refreshOptions();
                    getActivity().onBackPressed();
                }
            });
        }

        return mainView;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.option);
    }

    @Override
    public final MainButtonListener getButtonListener() {
        // The reported count is the stored value, so it is -1 when the option was never changed or
        // was just cleared.
        buttonListener = new MainButtonListener() {
            @Override
            public final void onButtonClick() {
                if (updateCountCallback != null) {
                    int count = ((OrderItemResult.Option) orderItem.orderResult.getResult()
                            .getFreeCustomizations().get(catIndex).getOptions().get(0))
                            .getCurrentDataRnageFree();
                    updateCountCallback.onCountChanged(count);
                }
                getActivity().onBackPressed();
            }
        };

        return buttonListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The snapshot below is taken once per fragment instance; later resumes only rebuild the
        // row.
        if (firstResume) {
            firstResume = false;
            if (getArguments() != null) {
                int itemPosition = getArguments().getInt("position", -1);
                // Example: with three items, position 2 passes and position 3 is skipped; position
                // -1 (the current item) never takes the snapshot.
                if (itemPosition >= 0 && OrderUtil.orderItems.size() > itemPosition) {
                    ArrayList<OrderItemResult.FreeCustomizations> freeCustomizations = orderItem.orderResult.getResult().getFreeCustomizations();

                    freeCustomizationsJson = new Gson().toJson(freeCustomizations);
                    currentValue = ((OrderItemResult.Option) orderItemResult.getResult()
                            .getFreeCustomizations().get(catIndex)
                            .getOptions().get(0)).getCurrentDataRnageFree();

                    LogUtil.trace();
                }
            }
        } else {
            LogUtil.trace();
        }

        refreshOptions();
    }

    /**
     * Clears the container first so that repeated calls from onResume and from button clicks leave
     * exactly one row.
     */
    final void refreshOptions() {
        optionsContainer.removeAllViews();

        ArrayList<OrderItemResult.Option> options = orderItemResult.getResult().
                getFreeCustomizations().get(catIndex).getOptions();
        options = orderItemResult.getResult().getFreeCustomizations().get(catIndex).getOptions();

        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_interger_options, null);
        TextView optionNameView;
        TextView optionValueView;
        View optionMinus;
        View optionAdd;
        ImageView iconTypeView;
        ImageView optionControlView;

        optionNameView = v.findViewById(R.id.option_pay_select_name_text_view);
        optionValueView = v.findViewById(R.id.option_pay_select_value_text_view);

        optionMinus = v.findViewById(R.id.option_pay_select_minus_btn_int);
        optionAdd = v.findViewById(R.id.option_pay_select_add_btn_int);

        iconTypeView = v.findViewById(R.id.option_pay_select_icon);
        optionControlView = v.findViewById(R.id.option_pay_select_control_icon);


        optionNameView.setText(orderItemResult.getResult().
                getFreeCustomizations().get(catIndex).getName());

        // Only the first option of the category is shown and edited.
        OrderItemResult.Option option = options.get(0);
        String optionCount;
        int currentOptionCount;
        // -1 means no value chosen yet, so fall back to the default for the size
        if (option.getCurrentDataRnageFree() == -1) {
            // Example: if getSum returns 2 for this sizeType and the unit name is "g", the row
            // reads "2 g" and counting starts from 2.
            optionCount = OrderUtil.getSum(option, sizeType) + " " + option.getUnitName();
            currentOptionCount = OrderUtil.getSum(option, sizeType);
        } else {
            optionCount = option.getCurrentDataRnageFree() + " " + option.getUnitName();
            currentOptionCount = option.getCurrentDataRnageFree();
        }

        if (!TextUtils.isEmpty(optionCount)) {
            optionValueView.setVisibility(View.VISIBLE);
            optionValueView.setText(optionCount);
        }

        // Compares the count shown, so an unset option hides the minus button when its default
        // equals the lower bound.
        if (currentOptionCount == Integer.parseInt(option.getDataRagneFrom())) {
            // INVISIBLE rather than GONE keeps the button's space, so the value and add button do
            // not shift.
            optionMinus.setVisibility(View.INVISIBLE);
        }


        try {
            // Captured for the listeners; each click works from this value, and the rebuild after
            // it captures the new one, so repeated clicks step by one each. Example: count 3, add
            // stores 4, and the rebuilt row captures 4.
            final int count = currentOptionCount;
            int tempMaxCount = Integer.parseInt(option.getDataRagneTo());
            final int maxCount = tempMaxCount;
            // dim the control icon once the maximum is reached
            if (option.getCurrentDataRnageFree() == Integer.parseInt(option.getDataRagneTo())) {
                GeneralUtils.setAlpha(optionControlView, OrderUtil.disabledAlpha);
            } else {
                GeneralUtils.setAlpha(optionControlView, 1.0f);
            }
            // No lower bound is checked here; the row is instead rebuilt with the minus button
            // hidden once the shown count equals the range start. Example: from 2 with a range
            // start of 1, a click stores 1 and the rebuilt row hides minus.
            optionMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentCount = count - 1;
                    ((OrderItemResult.Option) orderItem.orderResult.getResult()
                            .getFreeCustomizations().get(catIndex)
                            .getOptions().get(0)).setCurrentDataRnageFree(currentCount);
                    if (updateCountCallback != null) {
                        updateCountCallback.onCountChanged(currentCount);
                    }

                    refreshOptions();
                }
            });

            optionAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with a range end of 5, a click at count 5 does nothing, and at 4 it
                    // stores 5.
                    if (count < maxCount) {
                        int currentCount = count + 1;
                        ((OrderItemResult.Option) orderItem.orderResult.getResult()
                                .getFreeCustomizations().get(catIndex).getOptions().get(0))
                                .setCurrentDataRnageFree(currentCount);
                        if (updateCountCallback != null) {
                            updateCountCallback.onCountChanged(currentCount);
                        }
                        refreshOptions();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        optionsContainer.addView(v);
    }


    /**
     * Callback that receives each new count; the minus and add buttons call it, and so does the
     * main button with the stored value.
     */
    public interface UpdateCountCallback {
        void onCountChanged(int newCount);
    }


}
