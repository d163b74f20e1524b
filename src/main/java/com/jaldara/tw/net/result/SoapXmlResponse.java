/*
 * Plain public-field tree, body to accountResponse to accountResult, whose leaf holds the password
 * and returnCode strings.
 */
package com.jaldara.tw.net.result;

public class SoapXmlResponse {
  public SoapXmlResponseBody body;

  public static class SoapXmlResponseBody {
    public AccountResponse accountResponse;

    public static class AccountResponse {
      public AccountResult accountResult;

      public static class AccountResult {
        /**
         * To reach this, read body.accountResponse.accountResult; each level must be non-null
         * first.
         */
        public String password;
        public String returnCode;
      }
    }
  }
}
