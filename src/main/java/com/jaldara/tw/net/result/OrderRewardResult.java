/*
 * Wraps an order's reward offer: result holds a star count, whether selection is allowed and a
 * list of rewards, each with its own availability, selection flag and counts. Reward entries keep
 * mutable selection state through setters, so callers can mark rewards selected and record how
 * many of each are chosen.
 */
package com.jaldara.tw.net.result;

import java.util.List;

public class OrderRewardResult extends BaseResult {

    private OrderReward result;


    public void setResult(OrderReward result) {
        this.result = result;
    }

    public OrderReward getResult() {
        return result;
    }

    public static class OrderReward {

        /**
         * One reward entry. numberOfReward starts at 1 and numberOfSelectReward at 0, so a new
         * entry offers one reward with none chosen.
         */
        public static class Rewards {
            private String customerBenefitID;
            private String title;
            private String expiryDate;
            private int numberOfReward = 1; // 獎勵數量
            private int numberOfSelectReward = 0; // 選取獎勵數量
            private boolean isAvailable; // 是否有獎 true/false
            /**
             * Selection starts false; setSelect changes only this flag and leaves
             * numberOfSelectReward as it was.
             */
            private boolean isSelect = false;

            private String thumbnail; // 獎勵縮圖路徑
            private String promotionCode;//折價券代碼

            public void setTitle(String title) {
                this.title = title;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setPromotionCode(String promotionCode) {
                this.promotionCode = promotionCode;
            }

            public void setNumberOfSelectReward(int numberOfSelectReward) {
                this.numberOfSelectReward = numberOfSelectReward;
            }

            public void setNumberOfReward(int numberOfReward) {
                this.numberOfReward = numberOfReward;
            }

            public void setIsAvailable(boolean isAvailable) {
                this.isAvailable = isAvailable;
            }

            public void setExpiryDate(String expiryDate) {
                this.expiryDate = expiryDate;
            }

            public void setCustomerBenefitID(String customerBenefitID) {
                this.customerBenefitID = customerBenefitID;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public boolean isAvailable() {
                return isAvailable;
            }

            public String getTitle() {
                return title;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getPromotionCode() {
                return promotionCode;
            }

            public int getNumberOfSelectReward() {
                return numberOfSelectReward;
            }

            public int getNumberOfReward() {
                return numberOfReward;
            }

            public String getExpiryDate() {
                return expiryDate;
            }

            public String getCustomerBenefitID() {
                return customerBenefitID;
            }
        }

        private boolean isAvailable;
        private boolean displaySelection; // 是否允許點選
        private boolean isSelect = false;
        /**
         * Has no setter here and defaults to 0.
         */
        private int rewardStars;
        /**
         * Null until set; getRewards returns the stored list itself, so changes made through it
         * affect this object.
         */
        private List<Rewards> rewards;

        public void setRewards(List<Rewards> rewards) {
            this.rewards = rewards;
        }

        public void setDisplaySelection(boolean displaySelection) {
            this.displaySelection = displaySelection;
        }

        /**
         * Tells whether the rewards may be picked; false by default until
         * setDisplaySelection(true) is called.
         */
        public boolean isDisplaySelection() {
            return displaySelection;
        }

        public List<Rewards> getRewards() {
            return rewards;
        }

        public int getRewardStars() {
            return rewardStars;
        }
    }
}
