/*
 * Same public-field chain as SoapXmlResponse, from body through accountResponse to accountResult,
 * but the leaf carries returnCode with returnMessage instead of a password.
 */
package com.jaldara.tw.net.result;

public class SoapXmlSuccessResponse {
  public SoapXmlResponseBody body;

  public static class SoapXmlResponseBody {
    public AccountResponse accountResponse;

    public static class AccountResponse {
      public AccountResult accountResult;

      public static class AccountResult {
        public String returnCode;
        public String returnMessage;
      }
    }
  }
}
