/*
 * Holds a member lookup result: an id, a member profile object, and a default card with an
 * auto-reload flag. The profile keeps every field as a string, and its constructor sets all 28
 * fields to the empty string, so a fresh object has no nulls. Four getters turn a null or empty
 * value into "", and two getters trim their value, so those two throw NullPointerException if a
 * setter has stored null. The outer Mid and the profile's own Mid are separate fields, and setting
 * one leaves the other as it was.
 */
package com.jaldara.tw.net.result;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;


public class QueryMember extends BaseResult {
    /**
     * The public field and the getter/setter pair reach the same value. It starts null until
     * something assigns it.
     */
    public QueryMember.DefaultCardVO DefaultCardVO;
    private String Mid;
    /**
     * Starts null, so getMemberVO returns null until setMemberVO runs.
     */
    private QueryMember.MemberObject MemberVO;

    public String getMid() {
        return Mid;
    }

    public QueryMember.MemberObject getMemberVO() {
        return MemberVO;
    }

    public QueryMember.DefaultCardVO getDefaultCardVO() {
        return DefaultCardVO;
    }

    /**
     * Sets only the outer Mid; MemberVO.Mid is not touched.
     */
    public void setMid(String s) {
        Mid = s;
    }

    public void setMemberVO(QueryMember.MemberObject memberObject) {
        MemberVO = memberObject;
    }

    public void setDefaultCardVO(QueryMember.DefaultCardVO defaultCardVO) {
        DefaultCardVO = defaultCardVO;
    }

    /**
     * The fields are public, so callers can assign them directly without the setters. Every setter
     * also accepts null.
     */
    public static class MemberObject {

        public String Answer;
        public String Birthday;
        public String CommonCarrier;
        public String Email;
        public String Enews;
        public String FavoriteBean;
        public String FavoriteBeverage;
        public String FavoriteFood;
        public String FavoriteStore;
        public String GoldCardAddress;
        public String GoldCardMobile;
        public String GoldCardName;
        public String Gender;
        public String Gid;
        public String HomeAddress;
        public String HomeArea;
        public String HomeCity;
        public String HomeTelArea;
        public String HomeTelNo;
        public String HomeZip;
        public String LineUid;
        public String LotteryId;
        public String Mid;
        public String Mobile;
        public String Name;
        public String OptInMSR;
        public String OptOutDate;
        public String Question;

        public String getAnswer() {
            return Answer;
        }

        public String getBirthday() {
            return Birthday;
        }

        public String getEmail() {
            return Email;
        }

        public String getEnews() {
            return Enews;
        }

        public String getFavoriteBean() {
            return FavoriteBean;
        }

        public String getFavoriteBeverage() {
            return FavoriteBeverage;
        }

        public String getFavoriteFood() {
            return FavoriteFood;
        }

        public String getFavoriteStore() {
            return FavoriteStore;
        }

        public String getGoldCardAddress() {
            return GoldCardAddress;
        }

        public String getGoldCardMobile() {
            return GoldCardMobile;
        }

