/*
 * Handles the last of the four chained menu requests. It filters the received cakes against the
 * stored cake categories, stores the result and builds the tab pager, which pushes all loaded
 * lists into the child pages. On failure it hides the spinner and passes any non-null result to
 * the activity's error handling.
 */
package com.jaldara.tw.ui.menu;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.CakesResult;

import java.util.ArrayList;

class CakesListener implements ResponseListener {
    CakesListener(MenuMainFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        ArrayList<CakesResult> cakes = (ArrayList<CakesResult>) result;
        if (owner.getActivity() != null) ((BaseActivity)owner.getActivity()).hideLoading();

        // Filtering reads cakesCategories, which CakesCategoryListener set two steps earlier in
        // the chain.
        MenuMainFragment.setCakes(owner, MenuMainFragment.filterCakes(owner, cakes));

        owner.setupViewPager();
    }

    @Override
    public final void onFailure(BaseResult result, Throwable failureReason) {
        if (owner.getActivity() != null) ((BaseActivity)owner.getActivity()).hideLoading();

        try{
            if (result != null && owner.getActivity() != null){
                ((BaseActivity)owner.getActivity()).handleError(result, failureReason);
            }
        }catch (Exception e){
            // Errors thrown while reporting are only printed, so this callback never throws.
            e.printStackTrace();
        }
    }

    private MenuMainFragment owner;
}
