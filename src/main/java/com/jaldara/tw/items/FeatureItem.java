package com.jaldara.tw.items;

import com.jaldara.tw.net.result.OrderMenuCategoryResult;

import java.util.ArrayList;

/**
 * Both lists start null, not empty, so they must be created before adding.
 */
public class FeatureItem {
    public int id;
    public boolean enabled;
    public int type;
    public ArrayList<OrderMenuCategoryResult.Items> items;
    public ArrayList<ItemResult> results;
    /** A drinks card (else foods) and how many drinks / foods it holds. */
    public boolean isDrink;
    public int drinkCount, foodCount;
}
