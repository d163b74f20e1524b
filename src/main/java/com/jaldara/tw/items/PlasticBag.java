package com.jaldara.tw.items;

/**
 * price is a whole int; count starts at 0 and is unchecked.
 */
public class PlasticBag {
    public int count;
    public boolean enabled;
    public int price;
    public String name;
    /** The most the user may take (the order intro's limit). */
    public int max;
}
