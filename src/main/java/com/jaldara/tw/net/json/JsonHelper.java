package com.jaldara.tw.net.json;

import android.net.Uri;
import android.text.TextUtils;

import com.jaldara.tw.util.zzgj;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.net.request.CardTransferRequest;
import com.jaldara.tw.net.request.MultipleConfirmRequest;
import com.jaldara.tw.net.request.MultipleReloadRequest;
import com.jaldara.tw.net.request.QrCodeRequest;
import com.jaldara.tw.net.request.QueryRewardRequest;
import com.jaldara.tw.net.request.RegisterRequest;
import com.jaldara.tw.net.request.ReloadPaymentRequest;
import com.jaldara.tw.net.request.RequestArrivedNotify;
import com.jaldara.tw.net.request.RequestBindCard;
import com.jaldara.tw.net.request.RequestOrderCalculate;
import com.jaldara.tw.net.request.RequestOrderConfirmPayment;
import com.jaldara.tw.net.request.RequestOrderItemDetail;
import com.jaldara.tw.net.request.RequestOrderItemStatus;
import com.jaldara.tw.net.request.RequestOrderPromoCode;
import com.jaldara.tw.net.request.RequestOrderReward;
import com.jaldara.tw.net.request.RequestPaymentTransactionHistory;
import com.jaldara.tw.net.request.RequestPickUpTime;
import com.jaldara.tw.net.request.RequestUpdatePassword;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the request bodies for the app's API calls. Most builders follow one pattern: draw a
 * single call time, compute a mask over "SBK", the covered field values in a fixed order, the call
 * time and "appapi", then put that same call time and mask into the JSON. Changing which fields
 * feed the mask, or their order, changes the mask value. StringBuilder.append writes a null field
 * as the text "null", while JSONObject.put with a null value leaves that key out of the body.
 */
