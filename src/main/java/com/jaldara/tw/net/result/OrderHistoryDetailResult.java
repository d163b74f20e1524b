/*
 * Holds one order's detail as a tree of plain data objects with no logic of their own.
 * OrderHistoryDetailResult wraps a single HistoryDetail, which carries order-level values, a
 * Store, a list of ItemList entries and a list of PaymentList entries. Each item in turn holds
 * lists for sizes, free and paid customizations, rewards and reusable cups. Setters store the
 * reference they receive and getters hand back that same reference, so lists are shared, not
 * copied, between whoever fills the tree and whoever reads it. Nothing checks or computes a value,
 * so unset numbers read 0, unset booleans false and unset references null, except pointName.
 */
package com.jaldara.tw.net.result;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds one private detail reference on top of BaseResult. It starts null, and getResult keeps
 * returning null until setResult stores something.
 */
public class OrderHistoryDetailResult extends BaseResult {

    private HistoryDetail result;

    /**
     * Keeps the reference as given with no null check, so passing null clears the detail, and
     * later edits to the passed HistoryDetail show through getResult.
     */
    public void setResult(HistoryDetail result) {
        this.result = result;
    }

    public HistoryDetail getResult() {
        return result;
    }

    /**
     * Every field is public and most also have accessors, so a value can be read or written either
     * way with the same effect. No accessor here validates, converts or triggers anything.
     * Accessor names do not always match field names: setPaymentList and getPaymentList reach
     * paymnetList.
     */
    public static class HistoryDetail {

        /**
         * orderType, daysAgo and pickupType are plain ints with no range checks. An unset one
         * reads 0, which this class cannot tell apart from a real 0.
         */
        public int orderType;
        public int daysAgo;
        /**
         * status has a getter but no setter, so it is written by assigning the public field
         * directly.
         */
        public String status;
        public String orderNo;
        /**
         * Dates and times stay Strings exactly as supplied. No parsing or format check happens
         * here, so a caller that needs a date value must parse it itself.
         */
        public String orderDate;
        /**
         * store is null until set, so reading any store value needs a null check on this reference
         * first.
         */
        public Store store;
        public String receiptNo;
        public String pickupDateTime;
        public String pickupTime;
        public int pickupType;
        public int totalQuantity;
        /**
         * amount and discountAmount are stored as given. Nothing here ties amount to the item
         * amounts or subtracts the discount, so any relation between these totals is left to the
         * caller.
         */
        public double amount;
        public double discountAmount;

        /**
         * The 4in plastic bag group has no setters. Quantity and name come back through int and
         * String getters, while unit price and amount come through the Double-returning getters
         * below.
         */
        public int plasticbagQuantity_4in;
        public double plasticbagUnitPrice_4in;
        public double plasticbagAmount_4in;
        public String plasticbagName_4in;

        /**
         * Mirrors the 4in group with its own four fields. The two groups are never summed or
         * compared in this class.
         */
        public int plasticbagQuantity_2in;
        public double plasticbagUnitPrice_2in;
        public double plasticbagAmount_2in;
        public String plasticbagName_2in;

        /**
         * Returns a Double autoboxed from the primitive field, so the result is never null, and an
         * unset amount comes back as 0.0. Compare two results with equals or after unboxing,
         * because == on Double compares object references.
         */
        public Double getPlasticbagAmount_4in() {
            return plasticbagAmount_4in;
        }

        /**
         * Boxed the same way, so for an unset price the caller sees 0.0, not null, and a null
         * check cannot tell a missing price from a zero one.
         */
        public Double getPlasticbagUnitPrice_4in() {
            return plasticbagUnitPrice_4in;
        }

        /**
         * Boxed from the primitive like the 4in amount and never null.
         */
        public Double getPlasticbagAmount_2in() {
            return plasticbagAmount_2in;
        }

        public Double getPlasticbagUnitPrice_2in() {
            return plasticbagUnitPrice_2in;
        }

