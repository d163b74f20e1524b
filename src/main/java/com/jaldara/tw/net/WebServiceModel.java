package com.jaldara.tw.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.GeneralCallBack;
import com.jaldara.tw.net.callback.GoogleDirectionCallBack;
import com.jaldara.tw.net.callback.MultipleConfirmCallBack;
import com.jaldara.tw.net.callback.StoreEventCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.request.AddRemoveCardRequest;
import com.jaldara.tw.net.request.CardTransferRequest;
import com.jaldara.tw.net.request.MultipleConfirmRequest;
import com.jaldara.tw.net.request.MultipleReloadRequest;
import com.jaldara.tw.net.request.QrCodeRequest;
import com.jaldara.tw.net.request.QueryRewardRequest;
import com.jaldara.tw.net.request.RegisterRequest;
import com.jaldara.tw.net.request.RequestArrivedNotify;
import com.jaldara.tw.net.request.RequestOrderCalculate;
import com.jaldara.tw.net.request.RequestOrderItemDetail;
import com.jaldara.tw.net.request.RequestPaymentTransactionHistory;
import com.jaldara.tw.net.request.RequestPickUpTime;
import com.jaldara.tw.net.result.ArrivedNotifyResult;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.CardTransferResult;
import com.jaldara.tw.net.result.ForceUpdateResult;
import com.jaldara.tw.net.result.LoginResult;
import com.jaldara.tw.net.result.MobileBarCodeResult;
import com.jaldara.tw.net.result.MultipleConfirmResult;
import com.jaldara.tw.net.result.MultipleReloadResult;
import com.jaldara.tw.net.result.OrderCalculateResult;
import com.jaldara.tw.net.result.OrderHistoryResult;
import com.jaldara.tw.net.result.OrderIntroResult;
import com.jaldara.tw.net.result.OrderItemResult;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;
import com.jaldara.tw.net.result.OrderPickUpTimeResult;
import com.jaldara.tw.net.result.PcodeResult;
import com.jaldara.tw.net.result.PushTokenResult;
import com.jaldara.tw.net.result.QrCodeResult;
import com.jaldara.tw.net.result.QueryAddr;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.net.result.QueryMemberIgnifyResult;
import com.jaldara.tw.net.result.QueryPaymentHistoryResult;
import com.jaldara.tw.net.result.QueryPromotionResult;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.net.result.RegisterCardResult;
import com.jaldara.tw.net.result.RegisterResult;
import com.jaldara.tw.net.result.SetDefaultCardResult;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.net.result.UpdateMemberResult;
import com.jaldara.tw.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one way the screens reach the backend: each method builds its body with JsonHelper,
 * enqueues the matching ApiService call with its callback, and hands the parsed result to the
 * caller's listener. Several names call one endpoint; the first of each group serves, the others
 * point at it.
 */
public class WebServiceModel {
    /**
     * Created on the first getInstance; every later call shares its client and services.
     */
    public static WebServiceModel instance;
    public static MainActivity mainActivity;
    /**
     * Overwritten by each getInstance call with an activity, so it is the last activity that
     * asked, not necessarily the one showing.
     */
    public static Activity currentActivity;

    /**
     * Where every request goes instead of the host its URL names, e.g. "http://127.0.0.1:8080";
     * empty (the default) leaves the URLs as they are. The system property jaldara.api.host sets
     * it too.
     */
    public static String apiHost = "";

    /** Base of the one relative endpoint, getDirections. */
    static final String BASE_URL = "https://maps.googleapis.com/maps/";

    /** The client every call goes through (the host setting included). */
    public final OkHttpClient client;

    public ApiService service;
    public ApiService api;
    public ApiService memberApiService;
    public ApiService apiService;

