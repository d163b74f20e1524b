/*
 * Holds the outcome of a confirmed reload: amount added, reload serial, finish time, card number,
 * bonus, balance and authorization code, all as strings with plain setters and getters. It also
 * widens the success test inherited from BaseResult.
 */
package com.jaldara.tw.net.result;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;


public class MultipleConfirmResult  extends BaseResult {

    private String ThisBalance; // 本次儲值
    private String ReloadId; // 交易序號
    private String FinishTime; // 時間
    private String CardNo; // 卡號
    private String Bonus; // 紅利
    private String Balance; // 餘額
    private String AuthCode; // 授權碼

    /**
     * Accepts either "200" or "0" as a success code, so both reply conventions count; any other
     * code, such as "500", gives false. CodeId must not be null here, because equals is called on
     * it.
     */
    @Override
    public boolean isSuccess() {
        return CodeId.equals("200") || CodeId.equals("0");
    }

    public void setThisBalance(String thisBalance) {
        this.ThisBalance = thisBalance;
    }

    public void setReloadId(String reloadId) {
        this.ReloadId = reloadId;
    }

    public void setFinishTime(String finishTime) {
        this.FinishTime = finishTime;
    }

    public void setCardNo(String cardNo) {
        this.CardNo = cardNo;
    }

    public void setBonus(String bonus) {
        this.Bonus = bonus;
    }

    public void setBalance(String balance) {
        this.Balance = balance;
    }

    public void setAuthCode(String authCode) {
        this.AuthCode = authCode;
    }

    public String getThisBalance() {
        return ThisBalance;
    }

    public String getReloadId() {
        return ReloadId;
    }

    public String getFinishTime() {
        return FinishTime;
    }

    public String getCardNo() {
        return CardNo;
    }

    public String getBonus() {
        return Bonus;
    }

    public String getBalance() {
        return Balance;
    }

    public String getAuthCode() {
        return AuthCode;
    }

}
