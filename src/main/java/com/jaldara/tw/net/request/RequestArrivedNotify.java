/*
 * Reports an order's arrival for pickup with a pickup type, order number, store id, status and
 * vehicle details.
 */
package com.jaldara.tw.net.request;

import java.io.Serializable;

public class RequestArrivedNotify {
    public int pickupType;
    public String orderNo;
    public String storeId;
    /**
     * Both vehicle detail objects start null and must be assigned separately.
     */
    public Outdoor outdoor;
    public Curbside curbside;
    public int status;

    /**
     * Implements Serializable, unlike the outer class; its three strings default to empty rather
     * than null.
     */
    public static class Curbside implements Serializable {
        public String parkingNo = "";
        public String carColor = "";
        public String carNo = "";
    }

    public static class Outdoor implements Serializable {
        public String message = "";
        public String carNo = "";
    }
}
