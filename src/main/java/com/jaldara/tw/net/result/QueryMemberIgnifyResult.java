/*
 * Holds one member's loyalty profile as returned by a query, with almost every value kept as the
 * raw string it arrived as and a getter that hands each back unchanged. Only total spending is
 * converted, to a double on each call, and only the enrolment flag is a real boolean. The fields
 * are public, so they can be written directly as well as read through the getters.
 */
package com.jaldara.tw.net.result;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;


/**
 * Field names keep the capitalised spelling of the response keys; if the object is filled by
 * Gson's default mapping, a field is set only when its name equals the key exactly, so a renamed
 * field would stay null.
 */
public class QueryMemberIgnifyResult extends BaseResult{

    public String MemberStatus;
    public String NameOnGoldCard;
    public String MembershipLevel;
    public String LoyaltyMemberID;
    public String WelcomeAchievedDate;
    public String MemberClass;
    public String GoldValidityDate;
    public String NextLevelMinimumStars;
    public String NextRewardLevel;
    public String ExtensionStarsRequired;
    public String FavouriteBeverage;
    public String GoldCardAddress;
    public String FavouriteStore;
    public String FavouriteFood;
    public String FavouriteCoffeeBean;
    public String GreenAchievedDate;
    public String AnniversaryDate;
    public String EnrollmentDate;
    public String TotalSpending;
    public String RewardStars;
    public String BalanceStars;
    public String GoldAchievedDate;
    public String GoldCardMobilePhone;
    public String StarsToNextLevel;
    public String OptInDate;
    public String OptOutDate;
    public String StarsToGold35;
    /**
     * Primitive, so if nothing sets it, it reads false rather than null.
     */
    public boolean LoyaltyEnrolled;
    public String EDMSubscription;
    public String CurrentStarsForGold35;
    public String IntegrationKey;

    /**
     * Parses the stored text on every call instead of caching a number: "1250.5" gives 1250.5, a
     * null field throws NullPointerException, and text that is not a plain decimal number, such as
     * "1,250", throws NumberFormatException.
     */
    public double getTotalSpending(){
        return Double.parseDouble(TotalSpending);
    }

    public boolean isLoyaltyEnrolled() {
        return LoyaltyEnrolled;
    }

    /**
     * Dates are returned as unparsed strings, so any format checking or comparison is left to the
     * caller.
     */
    public String getWelcomeAchievedDate() {
        return WelcomeAchievedDate;
    }

    public String getStarsToNextLevel() {
        return StarsToNextLevel;
    }

    public String getStarsToGold35() {
        return StarsToGold35;
    }

    public String getRewardStars() {
        return RewardStars;
    }

    public String getOptOutDate() {
        return OptOutDate;
    }

    public String getOptInDate() {
        return OptInDate;
    }

    public String getNextRewardLevel() {
        return NextRewardLevel;
    }

    public String getNextLevelMinimumStars() {
        return NextLevelMinimumStars;
    }

    public String getNameOnGoldCard() {
        return NameOnGoldCard;
    }

    public String getMembershipLevel() {
        return MembershipLevel;
    }

    public String getMemberStatus() {
        return MemberStatus;
    }

    public String getMemberClass() {
        return MemberClass;
    }

    public String getLoyaltyMemberID() {
        return LoyaltyMemberID;
    }

    public String getIntegrationKey() {
        return IntegrationKey;
    }

    public String getGreenAchievedDate() {
        return GreenAchievedDate;
    }

    public String getGoldValidityDate() {
        return GoldValidityDate;
    }

    public String getGoldCardMobilePhone() {
        return GoldCardMobilePhone;
    }

    public String getGoldCardAddress() {
        return GoldCardAddress;
    }

    public String getGoldAchievedDate() {
        return GoldAchievedDate;
    }

    public String getFavouriteStore() {
        return FavouriteStore;
    }

    public String getFavouriteFood() {
        return FavouriteFood;
    }

    public String getFavouriteCoffeeBean() {
        return FavouriteCoffeeBean;
    }

    public String getFavouriteBeverage() {
        return FavouriteBeverage;
    }

    public String getExtensionStarsRequired() {
        return ExtensionStarsRequired;
    }

    public String getEnrollmentDate() {
        return EnrollmentDate;
    }

    public String getEDMSubscription() {
        return EDMSubscription;
    }

    public String getCurrentStarsForGold35() {
        return CurrentStarsForGold35;
    }

    public String getBalanceStars() {
        return BalanceStars;
    }

    public String getAnniversaryDate() {
        return AnniversaryDate;
    }
}
