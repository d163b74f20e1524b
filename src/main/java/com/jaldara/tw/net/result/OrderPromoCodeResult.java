/*
 * Wraps a promo code check: result holds whether a discount applies and a remark, and stays null
 * until setResult is called.
 */
package com.jaldara.tw.net.result;

public class OrderPromoCodeResult extends BaseResult {

    private OrderPromoCode result;


    public void setResult(OrderPromoCode result) {
        this.result = result;
    }

    public OrderPromoCode getResult() {
        return result;
    }

    public static class OrderPromoCode {
        private boolean isDiscount;
        private String remark;

        public boolean isDiscount() {
            return isDiscount;
        }

        public String getRemark() {
            return remark;
        }
    }
}
