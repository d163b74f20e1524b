package com.jaldara.tw.net.result;

import java.util.List;

/**
 * Reply of the order payment: the order just placed and its progress.
 */
public class OrderProgressResult extends BaseResult {
    private OrderProgress result;

    public OrderProgress getResult() {
        return result;
    }

    public static class OrderProgress {
        /**
         * items are plain strings, not item objects.
         */
        public List<String> items;
        public String orderNo;
        public int status;
        public Store store;

        public List<String> getItems() {
            return items;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatus() {
            return status;
        }

        public Store getStore() {
            return store;
        }

        /**
         * The store the order is picked up at.
         */
        public static class Store {
            public String address;
            public String businessTime;
            /**
             * These flags are boxed Booleans and can be null, so unboxing them directly can throw.
             * Latitude and longitude are primitives and can never be null.
             */
            public Boolean enableMOP;
            public Boolean enableMOPPurchase;
            public String id;
            public Boolean is24Hours;
            public Boolean isOpen;
            public double latitude;
            public double longitude;
            public String name;
            public String phone;
            public String specDescription;
            public String specTitle;
        }
    }
}