public class JsonHelper {
    public static String INotificationSideChannel = "JsonHelper";
    /**
     * Serializes the object compactly as UTF-8 bytes and wraps them with the form-urlencoded media
     * type. Every Java platform supports UTF-8, so the encoding catch is not reached in practice
     * and the result is non-null.
     */
    public static RequestBody ArtificialStackFrames(JSONObject objectRequest) {
        RequestBody requestBody = null;
        try {
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            byte[] requestBodyBytes;

            requestBodyBytes = objectRequest.toString().getBytes("UTF-8");
            requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), requestBodyBytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    // Value sent as "CallTime"; the mask is built over it.
    private static String newCallTime() {
        int first = zzgj.CoroutineDebuggingKt();
        int second = zzgj.CoroutineDebuggingKt();
        return (String) GlobalClass._CREATION(first, -1248748206, zzgj.CoroutineDebuggingKt(), second, 1248748240,
                zzgj.CoroutineDebuggingKt(), new Object[0]);
    }

    // Value sent as "Mask", computed from the concatenated request fields.
    private static String createMask(String source) {
        int first = zzgj.CoroutineDebuggingKt();
        int second = zzgj.CoroutineDebuggingKt();
        return (String) GlobalClass._CREATION(first, 1950739571, zzgj.CoroutineDebuggingKt(), second, -1950739552,
                zzgj.CoroutineDebuggingKt(), new Object[]{source});
    }

    /**
     * Reward query window. FromDate is 30 days before today in the device's default time zone.
     * ToDate is the fixed string "2999-12-31" and is not derived from today.
     */
    public static RequestBody _BOUNDARY(QueryRewardRequest requestParam) {
        JSONObject objectRequest = new JSONObject();
        // A new SimpleDateFormat per call, since that class holds mutable state and is not
        // thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar fromDate= Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over month and year bounds: on the 10th of a month the
        // start falls 30 days back, in the previous month.
        fromDate.add(Calendar.DAY_OF_MONTH, -30);
        try {
            objectRequest.put("RewardType", requestParam.CoroutineDebuggingKt);
            objectRequest.put("FromDate", sdf.format(fromDate.getTime()));
            objectRequest.put("ToDate", "2999-12-31");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Payment history for every card in the list, one {"CardNo": ...} object per entry. An empty
     * list sends an empty CardList. A null list throws NullPointerException, which the
     * JSONException catch does not handle.
     */
    public static RequestBody _CREATION(RequestPaymentTransactionHistory requestBodyDate) {
        JSONObject objectRequest = new JSONObject();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar startDate= Calendar.getInstance();
        // Start is the 1st of the month two months back and end is today, both as yyyyMMdd rather
        // than the yyyy-MM-dd used elsewhere. Called on the 20th of a month, the range covers the
        // two previous whole months plus the first 20 days of the current one.
        startDate.add(Calendar.MONTH, -2);
        startDate.set(Calendar.DAY_OF_MONTH,1);
        try
        {

            JSONArray cardJSONArray = new JSONArray();

            for(int i=0;i<requestBodyDate._BOUNDARY.size();i++){

                JSONObject cardObject = new JSONObject();
                cardObject.put("CardNo",requestBodyDate._BOUNDARY.get(i));

                cardJSONArray.put(cardObject);
            }

            objectRequest.put("CardList",cardJSONArray);
            // QueryNum is always sent as an empty string.
            objectRequest.put("QueryNum", "");
            objectRequest.put("StartDate",sdf.format(startDate.getTime()));
            objectRequest.put("EndDate", sdf.format(Calendar.getInstance().getTime()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Transaction query with TransactionType "ALL" over the last 90 days up to today, dates as
     * yyyy-MM-dd.
     */
    public static RequestBody RemoteActionCompatParcelizer() {
        JSONObject objectRequest = new JSONObject();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startDate= Calendar.getInstance();
        startDate.add(Calendar.DAY_OF_MONTH, -90);
        try {
            objectRequest.put("TransactionType", "ALL");
            objectRequest.put("FromDate", sdf.format(startDate.getTime()));
            objectRequest.put("ToDate", sdf.format(Calendar.getInstance().getTime()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Builds the same body as RemoteActionCompatParcelizer(): "ALL" over the last 90 days.
     */
    public static RequestBody CoroutineDebuggingKt() {
        JSONObject objectRequest = new JSONObject();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startDate= Calendar.getInstance();
        startDate.add(Calendar.DAY_OF_MONTH, -90);
        try {
            objectRequest.put("TransactionType", "ALL");
            objectRequest.put("FromDate", sdf.format(startDate.getTime()));
            objectRequest.put("ToDate", sdf.format(Calendar.getInstance().getTime()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Zone request. For "ALL_ZONE", both Type and the mask use the literal "address_zone" and
     * zoneVer is ignored. For any other type, zoneVer itself is sent as Type and masked. type must
     * be non-null: equals on null throws NullPointerException, which the JSONException catch does
     * not handle.
     */
    public static RequestBody CoroutineDebuggingKt(String type,String zoneVer) {
        JSONObject objectRequest = new JSONObject();
        String callTime = newCallTime();
        try {
            String mask;
             if (type.equals("ALL_ZONE")){
                 mask = createMask(new StringBuilder().append("SBK").append("address_zone").append(callTime).append("appapi").toString());
                 objectRequest.put("Type", "address_zone");
                 objectRequest.put("CallTime", callTime);
                 objectRequest.put("Mask", mask);
             }else {
                 mask = createMask(new StringBuilder().append("SBK").append(zoneVer).append(callTime).append("appapi").toString());
                 objectRequest.put("Type", zoneVer);
                 objectRequest.put("CallTime", callTime);
                 objectRequest.put("Mask", mask);
             }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Registration body. The mask is computed first and written back into the caller's request
     * object, so the request is modified and then read again for the "Mask" key. The mask follows
     * the order of the append chain, not the order of the JSON keys. For example, HomeTelArea
     * comes before HomeTelNo, and HomeCity and HomeArea come before HomeAddress. CommonCarrier is
     * sent but is not among the masked values.
     */
    public static RequestBody _CREATION(RegisterRequest request) {
        String callTime = newCallTime();
        request.MediaBrowserCompatConnectionCallbackConnectionCallbackInternal = createMask(new StringBuilder().append("SBK").append(request._BOUNDARY).append(request.MediaBrowserCompatItemReceiver).append(request.MediaBrowserCompatConnectionCallbackStubApi21).append(request.INotificationSideChannelStub).append(request.ArtificialStackFrames).append(request.MediaBrowserCompatConnectionCallback).append(request.write).append(request.MediaBrowserCompatCustomActionResultReceiver).append(request.MediaBrowserCompat).append(request.IconCompatParcelizer).append(request.MediaBrowserCompatCallbackHandler).append(request.MediaBrowserCompatCustomActionCallback).append(request.MediaBrowserCompatItemCallback).append(request.CoroutineDebuggingKt).append(request._CREATION).append(request.RemoteActionCompatParcelizer).append(request.INotificationSideChannel_Parcel).append(request.INotificationSideChannelStubProxy).append(request.INotificationSideChannelDefault).append(request.INotificationSideChannelDefault).append(callTime).append("appapi").toString());

        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            objectRequest.put("Email", request._BOUNDARY);
            objectRequest.put("Passwd", request.MediaBrowserCompatItemReceiver);
            objectRequest.put("Name", request.MediaBrowserCompatConnectionCallbackStubApi21);
            objectRequest.put("Gender", request.INotificationSideChannelStub);
            objectRequest.put("Birthday", request.ArtificialStackFrames);
            objectRequest.put("Mobile", request.MediaBrowserCompatConnectionCallback);
            objectRequest.put("HomeTelNo", request.MediaBrowserCompatCustomActionResultReceiver);
            objectRequest.put("HomeTelArea", request.write);
            objectRequest.put("HomeAddress", request.MediaBrowserCompatCallbackHandler);
            objectRequest.put("HomeCity", request.MediaBrowserCompat);
            objectRequest.put("HomeArea", request.IconCompatParcelizer);
            objectRequest.put("HomeZip", request.MediaBrowserCompatCustomActionCallback);
            objectRequest.put("Question", request.MediaBrowserCompatItemCallback);
            objectRequest.put("Answer", request.CoroutineDebuggingKt);
            objectRequest.put("Enews", request._CREATION);
            objectRequest.put("FavoriteBeverage", request.RemoteActionCompatParcelizer);
            objectRequest.put("FavoriteFood", request.INotificationSideChannel_Parcel);
            objectRequest.put("FavoriteBean", request.INotificationSideChannelStubProxy);
            objectRequest.put("FavoriteStore", request.INotificationSideChannelDefault);
            objectRequest.put("CommonCarrier", request.INotificationSideChannel);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", request.MediaBrowserCompatConnectionCallbackConnectionCallbackInternal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    public static RequestBody INotificationSideChannelStub() {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Registration variant that sends GoldCardName instead of CommonCarrier. GoldCardName is
     * masked right after FavoriteStore and before the call time. As above, the mask is written
     * back into the caller's request.
     */
    public static RequestBody INotificationSideChannel(RegisterRequest request) {

        String callTime = newCallTime();
        request.MediaBrowserCompatConnectionCallbackConnectionCallbackInternal = createMask(new StringBuilder().append("SBK").append(request._BOUNDARY).append(request.MediaBrowserCompatItemReceiver).append(request.MediaBrowserCompatConnectionCallbackStubApi21).append(request.INotificationSideChannelStub).append(request.ArtificialStackFrames).append(request.MediaBrowserCompatConnectionCallback).append(request.write).append(request.MediaBrowserCompatCustomActionResultReceiver).append(request.MediaBrowserCompat).append(request.IconCompatParcelizer).append(request.MediaBrowserCompatCallbackHandler).append(request.MediaBrowserCompatCustomActionCallback).append(request.MediaBrowserCompatItemCallback).append(request.CoroutineDebuggingKt).append(request._CREATION).append(request.RemoteActionCompatParcelizer).append(request.INotificationSideChannel_Parcel).append(request.INotificationSideChannelStubProxy).append(request.INotificationSideChannelDefault).append(request.read).append(callTime).append("appapi").toString());

        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            objectRequest.put("Email", request._BOUNDARY);
            objectRequest.put("Passwd", request.MediaBrowserCompatItemReceiver);
            objectRequest.put("Name", request.MediaBrowserCompatConnectionCallbackStubApi21);
            objectRequest.put("Gender", request.INotificationSideChannelStub);
            objectRequest.put("Birthday", request.ArtificialStackFrames);
            objectRequest.put("Mobile", request.MediaBrowserCompatConnectionCallback);
            objectRequest.put("HomeTelNo", request.MediaBrowserCompatCustomActionResultReceiver);
            objectRequest.put("HomeTelArea", request.write);
            objectRequest.put("HomeAddress", request.MediaBrowserCompatCallbackHandler);
            objectRequest.put("HomeCity", request.MediaBrowserCompat);
            objectRequest.put("HomeArea", request.IconCompatParcelizer);
            objectRequest.put("HomeZip", request.MediaBrowserCompatCustomActionCallback);
            objectRequest.put("Question", request.MediaBrowserCompatItemCallback);
            objectRequest.put("Answer", request.CoroutineDebuggingKt);
            objectRequest.put("Enews", request._CREATION);
            objectRequest.put("FavoriteBeverage", request.RemoteActionCompatParcelizer);
            objectRequest.put("FavoriteFood", request.INotificationSideChannel_Parcel);
            objectRequest.put("FavoriteBean", request.INotificationSideChannelStubProxy);
            objectRequest.put("FavoriteStore", request.INotificationSideChannelDefault);
            objectRequest.put("GoldCardName", request.read);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", request.MediaBrowserCompatConnectionCallbackConnectionCallbackInternal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Password change. All three password values are masked in the order Passwd, ConfirmPasswd,
     * ReConfirmPasswd.
     */
    public static RequestBody ArtificialStackFrames(RequestUpdatePassword request){
        String callTime = newCallTime();
        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            objectRequest.put("Passwd", request.CoroutineDebuggingKt);
            objectRequest.put("ConfirmPasswd", request._BOUNDARY);
            objectRequest.put("ReConfirmPasswd", request.ArtificialStackFrames);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", createMask(new StringBuilder().append("SBK").append(request.CoroutineDebuggingKt).append(request._BOUNDARY).append(request.ArtificialStackFrames).append(callTime).append("appapi").toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Email and SMS code are both masked, in that order.
     */
    public static RequestBody _BOUNDARY(String _Email, String _SmsCode) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            objectRequest.put("Email", _Email);
            objectRequest.put("SmsCode", _SmsCode);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", createMask(new StringBuilder().append("SBK").append(_Email).append(_SmsCode).append(callTime).append("appapi").toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Only the push token and the call time feed the mask.
     */
    public static RequestBody INotificationSideChannelStubProxy(String _PushToken) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            objectRequest.put("PushToken", _PushToken);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", createMask(new StringBuilder().append("SBK").append(_PushToken).append(callTime).append("appapi").toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Refresh-token body with no CallTime or Mask. The token is read from SharedPreferencesHelper
     * at call time; if it is null, the key is absent.
     */
    public static RequestBody INotificationSideChannel_Parcel() {
        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest.put("RefreshToken", SharedPreferencesHelper._CREATION().MediaBrowserCompatMediaBrowserImplBase2());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * PromotionCodeList is sent as one string and masked as is.
     */
    public static RequestBody INotificationSideChannelDefault(String _Promotion) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            objectRequest.put("PromotionCodeList", _Promotion);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", createMask(new StringBuilder().append("SBK").append(_Promotion).append(callTime).append("appapi").toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * barCode only, without call time or mask.
     */
    public static RequestBody INotificationSideChannel(String _barCheckPara) {
        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest.put("barCode", _barCheckPara);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * CommonCarrier is masked on its own before the call time.
     */
    public static RequestBody _BOUNDARY(String carrierId) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            objectRequest.put("CommonCarrier", carrierId);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", createMask(new StringBuilder().append("SBK").append(carrierId).append(callTime).append("appapi").toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Body with only CallTime and Mask; the mask covers "SBK", the call time and "appapi".
     */
    public static RequestBody _BOUNDARY() {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Card modification. An empty validateCode (null or "") is left out of both the mask and the
     * body, keeping the two in step. Otherwise it sits between cardNo and defaultCard in the mask.
     * CardNickname is always sent as "" and is not masked.
     */
    public static RequestBody ArtificialStackFrames(String modifiedType, String cardNo, String validateCode, String defaultCard) {
        JSONObject objectRequest = new JSONObject();
        try {

            objectRequest = new JSONObject();
            String callTime = newCallTime();
            String mask;
            if(TextUtils.isEmpty(validateCode)) {
                mask = createMask(new StringBuilder().append("SBK").append(modifiedType).append(cardNo).append(defaultCard).append(callTime).append("appapi").toString());
            } else {
                mask = createMask(new StringBuilder().append("SBK").append(modifiedType).append(cardNo).append(validateCode).append(defaultCard).append(callTime).append("appapi").toString());
            }

            objectRequest.put("ModifiedType", modifiedType);
            objectRequest.put("CardNo", cardNo);
            if(!TextUtils.isEmpty(validateCode)) {
                objectRequest.put("ValidateCode", validateCode);
            }
            objectRequest.put("DefaultCard", defaultCard);
            objectRequest.put("CardNickname","");
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    public static RequestBody ArtificialStackFrames() {
        JSONObject objectRequest = new JSONObject();
        try {

            objectRequest = new JSONObject();
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());

            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    public static RequestBody RemoteActionCompatParcelizer(String _email) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String _emailSMass = Uri.encode(_email);
            objectRequest = new JSONObject();
            String mask = createMask(new StringBuilder().append("SBK").append(_emailSMass).append(callTime).append("appapi").toString());
            objectRequest.put("CallTime", callTime);
            objectRequest.put("v", _emailSMass);
            objectRequest.put("Mask", mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Gid is sent but not masked; the mask covers only the call time.
     */
    public static RequestBody CoroutineDebuggingKt(String _gid) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Gid", _gid);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    public static RequestBody _CREATION() {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    public static RequestBody INotificationSideChannelDefault() {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * CardNo is sent but not masked; the mask covers only the call time.
     */
    public static RequestBody MediaBrowserCompatCallbackHandler(String cardNo) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            objectRequest.put("CardNo", cardNo);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Returns the JSONObject itself rather than a RequestBody, so the caller decides how to send
     * it. ID defaults to "guest". When StarbucksApplication.CoroutineDebuggingKt() is true,
     * Carrier comes from GlobalClass, and ID is replaced by the stored mid if that is non-empty.
     * Otherwise ID is "guest" and Carrier is "". ID and Carrier are masked in that order.
     */
    public static JSONObject INotificationSideChannel() {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask,mid,carrierID;
            if (StarbucksApplication.CoroutineDebuggingKt()){
                mid="guest";
                int first = zzgj.CoroutineDebuggingKt();
                int second = zzgj.CoroutineDebuggingKt();
                carrierID=(String) GlobalClass._CREATION(first, -657655440, zzgj.CoroutineDebuggingKt(), second, 657655466,
                        zzgj.CoroutineDebuggingKt(), new Object[0]);
                // Any exception while reading the stored mid is swallowed here. ID then stays
                // "guest", and the mask and fields below are still built.
                try {
                if (!TextUtils.isEmpty(SharedPreferencesHelper._CREATION().MediaBrowserCompatItemCallback().getMid())) {
                    mid = SharedPreferencesHelper._CREATION().MediaBrowserCompatItemCallback().getMid();
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                mid="guest";
                carrierID="";
            }
            mask = createMask(new StringBuilder().append("SBK").append(mid).append(carrierID).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("ID", mid);
            objectRequest.put("Carrier", carrierID);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objectRequest;
    }

    /**
     * Card number and nickname are both masked, in that order.
     */
    public static RequestBody ArtificialStackFrames(String _cardNo,String _cardNickname) {
        JSONObject objectRequest = new JSONObject();
        try {

            objectRequest = new JSONObject();
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(_cardNo).append(_cardNickname).append(callTime).append("appapi").toString());

            objectRequest.put("CardNo", _cardNo);
            objectRequest.put("CardNickname", _cardNickname);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * QR code body. The call time sits in the middle of the mask input, after ExpiryDate and
     * before ValidateCode, Email and OsType, unlike most builders where it comes last. Moving it
     * changes the mask.
     */
    public static RequestBody ArtificialStackFrames(QrCodeRequest requestBodyData) {
        String callTime = newCallTime();
        String mask = createMask(new StringBuilder().append("SBK").append(requestBodyData.CoroutineDebuggingKt).append(requestBodyData._CREATION).append(requestBodyData.ArtificialStackFrames).append(requestBodyData.RemoteActionCompatParcelizer).append(requestBodyData.INotificationSideChannel).append(callTime).append(requestBodyData.INotificationSideChannelStub).append(requestBodyData._BOUNDARY).append(requestBodyData.INotificationSideChannelStubProxy).append("appapi").toString());
        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            objectRequest.put("Mask", mask);
            objectRequest.put("CardNo", requestBodyData.CoroutineDebuggingKt);
            objectRequest.put("Issuer", requestBodyData._CREATION);
            objectRequest.put("Mid", requestBodyData.ArtificialStackFrames);
            objectRequest.put("Tid", requestBodyData.RemoteActionCompatParcelizer);
            objectRequest.put("ExpiryDate", requestBodyData.INotificationSideChannel);
            objectRequest.put("ValidateCode", requestBodyData.INotificationSideChannelStub);
            objectRequest.put("Email", requestBodyData._BOUNDARY);
            objectRequest.put("OsType", requestBodyData.INotificationSideChannelStubProxy);
            objectRequest.put("CallTime", callTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    public static RequestBody read(String value_cardNo) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask = createMask(new StringBuilder().append("SBK").append(value_cardNo).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CardNo", value_cardNo);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    public static RequestBody INotificationSideChannel(String _cardNo,String validateCode) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask = createMask(new StringBuilder().append("SBK").append(_cardNo).append(validateCode).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CardNo", _cardNo);
            objectRequest.put("ValidateCode", validateCode);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Card transfer. All seven values are masked in the same order as their keys: FromCardNo,
     * FromValidateCode, ToCardNo, ToValidateCode, Amount, Bonus, FromCardStatus.
     */
    public static RequestBody INotificationSideChannel(CardTransferRequest requestBodyData) {

        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask = createMask(new StringBuilder().append("SBK").append(requestBodyData.INotificationSideChannel).append(requestBodyData._CREATION).append(requestBodyData.RemoteActionCompatParcelizer).append(requestBodyData.INotificationSideChannelStub).append(requestBodyData.CoroutineDebuggingKt).append(requestBodyData._BOUNDARY).append(requestBodyData.ArtificialStackFrames).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("FromCardNo", requestBodyData.INotificationSideChannel);
            objectRequest.put("FromValidateCode", requestBodyData._CREATION);
            objectRequest.put("ToCardNo", requestBodyData.RemoteActionCompatParcelizer);
            objectRequest.put("ToValidateCode", requestBodyData.INotificationSideChannelStub);
            objectRequest.put("Amount", requestBodyData.CoroutineDebuggingKt);
            objectRequest.put("Bonus", requestBodyData._BOUNDARY);
            objectRequest.put("FromCardStatus", requestBodyData.ArtificialStackFrames);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * LostCardList is sent as one string and masked as is.
     */
    public static RequestBody ArtificialStackFrames(String _reloadLossPara) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask = createMask(new StringBuilder().append("SBK").append(_reloadLossPara).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("LostCardList", _reloadLossPara);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    public static RequestBody MediaBrowserCompat(String value_cardNo) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(value_cardNo).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CardNo", value_cardNo);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Reload payment. CardNo and Balance are masked in that order.
     */
    public static RequestBody CoroutineDebuggingKt(ReloadPaymentRequest requestBody) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(requestBody._BOUNDARY).append(requestBody._CREATION).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CardNo", requestBody._BOUNDARY);
            objectRequest.put("Balance", requestBody._CREATION);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Multiple reload. All five values are masked in key order: CardNo, Balance, PaymentType,
     * ConfirmUrl, CancelUrl.
     */
    public static RequestBody _CREATION(MultipleReloadRequest requestParm) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(requestParm._BOUNDARY).append(requestParm.ArtificialStackFrames).append(requestParm.CoroutineDebuggingKt).append(requestParm.INotificationSideChannel).append(requestParm._CREATION).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CardNo", requestParm._BOUNDARY);
            objectRequest.put("Balance", requestParm.ArtificialStackFrames);
            objectRequest.put("PaymentType", requestParm.CoroutineDebuggingKt);
            objectRequest.put("ConfirmUrl", requestParm.INotificationSideChannel);
            objectRequest.put("CancelUrl", requestParm._CREATION);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    public static RequestBody INotificationSideChannelStubProxy() {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * storeId is masked before the call time.
     */
    public static RequestBody _CREATION(String storeId) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            objectRequest = new JSONObject();
            String mask = createMask(new StringBuilder().append("SBK").append(storeId).append(callTime).append("appapi").toString());
            objectRequest.put("storeId", storeId);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * storeId and id are masked in that order.
     */
    public static RequestBody _BOUNDARY(RequestOrderItemDetail requestObject) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            LogUtil._CREATION();
            String mask = createMask(new StringBuilder().append("SBK").append(requestObject.INotificationSideChannel).append(requestObject.ArtificialStackFrames).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("storeId", requestObject.INotificationSideChannel);
            objectRequest.put("id", requestObject.ArtificialStackFrames);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Same body as the RequestOrderItemDetail builder above: storeId and id, both masked.
     */
    public static RequestBody _CREATION(RequestOrderItemDetail requestObject) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            LogUtil._CREATION();
            String mask = createMask(new StringBuilder().append("SBK").append(requestObject.INotificationSideChannel).append(requestObject.ArtificialStackFrames).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("storeId", requestObject.INotificationSideChannel);
            objectRequest.put("id", requestObject.ArtificialStackFrames);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Item status. Only storeId is masked; the items array (one type and id per entry) is not. A
     * null item list throws NullPointerException, which the JSONException catch does not handle.
     */
    public static RequestBody _CREATION(RequestOrderItemStatus requestparam) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(requestparam.INotificationSideChannel).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("storeId", requestparam.INotificationSideChannel);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            JSONArray itemJSonArray = new JSONArray();
            for (int i=0;i<requestparam._CREATION.size(); i++){
                JSONObject itemObject = new JSONObject();
                itemObject.put("type", requestparam._CREATION.get(i).MediaBrowserCompatCustomActionCallback);
                itemObject.put("id", requestparam._CREATION.get(i).INotificationSideChannelStubProxy);
                itemJSonArray.put(itemObject);
            }
            objectRequest.put("items", itemJSonArray);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Catches Exception rather than JSONException. A failure in OrderUtil or a null field
     * therefore leaves the body with whatever keys were already put (CallTime and Mask here), and
     * that body is still returned. Only the call time is masked.
     */
    public static RequestBody ArtificialStackFrames(RequestOrderReward requestObject) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            objectRequest.put("menuitemList", OrderUtil.CoroutineDebuggingKt(requestObject.ArtificialStackFrames));
            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Order calculation. Only storeId is masked. rewardList holds each reward's
     * getCustomerBenefitID(), while startRewardList is built by OrderUtil from the same list.
     * Because Exception is caught, a null reward list leaves menuitemList in the body but
     * rewardList and startRewardList missing.
     */
    public static RequestBody ArtificialStackFrames(RequestOrderCalculate requestObject) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(requestObject.ArtificialStackFrames).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("storeId", requestObject.ArtificialStackFrames);
            objectRequest.put("plasticbagQty_4in", requestObject.RemoteActionCompatParcelizer);
            objectRequest.put("plasticbagQty_2in", requestObject.INotificationSideChannel);
            objectRequest.put("giftbagQty", requestObject._CREATION);
            objectRequest.put("discountInfo", requestObject.CoroutineDebuggingKt);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            objectRequest.put("menuitemList", OrderUtil.CoroutineDebuggingKt(requestObject._BOUNDARY));
            JSONArray rewardArray = new JSONArray();
            for(int i=0;i<requestObject.INotificationSideChannelDefault.size();i++)
            {
                rewardArray.put(requestObject.INotificationSideChannelDefault.get(i).getCustomerBenefitID());
            }
            objectRequest.put("rewardList", rewardArray);
            objectRequest.put("startRewardList", OrderUtil._BOUNDARY(requestObject.INotificationSideChannelDefault));
            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
       return ArtificialStackFrames(objectRequest);
    }

    /**
     * The mask covers only discountInfo, not storeId or the other keys. Because Exception is
     * caught, a failure in OrderUtil returns the body without menuitemList.
     */
    public static RequestBody INotificationSideChannel(RequestOrderPromoCode requestObject) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append( requestObject.ArtificialStackFrames).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("storeId", requestObject.INotificationSideChannelStub);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            objectRequest.put("orderType", requestObject._BOUNDARY);
            objectRequest.put("discountInfo",requestObject.ArtificialStackFrames);
            objectRequest.put("pickupType", requestObject._CREATION);
            objectRequest.put("pointName",requestObject.CoroutineDebuggingKt);
            objectRequest.put("reserveTime", requestObject.INotificationSideChannelDefault);
            objectRequest.put("menuitemList", OrderUtil.CoroutineDebuggingKt(requestObject.INotificationSideChannel));
            JSONArray rewardArray = new JSONArray();
            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Payment confirmation. Exactly one of barCode, taxId and pCode joins the mask: the first
     * non-empty one, checked in that order. All three are still sent. Example: barCode empty,
     * taxId and pCode both set gives a mask over storeId, cardNo and taxId, with pCode sent but
     * unmasked. With all three empty, the mask covers storeId and cardNo only.
     */
    public static RequestBody _CREATION(RequestOrderConfirmPayment requestObject) {
        JSONObject objectRequest = new JSONObject();

        try {
            String callTime = newCallTime();
            String mask;
            if (!TextUtils.isEmpty(requestObject._BOUNDARY)) {
                mask = createMask(new StringBuilder().append("SBK").append(requestObject.MediaBrowserCompat).append(requestObject.CoroutineDebuggingKt).append(requestObject._BOUNDARY).append(callTime).append("appapi").toString());
            } else if (!TextUtils.isEmpty(requestObject.MediaBrowserCompatCustomActionResultReceiver)) {
                mask = createMask(new StringBuilder().append("SBK").append(requestObject.MediaBrowserCompat).append(requestObject.CoroutineDebuggingKt).append(requestObject.MediaBrowserCompatCustomActionResultReceiver).append(callTime).append("appapi").toString());
            } else if (!TextUtils.isEmpty(requestObject.INotificationSideChannelStub)) {
                mask = createMask(new StringBuilder().append("SBK").append(requestObject.MediaBrowserCompat).append(requestObject.CoroutineDebuggingKt).append(requestObject.INotificationSideChannelStub).append(callTime).append("appapi").toString());
            } else {
                mask = createMask(new StringBuilder().append("SBK").append(requestObject.MediaBrowserCompat).append(requestObject.CoroutineDebuggingKt).append(callTime).append("appapi").toString());
            }
            objectRequest = new JSONObject();
            objectRequest.put("storeId", requestObject.MediaBrowserCompat);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            objectRequest.put("plasticbagQty_4in", requestObject.write);
            objectRequest.put("plasticbagQty_2in", requestObject.INotificationSideChannelStubProxy);
            objectRequest.put("giftbagQty", requestObject.INotificationSideChannel);
            objectRequest.put("cardNo", requestObject.CoroutineDebuggingKt);
            objectRequest.put("orderType", requestObject.INotificationSideChannel_Parcel);
            objectRequest.put("pickupType", requestObject.RemoteActionCompatParcelizer);
            objectRequest.put("pointName", requestObject.IconCompatParcelizer);
            objectRequest.put("mobilePhone", requestObject.INotificationSideChannelDefault);
            objectRequest.put("reserveTime", requestObject.MediaBrowserCompatCallbackHandler);
            objectRequest.put("discountInfo", requestObject.ArtificialStackFrames);
            objectRequest.put("barCode", requestObject._BOUNDARY);
            objectRequest.put("pCode", requestObject.INotificationSideChannelStub);
            objectRequest.put("taxId", requestObject.MediaBrowserCompatCustomActionResultReceiver);
            objectRequest.put("menuitemList", OrderUtil.CoroutineDebuggingKt(requestObject._CREATION));

            // Unlike the calculation builder, rewardList here holds the list entries as they are,
            // not their benefit IDs.
            JSONArray rewardArray = new JSONArray();

            for(int i=0;i<requestObject.read.size();i++)
            {
                rewardArray.put(requestObject.read.get(i));
            }
            objectRequest.put("rewardList", rewardArray);
            objectRequest.put("startRewardList", OrderUtil._BOUNDARY(requestObject.read));

            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Pickup time query with one {storeId, orderNo} object per entry. An empty list sends an empty
     * orderList. Only the call time is masked.
     */
    public static RequestBody _CREATION(ArrayList<RequestPickUpTime> RequestPickUpTimeArrayList) {

        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            JSONArray pickUpArray = new JSONArray();
            for (int i = 0;i < RequestPickUpTimeArrayList.size(); i++) {
                JSONObject itemObject = new JSONObject();
                itemObject.put("storeId", RequestPickUpTimeArrayList.get(i).CoroutineDebuggingKt);
                itemObject.put("orderNo", RequestPickUpTimeArrayList.get(i).INotificationSideChannel);
                pickUpArray.put(itemObject);
            }
            objectRequest.put("orderList", pickUpArray);
            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * pCode only, without call time or mask.
     */
    public static RequestBody INotificationSideChannel_Parcel(String pCodeStr) {
        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            objectRequest.put("pCode", pCodeStr);
            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * orderNo is masked before the call time.
     */
    public static RequestBody INotificationSideChannelStub(String orderNoStr) {
        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(orderNoStr).append(callTime).append("appapi").toString());
            objectRequest.put("orderNo", orderNoStr);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);

            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Card binding. Only CardNo is masked; PaymentType, ReloadUnit and both URLs are sent
     * unmasked.
     */
    public static RequestBody INotificationSideChannel(RequestBindCard requestObject) {

        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(requestObject._CREATION).append(callTime).append("appapi").toString());
            objectRequest.put("PaymentType", requestObject.INotificationSideChannel);
            objectRequest.put("ReloadUnit", requestObject.CoroutineDebuggingKt);
            objectRequest.put("ConfirmUrl", requestObject._BOUNDARY);
            objectRequest.put("CancelUrl", requestObject.ArtificialStackFrames);
            objectRequest.put("CardNo", requestObject._CREATION);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    public static RequestBody IconCompatParcelizer(String mCardNo) {
        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(mCardNo).append(callTime).append("appapi").toString());
            objectRequest.put("CardNo", mCardNo);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);

            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * ConfirmId and PaymentType are masked in that order.
     */
    public static RequestBody INotificationSideChannel(MultipleConfirmRequest requestObject) {
        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(requestObject.ArtificialStackFrames).append(requestObject._BOUNDARY).append(callTime).append("appapi").toString());
            objectRequest.put("ConfirmId", requestObject.ArtificialStackFrames);
            objectRequest.put("PaymentType", requestObject._BOUNDARY);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);

            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

    /**
     * Arrival notice. The outdoor and curbside objects are always included, whatever pickupType
     * is. The mask covers storeId, orderNo and pickupType only. Both nested request objects must
     * be non-null: dereferencing a null one throws NullPointerException, which the JSONException
     * catch does not handle.
     */
    public static RequestBody INotificationSideChannel(RequestArrivedNotify requestObject) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            LogUtil._CREATION();
            String mask = createMask(new StringBuilder().append("SBK").append(requestObject.CoroutineDebuggingKt).append(requestObject._BOUNDARY).append(requestObject.ArtificialStackFrames).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("storeId", requestObject.CoroutineDebuggingKt);
            objectRequest.put("orderNo", requestObject._BOUNDARY);
            objectRequest.put("pickupType", requestObject.ArtificialStackFrames);
                JSONObject outdoor=new JSONObject();
                outdoor.put("message",requestObject.INotificationSideChannel.message);
                outdoor.put("carNo",requestObject.INotificationSideChannel.carNo);
                objectRequest.put("outdoor",outdoor);
                JSONObject curbside=new JSONObject();
                curbside.put("parkingNo",requestObject._CREATION.parkingNo);
                curbside.put("carColor",requestObject._CREATION.carColor);
                curbside.put("carNo",requestObject._CREATION.carNo);
                objectRequest.put("curbside",curbside);

            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch(JSONException e){
            e.printStackTrace();
        }
        return ArtificialStackFrames(objectRequest);
    }

}
