/*
 * Holds a menu entry's custom id, custom category id, custom category name and an empty-item flag,
 * each behind a plain getter and setter with no checks.
 */
package com.jaldara.tw.items;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class Menu {
    private int customId;
    private int customCategoryId;
    /**
     * Null until setCustomCatName is called.
     */
    private String customCatName;
    /**
     * Defaults to false, so an entry counts as a real item until setEmptyItem(true) is called.
     */
    private boolean isEmptyItem;

    public void setEmptyItem(boolean emptyItem) {
        isEmptyItem = emptyItem;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setCustomCategoryId(int customCategoryId) {
        this.customCategoryId = customCategoryId;
    }

    public void setCustomCatName(String customCatName) {
        this.customCatName = customCatName;
    }

    public boolean isEmptyItem() {
        return isEmptyItem;
    }

    public int getCustomId() {
        return customId;
    }

    public int getCustomCategoryId() {
        return customCategoryId;
    }

    public String getCustomCatName() {
        return customCatName;
    }
}
