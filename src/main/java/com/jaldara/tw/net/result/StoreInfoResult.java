/*
 * Store detail result extending BaseResult that holds a list of StoreInfoObject entries. Each
 * entry holds location, hours, feature flags, an optional reserveItem and a list of pickupItem
 * entries, and each pickupItem holds pickupPointList entries. Nearly every field is public and
 * also has a getter and setter, so direct field access and accessor calls read and write the same
 * state. Nesting runs from result to StoreInfoObject, then through pickupList to pickupItem, then
 * through pickupPoint to pickupPointList.
 */
package com.jaldara.tw.net.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreInfoResult extends BaseResult {

    /**
     * Null until setResult is called; the list passed in is stored by reference, so later changes
     * to it show through getResult.
     */
    private List<StoreInfoObject> result;

    public void setResult(List<StoreInfoObject> result) {
        this.result = result;
    }

    public List<StoreInfoObject> getResult() {
        return result;
    }

    /**
     * Static nested class, so it can be created without a StoreInfoResult instance; its accessors
     * are plain field reads and writes with no checks or conversion.
     */
    public static class StoreInfoObject {
        /**
         * Boolean accessor names are mixed: isUseRECup pairs with setUseRECup and is24Hours with
         * isIs24Hours, so match each accessor by the field it touches.
         */
        public void setUseRECup(boolean useRECup) {
            isUseRECup = useRECup;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setSpecTitle(String specTitle) {
            this.specTitle = specTitle;
        }

        public void setSpecDescription(String specDescription) {
            this.specDescription = specDescription;
        }

        public void setReserve(reserveItem reserve) {
            this.reserve = reserve;
        }

        /**
         * Stores the caller's ArrayList itself, so edits made to it afterwards show through
         * getPickupList.
         */
        public void setPickupList(ArrayList<pickupItem> pickupList) {
            this.pickupList = pickupList;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Coordinates are doubles that stay 0.0 when never set, which reads the same as a real
         * position of 0.
         */
        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public void setIs24Hours(boolean is24Hours) {
            this.is24Hours = is24Hours;
        }

        public void setEnableMOPPurchase(boolean enableMOPPurchase) {
            this.enableMOPPurchase = enableMOPPurchase;
        }

        public void setEnableMOP(boolean enableMOP) {
            this.enableMOP = enableMOP;
        }

        public void setBusinessTime(String businessTime) {
            this.businessTime = businessTime;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isUseRECup() {
            return isUseRECup;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public boolean isIs24Hours() {
            return is24Hours;
        }

        public boolean isEnableMOPPurchase() {
            return enableMOPPurchase;
        }

        public boolean isEnableMOP() {
            return enableMOP;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getSpecTitle() {
            return specTitle;
        }

        public String getSpecDescription() {
            return specDescription;
        }

        public reserveItem getReserve() {
            return reserve;
        }

        public ArrayList<pickupItem> getPickupList() {
            return pickupList;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getBusinessTime() {
            return businessTime;
        }

        public String getAddress() {
            return address;
        }

        /**
         * The fields sit below the accessors but are public, so code can bypass the setters; both
         * routes change the same values.
         */
        public String storeId;
        public String name;
        public String phone;
        public double longitude;
        public double latitude;
        public boolean is24Hours;
        public boolean isOpen;
        public boolean isUseRECup;
        public String specTitle;
        public String specDescription;
        public ArrayList<pickupItem> pickupList;
        public String address;
        public String businessTime;
        public boolean enableMOP;
        public boolean enableMOPPurchase;
        /**
         * Null unless setReserve is called or the field is assigned directly.
         */
        public reserveItem reserve;
    }

    /**
     * Static nested and Serializable, so a reserveItem can be serialized on its own, while the
     * enclosing StoreInfoObject does not implement Serializable.
     */
    public static class reserveItem implements Serializable {
        public void setReserverRange(int reserverRange) {
            this.reserverRange = reserverRange;
        }

        public void setReserveTimeS(String reserveTimeS) {
            this.reserveTimeS = reserveTimeS;
        }

        public void setReserveTimeE(String reserveTimeE) {
            this.reserveTimeE = reserveTimeE;
        }

        public int getReserverRange() {
            return reserverRange;
        }

        public String getReserveTimeS() {
            return reserveTimeS;
        }

        public String getReserveTimeE() {
            return reserveTimeE;
        }

        /**
         * reserveTimeS and reserveTimeE are kept as strings with no parsing; reserverRange is an
         * int that stays 0 until set.
         */
        public int reserverRange;
        public String reserveTimeS;
        public String reserveTimeE;
    }

    /**
     * Inner (non-static) class, so each pickupItem is tied to an enclosing StoreInfoResult
     * instance and is created through one, as in outer.new pickupItem().
     */
    public class pickupItem {
        public int pickupType;
        public int pickupStatus;
        public String pickupName;
        /**
         * The list behind setPickupList and getPickupList; those accessors read and write this
         * field even though their names differ from it.
         */
        public ArrayList<pickupPointList> pickupPoint;
        /**
         * parkingQty, pickupType and pickupStatus are ints that stay 0 when never set.
         */
        public int parkingQty;

        /**
         * Inner class of pickupItem, so each instance needs an enclosing pickupItem, as in
         * item.new pickupPointList().
         */
        public class pickupPointList {
            public void setPointName(String pointName) {
                this.pointName = pointName;
            }

            public void setPointImage3(String pointImage3) {
                this.pointImage3 = pointImage3;
            }

            public void setPointImage2(String pointImage2) {
                this.pointImage2 = pointImage2;
            }

            public void setPointImage1(String pointImage1) {
                this.pointImage1 = pointImage1;
            }

            public void setPointDesc(String pointDesc) {
                this.pointDesc = pointDesc;
            }

            public String getPointName() {
                return this.pointName;
            }

            public String getPointImage3() {
                return this.pointImage3;
            }

            public String getPointImage2() {
                return this.pointImage2;
            }

            public String getPointImage1() {
                return this.pointImage1;
            }

            public String getPointDesc() {
                return this.pointDesc;
            }

            /**
             * Starts as an empty string, so getPointName returns non-null until a null is
             * assigned; the three image fields and pointDesc start as null.
             */
            public String pointName = "";
            /**
             * The three image slots are independent, and any subset of them may be null.
             */
            public String pointImage1;
            public String pointImage2;
            public String pointImage3;
            public String pointDesc;
        }

        public void setPickupType(int pickupType) {
            this.pickupType = pickupType;
        }

        public void setPickupStatus(int pickupStatus) {
            this.pickupStatus = pickupStatus;
        }

        public void setPickupName(String pickupName) {
            this.pickupName = pickupName;
        }

        /**
         * Assigns pickupPoint, not a field named pickupList; the list is stored as passed, without
         * a copy.
         */
        public void setPickupList(ArrayList<pickupPointList> pickupList) {
            this.pickupPoint = pickupList;
        }

        public void setParkingQty(int parkingQty) {
            this.parkingQty = parkingQty;
        }

        public int getPickupType() {
            return this.pickupType;
        }

        public int getPickupStatus() {
            return this.pickupStatus;
        }

        public String getPickupName() {
            return this.pickupName;
        }

        public ArrayList<pickupPointList> getPickupList() {
            return this.pickupPoint;
        }

        public int getParkingQty() {
            return this.parkingQty;
        }
    }
}
