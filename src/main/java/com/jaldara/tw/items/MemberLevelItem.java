package com.jaldara.tw.items;

/**
 * level is kept as text, not a number; both fields start null.
 */
public class MemberLevelItem {
    public String name;
    public String level;
}
