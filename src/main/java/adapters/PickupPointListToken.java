/*
 * Keeps the nested pickupPointList element type of an ArrayList available to Gson at runtime.
 */
package adapters;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.StoreInfoResult;

import java.util.ArrayList;

public final class PickupPointListToken extends TypeToken<ArrayList<StoreInfoResult.pickupItem.pickupPointList>> {
}
