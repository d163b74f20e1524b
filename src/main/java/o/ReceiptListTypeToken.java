/*
 * Gson type token that captures List<ReceiptInfoResult.InfoResult.ReceiptList> so the element type
 * survives erasure.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.ReceiptInfoResult;

import java.util.List;

public final class ReceiptListTypeToken extends TypeToken<List<ReceiptInfoResult.InfoResult.ReceiptList>> {
}
