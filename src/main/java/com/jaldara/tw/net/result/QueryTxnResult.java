/*
 * Holds a transaction list for one member and card, with MemberId and CardNo at the top level and
 * one Txn per transaction. Txn is a static nested class that implements Serializable, so it holds
 * no reference to an enclosing QueryTxnResult and can be serialized on its own.
 */
package com.jaldara.tw.net.result;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryTxnResult extends BaseResult {

    private ArrayList<Txn> TxnList;
    private String MemberId;
    private String CardNo;


    public static class Txn implements Serializable{

        /**
         * Txn has no setters and never assigns its fields, so every getter returns null unless the
         * fields are written directly.
         */
        private String Amount;
        private String Bonus;
        private String BonusId;
        private String BonusName;
        /**
         * Each Txn has its own CardNo besides the outer one, and nothing here checks that the two
         * match.
         */
        private String CardNo;
        private String OtherBonus;
        private String RedeemProductName;
        private String StoreId;
        private String StoreName;
        private String TxnDateTime;
        private String TxnId;
        private String TxnName;

        public String getTxnName() {
            return TxnName;
        }

        public String getTxnId() {
            return TxnId;
        }

        public String getTxnDateTime() {
            return TxnDateTime;
        }

        public String getStoreName() {
            return StoreName;
        }

        public String getStoreId() {
            return StoreId;
        }

        public String getRedeemProductName() {
            return RedeemProductName;
        }

        public String getOtherBonus() {
            return OtherBonus;
        }

        public String getCardNo() {
            return CardNo;
        }

        public String getBonusName() {
            return BonusName;
        }

        public String getBonusId() {
            return BonusId;
        }

        public String getBonus() {
            return Bonus;
        }

        public String getAmount() {
            return Amount;
        }
    }

    public ArrayList<Txn> getTxnList() {
        return TxnList;
    }

    public String getMemberId() {
        return MemberId;
    }

    public String getCardNo() {
        return CardNo;
    }
}
