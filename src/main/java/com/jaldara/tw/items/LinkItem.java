/*
 * Holds a link's name, code, title, description and count as plain fields.
 */
package com.jaldara.tw.items;

public class LinkItem {
    public String name;
    public String code;
    public String title;
    public String description;
    public int count;
}
