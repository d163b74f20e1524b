/*
 * Holds the decoded data of an order-history reply. OrderHistoryResult extends BaseResult and
 * carries one OrderHistory in result, whose histories list holds HistoryDetail entries. Each
 * HistoryDetail nests payment lines, Item lines, store and pickup data, and card data. Each Item
 * in turn nests sizes, free and paid customizations, condiments, reusable cups, redeemed entries
 * and rewards. FreeCustomization and Category both point to the shared Option type. No method
 * computes anything: getters hand back the stored objects and lists themselves, so a caller's
 * edits to a returned list show up in this object.
 */
package com.jaldara.tw.net.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds the history payload to what BaseResult carries. The payload is reached through result,
 * either directly or through getResult.
 */
public class OrderHistoryResult extends BaseResult {
    /**
     * Public, so code can read or replace it without going through the getter. It stays null until
     * something assigns it.
     */
    public OrderHistory result;

    /**
     * Returns the field as stored, so it gives null when nothing has been assigned.
     */
    public OrderHistory getResult() {
        return result;
    }

    /**
     * Wraps the list of history entries. It has no setter, so code outside OrderHistoryResult
     * cannot fill histories directly.
     */
    public static class OrderHistory {
        private ArrayList<HistoryDetail> histories;

        /**
         * Returns the list object itself, not a copy. Adding to or removing from the returned list
         * changes this OrderHistory, and the result is null if histories was never set.
         */
        public ArrayList<HistoryDetail> getHistories() {
            return histories;
        }
    }

    /**
     * One history entry. Most fields are private with getters, but only some have setters. Fields
     * such as gst, gstNo, pCode, taxId, barCode, memberName, cardName, ssid, showWifi and the
     * plasticbag fields can be read, but not set, by code outside OrderHistoryResult.
     */
    public static class HistoryDetail {//歷史記錄
        private int orderType;
        private String orderDate;
        /**
         * A float, while amount below is a double, so mixing the two in arithmetic widens gst to
         * double.
         */
        private float gst;
        private double amount;
        /**
         * Its elements are paymentItem, a non-static inner class, so each element is tied to an
         * enclosing OrderHistoryResult instance.
         */
        private ArrayList<paymentItem> paymentList;
        private ArrayList<String> addInList;
        private float starEarned;
        private float bonusStar;
        private String status;
        private ArrayList<Item> itemList;
        private String activationCode;
        private String pointName;
        private int pickupType;
        private String gstNo;
        private String pCode;
        /**
         * The 2in and 4in fields come in parallel sets of quantity, name, unit price and amount.
         * Nothing here links them, so an amount is not recomputed from quantity times unit price.
         */
        private int plasticbagQuantity_2in;
        private String plasticbagName_2in;
        private int plasticbagQuantity_4in;
        private String plasticbagName_4in;
        private double plasticbagUnitPrice_2in;
        private double plasticbagUnitPrice_4in;
        private double plasticbagAmount_2in;
        private double plasticbagAmount_4in;

        /**
         * The giftbag fields sit next to the plasticbag ones but carry a single quantity, name and
         * amount, with no unit price field.
         */
        private String memberName;
        private int giftbagQuantity;
        private String giftbagName;
        private double giftbagAmount;

        /**
         * Unlike their private neighbours, curbside and outdoor are public. They can be read or
         * assigned directly as well as through getCurbside and setCurbside, or getOutdoor and
         * setOutdoor.
         */
        public ArrivedNotifyResult.ArrivedResult.Curbside curbside;
        public ArrivedNotifyResult.ArrivedResult.Outdoor outdoor;

        private String pickupDateTime;
        private String pickupTime;
        /**
         * A double, unlike the int quantity fields elsewhere in this entry and in Item.
         */
        private double totalQuantity;
        private String orderNo;
        private String cardName;
        private String cardNo;
        /**
         * Read through isShowWifi. It defaults to false, and it has no setter alongside the ssid
         * and wifiDesc fields it accompanies.
         */
        private boolean showWifi;
        private String ssid;
        private String wifiDesc;

        private String cardImage;
        private String barCode;
        /**
         * Reuses the store type from StoreInfoResult rather than a type of its own.
         */
        private StoreInfoResult.StoreInfoObject store;

        private String taxId;//統编
        private int daysAgo;

        /**
         * Named in the boolean is-style, so the getter for showWifi is isShowWifi and not
         * getShowWifi.
         */
        public boolean isShowWifi() {
            return showWifi;
        }

        /**
         * Keeps the field's lowercase p in the name getpCode.
         */
        public String getpCode() {
            return pCode;
        }

        public String getWifiDesc() {
            return wifiDesc;
        }

        public double getTotalQuantity() {
            return totalQuantity;
        }

        public String getTaxId() {
            return taxId;
        }

