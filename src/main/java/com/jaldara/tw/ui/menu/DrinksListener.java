/*
 * Third step of the menu loading chain. It filters the received drinks down to the items the
 * fragment should show, stores them on the fragment and requests the cakes. A failed request hides
 * the spinner, forwards a non-null result to the activity's error handler and stops the chain.
 */
package com.jaldara.tw.ui.menu;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.DrinksResult;

import java.util.ArrayList;

class DrinksListener implements ResponseListener {
    DrinksListener(MenuMainFragment fragment) {
        owner = fragment;
    }


    @Override
    public final void onSuccess(Object result) {
        ArrayList<DrinksResult> drinks = (ArrayList<DrinksResult>) result;
        if (owner.getActivity() != null){
            ((BaseActivity) owner.getActivity()).hideLoading();
        }

        // filterDrinks returns a new list grouped in category order, not the raw server list.
        MenuMainFragment.setDrinks(owner, MenuMainFragment.filterDrinks(owner, drinks));
        // requestCakes shows the loading indicator again right after it was hidden above.
        MenuMainFragment.requestCakes(owner);
    }

    @Override
    public final void onFailure(BaseResult result, Throwable failureReason) {
        if (owner.getActivity() != null){
            ((BaseActivity) owner.getActivity()).hideLoading();
        }

        try{
            if (result != null && owner.getActivity() != null){
                ((BaseActivity) owner.getActivity()).handleError(result, failureReason);
            }
        }catch (Exception e){
            // Errors raised inside handleError are printed and swallowed.
            e.printStackTrace();
        }
    }

    private MenuMainFragment owner;
}
