/*
 * Holds a transaction history list, one QueryTransactionHistory per entry, with card, store,
 * amounts and star counts kept as strings. The fields are public and also have setters, so values
 * can arrive either way. The two display getters turn optional text flags into booleans and treat
 * anything other than a case-insensitive "true" as false.
 */
package com.jaldara.tw.net.result;

import android.text.TextUtils;

import java.util.ArrayList;

public class QueryTransactionHistoryResult extends BaseResult {

    /**
     * This stays null until it is assigned, and getQueryList returns this same list object.
     */
    private ArrayList<QueryTransactionHistory> QueryList;

    public class QueryTransactionHistory {
        public String BucketType;
        public String CardNumber;
        public String LoyaltyMemberId;
        public String OrderTotalAmount;
        public String ReloadAmount;
        public String StarsAdjusted;
        public String StarsEarned;
        public String StarsRedeemed;
        public String Store;
        public String TransactionDate;
        public String TransactionTypeinChinese;
        /**
         * TransactionTypeinChinese, RewardStarDisplay and AnniversaryStarDisplay have no setters,
         * so they are set only by writing the public fields.
         */
        public String Type;

        public String RewardStarDisplay;
        public String AnniversaryStarDisplay;//週年之星需要

        /**
         * Null and empty both give false through TextUtils.isEmpty, which also keeps
         * equalsIgnoreCase from being called on null. "TRUE" or "True" give true, while "1" or
         * "yes" give false.
         */
        public boolean getRewardStarDisplay(){
            if(TextUtils.isEmpty(RewardStarDisplay)){
                return false;
            } else {
                return RewardStarDisplay.equalsIgnoreCase("true") ? true : false;
            }
        }

        /**
         * Applies the same rule as getRewardStarDisplay to AnniversaryStarDisplay: only a
         * case-insensitive "true" yields true.
         */
        public boolean getAnniversaryStarDisplay(){
            if(TextUtils.isEmpty(AnniversaryStarDisplay)){
                return false;
            } else {
                return AnniversaryStarDisplay.equalsIgnoreCase("true") ? true : false;
            }
        }

        public void setType(String type) {
            Type = type;
        }

        public void setTransactionDate(String transactionDate) {
            TransactionDate = transactionDate;
        }

        public void setStore(String store) {
            Store = store;
        }

        public void setStarsRedeemed(String starsRedeemed) {
            StarsRedeemed = starsRedeemed;
        }

        public void setStarsEarned(String starsEarned) {
            StarsEarned = starsEarned;
        }

        public void setStarsAdjusted(String starsAdjusted) {
            StarsAdjusted = starsAdjusted;
        }

        public void setReloadAmount(String reloadAmount) {
            ReloadAmount = reloadAmount;
        }

        public void setOrderTotalAmount(String orderTotalAmount) {
            OrderTotalAmount = orderTotalAmount;
        }

        public void setLoyaltyMemberId(String loyaltyMemberId) {
            LoyaltyMemberId = loyaltyMemberId;
        }

        public void setCardNumber(String cardNumber) {
            CardNumber = cardNumber;
        }

        public void setBucketType(String bucketType) {
            BucketType = bucketType;
        }

        /**
         * The getters return the stored strings unchanged, so amounts and star counts need parsing
         * before any arithmetic.
         */
        public String getType() {
            return Type;
        }

        public String getTransactionTypeinChinese() {
            return TransactionTypeinChinese;
        }

        public String getTransactionDate() {
            return TransactionDate;
        }

        public String getStore() {
            return Store;
        }

        public String getStarsRedeemed() {
            return StarsRedeemed;
        }

        public String getStarsEarned() {
            return StarsEarned;
        }

        public String getStarsAdjusted() {
            return StarsAdjusted;
        }

        public String getReloadAmount() {
            return ReloadAmount;
        }

        public String getOrderTotalAmount() {
            return OrderTotalAmount;
        }

        public String getLoyaltyMemberId() {
            return LoyaltyMemberId;
        }

        public String getCardNumber() {
            return CardNumber;
        }

        public String getBucketType() {
            return BucketType;
        }
    }

    public ArrayList<QueryTransactionHistory> getQueryList() {
        return QueryList;
    }
}
