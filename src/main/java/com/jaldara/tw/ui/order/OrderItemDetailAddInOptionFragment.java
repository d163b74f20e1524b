/*
 * Shows the paid customization groups of one order item as a list of rows that is rebuilt on each
 * change, and edits that item's model in place. onCreateView binds the views, sets up the top bar
 * and title, and calls refreshOptions. refreshOptions loads the item from OrderUtil through the
 * "position" argument and inflates one row per group, with a sub-row for each visible category.
 * Tapping a "bool" category opens OrderItemDetailSelectOptionFragment, while an "int" category
 * changes a counter through plus and minus controls and redraws. The add button replaces the
 * customizations with those parsed from the item's stored JSON and redraws.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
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

/**
 * The view references below are bound in onCreateView, and refreshOptions uses them, so it can
 * only run after that binding.
 */
public class OrderItemDetailAddInOptionFragment extends BaseFragment {
    private String className = getClass().getSimpleName();

    /**
     * The item on screen. The paid customization list under its CoroutineDebuggingKt result is
     * read by rendering and changed directly by the click handlers.
     */
    private OrderItem orderItem;

    /**
     * List index taken from the "position" argument. A value of -1 means the item comes from
     * OrderUtil.currentOrderItem, and the value is passed on unchanged to the option selection
     * page.
     */
    private int position = -1;


    /**
     * Outer list that holds one inflated row per paid customization group; refreshOptions clears
     * and refills it on every pass.
     */
    private LinearLayout optionContainer;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private View addButton;
    private AppBarLayout appBarLayout;
    private CoordinatorLayout coordinatorLayout;
    private NestedScrollView scrollView;

    private View toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container, because onCreateView returns the root for the
        // fragment manager to attach.
        View view = inflater.inflate(R.layout.fragment_order_configuration_add_ins_option_selection_page, container, false);

        collapsingToolbarLayout = view.findViewById(R.id.collapsing_toolbar);
        toolbar = view.findViewById(R.id.topbar);
        optionContainer = view.findViewById(R.id.addins_option_container);
        addButton = view.findViewById(R.id.button_add_item);
        appBarLayout = view.findViewById(R.id.app_bar);
        coordinatorLayout = view.findViewById(R.id.main_content);
        scrollView = view.findViewById(R.id.nested_scroll_view);

