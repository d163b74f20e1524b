/*
 * Opens the menu keyword search when the search icon in the header is tapped. It passes the loaded
 * drinks and cakes to the new fragment as JSON strings in its arguments.
 */
package com.jaldara.tw.ui.menu;

import android.os.Bundle;

import com.google.gson.Gson;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.TopBarListener;

class SearchTopBarListener implements TopBarListener {
    SearchTopBarListener(MenuMainFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onTopBarClick() {
        Bundle bundle = new Bundle();

        // The lists are added only once at least one of them has loaded. If just one is null, Gson
        // writes it as the string "null", and before any load the bundle stays empty.
        if (MenuMainFragment.getDrinks(owner) != null || MenuMainFragment.getCakes(owner) != null) {
            bundle.putString("AllDrinksList", new Gson().toJson(MenuMainFragment.getDrinks(owner)));
            bundle.putString("AllCakesList", new Gson().toJson(MenuMainFragment.getCakes(owner)));
        }

        // The new fragment is added through the host activity, which must be a MainActivity or the
        // cast throws.
        MenuKeywordSearchFragment nextFragment = new MenuKeywordSearchFragment();
        nextFragment.setArguments(bundle);
        ((MainActivity) owner.getActivity()).addFragment(nextFragment);
    }

    /**
     * The fragment whose loaded lists are serialized and whose activity receives the search
     * fragment.
     */
    private MenuMainFragment owner;
}
