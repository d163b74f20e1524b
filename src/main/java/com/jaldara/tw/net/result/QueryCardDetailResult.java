/*
 * Pairs one card, typed as QueryCardResult.OTGCard, with two string lists for payment type names
 * and payment type values. Each setter stores the given reference and each getter returns it
 * unchanged, nulls included.
 */
package com.jaldara.tw.net.result;

import java.util.ArrayList;

public class QueryCardDetailResult extends BaseResult {

	public void setPaymentTypeName(ArrayList<String> paymentTypeName) {
		PaymentTypeName = paymentTypeName;
	}

	public void setPaymentTypeList(ArrayList<String> paymentTypeList) {
		PaymentTypeList = paymentTypeList;
	}

	private ArrayList<String> PaymentTypeName;
	private ArrayList<String> PaymentTypeList;
	private QueryCardResult.OTGCard CardVO ;
	
	public void setCardVO(QueryCardResult.OTGCard cardVO) {
		CardVO = cardVO;
	}
 
	public ArrayList<String> getPaymentTypeName() {
		return PaymentTypeName;
	};

	public ArrayList<String> getPaymentTypeList() {
		return PaymentTypeList;
	};

	public QueryCardResult.OTGCard getCardVO() {
		return CardVO;
	}

}
