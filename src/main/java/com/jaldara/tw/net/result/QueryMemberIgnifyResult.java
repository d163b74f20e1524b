package com.jaldara.tw.net.result;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import json.FieldIndexReader;
import json.FieldNameWriter;

/**
 * Response model for the member query. Every member value except LoyaltyEnrolled is held as a
 * String, whatever JSON type it arrived as. The class reads and writes itself by numeric field
 * index rather than by field name.
 */
public class QueryMemberIgnifyResult extends BaseResult{

    /**
     * Star counts, dates and spending all stay as text, so any numeric use has to parse them, as
     * getTotalSpending does.
     */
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
     * This is the only primitive field. It defaults to false and is written on every call to
     * write. A JSON null for it does not clear it.
     */
    public boolean LoyaltyEnrolled;
    public String EDMSubscription;
    public String CurrentStarsForGold35;
    public String IntegrationKey;

    /**
     * Parses the stored text on each call; for example, "1520.5" gives 1520.5. A null
     * TotalSpending makes Double.parseDouble throw NullPointerException. Text that is not a number
     * throws NumberFormatException, and that includes the "true" or "false" that read stores for a
     * JSON boolean.
     */
    public double getTotalSpending(){
        return Double.parseDouble(TotalSpending);
    }

    // Serializes this object; field names are written by their index in the name table.
    public final void write(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        // Must be called where the writer expects a value. This class's fields go out in
        // alphabetical order of field name, then the base fields follow, all inside one object.
        jsonWriter.beginObject();

        if((Object) this != AnniversaryDate) {
            // The indices in write come from FieldNameWriter's numbering and do not match the ones
            // read switches on. AnniversaryDate is 223 here but 70 in read, where 223 is
            // FavouriteStore. Change each side only against its own table.
            fieldNameWriter.writeFieldName(jsonWriter,223);

            jsonWriter.value(AnniversaryDate);
        }

        if((Object) this != BalanceStars) {
            fieldNameWriter.writeFieldName(jsonWriter,273);

            jsonWriter.value(BalanceStars);
        }

        if((Object) this != CurrentStarsForGold35) {
            fieldNameWriter.writeFieldName(jsonWriter,59);

            jsonWriter.value(CurrentStarsForGold35);
        }

        if((Object) this != EDMSubscription) {
            fieldNameWriter.writeFieldName(jsonWriter,176);

            jsonWriter.value(EDMSubscription);
        }

        if((Object) this != EnrollmentDate) {
            fieldNameWriter.writeFieldName(jsonWriter,106);

            jsonWriter.value(EnrollmentDate);
        }

        if((Object) this != ExtensionStarsRequired) {
            fieldNameWriter.writeFieldName(jsonWriter,183);

            jsonWriter.value(ExtensionStarsRequired);
        }

        if((Object) this != FavouriteBeverage) {
            fieldNameWriter.writeFieldName(jsonWriter,175);

            jsonWriter.value(FavouriteBeverage);
        }

        if((Object) this != FavouriteCoffeeBean) {
            fieldNameWriter.writeFieldName(jsonWriter,257);

            jsonWriter.value(FavouriteCoffeeBean);
        }

        if((Object) this != FavouriteFood) {
            fieldNameWriter.writeFieldName(jsonWriter,388);

            jsonWriter.value(FavouriteFood);
        }

        if((Object) this != FavouriteStore) {
            fieldNameWriter.writeFieldName(jsonWriter,455);

            jsonWriter.value(FavouriteStore);
        }

        if((Object) this != GoldAchievedDate) {
            fieldNameWriter.writeFieldName(jsonWriter,343);

            jsonWriter.value(GoldAchievedDate);
        }

        if((Object) this != GoldCardAddress) {
            fieldNameWriter.writeFieldName(jsonWriter,328);

            jsonWriter.value(GoldCardAddress);
        }

        if((Object) this != GoldCardMobilePhone) {
            fieldNameWriter.writeFieldName(jsonWriter,88);

            jsonWriter.value(GoldCardMobilePhone);
        }

        if((Object) this != GoldValidityDate) {
            fieldNameWriter.writeFieldName(jsonWriter,351);

            jsonWriter.value(GoldValidityDate);
        }

        if((Object) this != GreenAchievedDate) {
            fieldNameWriter.writeFieldName(jsonWriter,173);

            jsonWriter.value(GreenAchievedDate);
        }

        if((Object) this != IntegrationKey) {
            fieldNameWriter.writeFieldName(jsonWriter,419);

            jsonWriter.value(IntegrationKey);
        }

        // There is no guard here because a primitive cannot be null, so this name and value are
        // written on every call.
        fieldNameWriter.writeFieldName(jsonWriter,474);

        jsonWriter.value(LoyaltyEnrolled);

        if((Object) this != LoyaltyMemberID) {
            fieldNameWriter.writeFieldName(jsonWriter,168);

            jsonWriter.value(LoyaltyMemberID);
        }

        if((Object) this != MemberClass) {
            fieldNameWriter.writeFieldName(jsonWriter,110);

            jsonWriter.value(MemberClass);
        }

        if((Object) this != MemberStatus) {
            fieldNameWriter.writeFieldName(jsonWriter,403);

            jsonWriter.value(MemberStatus);
        }

        if((Object) this != MembershipLevel) {
            fieldNameWriter.writeFieldName(jsonWriter,248);

            jsonWriter.value(MembershipLevel);
        }

        if((Object) this != NameOnGoldCard) {
            fieldNameWriter.writeFieldName(jsonWriter,274);

            jsonWriter.value(NameOnGoldCard);
        }

        if((Object) this != NextLevelMinimumStars) {
            fieldNameWriter.writeFieldName(jsonWriter,407);

            jsonWriter.value(NextLevelMinimumStars);
        }

        if((Object) this != NextRewardLevel) {
            fieldNameWriter.writeFieldName(jsonWriter,161);

            jsonWriter.value(NextRewardLevel);
        }

        if((Object) this != OptInDate) {
            fieldNameWriter.writeFieldName(jsonWriter,259);

            jsonWriter.value(OptInDate);
        }

        if((Object) this != OptOutDate) {
            fieldNameWriter.writeFieldName(jsonWriter,303);

            jsonWriter.value(OptOutDate);
        }

        if((Object) this != RewardStars) {
            fieldNameWriter.writeFieldName(jsonWriter,14);

            jsonWriter.value(RewardStars);
        }

        if((Object) this != StarsToGold35) {
            fieldNameWriter.writeFieldName(jsonWriter,190);

            jsonWriter.value(StarsToGold35);
        }

        if((Object) this != StarsToNextLevel) {
            fieldNameWriter.writeFieldName(jsonWriter,182);

            jsonWriter.value(StarsToNextLevel);
        }

        if((Object) this != TotalSpending) {
            fieldNameWriter.writeFieldName(jsonWriter,371);

            jsonWriter.value(TotalSpending);
        }

        if((Object) this != WelcomeAchievedDate) {
            fieldNameWriter.writeFieldName(jsonWriter,421);

            jsonWriter.value(WelcomeAchievedDate);
        }

        // Base-class fields are written after this class's own fields but before the object is
        // closed, so they land in the same JSON object.
        writeBaseFields(jsonWriter,fieldNameWriter);

        // Closes the object opened at the start. Without this matching endObject the writer's
        // nesting stays open, and a later JsonWriter close reports an incomplete document.
        jsonWriter.endObject();
    }

