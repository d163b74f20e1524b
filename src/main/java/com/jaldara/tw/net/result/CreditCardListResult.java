/*
 * Holds a list of saved card entries, each a CreditCard with a nickname, account id and account
 * string, under a BaseResult subclass.
 */
package com.jaldara.tw.net.result;

import java.util.ArrayList;

public class CreditCardListResult extends BaseResult {
    /**
     * Public as well as behind setData and getData; null until assigned.
     */
    public ArrayList<CreditCard> data;

    public void setData(ArrayList<CreditCard> data) {
        this.data = data;
    }

    public ArrayList<CreditCard> getData() {
        return data;
    }

    /**
     * Inner, not static, so a CreditCard needs an enclosing CreditCardListResult to exist.
     */
    public class CreditCard {
        private String nickname;

        private String accountId;

        private String account;

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getAccount() {
            return account;
        }
    }
}
