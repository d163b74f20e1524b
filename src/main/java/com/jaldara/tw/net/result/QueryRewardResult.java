/*
 * Carries the list of rewards returned by a reward query and lets rewards be ordered by date. Each
 * QueryReward keeps its values as public strings, plus int fields that have their own setters.
 * compareTo turns the 'T' separator into a space and parses the redeem or expiry timestamps with a
 * fixed pattern, so sorting a QueryList through Comparable orders it by those dates.
 */
package com.jaldara.tw.net.result;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class QueryRewardResult extends BaseResult {

    private ArrayList<QueryReward> QueryList;

    /**
     * Both overrides return the inherited CodeId and CodeDescription fields directly.
     */
    @Override
    public String getCodeId() {
        return CodeId;
    }

    @Override
    public String getCodeDescription() {
        return CodeDescription;
    }

    public class QueryReward implements Comparable<QueryReward> {
        public String AllowedPromotionsPerOrder;
        public String Description;
        public String FrequencyAvailable;
        public String Name;
        public String POSDiscountId;
        public String PromotionCode;
        public String QuantityLimit;
        public String RedeemedOn;
        public String ExpiresOn;
        public String CreatedOn;
        public String IsRedeemed;
        public String LoyaltyMemberId;
        /**
         * numberOfReward and badges start at 1 rather than 0, so an entry whose setters are never
         * called counts as one.
         */
        public int numberOfReward = 1;
        public int badges = 1;
        public int localDefineStatus;

        public void setQuantityLimit(String quantityLimit) {
            QuantityLimit = quantityLimit;
        }
        public void setNumberOfReward(int mnumberOfReward) {
            numberOfReward = mnumberOfReward;
        }
        public void setLocalDefineStatus(int mlocalDefineStatus) {
            localDefineStatus = mlocalDefineStatus;
        }
        public void setFrequencyAvailable(String frequencyAvailable) {
            FrequencyAvailable = frequencyAvailable;
        }
        public void setBadges(int mbadges) {
            this.badges = mbadges;
        }
        public void setAllowedPromotionsPerOrder(String allowedPromotionsPerOrder) {
            AllowedPromotionsPerOrder = allowedPromotionsPerOrder;
        }
        public String getRedeemedOn() {
            return RedeemedOn;
        }
        public String getQuantityLimit() {
            return QuantityLimit;
        }
        public String getPromotionCode() {
            return PromotionCode;
        }
        public String getPOSDiscountId() {
            return POSDiscountId;
        }
        public int getNumberOfReward() {
            return numberOfReward;
        }
        public String getName() {
            return Name;
        }
        public String getLoyaltyMemberId() {
            return LoyaltyMemberId;
        }
        public int getLocalDefineStatus() {
            return localDefineStatus;
        }
        public String getIsRedeemed() {
            return IsRedeemed;
        }
        public String getFrequencyAvailable() {
            return FrequencyAvailable;
        }
        public String getExpiresOn() {
            return ExpiresOn;
        }
        public String getDescription() {
            return Description;
        }
        public String getCreatedOn() {
            return CreatedOn;
        }
        public int getBadges() {
            return badges;
        }
        public String getAllowedPromotionsPerOrder() {
            return AllowedPromotionsPerOrder;
        }
        // Compares redeem dates when this reward has one, otherwise expiry dates
        @Override
        public int compareTo(QueryReward another) {

            // An empty string marks a missing date, and the choice between the redeem and the
            // expiry comparison depends on it, so a RedeemedOn of "" behaves like null.
            String firDate = "";
            String secDate = "";
            if (getRedeemedOn() != null) {
                firDate = getRedeemedOn().replace("T", " ");
            }

            if (getExpiresOn() != null) {
                secDate = getExpiresOn().replace("T", " ");
            }

            // A new formatter is made on each call. Input such as yyyy-MM-ddTHH:mm:ss becomes
            // yyyy-MM-dd HH:mm:ss after the replace and matches this pattern, and parse ignores
            // trailing text such as fractional seconds.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Each Date starts at the time of the call, so a side that is never parsed compares as
            // "now". When this reward has neither date, both expiry Dates keep their creation
            // times, and because secExpday is made no earlier than firExpday the result is 0 or
            // negative.
            Date firRedeemday = new Date();
            Date secRedeemday = new Date();

            Date firExpday = new Date();
            Date secExpday = new Date();
            String anotherredeem = "";
            String anotherexp = "";

            if (another.getRedeemedOn() != null)
                anotherredeem = another.getRedeemedOn().replace("T", " ");

            if (another.getExpiresOn() != null)
                anotherexp = another.getExpiresOn().replace("T", " ");

            try {
                // Only this reward's dates pick the branch. If this reward has a redeem date and
                // another has none, anotherredeem is empty, parse throws, and secRedeemday keeps
                // the call time.
                if (!firDate.isEmpty()) {
                    firRedeemday = format.parse(firDate);
                    secRedeemday = format.parse(anotherredeem);
                } else if (!secDate.isEmpty()) {
                    firExpday = format.parse(secDate);
                    secExpday = format.parse(anotherexp);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The pair compared is the pair parsed above: the redeem dates when this reward has
            // one, and the expiry dates otherwise.
            if (!firDate.isEmpty()) {
                return firRedeemday.compareTo(secRedeemday);
            } else {
                return firExpday.compareTo(secExpday);
            }
        }


    }

    public ArrayList<QueryReward> getQueryList() {
        return QueryList;
    }

}
