/*
 * Describes a cake category with ids, text, a sort order, a visibility flag and up to five picture
 * URLs, all held as strings.
 */
package com.jaldara.tw.net.result;

public class CakesCategoryResult {

    public String id;
    public String parentId;
    public String name;
    public String description;
    public String sort;
    public String isShow;
    public String picUrl_1;
    public String picUrl_2;
    public String picUrl_3;
    public String picUrl_4;
    public String picUrl_5;

    /**
     * Parses sort as an int. "12" gives 12, while null or "abc" throws inside the try and yields
     * 0.
     */
    public int getSort() {
        try {
            return Integer.valueOf(sort);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A category is hidden only when isShow is exactly "0"; null, "1" or any other value counts as
     * shown.
     */
    public boolean isShow() {
        return !"0".equals(isShow);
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

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