        public StoreInfoResult.StoreInfoObject getStore() {
            return store;
        }

        public String getStatus() {
            return status;
        }

        public float getStarEarned() {
            return starEarned;
        }

        public String getSsid() {
            return ssid;
        }

        public String getPointName() {
            return pointName;
        }

        public double getPlasticbagUnitPrice_4in() {
            return plasticbagUnitPrice_4in;
        }

        public double getPlasticbagUnitPrice_2in() {
            return plasticbagUnitPrice_2in;
        }

        public int getPlasticbagQuantity_4in() {
            return plasticbagQuantity_4in;
        }

        public int getPlasticbagQuantity_2in() {
            return plasticbagQuantity_2in;
        }

        public String getPlasticbagName_4in() {
            return plasticbagName_4in;
        }

        public String getPlasticbagName_2in() {
            return plasticbagName_2in;
        }

        public double getPlasticbagAmount_4in() {
            return plasticbagAmount_4in;
        }

        public double getPlasticbagAmount_2in() {
            return plasticbagAmount_2in;
        }

        public int getPickupType() {
            return pickupType;
        }

        public String getPickupTime() {
            return pickupTime;
        }

        public String getPickupDateTime() {
            return pickupDateTime;
        }

        /**
         * Returns the list itself; the entries inside are paymentItem inner-class instances.
         */
        public ArrayList<paymentItem> getPaymentList() {
            return paymentList;
        }

