/*
 * Builds the fixed list of five entry tiles, each with a localized title, an icon and a DpItemType
 * that tells callers what the tile stands for. A new list and new items are made on every call, so
 * callers may change them without affecting later calls.
 */
package com.jaldara.tw.util;

import android.content.Context;

import com.jaldara.tw.R;
import com.jaldara.tw.items.DpItem;

import java.util.ArrayList;

public class StoryUtil {

    /**
     * Declaration order differs from the order in getDpItems, so ordinal values do not match tile
     * positions.
     */
    public static enum DpItemType{
        space, story, menu, reserve, event
    }

    /**
     * Tiles come out in the order store, story, reserve, event, menu, and the title resource for
     * the event tile is dp_activity.
     */
    public static ArrayList<DpItem> getDpItems(Context context){
        ArrayList<DpItem> dpItems = new ArrayList<>();

        DpItem dpItem;

        dpItem = new DpItem();
        dpItem.title = context.getString(R.string.dp_store);
        dpItem.iconRes = R.drawable.dp_store;
        dpItem.type = DpItemType.space;
        dpItems.add(dpItem);

        dpItem = new DpItem();
        dpItem.title = context.getString(R.string.dp_story);
        dpItem.iconRes = R.drawable.dp_story;
        dpItem.type = DpItemType.story;
        dpItems.add(dpItem);

        dpItem = new DpItem();
        dpItem.title = context.getString(R.string.dp_reserve);
        dpItem.iconRes = R.drawable.dp_reserve;
        dpItem.type = DpItemType.reserve;
        dpItems.add(dpItem);

        dpItem = new DpItem();
        dpItem.title = context.getString(R.string.dp_activity);
        dpItem.iconRes = R.drawable.dp_activity;
        dpItem.type = DpItemType.event;
        dpItems.add(dpItem);

        dpItem = new DpItem();
        dpItem.title = context.getString(R.string.dp_menu);
        dpItem.iconRes = R.drawable.dp_menu;
        dpItem.type = DpItemType.menu;
        dpItems.add(dpItem);

        return dpItems;
    }
}
