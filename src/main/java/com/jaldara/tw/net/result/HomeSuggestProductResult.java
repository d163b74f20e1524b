/*
 * Holds one suggested product with the same fields as the home product, but extends BaseResult and
 * keeps the id as a string. Setters store and getters return each value unchanged, with no parsing
 * or defaults.
 */
package com.jaldara.tw.net.result;

public class HomeSuggestProductResult extends BaseResult {
    private String url;
    private String prodType;
    private String prodNameEng;
    private String prodNameCht;
    private String imgUrl;
    /**
     * Kept as text, so the id is never parsed and stays null until set.
     */
    private String id;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public void setProdNameEng(String prodNameEng) {
        this.prodNameEng = prodNameEng;
    }

    public void setProdNameCht(String prodNameCht) {
        this.prodNameCht = prodNameCht;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getProdType() {
        return prodType;
    }

    public String getProdNameEng() {
        return prodNameEng;
    }

    public String getProdNameCht() {
        return prodNameCht;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getId() {
        return id;
    }
}
