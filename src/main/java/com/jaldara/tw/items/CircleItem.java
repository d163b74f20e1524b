package com.jaldara.tw.items;

import com.jaldara.tw.GlobalClass;

/**
 * Plain holder; count starts at 0 and nothing here limits its range.
 */
public class CircleItem {
    public GlobalClass.CircleItemType type;
    public int count;
    public String label;
    /** The circle's icon (drawable), its title, and the text or link it opens with. */
    public int icon;
    public String title;
    public String value;
}
