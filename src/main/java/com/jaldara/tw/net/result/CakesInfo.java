/*
 * Holds a cake variant's weight, price, sort and nutrition values as raw strings on top of
 * ItemInfo.
 */
package com.jaldara.tw.net.result;

import com.jaldara.tw.items.ItemInfo;

public class CakesInfo extends ItemInfo {

    public String id;
    public String cid;
    public String weight;
    public String price;
    public String transFat;
    public String totalFat;
    public String title;
    public String sort;
    public String sugar;
    public String sodium;
    public String saturatedFat;
    public String protein;
    public String calories;
    public String carbohydrate;
    public String isDefault;

    /**
     * True only for exactly "1"; null, "0" or "true" give false.
     */
    public boolean isDefault() {
        if ("1".equals(isDefault)) {
            return true;
        }
        return false;
    }

    /**
     * sugar is the only field with a setter here, though the public fields can also be assigned
     * directly.
     */
    public void setSugar(String sugar) {
        this.sugar = sugar;
    }

    public String getWeight() {
        return weight;
    }

    public String getTransFat() {
        return transFat;
    }

    public String getTotalFat() {
        return totalFat;
    }

    public String getTitle() {
        return title;
    }

    public String getSugar() {
        return sugar;
    }

    /**
     * Returns the raw string, unlike CakesResult.getSort, which parses it to an int.
     */
    public String getSort() {
        return sort;
    }

    public String getSodium() {
        return sodium;
    }

    public String getSaturatedFat() {
        return saturatedFat;
    }

    public String getProtein() {
        return protein;
    }

    public String getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getCarbohydrate() {
        return carbohydrate;
    }

    public String getCalories() {
        return calories;
    }

}