        public ArrivedNotifyResult.ArrivedResult.Outdoor getOutdoor() {
            return outdoor;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getMemberName() {
            return memberName;
        }

        /**
         * Returns the stored list, or null if none was set. Callers iterating it should allow for
         * null.
         */
        public ArrayList<Item> getItemList() {
            return itemList;
        }

        public String getGstNo() {
            return gstNo;
        }

        public float getGst() {
            return gst;
        }

        public int getGiftbagQuantity() {
            return giftbagQuantity;
        }

        public String getGiftbagName() {
            return giftbagName;
        }

        public double getGiftbagAmount() {
            return giftbagAmount;
        }

        public int getDaysAgo() {
            return daysAgo;
        }

        public ArrivedNotifyResult.ArrivedResult.Curbside getCurbside() {
            return curbside;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCardImage() {
            return cardImage;
        }

        public float getBonusStar() {
            return bonusStar;
        }

        public String getBarCode() {
            return barCode;
        }

        public double getAmount() {
            return amount;
        }

        public ArrayList<String> getAddInList() {
            return addInList;
        }

        public String getActivationCode() {
            return activationCode;
        }

        /**
         * The setters start here and cover a subset of the fields; amount, for example, has one
         * and gst has none.
         */
        public void setWifiDesc(String wifiDesc) {
            this.wifiDesc = wifiDesc;
        }

        public void setTotalQuantity(double totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public void setStore(StoreInfoResult.StoreInfoObject store) {
            this.store = store;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStarEarned(float starEarned) {
            this.starEarned = starEarned;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public void setPickupType(int pickupType) {
            this.pickupType = pickupType;
        }

        public void setPickupTime(String pickupTime) {
            this.pickupTime = pickupTime;
        }

        public void setPickupDateTime(String pickupDateTime) {
            this.pickupDateTime = pickupDateTime;
        }

        public void setPaymentList(ArrayList<paymentItem> paymentList) {
            this.paymentList = paymentList;
        }

        public void setOutdoor(ArrivedNotifyResult.ArrivedResult.Outdoor outdoor) {
            this.outdoor = outdoor;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public void setItemList(ArrayList<Item> itemList) {
            this.itemList = itemList;
        }

        public void setGiftbagQuantity(int giftbagQuantity) {
            this.giftbagQuantity = giftbagQuantity;
        }

        public void setGiftbagName(String giftbagName) {
            this.giftbagName = giftbagName;
        }

        public void setGiftbagAmount(double giftbagAmount) {
            this.giftbagAmount = giftbagAmount;
        }

        public void setDaysAgo(int daysAgo) {
            this.daysAgo = daysAgo;
        }

        public void setCurbside(ArrivedNotifyResult.ArrivedResult.Curbside curbside) {
            this.curbside = curbside;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCardImage(String cardImage) {
            this.cardImage = cardImage;
        }

        public void setBonusStar(float bonusStar) {
            this.bonusStar = bonusStar;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setAddInList(ArrayList<String> addInList) {
            this.addInList = addInList;
        }

        public void setActivationCode(String activationCode) {
            this.activationCode = activationCode;
        }
    }

    /**
     * Non-static inner class. Creating one with new needs an enclosing OrderHistoryResult
     * instance, as in outer.new paymentItem(). Its fields are public, so the setters and getters
     * are one of two ways to reach them.
     */
    public class paymentItem{
        public String name;
        /**
         * A float, while HistoryDetail.amount is a double.
         */
        public float amount;

        public void setName(String name) {
            this.name = name;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getName() {
            return name;
        }

        public float getAmount() {
            return amount;
        }
    }

/**
 * A static nested class, so it can be created without an OrderHistoryResult instance. All its
 * fields are public; the setters and getters are optional ways to reach the same values.
 */
public static class Item{
    public String id;
    public String name;
    public String type;
    public String unit;
    public int quantity;
    public double amount;
    public double unitPrice;
    public String temperature;
    public String thumbnail;
    public int customId;
    public String discountName;
    public double discountedAmount;
    /**
     * Declared as List while every other collection in Item is an ArrayList, so setReusableCupList
     * accepts any List implementation.
     */
    public List<ReusableCup> reusableCupList;
    public ArrayList<RedeemedItem> redeemedItems;
    public ArrayList<RedeemedVoucher> redeemedVouchers;
    public ArrayList<RewardItem> rewardList;
    public boolean isBottle;
    public boolean isHeatable;
    public boolean isAttachJam;
    public boolean isAttachButter;
    public boolean isCutlery;
    public ArrayList<Size> sizeList;
    public ArrayList<FreeCustomization> freeCustomizations;
    public ArrayList<PaidCustomization> paidCustomizations;
    /**
     * condiments and paidCondiments share the Condiment element type. Only the list an entry sits
     * in tells the two apart.
     */
    public ArrayList<Condiment> condiments;
    public ArrayList<Condiment> paidCondiments;

    /**
     * Setters exist for only some fields. The rest, such as name, unitPrice and the boolean flags,
     * are written by direct field access.
     */
    public void setRewardList(ArrayList<RewardItem> rewardList) {
        this.rewardList = rewardList;
    }

    public void setReusableCupList(List<ReusableCup> reusableCupList) {
        this.reusableCupList = reusableCupList;
    }

    public void setRedeemedVouchers(ArrayList<RedeemedVoucher> redeemedVouchers) {
        this.redeemedVouchers = redeemedVouchers;
    }

    public void setRedeemedItems(ArrayList<RedeemedItem> redeemedItems) {
        this.redeemedItems = redeemedItems;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Returns isHeatable even though its name is isHeat, so code looking for isHeatable() as a
     * method will not find it.
     */
    public boolean isHeat() {
        return isHeatable;
    }

    public boolean isCutlery() {
        return isCutlery;
    }

    /**
     * The method shares its name with the field isBottle. Java keeps fields and methods apart, so
     * both resolve without conflict, and the same holds for the other flag getters.
     */
    public boolean isBottle() {
        return isBottle;
    }

    public boolean isAttachJam() {
        return isAttachJam;
    }

    public boolean isAttachButter() {
        return isAttachButter;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getUnit() {
        return unit;
    }

    public String getType() {
        return type;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTemperature() {
        return temperature;
    }

    public ArrayList<Size> getSizeList() {
        return sizeList;
    }

    public ArrayList<RewardItem> getRewardList() {
        return rewardList;
    }

    public List<ReusableCup> getReusableCupList() {
        return reusableCupList;
    }

    public ArrayList<RedeemedVoucher> getRedeemedVouchers() {
        return redeemedVouchers;
    }

    public ArrayList<RedeemedItem> getRedeemedItems() {
        return redeemedItems;
    }

    public int getQuantity() {
        return quantity;
    }

    public ArrayList<PaidCustomization> getPaidCustomizations() {
        return paidCustomizations;
    }

    public ArrayList<Condiment> getPaidCondiments() {
        return paidCondiments;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public ArrayList<FreeCustomization> getFreeCustomizations() {
        return freeCustomizations;
    }

    public double getDiscountedAmount() {
        return discountedAmount;
    }

    public String getDiscountName() {
        return discountName;
    }

    public int getCustomId() {
        return customId;
    }

    public ArrayList<Condiment> getCondiments() {
        return condiments;
    }

    public double getAmount() {
        return amount;
    }
}

    /**
     * Non-static inner class like paymentItem, so direct creation needs an enclosing
     * OrderHistoryResult instance.
     */
    public class ReusableCup{
        public String reusableCupId;
        public String reusableCupName;
        public boolean reusableCupStatus;
        public String reusableCupType;
        /**
         * Stored as an int, so it holds whole units only. The price fields in Item, Size and
         * Option are doubles.
         */
        public int reusableCupUnitPrice;

        public void setReusableCupUnitPrice(int reusableCupUnitPrice) {
            this.reusableCupUnitPrice = reusableCupUnitPrice;
        }

        public void setReusableCupType(String reusableCupType) {
            this.reusableCupType = reusableCupType;
        }

        /**
         * reusableCupStatus is a boolean, read through isReusableCupStatus.
         */
        public void setReusableCupStatus(boolean reusableCupStatus) {
            this.reusableCupStatus = reusableCupStatus;
        }

        public void setReusableCupName(String reusableCupName) {
            this.reusableCupName = reusableCupName;
        }

        public void setReusableCupId(String reusableCupId) {
            this.reusableCupId = reusableCupId;
        }

        public boolean isReusableCupStatus() {
            return reusableCupStatus;
        }

        public int getReusableCupUnitPrice() {
            return reusableCupUnitPrice;
        }

        public String getReusableCupType() {
            return reusableCupType;
        }

        public String getReusableCupName() {
            return reusableCupName;
        }

        public String getReusableCupId() {
            return reusableCupId;
        }
    }
    /**
     * Static nested type listing one size choice with its own unit price, separate from
     * Item.unitPrice.
     */
    public static class Size{
        public String sizeType;
        public String sizeName;
        public double unitPrice;

        public double getUnitPrice() {
            return unitPrice;
        }

        public String getSizeType() {
            return sizeType;
        }

        public String getSizeName() {
            return sizeName;
        }
    }
    /**
     * Holds exactly one Option per free customization, where PaidCustomization holds a list of
     * Category entries that each hold one Option.
     */
    public static class FreeCustomization{
        public String id;
        public String name;
        public Option option;
        public Option getOption() {
            return option;
        }

        public String getName() {
            return name;
        }

        public String getId() {
           return id;
        }
    }
    /**
     * Shared by FreeCustomization and Category. Its amount, discountName and discountedAmount
     * fields can be set through setters, and every other field is public and writable directly.
     */
    public static class Option{
        public String id;
        public String name;
        public String unitName;
        /**
         * An int value paired with the separate hasDefault flag. A defaultValue of 0 cannot by
         * itself tell whether a default exists, so hasDefault has to be checked.
         */
        public int defaultValue;
        public String dataType;
        /**
         * Read through isDisplayOnly, which shares its name with the field.
         */
        public boolean isDisplayOnly;
        public boolean hasDefault;
        public int quantity;
        public double amount;
        public double unitPrice;
        public String discountName;
        public double discountedAmount;

        public void setDiscountedAmount(double discountedAmount) {
            this.discountedAmount = discountedAmount;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        /**
         * The is prefix sits in front of the field name, giving isHasDefault.
         */
        public boolean isHasDefault() {
            return hasDefault;
        }

        public boolean isDisplayOnly() {
            return isDisplayOnly;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public String getUnitName() {
            return unitName;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public double getDiscountedAmount() {
            return discountedAmount;
        }

        public String getDiscountName() {
            return discountName;
        }

        public int getDefaultValue() {
            return defaultValue;
        }

        public String getDataType() {
            return dataType;
        }

        public double getAmount() {
            return amount;
        }
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing OrderHistoryResult. It has
     * getters only; the public fields are its way of being set.
     */
    public class Condiment{
        public String id;
        public String name;
        public double unitPrice;

        public double getUnitPrice() {
            return unitPrice;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
    /**
     * Groups Category entries under one id. The categories list is returned as stored, so it may
     * be null.
     */
    public static class PaidCustomization{
        public String id;
        public ArrayList<Category> categories;

        public String getId() {
            return id;
        }

        public ArrayList<Category> getCategories() {
            return categories;
        }
    }
    public static class Category{
        public String id;
        public String name;
        public Option option;
        /**
         * Read through isFixedPrice, a method with the same name as the field. This flag belongs
         * to the Category and not to its Option.
         */
        public boolean isFixedPrice;

        public boolean isFixedPrice() {
            return isFixedPrice;
        }

        public Option getOption() {
            return option;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
    /**
     * Implements Serializable, unlike most types here, so instances can pass through Java object
     * serialization. Its one field is a String, which is serializable itself.
     */
    public static class RedeemedItem implements Serializable {
        public String name;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
    /**
     * Has the same shape as RedeemedItem, a single serializable name field. It is kept as a
     * separate type for Item.redeemedVouchers.
     */
    public static class RedeemedVoucher implements Serializable {
        public String name;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
    /**
     * Non-static inner class. Its unitPrice, discountedAmount and amount are floats while quantity
     * is a double, so a product like unitPrice times quantity is carried out in double.
     */
    public class RewardItem {
        public float unitPrice;
        public double quantity;
        public String name;
        public float discountedAmount;
        public float amount;

        public void setUnitPrice(float unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDiscountedAmount(float discountedAmount) {
            this.discountedAmount = discountedAmount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public float getUnitPrice() {
            return unitPrice;
        }

        public double getQuantity() {
            return quantity;
        }

        public String getName() {
            return name;
        }

        public float getDiscountedAmount() {
            return discountedAmount;
        }

        public float getAmount() {
            return amount;
        }
    }

}
