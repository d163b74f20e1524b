/*
 * Nests a body that holds one account object of three strings. Each level is null until built from
 * the outside in.
 */
package com.jaldara.tw.net.request;

public class SoapXmlRequest {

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
