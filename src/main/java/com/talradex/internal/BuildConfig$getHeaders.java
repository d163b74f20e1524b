package com.talradex.internal;

interface getHeaders {
    void getMethod(String value);
    void AGRequest();
}
