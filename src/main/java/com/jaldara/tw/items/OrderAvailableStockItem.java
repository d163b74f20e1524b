/*
 * Holds one stock line's code, name, quantity left and unit.
 */
package com.jaldara.tw.items;

public class OrderAvailableStockItem {
    public String code;
    public String name;
    public int quantity;
    public String unit;
}
