/*
 * Holds one drink category as string fields and turns some of them into typed values: the sort
 * order becomes an int, and the hot, cold and show flags become booleans. Nothing in the class
 * assigns the fields, so it only carries values set on it from outside, and the raw flag strings
 * stay readable through their own getters.
 */
package com.jaldara.tw.net.result;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;


public class DrinksCategoryResult extends BaseResult {

    private String picUrl_1;
    private String picUrl_2;
    private String picUrl_3;
    private String picUrl_4;
    private String picUrl_5;
    private String url;
    private String sort;
    private String description;
    private String project;
    private String isHot;
    private String isCold;
    private String isShow;
    private String id;
    private String name;
    private String parentId;

    /**
     * Parses sort as a base-ten int. A null, empty or non-numeric value such as "A1" is caught and
     * gives 0, so an unsortable category ranks as 0 rather than failing.
     */
    public int getSort() {
        try{
            return Integer.valueOf(sort);
        }catch(Exception e){
            return 0;
        }
    }

    /**
     * Only the exact string "1" counts as true; "0", "true", "01" and null all give false. isShow
     * and isCold follow the same rule.
     */
    public boolean isHot(){
        return "1".equals(isHot);
    }

    public boolean isShow(){
        return "1".equals(isShow);
    }

    public boolean isCold(){
        return "1".equals(isCold);
    }

    public String getUrl() {
        return url;
    }

    public String getProject() {
        return project;
    }

    public String getPicUrl_5() {
        return picUrl_5;
    }

    public String getPicUrl_4() {
        return picUrl_4;
    }

    public String getPicUrl_3() {
        return picUrl_3;
    }

    public String getPicUrl_2() {
        return picUrl_2;
    }

    public String getPicUrl_1() {
        return picUrl_1;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getIsCold() {
        return isCold;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