        String collapsingToolbarTitle = getString(R.string.title_paid_customization);
        GlobalClass.setupTopBar(toolbar, (BaseActivity) getActivity(), null,
                0, null, null, 0,
                null);
        GlobalClass.setToolbarTitle(collapsingToolbarLayout, collapsingToolbarTitle);
        // The first render needs optionContainer, so it must come after the findViewById calls
        // above.
        refreshOptions();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // restore the paid customizations from the item's original json
                String jsonStr = orderItem.resultJson;
                OrderItemResult orderItemResult = new Gson().fromJson(jsonStr, OrderItemResult.class);
                // Serializing the parsed list and reading it back with a TypeToken yields a typed
                // ArrayList of PaidCustomizations built from the stored JSON; the TypeToken keeps
                // the element type that generic erasure would lose.
                String jsonStr2 = new Gson().toJson(orderItemResult.getResult().getPaidCustomizations());
                ArrayList<OrderItemResult.PaidCustomizations> paidCustomizations = new Gson().fromJson(
                        jsonStr2, new TypeToken<ArrayList<OrderItemResult.PaidCustomizations>>() {
                        }.getType());
                // The rebuilt list replaces the one on the live result, which drops any selections
                // or counts made on this page.
                orderItem.CoroutineDebuggingKt
                        .getResult().setPaidCustomizations(paidCustomizations);
                // The list is redrawn after the reset, then GlobalClass.scrollToTop is
                // called with the scroll, coordinator and app bar views.
                refreshOptions();
                GlobalClass.scrollToTop(scrollView, coordinatorLayout, appBarLayout);
            }
        });


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Rebuilds every row from the model on each call. Click handlers change the model and call
     * this again instead of patching views. The item is looked up again from "position" each time.
     * A negative or missing position uses OrderUtil.currentOrderItem
     * instead of a list entry.
     */
    final void refreshOptions() {

        // Arguments are read again on every redraw, so orderItem follows OrderUtil's current
        // state. With no arguments, the item loaded on an earlier pass is kept.
        if (getArguments() != null) {
            position = getArguments().getInt("position", -1);

            if (position >= 0) {
                // Position must be a valid index into OrderUtil.orderItems for this lookup to
                // succeed.
                orderItem = OrderUtil.orderItems.get(position);
            } else {
                orderItem = OrderUtil.currentOrderItem;
            }
        }


        // All rows are removed before rebuilding, so views and handlers that captured values from
        // the previous pass do not stay on screen.
        optionContainer.removeAllViews();

        final ArrayList<OrderItemResult.PaidCustomizations> paidCustomizations = orderItem.CoroutineDebuggingKt
                .getResult().getPaidCustomizations();
        // One outer row per group; p is also the group index that the click handlers write back
        // to.
        for (int p = 0; p < paidCustomizations.size(); p++) {
            View paidListview = null;

            final String paidListOptionName = paidCustomizations.get(p).getName();

            // A group with a relation id is usable only when a category with that id, searched
            // across all groups, has a choice. An empty id means the group has no prerequisite.
            // Example: a relation id pointing at an int category whose count is 0 makes
            // prerequisitePass false.
            final String prerequisiteGroupId = paidCustomizations.get(p).getRelationId();
            boolean prerequisitePass = false;
            if (!TextUtils.isEmpty(prerequisiteGroupId)) {
                prerequisitePass = hasSelectedOption(prerequisiteGroupId, paidCustomizations);
            } else {
                prerequisitePass = true;
            }


            // Inflated with a null parent and added to the outer list at the end of this loop
            // pass.
            paidListview = LayoutInflater.from(getContext()).inflate(R.layout.view_add_ins_option_list_item, null);



            CustomTextView nameCtv = paidListview.findViewById(R.id.option_name);
            // This local shadows the field of the same name and holds only the category sub-rows
            // of one group; the outer list is reached through this.optionContainer below.
            LinearLayout optionContainer = paidListview.findViewById(R.id.option_container);

            LinearLayout freeShotContainer = paidListview.findViewById(R.id.lin_free_shot);
            CustomTextView freeShotCTV = paidListview.findViewById(R.id.ctv_free_shot);
            CustomTextView addInSweetnessCTV = paidListview.findViewById(R.id.CTV_add_in_option_sweetness);
            // The sweetness label appears only when OrderUtil._CREATION returns a positive number,
            // which is appended to the default sweetness text.
            int selectAllSweetness = OrderUtil._CREATION(paidCustomizations.get(p).getSuggestSweetnessList(),
                    OrderUtil._CREATION(orderItem.CoroutineDebuggingKt.getResult()));
            if (selectAllSweetness > 0) {
                addInSweetnessCTV.setVisibility(View.VISIBLE);
                addInSweetnessCTV.setText(getString(R.string.default_sweetness)+selectAllSweetness);
            }

            // A blocked group is drawn at 40% opacity, and its categories are still built and
            // reset below.
            if (!prerequisitePass) {
                GeneralUtils.setAlpha(paidListview, 0.4f);
            }

            String freeShotString = "";
            // Group-level free-shot text; a missing FreeShot or an empty description hides the
            // container.
            OrderItemResult.FreeShot freeShot = paidCustomizations.get(p).getFreeShot();
            if (freeShot != null) {
                freeShotString = freeShot.getDescription();
            }


            if (!TextUtils.isEmpty(freeShotString)) {
                freeShotContainer.setVisibility(View.VISIBLE);
                freeShotCTV.setText(freeShotString);
            } else {
                freeShotContainer.setVisibility(View.GONE);
            }


            final View addInlOptionDeviderLine = paidListview.findViewById(R.id.divider);
            nameCtv.setText(paidListOptionName);

            optionContainer.removeAllViews();

            final ArrayList<OrderItemResult.Category> categoriesList = paidCustomizations.get(p).getCategories();
            int loopFrom = 0;
            int loopTo = categoriesList.size();
            // Categories are walked in list order, and i is captured as listIndex so the handlers
            // write back to the same index in getCategories().
            for (int i = loopFrom; i < loopTo; i++) {
                final int listIndex = i;
                final int paidListIndex = p;

                // A hidden category gets no sub-row but keeps its index, so listIndex still
                // matches the model list.
                if (categoriesList.get(i).isNotShowCategory()) {
                    continue;
                }

                final ArrayList<OrderItemResult.Option> optionsList = categoriesList.get(i).getOptions();
                final String optionName = categoriesList.get(i).getName();
                final OrderItemResult.FreeShot freeShot2 = categoriesList.get(i).getFreeShot();

                LogUtil.trace();
                View option = null;
                // A category with no options, or whose first option's data type is neither "bool"
                // nor "int", leaves option null and adds nothing.
                if (optionsList.size() > 0) {

                    // Only the first option's data type, compared ignoring case, decides the
                    // layout for the whole category.
                    String dataType = optionsList.get(0).getDataType();

                    if (dataType.equalsIgnoreCase("bool")) {
                        option = LayoutInflater.from(getContext()).inflate(R.layout.order_cusomization_checked_option, null);

                        TextView optionNameCTV = option.findViewById(R.id.optionName);
                        CustomTextView optionNameValueTV = option.findViewById(R.id.optionNameValue);
                        // When the group's prerequisite fails, every option here is unselected in
                        // the model itself, not just dimmed, so later passes and hasSelectedOption
                        // see the cleared state.
                        if (!prerequisitePass) {
                            for (int option_i = 0; option_i < optionsList.size(); option_i++) {
                                optionsList.get(option_i).setCustomSelected(false);
                            }
                            GeneralUtils.setAlpha(option, 0.4f);
                        }
                        optionNameCTV.setText(optionName);
                        String selectedOptionValue = "";
                        // If several options are selected, the last one in list order is the one
                        // shown.
                        for (int option_i = 0; option_i < optionsList.size(); option_i++) {
                            if (optionsList.get(option_i).isCustomSelected()) {
                                selectedOptionValue = optionsList.get(option_i).getName();
                            }
                        }
                        if (!TextUtils.isEmpty(selectedOptionValue)) {
                            optionNameValueTV.setVisibility(View.VISIBLE);
                            optionNameValueTV.setText(selectedOptionValue);
                        }

                        option.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Fragment fragment = new OrderItemDetailSelectOptionFragment();
                                Bundle args = new Bundle();
                                // These indexes let the selection page find this exact category
                                // inside the item; position can be -1 for the current item.
                                args.putInt("position", position);
                                args.putInt("payListIndex", paidListIndex);
                                args.putInt("catIndex", listIndex);
                                args.putSerializable("optionTypeEnum", OrderUtil.OptionType.paidCustomizations);
                                args.putString("optionName", optionName);
                                fragment.setArguments(args);
                                ((MainActivity) getActivity()).addFragment(fragment);
                            }
                        });
                    } else if (dataType.equalsIgnoreCase("int")) {

                        option = LayoutInflater.from(getContext()).inflate(R.layout.order_cusomization_select_cupcake, null);
                        TextView optionNameCTV = option.findViewById(R.id.optionName);
                        CustomTextView optionNameValueTV = option.findViewById(R.id.optionNameValue);
                        TextView freeShotCTV2 = option.findViewById(R.id.freeShotCount);
                        View plusLayout = option.findViewById(R.id.quantity_plus_layout);
                        View minusLayout = option.findViewById(R.id.quantity_minus_layout);
                        View freeShotContainer2 = option.findViewById(R.id.freeShotContainer);
                        ImageView optionMinus = option.findViewById(R.id.option_minus);
                        ImageView optionPlus = option.findViewById(R.id.option_plus);

                        String freeShotString2 = "";

                        if (freeShot2 != null) {
                            freeShotString2 = freeShot2.getDescription();
                        }

                        if (!TextUtils.isEmpty(freeShotString2)) {
                            freeShotContainer2.setVisibility(View.VISIBLE);
                            freeShotCTV2.setText(freeShotString2);
                        } else {
                            freeShotContainer2.setVisibility(View.GONE);
                        }


                        optionNameCTV.setText(optionName);


                        // An int category keeps its count on its first option only.
                        final OrderItemResult.Option optionList = categoriesList.get(i).getOptions().get(0);


                        // As with bool categories, a failed prerequisite forces the stored count
                        // to 0 in the model.
                        if (!prerequisitePass) {
                            optionList.setCurrentDataRnage(0);
                            GeneralUtils.setAlpha(option, 0.4f);
                        }


                        String optionRangeValue = "";

                        // Example: a count of 2 with unit name "shots" gives "2 shots"; a count of
                        // 0 leaves the value view hidden.
                        if (optionList.getCurrentDataRnage() > 0) {
                            optionRangeValue = optionList.getCurrentDataRnage() + " " + optionList.getUnitName();
                        }

                        if (!TextUtils.isEmpty(optionRangeValue)) {
                            optionNameValueTV.setVisibility(View.VISIBLE);
                            optionNameValueTV.setText(optionRangeValue);
                        }


                        // Captured for the handlers. Every click redraws the list, so the next set
                        // of handlers captures the updated count.
                        final int currentRange = optionList.getCurrentDataRnage();

                        // At zero the minus control is made invisible but keeps its space; an
                        // invisible view gets no clicks, so this row cannot lower the count below
                        // zero.
                        if (optionList.getCurrentDataRnage() == 0) {
                            minusLayout.setVisibility(View.INVISIBLE);
                        }

                        try {
                            // The upper bound arrives as text. If it does not parse as an integer,
                            // the catch below prints the stack trace and the row is left without
                            // plus and minus handlers.
                            final int rangeTo = Integer.parseInt(optionList.getDataRagneTo());

                            // At the upper bound the plus icon gets OrderUtil.disabledAlpha
                            // instead of 1f.
                            if (optionList.getCurrentDataRnage() == rangeTo) {
                                GeneralUtils.setAlpha(optionPlus, OrderUtil.disabledAlpha);
                            } else {
                                GeneralUtils.setAlpha(optionPlus, 1f);
                            }


                            minusLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Writes through the full path from orderItem rather than
                                    // through the captured optionList, then rebuilds every row.
                                    orderItem.CoroutineDebuggingKt
                                            .getResult().getPaidCustomizations().get(paidListIndex).getCategories().get(listIndex).getOptions().get(0).setCurrentDataRnage(currentRange - 1);
                                    refreshOptions();
                                }
                            });

                            plusLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Example: with a bound of 3, a count of 3 makes the click do
                                    // nothing; a count of 2 goes to 3, and the next pass dims the
                                    // plus icon.
                                    if (currentRange < rangeTo) {
                                        orderItem.CoroutineDebuggingKt
                                                .getResult().getPaidCustomizations().get(paidListIndex).getCategories().get(listIndex).getOptions().get(0).setCurrentDataRnage(currentRange + 1);
                                        refreshOptions();
                                    }
                                }
                            });


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (option != null) {
                    optionContainer.addView(option);
                }
            }
            // Example: with three groups, only the row at p == 2 loses its divider.
            if (p == paidCustomizations.size() - 1) {
                addInlOptionDeviderLine.setVisibility(View.GONE);
            }

            // The this. prefix is needed because the local optionContainer shadows the field.
            this.optionContainer.addView(paidListview);
        }
    }


    /**
     * Returns true if any category whose id equals groupId, in any group, has a selected bool
     * option or an int count above zero. Every match is scanned with no early exit, and an id with
     * no match or empty option lists gives false.
     */
    private static boolean hasSelectedOption(String groupId, ArrayList<OrderItemResult.PaidCustomizations> paidCustomizations) {
        boolean hasSelectedOption = false;
        for (int i = 0; i < paidCustomizations.size(); i++) {
            final ArrayList<OrderItemResult.Category> categoriesList = paidCustomizations.get(i).getCategories();
            for (int j = 0; j < categoriesList.size(); j++) {
                if (categoriesList.get(j).getId().equals(groupId)) {
                    ArrayList<OrderItemResult.Option> optionsList = categoriesList.get(j).getOptions();
                    if (optionsList.size() > 0) {
                        String dataType = optionsList.get(0).getDataType();
                        if (dataType.equalsIgnoreCase("bool")) {
                            for (int k = 0; k < optionsList.size(); k++) {
                                if (optionsList.get(k).isCustomSelected()) {
                                    hasSelectedOption = true;
                                }
                            }
                        } else if (dataType.equalsIgnoreCase("int")) {
                            if (categoriesList.get(j).getOptions().get(0).getCurrentDataRnage() > 0) {
                                hasSelectedOption = true;
                            }
                        }
                    }
                }
            }
        }
        return hasSelectedOption;
    }


    /**
     * return toolbar title
     */
    @Override
    public final String getPageName() {
        // The page name is read from a string resource by its numeric id.
        return getString(2131755069);
    }


    /**
     * main button behavior
     *
     * @return MainButtonListener
     */
    @Override
    public final MainButtonListener getButtonListener() {
        // Assigns the inherited buttonListener on each call, so the main button runs the
        // activity's back handling.
        buttonListener = new MainButtonListener() {
            @Override
            public void onButtonClick() {
                getActivity().onBackPressed();
            }
        };
        return buttonListener;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
