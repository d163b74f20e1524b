/*
 * Gson type token that captures ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory>
 * so Gson can resolve the element type.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;

import java.util.ArrayList;

public final class QueryTransactionHistoryListTypeToken extends TypeToken<ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory>> {
}
