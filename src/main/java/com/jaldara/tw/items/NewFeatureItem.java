/*
 * Holds a feature's id, name and description; the empty constructor leaves all three null.
 */
package com.jaldara.tw.items;

public class NewFeatureItem {
    public Integer id;
    public String name;
    public String description;

    public NewFeatureItem() {}

    public NewFeatureItem(Integer id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }
}
