/*
 * Holds a member id and a list of cards. Each card keeps its server fields as strings, plus two
 * client-side flags, selected and valid, that are changed through setters. The validity that
 * isValid() reports comes from the Status code alone, not from the stored flag.
 */
package com.jaldara.tw.net.result;

import java.util.ArrayList;

public class QueryCardListResult extends BaseResult {

	private String MemberId;
	private ArrayList<SBKCard> CardList;
	
	public void setCardList(ArrayList<SBKCard> cardList) {
		CardList = cardList;
	}

	public String getMemberId() {
		return MemberId;
	}

	public ArrayList<SBKCard> getCardList() {
		return CardList;
	}

	public static class SBKCard {
		public String CardNickname;
		public String sort;
		public String Pattern;
		public String Status;
		public String CardNo;
		public String DefaultCard;
		public String StatusDescription;
		public String CardType;
		/**
		 * Starts true. isValid() never reads this field, so setIsValid changes only the field
		 * itself.
		 */
		public boolean isValid = true;
		public boolean isSelected;
		public String serverTime;
		public void setServerTime(String serverTime) {
			this.serverTime = serverTime;
		}
		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}
		public void setIsValid(boolean isValid) {
			this.isValid = isValid;
		}
		public void setCardNickName(String CardNickName) {
			this.CardNickname = CardNickName;
		}
		public boolean isSelected() {
			return isSelected;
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
		public String getPattern() {
			return this.Pattern;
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
		
		// Only a status that maps to normalCard counts as valid
		public boolean isValid() {			
			boolean result = false;
			String status = getStatus();
			com.jaldara.tw.util.CardUtil.CustomCardStatus cardsStatus = null;;
		
			// A switch on a String throws NullPointerException when Status is null, so this method
			// needs a non-null status.
			switch (status) {
			case "2":
				cardsStatus = com.jaldara.tw.util.CardUtil.CustomCardStatus.notOpenCardNoVerificationCode;
				break;
			case "3":
				cardsStatus = com.jaldara.tw.util.CardUtil.CustomCardStatus.normalCard;
				break;

			case "9":
				cardsStatus = com.jaldara.tw.util.CardUtil.CustomCardStatus.lostCard;
				break;
			}

			if (cardsStatus != null && cardsStatus.equals(com.jaldara.tw.util.CardUtil.CustomCardStatus.normalCard)) {
				result = true;
			}
			
			return result;
			
		}
	
	}
}
