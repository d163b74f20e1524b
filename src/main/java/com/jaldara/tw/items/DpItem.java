/*
 * Holds one display item as plain public fields: its type, title, value and position.
 */
package com.jaldara.tw.items;

import com.jaldara.tw.util.StoryUtil;

public class DpItem {
    public StoryUtil.DpItemType type;
    public String title;
    public String value;
    public int position;
    /** The item's icon (drawable resource). */
    public int iconRes;
}