    // Deserializes this object; each field name is mapped to an index first.
    public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
        // The reader must be positioned at the start of an object, or beginObject throws. Fields
        // absent from the JSON keep whatever value they already had. A repeated name overwrites
        // the earlier value, so the last occurrence wins.
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {

            // Consumes the name and leaves the reader on that name's value. The index comes from
            // FieldIndexReader's numbering, which is separate from the one write uses.
            int index =fieldIndexReader.readFieldIndex(jsonReader);

            boolean isNotNull;

            // Peeks at the value token without consuming it. Each case below must still consume
            // exactly one value, or the next readFieldIndex call would find a value where a name
            // should be.
            if (jsonReader.peek() != JsonToken.NULL){
                isNotNull=true;
            }
            else {
                isNotNull=false;
            }

            // Every String case follows the same rule. A JSON boolean becomes "true" or "false", a
            // string or number is kept as its text (120 becomes "120"), and null sets the field to
            // null. An object or array value makes nextString throw IllegalStateException.
            switch (index){
                case 5:
                {
                    if (isNotNull) {

                        // nextString does not accept a boolean token, so a boolean is read with
                        // nextBoolean and turned into text first.
                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            NextLevelMinimumStars=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            NextLevelMinimumStars=jsonReader.nextString();
                        }

                    }
                    else {
                        NextLevelMinimumStars= null;
                        // The field is cleared first, then nextNull consumes the null token.
                        // Leaving the token unread would make the next name read fail.
                        jsonReader.nextNull();
                    }
                }
                break;
                case 10:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            FavouriteBeverage=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            FavouriteBeverage=jsonReader.nextString();
                        }

                    }
                    else {
                        FavouriteBeverage= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 33:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            WelcomeAchievedDate=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            WelcomeAchievedDate=jsonReader.nextString();
                        }

                    }
                    else {
                        WelcomeAchievedDate= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 52:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            IntegrationKey=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            IntegrationKey =jsonReader.nextString();
                        }

                    }
                    else {
                        IntegrationKey = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 58:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            LoyaltyMemberID=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            LoyaltyMemberID=jsonReader.nextString();
                        }

                    }
                    else {
                        LoyaltyMemberID= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                // AnniversaryDate is read as 70 here but written as 223. The two numberings are
                // independent and must each stay aligned with their own table.
                case 70:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            AnniversaryDate=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            AnniversaryDate=jsonReader.nextString();
                        }

                    }
                    else {
                        AnniversaryDate= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 78:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            MemberStatus=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            MemberStatus=jsonReader.nextString();
                        }

                    }
                    else {
                        MemberStatus= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 93:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            NextRewardLevel=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            NextRewardLevel=jsonReader.nextString();
                        }

                    }
                    else {
                        NextRewardLevel= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 112:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            OptInDate=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            OptInDate=jsonReader.nextString();
                        }

                    }
                    else {
                        OptInDate= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 122:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            StarsToGold35=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            StarsToGold35=jsonReader.nextString();
                        }

                    }
                    else {
                        StarsToGold35= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 137:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            EDMSubscription=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            EDMSubscription=jsonReader.nextString();
                        }

                    }
                    else {
                        EDMSubscription= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 160:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            GoldCardMobilePhone  =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            GoldCardMobilePhone=jsonReader.nextString();
                        }

                    }
                    else {
                        GoldCardMobilePhone= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 171:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            EnrollmentDate  =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            EnrollmentDate =jsonReader.nextString();
                        }

                    }
                    else {
                        EnrollmentDate = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 189:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            GreenAchievedDate=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            GreenAchievedDate=jsonReader.nextString();
                        }

                    }
                    else {
                        GreenAchievedDate= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 200:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            MembershipLevel=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            MembershipLevel=jsonReader.nextString();
                        }

                    }
                    else {
                        MembershipLevel= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 218:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            FavouriteCoffeeBean =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            FavouriteCoffeeBean=jsonReader.nextString();
                        }

                    }
                    else {
                        FavouriteCoffeeBean= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                // Index 223 maps to FavouriteStore on the read side, while write uses 223 for
                // AnniversaryDate.
                case 223:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            FavouriteStore=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            FavouriteStore=jsonReader.nextString();
                        }

                    }
                    else {
                        FavouriteStore= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 229:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            GoldValidityDate    =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            GoldValidityDate=jsonReader.nextString();
                        }

                    }
                    else {
                        GoldValidityDate= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 236:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            GoldAchievedDate    =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            GoldAchievedDate=jsonReader.nextString();
                        }

                    }
                    else {
                        GoldAchievedDate= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 237:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            TotalSpending=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            // Whatever text arrives is stored unchecked, and it is only parsed
                            // later by getTotalSpending.
                            TotalSpending=jsonReader.nextString();
                        }

                    }
                    else {
                        TotalSpending= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 293:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            MemberClass =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            MemberClass =jsonReader.nextString();
                        }

                    }
                    else {
                        MemberClass = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 307:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            RewardStars =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            RewardStars =jsonReader.nextString();
                        }

                    }
                    else {
                        RewardStars = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 313:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            StarsToNextLevel=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            StarsToNextLevel =jsonReader.nextString();
                        }

                    }
                    else {
                        StarsToNextLevel = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 322:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            CurrentStarsForGold35  =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            CurrentStarsForGold35=jsonReader.nextString();
                        }

                    }
                    else {
                        CurrentStarsForGold35= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 352:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            NameOnGoldCard      =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            NameOnGoldCard=jsonReader.nextString();
                        }

                    }
                    else {
                        NameOnGoldCard= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 358:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            GoldCardAddress =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            GoldCardAddress =jsonReader.nextString();
                        }

                    }
                    else {
                        GoldCardAddress = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 398:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            BalanceStars=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            BalanceStars =jsonReader.nextString();
                        }

                    }
                    else {
                        BalanceStars = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 399:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            ExtensionStarsRequired=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            ExtensionStarsRequired =jsonReader.nextString();
                        }

                    }
                    else {
                        ExtensionStarsRequired = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 410:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            FavouriteFood =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            FavouriteFood =jsonReader.nextString();
                        }

                    }
                    else {
                        FavouriteFood = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 438:
                {
                    if (isNotNull) {
                        // With Gson's built-in Boolean adapter, a JSON string is also accepted and
                        // parsed with Boolean.parseBoolean, so "true" gives true and any other
                        // text gives false. A number throws. The NULL token never reaches this
                        // call, so unboxing the result cannot meet null.
                        LoyaltyEnrolled = gson.getAdapter(Boolean.class).read(jsonReader);
                    }
                    else {
                        // a null value leaves the current flag unchanged
                        jsonReader.nextNull();
                    }
                }
                break;
                case 449:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            OptOutDate      =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            OptOutDate=jsonReader.nextString();
                        }

                    }
                    else {
                        OptOutDate= null;
                        jsonReader.nextNull();
                    }
                }
                break;

                default:{
                    // Indices with no case above, including names this class does not declare, are
                    // passed to readBaseField. An index that has a case here never reaches
                    // readBaseField, so a base field sharing that index would be shadowed.
                    readBaseField(jsonReader,index);
                }
                break;

            }

        }

        // Consumes the closing brace. The loop above ends only when hasNext reports no more names
        // in this object.
        jsonReader.endObject();
    }

    /**
     * Returns false on a fresh object when the JSON never carried the flag or carried null for it.
     */
    public boolean isLoyaltyEnrolled() {
        return LoyaltyEnrolled;
    }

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
