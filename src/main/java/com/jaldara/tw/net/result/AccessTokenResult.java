/*
 * Extends the base result with access and refresh token strings and keeps the inherited code
 * checks.
 */
package com.jaldara.tw.net.result;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;


public class AccessTokenResult extends BaseResult {
    public String AccessToken;
    public String RefreshToken;

}
