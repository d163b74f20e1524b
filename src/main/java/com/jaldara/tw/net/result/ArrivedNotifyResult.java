/*
 * Carries one arrival notice: a BaseResult subclass whose single payload is an ArrivedResult,
 * which groups store, order and pickup fields with two optional vehicle blocks, Curbside and
 * Outdoor. Callers read the payload through getResult and then walk down into the nested objects.
 * Nothing here checks or converts values, so the date, phone and pickup type stay as the raw
 * strings they were set to.
 */
package com.jaldara.tw.net.result;

public class ArrivedNotifyResult extends BaseResult {

    /**
     * Null until setResult is called; getResult hands back this same object, so changes made
     * through it are seen by every holder of this result.
     */
    private ArrivedResult result;

    public void setResult(ArrivedResult result) {
        this.result = result;
    }

    public ArrivedResult getResult() {
        return result;
    }

    /**
     * Static nested, so an ArrivedResult can be built without an enclosing ArrivedNotifyResult.
     */
    public static class ArrivedResult {


        private String storeId;

        /**
         * status and orderType are ints, so an unset value reads as 0 rather than null, and
         * callers cannot tell it apart from an explicit 0.
         */
        private int status;

        private String pointName;

        private String pickupType;

        /**
         * Kept as the unparsed string; any date handling happens in the caller.
         */
        private String pickupDateTime;

        private String phone;

        /**
         * outdoor and curbside are public and also have setters, so either route can replace them;
         * both stay null until assigned, and getOutdoor or getCurbside then return null.
         */
        public Outdoor outdoor;

        private int orderType;

        private String orderNo;

        public Curbside curbside;

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public void setPickupType(String pickupType) {
            this.pickupType = pickupType;
        }

        public void setPickupDateTime(String pickupDateTime) {
            this.pickupDateTime = pickupDateTime;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setOutdoor(Outdoor outdoor) {
            this.outdoor = outdoor;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setCurbside(Curbside curbside) {
            this.curbside = curbside;
        }

        public String getStoreId() {
            return storeId;
        }

        public int getStatus() {
            return status;
        }

        public String getPointName() {
            return pointName;
        }

        public String getPickupType() {
            return pickupType;
        }

        public String getPickupDateTime() {
            return pickupDateTime;
        }

        public String getPhone() {
            return phone;
        }

        public Outdoor getOutdoor() {
            return outdoor;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Curbside getCurbside() {
            return curbside;
        }

        public static class Curbside {
            /**
             * Each field starts as an empty string, so a new Curbside reports "" for parking,
             * colour and plate rather than null, unless a setter is later passed null.
             */
            public String parkingNo = "";
            public String carColor = "";
            public String carNo = "";

            public void setParkingNo(String parkingNo) {
                this.parkingNo = parkingNo;
            }

            public void setCarNo(String carNo) {
                this.carNo = carNo;
            }

            public void setCarColor(String carColor) {
                this.carColor = carColor;
            }

            public String getParkingNo() {
                return parkingNo;
            }

            public String getCarNo() {
                return carNo;
            }

            public String getCarColor() {
                return carColor;
            }
        }

        public static class Outdoor {
            /**
             * As in Curbside, both fields default to "", so a freshly built Outdoor can be shown
             * without a null check.
             */
            public String message = "";
            public String carNo = "";

            public void setMessage(String message) {
                this.message = message;
            }

            public void setCarNo(String carNo) {
                this.carNo = carNo;
            }

            public String getMessage() {
                return message;
            }

            public String getCarNo() {
                return carNo;
            }
        }

    }
}
