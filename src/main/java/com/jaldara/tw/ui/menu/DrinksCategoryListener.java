/*
 * Starts the menu loading chain that MenuMainFragment.onResume begins. It stores the drink
 * categories, requests the cake categories next and logs a menu drink analytics event. If the
 * request fails, the spinner is hidden, the activity handles the error when a result is present,
 * and nothing further is requested.
 */
package com.jaldara.tw.ui.menu;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.DrinksCategoryResult;

import java.util.ArrayList;

class DrinksCategoryListener implements ResponseListener {
    DrinksCategoryListener(MenuMainFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        // The callback supplies an untyped result, and this unchecked cast expects a list of drink
        // categories.
        ArrayList<DrinksCategoryResult> drinksCategories = (ArrayList<DrinksCategoryResult>) result;
        if (owner.getActivity() != null){
            ((BaseActivity)owner.getActivity()).hideLoading();
        }

        // Stored now because filterDrinks, two steps later, builds its allowed category ids from
        // this list.
        MenuMainFragment.setDrinksCategories(owner, drinksCategories);
        // Each request is started from the previous one's success, so the four loads run one after
        // another and both category lists exist before any item list is filtered.
        MenuMainFragment.requestCakesCategories(owner);
        FAManager.logItemEvent("Menu", FAEvent.menuDrinkLabel);
    }

    @Override
    public final void onFailure(BaseResult result, Throwable failureReason) {
        if (owner.getActivity() != null) ((BaseActivity)owner.getActivity()).hideLoading();

        try{
            if (result != null && owner.getActivity() != null){
                ((BaseActivity)owner.getActivity()).handleError(result, failureReason);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private MenuMainFragment owner;
}
