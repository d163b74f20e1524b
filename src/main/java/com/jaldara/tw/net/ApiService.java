/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each abstract method pairs a GET or
 * POST with an absolute URL, so the Retrofit base URL matters only for the relative directions
 * path. Each method returns an unexecuted Call whose reply arrives as an untyped Gson JsonElement,
 * which the caller picks apart. Most POSTs take a ready-made RequestBody and get their JSON
 * Content-Type from the shared Header constant. The two that take a header map supply all their
 * headers per call instead, and the default methods at the end only forward under other names.
 */
package com.jaldara.tw.net;

import com.google.gson.JsonElement;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation. A Call it returns can be executed only once, so a retry
 * needs call.clone() or a fresh call to the method.
 */
public interface ApiService {

    /**
     * A single header in Retrofit's name:value form. Retrofit sends it as the request's
     * Content-Type, in place of the media type the RequestBody was built with.
     */
    String Header = "Content-Type:application/json; charset=utf-8";
    //抓取最新版本號
    @Headers({Header})
    @GET("https://app.brand.example/4.7.7/api/getVersion")
    Call<JsonElement> getVersion(@Query("app_version") String app_version);
    /**
     * Its counterpart cslPushToken below is what unregisterPushToken at the end forwards to, so
     * moving either path affects both registration and unregistration.
     */
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/regPushToken")
    Call<JsonElement> regPushToken(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/cslPushToken")
    Call<JsonElement> cslPushToken(@Body RequestBody body);

    @POST("https://app.brand.example/4.7.7/api/otg_loginByEmail")
    Call<JsonElement> loginByEmail(@Body RequestBody body, @HeaderMap Map<String,String> headerMap);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_logout")
    Call<JsonElement> logout(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_updatePassWord")
    Call<JsonElement> updatePassword(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_forgetPasswordByEmail")
    Call<JsonElement> forgetPasswordByEmail(@Body RequestBody body);

    /**
     * certifyOpenPoint at the end forwards here, and connectOpenPoint forwards to getAuth below,
     * so each of these endpoints is used under two names.
     */
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/op_certification")
    Call<JsonElement> certify(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/op_getAUTH")
    Call<JsonElement> getAuth(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_validateGoldCard")
    Call<JsonElement> validateGoldCard(@Body RequestBody body);


    /**
     * Food and drink details have separate endpoints. getMenuDetailDrink sits further down, next
     * to getMenu and getMenuStatus.
     */
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mop_getMenuDetailFood")
    Call<JsonElement> getMenuDetailFood(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mop_getPickupTime")
    Call<JsonElement> getPickupTime(@Body RequestBody body);
    /**
     * queryCardList, queryCardDetail below and queryCard further down reach three separate
     * endpoints, so one cannot stand in for another.
     */
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_queryCardList")
    Call<JsonElement> queryCardList(@Body RequestBody body);
    //卡片資訊
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_queryCardDetail")
    Call<JsonElement> queryCardDetail(@Body RequestBody body);
    //更新預設卡片
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_updateCardDefault")
    Call<JsonElement> updateCardDefault(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_updateMemberGid")
    Call<JsonElement> updateMemberGid(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_smsValidateCheck")
    Call<JsonElement> smsValidateCheck(@Body RequestBody body);
    //行動點餐付款
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mop_confirmPayment")
    Call<JsonElement> confirmPayment(@Body RequestBody body);
    //商城購物紀錄
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mop_orderHistory")
    Call<JsonElement> getOrderHistory(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mop_getReceiptInfo")
    Call<JsonElement> getReceiptInfo(@Body RequestBody body);

    //交易明細
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mop_orderHistoryDetail")
    Call<JsonElement> getOrderHistoryDetail(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mop_getMOPIntro")
    Call<JsonElement> getMopIntro(@Body RequestBody body);


    /**
     * orderMenuStatus at the end forwards here, and orderReward forwards to getRewards below.
     */
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mop_getMenuStatus")
    Call<JsonElement> getMenuStatus(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mop_getMenu")
    Call<JsonElement> getMenu(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mop_getMenuDetailDrink")
    Call<JsonElement> getMenuDetailDrink(@Body RequestBody body);
    //購買中每個商品價格資訊
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mop_getCalculate")
    Call<JsonElement> getCalculate(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mop_getRewards")
    Call<JsonElement> getRewards(@Body RequestBody body);

    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/getAppQRCode")
    Call<JsonElement> getAppQrCode(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mobileBarCode")
    Call<JsonElement> mobileBarCode(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_updateCommonCarrier")
    Call<JsonElement> updateCommonCarrier(@Body RequestBody body);


    //完成點餐前檢查優惠券的有無
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mop_checkDiscount")
    Call<JsonElement> checkDiscount(@Body RequestBody body);
    /**
     * multiQueryTxn and queryTxn further down reach different endpoints and are not
     * interchangeable.
     */
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/svc_multiplequeryTxn")
    Call<JsonElement> multiQueryTxn(@Body RequestBody body);

    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/getqueryCard")
    Call<JsonElement> queryCard(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_queryAddr")
    Call<JsonElement> queryAddr(@Body RequestBody body);
    /**
     * queryMember and crmQueryMember further down reach different endpoints despite the similar
     * names.
     */
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_queryMember")
    Call<JsonElement> queryMember(@Body RequestBody body);
    /**
     * Takes no body and no Header: it is a GET to a fixed URL whose target query parameter picks
     * the content set. getCatCake, getCoffeeStory, getCatalog, getProduct, getCake, getDpSection,
     * getHomeProduct and getFeedCard follow the same pattern with other target values.
     */
    @GET("https://www.brand.example/app/query2.serx?target=popupBanner")
    Call<JsonElement> getPopupBanner();
    /**
     * Posts to a host of its own rather than the app API host. getGoldRewardImage at the end
     * forwards here.
     */
    @Headers({Header})
    @POST("https://goldreward.brand.example/api/queryimages")
    Call<JsonElement> queryImages(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/crm_querytransactionhistory")
    Call<JsonElement> crmQueryTransactionHistory(@Body RequestBody body);
    @GET("https://www.brand.example/app/query2.serx?target=catCake")
    Call<JsonElement> getCatCake();

    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mop_getStoreLocations")
    Call<JsonElement> getStoreLocations(@Body RequestBody body);
    @GET("https://www.brand.example/app/query2.serx?target=coffeeStory")
    Call<JsonElement> getCoffeeStory();
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_getPromotion")
    Call<JsonElement> getPromotion(@Body RequestBody body);
    @GET("https://www.brand.example/app/query2.serx?target=catalog")
    Call<JsonElement> getCatalog();
    /**
     * Uses the same web host as the target queries, but a different path with no parameters at
     * all.
     */
    @GET("https://www.brand.example/stores/storeEvent.serx")
    Call<JsonElement> getStoreEvent();
    //地圖服務
    @GET("api/directions/json")
    Call<JsonElement> getDirections(@QueryMap Map<String, String> options);
    /**
     * getStores and getStoreFilters share one path and differ only in the fixed event value in the
     * query string, so a typo in either value silently fetches the other list.
     */
    @GET("https://www.brand.example/app/storeSearch.serx?event=9010")
    Call<JsonElement> getStoreSearchEvent9010();
    @GET("https://www.brand.example/app/storeSearch.serx?event=9014")
    Call<JsonElement> getStoreSearchEvent9014();

    @GET("https://www.brand.example/app/query2.serx?target=product")
    Call<JsonElement> getProduct();
    /**
     * Retrofit appends id after the fixed target parameter. For example, id "A1" gives
     * ?target=productInfo&id=A1. A null id drops the parameter and leaves only target.
     */
    @GET("https://www.brand.example/app/query2.serx?target=productInfo")
    Call<JsonElement> getProductInfo(@Query("id") String id);
    @GET("https://www.brand.example/app/query2.serx?target=cake")
    Call<JsonElement> getCake();
    @GET("https://www.brand.example/app/query2.serx?target=DPSection")
    Call<JsonElement> getDpSection();
    @GET("https://www.brand.example/app/query2.serx?target=homeProduct")
    Call<JsonElement> getHomeProduct();
    @GET("https://www.brand.example/app/query2.serx?target=feedCard")
    Call<JsonElement> getFeedCard();

    /**
     * multipleReload and reloadNew below reach different endpoints. reloadPayment at the end
     * forwards to reloadNew.
     */
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_multipleReload")
    Call<JsonElement> multipleReload(@Body RequestBody body);
    //line 解除綁定
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_unbindLINEOA")
    Call<JsonElement> unbindLineOa(@Body RequestBody body);
    //歡迎詞
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/getGreetings")
    Call<JsonElement> getGreetings(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/donateCode")
    Call<JsonElement> donateCode(@Body RequestBody body);
    /**
     * updateMember and updateMemberGid reach different endpoints, and only updateMemberGid is
     * behind unbindGid.
     */
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_updateMember")
    Call<JsonElement> updateMember(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_updateCardNickname")
    Call<JsonElement> updateCardNickname(@Body RequestBody body);
    //綁定儲值卡
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_registerCard")
    Call<JsonElement> registerCard(@Body RequestBody body);
    //儲值
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_reloadNew")
    Call<JsonElement> reloadNew(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_queryTxn")
    Call<JsonElement> queryTxn(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_reloadBindCard")
    Call<JsonElement> reloadBindCard(@Body RequestBody body);
    //移除儲值卡
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_reloadRemoveCard")
    Call<JsonElement> reloadRemoveCard(@Body RequestBody body);
    //轉贈
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_trans")
    Call<JsonElement> trans(@Body RequestBody body);
    //挂失
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_lost")
    Call<JsonElement> lost(@Body RequestBody body);

    /**
     * crmQueryReward and getRewards are different endpoints. orderReward forwards to getRewards,
     * not here.
     */
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/crm_queryreward")
    Call<JsonElement> crmQueryReward(@Body RequestBody body);

    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/crm_querymember")
    Call<JsonElement> crmQueryMember(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/crm_querypromotion")
    Call<JsonElement> crmQueryPromotion(@Body RequestBody body);

    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mop_arrivedNotify")
    Call<JsonElement> arrivedNotify(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/mop_borrowQuery")
    Call<JsonElement> borrowQuery(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/getmultipleConfirm")
    Call<JsonElement> getMultipleConfirm(@Body RequestBody body);

    @POST("https://app.brand.example/4.7.7/api/otg_eCardRegister")
    Call<JsonElement> eCardRegister(@Body RequestBody body, @HeaderMap Map<String, String> headerMap);

    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/otg_getLINEOAAccessToken")
    Call<JsonElement> getLineOaAccessToken(@Body RequestBody body);
    @Headers({Header})
    @POST("https://app.brand.example/4.7.7/api/getRefreshTokenAccessToken")
    Call<JsonElement> getRefreshTokenAccessToken(@Body RequestBody body);
    /**
     * Follows the getProductInfo pattern: id is appended after the fixed target parameter.
     */
    @GET("https://www.brand.example/app/query2.serx?target=cakeInfo")
    Call<JsonElement> getCakeInfo(@Query("id") String id);

    // The names the callers use for the endpoints above; each calls the endpoint it names.
    default Call<JsonElement> getAccessToken(RequestBody body) {
        // Retrofit runs default methods as plain Java. Each alias therefore returns the very Call
        // its target builds, with that target's URL, headers and body unchanged.
        return getRefreshTokenAccessToken(body);
    }
    default Call<JsonElement> multipleConfirm(RequestBody body) {
        return getMultipleConfirm(body);
    }
    default Call<JsonElement> queryGreetings(RequestBody body) {
        return getGreetings(body);
    }
    default Call<JsonElement> queryBorrowList(RequestBody body) {
        return borrowQuery(body);
    }
    default Call<JsonElement> certifyOpenPoint(RequestBody body) {
        return certify(body);
    }
    default Call<JsonElement> connectOpenPoint(RequestBody body) {
        return getAuth(body);
    }
    default Call<JsonElement> connectLine(RequestBody body) {
        return getLineOaAccessToken(body);
    }
    default Call<JsonElement> disconnectLine(RequestBody body) {
        return unbindLineOa(body);
    }
    /**
     * There is no separate unbind endpoint here. Unbinding rests entirely on the body the caller
     * sends to the member-gid update.
     */
    default Call<JsonElement> unbindGid(RequestBody body) {
        return updateMemberGid(body);
    }
    default Call<JsonElement> unregisterPushToken(RequestBody body) {
        return cslPushToken(body);
    }
    default Call<JsonElement> editCardNickName(RequestBody body) {
        return updateCardNickname(body);
    }
    default Call<JsonElement> reportLostCard(RequestBody body) {
        return lost(body);
    }
    default Call<JsonElement> reloadPayment(RequestBody body) {
        return reloadNew(body);
    }
    default Call<JsonElement> confirmOrderPayment(RequestBody body) {
        return confirmPayment(body);
    }
    default Call<JsonElement> orderMenuStatus(RequestBody body) {
        return getMenuStatus(body);
    }
    default Call<JsonElement> orderReward(RequestBody body) {
        return getRewards(body);
    }
    default Call<JsonElement> orderPromoCode(RequestBody body) {
        return checkDiscount(body);
    }
    default Call<JsonElement> getOrderDetail(RequestBody body) {
        return getOrderHistoryDetail(body);
    }
    default Call<JsonElement> queryPromotion(RequestBody body) {
        // queryPromotion reaches the CRM promotion endpoint, while queryPromotionImage below
        // reaches getPromotion. The names are easy to swap but hit different endpoints.
        return crmQueryPromotion(body);
    }
    default Call<JsonElement> queryPromotionImage(RequestBody body) {
        return getPromotion(body);
    }
    default Call<JsonElement> getGoldRewardImage(RequestBody body) {
        return queryImages(body);
    }
    default Call<JsonElement> getCakes() {
        return getCake();
    }
    /**
     * Cakes, drinks and their two category lists come from four separate content targets, so
     * showing a list with its categories takes two calls.
     */
    default Call<JsonElement> getCakesCategories() {
        return getCatCake();
    }
    default Call<JsonElement> getDrinks() {
        return getProduct();
    }
    default Call<JsonElement> getDrinksCategories() {
        return getCatalog();
    }
    default Call<JsonElement> getFeedCards() {
        return getFeedCard();
    }
    default Call<JsonElement> getHomeProducts() {
        return getHomeProduct();
    }
    default Call<JsonElement> getPopupBanners() {
        return getPopupBanner();
    }
    /**
     * getStores forwards to the 9010 store search and getStoreFilters to the 9014 one.
     */
    default Call<JsonElement> getStores() {
        return getStoreSearchEvent9010();
    }
    default Call<JsonElement> getStoreFilters() {
        return getStoreSearchEvent9014();
    }
}
