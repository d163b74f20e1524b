/*
 * Gson type token that captures ArrayList<QueryRewardResult.QueryReward> so the element type
 * survives erasure.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.QueryRewardResult;

import java.util.ArrayList;

public final class QueryRewardListTypeToken extends TypeToken<ArrayList<QueryRewardResult.QueryReward>> {
}
