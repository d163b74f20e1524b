package com.jaldara.tw.items;

import com.jaldara.tw.net.result.OrderItemResult;

import java.util.ArrayList;

public class OrderItem {
    public String name;
    public String title;
    public String subtitle;
    public String unit;
    public String sku;
    public String note;
    public String price;
    public String imageUrl;
    public boolean visible = true;
    public boolean required;
    public boolean selected = false;
    public boolean checked;
    public boolean enabled;
    /**
     * -1 means no index is chosen; quantity starts at 1, count at 0.
     */
    public int selectedIndex = -1;
    public int quantity = 1;
    public ArrayList<Customizations> customizations;
    public OrderItemResult itemResult;
    public OrderItemResult orderResult;
    public int count = 0;
    /** The menu item this cart line is: its id, type (OrderUtil.OrderItemType name) and English name. */
    public String id;
    public String type;
    public String nameEnglish;
    /** The item detail as JSON, kept to rebuild the line. */
    public String resultJson;
    public String temperature;
    public String sizeType;
    /** The name the barista calls out. */
    public String callMyName;
    /** Tells apart lines of the same item with different customizations. */
    public int customId;

    /**
     * Inner, non-static class: each instance needs an enclosing OrderItem, e.g. item.new
     * Customizations().
     */
    public class Customizations {
        public String id;
        public String name;
        public String value;

        private OrderItem orderItem;
    }
    /** How many of this item the store has left; 0 or less means no limit. */
    public int availableStock;
}
