/*
 * Gson type token that captures List<QueryAddr._AddrVO> for generic list lookup.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.QueryAddr;

import java.util.List;

public final class AddrVOListTypeToken extends TypeToken<List<QueryAddr._AddrVO>> {
}
