/*
 * Holds image entries for reward promotions, each with a sort key, a path and a link. It also
 * keeps its own ResponseCode and ResponseResult next to whatever BaseResult carries, and every
 * member is read through getters only.
 */
package com.jaldara.tw.net.result;

import java.util.ArrayList;

public class RewardPromotionImageResult extends BaseResult {

    private ArrayList<RewardPromotionImage> ImageInfos;
    private int ResponseCode;
    private boolean ResponseResult;

    public class RewardPromotionImage {
        /**
         * ImageSort is returned as it is stored, and the list keeps whatever order it was filled
         * in.
         */
        public int ImageSort;
        public String ImagePath;
        public String ImageLink;

        public int getImageSort() {
            return ImageSort;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public String getImageLink() {
            return ImageLink;
        }
    }

    public boolean isResponseResult() {
        return ResponseResult;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public ArrayList<RewardPromotionImage> getImageInfos() {
        return ImageInfos;
    }
}
