/*
 * Wraps a payment history reply as a list of transactions, each entry holding one record with
 * store, invoice, amount and bonus details. Callers go from the list to an entry, then through
 * getTxnVO to the record's fields, all of which are strings.
 */
package com.jaldara.tw.net.result;

import java.util.ArrayList;

public class QueryPaymentHistoryResult extends BaseResult {

    /**
     * Has no initializer or setter in this class, so it is null until something fills it; callers
     * should check before iterating.
     */
    private ArrayList<TxnHistory> TxnList;

    /**
     * Returns the held list itself, so changes a caller makes to it are seen by this result too.
     */
    public ArrayList<TxnHistory> getTxnList() {
        return TxnList;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing result, as in result.new
     * TxnHistory().
     */
    public class TxnHistory
    {

        private TxnVoHistory TxnVO;

        public void setTxnVO(TxnVoHistory txnVO)
        {
            this.TxnVO = txnVO;
        }

        public TxnVoHistory getTxnVO()
        {
            return TxnVO;
        }

    }

    public class TxnVoHistory
    {

        private String TxnName;
        private String TxnID;
        private String TxnDateTime;
        private String TaxInvoiceNo;
        private String StoreName;
        private String StoreID;
        private String Remark;
        private String RefundTtlAmt;
        private String ProductInfo;
        private String PCode;
        private String OtherBonus;
        private String LmsInvoiceNo;
        private String CardNo;
        private String BonusName;
        private String BonusID;
        private String BonusBefore;
        private String BonusAfter;
        private String Bonus;
        /**
         * Amounts and bonus counts are kept as text, so any arithmetic needs an explicit parse
         * that fails on null or non-numeric values.
         */
        private String Amount;

        /**
         * Apart from setTxnVO this is the only setter, so the other fields of this record can be
         * set from outside the class only through reflection.
         */
        public void setTxnName(String txnName)
        {
            this.TxnName = txnName;
        }

        public String getTxnName()
        {
            return TxnName;
        }

        public String getTxnID()
        {
            return TxnID;
        }

        public String getTxnDateTime()
        {
            return TxnDateTime;
        }

        public String getTaxInvoiceNo()
        {
            return TaxInvoiceNo;
        }

        public String getStoreName()
        {
            return StoreName;
        }

        public String getStoreID()
        {
            return StoreID;
        }

        public String getRemark()
        {
            return Remark;
        }

        public String getRefundTtlAmt()
        {
            return RefundTtlAmt;
        }

        public String getProductInfo()
        {
            return ProductInfo;
        }

        public String getPCode()
        {
            return PCode;
        }

        public String getOtherBonus()
        {
            return OtherBonus;
        }

        public String getLmsInvoiceNo()
        {
            return LmsInvoiceNo;
        }

        public String getCardNo()
        {
            return CardNo;
        }

        public String getBonusName()
        {
            return BonusName;
        }

        public String getBonusID()
        {
            return BonusID;
        }

        public String getBonusBefore()
        {
            return BonusBefore;
        }

        public String getBonusAfter()
        {
            return BonusAfter;
        }

        public String getBonus()
        {
            return Bonus;
        }

        public String getAmount()
        {
            return Amount;
        }
    }

}
