/*
 * Holds a coffee story's id, links, list title and sort. The fields are private and are read only
 * through getters.
 */
package com.jaldara.tw.net.result;

public class CoffeeStoryResult extends BaseResult {

    private String id;
    private String url;
    private String imgUrl;
    private String listTitle;
    private int sort;

    public String getListTitle() {
        // A null listTitle throws NullPointerException. replace matches literally, so "A&trade;"
        // becomes "A™".
        return listTitle.replace("&trade;", "™").replace("&reg;", "®").replace("&eacute;", "é");
    }

    public String getUrl() {
        return url;
    }

    /**
     * An unset sort reads as 0.
     */
    public int getSort() {
        return sort;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getId() {
        return id;
    }
}
