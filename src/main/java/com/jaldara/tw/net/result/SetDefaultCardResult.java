/*
 * Response result that extends BaseResult with one card number, CardNo, exposed read-only.
 */
package com.jaldara.tw.net.result;

public class SetDefaultCardResult extends BaseResult {
  /**
   * Only a getter is declared, and nothing in this class assigns CardNo.
   */
  private String CardNo;

  public String getCardNo() {
    return CardNo;
  }
}
