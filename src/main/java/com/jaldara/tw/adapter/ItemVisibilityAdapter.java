/*
 * Lets an adapter report whether the item at a given index is visible.
 */
package com.jaldara.tw.adapter;

public interface ItemVisibilityAdapter {
    boolean isItemVisible(int index);
}
