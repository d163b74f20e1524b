/*
 * Captures List of RewardList for Gson, since erasure leaves a plain List without its element
 * type.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.util.List;

public final class OrderHistoryDetailRewardListTypeToken extends TypeToken<List<OrderHistoryDetailResult.HistoryDetail.ItemList.RewardList>> {
}