        public String getGoldCardName() {
            return GoldCardName;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so a null Gender returns "" while any
         * non-empty value comes back unchanged.
         */
        public String getGender() {
            String s = Gender;
            String s1 = s;
            if (TextUtils.isEmpty(s)) {
                s1 = "";
            }
            return s1;
        }

        public String getHomeAddress() {
            return HomeAddress;
        }

        /**
         * Uses the same null-to-empty rule as getGender, so a null HomeArea returns "".
         */
        public String getHomeArea() {
            String s = HomeArea;
            String s1 = s;
            if (TextUtils.isEmpty(s)) {
                s1 = "";
            }
            return s1;
        }

        /**
         * A null HomeCity becomes "", and non-empty values pass through unchanged.
         */
        public String getHomeCity() {
            String s = HomeCity;
            String s1 = s;
            if (TextUtils.isEmpty(s)) {
                s1 = "";
            }
            return s1;
        }

        public String getHomeTelArea() {
            return HomeTelArea;
        }

        public String getHomeTelNo() {
            return HomeTelNo;
        }

        /**
         * A null HomeZip becomes "", so callers can compare or display it without a null check.
         */
        public String getHomeZip() {
            String s = HomeZip;
            String s1 = s;
            if (TextUtils.isEmpty(s)) {
                s1 = "";
            }
            return s1;
        }

        public String getLineUid() {
            return LineUid;
        }

        public String getLotteryId() {
            return LotteryId;
        }

        public String getMid() {
            return Mid;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getName() {
            return Name;
        }

        public String getOptInMSR() {
            return OptInMSR;
        }

        public String getOptOutDate() {
            return OptOutDate;
        }

        public String getQuestion() {
            return Question;
        }

        /**
         * Trims surrounding whitespace, so "  AB12 " gives "AB12". Unlike the empty-safe getters,
         * this one throws NullPointerException if setCommonCarrier stored null.
         */
        public String getCommonCarrier() {
            return CommonCarrier.trim();
        }

        /**
         * Uses the same trim as getCommonCarrier, so a null Gid throws NullPointerException, while
         * the constructor's "" trims to "".
         */
        public String getGid() {
            return Gid.trim();
        }

        public void setAnswer(String s) {
            Answer = s;
        }

        public void setBirthday(String s) {
            Birthday = s;
        }

        public void setCommonCarrier(String s) {
            CommonCarrier = s;
        }

        public void setEmail(String s) {
            Email = s;
        }

        public void setEnews(String s) {
            Enews = s;
        }

        public void setFavoriteBean(String s) {
            FavoriteBean = s;
        }

        public void setFavoriteBeverage(String s) {
            FavoriteBeverage = s;
        }

        public void setFavoriteFood(String s) {
            FavoriteFood = s;
        }

        public void setFavoriteStore(String s) {
            FavoriteStore = s;
        }

        public void setGid(String s) {
            Gid = s;
        }

        public void setGoldCardAddress(String s) {
            GoldCardAddress = s;
        }

        public void setGoldCardMobile(String s) {
            GoldCardMobile = s;
        }

        public void setGoldCardName(String s) {
            GoldCardName = s;
        }

        public void setGender(String s) {
            Gender = s;
        }

        public void setHomeAddress(String s) {
            HomeAddress = s;
        }

        public void setHomeArea(String s) {
            HomeArea = s;
        }

        public void setHomeCity(String s) {
            HomeCity = s;
        }

        public void setHomeTelArea(String s) {
            HomeTelArea = s;
        }

        public void setHomeTelNo(String s) {
            HomeTelNo = s;
        }

        public void setHomeZip(String s) {
            HomeZip = s;
        }

        public void setLineUid(String s) {
            LineUid = s;
        }

        public void setLotteryId(String s) {
            LotteryId = s;
        }

        public void setMid(String s) {
            Mid = s;
        }

        public void setMobile(String s) {
            Mobile = s;
        }

        public void setName(String s) {
            Name = s;
        }

        public void setOptInMSR(String s) {
            OptInMSR = s;
        }

        public void setOptOutDate(String s) {
            OptOutDate = s;
        }

        public void setQuestion(String s) {
            Question = s;
        }

        /**
         * Assigns every one of the 28 fields, so getters return "" rather than null on a fresh
         * object. A field added without a line here would start null.
         */
        public MemberObject() {
            Email = "";
            Name = "";
            Gender = "";
            Birthday = "";
            Mobile = "";
            HomeTelArea = "";
            HomeTelNo = "";
            HomeCity = "";
            HomeArea = "";
            HomeAddress = "";
            HomeZip = "";
            Question = "";
            Answer = "";
            Enews = "";
            FavoriteBeverage = "";
            FavoriteFood = "";
            FavoriteBean = "";
            FavoriteStore = "";
            GoldCardName = "";
            OptInMSR = "";
            OptOutDate = "";
            GoldCardAddress = "";
            GoldCardMobile = "";
            LotteryId = "";
            CommonCarrier = "";
            Gid = "";
            Mid = "";
            LineUid = "";
        }
    }

    /**
     * Holds the default card number and its raw auto-reload flag string.
     */
    public static class DefaultCardVO {

        public String CardNo;
        public String IsAutoReload;

        public String getCardNo() {
            return CardNo;
        }

        public String getIsAutoReload() {
            return IsAutoReload;
        }

        /**
         * Uses a null-safe, case-sensitive match, so only "Y" gives true; null, "N" or "y" give
         * false.
         */
        public boolean isAutoReload() {
            return TextUtils.equals("Y", IsAutoReload);
        }

        public void setCardNo(String s) {
            CardNo = s;
        }

        public void setIsAutoReload(String s) {
            IsAutoReload = s;
        }

        /**
         * Leaves CardNo and IsAutoReload null, so until they are set getCardNo and getIsAutoReload
         * return null and isAutoReload returns false.
         */
        public DefaultCardVO() {
        }
    }

}
