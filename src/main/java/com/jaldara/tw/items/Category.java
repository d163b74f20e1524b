package com.jaldara.tw.items;

/**
 * Mutable holder with public, unchecked fields: strings and the item start null, flags false.
 */
public class Category {
    public String code;
    public String title;
    public String description;
    public boolean expanded;
    public boolean selected;
    public OrderCategoryItem orderCategoryItem;
    public boolean enabled;
    /** A drinks group (else foods), its image path and which count its row shows. */
    public boolean drink, showDrinkCount, showFoodCount;
    public String imagePath;
}
