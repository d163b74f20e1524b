/*
 * Captures the generic type ArrayList<QueryCardResult.OTGCard> so Gson can read and write the list
 * despite Java's type erasure.
 */
package com.jaldara.tw.util;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.QueryCardResult;

import java.util.ArrayList;

class SharedPreferencesHelper$2
  extends TypeToken<ArrayList<QueryCardResult.OTGCard>>
{
  private SharedPreferencesHelper helper;

  SharedPreferencesHelper$2(SharedPreferencesHelper helper) {
    this.helper = helper;
  }
}
