package com.jaldara.tw.net.result;

import java.util.List;

/**
 * The member's e-invoice receipts, grouped by period.
 */
public class ReceiptInfoResult extends BaseResult {
    private InfoResult result;

    public InfoResult getResult() {
        return result;
    }

    public static class InfoResult {
        private List<ReceiptInfo> receiptInfo;

        public List<ReceiptInfo> getReceiptInfo() {
            return receiptInfo;
        }

        public static class ReceiptInfo {
            /**
             * The period comes as two strings. Neither is parsed here.
             */
            public String dateRange;
            public String sourceRange;
            public List<ReceiptList> receiptList;

            public String getDateRange() {
                return dateRange;
            }

            public String getSourceRange() {
                return sourceRange;
            }

            public List<ReceiptList> getReceiptList() {
                return receiptList;
            }
        }

        /**
         * Despite its name, one ReceiptList is a single receipt, and each ReceiptInfo holds many
         * of them.
         */
        public static class ReceiptList {
            /**
             * amount and status are ints, while type and returnCode are strings.
             */
            public int amount;
            public String orderNo;
            public String receiptDate;
            public String receiptNo;
            public String returnCode;
            public int status;
            public String taxId;
            public String type;

            public int getAmount() {
                return amount;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getReceiptDate() {
                return receiptDate;
            }

            public String getReceiptNo() {
                return receiptNo;
            }

            public String getReturnCode() {
                return returnCode;
            }

            public int getStatus() {
                return status;
            }

            public String getTaxId() {
                return taxId;
            }

            public String getType() {
                return type;
            }
        }
    }
}
