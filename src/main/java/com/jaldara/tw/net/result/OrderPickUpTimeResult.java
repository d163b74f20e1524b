package com.jaldara.tw.net.result;

import java.util.List;

/**
 * Pick-up status of the asked orders, with the arrival details given for each.
 */
public class OrderPickUpTimeResult extends BaseResult {
    private OrderPickUpTimeItem result;

    public OrderPickUpTimeItem getResult() {
        return result;
    }

    public static class OrderPickUpTimeItem {
        private List<OrderList> orderList;

        public List<OrderList> getOrderList() {
            return orderList;
        }

        public static class OrderList {
            private String orderNo;
            /**
             * status is an int here, unlike the string status of menu items.
             */
            private int status;
            /**
             * Reuses the arrival reply's Curbside and Outdoor types, so changing those classes
             * also changes this reply's shape.
             */
            private ArrivedNotifyResult.ArrivedResult.Curbside curbside;
            private ArrivedNotifyResult.ArrivedResult.Outdoor outdoor;

            public String getOrderNo() {
                return orderNo;
            }

            public int getStatus() {
                return status;
            }

            public ArrivedNotifyResult.ArrivedResult.Curbside getCurbside() {
                return curbside;
            }

            public ArrivedNotifyResult.ArrivedResult.Outdoor getOutdoor() {
                return outdoor;
            }
        }
    }
}
