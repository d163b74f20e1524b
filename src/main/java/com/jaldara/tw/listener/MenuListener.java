/*
 * Declares menu callbacks: one that delivers every category and item list at once, plus error and
 * cancel.
 */
package com.jaldara.tw.listener;

import com.jaldara.tw.net.result.CakesCategoryResult;
import com.jaldara.tw.net.result.CakesResult;
import com.jaldara.tw.net.result.DrinksCategoryResult;
import com.jaldara.tw.net.result.DrinksResult;

import java.util.ArrayList;

public interface MenuListener {
    /**
     * Passes a first-category string with four lists: drink categories, cake categories, drink
     * items, then cake items.
     */
    void onMenuLoaded(String firstCat, ArrayList<DrinksCategoryResult> drinkCatArray,
                      ArrayList<CakesCategoryResult> cakesCatArray, ArrayList<DrinksResult> drinksArray,
                      ArrayList<CakesResult> cakesArray);
    void onError();
    void onCancel();
}
