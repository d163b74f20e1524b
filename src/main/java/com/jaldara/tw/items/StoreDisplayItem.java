package com.jaldara.tw.items;

import com.jaldara.tw.net.result.StoreResult;

/**
 * distance is a long starting at 0; its unit isn't fixed here.
 */
public class StoreDisplayItem {
    public StoreResult.Store store;
    public String name;
    public long distance;
    /** The sticky header the row falls under: its id and title. */
    public long headerId;
    public String headerTitle;
}
