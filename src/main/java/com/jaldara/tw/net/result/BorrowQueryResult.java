/*
 * Holds the answer to a borrow query: a BaseResult subclass whose QueryResult payload is a list of
 * BorrowList records, each describing one order with its receipt, dates, amount and a list of
 * ReusableCup entries. Data is read top down, from result to list to record to cup. Each getter
 * returns the stored reference unchanged, so anything never set comes back as null, or as 0 or
 * false for primitives.
 */
package com.jaldara.tw.net.result;

import java.util.ArrayList;
import java.util.List;

public class BorrowQueryResult extends BaseResult {
    private QueryResult result;

    public void setResult(QueryResult result) {
        this.result = result;
    }

    public QueryResult getResult() {
        return result;
    }

    public static class QueryResult {
        /**
         * Null until setBorrowList; getBorrowList returns this same list, so callers that add or
         * remove entries change the record itself.
         */
        private List<BorrowList> borrowList;

        public void setBorrowList(List<BorrowList> borrowList) {
            this.borrowList = borrowList;
        }

        public List<BorrowList> getBorrowList() {
            return borrowList;
        }

        public static class BorrowList {
            /**
             * receiptDate, overdueDate and orderDate are kept as unparsed strings; no ordering or
             * overdue check is made here.
             */
            private String receiptDate;

            private String orderNo;

            private String type;

            private String overdueDate;

            private String orderDate;

            /**
             * An int, so an unset amount reads as 0.
             */
            private int amount;

            private String receiptNo;

            /**
             * Public as well as reachable through the setter and getter; declared as ArrayList
             * rather than List, so only an ArrayList can be stored.
             */
            public ArrayList<ReusableCup> reusableCupList;

            public void setType(String type) {
                this.type = type;
            }

            public void setReusableCupList(ArrayList<ReusableCup> reusableCupList) {
                this.reusableCupList = reusableCupList;
            }

            public void setReceiptNo(String receiptNo) {
                this.receiptNo = receiptNo;
            }

            public void setReceiptDate(String receiptDate) {
                this.receiptDate = receiptDate;
            }

            public void setOverdueDate(String overdueDate) {
                this.overdueDate = overdueDate;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setOrderDate(String orderDate) {
                this.orderDate = orderDate;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getType() {
                return type;
            }

            public ArrayList<ReusableCup> getReusableCupList() {
                return reusableCupList;
            }

            public String getReceiptNo() {
                return receiptNo;
            }

            public String getReceiptDate() {
                return receiptDate;
            }

            public String getOverdueDate() {
                return overdueDate;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderDate() {
                return orderDate;
            }

            public int getAmount() {
                return amount;
            }

            /**
             * Not static, so each ReusableCup is tied to an enclosing BorrowList instance and
             * cannot be created without one, for example through record.new ReusableCup().
             */
            public class ReusableCup {

                /**
                 * Read through isReturn() and written through setReturn; false until set.
                 */
                private boolean isReturn;

                private String reusableCupType;

                private String reusableCupName;

                public void setReusableCupType(String reusableCupType) {
                    this.reusableCupType = reusableCupType;
                }

                public void setReusableCupName(String reusableCupName) {
                    this.reusableCupName = reusableCupName;
                }

                public void setReturn(boolean aReturn) {
                    isReturn = aReturn;
                }

                public boolean isReturn() {
                    return isReturn;
                }

                public String getReusableCupType() {
                    return reusableCupType;
                }

                public String getReusableCupName() {
                    return reusableCupName;
                }
            }
        }
    }
}
