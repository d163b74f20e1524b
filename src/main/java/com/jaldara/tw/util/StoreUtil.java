/*
 * Keeps app-wide store state in static fields and provides helpers built on it: the filter list
 * fetched by loadStoreFilters, the filter names the user picked, and the last known position in
 * currentLat and currentLon. matchesSelectedFilters and isWithinRange read that shared state to
 * decide whether one store passes. sortByDistance orders a list by distance from a given point.
 * openDirections sends the current position and a destination to a map viewer. Search history goes
 * through SharedPreferencesHelper, and store images load through Glide.
 */
package com.jaldara.tw.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.model.LatLng;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.StoreFilterResultCallBack;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.StoreFilterResult;
import com.jaldara.tw.net.result.StoreResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreUtil {

    public static String TAG = "StoreUtil";

    public static StoreResult.Store selectedStore;
    public static ArrayList<String> selectedFilters = new ArrayList<>();
    public static List<StoreFilterResult.StoreFilter> storeFilters = new ArrayList<>();
    public static boolean locationEnabled = true;
    /**
     * Both start at 0.0. isWithinRange treats the pair 0,0 as no position yet, while
     * openDirections sends the values as the start point unchanged.
     */
    public static double currentLat, currentLon;

    public static long CREATION_ID = 10;
    public static long NOTIFICATION_ID = 20;
    public static long BOUNDARY_ID = 30;

    //是否有選取的篩選器
    public static int selectedFilterCount(){
        return selectedFilters.size();
    }

    //清空篩選器
    public static void clearSelectedFilters() {
        // Assigns a new empty list instead of clearing the old one, so a list reference obtained
        // earlier keeps its entries.
        selectedFilters = new ArrayList<>();
    }
    /** Nearest first from (lat, lon); each store keeps its distance in metres. */
    public static List<StoreResult.Store> sortByDistance(List<StoreResult.Store> stores, double lat, double lon) {
        for (StoreResult.Store store : stores) {
            // Writes the distance into each store object, so the caller's stores are changed as
            // well as reordered.
            store.setDistance(GlobalClass.getDistance(lat, lon, store.getLat(), store.getLon()));
        }
        // Sorts the given list in place and returns that same list; for example, distances 300,
        // 120 and 800 come out as 120, 300, 800.
        Collections.sort(stores, (a, b) -> Double.compare(a.getDistance(), b.getDistance()));
        return stores;
    }

    //手機與商店的距離是否在某範圍內
    public static boolean isWithinRange(StoreResult.Store store){
        double tilte = 1500;
        // When no position is known yet, every store counts as in range.
        if(currentLon == 0 && currentLat == 0)
            return true;
        float distance = GlobalClass.getDistance(currentLat, currentLon, store.getLat(), store.getLon());
        // The test is strictly greater, so a store at exactly 1500 in getDistance's unit still
        // passes, and 1500.1 fails.
        if(distance > tilte)
            return false;
        return true;
    }

    //把選取的商店篩選器加進來
    public static void setSelectedFilters(ArrayList<String> selectedFilters) {
        StoreUtil.selectedFilters.clear();
        // Copies the entries into the existing shared list, keeping the same list object.
        StoreUtil.selectedFilters.addAll(selectedFilters);
        LogUtil.trace();
    }

    //商店篩選器是否符合
    public static boolean matchesSelectedFilters(StoreResult.Store store) {
        ArrayList<String> filter = store.getFilter();;
        // Every selected name must appear in the store's filters (an AND match); with nothing
        // selected the loop never runs and the store matches.
        for (int i = 0; i < selectedFilters.size(); i++) {
            LogUtil.trace();
            // A store with no filter list fails as soon as at least one filter is selected.
            if(filter == null)
                return false;
            boolean aboutFilterChecked = false;
            for (int c = 0; c < filter.size(); c++) {
                LogUtil.trace();
                if (selectedFilters.get(i).equals(filter.get(c))) {
                    LogUtil.trace();
                    aboutFilterChecked = true;
                }
            }
            if(!aboutFilterChecked)
                return false;
        }
        return true;
    }

    public static LatLng toLatLng(Double lat, Double lon){
        return new LatLng(lat, lon);
    }

    public static void openDirections(Activity activity, String endLat, String endLon) {
        String urlAppend = "http://maps.google.com/maps?f=d&hl=en";
        // String coordinates go into the URL exactly as given, and the start point is the stored
        // current position.
        urlAppend += "&saddr=" + currentLat + "," + currentLon + "&daddr=" + endLat + "," + endLon + "";
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlAppend)));
    }

    public static void openDirections(Activity activity, double endLat, double endLon) {
        String urlAppend = "http://maps.google.com/maps?f=d&hl=en";
        urlAppend += "&saddr=" + currentLat + "," + currentLon + "&daddr=" + endLat + "," + endLon + "";
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlAppend)));
    }

    public static void saveSearchHistory(String his){
        ArrayList<String> history = SharedPreferencesHelper.getInstance().getSearchHistory();
        if(history != null) {
            for(int i=0; i<history.size(); i++){
                // Only the first equal entry is removed before the new one goes to the front, so
                // searching "b" again turns [a, b, c] into [b, a, c]; the list has no size limit.
                if(history.get(i).equals(his)){
                    history.remove(i);
                    break;
                }
            }
            history.add(0, his);
        }else{
            history = new ArrayList<>();
            history.add(his);
        }
        SharedPreferencesHelper.getInstance().setSearchHistory(history);
    }

    public static ArrayList<String> getSearchHistory(){
        ArrayList<String> history = SharedPreferencesHelper.getInstance().getSearchHistory();
        // Never returns null, so callers can iterate the result straight away.
        if(history == null)
            history = new ArrayList<>();
        return history;
    }

    public static void loadStoreImage(ImageView ivImage, Context context, String imgUrl){
        if (ivImage == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // The same drawable shows while loading and after a failed load.
        options.placeholder(R.drawable.image_reload)
                .error(R.drawable.image_reload);

        // imgUrl is appended directly after the fixed host, so it supplies the path part of the
        // address.
        Glide.with(context)
                .load("https://www.store-app.example" + imgUrl)
                .apply(options)
                .into(ivImage);
    }

    public static StoreFilterResult.StoreFilter findFilterByFieldName(String input){
        for (int i=0;i<storeFilters.size();i++){
            // Returns the first filter whose field name equals input, or null when none does,
            // including before storeFilters has been loaded.
            if(storeFilters.get(i).getFieldName().equals(input)){
                return storeFilters.get(i);
            }
        }
        return null;
    }

    /**
     * Shows the loading indicator, then fetches the filter list asynchronously. Both outcomes hide
     * the indicator first. Success replaces storeFilters, which findFilterByFieldName reads, and
     * failure goes to the activity's error handler. The optional responseListener is told last in
     * either case.
     */
    public static void loadStoreFilters(final MainActivity activity, ResponseListener<StoreFilterResult> responseListener){

        activity.showLoading();

        LogUtil.trace();
        WebServiceModel model = WebServiceModel.getInstance(activity);
        ResponseListener<StoreFilterResult> listener = new ResponseListener<StoreFilterResult>() {
            @Override
            public void onSuccess(StoreFilterResult baseResult) {
                LogUtil.trace();
                activity.hideLoading();
                storeFilters = baseResult.getFilters();
                if (responseListener != null)
                    responseListener.onSuccess(baseResult);
            }

            @Override
            public void onFailure(BaseResult baseResult, Throwable error) {
                LogUtil.trace();
                activity.hideLoading();
                activity.handleError(baseResult, error);
                if (responseListener != null)
                    responseListener.onFailure(baseResult, error);
            }
        };
        // The inner listener travels to the callback inside APICustomObject, so the callback can
        // report back to it.
        APICustomObject customObject = new APICustomObject();
        customObject.listener = listener;
        BaseCallBack callBack = new StoreFilterResultCallBack();
        callBack.customObject = customObject;
        model.apiService.getStoreFilters().enqueue(callBack);

    }
}
