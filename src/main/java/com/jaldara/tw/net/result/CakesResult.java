/*
 * Describes a cake on top of ItemResult, with names, image paths, category, flags, dates and
 * content held as strings. Its getters turn HTML entities in names into symbols, turn relative
 * image paths into full URLs and parse the sort order into an int.
 */
package com.jaldara.tw.net.result;

import android.text.TextUtils;

import com.jaldara.tw.items.ItemResult;

public class CakesResult extends ItemResult {

    public String id;
    public String appPicUrl;
    public String picUrl;
    public String cakeNameCht;
    public String cakeNameEng;
    public String isSeasonOnly;
    public String listImageUrl;
    public String listImageUrlExt1;
    public String listImageUrlExt2;
    public String catId;
    public String isShow;
    public String isPromo;
    public String sort;
    public String isNew;
    public String beginTime;
    public String endTime;
    public String cakeContent;
    public String deleteDate;
    public String searchImageUrl;
    public String veganType;

    /**
     * Parses sort into an int. "5" gives 5, while null or non-numeric text gives 0 through the
     * caught exception.
     */
    public int getSort() {
        try {
            return Integer.valueOf(sort);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Null gives "". Otherwise &trade;, &reg; and &eacute; are replaced, so "Mocha&reg;" becomes
     * "Mocha®".
     */
    public String getCakeNameCht() {

        if (this.cakeNameCht == null) {
            return "";
        }
        return this.cakeNameCht.replaceAll("&trade;", "™").replaceAll("&reg;", "®").replaceAll("&eacute;", "é");
    }

    /**
     * Follows the same rule as getCakeNameCht: null gives "", and otherwise the three entities
     * become symbols. replaceAll takes a regex, but these patterns hold no special characters, so
     * they match literally.
     */
    public String getCakeNameEng() {
        if (this.cakeNameEng == null) {
            return "";
        }
        return this.cakeNameEng.replaceAll("&trade;", "™").replaceAll("&reg;", "®").replaceAll("&eacute;", "é");
    }

    /**
     * A null or empty path gives null. Otherwise the path is appended to a fixed site prefix that
     * has no trailing slash, so "/img/a.png" needs its leading slash to form a valid URL.
     */
    public String getListImageUrl() {
        if (!TextUtils.isEmpty(this.listImageUrl)) {
            return "https://www.coffeehouse.example" + listImageUrl;
        } else {
            return null;
        }
    }

    /**
     * Uses the same rule as getListImageUrl, for the first extra image.
     */
    public String getListImageUrlExt1() {
        if (!TextUtils.isEmpty(this.listImageUrlExt1)) {
            return "https://www.coffeehouse.example" + listImageUrlExt1;
        } else {
            return null;
        }
    }

    public String getListImageUrlExt2() {
        if (!TextUtils.isEmpty(this.listImageUrlExt2)) {
            return "https://www.coffeehouse.example" + listImageUrlExt2;
        } else {
            return null;
        }
    }


    /**
     * Only "0" hides a cake; null counts as shown.
     */
    public boolean isShow() {
        return !"0".equals(isShow);
    }

    /**
     * Returned as stored, without the site prefix that the list image getters add.
     */
    public String getSearchImageUrl() {
        return searchImageUrl;
    }

    public String getPicUrl() {
        return picUrl;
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

    public String getCakeContent() {
        return cakeContent;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getAppPicUrl() {
        return appPicUrl;
    }
}
