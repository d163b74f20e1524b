/*
 * Holds one result that wraps a single OrderIntro, a plain data holder whose fields carry text,
 * limits, a word list, pickup filter options, order summaries and the latest order taken from
 * OrderProgressResult. Nothing here computes or checks anything: every setter assigns its argument
 * and every getter returns the field, so values reach callers exactly as they were filled in. The
 * nested types pickupFilter and OrderList are holders of the same kind, kept in lists on
 * OrderIntro.
 */
package com.jaldara.tw.net.result;

import java.util.List;

public class OrderIntroResult extends BaseResult {

    /**
     * Stays null until setResult is called, and getResult returns it as stored, so callers must
     * handle a null OrderIntro.
     */
    private OrderIntro result;

    public void setResult(OrderIntro result) {
        this.result = result;
    }

    public OrderIntro getResult() {
        return result;
    }

    /**
     * All fields are public, so they can be read or written directly as well as through the
     * accessors, and no value is validated on either path.
     */
    public static class OrderIntro {

        public String    video;
        public String    title;
        public String    subtitle;
        /**
         * Each int field defaults to 0 and each reference field to null when never set, so a
         * getter returning 0, for example getFoodMax, cannot tell an unset value from a real zero.
         */
        public int       setupGPS;
        /**
         * The list setters store the caller's reference, not a copy, so later changes to that list
         * show through the getter, and a null list stays null.
         */
        public List<String> sensitiveWords;
        /**
         * productMax, plasticbag_4inMax, plasticbag_2inMax and latestOrder have getters but no
         * setters, so they are filled only by direct field assignment.
         */
        public int       productMax;
        public int       plasticbag_4inMax;
        public int       plasticbag_2inMax;
        public List<pickupFilter> pickupFilter;
        public int orderStatus;
        public List<OrderList> orderList;
        /**
         * Reuses the OrderProgress type nested in OrderProgressResult rather than a type of its
         * own.
         */
        public OrderProgressResult.OrderProgress latestOrder;
        public String    image;
        public int       giftbag_Max;
        public int       foodMax;
        public int       drinkMax;
        /**
         * Under JavaBeans naming, setDiscount and isDiscount form a property called discount,
         * while the public field is named isDiscount, so field-based and accessor-based mapping
         * see different names.
         */
        public boolean   isDiscount;
        public String    discountDesc;

        public void setVideo(String video) {
            this.video = video;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setSetupGPS(int setupGPS) {
            this.setupGPS = setupGPS;
        }

        public void setSensitiveWords(List<String> sensitiveWords) {
            this.sensitiveWords = sensitiveWords;
        }

        /**
         * The field pickupFilter and the nested class pickupFilter share a name, and Java resolves
         * the name inside List<pickupFilter> to the class.
         */
        public void setPickupFilter(List<pickupFilter> pickupFilter) {
            this.pickupFilter = pickupFilter;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderList(List<OrderList> orderList) {
            this.orderList = orderList;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setGiftbag_Max(int giftbag_Max) {
            this.giftbag_Max = giftbag_Max;
        }

        public void setFoodMax(int foodMax) {
            this.foodMax = foodMax;
        }

        public void setDrinkMax(int drinkMax) {
            this.drinkMax = drinkMax;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }

        public void setDiscount(boolean discount) {
            isDiscount = discount;
        }

        public boolean isDiscount() {
            return isDiscount;
        }

        public String getVideo() {
            return video;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getSetupGPS() {
            return setupGPS;
        }

        public List<String> getSensitiveWords() {
            return sensitiveWords;
        }

        public int getProductMax() {
            return productMax;
        }

        public int getPlasticbag_4inMax() {
            return plasticbag_4inMax;
        }

        public int getPlasticbag_2inMax() {
            return plasticbag_2inMax;
        }

        public List<pickupFilter> getPickupFilter() {
            return pickupFilter;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public List<OrderList> getOrderList() {
            return orderList;
        }

        public OrderProgressResult.OrderProgress getLatestOrder() {
            return latestOrder;
        }

        public String getImage() {
            return image;
        }

        public int getGiftbag_Max() {
            return giftbag_Max;
        }

        public int getFoodMax() {
            return foodMax;
        }

        public int getDrinkMax() {
            return drinkMax;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        /**
         * Pairs an int pickup type with its display name, and each OrderIntro holds a list of
         * these.
         */
        public static class pickupFilter {

            public int pickupType;
            public String pickupName;

            public void setPickupType(int pickupType) {
                this.pickupType = pickupType;
            }

            public void setPickupName(String pickupName) {
                this.pickupName = pickupName;
            }

            public int getPickupType() {
                return pickupType;
            }

            public String getPickupName() {
                return pickupName;
            }
        }

        /**
         * One order summary; its pickupType is a plain int, and nothing here ties it to an entry
         * in the pickupFilter list.
         */
        public static class OrderList {

            public int    status;
            public int    pickupType;
            public String orderNo;
            public String id;

            public void setStatus(int status) {
                this.status = status;
            }

            public void setPickupType(int pickupType) {
                this.pickupType = pickupType;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public int getPickupType() {
                return pickupType;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getId() {
                return id;
            }
        }
    }
}
