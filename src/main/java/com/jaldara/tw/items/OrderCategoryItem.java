/*
 * Wraps the list of menu items that one order category holds.
 */
package com.jaldara.tw.items;

import com.jaldara.tw.net.result.OrderMenuCategoryResult;

import java.util.ArrayList;

public class OrderCategoryItem {
    public ArrayList<OrderMenuCategoryResult.Items> items;
}
