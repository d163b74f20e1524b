/*
 * Captures ArrayList of pickupPointList as a generic Type, so each deserialized entry is that
 * nested class.
 */
package typetokens;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.StoreInfoResult;

import java.util.ArrayList;

public final class StorePickupPointListTypeToken extends TypeToken<ArrayList<StoreInfoResult.pickupItem.pickupPointList>> {
}
