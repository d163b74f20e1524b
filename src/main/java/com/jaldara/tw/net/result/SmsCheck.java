/*
 * Response result extending BaseResult with a single read-only MemberId string.
 */
package com.jaldara.tw.net.result;

public class SmsCheck extends BaseResult {
  private String MemberId;

  public String getMemberId() {
    return MemberId;
  }
}
