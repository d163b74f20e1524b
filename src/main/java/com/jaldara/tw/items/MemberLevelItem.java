package com.jaldara.tw.items;

/**
 * level is kept as text, not a number; both fields start null.
 */
public class MemberLevelItem {
    /** The account the level belongs to. */
    public String email;
    public String name;
    public String level;
}
