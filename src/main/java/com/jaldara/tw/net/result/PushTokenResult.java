/*
 * Carries one push token string in a public field with no accessors.
 */
package com.jaldara.tw.net.result;

/**
 * 註冊推播Token
 *
 */
public class PushTokenResult extends BaseResult {
	public String PushToken;
}
