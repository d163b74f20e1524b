/*
 * Holds one emergency notice with its title, content, picture, link, show flag and begin and end
 * times, mostly as strings. Only the type can be changed after creation, through setType.
 */
package com.jaldara.tw.net.result;

public class EmergencyResult {

    private String picUrl;
    private String title;
    private String content;
    private String isShow;
    private String linkUrl;
    private int id;
    private int type;
    private String sort;
    private String beginTimeF;
    private String endTimeF;
    private String beginTime;
    private String endTime;

    /**
     * Parses sort into an int. On null or non-numeric text the exception's stack trace is printed
     * and 0 is returned, so a bad value never throws to the caller.
     */
    public int getSort() {
        int ret=0;
        try{
            ret=Integer.parseInt(this.sort);
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getIsShow() {
        return isShow;
    }

    public int getId() {
        return id;
    }

    public String getEndTimeF() {
        return endTimeF;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getContent() {
        return content;
    }

    public String getBeginTimeF() {
        return beginTimeF;
    }

    public String getBeginTime() {
        return beginTime;
    }


}
