/*
 * Holds a member id, two payment type string lists and a list of cards. Each card keeps its server
 * values as strings, and the numeric getters strip commas before parsing. Client-side state rides
 * along on each card: a selected flag, a valid flag returned exactly as stored, and a separate
 * double tempBalance that the Balance string does not feed.
 */
package com.jaldara.tw.net.result;

import android.text.TextUtils;

import java.util.ArrayList;

public class QueryCardResult extends BaseResult {

	private String MemberId;
	private ArrayList<String> PaymentTypeName;
	private ArrayList<String> PaymentTypeList;
	private ArrayList<OTGCard> CardList;

	public void setPaymentTypeName(ArrayList<String> paymentTypeName) {
		PaymentTypeName = paymentTypeName;
	}

	public void setPaymentTypeList(ArrayList<String> paymentTypeList) {
		PaymentTypeList = paymentTypeList;
	}

	public void setCardList(ArrayList<OTGCard> cardList) {
		CardList = cardList;
	}

	public ArrayList<String> getPaymentTypeName() {
		return PaymentTypeName;
	};

	public ArrayList<String> getPaymentTypeList() {
		return PaymentTypeList;
	};

	public String getMemberId() {
		return MemberId;
	}

	public ArrayList<OTGCard> getCardList() {
		return CardList;
	}

	public static class OTGCard {
		public String Status;
		public String DefaultCard;
		public String StatusDescription;
		public String CardExpireDate;
		public String CardNickname;
		public String Bonus;
		public String CardNo;
		public String sort;
		public String IsAutoReload;
		public String ReloadUnit;
		public String Balance;
		public String Pattern;
		public String BindHost;
		public String CardType;
		public String ValidationCode;
		public String serverTime;
		public double tempBalance;
		public boolean isValid = true;
		public boolean isSelected;
		
		/**
		 * Removes every comma but keeps the value as text, so "1,250" becomes "1250". A null
		 * Balance throws NullPointerException.
		 */
		public String getBalanceString() {
			return Balance.replace(",", "");
		}
		
		/**
		 * Strips commas and then parses, so "1,250" gives 1250. A decimal such as "12.5", an empty
		 * string, or a value past int range throws NumberFormatException.
		 */
		public int getBalance() {
			return Integer.valueOf(Balance.replace(",", ""));
		}

		
		/**
		 * Writes plain digits with no commas, so 1250 becomes "1250", which getBalance reads back
		 * as 1250. tempBalance is left unchanged.
		 */
		public void setBalance(int balance) {
			Balance = String.valueOf(balance);
		}

		//卡的集點數目
		public int getBonus() {
		// Parses the same way as getBalance: "3,000" gives 3000, null throws NullPointerException,
		// and non-integer text throws NumberFormatException. getBonusString returns the raw text
		// instead.
		return Integer.valueOf(Bonus.replace(",", ""));
		}

		//判斷是不是自動加值卡
		public boolean isAutoReload() {
		// TextUtils.equals is null-safe and case-sensitive, so only exactly "Y" yields true; null
		// or "y" gives false.
		return TextUtils.equals("Y",IsAutoReload);
		}
		public void setValidationCode(String validationCode) {
			ValidationCode = validationCode;
		}
		public void setTempBalance(double tempBalance) {
			this.tempBalance = tempBalance;
		}
		public void setServerTime(String serverTime) {
			this.serverTime = serverTime;
		}
		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}
		public void setIsValid(boolean isValid) {
			this.isValid = isValid;
		}
		public void setIsAutoReload(String isAutoReload) {
			IsAutoReload = isAutoReload;
		}
		public void setDefaultCard(String defaultCard) {
			DefaultCard = defaultCard;
		}
		public void setCardNickName(String cardNickName) {
			CardNickname = cardNickName;
		}
		/**
		 * Returns the stored flag as set, with no check of Status. This differs from
		 * QueryCardListResult.SBKCard.isValid(), which derives its answer from Status.
		 */
		public boolean isValid() {
			return isValid;
		}
		public boolean isSelected() {
			return isSelected;
		}
		public String getValidationCode() {
			return ValidationCode;
		}
		public double getTempBalance() {
			return this.tempBalance;
		}
		public String getStatusDescription() {
			return this.StatusDescription;
		}
		public String getStatus() {
			return this.Status;
		}
		public String getSort() {
			return this.sort;
		}
		public String getServerTime() {
			return this.serverTime;
		}
		public String getReloadUnit() {
			return this.ReloadUnit;
		}
		public String getPattern() {
			return this.Pattern;
		}
		public String getIsAutoReload() {
			return this.IsAutoReload;
		}
		public String getDefaultCard() {
			return this.DefaultCard;
		}
		public String getCardType() {
			return this.CardType;
		}
		public String getCardNo() {
			return this.CardNo;
		}
		public String getCardNickName() {
			return this.CardNickname;
		}
		public String getCardExpireDate() {
			return this.CardExpireDate;
		}
		public String getBonusString() {
			return this.Bonus;
		}
		
		public String getBindHost() {
			return BindHost;
		}
		
	}
}
