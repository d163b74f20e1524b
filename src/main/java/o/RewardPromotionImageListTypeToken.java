/*
 * Gson type token that captures ArrayList<RewardPromotionImageResult.RewardPromotionImage> so Gson
 * can resolve the element type.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.RewardPromotionImageResult;

import java.util.ArrayList;

public final class RewardPromotionImageListTypeToken extends TypeToken<ArrayList<RewardPromotionImageResult.RewardPromotionImage>> {
}
