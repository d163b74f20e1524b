/*
 * Holds the list returned by a promotion query, where each entry is a QueryPromotion carrying
 * dates, limits, codes and an attached PromotionResult.PromotionVO. QueryPromotion is an inner,
 * non-static class, so each instance is tied to an enclosing QueryPromotionResult and cannot be
 * created without one. The outer class offers only a getter for the list, so the list stays null
 * until something writes the field directly.
 */
package com.jaldara.tw.net.result;

import java.util.List;

public class QueryPromotionResult extends BaseResult {

    /**
     * getQueryList hands back this same list object, so changes a caller makes to it are seen by
     * every later caller.
     */
    private List<QueryPromotion> QueryList;

    public class QueryPromotion extends StoreEventResult {

        private String StartDate;
        /**
         * The int fields default to 0 when never set, so a stored 0 cannot be told apart from a
         * missing value.
         */
        private int QuantityLimit;
        private String PromotionCode;
        private String POSDiscountId;
        private String Name;
        /**
         * Unlike its neighbours, this field holds a nested object rather than a string or number,
         * and it is null unless it is set.
         */
        private PromotionResult.PromotionVO localPromotionImageResult;

        private int FrequencyAvailable;
        private String EndDate;
        private String Description;
        private int AllowedPromotionsPerOrder;
        private String AdvertisementDate;

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public void setQuantityLimit(int quantityLimit) {
            QuantityLimit = quantityLimit;
        }

        public void setPromotionCode(String promotionCode) {
            PromotionCode = promotionCode;
        }

        public void setPOSDiscountId(String POSDiscountId) {
            this.POSDiscountId = POSDiscountId;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setLocalPromotionImageResult(PromotionResult.PromotionVO localPromotionImageResult) {
            this.localPromotionImageResult = localPromotionImageResult;
        }

        public void setFrequencyAvailable(int frequencyAvailable) {
            FrequencyAvailable = frequencyAvailable;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public void setAllowedPromotionsPerOrder(int allowedPromotionsPerOrder) {
            AllowedPromotionsPerOrder = allowedPromotionsPerOrder;
        }

        public void setAdvertisementDate(String advertisementDate) {
            AdvertisementDate = advertisementDate;
        }

        public String getStartDate() {
            return StartDate;
        }

        public int getQuantityLimit() {
            return QuantityLimit;
        }

        public String getPromotionCode() {
            return PromotionCode;
        }

        public String getPOSDiscountId() {
            return POSDiscountId;
        }

        public String getName() {
            return Name;
        }

        public PromotionResult.PromotionVO getLocalPromotionImageResult() {
            return localPromotionImageResult;
        }

        public int getFrequencyAvailable() {
            return FrequencyAvailable;
        }

        public String getEndDate() {
            return EndDate;
        }

        /**
         * Because this overrides the StoreEventResult method, code holding the object as a
         * StoreEventResult still reads this class's own Description field.
         */
        @Override
        public String getDescription() {
            return Description;
        }

        public int getAllowedPromotionsPerOrder() {
            return AllowedPromotionsPerOrder;
        }

        public String getAdvertisementDate() {
            return AdvertisementDate;
        }
    }

    public List<QueryPromotion> getQueryList() {
        return QueryList;
    }
}
