package com.jaldara.tw.items;

/**
 * Name-value pair; both fields start null.
 */
public class SeedItem {
    public String name;
    public String value;
    /** The sign-in's seed parts (LoginResult P1 and P2). */
    public String p1;
    public String p2;
}
