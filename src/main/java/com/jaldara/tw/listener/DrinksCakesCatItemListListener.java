/*
 * Declares callbacks for an untyped result and for drink or cake lists, each paired with a title.
 */
package com.jaldara.tw.listener;

import com.jaldara.tw.net.result.CakesResult;
import com.jaldara.tw.net.result.DrinksResult;

import java.util.ArrayList;

public interface DrinksCakesCatItemListListener {
    /**
     * The result arrives as Object, so implementers must check its type before casting.
     */
    void onResult(Object result);
    void onDrinksLoaded(ArrayList<DrinksResult> drinkList, String title);
    void onCakesLoaded(ArrayList<CakesResult> cakesList, String title);
}
