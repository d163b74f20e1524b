/*
 * Holds one drink product as public string fields on top of ItemResult, and adds readers that
 * parse the sort order, test flags and tidy product names. The flags are read differently: isHot
 * needs exactly "1", while isShow treats anything but "0", including null, as visible.
 */
package com.jaldara.tw.net.result;

import com.jaldara.tw.items.ItemResult;

public class DrinksResult extends ItemResult{

    /**
     * Fields are public and also have getters, and both return the same raw strings, so getIsShow
     * can return null where isShow() returns true.
     */
    public String type;
    public String sku;
    public String searchImageUrl;
    public String prodContent;
    public String price;
    public String picUrl;
    public String listImageUrl;
    public String isShow;
    public String isSeasonOnly;
    public String isPromo;
    public String isNew;
    public String isHot;
    public String id;
    public String endTime;
    public String deleteDate;
    public String beginTime;
    public String catId;
    public String appPicUrl;
    public String prodNameEng;

    public String prodNameCht;
    public String sort;

    /**
     * Parses sort as an int; a null or non-numeric value such as "" is caught and gives 0.
     */
    public int getSort() {
        try{
            return Integer.valueOf(sort);
        }catch(Exception e){
            return 0;
        }
    }

    public boolean isHot(){
        return "1".equals(isHot);
    }

    public String getProdNameCht() {
        // A missing name reads as an empty string, so callers can display or join it without a
        // null check.
        if (null == prodNameCht) {
            return "";
        }

        // Only these three entities are decoded. For example, "Caff&eacute; Mocha" becomes "Caffé
        // Mocha", while others such as &amp; stay as written.
        return prodNameCht.replace("&eacute;", "é").replace("&reg;", "®").replace("&trade;", "™");
}

    public String getProdNameEng() {
        if (null == prodNameEng) {
            return "";
        }
        // Decodes the same three entities as the Chinese name, in the same order; for example
        // "Latte&reg;" becomes "Latte®".
        return prodNameEng.replace("&eacute;", "é").replace("&reg;", "®").replace("&trade;", "™");
    }

    /**
     * Defaults to shown: only the exact string "0" hides the product, so null, "" and "1" all
     * return true.
     */
    public boolean isShow() {

        return !"0".equals(isShow);
    }

    public String getType() {
        return type;
    }

    public String getSku() {
        return sku;
    }

    public String getSearchImageUrl() {
        return searchImageUrl;
    }

    public String getProdContent() {
        return prodContent;
    }

    public String getPrice() {
        return price;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getListImageUrl() {
        return listImageUrl;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getIsSeasonOnly() {
        return isSeasonOnly;
    }

    public String getIsPromo() {
        return isPromo;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getId() {
        return id;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDeleteDate() {
        return deleteDate;
    }

    public String getCatId() {
        return catId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getAppPicUrl() {
        return appPicUrl;
    }
}
