/*
 * Receives the cake-category list, the second of four chained menu requests, and stores it on the
 * owning fragment before it starts the drinks request. On failure it hides the loading indicator
 * and lets the hosting activity report the error, and nothing further is requested, so drinks and
 * cakes are never loaded.
 */
package com.jaldara.tw.ui.menu;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.CakesCategoryResult;

import java.util.ArrayList;

class CakesCategoryListener implements ResponseListener {
    CakesCategoryListener(MenuMainFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        // Unchecked cast: the callback hands over an untyped result, which is expected to be a
        // list of cake categories.
        ArrayList<CakesCategoryResult> cakesCategories = (ArrayList<CakesCategoryResult>) result;
        if (owner.getActivity() != null){
            ((BaseActivity)owner.getActivity()).hideLoading();
        }

        // This must be stored before the cakes arrive, because filterCakes builds its allowed
        // category ids from this list.
        MenuMainFragment.setCakesCategories(owner, cakesCategories);
        FAManager.logItemEvent("Menu", FAEvent.menuFoodLabel);
        MenuMainFragment.requestDrinks(owner);
    }

    @Override
    public final void onFailure(BaseResult result, Throwable failureReason) {
        if (owner.getActivity() != null){
            ((BaseActivity)owner.getActivity()).hideLoading();
        }

        try{
            // When the result is null, no error is shown and only the spinner is hidden.
            if (result != null && owner.getActivity() != null){
                ((BaseActivity)owner.getActivity()).handleError(result, failureReason);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private MenuMainFragment owner;
}
