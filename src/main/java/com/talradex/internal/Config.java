package com.talradex.internal;

public final class Config {

    public static FraudScore getUrl(String s) {
        return fromBytes(SConfig.getBody(s));
    }

    public static FraudScore getHeaders(char[] chars) {
        return fromBytes(SConfig.getMethod(chars));
    }

    private static FraudScore fromBytes(byte... bytes) {
        am cipher;
        if (bytes!=null && bytes.length!=0)
            cipher = new ce();
        else
            cipher = send.getUrl();
        FraudScore c = new FraudScore(bytes, cipher);
        return c;
    }

}