        /**
         * Gift bag values have both setters and getters, unlike the plastic bag groups.
         * giftbagAmount is stored as given and is not derived from giftbagQuantity times
         * giftbagUnitPrice, so a quantity of 2 at 10.0 can still carry any amount.
         */
        public int giftbagQuantity;
        public double giftbagUnitPrice;
        public double giftbagAmount;
        public String giftbagName;
        public String discountName;
        /**
         * Both lists stay null until set, and nothing swaps null for an empty list, so loops over
         * them need a null check.
         */
        public List<ItemList> itemList;
        public List<PaymentList> paymnetList;
        public String cardName;
        public String cardImage;
        /**
         * Card values are Strings kept exactly as given, with no masking or format check here.
         */
        public String cardNo;
        public String taxId;
        /**
         * starEarned is a String, not a number, so any arithmetic on it needs the caller to parse
         * it first.
         */
        public String starEarned;
        public String pointName;

        /**
         * Each setter below assigns its field directly and returns nothing. It accepts any value,
         * including null for reference fields and negative or zero numbers.
         */
        public void setTotalQuantity(int totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public void setTaxId(String taxId) {
            this.taxId = taxId;
        }

        public void setStore(Store store) {
            this.store = store;
        }

        public void setStarEarned(String starEarned) {
            this.starEarned = starEarned;
        }

        public void setReceiptNo(String receiptNo) {
            this.receiptNo = receiptNo;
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

        /**
         * The method is setPaymentList, but both the parameter and the field are named
         * paymnetList. The list reference is kept, not copied.
         */
        public void setPaymentList(List<PaymentList> paymnetList) {
            this.paymnetList = paymnetList;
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

        public void setItemList(List<ItemList> itemList) {
            this.itemList = itemList;
        }

        public void setGiftbagUnitPrice(double giftbagUnitPrice) {
            this.giftbagUnitPrice = giftbagUnitPrice;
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

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setDaysAgo(int daysAgo) {
            this.daysAgo = daysAgo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public void setCardImage(String cardImage) {
            this.cardImage = cardImage;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getTotalQuantity() {
            return totalQuantity;
        }

        public String getTaxId() {
            return taxId;
        }

        public Store getStore() {
            return store;
        }

        public String getStatus() {
            return status;
        }

        public String getStarEarned() {
            return starEarned;
        }

        public String getReceiptNo() {
            return receiptNo;
        }

        public String getPointName() {
            return pointName;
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
         * getPaymnetList and getPaymentList return the same field, so both names reach the same
         * list object, and a change made through one is visible through the other.
         */
        public List<PaymentList> getPaymnetList() {
            return paymnetList;
        }

        public List<PaymentList> getPaymentList() {
            return paymnetList;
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

        public List<ItemList> getItemList() {
            return itemList;
        }

        public double getGiftbagUnitPrice() {
            return giftbagUnitPrice;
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

        public int getDaysAgo() {
            return daysAgo;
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

        public double getAmount() {
            return amount;
        }

        /**
         * Holds one payment line. name and amount have setters, while receiptName, receiptAmount,
         * reCupName and reCupAmount have only getters and are written through their public fields.
         * The receipt and reCup pairs are kept independent of name and amount, and nothing adds
         * them together.
         */
        public static class PaymentList {
            public String name;
            public double amount;
            public String receiptName;
            public double receiptAmount;
            public String reCupName;
            public double reCupAmount;

            public void setName(String name) {
                this.name = name;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getReceiptName() {
                return receiptName;
            }

            public double getReceiptAmount() {
                return receiptAmount;
            }

            public String getReCupName() {
                return reCupName;
            }

            public double getReCupAmount() {
                return reCupAmount;
            }

            public String getName() {
                return name;
            }

            public double getAmount() {
                return amount;
            }
        }

        /**
         * Holds one ordered line with its price values, flags and five nested lists. unitPrice,
         * quantity, amount and discountedAmount are stored separately, and amount is not computed
         * from unitPrice times quantity, so 3 units at 45.0 may carry any amount it is given.
         */
        public static class ItemList {
            public String thumbnail;
            public int customId;
            public String id;
            public String type;
            public String name;
            public double unitPrice;
            public int quantity;
            public double amount;
            public String discountName;
            public double discountedAmount;
            /**
             * The flag fields start with "is", so their accessors drop that prefix: setPackaged
             * and isPackaged, setHeatable and isHeatable.
             */
            public boolean isPackaged;
            public boolean isHeatable;
            /**
             * Each nested list is null until set. paidCustomizations groups options under
             * categories, while each freeCustomizations entry holds a single option.
             */
            public List<PaidCustomizations> paidCustomizations;
            public List<RewardList> rewardList;
            public List<FreeCustomizations> freeCustomizations;
            public List<SizeList> sizeList;
            /**
             * ReusableCup is declared without static, so each element needs an enclosing ItemList
             * instance to be constructed.
             */
            public List<ReusableCup> reusableCupList;
            /**
             * isAttachButter and isAttachJam have getters but no setters, so they read false
             * unless the public fields are assigned.
             */
            public boolean isAttachButter;
            public boolean isAttachJam;

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public void setSizeList(List<SizeList> sizeList) {
                this.sizeList = sizeList;
            }

            public void setRewardList(List<RewardList> rewardList) {
                this.rewardList = rewardList;
            }

            public void setReusableCupList(List<ReusableCup> reusableCupList) {
                this.reusableCupList = reusableCupList;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setPaidCustomizations(List<PaidCustomizations> paidCustomizations) {
                this.paidCustomizations = paidCustomizations;
            }

            /**
             * Takes packaged and writes isPackaged. No this. prefix is needed because the
             * parameter name differs from the field.
             */
            public void setPackaged(boolean packaged) {
                isPackaged = packaged;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setHeatable(boolean heatable) {
                isHeatable = heatable;
            }

            public void setFreeCustomizations(List<FreeCustomizations> freeCustomizations) {
                this.freeCustomizations = freeCustomizations;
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

            public boolean isPackaged() {
                return isPackaged;
            }

            public boolean isHeatable() {
                return isHeatable;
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

            public String getType() {
                return type;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public List<SizeList> getSizeList() {
                return sizeList;
            }

            public List<RewardList> getRewardList() {
                return rewardList;
            }

            public List<ReusableCup> getReusableCupList() {
                return reusableCupList;
            }

            public int getQuantity() {
                return quantity;
            }

            public List<PaidCustomizations> getPaidCustomizations() {
                return paidCustomizations;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public List<FreeCustomizations> getFreeCustomizations() {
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

            public double getAmount() {
                return amount;
            }

            /**
             * Holds one size option with its own unitPrice, kept apart from the item's unitPrice.
             * Nothing here picks a size or copies its price into the item.
             */
            public static class SizeList {
                public String sizeType;
                public String sizeName;
                public double unitPrice;

                public void setUnitPrice(double unitPrice) {
                    this.unitPrice = unitPrice;
                }

                public void setSizeType(String sizeType) {
                    this.sizeType = sizeType;
                }

                public void setSizeName(String sizeName) {
                    this.sizeName = sizeName;
                }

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
             * Holds a named customization with one Option rather than a list. option is null until
             * set, so reading its values needs a null check.
             */
            public static class FreeCustomizations {

                public String name;
                public String id;
                public Option option;

                public void setOption(Option option) {
                    this.option = option;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setId(String id) {
                    this.id = id;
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

                /**
                 * Has the same nine value fields as the Option nested in
                 * PaidCustomizations.Categories, but the two are separate types, so one cannot be
                 * assigned to the other without copying field by field.
                 */
                public static class Option {

                    public double unitPrice;
                    public String unitName;
                    public int quantity;

                    public String name;
                    public String id;

                    public String discountName;
                    public double discountedAmount;
                    public double amount;
                    /**
                     * dataType is a free String. Nothing here limits it to a fixed set of values.
                     */
                    public String dataType;

                    public void setUnitPrice(double unitPrice) {
                        this.unitPrice = unitPrice;
                    }

                    public void setUnitName(String unitName) {
                        this.unitName = unitName;
                    }

                    public void setQuantity(int quantity) {
                        this.quantity = quantity;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setDiscountedAmount(double discountedAmount) {
                        this.discountedAmount = discountedAmount;
                    }

                    public void setDiscountName(String discountName) {
                        this.discountName = discountName;
                    }

                    public void setDataType(String dataType) {
                        this.dataType = dataType;
                    }

                    public void setAmount(double amount) {
                        this.amount = amount;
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

                    public String getDataType() {
                        return dataType;
                    }

                    public double getAmount() {
                        return amount;
                    }
                }
            }

            /**
             * Adds one level compared with FreeCustomizations: a named customization owns a list
             * of Categories, and each Categories holds one Option. Reading a paid option price
             * therefore walks the item, the paidCustomizations list, the categories list and then
             * the option, and any step may be null.
             */
            public static class PaidCustomizations {

                public String name;
                public String id;
                public List<Categories> categories;

                public void setName(String name) {
                    this.name = name;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setCategories(List<Categories> categories) {
                    this.categories = categories;
                }

                public String getName() {
                    return name;
                }

                public String getId() {
                    return id;
                }

                public List<Categories> getCategories() {
                    return categories;
                }

                /**
                 * Each category carries exactly one Option reference, which is null until set.
                 */
                public static class Categories {
                    public String name;
                    public String id;
                    public Option option;

                    public void setOption(Option option) {
                        this.option = option;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setId(String id) {
                        this.id = id;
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

                    /**
                     * All values are stored as given. amount is not computed from unitPrice and
                     * quantity, and discountedAmount is not subtracted from it here.
                     */
                    public static class Option {
                        public double unitPrice;
                        public String unitName;
                        public String name;
                        public String id;
                        public int quantity;
                        public String discountName;
                        public double discountedAmount;
                        public double amount;
                        public String dataType;

                        public void setUnitPrice(double unitPrice) {
                            this.unitPrice = unitPrice;
                        }

                        public void setUnitName(String unitName) {
                            this.unitName = unitName;
                        }

                        public void setQuantity(int quantity) {
                            this.quantity = quantity;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public void setId(String id) {
                            this.id = id;
                        }

                        public void setDiscountedAmount(double discountedAmount) {
                            this.discountedAmount = discountedAmount;
                        }

                        public void setDiscountName(String discountName) {
                            this.discountName = discountName;
                        }

                        public void setDataType(String dataType) {
                            this.dataType = dataType;
                        }

                        public void setAmount(double amount) {
                            this.amount = amount;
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

                        public String getDataType() {
                            return dataType;
                        }

                        public double getAmount() {
                            return amount;
                        }
                    }
                }
            }

            /**
             * Non-static, so each instance keeps a hidden reference to the ItemList it was created
             * through.
             */
            public class ReusableCup {

                public String reusableCupId;
                public String reusableCupName;
                public String reusableCupType;
                /**
                 * The unit price is an int, unlike the double prices elsewhere in this tree, so a
                 * fractional value such as 12.5 cannot be held. Its setter and getter share the
                 * int type, so a type change has to cover all three.
                 */
                public int reusableCupUnitPrice;
                /**
                 * Read through isReusableCupStatus, and false until set.
                 */
                public boolean reusableCupStatus;

                public void setReusableCupUnitPrice(int reusableCupUnitPrice) {
                    this.reusableCupUnitPrice = reusableCupUnitPrice;
                }

                public void setReusableCupType(String reusableCupType) {
                    this.reusableCupType = reusableCupType;
                }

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
             * Holds a reward line with the same price fields as an item but no id or nested lists.
             * amount and discountedAmount are stored as given, not derived.
             */
            public static class RewardList {

                public String name;
                public double unitPrice;
                public int quantity;
                public String discountName;
                public double discountedAmount;
                public double amount;

                public void setUnitPrice(double unitPrice) {
                    this.unitPrice = unitPrice;
                }

                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setDiscountedAmount(double discountedAmount) {
                    this.discountedAmount = discountedAmount;
                }

                public void setDiscountName(String discountName) {
                    this.discountName = discountName;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public double getUnitPrice() {
                    return unitPrice;
                }

                public int getQuantity() {
                    return quantity;
                }

                public String getName() {
                    return name;
                }

                public double getDiscountedAmount() {
                    return discountedAmount;
                }

                public String getDiscountName() {
                    return discountName;
                }

                public double getAmount() {
                    return amount;
                }
            }
        }

        /**
         * id and storeId are separate fields. storeId has a getter but no setter and is written by
         * assigning the public field, while id has both accessors.
         */
        public static class Store {

            public String id;
            public String storeId;
            public String name;
            public String address;
            public String phone;
            /**
             * Coordinates default to 0.0 when unset and are not range-checked, so 0.0, 0.0 cannot
             * be told apart from a missing location.
             */
            public double longitude;
            public double latitude;
            public String businessTime;
            /**
             * Boolean accessors put an extra "is" in front of the field name, giving setIsOpen and
             * isIsOpen, and setIs24Hours and isIs24Hours.
             */
            public boolean is24Hours;
            public boolean isOpen;
            public boolean enableMOP;
            public boolean enableMOPPurchase;
            public String specTitle;
            public String specDescription;

            /**
             * Declared as ArrayList rather than List. Its elements are inner pickupItem objects,
             * each tied to the Store it was created through.
             */
            public ArrayList<pickupItem> pickupList;



            /**
             * Non-static inner class of Store, so constructing one needs a Store instance. Its
             * fields are declared after its methods, which Java allows with no change in
             * behaviour.
             */
            public class pickupItem {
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
                 * Named setPickupList but writes the pickupPoint field. Its element type is the
                 * pickupPointList nested in StoreInfoResult.pickupItem, not the pickupPointList
                 * declared inside this class, so lists of the two types cannot be swapped.
                 */
                public void setPickupList(ArrayList<StoreInfoResult.pickupItem.pickupPointList> pickupPoint) {
                    this.pickupPoint = pickupPoint;
                }

                public void setParkingQty(int parkingQty) {
                    this.parkingQty = parkingQty;
                }

                public int getPickupType() {
                    return pickupType;
                }

                public int getPickupStatus() {
                    return pickupStatus;
                }

                public String getPickupName() {
                    return pickupName;
                }

                /**
                 * Returns the pickupPoint reference, typed with the StoreInfoResult element class.
                 */
                public ArrayList<StoreInfoResult.pickupItem.pickupPointList> getPickupList() {
                    return pickupPoint;
                }

                public int getParkingQty() {
                    return parkingQty;
                }

                public int pickupType;
                public int pickupStatus;
                public String pickupName;
                public ArrayList<StoreInfoResult.pickupItem.pickupPointList> pickupPoint;
                public int parkingQty;

                /**
                 * Its fields are private, unlike the rest of this tree, so they are reached
                 * through these accessors. As a non-static inner class, an instance needs an
                 * enclosing pickupItem.
                 */
                public class pickupPointList {
                    /**
                     * pointName starts as an empty String rather than null, so getPointName
                     * returns non-null until setPointName stores null. The three image fields and
                     * pointDesc start as null.
                     */
                    private String pointName = "";
                    private String pointImage1;
                    private String pointImage2;
                    private String pointImage3;
                    private String pointDesc;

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
                        return pointName;
                    }

                    public String getPointImage3() {
                        return pointImage3;
                    }

                    public String getPointImage2() {
                        return pointImage2;
                    }

                    public String getPointImage1() {
                        return pointImage1;
                    }

                    public String getPointDesc() {
                        return pointDesc;
                    }
                }

            }

            public void setSpecTitle(String specTitle) {
                this.specTitle = specTitle;
            }

            public void setSpecDescription(String specDescription) {
                this.specDescription = specDescription;
            }

            /**
             * Replaces the list reference without copying, so passing null leaves getPickupList
             * returning null.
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

            public void setId(String id) {
                this.id = id;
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

            public boolean isIsOpen() {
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

            /**
             * The only accessor for storeId; there is no setStoreId.
             */
            public String getStoreId() {
                return storeId;
            }

            public String getSpecTitle() {
                return specTitle;
            }

            public String getSpecDescription() {
                return specDescription;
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

            public String getId() {
                return id;
            }

            public String getBusinessTime() {
                return businessTime;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