    private WebServiceModel() {
        // One interceptor for every call: the host is rewritten first, then the token header is
        // added.
        client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // Read on each request, so a change takes effect on the next call without rebuilding
            // the client.
            String host = apiHost();
            if (!host.isEmpty()) {
                // The setting must be a full URL with a scheme; otherwise HttpUrl.get throws
                // IllegalArgumentException and the call fails.
                HttpUrl target = HttpUrl.get(host);
                HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
                request = request.newBuilder().url(url).build();
            }
            // Read on every request, so a sign-in or sign-out applies to the next call; a null or
            // empty token sends no Authorization header.
            String token = SharedPreferencesHelper.getInstance().getAccessToken();
            if (token != null && !token.isEmpty()) {
                // header replaces any Authorization header the request already had.
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            return chain.proceed(request);
        }).build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Callbacks are posted to the main thread, so listeners may touch views. Absolute endpoint
        // URLs ignore the base; it must end with a slash, as BASE_URL does.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // All four service fields are this one instance.
        apiService = retrofit.create(ApiService.class);
        service = apiService;
        api = apiService;
        memberApiService = apiService;
    }

    public static String apiHost() {
        // A non-empty field wins; a null or empty one falls through to the system property, whose
        // default is "".
        if (apiHost != null && !apiHost.isEmpty()) {
            return apiHost;
        }
        return System.getProperty("jaldara.api.host", "");
    }

    /**
     * The shared model. An activity passed in is remembered as the current one (and as the main
     * screen when it is MainActivity).
     */
    public static synchronized WebServiceModel getInstance(Context context) {
        // Synchronized, so two threads cannot create two models with two clients.
        if (instance == null) {
            instance = new WebServiceModel();
        }
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
            if (context instanceof MainActivity) {
                mainActivity = (MainActivity) context;
            }
        }
        return instance;
    }

    public static WebServiceModel create(Context context) {
        return getInstance(context);
    }

    /**
     * The listener reaches the callback through its custom object; each call gets a fresh
     * callback.
     */
    private void enqueue(Call<JsonElement> call, BaseCallBack<JsonElement> callBack, ResponseListener listener) {
        APICustomObject customObject = new APICustomObject();
        customObject.listener = listener;
        callBack.customObject = customObject;
        call.enqueue(callBack);
    }

    /**
     * GeneralCallBack parses the body into resultClass before the listener sees it.
     */
    private <T extends BaseResult> void enqueue(Call<JsonElement> call, Class<T> resultClass, ResponseListener listener) {
        enqueue(call, new GeneralCallBack<>(resultClass), listener);
    }

    /**
     * Hands a result to MainActivity's callback; a failure as its message.
     */
    private static ResponseListener toListener(final OnWebServiceInterface callback) {
        return new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(BaseResult result, Throwable t) {
                // The server's description comes before the error's message; with neither, the
                // caller gets "".
                String message = "";
                if (result != null && result.getCodeDescription() != null) {
                    message = result.getCodeDescription();
                } else if (t != null && t.getMessage() != null) {
                    message = t.getMessage();
                }
                callback.onFailure(message);
            }
        };
    }

    // ---- account ----

    public void login(String email, String password, ResponseListener listener) {
        String url = "https://app.brand.example/4.7.7/api/otg_loginByEmail";
        // The URL is only the input to generateHeaders; the request goes wherever
        // ApiService.loginByEmail points.
        Map<String, String> headers = ShapeSecurity.generateHeaders("POST", url);
        enqueue(apiService.loginByEmail(JsonHelper.loginBody(email, password), headers), LoginResult.class, listener);
    }

    public void register(RegisterRequest request, ResponseListener listener) {
        // As in login, this URL only feeds generateHeaders.
        String url = "https://app.brand.example/4.7.7/api/otg_eCardRegister";
        Map<String, String> headers = ShapeSecurity.generateHeaders("POST", url);
        enqueue(apiService.eCardRegister(JsonHelper.registerBody(request), headers), RegisterResult.class, listener);
    }

    public void forgetPasswordByEmail(String email, ResponseListener listener) {
        enqueue(apiService.forgetPasswordByEmail(JsonHelper.createOpenPointBody(email)), BaseResult.class, listener);
    }

    public void updateMember(RegisterRequest request, ResponseListener listener) {
        enqueue(apiService.updateMember(JsonHelper.registerBody(request)), UpdateMemberResult.class, listener);
    }

    public void queryAddress(String type, String zoneVer, ResponseListener listener) {
        enqueue(apiService.queryAddr(JsonHelper.queryAddressBody(type, zoneVer)), QueryAddr.class, listener);
    }

    public void verifyForgotPasscode(String email, String smsCode, ResponseListener listener) {
        enqueue(apiService.smsValidateCheck(JsonHelper.smsValidateBody(email, smsCode)), LoginResult.class, listener);
    }

    /**
     * Gives the caller the update notice to show (the server sends one only when a newer version
     * exists), or "".
     */
    public void checkVersion(String appVersion, final OnWebServiceInterface callback) {
        final ResponseListener listener = toListener(callback);
        // Wrapped, so the caller gets the notice String rather than the parsed result.
        enqueue(apiService.getVersion(appVersion), ForceUpdateResult.class, new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                ForceUpdateResult.Result update = ((ForceUpdateResult) result).getResult();
                String notice = "";
                // A missing result or notification gives "", so callers always get a String.
                if (update != null && update.getNotification() != null) {
                    notice = update.getNotification();
                }
                listener.onSuccess(notice);
            }

            @Override
            public void onFailure(BaseResult result, Throwable t) {
                listener.onFailure(result, t);
            }
        });
    }

    /**
     * Registers the stored push token for this device.
     */
    public void registerPushToken(ResponseListener listener) {
        // Sends whatever push token is stored; nothing here checks it for null or empty.
        enqueue(apiService.regPushToken(JsonHelper.toRequestBody(SharedPreferencesHelper.getInstance().getPushToken())), PushTokenResult.class, listener);
    }

    public void syncDevice(ResponseListener listener) {
        // The same call as registerPushToken.
        registerPushToken(listener);
    }

    /**
     * Sends the member's mobile barcode carrier.
     */
    public void syncAccount(String carrier, ResponseListener listener) {
        enqueue(apiService.updateCommonCarrier(JsonHelper.commonCarrierBody(carrier)), UpdateMemberResult.class, listener);
    }

    public void queryNotification(ResponseListener listener) {
        enqueue(apiService.crmQueryPromotion(JsonHelper.createRequest()), QueryPromotionResult.class, listener);
    }

    public void queryMember(ResponseListener listener) {
        enqueue(apiService.queryMember(JsonHelper.createRequest()), QueryMember.class, listener);
    }

    public void queryMember(OnWebServiceInterface callback) {
        queryMember(toListener(callback));
    }

    public void queryMemberIgnify(ResponseListener listener) {
        enqueue(apiService.crmQueryMember(JsonHelper.createRequest()), QueryMemberIgnifyResult.class, listener);
    }

    // ---- cards ----

    public void queryCardList(ResponseListener listener) {
        enqueue(apiService.queryCardList(JsonHelper.createRequest()), QueryCardListResult.class, listener);
    }

    public void queryCardDetail(String cardNo, ResponseListener listener) {
        enqueue(apiService.queryCardDetail(JsonHelper.cardDetailBody(cardNo)), QueryCardDetailResult.class, listener);
    }

    /**
     * All of the member's cards.
     */
    public void queryCard(ResponseListener listener) {
        // The no-argument body; the card-number variant below uses the same endpoint with a card
        // body.
        enqueue(apiService.queryCard(JsonHelper.createRequest()), QueryCardResult.class, listener);
    }

    /**
     * One card's details.
     */
    public void queryCard(String cardNo, ResponseListener listener) {
        // Goes to the detail endpoint, unlike the callback variant, which filters the queryCard
        // list.
        queryCardDetail(cardNo, listener);
    }

    /**
     * One card, handed over as the OTGCard of that number.
     */
    public void queryCard(final String cardNo, OnWebServiceInterface callback) {
        final ResponseListener listener = toListener(callback);
        // The same endpoint as the list query, with a card-number body; the matching card is
        // picked out below.
        enqueue(apiService.queryCard(JsonHelper.queryCardBody(cardNo)), QueryCardResult.class, new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                QueryCardResult.OTGCard found = null;
                ArrayList<QueryCardResult.OTGCard> cards = ((QueryCardResult) result).getCardList();
                if (cards != null) {
                    for (QueryCardResult.OTGCard card : cards) {
                        // A null cardNo, an empty list or no match all give null.
                        if (cardNo != null && cardNo.equals(card.getCardNo())) {
                            found = card;
                            break;
                        }
                    }
                }
                // Not finding the card is still a success, with null as the result.
                listener.onSuccess(found);
            }

            @Override
            public void onFailure(BaseResult result, Throwable t) {
                listener.onFailure(result, t);
            }
        });
    }

    public void setDefaultCard(String cardNo, ResponseListener listener) {
        enqueue(apiService.updateCardDefault(JsonHelper.queryCardBody(cardNo)), SetDefaultCardResult.class, listener);
    }

    public void updateDefaultCard(String cardNo, ResponseListener listener) {
        setDefaultCard(cardNo, listener);
    }

    public void addRemoveCard(AddRemoveCardRequest request, ResponseListener listener) {
        // Adding and removing go to one endpoint; actionType tells the server which.
        enqueue(apiService.registerCard(JsonHelper.cardModifyBody(request.actionType, request.cardNo, request.validationCode, request.defaultCard)),
                RegisterCardResult.class, listener);
    }

    public void transferCard(CardTransferRequest request, ResponseListener listener) {
        enqueue(apiService.trans(JsonHelper.cardTransferBody(request)), CardTransferResult.class, listener);
    }

    public void cardTransfer(CardTransferRequest request, ResponseListener listener) {
        transferCard(request, listener);
    }

    public void multipleReload(MultipleReloadRequest request, ResponseListener listener) {
        enqueue(apiService.multipleReload(JsonHelper.multipleReloadBody(request)), MultipleReloadResult.class, listener);
    }

    /**
     * Confirms a reload paid at the gateway.
     */
    public void multipleConfirm(MultipleConfirmRequest request, ResponseListener listener) {
        // MultipleConfirmCallBack parses this one instead of GeneralCallBack; the request is sent
        // as it is, without a JsonHelper builder.
        enqueue(apiService.getMultipleConfirm(JsonHelper.toRequestBody(request)), new MultipleConfirmCallBack<>(MultipleConfirmResult.class), listener);
    }

    public void queryQrCode(QrCodeRequest request, ResponseListener listener) {
        enqueue(apiService.getAppQrCode(JsonHelper.qrCodeBody(request)), QrCodeResult.class, listener);
    }

    public void getQrCode(QrCodeRequest request, ResponseListener listener) {
        queryQrCode(request, listener);
    }

    // ---- history and rewards ----

    public void queryPaymentHistory(RequestPaymentTransactionHistory request, ResponseListener listener) {
        enqueue(apiService.multiQueryTxn(JsonHelper.paymentHistoryBody(request)), QueryPaymentHistoryResult.class, listener);
    }

    public void queryTransactionHistory(ResponseListener listener) {
        enqueue(apiService.crmQueryTransactionHistory(JsonHelper.transactionHistoryBody()), QueryTransactionHistoryResult.class, listener);
    }

    /**
     * All history kinds below make this one call with the same body; nothing here filters by kind.
     */
    public void queryRewardHistory(ResponseListener listener) {
        queryTransactionHistory(listener);
    }

    public void queryStarHistory(ResponseListener listener) {
        queryTransactionHistory(listener);
    }

    public void queryGoldStarHistory(ResponseListener listener) {
        queryTransactionHistory(listener);
    }

    public void queryGoldTransactionHistory(ResponseListener listener) {
        queryTransactionHistory(listener);
    }

    public void queryAnniversaryHistory(ResponseListener listener) {
        queryTransactionHistory(listener);
    }

    public void queryChargeHistory(ResponseListener listener) {
        queryTransactionHistory(listener);
    }

    public void queryReward(QueryRewardRequest request, ResponseListener listener) {
        enqueue(apiService.crmQueryReward(JsonHelper.queryRewardBody(request)), QueryRewardResult.class, listener);
    }

    // ---- mobile order ----

    public void getOrderIntro(ResponseListener listener) {
        enqueue(apiService.getMopIntro(JsonHelper.createRequest()), OrderIntroResult.class, listener);
    }

    public void queryOrderIntro(ResponseListener listener) {
        getOrderIntro(listener);
    }

    public void requestOrderIntro(ResponseListener listener) {
        getOrderIntro(listener);
    }

    public void getMenuCategories(String storeId, ResponseListener listener) {
        enqueue(apiService.getMenu(JsonHelper.storeMenuBody(storeId)), OrderMenuCategoryResult.class, listener);
    }

    public void getOrderMenuCategory(String storeId, ResponseListener listener) {
        getMenuCategories(storeId, listener);
    }

    public void getDrinkDetail(RequestOrderItemDetail request, ResponseListener listener) {
        enqueue(apiService.getMenuDetailDrink(JsonHelper.drinkDetailBody(request)), OrderItemResult.class, listener);
    }

    public void getFoodDetail(RequestOrderItemDetail request, ResponseListener listener) {
        enqueue(apiService.getMenuDetailFood(JsonHelper.foodDetailBody(request)), OrderItemResult.class, listener);
    }

    public void orderCalculate(RequestOrderCalculate request, ResponseListener listener) {
        enqueue(apiService.getCalculate(JsonHelper.orderCalculateBody(request)), OrderCalculateResult.class, listener);
    }

    public void getOrderHistory(ResponseListener listener) {
        enqueue(apiService.getOrderHistory(JsonHelper.createRequest()), OrderHistoryResult.class, listener);
    }

    public void queryOrderHistory(ResponseListener listener) {
        getOrderHistory(listener);
    }

    public void getOrderPickUpTime(ArrayList<RequestPickUpTime> requests, ResponseListener listener) {
        enqueue(apiService.getPickupTime(JsonHelper.pickUpTimeBody(requests)), OrderPickUpTimeResult.class, listener);
    }

    public void queryPickUpTime(ArrayList<RequestPickUpTime> requests, ResponseListener listener) {
        getOrderPickUpTime(requests, listener);
    }

    public void notifyArrived(ResponseListener listener, RequestArrivedNotify request) {
        enqueue(apiService.arrivedNotify(JsonHelper.arrivedNotifyBody(request)), ArrivedNotifyResult.class, listener);
    }

    public void arrivedNotify(ResponseListener listener, RequestArrivedNotify request) {
        notifyArrived(listener, request);
    }

    public void sendArrivedNotify(ResponseListener listener, RequestArrivedNotify request) {
        notifyArrived(listener, request);
    }

    public void checkMobileBarcode(String barcode, ResponseListener listener) {
        enqueue(apiService.mobileBarCode(JsonHelper.mobileBarcodeBody(barcode)), MobileBarCodeResult.class, listener);
    }

    public void checkDonationCode(String code, ResponseListener listener) {
        enqueue(apiService.donateCode(JsonHelper.donateCodeBody(code)), PcodeResult.class, listener);
    }

    // ---- stores ----

    public void getStoreInfo(ResponseListener listener) {
        enqueue(apiService.getStoreLocations(JsonHelper.createRequest()), StoreInfoResult.class, listener);
    }

    public void getStoreEventList(ResponseListener listener) {
        // No request body; StoreEventCallBack does the parsing.
        enqueue(apiService.getStoreEvent(), new StoreEventCallBack(), listener);
    }

    public void getStoreEvents(ResponseListener listener) {
        getStoreEventList(listener);
    }

    public void queryStoreEvents(ResponseListener listener) {
        getStoreEventList(listener);
    }

    /**
     * Travel time from one point to another by mode (driving, walking ...).
     */
    public void getDirection(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude, String mode,
                             ResponseListener listener) {
        Map<String, String> options = new HashMap<>();
        // Java's double text, e.g. 25.03 and 121.56 give "25.03,121.56".
        options.put("origin", fromLatitude + "," + fromLongitude);
        options.put("destination", toLatitude + "," + toLongitude);
        options.put("mode", mode);
        // The one relative endpoint, resolved against BASE_URL; a host setting rewrites it too.
        enqueue(apiService.getDirections(options), new GoogleDirectionCallBack(), listener);
    }
}
