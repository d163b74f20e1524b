/*
 * Mirrors the nested shape of SoapXmlRequest, but its types are distinct, so an instance of one
 * cannot stand in for the other.
 */
package com.jaldara.tw.net.request;

public class SoapXmlSuccessRequest {

    public SoapXmlRequestBody body;

    public static class SoapXmlRequestBody {

        public StarbuckRadiusAccount addStarbuckRadiusAccount;

        public static class StarbuckRadiusAccount {

            public String userId;
            public String srcAddress;
            public String sysId;
        }
    }
}
