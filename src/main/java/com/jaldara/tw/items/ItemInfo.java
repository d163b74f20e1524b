package com.jaldara.tw.items;

import com.google.gson.stream.JsonReader;

import java.io.IOException;


/**
 * Has no fields of its own; the item detail results extend it.
 */
public class ItemInfo {
}
