package com.jaldara.tw.items;

/**
 * Name-value pair; both fields start null.
 */
public class SeedItem {
    public String name;
    public String value;
}
