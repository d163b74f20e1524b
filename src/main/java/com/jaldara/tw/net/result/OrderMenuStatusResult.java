package com.jaldara.tw.net.result;

import java.util.List;

/**
 * Current status of each cart item at the store, in cart order, and which bags it offers.
 */
public class OrderMenuStatusResult extends BaseResult {
    private OrderMenuStatus result;

    public OrderMenuStatus getResult() {
        return result;
    }

    public static class OrderMenuStatus {
        /**
         * The class comment says entries follow cart order. Matching them to the cart by id still
         * holds if the cart has changed since.
         */
        private List<Items> items;
        /**
         * There is one flag per bag size. False means that bag is not offered.
         */
        private boolean isShowPaperBag_S;
        private boolean isShowPlasticbag_2in;
        private boolean isShowPlasticbag_4in;

        public List<Items> getItems() {
            return items;
        }

        public boolean getIsShowPaperBag_S() {
            return isShowPaperBag_S;
        }

        public boolean getIsShowPlasticbag_2in() {
            return isShowPlasticbag_2in;
        }

        public boolean getIsShowPlasticbag_4in() {
            return isShowPlasticbag_4in;
        }

        public static class Items {
            private String id;
            private String status;

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
