/*
 * Holds an item's image URLs, target URL, visibility flag and a list of keyed links on top of the
 * base result.
 */
package com.jaldara.tw.net.result;

import java.util.ArrayList;

public class DPItemResult extends BaseResult {

    private String imgUrl;
    private String url;
    private String isShow;
    private String imageUrl;
    private ArrayList<DpLink> links;

    /**
     * Only "0" hides the item; null or any other value counts as shown.
     */
    public boolean isShow() {
        return !"0".equals(isShow);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the list itself, which is null until one is assigned.
     */
    public ArrayList<DpLink> getLinks() {
        return links;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    /**
     * An inner, non-static class, so each DpLink needs an enclosing DPItemResult instance to be
     * created.
     */
    public class DpLink {

        private String url;
        private String key;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getUrl() {
            return url;
        }

        public String getKey() {
            return key;
        }
    }
}
