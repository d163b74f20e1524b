/*
 * Records ArrayList of RewardItem as a full generic Type available at runtime for deserialization.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.util.ArrayList;

public final class OrderHistoryRewardItemListTypeToken extends TypeToken<ArrayList<OrderHistoryResult.RewardItem>> {
}
