/*
 * Carries a priced order under a BaseResult subclass: an OrderCalculate payload with the total,
 * remark, bag and gift bag charges, discount, popup flag and a list of MenuitemList lines. Each
 * line has product, name, size, status, stock, amounts, a list of Details and a supply item, and
 * each Details may hold ReusableList flags. Two getters do more than return a field:
 * getMenuitemList sorts the lines by item_num in place, and MenuitemList.getThumbnail puts a fixed
 * site prefix before the stored path.
 */
package com.jaldara.tw.net.result;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;


public class OrderCalculateResult extends BaseResult {

    public void setResult(OrderCalculate result) {
        this.result = result;
    }

    public OrderCalculate getResult() {
        return result;
    }

    /**
     * Null until setResult; getResult returns this same object.
     */
    private OrderCalculate result;

    public static class OrderCalculate {

        /**
         * Money values here are doubles rather than exact decimals; formatting for display is left
         * to callers.
         */
        public double totalAmount;

        public String remark;

        /**
         * The _4in and _2in quantity, name and amount fields form two parallel sets, one per
         * suffix. They are public and read through getters.
         */
        public int plasticbagQuantity_4in;

        public int plasticbagQuantity_2in;

        public String plasticbagName_4in;

        public String plasticbagName_2in;

        public double plasticbagAmount_4in;

        public double plasticbagAmount_2in;

        /**
         * Read through isDisplayPopup; false until set.
         */
        public boolean displayPopup;

        public int giftbagQuantity;

        public String giftbagName;

        public double giftbagAmount;

        public String discountName;

        public double discountAmount;

        /**
         * Public, so code that reads the field directly sees whatever order it was stored in,
         * while getMenuitemList reorders it first.
         */
        public List<MenuitemList> menuitemList;

        /**
         * Sorts the stored list itself, not a copy, ascending by item_num on every call, then
         * returns it. Lines with item_num 3, 1, 2 become 1, 2, 3 and stay that way in the field.
         * Collections.sort is stable, so lines with equal item_num keep their relative order. The
         * list must be set and modifiable: a null list throws NullPointerException and an
         * unmodifiable one throws UnsupportedOperationException.
         */
        public List<MenuitemList> getMenuitemList() {
            Collections.sort(menuitemList, new Comparator<MenuitemList>() {
                // Subtracting the two item_num values gives a negative, zero or positive result,
                // so the smaller item_num comes first.
                public int compare(MenuitemList r, MenuitemList i) {
                    return r.item_num - i.item_num;
                }
            });
            return menuitemList;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setMenuitemList(List<MenuitemList> menuitemList) {
            this.menuitemList = menuitemList;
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

        public void setDisplayPopup(boolean displayPopup) {
            this.displayPopup = displayPopup;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public boolean isDisplayPopup() {
            return displayPopup;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public String getRemark() {
            return remark;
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

        public int getGiftbagQuantity() {
            return giftbagQuantity;
        }

        public String getGiftbagName() {
            return giftbagName;
        }

        public double getGiftbagAmount() {
            return giftbagAmount;
        }

        public String getDiscountName() {
            return discountName;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        /**
         * One order line; static nested, so it can be created on its own.
         */
        public static class MenuitemList {

            public String type;

            public double totalAmount;

            public OrderItemResult.Supply supplyItem;

            /** Whether the review list shows this line's details; transient, not in the JSON. */
            private transient boolean showDetail;

            /**
             * showDetail starts false, so the first call sets it true and each later call flips it
             * again.
             */
            public void toggleShowDetail() {
                showDetail = !showDetail;
            }

            /**
             * Builds the address on each call by putting a fixed site prefix before the stored
             * thumbnail, so the field is expected to hold a path such as "/img/a.png". A null
             * thumbnail yields the prefix followed by "null". The public thumbnail field and
             * setThumbnail keep the raw path.
             */
            public String getThumbnail() {
                return "https://www.cafe.example" + thumbnail;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSizeList(SizeList sizeList) {
                this.sizeList = sizeList;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDetails(List<Details> details) {
                this.details = details;
            }

            public void setAvailableStock(int availableStock) {
                this.availableStock = availableStock;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getType() {
                return type;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public OrderItemResult.Supply getSupplyItem() {
                return supplyItem;
            }

            public int getStatus() {
                return status;
            }

            public SizeList getSizeList() {
                return sizeList;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductId() {
                return productId;
            }

            public String getName() {
                return name;
            }

            public List<Details> getDetails() {
                return details;
            }

            public int getAvailableStock() {
                return availableStock;
            }

            public double getAmount() {
                return amount;
            }

            public String productId;

            public String name;

            public String productName;

            public String thumbnail;

            /**
             * Used as the sort key in getMenuitemList; an int, so unset lines read as 0 and sort
             * before lines with positive numbers.
             */
            public int item_num;

            /**
             * status and availableStock are ints and read 0 when unset.
             */
            public int status;

            public SizeList sizeList;

            public List<Details> details;

            public int availableStock;

            public double amount;

            /**
             * A name and amount pair, held as the line's sizeList.
             */
            public static class SizeList {
                public String name;

                public double amount;

                public void setName(String name) {
                    this.name = name;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public String getName() {
                    return name;
                }

                public double getAmount() {
                    return amount;
                }
            }

            /**
             * One entry in a line's details, with a name, a double amount, an isReward flag and an
             * optional list of ReusableList flags.
             */
            public static class Details {
                public String name;

                public double amount;
                /**
                 * Written by setIsReward and read by isReward(); false until set.
                 */
                public boolean isReward;
                public List<ReusableList> reusableList;

                public void setReusableList(List<ReusableList> reusableList) {
                    this.reusableList = reusableList;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setIsReward(boolean isReward) {
                    this.isReward = isReward;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public boolean isReward() {
                    return isReward;
                }

                public List<ReusableList> getReusableList() {
                    return reusableList;
                }

                public String getName() {
                    return name;
                }

                public double getAmount() {
                    return amount;
                }

                /**
                 * Wraps a single public boolean, isReusableCupstock, with a setter and getter;
                 * false until set.
                 */
                public static class ReusableList {

                    public void setReusableCupstock(boolean reusableCupstock) {
                        isReusableCupstock = reusableCupstock;
                    }

                    public boolean isReusableCupstock() {
                        return isReusableCupstock;
                    }

                    public boolean isReusableCupstock;
                }
            }
        }
    }
}
