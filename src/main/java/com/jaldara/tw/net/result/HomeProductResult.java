/*
 * Mutable holder for a product's link, type, names in two languages, image URL and int id. Each
 * setter stores its argument as given and each getter returns it unchanged, with no parsing or
 * defaults.
 */
package com.jaldara.tw.net.result;

/**
 * 首頁產品
 */

public class HomeProductResult {
    private String url;
    private String prodType;
    private String prodNameEng;
    private String prodNameCht;
    private String imgUrl;
    /**
     * Unlike the suggested-product result, the id here is an int, and it stays 0 until setId is
     * called.
     */
    private int id;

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

    public void setId(int id) {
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

    public int getId() {
        return id;
    }
}
