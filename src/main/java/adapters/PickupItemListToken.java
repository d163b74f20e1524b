/*
 * Keeps the full ArrayList of pickupItem type for Gson despite erasure.
 */
package adapters;

import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.net.result.StoreInfoResult;

import java.util.ArrayList;

public final class PickupItemListToken extends TypeToken<ArrayList<StoreInfoResult.pickupItem>> {
}
