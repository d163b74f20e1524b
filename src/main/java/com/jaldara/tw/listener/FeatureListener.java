/*
 * Declares callbacks for an untyped Object result and for two ItemResult lists, each with a title.
 */
package com.jaldara.tw.listener;

import com.jaldara.tw.items.ItemResult;

import java.util.ArrayList;

public interface FeatureListener {
    void onResult(Object result);
    void onFeatureLoaded(ArrayList<ItemResult> featureItems, String title);
    void onItemsLoaded(ArrayList<ItemResult> itemArr, String title);
}
