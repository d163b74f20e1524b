/*
 * Fills a nutrition panel for one ordered item from data that the host puts in the public fields
 * before the view is created. onCreateView binds every row and its text view, then picks one of
 * two sources. When orderItemResult and orderItemSize are both set, the name comes from the item
 * result and the values come from the size. Otherwise, if orderItemDetailResult is set, the name
 * and the values both come from that detail. Each value passes through showNutritionRow, which
 * hides a row with no value and labels the rest with a unit string. If neither source is set, the
 * inflated layout is returned with its default text and visibility.
 */
package com.jaldara.tw.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.result.OrderItemResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class OrderDrinksFoodNutritionItemFragment extends BaseFragment {

    /**
     * One nutrition row: an empty value hides the row; otherwise the text shows the value with its
     * unit (unitRes) and joins texts, which the caller checks for any shown value.
     */
    public static void showNutritionRow(View row, CustomTextView text, String value, int unitRes, ArrayList<CustomTextView> texts) {
        // Blank means null, empty or whitespace only, so "  " hides the row while "0" still shows.
        // The trim is used only for this test, so " 5" is displayed with its leading space.
        if (value == null || value.trim().isEmpty()) {
            row.setVisibility(View.GONE);
            return;
        }
        // Visibility is set in both directions, not only to GONE, so the result does not depend on
        // the row's earlier state. For a value "12", the text becomes "12", a space, and then the
        // unit string resolved through the text view's own context.
        row.setVisibility(View.VISIBLE);
        text.setText(value + " " + text.getContext().getString(unitRes));
        // Only rows that are shown are collected, so the list ends up holding one text view per
        // visible row.
        texts.add(text);
    }

    private String className;

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    /**
     * These fields are read only in onCreateView, so they must be set before the view is created;
     * changing them later does not redraw the panel.
     */
    public OrderItemResult orderItemResult;
    public OrderItemResult.Size orderItemSize;
    // 如果沒有尺寸 就是Food 他的details會直接在detail裡面
    public OrderItemResult.OrderItemDetailResult orderItemDetailResult;
    private LinearLayout titleRow;
    private CustomTextView nameText;

    private LinearLayout extraRow;
    private CustomTextView extraText;
    private LinearLayout caloriesRow;
    private CustomTextView caloriesText;
    private LinearLayout proteinRow;
    private CustomTextView proteinText;
    private LinearLayout totalFatRow;
    private CustomTextView totalFatText;
    private LinearLayout saturatedFatRow;
    private CustomTextView saturatedFatText;
    private LinearLayout transFatRow;
    private CustomTextView transFatText;
    private LinearLayout carbohydratesRow;
    private CustomTextView carbohydratesText;
    private LinearLayout sodiumRow;
    private CustomTextView sodiumText;
    private LinearLayout caffeineRow;
    private CustomTextView caffeineText;
    private LinearLayout sugarRow;
    private CustomTextView sugarText;
    private CustomTextView unusedText;

    //Text
    private String titleText;

    public OrderDrinksFoodNutritionItemFragment()
    {
        className = getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment framework attaches the
        // view that is returned.
        View view = inflater.inflate(2131492956, container, false);
        titleRow = (LinearLayout) view.findViewById(R.id.titleRow);
        nameText = (CustomTextView) view.findViewById(R.id.nameText);

        extraRow = (LinearLayout) view.findViewById(R.id.extraRow);
        extraText = (CustomTextView) view.findViewById(R.id.extraText);
        caloriesRow = (LinearLayout) view.findViewById(R.id.caloriesRow);
        caloriesText = (CustomTextView) view.findViewById(R.id.caloriesText);
        proteinRow = (LinearLayout)view.findViewById(R.id.proteinRow);
        proteinText = (CustomTextView) view.findViewById(R.id.proteinText);
        totalFatRow = (LinearLayout)view.findViewById(R.id.totalFatRow);
        totalFatText = (CustomTextView) view.findViewById(R.id.totalFatText);
        saturatedFatRow = (LinearLayout)view.findViewById(R.id.saturatedFatRow);
        saturatedFatText = (CustomTextView) view.findViewById(R.id.saturatedFatText);
        transFatRow = (LinearLayout)view.findViewById(R.id.transFatRow);
        transFatText = (CustomTextView) view.findViewById(R.id.transFatText);
        carbohydratesRow = (LinearLayout)view.findViewById(R.id.carbohydratesRow);
        carbohydratesText = (CustomTextView) view.findViewById(R.id.carbohydratesText);
        sodiumRow = (LinearLayout)view.findViewById(R.id.sodiumRow);
        sodiumText = (CustomTextView) view.findViewById(R.id.sodiumText);
        caffeineRow = (LinearLayout)view.findViewById(R.id.caffeineRow);
        caffeineText = (CustomTextView) view.findViewById(R.id.caffeineText);
        sugarRow = (LinearLayout)view.findViewById(R.id.sugarRow);
        sugarText = (CustomTextView) view.findViewById(R.id.sugarText);
        unusedText = (CustomTextView) view.findViewById(R.id.unused123);

        // The size branch needs both fields. With only orderItemSize set, control falls to the
        // detail branch. With no detail set either, nothing is filled in.
        if(orderItemSize != null && orderItemResult != null) {
            ArrayList<CustomTextView> nutritionTexts = new ArrayList<CustomTextView>();
            if(orderItemResult != null) {

                // Joins the name and the English name with one space, so the names "A" and "B"
                // give the title "A B".
                titleText = orderItemResult.getResult().getName() + " " + orderItemResult.getResult().getNameEnglish();

            }
            nameText.setText(titleText);
            // The extra row is hidden in both branches and is never given text here.
            extraRow.setVisibility(View.GONE);
            // Calories use their own unit string. Protein, the three fat values, carbohydrates and
            // sugar share a second unit string. Sodium and caffeine share a third.
            showNutritionRow(caloriesRow, caloriesText, orderItemSize.getCalories(), 2131755150, nutritionTexts);
            showNutritionRow(proteinRow,proteinText, orderItemSize.getProtein(), 2131755149, nutritionTexts);
            showNutritionRow(totalFatRow ,totalFatText, orderItemSize.getTotalFat(), 2131755149, nutritionTexts);
            showNutritionRow(saturatedFatRow,saturatedFatText, orderItemSize.getSaturatedFat(), 2131755149, nutritionTexts);
            showNutritionRow(transFatRow,transFatText, orderItemSize.getTransFat(), 2131755149, nutritionTexts);
            showNutritionRow(carbohydratesRow,carbohydratesText, orderItemSize.getCarbohydrates(), 2131755149, nutritionTexts);
            showNutritionRow(sodiumRow,sodiumText, orderItemSize.getSodium(), 2131755152, nutritionTexts);
            showNutritionRow(caffeineRow,caffeineText, orderItemSize.getCaffeine(), 2131755152, nutritionTexts);
            showNutritionRow(sugarRow,sugarText, orderItemSize.getSugar(), 2131755149, nutritionTexts);


        }else if(orderItemDetailResult != null)
        {
            ArrayList<CustomTextView> nutritionTexts = new ArrayList<CustomTextView>();
            nameText.setText(orderItemDetailResult.getName() + " " + orderItemDetailResult.getNameEnglish());
            // No caffeine value is read from the detail, so this row is hidden directly rather
            // than left at the layout's default.
            caffeineRow.setVisibility(View.GONE);
            extraRow.setVisibility(View.GONE);
            showNutritionRow(caloriesRow, caloriesText, orderItemDetailResult.getCalories(), 2131755150, nutritionTexts);
            showNutritionRow(proteinRow,proteinText, orderItemDetailResult.getProtein(), 2131755149, nutritionTexts);
            showNutritionRow(totalFatRow ,totalFatText, orderItemDetailResult.getTotalFat(), 2131755149, nutritionTexts);
            showNutritionRow(saturatedFatRow,saturatedFatText, orderItemDetailResult.getSaturatedFat(), 2131755149, nutritionTexts);
            showNutritionRow(transFatRow,transFatText, orderItemDetailResult.getTransFat(), 2131755149, nutritionTexts);
            showNutritionRow(carbohydratesRow,carbohydratesText, orderItemDetailResult.getCarbohydrates(), 2131755149, nutritionTexts);
            showNutritionRow(sodiumRow,sodiumText, orderItemDetailResult.getSodium(), 2131755152, nutritionTexts);
            showNutritionRow(sugarRow,sugarText, orderItemDetailResult.getSugar(), 2131755149, nutritionTexts);

        }


        return view;
    }

}
