/*
 * Exposes a QR code string, expiry date, card number and validate code through getters only; the
 * shown code has no setter or constructor that assigns them.
 */
package com.jaldara.tw.net.result;

/**
 * QrCode條碼字串 
 *
 */
public class QrCodeResult extends BaseResult {
	
	private String QrcodeString;
	private String ExpiryDate;
	private String CardNo;
	private String ValidateCode;
	
	public String getValidateCode() {
		return ValidateCode;
	}
	public String getQrcodeString() {
		return QrcodeString;
	}
	public String getExpiryDate() {
		return ExpiryDate;
	}
	public String getCardNo() {
		return CardNo;
	}
	
	

}
